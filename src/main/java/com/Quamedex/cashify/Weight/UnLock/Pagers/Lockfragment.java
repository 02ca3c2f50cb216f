/*
 * Builds a lock-screen page with a clock, a date, a shimmering slide hint, the stored user points,
 * a six-cell toggle grid and a banner filled from a network list. finishCreateView reads the
 * country number, allocates LockArra, binds views and then fetches banner data. initGridData
 * rewrites LockArra from the utils helper, and LockAdapter reads that array. Clicks, the rocket
 * dialog and the Bluetooth result each push a fresh LockBean for one cell through UpdateItem.
 * Visibility changes refresh or pause the page, and destruction resets the camera light and stops
 * the shimmer.
 */
package com.Quamedex.cashify.Weight.UnLock.Pagers;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.BluetoothManager;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.MyRocketDailog;
import com.Quamedex.cashify.Weight.UnLock.Banner.BannerEntity;
import com.Quamedex.cashify.Weight.UnLock.Banner.BannerView;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockAdapter;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockBean;
import com.Quamedex.cashify.Weight.UnLock.LockPower.utils;
import com.Quamedex.cashify.Weight.UnLock.Shimmer.Shimmer;
import com.Quamedex.cashify.Weight.UnLock.Shimmer.ShimmerTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;
import okhttp3.Response;

public class Lockfragment extends BaseFragment {
    /**
     * Used both as the log tag and as the OkGo cache key.
     */
    String TAG = Lockfragment.class.getSimpleName();
    Shimmer shimmer;
    ShimmerTextView shimmer_tv;
    BannerView bannerView;
    TextView time, date, poin;
    GridView gridView;
    LockAdapter lockAdapter;
    LinearLayout ll_banner_base;
    utils powerUtils;
    /**
     * Holds six slots, one per grid cell by position: 0 volume, 1 Wi-Fi, 2 memory release, 3
     * camera, 4 Bluetooth and 5 flashlight. initGridData fills them, and LockAdapter is built on
     * this array.
     */
    LockBean[] LockArra;
    /**
     * A scratch reference reused while filling the array. The click and result handlers also read
     * the FLAG_ values through it, so initGridData must set it before any of them run.
     */
    LockBean lockBean;
    /**
     * Read from the fragment arguments. The values 404 and 525 select alternative banner queries,
     * and any other value uses the default query.
     */
    int countryNum;
    // Request code for bluetooth
    public static final int REQUEST_CODE_BLUETOOTH_ON = 10;

    @Override
    public int getLayoutResId() {
        return R.layout.test;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The "countrynum" argument must be present, because a missing one yields null and
        // unboxing it throws NullPointerException. The array is allocated before initview, since
        // initview calls initGridData, which writes into it.
        countryNum = (int) getArguments().get("countrynum");
        LockArra = new LockBean[6];
        initview();
        lazyLoad();
    }


    @Override
    public void lazyLoad() {
        initHotTaskData();
    }

