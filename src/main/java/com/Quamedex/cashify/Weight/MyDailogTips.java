/*
 * Shows a confirm dialog for a wheel spin hosted by WheelActivity. Tapping OK while idle, with no
 * stored response, calls initData. initData sends a GET on a worker thread and posts one outcome
 * code to the handler. The handler updates the progress bar, tip text and button. On PLAYING it
 * closes the dialog and passes socker, downDrag and ucoin to wheelActivity.sheak. isrun stays true
 * while a request is in flight and blocks the close button, the OK button and the back key.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.WheelActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.Md5Utils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StremUtils;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyDailogTips extends BaseDialog {
    /**
     * Set by casting the constructor's context, so building this dialog from any context that is
     * not a WheelActivity throws ClassCastException.
     */
    WheelActivity wheelActivity;
    /**
     * Raw response body. It is written by the worker thread and read on the UI thread, and its
     * length decides whether OK dismisses or fetches again.
     */
    String result = "";
    View view;
    TextView tvtips;
    Button btnclose;
    Button btnok;
    public SharedPreferences sp;
    public String useID;
    ProgressBar progressBar;
    /**
     * Codes carried in msg.what from the worker thread to the handler.
     */
    public static final int SUCESS = 0;
    public static final int FAILED = 1;
    public static final int PLAYING = 2;
    public static final int COINLESS = 3;
    boolean isrun = false;
    public String TAG = "MyDailogTips";
    String waitTip;
    String luckTip;
    String retryText;
    String networkErrorTip;
    String coinlessTip;
    String tip_str6;

    /**
     * Created with no looper, so it binds to the thread that builds the dialog, and every UI
     * change in handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCESS: {
                    isrun = false;
                    // A body of 10 characters or fewer is treated like a network error. A
                    // 50-character body shows luckTip and updates the activity.
                    if (result.length() > 10) {
                        wheelActivity.setState();
                        btnok.setText("OK");
                        progressBar.setVisibility(View.GONE);
                        tvtips.setText(luckTip);
                        tvtips.setVisibility(View.VISIBLE);

                    } else {
                        btnok.setText(retryText);
                        progressBar.setVisibility(View.GONE);
                        tvtips.setText(networkErrorTip);
                        tvtips.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case FAILED: {
                    isrun = false;
                    btnok.setText(retryText);
                    progressBar.setVisibility(View.GONE);
                    tvtips.setText(networkErrorTip);
                    tvtips.setVisibility(View.VISIBLE);
                    break;
                }
                case PLAYING: {
                    isrun = false;
                    // obj is the person filled by initData when the server answers tips = true.
                    person tipInfo = (person) msg.obj;
                    dismiss();
                    wheelActivity.sheak(tipInfo.socker, tipInfo.downDrag, tipInfo.ucoin);
                    break;
                }
                // Keeps the button text, so the next OK tap decides what to do from the stored
                // result length.
                case COINLESS:
                    isrun = false;
                    progressBar.setVisibility(View.GONE);
                    tvtips.setText(coinlessTip);
                    Toast.makeText(wheelActivity, coinlessTip, Toast.LENGTH_SHORT).show();
                    break;

            }


        }
    };

    public MyDailogTips(Context context) {
        super(context);
        wheelActivity = (WheelActivity) context;

        // Strings are loaded once from application resources so the handler can use them without a
        // context.
        waitTip= context.getApplicationContext().getResources().getString(R.string.wheel_tips_tip2);
        luckTip=context.getApplicationContext().getResources().getString(R.string.wheel_tips_tip3);
        retryText=context.getApplicationContext().getResources().getString(R.string.wheel_retry);
        networkErrorTip=context.getApplicationContext().getResources().getString(R.string.wheel_load);
        coinlessTip=context.getApplicationContext().getResources().getString(R.string.wheel_tips_tip4);


    }


    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        // Read when the view is created. A missing entry gives an empty id in the request URL.
        useID = PreferenceUtils.getString("UID", "");
        view = View.inflate(getContext(), R.layout.jiangpin_dailog_tips, null);
        Log.i(TAG, useID + "---------------------------");
        return view;


    }

    @Override
    public void setUiBeforShow() {
        // Outside taps and the default back cancel are disabled, so only the buttons and onKeyDown
        // can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvtips = view.findViewById(R.id.tv_tips);
        progressBar = view.findViewById(R.id.progress_bar);
        btnclose = view.findViewById(R.id.btn_close);
        btnok = view.findViewById(R.id.btn_ok);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isrun)
                    dismiss();
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isrun) {
                    // result is assigned only after an HTTP 200 reply. After a bad status or a
                    // timeout it stays empty, so OK fetches again, while any stored body longer
                    // than 2 characters makes OK simply dismiss.
                    if (result.length() > 2) {
                        dismiss();
                    } else {
                        tvtips.setText(waitTip);
                        progressBar.setVisibility(View.VISIBLE);
                        initData();
                    }
                }
            }
        });
    }




    public String initData() {
        // Set before the thread starts so a second tap cannot start a second request. Each message
        // handler clears it again.
        isrun =true;
        new Thread() {
            @Override
            public void run() {

                // Obtained up front and always sent in finally, so each run ends with exactly one
                // of SUCESS, COINLESS or FAILED.
                Message msg = Message.obtain();

                try {
                    // Adds the user id and a cashifyKey parameter computed from it by
                    // Md5Utils.md5Encrypt.
                    String path = Config.MyDtipsDataline + useID + "&cashifyKey=" + Md5Utils.md5Encrypt(useID);

                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connect and read each time out after 6 seconds, and the exception this
                    // raises falls through to FAILED.
                    conn.setConnectTimeout(6000);
                    conn.setReadTimeout(6000);
                    int code = conn.getResponseCode();
                    if (200 == code) {
                        InputStream is = conn.getInputStream();
                        result = StremUtils.parsestream(is);
                        Log.i(TAG, result + "==================");
                        JSONObject jobj = new JSONObject(result);
                        // getBoolean and getInt throw when a key is missing. That ends in FAILED,
                        // and the delayed PLAYING message is never queued.
                        Boolean tips = jobj.getBoolean("tips");

                        if (tips) {


                            int socker = jobj.getInt("socker");
                            int downDrag = jobj.getInt("downDrag");
                            int ucoin = jobj.getInt("ucoin");
                            person tipInfo = new person();
                            tipInfo.socker = socker;
                            tipInfo.downDrag = downDrag;
                            tipInfo.ucoin = ucoin;
                            // SUCESS goes out at once from finally and PLAYING follows 500 ms
                            // later, so the tip shows briefly before the dialog closes.
                            msg.what = SUCESS;
                            Message tipsmsg = Message.obtain();
                            tipsmsg.obj = tipInfo;
                            tipsmsg.what = PLAYING;
                            handler.sendMessageDelayed(tipsmsg, 500);
                        } else {
                            msg.what = COINLESS;


                        }
                        Log.i("WheelActivity", result + "==================");


                    } else {
                        msg.what = FAILED;


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = FAILED;

                } finally {

                    handler.sendMessage(msg);
                }

            }
        }.start();
        // The thread fills result later, so this returns whatever result held when the call was
        // made.
        return result;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes back while a request runs, and dismisses directly when idle.
                if (isrun) {
                    return true;
                } else {
                    dismiss();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Value holder for the three integers parsed from the response and passed to sheak.
     */
    public class person {
        int socker;
        int downDrag;
        int ucoin;

    }
}
