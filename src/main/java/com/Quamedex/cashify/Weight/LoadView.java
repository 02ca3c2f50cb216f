/*
 * Shows a reusable loading indicator that inflates its own loading and error layout as a child and
 * switches between them. Every constructor stores the context before calling initView, because
 * inflation needs it. Callers call ShowLoadView when a load starts, ShowLoadError when it fails
 * and DissmissLoadView when it is done. A tap on the error area calls the retry listener set with
 * setOnRetayListen, or does nothing if none is set.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Quamedex.cashify.R;

public class LoadView extends LinearLayout {
    public LoadView(Context context) {
        super(context);
        this.context=context;
        initView();
    }
    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }
    LinearLayout ll_loading;
    TextView tv_load_desc;
    LinearLayout ll_loadError;
    ProgressBar loadingView;
    public Context context;
    RetryConnListener retryConn;

    /**
     * Keeps references to the loading and error panes so the Show methods can toggle them later.
     */
    public void initView(){
        View v= LayoutInflater.from(context).inflate(R.layout.weight_load_view,null);
        ll_loading= v.findViewById(R.id.ll_loading);
        tv_load_desc= v.findViewById(R.id.tv_load_desc);
        ll_loadError= v.findViewById(R.id.ll_loading_error);
        loadingView= v.findViewById(R.id.lv_loading_view);
        ll_loadError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(retryConn != null){
                    retryConn.OnRetryconn();
                }
            }
        });
        LoadView.this.addView(v);
    }


    /**
     * Replaces any earlier listener and returns the one passed in.
     */
    public RetryConnListener setOnRetayListen(RetryConnListener listen){
        this.retryConn = listen;
        return retryConn;
    }

    /**
     * Also hides the error pane and resets the text, so a retry started from the error state goes
     * back to the spinner.
     */
    public void ShowLoadView(){
        LoadView.this.setVisibility(View.VISIBLE);
        ll_loading.setVisibility(View.VISIBLE);
        tv_load_desc.setText("Loading...");
        ll_loadError.setVisibility(View.GONE);
    }
    /**
     * Leaves the view's own visibility alone, so after DissmissLoadView the error stays hidden
     * until ShowLoadView makes the view visible again.
     */
    public void ShowLoadError(){
        ll_loading.setVisibility(View.GONE);
        ll_loadError.setVisibility(View.VISIBLE);
    }
    public void DissmissLoadView(){
        LoadView.this.setVisibility(View.GONE);
    }

    public interface RetryConnListener{
        void OnRetryconn();
    }

}
