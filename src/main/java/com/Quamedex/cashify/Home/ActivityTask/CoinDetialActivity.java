/*
 * Loads the coin history once, on creation, and lists it. onCreate sets up the status bar, then
 * wires the views and the adapter around datalist, then starts the request. The adapter reads the
 * same list the callback refills, so clear, addAll and notify are all it takes to update the
 * screen. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Quamedex.cashify.Adapter.CoinDetialAdapter;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.UserCoinDetail;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.Md5Utils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's coin history: each entry's title, date and coins.
 */
public class CoinDetialActivity extends Activity {
    String TAG = "CoinDetialActivity";
    RelativeLayout ll_top;
    ImageView iv_back;
    ListView lv_coin_detial;
    /**
     * Shared with the adapter. Replace its contents, not the reference, or the adapter keeps
     * showing the old list.
     */
    ArrayList<UserCoinDetail.Allcoin> datalist = new ArrayList<>();
    CoinDetialAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detial);
        initState();
        // Must run before initData, because the request's callback uses adapter.
        initView();
        initData();
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }

    public void initView() {
        ll_top = findViewById(R.id.ll_top);
        iv_back = findViewById(R.id.iv_back);
        lv_coin_detial = findViewById(R.id.lv_coin_detial);
        adapter = new CoinDetialAdapter(this, datalist);
        lv_coin_detial.setAdapter(adapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap anywhere on the top bar closes the screen, not only a tap on the back icon.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        // When no uid is stored, an empty string is sent. cashifyKey is the MD5 of the same uid
        // string.
        String uid = PreferenceUtils.getString("UID", "");
        OkGo.<String>get(Config.UserCoinDetail)
                .cacheMode(CacheMode.NO_CACHE)
                .params("uid", uid)
                .params("cashifyKey", Md5Utils.md5Encrypt(uid))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // Gson throws on malformed JSON, and a missing allcoin makes addAll throw.
                        UserCoinDetail result = new Gson().fromJson(s, UserCoinDetail.class);
                        datalist.clear();
                        datalist.addAll(result.getAllcoin());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by this tag keeps a late callback from touching the views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
