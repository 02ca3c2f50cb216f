/*
 * Shows a bounce-in result dialog for a points draw. A flag of 0 picks the success layout and
 * fills in socker as the points won; any other flag picks the fail layout. In both layouts
 * btn_spin closes this dialog and opens a MyDailogTips dialog.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quamedex.cashify.R;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;

public class MywinnerDailog extends BaseDialog {
    public Context context;
    public int socker;
    public int flag;
    View view;

    /**
     * This constructor leaves flag at 0.
     */
    public MywinnerDailog(Context context) {
        // socker also stays 0 here, so the success text shows 0 points.
        super(context);
        this.context=context;
    }

    public MywinnerDailog(Context context,int flag,int socker ) {
        super(context);
        this.context=context;
        this.flag=flag;
        this.socker=socker;

    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        // view is kept in a field because setUiBeforShow looks up its children, so that method
        // depends on this one having run first.
        if (flag==0) {
            view = View.inflate(context, R.layout.jiangpin_dailog_sucess, null);
        }else {
            view = View.inflate(context, R.layout.jiangpin_dailog_fail, null);
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {

        if (flag==0) {
            final ImageView iv_sun3 = view.findViewById(R.id.iv_sun3);
            final Button btn_spin = view.findViewById(R.id.btn_spin);
            TextView tv_socker=view.findViewById(R.id.tv_socker);
            TextView tv_socekr_desc=view.findViewById(R.id.tv_socekr_desc);

            // socker is shown exactly as stored; with 50 the label reads 50Points.
            tv_socker.setText(socker+"Points");
            tv_socekr_desc.setText("Congrats You get"+socker+"points");
            btn_spin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    MyDailogTips myDailogTips = new MyDailogTips(context);
                    myDailogTips.show();
                }
            });
        }else{
            final Button btn_spin = view.findViewById(R.id.btn_spin);
            final LinearLayout layout=view.findViewById(R.id.ll_xiaolain);

            btn_spin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the tips dialog is shown, so only one of them
                    // is on screen.
                    dismiss();
                    MyDailogTips myDailogTips = new MyDailogTips(context);
                    myDailogTips.show();
                }
            });
        }


    }
}
