/*
 * Settings screen that shows stored preferences as switches and rows, and writes the user's
 * changes back. finishCreateView binds the views and hides the invite-code and lock-screen rows
 * according to stored values. It then calls initOpenState, which loads the switch states and
 * attaches listeners, and lazyLoad, which fills in the cache size and coin total. The lock switch
 * starts from whether LockScreenService is actually running, not from a stored flag, and toggling
 * it starts or stops that service. Row taps go through onClick, and OkGo requests tagged with this
 * fragment are cancelled in CancleLoad and onDestroyView.
 */
package com.Quamedex.cashify.Home.Fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.Home.ActivityTask.BindCoutActivity;
import com.Quamedex.cashify.Home.ActivityTask.CoinDetialActivity;
import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.AppUtil;
import com.Quamedex.cashify.Utils.GlideCacheUtil;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;
import com.Quamedex.cashify.Weight.inviteCodeDailog;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.sevenheaven.iosswitch.ShSwitchView.OnSwitchStateChangeListener;

import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    AppUtil appUtil;
    String TAG = "SettingFragment";
    RelativeLayout rl_invite_code, rl_lock_se;
    ShSwitchView switch_lock;
    ImageView iv_top_coin_count;
    ImageView iv_app_icon;
    RelativeLayout rl_bind_code, rl_news_list, rl_cache_setting;
    TextView tv_cache_size,tv_version;
    TextView tv_poin_total, tv_uid;
    ShSwitchView switch_voice, switch_alert, switch_notifc;
    ShSwitchView switch_all;
    boolean closeAll = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initState(true);
        appUtil = new AppUtil(getActivity());
        rl_invite_code = $(R.id.rl_invite_code);
        rl_lock_se = $(R.id.rl_lock_se);
        // "lock_screen_server" defaults to true, so this row is hidden only after
        // MSplashActivity.ServerCloseLock has stored false. That happens when the login response
        // switches the lock screen off while the service was running.
        if (!PreferenceUtils.getBoolean("lock_screen_server", true)) {
            rl_lock_se.setVisibility(View.GONE);
        }
        switch_lock = $(R.id.switch_lock);
        iv_top_coin_count = $(R.id.iv_top_coin_count);
        rl_bind_code = $(R.id.rl_bind_code);
        rl_news_list = $(R.id.rl_news_list);
        tv_cache_size = $(R.id.tv_cache_size);
        rl_cache_setting = $(R.id.rl_cache_setting);
        tv_version=$(R.id.tv_version);
        tv_poin_total = $(R.id.tv_poin_total);
        tv_uid = $(R.id.tv_uid);
        switch_voice = $(R.id.switch_voice);
        switch_alert = $(R.id.switch_alert);
        switch_notifc = $(R.id.switch_notifc);
        switch_all = $(R.id.switch_all);
        iv_app_icon = $(R.id.iv_app_icon);
        // initOpenState reads every switch field, so it has to run after all of them are bound
        // above.
        initOpenState();
        rl_invite_code.setOnClickListener(this);
        iv_top_coin_count.setOnClickListener(this);
        tv_poin_total.setOnClickListener(this);
        rl_bind_code.setOnClickListener(this);
        rl_news_list.setOnClickListener(this);
        rl_cache_setting.setOnClickListener(this);
        iv_app_icon.setOnClickListener(this);
        // A nonzero PUID hides the invite-code row; the default of 0 keeps the row visible when no
        // PUID has been stored.
        int puid = PreferenceUtils.getInt("PUID", 0);
        Log.d(TAG, puid + "-----------------");
        if (puid != 0) {
            rl_invite_code.setVisibility(View.GONE);
        }
        tv_uid.setText("userID:" + PreferenceUtils.getString("UID", ""));
        tv_version.setText(appUtil.GetersionName());
        // lazyLoad is called directly here so the cache size and coin total appear on first
        // display.
        lazyLoad();
    }

    /**
     * Returns true when a running service has exactly the given fully qualified class name. Only
     * the first 40 entries returned by getRunningServices are checked, an empty list gives false,
     * and the loop stops at the first match.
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

    public void initOpenState() {
        switch_voice.setOn(PreferenceUtils.getBoolean("VOICE_CONTROL", true));
        switch_alert.setOn(PreferenceUtils.getBoolean("ALERT_CONTROL", true));
        switch_notifc.setOn(PreferenceUtils.getBoolean("NOTIFIC_CONTROL", true));
        // The master switch starts from the same VOICE_CONTROL value as the voice switch, so both
        // show the same state when the screen opens.
        switch_all.setOn(PreferenceUtils.getBoolean("VOICE_CONTROL", true));
        // This reflects whether the service is running right now, not the stored "lock_screen"
        // flag, so a service stopped elsewhere shows as off.
        switch_lock.setOn(isServiceWork(getActivity(), "com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService"));
        switch_lock.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Turning on stores lock_screen true, starts LockScreenService and shows the tips
                // dialog. Turning off stores false and stops the service. In both branches the
                // flag is written before the service call.
                if (isOn) {
                    PreferenceUtils.putBoolean("lock_screen", true);
                    final Intent serintent = new Intent(getActivity(), LockScreenService.class);
                    getActivity().startService(serintent);
                    showTips();
                } else {
                    PreferenceUtils.putBoolean("lock_screen", false);
                    final Intent serintent = new Intent(getActivity(), LockScreenService.class);
                    getActivity().stopService(serintent);

                }
            }
        });
        switch_voice.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                PreferenceUtils.put("VOICE_CONTROL", isOn);
            }
        });
        switch_alert.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                PreferenceUtils.put("ALERT_CONTROL", isOn);
            }
        });
        switch_notifc.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                PreferenceUtils.put("NOTIFIC_CONTROL", isOn);
            }
        });
        // The master switch writes only VOICE_CONTROL, then sets all three individual switches to
        // the same state. ALERT_CONTROL and NOTIFIC_CONTROL are stored only by their own
        // listeners.
        switch_all.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                PreferenceUtils.put("VOICE_CONTROL", isOn);
                if (isOn) {
                    switch_voice.setOn(true);
                    switch_alert.setOn(true);
                    switch_notifc.setOn(true);
                } else {
                    switch_voice.setOn(false);
                    switch_alert.setOn(false);
                    switch_notifc.setOn(false);
                }
            }
        });
    }

    /**
     * Shows a bounce-in dialog with the lock-server text. btnText leaves the left button without a
     * label and labels the right one "true"; both buttons just dismiss the dialog.
     */
    public void showTips() {
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.showAnim(new BounceEnter());
        dialog.title(getApplicationContext().getResources().getString(R.string.Tips));
        dialog.content(getString(R.string.lock_server));
        dialog.btnText(null, "true");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void lazyLoad() {
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(getApplicationContext());
        // The size string is compared verbatim, so only a size formatted exactly "0.0Byte" shows
        // the empty-cache label. Any other value, e.g. "1.5MB", shows the label that offers
        // clearing.
        if ("0.0Byte".equals(cacheSize)) {
            tv_cache_size.setText("暂无缓存");
        } else {
            tv_cache_size.setText("共" + cacheSize + "缓存，清除？");
        }
        tv_poin_total.setText("" + ((MainActivity) getActivity()).getCoinCount());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_invite_code:
                ShowInviteCodeDailog();
                break;
            // The coin icon and the coin total text both open CoinDetialActivity.
            case R.id.iv_top_coin_count:
                Intent intent2 = new Intent(getActivity(), CoinDetialActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_poin_total:
                Intent intent1 = new Intent(getActivity(), CoinDetialActivity.class);
                startActivity(intent1);
                break;
            // Tapping the app icon stops LockScreenService without changing the lock_screen
            // preference or the lock switch.
            case R.id.iv_app_icon:
                final Intent serintent = new Intent(getActivity(), LockScreenService.class);
                getActivity().stopService(serintent);
                break;
            case R.id.rl_bind_code:
                Intent intent = new Intent(getActivity(), BindCoutActivity.class);
                startActivity(intent);
                break;
            // Opens the news list in WebActivity, passing the URL from a string resource under
            // WEB_URL and the mode "NewsList" under Optins.
            case R.id.rl_news_list:
                String url = getApplicationContext().getString(R.string.NotiJumpUrLlist);
                Intent webint = new Intent(getActivity(), WebActivity.class);
                webint.putExtra("WEB_URL", url);
                webint.putExtra("Optins","NewsList");
                startActivity(webint);
                Log.i(TAG, url);
                break;
            // Clears Glide's image caches and OkGo's cache, then sets the label to the empty-cache
            // text without measuring the size again.
            case R.id.rl_cache_setting:
                GlideCacheUtil.getInstance().getCacheSize(getApplicationContext());
                GlideCacheUtil.getInstance().clearImageAllCache(getApplicationContext());
                CacheManager.INSTANCE.clear();
                tv_cache_size.setText("暂无缓存");
                break;
        }
    }

    @Override
    public void CancleLoad() {
        // Cancels every OkGo request tagged with this fragment; onDestroyView does the same, so no
        // request outlives the view.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * A new invite-code dialog is built on each tap and shown against the hosting activity.
     */
    public void ShowInviteCodeDailog() {
        inviteCodeDailog dialog = new inviteCodeDailog(getActivity());
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
}
