/*
 * Runs the app's main screen: a four-page view pager of fragments switched by four radio buttons,
 * plus the dialogs, video and share SDKs, and intent hooks around it. onCreate runs a fixed
 * sequence. It starts the lock-screen service and tip dialog, resolves countrynum, builds the
 * fragments, wires the buttons and starts an update check. It then sets up the SDKs, registers a
 * completion receiver and handles the launching intent. Intents reaching onCreate or onNewIntent
 * can ask for a rewarded video or open a news page in WebActivity. Fragments call back through
 * public getters and setters for coin count, invite code, countrynum and a handler.
 */
package com.Quamedex.cashify.Home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Adapter.MypagerAdapter;
import com.Quamedex.cashify.Common.Notifaction.NotifiactionContior;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Home.Fragment.FriendFragment;
import com.Quamedex.cashify.Home.Fragment.IndexFragment;
import com.Quamedex.cashify.Home.Fragment.MoneyFragment;
import com.Quamedex.cashify.Home.Fragment.SettingFragment;
import com.Quamedex.cashify.Manifest;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.LanguageUtil;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.NoScrollViewPager;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;
import com.Quamedex.cashify.Weight.inviteCodeDailog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

import net.adxmi.android.os.OffersManager;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    NoScrollViewPager viewPager;
    RadioButton btn_start, btn_friend, btn_money, btn_setting;
    /**
     * Held only in memory here; setCoinCount also writes it to preferences, but getCoinCount
     * returns this field, so it reads 0 until something sets it.
     */
    public int UserCoinCount;
    ArrayList<Fragment> Flist;
    CallbackManager callbackManager;
    LanguageUtil language;
    /**
     * One shared instance is used for init, resume, pause and playback, so all of those calls act
     * on the same Vungle state.
     */
    final VunglePub vunglePub = VunglePub.getInstance();
    public String invitecode;
    /**
     * Set by initLanguage, copied into the fragments' argument bundle, and used to pick the
     * Facebook share image.
     */
    public int countrynum;
    /**
     * Kept so that dismissing the completion dialog can ask the index page to reload its data.
     */
    IndexFragment indexFragment;
    /**
     * Overwritten on every initTongzhi call; it stays null when the intent carries no "id" extra.
     */
    String id;

    String TAG = "MainActivity";
    Context context;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("MyServSp", MODE_PRIVATE);
        context = this;
        // The order matters: initLanguage must run before initFragment, because putInt copies
        // countrynum into the bundle and later changes never reach the fragments. initView needs
        // the viewPager found in initFragment, and initSDK must configure the video SDKs before
        // initTongzhi may ask them to play.
        showTips();
        initLanguage();
        setContentView(R.layout.activity_main);
        initFragment();
        initView();
        initSDK();
        initRegister();
        initTongzhi(getIntent());
        initInvitecode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState-----------------------------");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG, "onRestoreInstanceStates-----------------------------");
    }

    /**
     * Only the exact string "true" shows the dialog; a missing flag (default "") or any other
     * value skips it, and the check runs on every onCreate.
     */
    public void initInvitecode() {
        String newuser = PreferenceUtils.getString("newuser", "");
        if ("true".equals(newuser)) {
            ShowInviteCodeDailog();
        }
    }

    public void ShowInviteCodeDailog() {
        inviteCodeDailog dcl = new inviteCodeDailog(this);
        dcl.show();
    }

    /**
     * Fired by the custom completion action registered in initRegister; the two string extras
     * become the text of the completion dialog.
     */
    BroadcastReceiver Completerecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tasktitle = intent.getStringExtra("tasktitle");
            String taskcontent = intent.getStringExtra("taskcontent");
            ShowComleteDailog(tasktitle, taskcontent);
        }
    };

    /**
     * Registered once per activity instance and unregistered in onDestroy, so each create/destroy
     * pair stays balanced.
     */
    public void initRegister() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RECEIVER_USER_complete");
        // Only senders holding the app's signature permission reach it, so other apps cannot.
        registerReceiver(Completerecevier, intentFilter, Manifest.permission.JPUSH_MESSAGE, null);
    }

    /**
     * Both the confirm button and the close icon only dismiss the dialog. The real follow-up work
     * sits in the dismiss listener, so it runs however the dialog is closed.
     */
    public void ShowComleteDailog(String title, String message) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dailog_money_papy_sucess, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.custom_dialog).create();
        final ImageView iv_diss = view.findViewById(R.id.iv_diss);
        final TextView btn_good = view.findViewById(R.id.btn_good);
        TextView iv_sgin_desc = view.findViewById(R.id.iv_sgin_desc);
        iv_sgin_desc.setText(title + "      " + message);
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
        dialog.show();
        // The window content is replaced after show(), because an AlertDialog builds its default
        // layout during show; setting it earlier would be overwritten.
        dialog.getWindow().setContentView(view);
        // Attached after show(), but it still fires, because dismissal happens later when the user
        // taps. It clears the notification and reloads index data with true.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NotifiactionContior nr = new NotifiactionContior(MainActivity.this);
                nr.cancelNotify();
                if (indexFragment != null) {
                    indexFragment.getIndexData(true);
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {

        // setIntent is not called, so getIntent() keeps returning the launching intent; only
        // initTongzhi sees the new one.
        initTongzhi(intent);
    }

    /**
     * The "video" extra picks the SDK: "vungle" or "adcolony", and anything else plays nothing. An
     * "id" extra then opens WebActivity on NotiJumpUrL plus the id, so an id of "42" gives a URL
     * ending in 42.
     */
    public void initTongzhi(Intent intent) {
        // The lock screen's video page (Adfragment) asks for a video through "video".
        if ("vungle".equals(intent.getStringExtra("video"))) {
            showVungleVideo();
        } else if ("adcolony".equals(intent.getStringExtra("video"))) {
            AdcolonyV4vcPlay();
        }
        try {
          // An intent with no extras makes getExtras() return null, and a non-String id fails the
          // cast. Either exception is swallowed by the catch, so the web page is simply not
          // opened.
          id = (String) intent.getExtras().get("id");
          if (id!=null){
              String url = getApplicationContext().getString(R.string.NotiJumpUrL);
              String jumpurl = url+id;
              Intent webint = new Intent(this, WebActivity.class);
              webint.putExtra("WEB_URL", jumpurl);
              webint.putExtra("Optins","NewsList");
              startActivity(webint);
              Log.d("MyjpushRecevire", "---------00ACTION_NOTIFICATION_RECEIVED00-----" + jumpurl);
          }
        } catch (Exception e) {
        }
    }


    private void initLanguage() {
        language = new LanguageUtil(this);
        // Uses the stored IMSI preference and falls back to a fixed default string when none is
        // stored.
        countrynum = language.initLanguage(context, PreferenceUtils.getString("IMSI", "10010"));
    }

    public int getCountrynum() {
        return countrynum;
    }

    /**
     * 初始化Fragment页面
     */
    private void initFragment() {
        viewPager = findViewById(R.id.viewpager);
        Flist = new ArrayList<>();
        indexFragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("countrynum", countrynum);
        indexFragment.setArguments(bundle);
        FriendFragment friendFragment = new FriendFragment();
        MoneyFragment moneyFragment = new MoneyFragment();
        moneyFragment.setArguments(bundle);
        SettingFragment settingFragment = new SettingFragment();
        // Insertion order defines the page indices that onClick and onPageSelected rely on: 0
        // index, 1 friend, 2 money, 3 setting.
        Flist.add(indexFragment);
        Flist.add(friendFragment);
        Flist.add(moneyFragment);
        Flist.add(settingFragment);
        MypagerAdapter mypagerAdapter = new MypagerAdapter(getSupportFragmentManager(), Flist);
        viewPager.noScroll = true;
        // With only four pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // recreates a page or drops its state.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mypagerAdapter);
    }

    /**
     * Written only by button clicks; page changes reported through onPageSelected do not update
     * it.
     */
    int currentItem;

    /***
     * 初始化布局
     */
    private void initView() {
        // The update request starts here, before the buttons are wired, and its callback arrives
        // later on the main thread.
        initUpdate();
        btn_start = findViewById(R.id.btn_start);
        btn_friend = findViewById(R.id.btn_friend);
        btn_money = findViewById(R.id.btn_money);
        btn_setting = findViewById(R.id.btn_setting);
        btn_start.setOnClickListener(this);
        btn_friend.setOnClickListener(this);
        btn_money.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        // Pre-checks the first button to match the pager's initial page 0.
        btn_start.setChecked(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        btn_start.setChecked(true);
                        break;
                    case 1:
                        btn_friend.setChecked(true);
                        break;
                    case 2:
                        btn_money.setChecked(true);
                        break;
                    case 3:
                        btn_setting.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * True whenever the server's "updateurl" is anything but "false". It makes the update dialog
     * non-cancellable and makes onResume show it again.
     */
    boolean isLimitUpdate = false;
    boolean isshoudleUpdate = false;//是否需要更新

    /**
     * Fetches the version info without cache, tagged with this activity so onDestroy can cancel
     * it. If installed versionCode 5 meets server "versioncode" 6, the dialog shows; with 6
     * against 6 it does not. A missing key throws JSONException, which is only logged and leaves
     * both flags unchanged.
     */
    public void initUpdate() {
        OkGo.get(Config.updataUrl).cacheMode(CacheMode.NO_CACHE).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess" + s);
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    int C_versionCode = packageInfo.versionCode;
                    JSONObject jobj = new JSONObject(s);
                    int code = jobj.getInt("versioncode");
                    String updateTips = jobj.getString("updateurl");
                    if ("false".equals(updateTips)) {
                        isLimitUpdate = false;
                    } else {
                        isLimitUpdate = true;
                    }
                    if (C_versionCode < code) {
                        //需要更新
                        showUpdateDailog(isLimitUpdate);
                        isshoudleUpdate = true;
                    } else {
                        isshoudleUpdate = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i(TAG, "onError");
            }
        });
    }

    MaterialDialog updateDialog;

    /**
     * Stores the dialog in updateDialog so onResume can test whether it is still showing. The
     * Boolean is unboxed at the if below, so it must not be null.
     */
    public void showUpdateDailog(Boolean updatetips) {
        final MaterialDialog dialog = new MaterialDialog(this);
        updateDialog = dialog;
        dialog.showAnim(new BounceEnter());
        dialog.title(getApplicationContext().getResources().getString(R.string.update_title));
        dialog.content("Cashify "+getApplicationContext().getResources().getString(R.string.update_content));
        dialog.btnText("Cancel", "Sure");

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // While an update is forced and pending, this cancel button does nothing,
                        // so the dialog stays open until the user chooses the store.
                        if (isshoudleUpdate) {
                            //需要更新
                            if (!isLimitUpdate) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        // Tries the Play Store app's market URI first. If no activity can handle
                        // it, it falls back to the web store page for the same package.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                }
        );

        dialog.show();
        // Cancel flags are applied only for forced updates, so a voluntary update dialog can still
        // be closed by back or an outside tap.
        if (updatetips) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

    }

    Dialog CoinStepdialog;
    /**
     * Countdown start value. It is never reset, so only the first splash counts down from 5.
     */
    int remain = 5;

    /**
     * Shows a full-screen dialog with a countdown driven by MyHanlerStep. Tapping the scroll area
     * dismisses it early.
     */
    public void initCoinStepSplish() {
        CoinStepdialog = new Dialog(this, R.style.Dialog_Fullscreen);
        View view = View.inflate(this, R.layout.dailog_coin_step, null);
        tv_ad_count = view.findViewById(R.id.ad_count_down);
        ScrollView tv_enter = view.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinStepdialog.dismiss();
            }
        });
        CoinStepdialog.setContentView(view);
        // The first tick arrives after one second. It displays 5, then 4, 3, 2 and 1 at one-second
        // steps, and at about six seconds remain reaches 0 and the dialog is dismissed.
        MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
        CoinStepdialog.show();
    }

    TextView tv_ad_count;
    /**
     * Created during construction on the main thread, so its messages run on the UI thread where
     * touching tv_ad_count is allowed.
     */
    Handler MyHanlerStep = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (CoinStepdialog != null) {
                // Once remain hits 0 no further message is queued, which ends the tick loop.
                if (remain == 0) {
                    CoinStepdialog.dismiss();
                } else {
                    tv_ad_count.setText("" + remain);
                    remain--;
                    MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
                }
            }

        }
    };

    /***
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // Jumps to the page without smooth scrolling; onPageSelected then re-checks the same
        // button.
        switch (view.getId()) {
            case R.id.btn_start:
                currentItem = 0;
                viewPager.setCurrentItem(currentItem, false);
                break;
            case R.id.btn_friend:
                currentItem = 1;
                viewPager.setCurrentItem(currentItem, false);
                break;

            case R.id.btn_money:
                currentItem = 2;
                viewPager.setCurrentItem(currentItem, false);
                break;
            case R.id.btn_setting:
                currentItem = 3;
                viewPager.setCurrentItem(currentItem, false);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
        AdColony.resume(this);
        // If a forced update is still pending and its dialog is no longer showing, a fresh dialog
        // is built each time the activity resumes.
        if (isshoudleUpdate) {
            if (isLimitUpdate && !updateDialog.isShowing()) {
                showUpdateDailog(isLimitUpdate);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling requests tagged with this activity stops a late update callback from touching
        // a destroyed activity.
        OffersManager.getInstance(this).onAppExit();
        unregisterReceiver(Completerecevier);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * onPause here does not pause the ad SDKs; they pause only when this public method is called.
     */
    public void SdkOnpause() {
        vunglePub.onPause();
        AdColony.pause();
    }

    /**
     * All three SDKs are set up on every onCreate, before initTongzhi may request a video.
     */
    public void initSDK() {
        initVungSDK();
        initAdcolonySDK();
        initFacebook();
    }

    /***
     * 初始化Adcolony SDK
     */
    public void initAdcolonySDK() {
        String client_options = "";
        // The custom ID is set before configure, using the stored UID, or "" when none is stored.
        AdColony.setCustomID(PreferenceUtils.getString("UID", ""));
        AdColony.configure(this, client_options, Config.Adcolonyapp_id, Config.Adcolonyvcv4vidoe_id);
        AdColonyV4VCListener listener = new AdColonyV4VCListener() {
            @Override
            public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
                if (reward.success()) {
                }
            }
        };
        AdColony.addV4VCListener(listener);
    }

    /***
     * 初始化全球视频SDK
     */
    public void initVungSDK() {
        vunglePub.init(this, Config.Vungle_Key);
        vunglePub.setEventListeners(new EventListener() {
            @Override
            public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

            }

            @Override
            public void onAdEnd(boolean wasCallToActionClicked) {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdUnavailable(String reason) {

            }

            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {

            }
        });
        AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
        // Marks Vungle ads as rewarded and ties them to the stored UID, which is empty when no UID
        // is saved.
        globalAdConfig.setIncentivized(true);
        globalAdConfig.setIncentivizedUserId(PreferenceUtils.getString("UID", ""));
    }

    /**
     * 初始化FaceBook
     */
    public void initFacebook() {
        // The SDK is initialised before the CallbackManager is created. The manager is later
        // shared by the share dialog and onActivityResult.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
    }

    /***
     * 执行全球视频
     */

    public void showVungleVideo() {
        // If no ad is ready, a toast tells the user instead of playing.
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();
        } else {
            Toast.makeText(this,getString(R.string.wurenwu),Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 播放Adcolony视频
     */
    public void AdcolonyV4vcPlay() {
        // Builds a rewarded ad for the configured zone each time. If it is not ready, it shows the
        // same toast as the Vungle path.
        AdColonyV4VCAd ad = new AdColonyV4VCAd(Config.Adcolonyvcv4vidoe_id);
        if (ad.isReady()) {
            ad.show();
        } else {
            Toast.makeText(this,getString(R.string.wurenwu),Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 分享到Facebook
     */
    public void showFacebookshare(String keycode) {
        ShareDialog shareDialog = new ShareDialog(this);
        String title1 = getApplicationContext().getResources().getString(R.string.facebook_share_title1);
        String title2 = getApplicationContext().getResources().getString(R.string.facebook_share_title2);
        String desc = getApplicationContext().getResources().getString(R.string.facebook_share_desc);
        String ImageUrl;
        // countrynum 3 selects the first image URL and every other value selects the second.
        if (countrynum == 3) {
            ImageUrl = Config.FacebookshareImageurl;
        } else {
            ImageUrl = Config.FacebookshareImageurlen;
        }

        // When the device cannot show a link share, the method does nothing at all. Otherwise the
        // title embeds the code, so "AB12" gives title1 + " [AB12] " + title2.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setImageUrl(Uri.parse(ImageUrl))
                    .setContentTitle(title1 + " [" + keycode + "] " + title2)
                    .setContentDescription(desc)
                    .setContentUrl(Uri.parse(Config.FBsharejump))
                    .build();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {

                }
            });
            shareDialog.show(linkContent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the Facebook share callbacks registered with callbackManager
        // fire. The manager is created in onCreate, so it is set by this point.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public int getCoinCount() {
        return UserCoinCount;
    }

    /**
     * Writes the count under the "_useepoin" preference key as well as to the field.
     */
    public void setCoinCount(int coinCount) {
        this.UserCoinCount = coinCount;
        PreferenceUtils.put("_useepoin", coinCount);

    }

    public void setinvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getinvitecode() {
        return this.invitecode;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Returns a main-thread handler that other components can post to; messages get only the
     * default handling.
     */
    public Handler getHandler() {
        return handler;
    }

    /***
     * 处理物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Sends the task to the background instead of finishing. Returning true without calling
        // super skips the default back handling, so onBackPressed is not reached through this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            ret = true;
        } else
            ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        super.onBackPressed();
    }

    /**
     * Sets the lock_screen preference to true and starts LockScreenService on every onCreate, then
     * shows a tip dialog. Its second button is labelled "true" and both buttons just dismiss it.
     */
    public void showTips() {
        PreferenceUtils.putBoolean("lock_screen", true);
        Intent serintent = new Intent(this, LockScreenService.class);
        startService(serintent);
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.showAnim(new BounceEnter());
        dialog.title(getApplicationContext().getResources().getString(R.string.Tips));
        dialog.content(getString(R.string.lock_server));
        dialog.btnText(null, "true");

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();


    }


}
