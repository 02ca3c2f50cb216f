/*
 * Splash screen that logs the device in, registers a push alias and then counts down into
 * MainActivity. onCreate binds the countdown and enter views, then setupSplash stores language
 * data and starts the login request. A successful login saves the user ids, queues the push alias
 * through mHandler and posts MSG_ENYER, which starts the one-second MyHanlerStep countdown; a
 * failed request goes to NoNetActivity instead. isLoginSucess decides whether the enter text may
 * skip the countdown. onDestroy clears every handler and the tagged request, so no late message
 * opens another screen.
 */
package com.Quamedex.cashify.Splash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.AppUtil;
import com.Quamedex.cashify.Utils.LanguageUtil;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MSplashActivity extends Activity {
    private String TAG = "SplashActivity";
    TextView tv_ad_count;
    TextView tv_ent;
    private Context context;
    LanguageUtil language;
    /**
     * Push tags sent with the alias. The login callback adds the country code, and as a set it
     * keeps a single copy however often login succeeds.
     */
    Set<String> set = new HashSet<String>();
    AppUtil appUtil;
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_NO_INTENT = 1;
    private static final int MSG_ENYER = 2;
    /**
     * Seconds left on the countdown; each MyHanlerStep tick shows this value and then decrements
     * it.
     */
    int remain = 5;
    boolean isLoginSucess = false;
    /**
     * Routes MSG_NO_INTENT to NoNetActivity and MSG_ENYER to the countdown; any other what value
     * matches no case.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NO_INTENT:
                    Intent intent = new Intent(context, NoNetActivity.class);
                    startActivity(intent);
                    MSplashActivity.this.finish();
                    Log.i(TAG, "NoNetActivity");
                    break;
                case MSG_ENYER:
                    MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
                    break;
            }
        }
    };

    /**
     * Countdown tick, one per second. Starting from 5, the ticks show 5, 4, 3, 2, 1; the sixth
     * tick finds remain at 0 and opens MainActivity, about six seconds after MSG_ENYER. The
     * isFinishing check ends the chain once the activity is finishing.
     */
    Handler MyHanlerStep = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!MSplashActivity.this.isFinishing()) {
                if (remain == 0) {
                    final Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    MSplashActivity.this.finish();
                } else {
                    tv_ad_count.setText("" + remain);
                    remain--;
                    MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = new LanguageUtil(this);
        setContentView(R.layout.dailog_coin_step);
        tv_ad_count = findViewById(R.id.ad_count_down);
        tv_ent = findViewById(R.id.tv_ent);
        context = this;
        appUtil = new AppUtil(this);
        setupSplash();
    }

    private void setupSplash() {
        tv_ent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter text skips ahead only after a successful login; before that it shows a
                // toast.
                if (isLoginSucess) {
                    // stop the countdown so it does not open MainActivity a second time
                    MyHanlerStep.removeCallbacksAndMessages(null);
                    final Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    MSplashActivity.this.finish();
                } else {
                    Toast.makeText(MSplashActivity.this, "Please wait,we are logning...", Toast.LENGTH_LONG).show();
                }
            }
        });
        initLanguage();
        initEnter();
    }

    /**
     * Derives a language index from the country returned by AppUtil and stores it as a string
     * under LANG. The country itself is stored under the IMSI key.
     */
    private void initLanguage() {
        String imsinum = appUtil.GetCountry();
        int lan = language.initLanguage(context, imsinum);
        PreferenceUtils.put("LANG", lan + "");
        PreferenceUtils.put("IMSI", imsinum);
    }

    private void initView() {
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("Cashify Current Version" + appUtil.GetersionName());
    }

    private void initEnter() {
        Message message = Message.obtain();
        Login();
        handler.sendMessageDelayed(message, 2500);
    }

    public void Login() {
        Map<String, String> parmMap = setUpParam();
        // NO_CACHE makes every splash go to the network, and the tag ties the request to this
        // activity so onDestroy can cancel it.
        OkGo.<String>get(Config.Login).cacheMode(CacheMode.NO_CACHE).cacheKey("SplashActivity").tag(this).params(parmMap).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess" + s);
                // This is set before parsing, so the enter text works even when the JSON lacks a
                // field.
                isLoginSucess = true;
                JSONObject JSON = null;
                String LockScreenTips = null;
                try {
                    // A missing key throws JSONException and skips every read and put after it,
                    // including setAlias. If the throw comes before the LockScreenTips read, that
                    // variable stays null.
                    JSON = new JSONObject(s);
                    String Uid = JSON.getString("uid");
                    String InviteCode = JSON.getString("invitecode");
                    String newuser = JSON.getString("newuser");
                    LockScreenTips = JSON.getString("LockScreenTips");
                    PreferenceUtils.put("UID", Uid);
                    PreferenceUtils.put("newuser", newuser);
                    PreferenceUtils.put("INVITE_CODE", InviteCode);
                    set.add(appUtil.GetCountry());
                    setAlias(Uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // MSG_ENYER is posted after the try block, so the countdown starts whether or not
                // parsing worked.
                Message message = Message.obtain();
                message.what = MSG_ENYER;
                handler.sendMessage(message);
                Log.i(TAG, LockScreenTips + "---------------------------------------------");
                // Only the exact string "false" closes the lock screen; null or any other value
                // leaves it as it is.
                if ("false".equals(LockScreenTips)) {
                    ServerCloseLock();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i(TAG, "onError");
                isLoginSucess = false;
                // On failure the user goes to NoNetActivity, where a tap starts this splash again.
                Intent intent = new Intent(context, NoNetActivity.class);
                startActivity(intent);
                MSplashActivity.this.finish();
                MSplashActivity.this.finish();
                MSplashActivity.this.overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                Log.i(TAG, "onBefore");
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                Log.i(TAG, "onAfter");
            }
        });
        // Logs how many stored cookies match the login URL's host. This runs right after the
        // request is queued, not inside its callback.
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = HttpUrl.parse(Config.Login);
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        Log.i(TAG, httpUrl.host() + "对应的cookie如下：" + cookies.size());
    }

    /**
     * Acts only while LockScreenService is running. It stores lock_screen and lock_screen_server
     * as false, which makes SettingFragment hide its lock row, then stops the service.
     */
    public void ServerCloseLock() {
        if (isServiceWork(context, "com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService")) {
            PreferenceUtils.putBoolean("lock_screen", false);
            PreferenceUtils.putBoolean("lock_screen_server", false);
            final Intent serintent = new Intent(context, LockScreenService.class);
            context.stopService(serintent);
        }
    }

    /**
     * Returns true when one of at most 40 running services has exactly this class name; an empty
     * list gives false.
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Builds the login query parameters from AppUtil's device data, the OS release (a release of
     * "9" gives "Android9") and the default locale's language. Each pair is logged before the map
     * is returned.
     */
    public Map<String, String> setUpParam() {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("deviceid", appUtil.GetDecviceID());
        parmMap.put("system", "Android" + Build.VERSION.RELEASE);
        parmMap.put("ip", appUtil.getIP());
        parmMap.put("channelID", appUtil.getChannelID());
        parmMap.put("UUID", appUtil.GetUUID());
        parmMap.put("Country", appUtil.GetCountry());
        Locale locale = getApplicationContext().getResources().getConfiguration().locale;
        parmMap.put("Language", Locale.getDefault().getLanguage());
        parmMap.put("Version", appUtil.GetersionName());
        for (Map.Entry<String, String> entry : parmMap.entrySet()) {
            Log.i(TAG, entry.getKey() + "--->" + entry.getValue());
        }
        return parmMap;
    }

    /**
     * Receives the result of a JPush alias-and-tags call: code 0 logs success, 6002 schedules a
     * retry, and any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // 6002 means a timeout. The same alias is retried after 60 000 ms, with no limit
                // on the number of retries until the splash is destroyed. Other nonzero codes are
                // only logged.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };
    /**
     * Runs each JPush alias request on the main thread. msg.obj carries the alias, and the tags
     * come from the shared set as it stands when the message runs.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {


                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");

                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, set, mAliasCallback);

                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * An empty or null uid sets no alias. Otherwise the request goes through mHandler, the same
     * path the timeout retry uses.
     */
    private void setAlias(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uid));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request and clearing all three handlers stops a late login
        // response, countdown tick or alias retry from acting on a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        MyHanlerStep.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
