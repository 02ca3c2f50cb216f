/*
 * Runs the splash screen: it sets the language from the SIM country prefix, checks the network,
 * and then either opens the no-network screen or sends a login request. A successful login stores
 * the user id and invite code, registers a JPush alias with a country tag, and opens the main
 * screen. Navigation goes through `handler`, and alias registration goes through `mHandler` and
 * `mAliasCallback`, which share the tag `set`. `initLanguage` runs before `initEnter`, so LANG and
 * IMSI are already stored when login starts. `onDestroy` cancels the request and clears both
 * handlers' queues.
 */
package com.Quamedex.cashify.Splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.AppUtil;
import com.Quamedex.cashify.Utils.LanguageUtil;
import com.Quamedex.cashify.Utils.NetWorkUtil;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.BaseRequest;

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

public class WelcomeActivity extends Activity {
    AppUtil appUtil;
    private String TAG = "SplashActivity";
    private static final int MSG_NO_INTENT = 1;
    TextView tv_ad_count;
    private static final int MSG_ENYER = 2;
    private Context context;
    /**
     * Tags sent with the push alias; the SIM country prefix is added only after a login reply has
     * been parsed successfully.
     */
    Set<String> set = new HashSet<>();
    /**
     * Created at field initialisation, so it is bound to the looper of the thread building the
     * activity. Both cases start the next screen and finish this one, so Back does not return to
     * the splash.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_NO_INTENT:
                    Intent no_intent = new Intent(context, NoNetActivity.class);
                    startActivity(no_intent);
                    finish();
                    Log.i(TAG, "NoNetActivity");
                    break;
                case MSG_ENYER:
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Log.i(TAG, "MainActivity");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_coin_step);
        tv_ad_count = findViewById(R.id.ad_count_down);
        // Must be set before `setupSplash`, because the handlers and callbacks build their Intents
        // from this context.
        context = this;
        appUtil = new AppUtil(this);
        setupSplash();
    }

    private void setupSplash() {
        initLanguage();
        initEnter();
    }

    private void initLanguage() {
        // `GetCountry` gives the first three characters of the subscriber ID or a fixed fallback.
        // The language code (3 or 2) is stored as text, e.g. prefix "404" stores LANG "3".
        String imsinum = appUtil.GetCountry();
        LanguageUtil languageUtil = new LanguageUtil(context);
        int lan = languageUtil.initLanguage(context, imsinum);
        PreferenceUtils.put("LANG", "" + lan);
        PreferenceUtils.put("IMSI", imsinum);
    }

    private void initView() {
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("Cashify Current Version" + appUtil.GetersionName());
    }

    /**
     * When offline, the delayed message carries MSG_NO_INTENT and opens NoNetActivity after 2500
     * ms. When online, `Login` starts at once, but the same delayed message is still sent with
     * `what` left at 0, which the handler's switch does not match. In that case navigation comes
     * from the login callbacks.
     */
    private void initEnter() {
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        boolean HasNet = netWorkUtil.isNetworkAvailable(context);
        Message message = Message.obtain();
        if (HasNet) {
            Login();
        } else {
            message.what = MSG_NO_INTENT;
        }
        handler.sendMessageDelayed(message, 2500);
    }

    /**
     * Sends a GET without caching, tagged with this activity so `onDestroy` can cancel it.
     */
    public void Login() {
        Map<String, String> parmMap = setUpParam();
        OkGo.get(Config.Login)// 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey("SplashActivity")
                .params(parmMap)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {// s 即为所需要的结果
                        Log.i(TAG, "onSuccess" + s);
                        JSONObject JSON;
                        try {
                            // `getString` throws if "uid" or "invitecode" is missing. The catch
                            // then skips storing and alias setup, but MSG_ENYER below is still
                            // sent, so the main screen opens either way.
                            JSON = new JSONObject(s);
                            String Uid = JSON.getString("uid");
                            String InviteCode = JSON.getString("invitecode");
                            PreferenceUtils.put("UID", Uid);
                            PreferenceUtils.put("INVITE_CODE", InviteCode);
                            // Added before `setAlias`, so the tag set posted with the alias
                            // already holds the country prefix.
                            set.add(appUtil.GetCountry());
                            setAlias(Uid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        message.what = MSG_ENYER;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                        // A failed request skips `handler` and opens the no-network screen
                        // directly, with custom transition animations.
                        Intent no_intent = new Intent(context, NoNetActivity.class);
                        startActivity(no_intent);
                        finish();
                        finish();
                        overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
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

        // `execute` returns without waiting for the reply, so this logs the cookies already stored
        // for the login host, not ones set by this request.
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = HttpUrl.parse(Config.Login);
        List<Cookie> cookies = cookieStore.getCookie(httpUrl);
        Log.i(TAG, httpUrl.host() + "对应的cookie如下：" + cookies.toString());
    }

    /**
     * Builds the eight login query parameters, e.g. "system" becomes "Android" plus the release
     * string. "Language" comes from the JVM default locale, not from the resources locale read
     * just before it. Values from `getIP` or `GetUUID` may be null. Every entry is logged.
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
     * A null or empty uid registers nothing. Otherwise the JPush call is posted to `mHandler`, the
     * same path the 60 s retries use.
     */
    private void setAlias(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uid));
    }

    private static final int MSG_SET_ALIAS = 1001;

    /**
     * A code of 0 means success. 6002 resends the same alias after 1000 * 60 = 60000 ms, with no
     * limit on retries until the activity is destroyed. Any other code is only logged.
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
     * Uses `msg.obj` as the alias and the shared `set` as tags, and reports to `mAliasCallback`,
     * which may post a further MSG_SET_ALIAS here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, set, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Cancelling the tagged request and clearing both queues stops a late reply, the pending 2500
     * ms navigation, or a queued alias retry from acting after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }
}
