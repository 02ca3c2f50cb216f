/*
 * Fetches the offer list from the address IndexFragment builds for this context, then unwraps,
 * parses and sorts it with IndexFragment's helpers and shows it. A tap fills in the offer's link
 * and hands it to whatever app handles ACTION_VIEW. The list and the adapter share dataList, which
 * the callback refills in place, and onDestroy cancels the requests tagged with this activity.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Quamedex.cashify.Adapter.HotTaskAdapter;
import com.Quamedex.cashify.Entry.HotTaskBen;
import com.Quamedex.cashify.Home.Fragment.IndexFragment;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * All hot offers of the user's country, highest pay first. A tap opens the offer's click_url
 * with the user's uid.
 */
public class HotTaskActivity extends Activity {
    String TAG = "HotTaskActivity";
    RelativeLayout ll_top;
    ImageView iv_back;
    ListView lv_hot_task;
    /**
     * The same object the adapter reads and the click handler indexes, so a tapped position
     * matches the sorted order on screen.
     */
    ArrayList<HotTaskBen> dataList = new ArrayList<>();
    HotTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_task);
        initState();
        initView();
        initHotTaskData();
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }

    public void initView() {
        ll_top = findViewById(R.id.ll_top);
        iv_back = findViewById(R.id.iv_back);
        lv_hot_task = findViewById(R.id.lv_hot_task);
        adapter = new HotTaskAdapter(this, dataList);
        lv_hot_task.setAdapter(adapter);
        lv_hot_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String hoturl = dataList.get(position).getClickUrl();
                // replace changes every "{uid}". With a stored uid of 42, "a={uid}" becomes
                // "a=42"; with no stored uid, the placeholder is simply removed.
                String url = hoturl.replace("{uid}", PreferenceUtils.getString("UID", ""));
                try {
                    // Any exception, such as having no app able to open the link, is caught and
                    // ignored, so the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same source, parsing and order as IndexFragment.initHotTaskData: the answer is wrapped in five
     * leading and two trailing characters around the JSON array.
     */
    public void initHotTaskData() {
        OkGo.<String>get(IndexFragment.hotTaskUrl(this))
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // For an answer of length 20, substring(5) leaves 15 characters and the
                        // next line keeps the first 13, which are positions 5 to 17 of the
                        // original. An answer shorter than 7 characters throws.
                        String result = s.substring(5);
                        result = result.substring(0, result.length() - 2);
                        ArrayList<HotTaskBen> arrayList = IndexFragment.jsonToArrayList(result, HotTaskBen.class);
                        // Sorted before it is copied in, so the screen never shows the unsorted
                        // order.
                        IndexFragment.sortByPay(arrayList);
                        dataList.clear();
                        dataList.addAll(arrayList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure, the old list stays.
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a late callback from updating a finished screen.
        OkGo.getInstance().cancelTag(this);
    }
}