    @Override
    public void CancleLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        initVisbleEvent();

    }

    /**
     * Runs each time the page becomes visible. poin is null until initview has run, so the check
     * skips work if visibility comes first. Points are shown only for a non-empty UID and a
     * positive balance, so a zero balance leaves the earlier text in place. The grid is then
     * rebuilt from live device state.
     */
    public void initVisbleEvent() {
        if (poin != null) {
            String uid = PreferenceUtils.getString("UID", "");
            int Money = PreferenceUtils.getInt("_useepoin", 0);
            if (!TextUtils.isEmpty(uid) && Money > 0) {
                poin.setText("Cashify User " + uid + " Points : " + Money);
            }
        }
        if (lockAdapter != null && gridView != null) {
            initGridData();
            lockAdapter.notifyDataSetChanged();
        }
    }


    public void initGridData() {
        // A new helper is created on every call and kept in powerUtils, where the click handler,
        // the dismiss callback and resetCamera use it later.
        powerUtils = new utils(getActivity());
        int voice = powerUtils.Voice();
        // Only VOICE_DOWN and VOICE_UP set slot 0. Any other result leaves the slot as it was,
        // which is null on the first call.
        if (voice == utils.VOICE_DOWN) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_Closed;
            lockBean.index = 0;
            LockArra[0] = lockBean;
        } else if (voice == utils.VOICE_UP) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_open;
            lockBean.index = 0;
            LockArra[0] = lockBean;
        }
        if (powerUtils.wifi() == utils.WIFI_OPEN) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_open;
            lockBean.index = 1;
            LockArra[1] = lockBean;
        } else {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_Closed;
            lockBean.index = 1;
            LockArra[1] = lockBean;
        }
        // The memory-release and camera cells carry no device state, so they are always filled as
        // closed.
        lockBean = new LockBean();
        lockBean.LockState = lockBean.FLAG_Closed;
        lockBean.index = 2;
        LockArra[2] = lockBean;

        lockBean = new LockBean();
        lockBean.LockState = lockBean.FLAG_Closed;
        lockBean.index = 3;
        LockArra[3] = lockBean;
        if (powerUtils.Bluetooth() == utils.BLUETOOTH_CLOSED) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_Closed;
            lockBean.index = 4;
            LockArra[4] = lockBean;
        } else {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_open;
            lockBean.index = 4;
            LockArra[4] = lockBean;
        }
        // Any light value other than LIGHT_OPEN or LIGHT_CLOSED marks the flashlight cell with
        // FLAG_error.
        int light = powerUtils.light();
        if (light == utils.LIGHT_OPEN) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_open;
            lockBean.index = 5;
            LockArra[5] = lockBean;
        } else if (light == utils.LIGHT_CLOSED) {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_Closed;
            lockBean.index = 5;
            LockArra[5] = lockBean;
        } else {
            lockBean = new LockBean();
            lockBean.LockState = lockBean.FLAG_error;
            lockBean.index = 5;
            LockArra[5] = lockBean;
        }

    }

    public void initview() {
        poin = $(R.id.Poin);
        String uid = PreferenceUtils.getString("UID", "");
        int Money = PreferenceUtils.getInt("_useepoin", 0);
        if (!TextUtils.isEmpty(uid) && Money > 0) {
            poin.setText("Cashify User " + uid + " Points : " + Money);
        }
        PreferenceUtils.getString("UID", "");
        time = $(R.id.time);
        ll_banner_base = $(R.id.ll_banner_base);
        date = $(R.id.date);
        gridView = $(R.id.gridview);
        shimmer_tv = $(R.id.shimmer_tv);
        shimmer_tv.setText("< <  Slide to unlock  > >");
        shimmer = new Shimmer();
        shimmer.start(shimmer_tv);

        // The array must be filled before the adapter is created on it.
        initGridData();
        lockAdapter = new LockAdapter(getActivity(), LockArra, gridView);
        gridView.setAdapter(lockAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i doubles as the slot index. After the matching case runs, the bean
                // is given index i and passed to UpdateItem.
                LockBean _lockbean = (LockBean) adapterView.getItemAtPosition(i);
                switch (i) {
                    case 0:
                        //声音
                        powerUtils.voiceHelpe();
                        // voiceHelpe's return value is not used, so the new volume state is read
                        // back through Voice.
                        if (powerUtils.Voice() == utils.VOICE_UP) {
                            _lockbean.LockState = lockBean.FLAG_open;
                        } else {
                            _lockbean.LockState = lockBean.FLAG_Closed;
                        }
                        break;
                    case 1:
                        //wifi
                        if (powerUtils.wifiHelper() == utils.WIFI_OPEN) {
                            _lockbean.LockState = lockBean.FLAG_open;
                        } else {
                            _lockbean.LockState = lockBean.FLAG_Closed;
                        }
                        break;
                    case 2:
                        //内存释放
                        _lockbean.LockState = lockBean.FLAG_Closed;
                        // The cell is reset to closed at once. The actual release runs later, when
                        // the rocket dialog is dismissed.
                        AnimMn();
                        break;
                    case 3:
                        //相机
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                        startActivity(intent);
                        _lockbean.LockState = lockBean.FLAG_Closed;
                        break;
                    case 4:
                        //查看蓝牙开启状态
                        if (powerUtils.Bluetooth() == utils.BLUETOOTH_OPEN) {
                            if (BluetoothManager.isBluetoothSupported()) {
                                BluetoothManager.turnOffBluetooth();
                            }
                            _lockbean.LockState = lockBean.FLAG_Closed;
                        } else {
                            //没开启  开启 查看开启状态
                            turnOnBluetooth();
                        }
                        break;
                    case 5:
                        //闪光灯状态
                        int light = powerUtils.creamaLightHelper();
                        // Uses the same three-way mapping as initGridData, applied to the state
                        // returned after the toggle.
                        if (light == utils.LIGHT_OPEN) {
                            _lockbean.LockState = lockBean.FLAG_open;
                        } else if (light == utils.LIGHT_CLOSED) {
                            _lockbean.LockState = lockBean.FLAG_Closed;
                        } else {
                            _lockbean.LockState = lockBean.FLAG_error;
                        }
                        break;
                    default:

                        break;
                }

                _lockbean.index = i;
                lockAdapter.UpdateItem(_lockbean);
            }
        });
        Calendar c = Calendar.getInstance();
        String minu = "";
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so January, stored as 0, is shown as 1.
        month = month + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Minutes are padded to two digits while hours are not, so hour 9 and minute 5 give
        // "9:05".
        if (minute < 10) {
            minu = "0" + minute;
        } else {
            minu = "" + minute;
        }

        // Loads youyuan.ttf from the app assets, and both labels share the same Typeface.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "youyuan.ttf");
        time.setTypeface(typeface);
        date.setTypeface(typeface);
        setTime(hour + ":" + minu);
        setDate(year + "/" + month + "/" + day);


    }

    private void turnOnBluetooth() {
        // Request discover from BluetoothAdapter
        Intent requestBluetoothOn = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // setAction replaces the action passed to the constructor, so the request actually sent
        // asks for discoverability, with a duration extra of 5000 seconds.
        requestBluetoothOn.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        requestBluetoothOn.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 5000);
        startActivityForResult(requestBluetoothOn, REQUEST_CODE_BLUETOOTH_ON);
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than 120, including a cancelled request, marks the Bluetooth cell
        // closed. Both branches build a new bean with index 4 instead of editing the array slot.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            switch (resultCode) {
                // 120 is the discoverable duration reported when the request was accepted
                case 120:
                    LockBean _lockbean=new LockBean();
                    _lockbean.LockState = lockBean.FLAG_open;
                    _lockbean.index=4;
                    lockAdapter.UpdateItem(_lockbean);
                    break;
                default:
                    LockBean closedBean=new LockBean();
                    closedBean.LockState = lockBean.FLAG_Closed;
                    closedBean.index=4;
                    lockAdapter.UpdateItem(closedBean);
                    break;
            }

        }
    }

    /**
     * Shows the rocket dialog. The memory helper runs only in the dismiss callback, after which
     * the memory cell is pushed as closed.
     */
    public void AnimMn() {

        MyRocketDailog dailog = new MyRocketDailog(getActivity());
        dailog.setRocketdissmiss(new MyRocketDailog.Rocketdissmiss() {
            @Override
            public void Ondissmiss() {
                Log.i("activityManger", "-------------Ondissmiss------------------------");
                powerUtils.neicunHelper();
                LockBean _lockbean = new LockBean();
                _lockbean.LockState = lockBean.FLAG_Closed;
                _lockbean.index = 2;
                lockAdapter.UpdateItem(_lockbean);
            }
        });
        dailog.showRocket();
    }

    public void resetCamera() {
        powerUtils.resetCameraLight();

    }


    /**
     * The null checks let these setters be called before initview binds the labels.
     */
    public void setTime(String tiem) {
        if (time != null) {
            time.setText(tiem);
        }
    }


    public void setDate(String tiem) {
        if (date != null) {
            date.setText(tiem);
        }
    }


    public void initHotTaskData() {
        String hoturl = "http://gcenter.game-hub.example:8080/gameCenter/service/getglispasource?type=2&country=ID";
        // A countryNum of 404 or 525 only switches the country query parameter, and everything
        // else uses the default URL.
        if (countryNum == 404) {
            hoturl = "http://gcenter.game-hub.example:8080/gameCenter/service/getglispasource?type=2&country=IN";
        } else if (countryNum == 525) {
            hoturl = "http://gcenter.game-hub.example:8080/gameCenter/service/getglispasource?type=2&country=SG";
        }

        // NO_CACHE sends every request to the network even though TAG is given as a cache key.
        // tag(this) groups the request under this fragment for OkGo's tag-based cancellation.
        OkGo.get(hoturl)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheKey(TAG)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // strip the wrapper around the JSON array
                        s = s.substring(5);
                        // Cuts five characters from the front and two from the end, leaving only
                        // the array between them. A body shorter than seven characters throws
                        // StringIndexOutOfBoundsException.
                        s = s.substring(0, s.length() - 2);
                        final ArrayList<BannerEntity> list = jsonToArrayList(s, BannerEntity.class);
                        // Sorts by pay, highest first, so pays "2.5", "10" and "0.3" end up
                        // ordered 10, 2.5, 0.3. Pay strings are parsed on every comparison, and
                        // one that is not a number throws NumberFormatException.
                        Collections.sort(list, new Comparator<BannerEntity>() {
                            @Override
                            public int compare(BannerEntity lhs, BannerEntity rhs) {
                                return Float.parseFloat(lhs.getPay()) > Float.parseFloat(rhs.getPay()) ? -1 : (Float.parseFloat(lhs.getPay()) == Float.parseFloat(rhs.getPay()) ? 0 : 1);
                            }
                        });
                        // The callback can arrive after the fragment has left its activity, so
                        // views are touched only while it is attached. Each success adds another
                        // BannerView to ll_banner_base.
                        if (getActivity() != null) {
                            ll_banner_base.setVisibility(View.VISIBLE);
                            bannerView = new BannerView(getActivity());
                            bannerView.build(list);
                            ll_banner_base.addView(bannerView);
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.i(TAG, "onError");
                        // On failure the banner area is hidden but keeps its space, because an
                        // INVISIBLE view still takes part in layout.
                        if (getActivity() != null) {
                            ll_banner_base.setVisibility(View.INVISIBLE);
                        }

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
     * Parses the text as an array of JSON objects first, then maps each object to clazz with a
     * separate Gson call. The result keeps the array order.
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
        // Banner scrolling stops whenever the page is hidden, and nothing in this class restarts
        // it.
        if (bannerView != null)
            bannerView.stopScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the camera light through the helper that initGridData created.
        resetCamera();
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
            // Clearing the references releases the shimmer animation and its view. System.gc only
            // requests a collection.
            System.gc();
        }
        if (shimmer_tv != null) {
            shimmer_tv = null;
            System.gc();
        }

    }
}
