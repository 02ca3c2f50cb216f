/*
 * The money tab, built on BaseFragment's lazy loading. finishCreateView wires the list and the
 * click, then calls lazyLoad, which acts only while the page is both created and visible. Each
 * load shows the coin count MainActivity holds and fetches the withdrawal history again. Coming
 * back from the exchange screen also fetches the server's coin count and writes it back to
 * MainActivity. Requests are tagged with the fragment and cancelled when the page is hidden or its
 * view is destroyed.
 */
package com.Quamedex.cashify.Home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Adapter.moneyHistoryAdapter;
import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.Entry.moneyHistory;
import com.Quamedex.cashify.Home.ActivityTask.Money.IDmoneyActivity;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.Md5Utils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Money tab: the user's points, the entry to the phone-credit exchange and the user's
 * withdrawal history.
 */
public class MoneyFragment extends BaseFragment implements View.OnClickListener {
    String TAG = "MoneyFragment";
    TextView tv_poin_total;
    RelativeLayout rl_id_money;
    ListView lv_money_history;
    /**
     * Shared with historyAdapter and refilled in place by getMoneyHistory.
     */
    ArrayList<moneyHistory> historyList = new ArrayList<>();
    moneyHistoryAdapter historyAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_money;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initState(true);
        Log.i(TAG, "finishCreateView");
        isPrepared = true;
        tv_poin_total = $(R.id.tv_poin_total);
        rl_id_money = $(R.id.rl_id_money);
        lv_money_history = $(R.id.lv_money_history);
        historyAdapter = new moneyHistoryAdapter(getActivity(), historyList);
        lv_money_history.setAdapter(historyAdapter);
        rl_id_money.setOnClickListener(this);
        // Covers a page that became visible before its view existed: that hint only set isVisible,
        // so the first load happens here.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Both flags are needed: a visible page without a view has no TextView to fill, and a page
        // that is created but hidden skips the fetch.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Shows MainActivity's stored count rather than the server's. The cast requires
        // MainActivity as the host.
        tv_poin_total.setText("" + ((MainActivity) getActivity()).getCoinCount());
        getMoneyHistory();
    }

    /** Back from the exchange: the points the server now holds and the new history. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result, even when the user just backs out, so the coins
        // and the history are fetched again on every return.
        getUserCoin();
        getMoneyHistory();
    }

    public void getUserCoin() {
        // The arguments must hold an int "countrynum", which is sent as lang. Without arguments,
        // getArguments() is null and this throws.
        OkGo.<String>get(Config.LoginIndex)
                .cacheMode(CacheMode.NO_CACHE)
                .params("uid", PreferenceUtils.getString("UID", ""))
                .params("lang", getArguments().getInt("countrynum") + "")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only coin is used from the index answer. MainActivity is updated first,
                        // so the next lazyLoad shows the same number.
                        int coin = new Gson().fromJson(s, indexBean.class).getCoin();
                        ((MainActivity) getActivity()).setCoinCount(coin);
                        tv_poin_total.setText("" + coin);
                    }
                });
    }

    public void getMoneyHistory() {
        String uid = PreferenceUtils.getString("UID", "");
        OkGo.<String>get(Config.moneyHistory)
                .cacheMode(CacheMode.NO_CACHE)
                .params("uid", uid)
                .params("cashifyKey", Md5Utils.md5Encrypt(uid))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // The answer is a bare JSON array, so a TypeToken carries the generic list
                        // type to Gson.
                        ArrayList<moneyHistory> list = new Gson().fromJson(s,
                                new TypeToken<ArrayList<moneyHistory>>() {
                                }.getType());
                        historyList.clear();
                        historyList.addAll(list);
                        historyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_id_money:
                // egid 1 is the phone-credit category whose items IDmoneyActivity lists.
                Intent intent = new Intent(getActivity(), IDmoneyActivity.class);
                intent.putExtra("egid", 1);
                // Request code 103 is not checked on return; any result starts the refresh in
                // onActivityResult.
                startActivityForResult(intent, 103);
                break;
        }
    }

    @Override
    public void CancleLoad() {
        // Also runs on every hide through onInvisible, even when no request is pending.
        OkGo.getInstance().cancelTag(this);
        Log.d(TAG, "cancel-----Money");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A callback arriving after this point would write to the views of a destroyed layout, so
        // requests stop together with the view.
        OkGo.getInstance().cancelTag(this);
    }
}
