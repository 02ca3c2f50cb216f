/*
 * Runs a prize wheel screen. On creation it fetches the user's wheel data keyed by the stored UID,
 * shows the coin balance, feeds recent wins into a scrolling marquee and lists the user's own
 * prizes. A spin goes through sheak and roate. roate turns the wheel only once setState has set
 * isgetdataOK and no earlier spin is still running, and it clears that flag at the end, so every
 * spin needs a new setState. initnumber yields a prize and stop angle pair that matches the angles
 * roate maps to results, while reset loops the light frame animations until onDestroy clears
 * isRuing.
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.PersonJL;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.wheel.NoticeMF;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.AnimUtils;
import com.Quamedex.cashify.Utils.Md5Utils;
import com.Quamedex.cashify.Utils.MyAnimationDrawable;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StatusBarCompat;
import com.Quamedex.cashify.Weight.InnerListView;
import com.Quamedex.cashify.Weight.MyDailogTips;
import com.Quamedex.cashify.Weight.MywinnerDailog;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class WheelActivity extends Activity {
    public ImageView ivscanner;
    public ImageView ll_sockerbg;

    public LinearLayout ll_baselist;
    public TextView tv_socker2;
    public ScrollView scrollView;
    public InnerListView list_view;
    public LinearLayout ll_loading;
    private MarqueeView marqueeView1;
    public ImageView iv_roundlight, comeon;
    Dialog Trandialog;

    /**
     * Set by setState and cleared when a spin ends. While it is true, roate may spin and the back
     * key does not finish the activity.
     */
    public boolean isgetdataOK = false;
    public String TAG = "WheelActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        initState();
        // initdata runs before initView. This works because the response callback is delivered
        // after onCreate returns, and by then initView has found the views the callback writes to.
        initdata();
        initView();
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }

    //加载滚动数据
    public void Statrwork(PersonJL personJL) {
        // Each consume entry becomes a line of the form "A get B" from its nick and prize name.
        // The marquee is wired up only when at least one line exists, so an empty list leaves it
        // blank.
        List<PersonJL.ConsumeList> ConsumeList = personJL.getConsumeList();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < ConsumeList.size(); i++) {
            PersonJL.ConsumeList consume = ConsumeList.get(i);
            String nick = consume.getNick();
            String prize = consume.getPrize_name();
            String content = nick + " get " + prize;
            datas.add(content);
        }
        if (datas.size() > 0) {
            MarqueeFactory<TextView, String> marqueeFactory1 = new NoticeMF(WheelActivity.this);
            marqueeView1.setMarqueeFactory(marqueeFactory1);
            marqueeView1.startFlipping();
            marqueeFactory1.setData(datas);
        }

        // An empty user prize list hides the whole section. Otherwise the list gets the adapter,
        // scrollView as its parent scroll view and a maximum height of 400.
        List<PersonJL.UserList> userList = personJL.getUserList();
        if (userList.size() <= 0) {
            ll_baselist.setVisibility(View.GONE);
        } else {
            list_view.setAdapter(new myAdapter(userList));
            list_view.setParentScrollView(scrollView);
            list_view.setMaxHeight(400);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flipping pauses while the activity is not visible and starts again in onStart.
        marqueeView1.stopFlipping();
    }

    @Override
    protected void onStart() {
        super.onStart();
        marqueeView1.startFlipping();
    }

    //获取数据
    public void initdata() {
        // Both parameters come from the stored UID: uid is sent as stored and cashifyKey is its
        // MD5 digest.
        Map<String, String> map = new HashMap<>();
        map.put("uid", PreferenceUtils.getString("UID", ""));
        map.put("cashifyKey", Md5Utils.md5Encrypt(PreferenceUtils.getString("UID", "")));//uid的md5
        OkGo.<String>get(Config.MyWheelDataline).cacheMode(CacheMode.NO_CACHE).cacheKey(TAG).params(map).tag(this).execute(new StringCallback() {
                                                                                                                                 @Override
                                                                                                                                 public void onSuccess(String s, Call call, Response response) {

                                                                                                                                     Log.i(TAG, "onSuccess" + s);
                                                                                                                                     Gson gson = new Gson();
                                                                                                                                     // Gson maps the whole body onto PersonJL. The coin
                                                                                                                                     // text is set here, and Statrwork then fills the
                                                                                                                                     // marquee and prize list from the same object.
                                                                                                                                     PersonJL personJL = gson.fromJson(s, PersonJL.class);
                                                                                                                                     tv_socker2.setText(personJL.getUserCoin().getCoin() + "");

                                                                                                                                     if (personJL.getConsumeList().size() > 1) {
                                                                                                                                         Log.i(TAG, personJL.getConsumeList().get(1).getNick() + "===============================");
                                                                                                                                     }
                                                                                                                                     Statrwork(personJL);

                                                                                                                                 }

                                                                                                                                 @Override
                                                                                                                                 public void onError(Call call, Response response, Exception e) {
                                                                                                                                     super.onError(call, response, e);
                                                                                                                                     Log.i(TAG, "onError");
                                                                                                                                     // A failed request only shows the load toast; the
                                                                                                                                     // coin text, marquee and list keep their layout
                                                                                                                                     // defaults.
                                                                                                                                     Toast.makeText(WheelActivity.this, getString(R.string.wheel_load), Toast.LENGTH_SHORT).show();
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

                                                                                                                                 @Override
                                                                                                                                 public void onCacheSuccess(String s, Call call) {
                                                                                                                                     super.onCacheSuccess(s, call);
                                                                                                                                     Log.i(TAG, "onCacheSuccess" + s);
                                                                                                                                 }

                                                                                                                             }
        );

    }

    /**
     * socker and downDrag hold the prize amount and stop angle picked by initnumber. isend is true
     * whenever no spin animation is running.
     */
    int socker = 0;
    int downDrag;
    boolean isend = true;

    public void initnumber() {
        Random random = new Random();
        // nextInt(9) gives 0 to 8, and the first matching branch wins. 5, 6 or 7 gives 0 at 90
        // degrees, 1 or 3 gives 0 at 270, 4 gives 500 at 0, and 2 or 0 gives 5 at 315. Only 8
        // reaches the last branch, which draws again and gives 1000 at 180 when the second draw is
        // 2, otherwise 0 at 90.
        int draw = random.nextInt(9);
        if (draw == 5 || draw == 6 || draw == 7) {
            socker = 0;
            downDrag = 90;
        } else if (draw == 1 || draw == 3 || draw == 5) {
            socker = 0;
            downDrag = 270;

        } else if (draw == 4 || draw == 9) {
            socker = 500;
            downDrag = 0;

        } else if (draw == 2 || draw == 0) {
            downDrag = 315;
            socker = 5;
        } else {
            Random random1 = new Random();
            int n = random1.nextInt(9);
            if (n == 2) {
                socker = 1000;
                downDrag = 180;

            } else {
                downDrag = 90;
                socker = 0;

            }
        }

    }

    public void initView() {
        marqueeView1 = findViewById(R.id.marqueeView1);
        //摇奖
        ivscanner = findViewById(R.id.iv_scanner);
        ivscanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the wheel only opens the tips dialog, and only while no spin is in
                // progress; it does not start a spin itself.
                if (isend == true) {
                    MyDailogTips myDailogTips = new MyDailogTips(WheelActivity.this);
                    myDailogTips.show();

                }

            }
        });

        ll_sockerbg = findViewById(R.id.ll_socker);
        iv_roundlight = findViewById(R.id.iv_Roundlight);

        scrollView = findViewById(R.id.scrollView);
        tv_socker2 = findViewById(R.id.tv_socker2);
        ll_loading = findViewById(R.id.ll_loading);
        ll_baselist = findViewById(R.id.ll_baselist);
        list_view = findViewById(R.id.list_view);//中奖信息显示
        comeon = findViewById(R.id.comeon);

        scrollView.smoothScrollTo(0, 20);

        PlayLight(ll_sockerbg, 1);//上面标语的灯动画
    }

    /**
     * The only place in this class that sets isgetdataOK, which roate requires, so it has to be
     * called before each spin.
     */
    public void setState() {
        isgetdataOK = true;
    }

    // 播放抖动动画后开始转盘
    public void sheak(int socker, int downDrag, int ucoin) {
        // Starts the shake animation on the wheel, marks the wheel pressed and passes straight on
        // to roate with the same arguments, so the spin rules in roate apply unchanged.
        Animation shake = AnimationUtils.loadAnimation(WheelActivity.this, R.anim.shake);//加载动画资源文件
        ivscanner.startAnimation(shake); //给组件播放动画效果
        ivscanner.setPressed(true);
        roate(ivscanner, downDrag, socker, ucoin);
    }

    public void PlayLight(ImageView img, int type) {
        reset(img, type);
    }

    boolean isRuing = true;

    /**
     * Type 1 picks the message light frames and any other value picks the round light frames. When
     * a playback ends, the end callback calls reset again with the same view and type while
     * isRuing is true, so the animation loops until onDestroy clears the flag.
     */
    public void reset(final ImageView imageView, final int type) {
        int frameResId;
        if (type == 1) {
            frameResId = R.drawable.frame_weel_msg;
        } else {
            frameResId = R.drawable.frame_weel_round;
        }
        MyAnimationDrawable.animateRawManuallyFromXML(frameResId, imageView, new Runnable() {
            @Override
            public void run() {
                Log.d("getCoinDailog", "start");
            }
        }, new Runnable() {
            @Override
            public void run() {
                Log.d("getCoinDailog", "end");
                if (isRuing) {
                    reset(imageView, type);
                }
            }

        });
    }


    /**
     * Start angle of the next spin. It is set to the last resting angle, so a new spin continues
     * from where the wheel stopped instead of jumping back.
     */
    int startDrag = 0;

    /**
     * Sets result code 102 with an empty intent and finishes. This is the same exit the back key
     * takes when isgetdataOK is false.
     */
    public void click(View view) {
        Intent intent = new Intent();
        setResult(102, intent);
        finish();
    }

    public void roate(View v, final int dragnumber, final int socker, final int ucoin) {

        // With isgetdataOK false, the tips dialog is shown and nothing turns. With a spin still
        // running (isend false), the call does nothing.
        if (isgetdataOK) {
            if (isend) {
                AnimUtils.anim(comeon, 1);
                Random random = new Random();
                // nextInt(15) gives 0 to 14, and values below 5 get 5 added, so a spin always
                // makes 5 to 14 full turns; draws 0 to 4 become 5 to 9.
                int turns = random.nextInt(15);
                if (turns < 5) {
                    turns = turns + 5;
                }
                // The wheel turns about its centre from startDrag to turns*360 + dragnumber + 22,
                // over turns*500 ms. Example: turns 8 and dragnumber 270 end at 2880 + 292 = 3172
                // degrees after 4000 ms. Whole turns only add multiples of 360, so the wheel rests
                // at 292 degrees.
                RotateAnimation ra = new RotateAnimation(startDrag, turns * 360 + dragnumber + 22, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setFillAfter(true);//视图保持动画结束时的状态
                ra.setDuration(turns * 500);
                ra.setFillAfter(true);
                ra.setInterpolator(new AccelerateDecelerateInterpolator());
                v.startAnimation(ra);//开始动画
                // The resting angle is kept here so onAnimationEnd can store it as the next
                // startDrag.
                final int finalDragnumber = dragnumber + 22;
                ra.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Setting isend here blocks wheel taps and further roate calls for the
                        // rest of the spin.
                        isend = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isend = true;
                        startDrag = finalDragnumber;
                        // Clearing isgetdataOK means the next spin needs a new setState.
                        isgetdataOK = false;
                        AnimUtils.anim(comeon, 2);

                        // The branch is picked by the requested angle. 90 and 270 open the dialog
                        // with type 1 and no coins, while 0 and 180 open it with type 0 and the
                        // prize amount. 315 shows a toast, and any other angle shows nothing.
                        if (dragnumber == 90 || dragnumber == 270) {
                            showTranparent(1, 0);
                        } else if (dragnumber == 0) {
                            showTranparent(0, socker);
                        } else if (dragnumber == 315) {
                            Toast.makeText(WheelActivity.this, "UP5%Rewards", Toast.LENGTH_SHORT).show();
                        } else if (dragnumber == 180) {
                            showTranparent(0, socker);
                        }
                        // The balance shows ucoin as passed in, and it is set only after the wheel
                        // stops.
                        tv_socker2.setText(ucoin + "");

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {


                    }
                });
            }


        } else {
            MyDailogTips myDailogTips = new MyDailogTips(this);
            myDailogTips.show();
        }
    }

    /**
     * Opens the winner dialog with the type and coin as given; roate passes type 1 with 0 coins,
     * or type 0 with the prize amount.
     */
    public void showTranparent(final int type, int coin) {
        MywinnerDailog mywinnerDailog = new MywinnerDailog(WheelActivity.this, type, coin);
        mywinnerDailog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRuing = false;
        // Clearing isRuing ends the light loop after its current cycle. cancelTag drops the
        // requests tagged with this activity, so their callbacks don't write to a destroyed
        // screen.
        OkGo.getInstance().cancelTag(this);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet;
        int iAction = event.getKeyCode();
        // While isgetdataOK is true, back returns false without finishing. Otherwise result 102 is
        // set and the activity finishes, then control falls through to default so super still
        // handles the key.
        switch (iAction) {
            case KeyEvent.KEYCODE_BACK:
                if (isgetdataOK) {
                    bRet = false;
                    break;
                }

                Intent intent = new Intent();
                setResult(102, intent);
                finish();
                // 继续交给默认处理
            default:
                bRet = super.onKeyDown(keyCode, event);
                break;
        }
        return bRet;
    }


    /**
     * Adapts the user's prize list. Only getCount and getView carry data: getItem returns null and
     * every id is 0, so callers can't look up rows by item or id.
     */
    public class myAdapter extends BaseAdapter {
        List<PersonJL.UserList> list;
        String sentText;

        public myAdapter(List<PersonJL.UserList> userList) {
            this.list = userList;
            sentText = "Sent";
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and every text is set again below, so no stale
            // values from an earlier position remain.
            if (convertView == null) {
                convertView = View.inflate(WheelActivity.this, R.layout.item_list_jiangpin, null);
            }
            TextView tv_total = convertView.findViewById(R.id.tv_total);//奖品名称
            TextView tv_desc1 = convertView.findViewById(R.id.tv_desc1);//时间
            TextView tv_desc2 = convertView.findViewById(R.id.tv_desc2);//状态

            tv_total.setText(list.get(position).getPrize_name());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // updatetime is taken as seconds. Multiplying by 1000L does the math in long, so even
            // an int value above 2,147,483 seconds doesn't overflow when turned into milliseconds.
            String re_StrTime = sdf.format(new Date(list.get(position).getUpdatetime() * 1000L));
            tv_desc1.setText(re_StrTime);
            // Status 1 shows the Sent label; every other status, including 0, shows Not sent.
            if (list.get(position).getStatus() == 1) {
                tv_desc2.setText(sentText);
            } else {
                tv_desc2.setText("Not sent");
            }
            return convertView;
        }
    }

}
