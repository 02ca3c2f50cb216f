/*
 * Shows a daily check-in screen. On creation it asks the server for the current sign-in count and
 * shows it. It also marks the check-in button as done or available from the "SginState" extra
 * passed in by the caller. Tapping the button sends a check-in request, and any successful
 * response disables the button, stores the returned "tips" value as the new state and, when a coin
 * amount came back, shows a reward dialog. Leaving by the back arrow, the top bar or the back key
 * returns result code 101 with the current state in the "SginState" extra, and requests tagged
 * with this activity are cancelled in onDestroy.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.LanguageUtil;
import com.Quamedex.cashify.Utils.NetRetryConnUtils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StatusBarCompat;
import com.Quamedex.cashify.Weight.getCoinDailog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SginInActivity extends Activity {
    TextView tv_sign_in;
    RelativeLayout ll_top;


    String TAG = "SginInActivity";
    TextView tv_sign_day;
    ImageView iv_back;
    /**
     * Text of the "signtimes" field from the latest state response. It stays null until such a
     * response parses, and it is used as text in the day label and as an integer in
     * showGetCoinDailog.
     */
    String signtimes;
    /**
     * Starts as the launching intent's "SginState" extra and is overwritten by the check-in
     * response's "tips". This is the value handed back to the caller as the result.
     */
    String strsignatate;
    /**
     * Limits the not-logged-in path in initsgin to one reconnect and one repeated query per
     * activity instance.
     */
    boolean reconnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgin_in);
        initState();

        initView();

        // Runs after initView because its callback writes to tv_sign_day, which initView looks up.
        initsgin();
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }

    public void initView() {
        tv_sign_in = findViewById(R.id.tv_sign_in);
        ll_top = findViewById(R.id.ll_top);
        tv_sign_day = findViewById(R.id.tv_sign_day);
        iv_back = findViewById(R.id.iv_back);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with an extras bundle or the next line fails.
        Bundle bundle = getIntent().getExtras();
        strsignatate = bundle.getString("SginState");
        Log.i(TAG, strsignatate + "----------------------");
        tv_sign_in.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iniData();

            }


        });
        // Only the exact string "true" counts as already signed in. Any other value, including
        // null, leaves the button clickable and labelled "Check-in".
        if ("true".equals(strsignatate))
        {
            tv_sign_in.setBackgroundResource(R.drawable.shape_focus);
            tv_sign_in.setClickable(false);
            tv_sign_in.setText("Sucess");
        }else
        {
            tv_sign_in.setBackgroundResource(R.drawable.bg_tv_code);
            tv_sign_in.setClickable(true);
            tv_sign_in.setText("Check-in");
        }

        // The back arrow and the whole top bar both end the screen the same way onBackPressed
        // does, so the caller receives the possibly updated state whichever way the user leaves.
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                intent.putExtra("SginState",strsignatate);
                SginInActivity.this.setResult(101,intent);
                finish();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("SginState",strsignatate);
                SginInActivity.this.setResult(101,intent);
                finish();
            }
        });

    }

    /**
     * Shows the reward dialog with text such as "+20points". On dismissal it redraws the day label
     * with signtimes plus one, so signtimes "4" shows 5 days. Integer.parseInt throws
     * NumberFormatException if signtimes is null or not numeric.
     */
    public void showGetCoinDailog(String coin) {
        getCoinDailog  dailog = new getCoinDailog(this, "sign in", "+"+coin+ "points", 1);
        dailog.show();

        dailog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               String signedInLabel = getApplication().getResources().getString(R.string.tv_free_desc1);
                String daysLabel = getApplication().getResources().getString(R.string.tv_free_desc2);
                int signedDays = Integer.parseInt(signtimes);
                tv_sign_day.setText(signedInLabel+" "+(signedDays+1)+" "+daysLabel);
            }
        });
    }

    /**
     * Builds a dialog from a custom layout whose close icon and button both just dismiss it; the
     * description line reads "Sgin in +" followed by the coin amount.
     */
    public void ShowSginsucessDailog(final String coin) {

        final RelativeLayout mainView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dailog_money_papy_sucess, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.custom_dialog);
        final AlertDialog dialog = builder.create();
        ImageView iv_diss = mainView.findViewById(R.id.iv_diss);
        TextView btn_good = mainView.findViewById(R.id.btn_good);
        TextView iv_sgin_desc = mainView.findViewById(R.id.iv_sgin_desc);
        iv_sgin_desc.setText("Sgin in +"+coin);
        btn_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        iv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The layout is set on the window after show(), so it replaces the content the AlertDialog
        // installs when it is shown.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(mainView);
        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置输入法显示模式
            // On dismissal the keyboard is hidden through the activity's decor view token.
            // peekDecorView can return null when no decor view exists yet, hence the check.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    View view = getWindow().peekDecorView();//用来获取视图的

                    if (view != null) {    //隐藏

                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });
        return;

    }

    /**
     * Sends the check-in GET to Config.sginIN. With REQUEST_FAILED_READ_CACHE, a failed request
     * falls back to the response cached under "SginInActivity", which arrives in onCacheSuccess.
     * That callback only logs, so a cached answer does not change the screen.
     */
    public void iniData() {
        OkGo.get(Config.sginIN)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey("SginInActivity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Log.i(TAG,"onSuccess"+s);

                        JSONObject JSON = null;
                        String coin = null;
                        String tips = null;
                        // If "tips" is missing, the JSONException leaves tips null. "coin" is read
                        // only when tips is exactly "true", so coin stays null otherwise.
                        try {
                            JSON = new JSONObject(s);
                             tips = JSON.getString("tips");
                            Log.i(TAG,"tips"+tips+"-----------------");
                            if ("true".equals(tips)) {
                                Log.i(TAG,"coin"+coin+"-----------------");
                                coin = JSON.getString("coin");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i(TAG,"JSONException-----------------"+e.getMessage());
                        }
                        // The button is disabled after any successful response, even when tips is
                        // not "true" or parsing failed. strsignatate then takes tips, which may be
                        // null.
                        tv_sign_in.setBackgroundResource(R.drawable.shape_focus);
                        tv_sign_in.setClickable(false);
                        tv_sign_in.setText("Sucess");
                        strsignatate =tips ;
                        // The reward dialog appears only when the server confirmed the check-in
                        // and supplied a coin value.
                        if (coin!= null)
                        {
                            ShowSginsucessDailog(coin);
                            Log.i(TAG,"coin!=null-----------------");
                        }
                    }

                    // Errors only log, so the button stays clickable and the user can try again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG,"onError");
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.i(TAG,"onBefore");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        Log.i(TAG,"onAfter");
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.i(TAG,"onCacheSuccess"+s);
                    }
                });
    }


    /**
     * Queries the sign-in state from Config.sgin_state. It uses its own cache key,
     * "SginInActivity2", so its cached response stays separate from the check-in request's. As in
     * iniData, a cache fallback only logs.
     */
    public void initsgin() {
        OkGo.get(Config.sgin_state)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey("SginInActivity2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Log.i(TAG,"onSuccess"+s);

                        JSONObject JSON = null;

                        String tips = null;
                        try {
                            JSON = new JSONObject(s);
                             // signtimes is read before tips. If "signtimes" is missing, the
                             // exception skips both fields; if only "tips" is missing, signtimes
                             // keeps its new value.
                             signtimes = JSON.getString("signtimes");
                            tips =  JSON.getString("tips");


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // When the server reports the user as not logged in, the flag is set
                        // before re-querying, so the repeated initsgin cannot enter this branch
                        // again.
                        if ("用户未登录".equals(tips) && !reconnected)
                        {
                            // Not logged in: reconnect, then query the sign-in state again, once
                            reconnected = true;
                            LanguageUtil languageUtil = new LanguageUtil(SginInActivity.this);
                            NetRetryConnUtils.NetRetryConn("" + languageUtil.initLanguage(SginInActivity.this, PreferenceUtils.getString("IMSI", "10010")));

                            // The state request is issued again after reconnecting. If its answer
                            // is still not logged in, the login did not help and it is not retried.
                            initsgin();
                        }
                        // The label is written even on the not-logged-in path, so the first
                        // response's count shows until the repeated query answers. With signtimes
                        // "3" the text is desc1 + " 3 " + desc2, and a count that never parsed
                        // shows as "null".
                        String signedInLabel = getApplication().getResources().getString(R.string.tv_free_desc1);
                        String daysLabel = getApplication().getResources().getString(R.string.tv_free_desc2);
                        tv_sign_day.setText(signedInLabel+" "+signtimes+" "+daysLabel);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG,"onError");
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.i(TAG,"onBefore");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        Log.i(TAG,"onAfter");
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.i(TAG,"onCacheSuccess"+s);
                    }
                });
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG,"onBackPressed");

        Intent intent=new Intent();
        intent.putExtra("SginState",strsignatate);
        SginInActivity.this.setResult(101,intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels in-flight requests tagged with this activity, including a repeated state query,
        // so that they cannot later update views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
