/*
 * Shows the user's invited-friends screen. It fetches invite data for the stored UID, fills a
 * twelve-slot grid of friend heads and a grid of newly joined friends, and opens share,
 * contribution and greeting dialogs. Control runs from finishCreateView to lazyLoad, then through
 * the network callback to SetUpInviteView, which builds the adapters and click handlers.
 * isPrepared and isVisible gate lazyLoad, and isPrepared is cleared while a request is in flight
 * so requests don't overlap. Requests are tagged with this fragment so that onInvisible,
 * CancleLoad and onDestroyView can cancel them.
 */
package com.Quamedex.cashify.Home.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Adapter.FriendList2Adapter;
import com.Quamedex.cashify.Adapter.FriendListAdapter;
import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.UserFriendBean;
import com.Quamedex.cashify.Home.ActivityTask.CoinDetialActivity;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.Md5Utils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.FriendContirbuteDailog;
import com.Quamedex.cashify.Weight.LoadView;
import com.Quamedex.cashify.Weight.MyGreenmanDailog;
import com.Quamedex.cashify.Weight.ShareDailog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FriendFragment extends BaseFragment implements View.OnClickListener {
    String TAG = "FriendFragment";
    /**
     * Last parsed response. Once it is non-null, onBefore skips the full loading view on later
     * refreshes, so old data stays on screen.
     */
    UserFriendBean userBen;
    TextView tv_frcounts, tv_total;
    TextView tv_invite;
    ImageView iv_top_coin_count;
    GridView gridview_newfriend;
    GridView gridView;
    LinearLayout lldesc;
    LoadView loadView;
    /**
     * Ensures a cached response is rendered at most once, before the network result replaces it.
     */
    private boolean isInitCache = false;
    /**
     * Placeholder heads for empty slots. There are twelve entries to match the grid's twelve
     * slots, which SetUpInviteView relies on when slicing.
     */
    int[] headA;
    /**
     * Heads for filled slots. The first childenum entries go into the main grid; the whole array
     * goes to the new-friend adapter and the contribution dialog.
     */
    int[] headB;
    /**
     * Stays true until the greeting dialog has been shown once by this fragment instance.
     */
    boolean greenflag = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated");


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initState(true);
        Log.i(TAG, "finishCreateView");
        // Must be set before the lazyLoad call below, or the first load returns early.
        isPrepared = true;
        headA = new int[]{R.mipmap.head_q1, R.mipmap.head_q2, R.mipmap.head_q3,
                R.mipmap.head_q4, R.mipmap.head_q5,
                R.mipmap.head_q6, R.mipmap.head_q7, R.mipmap.head_q8,
                R.mipmap.head_q9, R.mipmap.head_q10, R.mipmap.head_q1,
                R.mipmap.head_q2

        };

        headB = new int[]{R.mipmap.head_a, R.mipmap.head_b,
                R.mipmap.head_c, R.mipmap.head_d,
                R.mipmap.head_e, R.mipmap.head_zz, R.mipmap.head_ww,
                R.mipmap.head_ll, R.mipmap.head_nn, R.mipmap.head_f,R.mipmap.head_f,R.mipmap.head_f};

        gridview_newfriend = $(R.id.gridview_newfriend);
        lldesc = $(R.id.ll_desc);
        tv_frcounts=$(R.id.my_tv_frcounts);
        tv_total = $(R.id.tv_total);
        gridView = $(R.id.gridview);
        tv_invite = $(R.id.tv_invite);
        tv_invite = $(R.id.tv_invite);
        iv_top_coin_count = $(R.id.iv_top_coin_count);
        tv_invite.setOnClickListener(this);
        iv_top_coin_count.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        loadView = $(R.id.loadView);
        // Retry goes through the same visibility and in-flight gate as a normal load.
        loadView.setOnRetayListen(new LoadView.RetryConnListener() {

            @Override
            public void OnRetryconn() {
                lazyLoad();
            }
        });
        lazyLoad();

    }

    @Override
    public void lazyLoad() {
        // Skips loading when views are not yet bound, when the fragment is hidden, or while a
        // previous request has cleared isPrepared.
        if (!isPrepared || !isVisible) {
            return;
        }
        // The uid is sent together with its MD5 digest as cashifyKey.
        String cashifyKey = Md5Utils.md5Encrypt(PreferenceUtils.getString("UID", ""));
        OkGo.get(Config.UserInviteFriend)
                .cacheMode(CacheMode.NO_CACHE)//走网络只请求一次（不缓存）
                .cacheKey(TAG)//缓存的Key值
                .params("uid", PreferenceUtils.getString("UID", ""))
                .params("cashifyKey", cashifyKey)
                .tag(this)//取消队列用的
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // Replaces the previous response, so the grid click handler always reads
                        // the latest data.
                        userBen = gson.fromJson(s, UserFriendBean.class);
                        SetUpInviteView(userBen);
                        loadView.DissmissLoadView();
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
                        // Blocks re-entry from retry or a visibility change until onAfter runs.
                        isPrepared = false;
                        if (userBen == null) {
                            loadView.ShowLoadView();
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        Log.i(TAG, "onAfter");
                        // Reopens the gate after either outcome, so a later retry or visibility
                        // change can load again.
                        isPrepared = true;
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        if (!isInitCache) {
                            // Routes the cached body through the normal success path with a null
                            // response, which onSuccess does not read.
                            onSuccess(s, call, null);
                            Log.i(TAG, "onCacheSuccess" + s);
                            isInitCache = true;
                        }

                    }
                });
    }

    public void SetUpInviteView(UserFriendBean userBen) {
        int childenum = userBen.getchildNum();
        // Only one popup per load: the greeting for a user with no friends (first time only),
        // otherwise the contribution summary when pop data exists.
        if (childenum == 0&&greenflag) {
            showGreenman();
        }
        else if (userBen.getPopdatas() != null&&userBen.getPopdatas().size()>0) {
            showFcontibuteDailog(userBen, 0,0,0);
        }

        // The new-friend grid and count line appear only above twelve friends. For example, 15
        // friends gives the text tv_total_fr1 + "15," + tv_total_fr2 + "12" + tv_total_fr3.
        if (childenum <= 12) {
            gridview_newfriend.setVisibility(View.INVISIBLE);
            lldesc.setVisibility(View.INVISIBLE);
            tv_frcounts.setVisibility(View.INVISIBLE);
        } else {
            gridview_newfriend.setVisibility(View.VISIBLE);
            lldesc.setVisibility(View.VISIBLE);
            tv_frcounts.setVisibility(View.VISIBLE);
            String invitedLabel= this.getApplicationContext().getResources().getString(R.string.tv_total_fr1);
            String shownUpToLabel= this.getApplicationContext().getResources().getString(R.string.tv_total_fr2);
            String friendsLabel= this.getApplicationContext().getResources().getString(R.string.tv_total_fr3);
            tv_frcounts.setText(invitedLabel+ userBen.getchildNum()+","+shownUpToLabel+12+friendsLabel);
        }
        // Takes the coin total from the host activity, which must be a MainActivity for this cast.
        tv_total.setText(""+ ((MainActivity) getActivity()).getCoinCount());
        // Clamps the count so the slicing below stays within the twelve-element head arrays.
        if (childenum >= 12) {
            childenum = 12;
        }

        // Slots for existing friends use friend heads, the rest keep placeholder heads
        int[] newheadA = Arrays.copyOfRange(headA, childenum, headA.length);
        // With 3 friends this takes headB[0..2] and headA[3..11], giving twelve icons with friends
        // first. With 0 friends all are placeholders; with 12 or more, all are friend heads.
        int[] newheadB = Arrays.copyOfRange(headB, 0, childenum);

        int[] headIcon =new int[newheadB.length + newheadA.length];
        System.arraycopy(newheadB, 0, headIcon, 0, newheadB.length);
        System.arraycopy(newheadA, 0, headIcon, newheadB.length, newheadA.length);
        // The adapter receives the clamped count, not the raw friend number.
        gridView.setAdapter(new FriendListAdapter(getActivity(), headIcon, childenum, userBen.getchildList()));
        List<String> newchildlist= userBen.getnewChild();
        gridview_newfriend.setAdapter(new FriendList2Adapter(getActivity(), headB, newchildlist));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an empty slot (position at or beyond the friend count) opens sharing. A
                // tap on a filled slot opens that friend's contribution, with mastercoin cast to
                // int, which drops any fraction.
                if (userBen.getchildNum()==0) {
                    ShowShareDailog();
                } else {
                    if (userBen.getchildNum() <= position) {
                        ShowShareDailog();
                    } else {
                        try {
                            int point = (int) userBen.getchildList().get(position).getmastercoin();
                            showFcontibuteDailog(userBen, 1,point,position);
                        } catch (Exception e) {
                        }

                    }
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
        // Cancels tagged requests so no callback touches views after they are destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_invite:
                Log.i(TAG, "tv_invite");
                ShowShareDailog();
                break;

            // Both the total text and the coin icon open the same coin detail screen.
            case R.id.tv_total:
                Log.i(TAG, "rl_top");
                Intent intent2 = new Intent(getActivity(), CoinDetialActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_top_coin_count:
                Log.i(TAG, "rl_top");
                Intent intent = new Intent(getActivity(), CoinDetialActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showFcontibuteDailog(UserFriendBean userBen, int flag, int point,int posation) {
        // Flag 0 shows the summed totalcoin of all pop entries; for example, entries of 5 and 7
        // give 12. Flag 1 shows the given friend's point value. Any other flag shows nothing.
        if (flag == 0) {

            int x = userBen.getPopdatas().size();
            int total = 0;
            for (int i = 0; i < x; i++) {
                UserFriendBean.popDatas popda = userBen.getPopdatas().get(i);
                total += popda.getTotalcoin();
            }
            FriendContirbuteDailog contributeDialog = new FriendContirbuteDailog(getActivity(), userBen, headB,total,flag,posation);
            contributeDialog.show();
        } else if (flag == 1) {
            FriendContirbuteDailog contributeDialog = new FriendContirbuteDailog(getActivity(), userBen, headB,point,flag,posation);
            contributeDialog.show();
        }

    }

    private void ShowShareDailog() {
        // List positions map to actions below: 0 Facebook, 1 SMS, 2 Email.
        String[] shareItems = new String[]{"Facebook", "SMS", "Email"};
        String key= this.getApplicationContext().getResources().getString(R.string.keycode);
        // The invite code from preferences is shown in the title and placed in brackets inside the
        // email and SMS texts.
        String keycode = PreferenceUtils.getString("inviteCode", "");
        ShareDailog sharedialog = new ShareDailog(getActivity(), shareItems, null, "cancell");
        sharedialog.title(key+ keycode);
        sharedialog.titleBgColor(Color.parseColor("#fd2450"));
        sharedialog.titleTextColor(Color.parseColor("#ffffff"));
        sharedialog.itemTextColor(Color.parseColor("#fd2450"));
        sharedialog.isTitleShow(true)
                .show();
        // Resources are read here as finals because the anonymous listener below needs them.
        final String title=this.getApplicationContext().getResources().getString(R.string.emailzhuci);
        final String content= this.getApplicationContext().getResources().getString(R.string.emailcontent);
        final String content2= this.getApplicationContext().getResources().getString(R.string.emailcontent2);
        final String select= this.getApplicationContext().getResources().getString(R.string.selectapp);
        final String smscontent= this.getApplicationContext().getResources().getString(R.string.smscontent);
        final String smscontent2= this.getApplicationContext().getResources().getString(R.string.smscontent2);

        sharedialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Email goes through a chooser with request code 1001, so the user picks the mail
                // app.
                if (position == 2) {
                    Intent email = new Intent(android.content.Intent.ACTION_SEND);
                    // 设置邮件格式
                    email.setType("plain/text");
                    email.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            title);

                    email.putExtra(android.content.Intent.EXTRA_TEXT, content + " [" + keycode + "] " + content2);

                    // 调用系统的邮件系统
                    startActivityForResult(Intent.createChooser(email, select),
                            1001);
                }
                if (position == 1) {

                    // The smsto URI has no number, so the user picks the recipient in the SMS app.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body",smscontent+ " [" + keycode + "] " + smscontent2);
                    startActivity(intent);
                }
                if (position == 0) {
                    MainActivity activity = (MainActivity) getActivity();
                    // Facebook sharing is delegated to MainActivity with the invite code.
                    activity.showFacebookshare(keycode);
                }
                // The dialog closes after any item, including one that matches none of the
                // positions above.
                sharedialog.dismiss();
            }
        });
    }

    @Override
    public void CancleLoad() {
        OkGo.getInstance().cancelTag(this);
        Log.d(TAG,"cancel-----Friend");
    }

    public void showGreenman() {
        // After the greeting is dismissed, the share dialog opens, leading a friendless user
        // straight into inviting.
        if (greenflag) {
            MyGreenmanDailog myGreenmanDailog = new MyGreenmanDailog(getActivity());
            myGreenmanDailog.showGreenMan();
            myGreenmanDailog.setOngreenMandissmiss(new MyGreenmanDailog.OngreenMandissmiss() {
                @Override
                public void Ondissmiss() {
                    ShowShareDailog();
                }
            });
            // Cleared as soon as the dialog is shown, not on dismissal, so a reload during display
            // cannot show a second greeting.
            greenflag = false;
        }

    }

    @Override
    public void onInvisible() {
        // Cancelling here also stops onAfter from running for that request, so isPrepared may stay
        // false until something else resets it.
        OkGo.getInstance().cancelTag(this);//在上面的每一个Fragment取消自己的请求
        Log.i(TAG, "onInvisible");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }
}
