/*
 * Builds the home screen: it shows the user's coin balance and sign-in hint from an index request,
 * features one hot offer picked from a second request, and opens task screens or ad-network offer
 * walls and videos when their rows are tapped. finishCreateView binds the views and then calls
 * lazyLoad and initHotTaskData. Both requests are tagged with this fragment, so the cancel calls
 * in onInvisible, CancleLoad and onDestroyView stop both. The loaded indexBean in result is shared
 * with the click handlers and with onActivityResult. The Fyber callback fills offerWallIntent,
 * which requestOrshowFyrberOffer later consumes.
 */
package com.Quamedex.cashify.Home.Fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.HotTaskBen;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.Home.ActivityTask.CoinDetialActivity;
import com.Quamedex.cashify.Home.ActivityTask.HotTaskActivity;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.NewbieTaskActivity;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.WheelActivity;
import com.Quamedex.cashify.Home.ActivityTask.SginInActivity;
import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.AppUtil;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.LoadView;
import com.bumptech.glide.Glide;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.adxmi.android.AdManager;
import net.adxmi.android.os.OffersManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Views are bound in finishCreateView, so every view field is null before that call, and no
 * handler here may run earlier.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    String TAG = "IndexFragment";
    /**
     * 首页fragment
     */
    TickerView userCoin;
    private ImageView iv_scanner;

    ScrollView scrollView;
    TextView tv_new_tips;
    RelativeLayout rl_luck_task,rl_sdk_task;
    //今日热门任务
    RelativeLayout rl_hot_task_first;
    ImageView iv_icon_task;
    TextView tv_task_desc;
    TextView tv_price;
    //toolBar
    RelativeLayout rl_top_coin_count;

    //coin动画
    TextView tag_anim;
    ImageView iv_anim, iv_anim1, iv_anim2, iv_anim3,iv_anim4,iv_anim5;
    Activity activity;
    /**
     * Holds null until the first index response is parsed. onClick and onActivityResult both read
     * it, and the sign-in paths check it for null.
     */
    indexBean result;
    /**
     * Holds the last balance from the server. animcoin writes it to the ticker after the coins
     * fly.
     */
    int coin;
    /**
     * Taken from the fragment arguments and sent as the lang parameter of the index request.
     */
    int countryNum;
    LinearLayout ll_content_base;
    View footerView;
    /**
     * Tracks whether the footer is shown. It starts true because the footer is added in its
     * visible state, and the sdk-task toggle flips it on each tap.
     */
    boolean footIsVisible=true;
    //加载数据
    RelativeLayout rlbase_index;
    LoadView loadView;
    /**
     * Makes sure that at most one cached index response is passed through onSuccess.
     */
    private boolean isInitCache = false;//缓存请求

    //主任务相关
    RelativeLayout rl_newmobile_task;
    RelativeLayout rl_freemoney_task;
    RelativeLayout rl_hot_task;
    RelativeLayout rl_prize_task;
    RelativeLayout rl_likeF_task;

    RelativeLayout rl_fyber, rl_fyber_video;

    RelativeLayout rl_vung_video,  rl_adcolony_video,rl_adxmi_offer,rl_adxmi_video;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a MainActivity. Later code casts getActivity() the same
        // way to reach its handler and SDK methods.
        activity = (MainActivity) getActivity();
        //admxi
        AdManager.getInstance(getActivity()).init(Config.Admxi_appid,Config.Admxi_appSecret);

        OffersManager.getInstance(getActivity()).onAppLaunch();
        // Offer credits are tied to the stored UID. The user id is empty if no UID has been saved
        // yet.
        OffersManager.getInstance(getActivity()).setCustomUserId(PreferenceUtils.getString("UID",""));
        OffersManager.setUsingServerCallBack(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initState();
        // The arguments must carry an int under "countrynum". Without it, the cast and unboxing
        // throw.
        countryNum = (int) getArguments().get("countrynum");
        Log.i(TAG, "finishCreateView");
        // This is set before lazyLoad at the end of the method, so that the first load passes the
        // isPrepared check.
        isPrepared = true;
        userCoin = $(R.id.tv_poin_count);
        userCoin.setAnimationDuration(1500L);
        userCoin.setAnimationInterpolator(new OvershootInterpolator());
        userCoin.setGravity(Gravity.START);
        userCoin.setCharacterList(TickerUtils.getDefaultNumberList());

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Black.ttf");
        userCoin.setTypeface(face);
        userCoin.setText("584561");
        userCoin.setOnClickListener(this);

        iv_scanner = $(R.id.iv_scaner);
        iv_scanner.setOnClickListener(this);

        scrollView=$(R.id.scoll_view);
        tv_new_tips=$(R.id.tv_new_tips);

        rl_sdk_task=$(R.id.rl_sdk_task);
        //热点任务
        rl_hot_task_first = $(R.id.rl_hot_task_first);
        iv_icon_task=$(R.id.iv_icon_task);
        tv_task_desc=$(R.id.tv_task_desc);

        //toolbar
        rl_top_coin_count=$(R.id.rl_top_coin_count);
        tv_price=$(R.id.tv_price);
        //动画相关
        tag_anim=$(R.id.tag_anim);
        iv_anim=$(R.id.iv_anim);
        iv_anim1=$(R.id.iv_anim1);
        iv_anim2=$(R.id.iv_anim2);
        iv_anim3=$(R.id.iv_anim3);
        iv_anim4=$(R.id.iv_anim4);
        iv_anim5=$(R.id.iv_anim5);
        ll_content_base=$(R.id.ll_content_base);

        //加载view
        rlbase_index=$(R.id.rlbase_index);
        loadView=$(R.id.loadView);
        // The retry button on the loading overlay re-runs lazyLoad, so it is subject to the same
        // isPrepared and isVisible checks.
        loadView.setOnRetayListen(new LoadView.RetryConnListener() {
            @Override
            public void OnRetryconn() {
                lazyLoad();
            }
        });
        // The footer holds the SDK task rows. It is inflated without a parent and then appended to
        // ll_content_base, so its rows are found through footerView rather than $().
        footerView=getLayoutInflater().inflate(R.layout.index_footer_view,null);
        rl_fyber=footerView.findViewById(R.id.rl_fyber);
        rl_fyber_video=footerView.findViewById(R.id.rl_fyber_video);
        rl_adxmi_offer=footerView.findViewById(R.id.rl_adxmi_offer);
        rl_vung_video=footerView.findViewById(R.id.rl_vungle_video);
        rl_adcolony_video=footerView.findViewById(R.id.rl_adcolony_video);
        rl_adxmi_video=footerView.findViewById(R.id.rl_adxmi_video);
        ll_content_base.addView(footerView);

        rl_fyber.setOnClickListener(this);
        rl_fyber_video.setOnClickListener(this);
        rl_adxmi_offer.setOnClickListener(this);
        rl_vung_video.setOnClickListener(this);

        rl_adcolony_video.setOnClickListener(this);
        rl_adxmi_video.setOnClickListener(this);




        //主任务相关
        rl_newmobile_task=$(R.id.rl_newmobile_task);
        rl_freemoney_task=$(R.id.rl_freemoney_task);
        rl_hot_task=$(R.id.rl_hot_task);
        rl_prize_task=$(R.id.rl_prized_task);
        rl_likeF_task=$(R.id.rl_liakF_task);


        rl_newmobile_task.setOnClickListener(this);
        rl_freemoney_task.setOnClickListener(this);
        rl_hot_task.setOnClickListener(this);
        rl_prize_task.setOnClickListener(this);
        rl_likeF_task.setOnClickListener(this);
        rl_sdk_task.setOnClickListener(this);
        rl_luck_task = $(R.id.rl_luck_task);
        rl_luck_task.setOnClickListener(this);

        // Only the index load is gated by lazyLoad's flags. initHotTaskData always fires here.
        lazyLoad();
        initHotTaskData();


    }

    /**
     * Marks the status bar of the host activity's window as translucent, which affects the whole
     * activity and not only this fragment.
     */
    private void initState() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getActivity().getWindow().addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);




    }

    /** The hot offers' address for the SIM's country: IN for 404, SG for 525, else ID. */
    public static String hotTaskUrl(Context context) {
        AppUtil appUtil = new AppUtil(context);
        String countrystr = appUtil.GetCountry();
        // GetCountry's string must parse as an int; otherwise parseInt throws
        // NumberFormatException.
        int country = Integer.parseInt(countrystr);
        String hoturl = "http://hottask.example:8080/gameCenter/service/getglispasource?type=2&country=ID";
        if (country == 404) {
            hoturl = "http://hottask.example:8080/gameCenter/service/getglispasource?type=2&country=IN";
        } else if (country == 525) {
            hoturl = "http://hottask.example:8080/gameCenter/service/getglispasource?type=2&country=SG";
        }
        return hoturl;
    }

    /** Sorts the hot offers by pay, highest first. */
    public static void sortByPay(List<HotTaskBen> arrayList) {
        // Each comparison re-parses the pay strings as floats. For example, pays "0.5", "2" and
        // "1" sort to 2, 1, 0.5. Collections.sort is stable, so equal pays keep their response
        // order.
        Collections.sort(arrayList, new Comparator<HotTaskBen>() {
            public int compare(HotTaskBen p1, HotTaskBen p2) {
                //按pay降序排列
                if (Float.parseFloat(p1.getPay()) > Float.parseFloat(p2.getPay())) {
                    return -1;
                } else if (Float.parseFloat(p1.getPay()) == Float.parseFloat(p2.getPay())) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Loads the hot-offer list, then fills the single featured row or hides it when the list is
     * empty or the request fails.
     */
    public void initHotTaskData() {
        OkGo.<String>get(hotTaskUrl(getActivity()))//
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(TAG)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // The body is cut before it is parsed: the first five characters and the
                        // last two are dropped, and the rest must be a JSON array.
                        String result = s.substring(5);
                        result = result.substring(0, result.length() - 2);
                        ArrayList<HotTaskBen> arrayList = jsonToArrayList(result, HotTaskBen.class);
                        sortByPay(arrayList);
                        // Sorting an empty list is harmless, and the row is hidden before any
                        // index is drawn.
                        if (arrayList.isEmpty()) {
                            rl_hot_task_first.setVisibility(View.GONE);
                            return;
                        }
                       //只更新第一个任务
                        rl_hot_task_first.setVisibility(View.VISIBLE);
                        // Picks a slot from 0 to 9 and falls back to the top-paid offer when the
                        // list is too short. For example, with 4 offers and a draw of 7, index
                        // becomes 0.
                        int index=new Random().nextInt(10);
                        if(arrayList.size()<=index){
                            index=0;

                        }
                        final HotTaskBen hotTaskBen=arrayList.get(index);
                        Glide.with(getActivity()).load(hotTaskBen.getIcon())
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .fitCenter()
                                .into(iv_icon_task);
                        tv_task_desc.setText(hotTaskBen.getName());
                        // The shown points come from pay times 13000 times 0.3, truncated. For
                        // example, a pay of "1.5" gives 5850.0, which is shown as 5850.
                        double point = (Double.parseDouble(hotTaskBen.getPay()) * 13000) * 0.3;
                        int poin = (int) point;
                        tv_price.setText("" + poin);

                        rl_hot_task_first.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                 String hoturl=hotTaskBen.getClickUrl();
                                // The offer's click URL carries a {uid} placeholder that is
                                // replaced with the stored UID before a browser intent opens it.
                                String url = hoturl.replace("{uid}", PreferenceUtils.getString("UID",""));
                                // Any failure to start the view intent, such as having no handler
                                // for the URI, is caught and ignored.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (Exception e) {
                                }
                            }
                        });



                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                        rl_hot_task_first.setVisibility(View.GONE);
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

    }

    /**
     * Parses the array into JsonObjects first and then maps each object to clazz. This keeps the
     * element type at runtime despite generic erasure. An empty array gives an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Cancels every request tagged with this fragment, so pending index and hot-offer
        // callbacks do not run after the fragment is hidden.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Plays the reward effect: it scrolls to the top, flies six coins from the anchor images
     * toward the balance, and sets the ticker to the new coin value.
     */
    public void animcoin(){
        ((MainActivity)getActivity()).getHandler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        addGoodsToCart(iv_anim5);
        addGoodsToCart(iv_anim);
        addGoodsToCart(iv_anim4);

        addGoodsToCart(iv_anim2);
        addGoodsToCart(iv_anim1);
        addGoodsToCart(iv_anim3);
        userCoin.setText(""+coin);

    }

    @Override
    public void lazyLoad() {
        Log.i(TAG, "lazyLoad");
        // Loads only when views are bound and the fragment is visible. isPrepared is also false
        // while an index request is running, so overlapping loads are dropped.
        if (!isPrepared || !isVisible) {

            return;
        }
        Log.i(TAG, "lazyLoad________________");
        getIndexData(false);

    }

    /**
     * Fetches the user's index data. When isanim is true, the coin animation plays after the
     * balance updates.
     */
    public void getIndexData(final Boolean isanim) {
        Log.i(TAG, "getIndexData-----=============");
        OkGo.<String>get(Config.LoginIndex)//
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey("IndexFragment")
                .params("uid", PreferenceUtils.getString("UID", ""))
                .params("lang", countryNum + "")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        Log.i(TAG, "getIndexData===================");
                        Gson gson = new Gson();
                        // The parsed bean replaces result. The balance goes to the ticker and to
                        // MainActivity.setCoinCount.
                        result = gson.fromJson(s, indexBean.class);
                        coin = result.getCoin();

                        userCoin.setText(coin + "");
                        ((MainActivity) getActivity()).setCoinCount(coin);
                        // Only the exact string "false" shows the hint; any other value, including
                        // null, hides it.
                        if ("false".equals(result.getCash_user_signin())) {
                            //未签到 显示Hot
                            tv_new_tips.setVisibility(View.VISIBLE);
                        } else {

                            tv_new_tips.setVisibility(View.GONE);
                        }
                        loadView.DissmissLoadView();
                        // The invite code and PUID from the response are saved to preferences for
                        // use elsewhere.
                        PreferenceUtils.put("inviteCode", result.getInvitecode());
                        PreferenceUtils.put("PUID", result.getPuid());

                        if(isanim){
                            animcoin();
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadView.ShowLoadError();
                        Log.i(TAG, "onError");
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        Log.i(TAG, "onBefore");
                        // Clearing isPrepared makes lazyLoad ignore calls until onAfter sets it
                        // back.
                        isPrepared = false;
                        // The full loading overlay appears only before any data exists. Later
                        // refreshes keep the old content on screen.
                        if (result == null && loadView != null) {
                            loadView.ShowLoadView();
                        }
                    }


                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        Log.i(TAG, "onAfter");
                        // onAfter runs after success and after error alike, so lazyLoad is never
                        // left blocked.
                        isPrepared = true;
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.i(TAG, "onCacheSuccess"+s);
                        // The first cached body is handled like a network success, with a null
                        // Response. Later cache hits are ignored because the flag stays set.
                        if(!isInitCache){
                            onSuccess(s, call, null);
                            isInitCache=true;
                        }

                    }
                });

    }


    @Override
    public void CancleLoad() {
        // Cancels the same tag as onInvisible and onDestroyView, covering both requests.
        OkGo.getInstance().cancelTag(this);
        Log.d(TAG, "cancel-----Index");
    }

    @Override
    public void onPause() {
        // After the base pause, the pause is passed on to the host activity's SdkOnpause.
        super.onPause();
        Log.i(TAG, "onPause");
       ((MainActivity)getActivity()).SdkOnpause();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
        // Once the view is gone, callbacks would touch destroyed views, so the tagged requests are
        // cancelled here.
        OkGo.getInstance().cancelTag(this);

    }

    @Override
    public void onClick(View view) {
        // The click handler dispatches on the view id. Each task row either starts a screen or
        // calls an ad method on the host activity.
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.tv_poin_count://金币
                Intent intent = new Intent(getActivity(), CoinDetialActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_vungle_video:
                activity.showVungleVideo();
                break;
            case R.id.rl_adcolony_video:
                activity.AdcolonyV4vcPlay();
                break;
            case R.id.rl_newmobile_task://新人任务
                Intent intent1 = new Intent(getActivity(), NewbieTaskActivity.class);
                Bundle bundle = new Bundle();
                // result may still be null if no index response has arrived yet, and it is passed
                // as is.
                bundle.putSerializable("IndexBen", result);
                intent1.putExtras(bundle);
                startActivity(intent1);

                break;
            case R.id.rl_luck_task:
                Intent intent3 = new Intent(getActivity(), WheelActivity.class);
                 // Request code 102 is used for the wheel. onActivityResult reloads when that
                 // screen returns result code 102.
                 startActivityForResult(intent3,102);
                break;
            case R.id.rl_freemoney_task://免费赚钱
                Intent intent2 = new Intent(getActivity(), SginInActivity.class);
                // The current sign-in state is sent along, or null before the first load. The
                // sign-in screen reports back through result code 101.
                String state = result == null ? null : result.getCash_user_signin();
                intent2.putExtra("SginState", state);

                startActivityForResult(intent2,101);
                break;
            case R.id.rl_hot_task: //热门任务
                Intent intent4 = new Intent(activity, HotTaskActivity.class);
                startActivity(intent4);
                break;

            case R.id.rl_prized_task://免费拿奖
                Intent intent5 = new Intent(activity, WebActivity.class);
                intent5.putExtra("WEB_URL", "https://www.facebook.com/example-page/");
                startActivity(intent5);
                break;
            case R.id.rl_liakF_task://点赞
                Intent intent6 = new Intent(activity, WebActivity.class);
                intent6.putExtra("WEB_URL", "https://www.facebook.com/example-page/");
                intent6.putExtra("Optins", "facebook");
                startActivity(intent6);
                break;
            case R.id.rl_sdk_task://展开/收起SDK任务列表
                // Hides the footer when it is shown; otherwise it shows the footer and scrolls to
                // the bottom.
                if(footIsVisible){

                    footerView.setVisibility(View.GONE);

                }else {
                    // The scroll is posted so that it runs after the newly visible footer has been
                    // laid out; otherwise the scroll range would not include it.
                    footerView.setVisibility(View.VISIBLE);
                    ((MainActivity)getActivity()).getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                // Flipped after either branch, so the flag matches the footer's new visibility.
                footIsVisible=!footIsVisible;
                break;
            case R.id.rl_fyber:
                requestOrshowFyrberOffer();
                break;
            case R.id.rl_adxmi_offer:
                // Opens the adxmi offer wall, using the user id set in onActivityCreated.
                OffersManager.getInstance(getActivity()).showOffersWall();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the Fyber session is started with the stored UID and security token,
        // and then both the offer wall and a rewarded video are requested.
        Fyber.with(Config.FyberAPP_ID, getActivity()).withUserId(PreferenceUtils.getString("UID", "")).withSecurityToken(Config.Fyber_SECURITY_TOKEN).start();
        // Both requests share requestCallback and write the same offerWallIntent, so the last
        // reply decides what the Fyber row opens.
        OfferWallRequester.create(requestCallback).request(getActivity());
        RewardedVideoRequester.create(requestCallback).request(getActivity());
    }

    /**
     * Flies one temporary 100x100 coin image from the centre of the given view to the balance
     * anchor tag_anim, then removes it from rlbase_index.
     */
    private void addGoodsToCart(final ImageView goods) {
        final ImageView flyingCoin = new ImageView(getActivity());
        flyingCoin.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.goods_coin));
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        rlbase_index.addView(flyingCoin, params);
        int[] parentLocation = new int[2];
        rlbase_index.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];

        goods.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        tag_anim.getLocationInWindow(endLoc);
        // Window coordinates are converted to rlbase_index coordinates. For example, a 60-pixel
        // view at window (200, 900) inside a parent at (0, 100) starts at (230, 830).
        float startX = startLoc[0] - parentLocation[0] + goods.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goods.getHeight() / 2;
        // The target is one fifth across tag_anim and at its top edge, in the same parent
        // coordinates.
        float toX = endLoc[0] - parentLocation[0] + tag_anim.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the coin leaves level and
        // then curves toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animator runs over the path's length rather than 0 to 1, so each value is a distance
        // that can be passed straight to getPosTan.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Every coin writes into the shared mCurrentPosition buffer. Each listener reads
                // it right after writing, on the same thread, so concurrent coins do not mix
                // positions.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                flyingCoin.setTranslationX(mCurrentPosition[0]);
                flyingCoin.setTranslationY(mCurrentPosition[1]);

            }
        });
        valueAnimator.start();
        // The fade lasts 800 ms, but the view is removed when the 600 ms path ends, so the coin
        // disappears before it is fully faded.
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(800);
        flyingCoin.startAnimation(alphaAnim);
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view on end keeps rlbase_index from collecting finished coins after
                // repeated animations.
                rlbase_index.removeView(flyingCoin);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * This is a reusable point buffer that getPosTan fills during every coin animation.
     */
    private float[] mCurrentPosition = new float[2];

    String testurl = "https://cdn.thumbs.glispa.com/QRUns7O34PgaPcGKlFmnmlBKUiE=/128x128/smart/cdn.nas.glispa.com/android_app/com.diandian.valiantforce/default/icon.png";

    //------------------OFFER--------------

    Intent offerWallIntent = null;

    /**
     * The shared Fyber callback stores an available ad intent or clears it on no-fill or error.
     */
    RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onAdAvailable(Intent intent) {
            // The intent may be either an offer wall or a rewarded video. requestOrshowFyrberOffer
            // tells them apart with AdFormat.fromIntent.
            offerWallIntent = intent;
            Log.d(TAG, "Offers are available");
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            offerWallIntent = null;
            Log.d(TAG, "No ad available");
        }

        @Override
        public void onRequestError(RequestError requestError) {
            offerWallIntent = null;
            Log.d(TAG, "Something went wrong with the request: " + requestError.getDescription());
        }

    };

    /**
     * Shows the cached Fyber offer wall if one is ready; otherwise it shows the wurenwu toast and
     * requests again, so a later tap can open it.
     */
    public void requestOrshowFyrberOffer() {
        if (offerWallIntent != null) {
            AdFormat adFormat = AdFormat.fromIntent(offerWallIntent);
            // A cached rewarded-video intent is not launched here; it only shows the same toast.
            switch (adFormat) {
                case OFFER_WALL:
                    startActivity(offerWallIntent);
                    break;
                case REWARDED_VIDEO:
                    Toast.makeText(getActivity(),getString(R.string.wurenwu),Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
            // performRequest completes asynchronously, so this tap only shows the toast, and the
            // wall opens on a later tap once onAdAvailable has stored the intent.
            Toast.makeText(getActivity(),getString(R.string.wurenwu),Toast.LENGTH_LONG).show();
            performRequest();
        }
    }


    /**
     * Requests only the offer wall again, adding the stored UID as the UserID parameter, with null
     * if none is saved.
     */
    protected void performRequest() {
        OfferWallRequester.create(requestCallback)
                .addParameter("UserID",PreferenceUtils.getString("UID",null))

                .request(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch depends on the result code, not the request code. Code 101 carries the new
        // sign-in state in the data extras.
        if(resultCode==101){//签到回来
            Bundle extra=data.getExtras();
            // A missing SginState extra counts as "false", which shows the hint.
            String state=  extra.getString("SginState","false");
            if (result != null) {
                result.setCash_user_signin(state);
            }
            if ("false".equals(state)) {
                //未签到 显示Hot
                tv_new_tips.setVisibility(View.VISIBLE);
            } else {

                tv_new_tips.setVisibility(View.GONE);
            }
            // The reload goes through lazyLoad, so it is skipped if the fragment is not visible or
            // a load is already running.
            lazyLoad();
        }else if(resultCode==102){
            // The wheel's result code 102 just triggers a reload, which picks up any balance
            // change.
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"onDestroy");
    }
}
