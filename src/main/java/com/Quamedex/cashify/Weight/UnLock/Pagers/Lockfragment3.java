/*
 * Runs a lock-screen page that shows the clock, date and memory use, shows the Wi-Fi, ringer and
 * Bluetooth state, and loads a banner list over HTTP. Its tiles toggle Wi-Fi, ringer, Bluetooth
 * and the camera torch, open the camera app, or kill background processes of other apps.
 * finishCreateView reads the country argument, initview finds views, sets the first labels and
 * wires the listeners, and lazyLoad then starts the banner request. onVisible refreshes the toggle
 * labels, onResume recomputes memory use, onInvisible stops the banner scroll, and onDestroy
 * releases the torch camera and the shimmer. The torch state is shared between CreamaLight and
 * resetCamera through isopen and camera.
 */
package com.Quamedex.cashify.Weight.UnLock.Pagers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.BluetoothManager;
import com.Quamedex.cashify.Weight.UnLock.Banner.BannerEntity;
import com.Quamedex.cashify.Weight.UnLock.Banner.BannerView;
import com.Quamedex.cashify.Weight.UnLock.LockPower.StatusViewManager;
import com.Quamedex.cashify.Weight.UnLock.Shimmer.Shimmer;
import com.Quamedex.cashify.Weight.UnLock.Shimmer.ShimmerTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Lockfragment3 extends BaseFragment {
	
	TextView tv_Wifi;
	WifiManager wifi;
	LinearLayout ll_wifi,ll_network,ll_light,ll_feixing,ll_xiangji,ll_neicun;
	AudioManager mAudioManager;
	String TAG="Lockfragment";
	TextView tv_dianlaing,time,date;
	ShimmerTextView shimmer_tv;
	TextView tv_neicun;
	public static StatusViewManager mStatusViewManager;
	ImageView iv_neicun;
	TextView tv_fling;
	Shimmer shimmer;

	/**
	 * Country code read from the "countrynum" argument: 404 selects the IN banner URL, 525 the SG
	 * one, and any other value the ID one.
	 */
	int countryNum;

	BannerView bannerView;
	LinearLayout ll_banner_base;
	@Override
	public int getLayoutResId() {
		return R.layout.fragment_lock;
	}

	@Override
	public void finishCreateView(Bundle state) {
		Bundle bundle = getArguments();
		// The arguments must be non-null and hold an Integer under "countrynum"; a missing key
		// makes the cast unbox null and throw NullPointerException.
		countryNum = (int) bundle.get("countrynum");
		// initview must come first, because the banner callback started by lazyLoad adds its view
		// to ll_banner_base, which initview looks up.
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
	 * The null checks skip each refresh when onVisible fires before initview has found that view.
	 * A ring-stream volume above zero counts as ring mode, and the Bluetooth label is left as it
	 * is on devices without Bluetooth.
	 */
	public void initVisbleEvent(){
		if(tv_dianlaing!=null){
			int current=mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
			if(current>0){
				tv_dianlaing.setText("Ring mode");
			}else{
				tv_dianlaing.setText("Silent mode");
			}
		}
		if(tv_Wifi!=null){
			if(wifi.isWifiEnabled()){
				tv_Wifi.setText("Wifi Opend");
			}else{
				tv_Wifi.setText("Wifi Closed");
			}
		}

		if(tv_fling!=null) {
			if (BluetoothManager.isBluetoothSupported()) {
				if (BluetoothManager.isBluetoothEnabled()) {
					tv_fling.setText("Bluetooth Opend");
				} else {
					tv_fling.setText("Bluetooth Closed");
				}

			}
		}
	}



	private CameraManager manager;
	private Camera camera = null;
	private Camera.Parameters parameters = null;
	/**
	 * True after this fragment turned the torch on; both API branches of CreamaLight flip it only
	 * after the call that changes the torch succeeds.
	 */
	boolean isopen=false;

	/**
	 * From API 23 the torch is switched through CameraManager on camera id "0" with no Camera
	 * object held, so isopen is the only state. An exception there is printed and leaves isopen
	 * unchanged, so the next tap retries the same direction.
	 */
	public void CreamaLight(){
		manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				if(isopen==false){
					manager.setTorchMode("0", true);
					isopen=true;
				}else{
					manager.setTorchMode("0", false);
					isopen=false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else{
			// Below API 23 the torch needs an open Camera with a running preview. The Camera stays
			// held until the off branch or resetCamera releases it. Any exception is swallowed;
			// one thrown while turning on releases the Camera again.
			try {
				if(isopen==false){
					camera = Camera.open();
					Camera.Parameters mParameters;
					mParameters = camera.getParameters();
					mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(mParameters);
					camera.startPreview();
					camera.autoFocus(new Camera.AutoFocusCallback() {

						@Override
						public void onAutoFocus(boolean success, Camera camera) {

						}
					});
					isopen=true;
				}else{
					if (null != camera) {
						Camera.Parameters mParameters;
						mParameters = camera.getParameters();
						mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						camera.setParameters(mParameters);
						camera.stopPreview();
						camera.release();
						isopen=false;
					}
				}


			} catch (Exception e) {
				if (isopen == false && null != camera) {
					camera.release();
				}
			}

		}
	}
	//回收摄像头
	public void resetCamera(){
		try {
			if (null != camera) {
				Camera.Parameters mParameters;
				mParameters = camera.getParameters();
				mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(mParameters);
				camera.stopPreview();
				camera.release();
				isopen=false;
			}
		} catch (Exception e) {

		}
	}
	public void initview(){
		wifi=(WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		tv_Wifi=$(R.id.tv_Wifi);
		if(wifi.isWifiEnabled()){
			wifi.setWifiEnabled(true);
			tv_Wifi.setText("Wifi Opend");
		}else{
			wifi.setWifiEnabled(false);
			tv_Wifi.setText("Wifi Closed");
		}
		time=$(R.id.time);
		tv_fling=$(R.id.tv_fling);

		// On devices without Bluetooth the label keeps the text from the layout.
		if(BluetoothManager.isBluetoothSupported()){
			if(BluetoothManager.isBluetoothEnabled()){
				tv_fling.setText("Bluetooth Opend");
			}else{
				tv_fling.setText("Bluetooth Closed");
			}

		}


		ll_wifi=$(R.id.ll_wifi);

		ll_network=$(R.id.ll_network);
		ll_light=$(R.id.ll_light);
		ll_light.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CreamaLight();
			}
		});
		ll_feixing=$(R.id.ll_feixing);

		iv_neicun=$(R.id.iv_neicun);
		tv_dianlaing=$(R.id.tv_dianlaing);
		int current=mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		if(current>0){
			tv_dianlaing.setText("Ring mode");
		}else{
			tv_dianlaing.setText("Silent mode");
		}
		// The ringer mode is chosen from the current ring volume. The volume is then read again,
		// so the label follows what the system reports after the change, not the mode that was
		// requested.
		ll_network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//最大音量
				mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
				//当前音量
				int current=mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
				if(current>0){
					//切换为静音
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
					int newVolume=mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
					if(newVolume>0){
						tv_dianlaing.setText("Ring mode");
					}else{
						tv_dianlaing.setText("Silent mode");
					}
				}else{
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
					int newVolume=mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
					if(newVolume>0){
						tv_dianlaing.setText("Ring mode");
					}else{
						tv_dianlaing.setText("Silent mode");
					}
				}
			}
		});
		tv_neicun=$(R.id.tv_neicun);
		date=$(R.id.date);
		ll_banner_base =$(R.id.ll_banner_base);
		ll_neicun=$(R.id.ll_neicun);
		ll_xiangji=$(R.id.ll_xiangji);
		shimmer_tv=$(R.id.shimmer_tv);
		shimmer = new Shimmer();
		shimmer.start(shimmer_tv);
		ll_xiangji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
				startActivity(intent);
			}
		});
		ll_neicun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				neicunClear();
			}
		});
		// The label is set from the requested state right after the call, without reading the
		// adapter state back.
		ll_feixing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BluetoothManager.isBluetoothSupported()){
					if(BluetoothManager.isBluetoothEnabled()){
						BluetoothManager.turnOffBluetooth();
						tv_fling.setText("Bluetooth Closed");
					}else{
						BluetoothManager.turnOnBluetooth();
						tv_fling.setText("Bluetooth Opend");
					}

				}
			}
		});
		// The new Wi-Fi state is the opposite of the one read at tap time, and a toast and a log
		// line report the change.
		ll_wifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean wasEnabled=wifi.isWifiEnabled();
				String wistr="";
				if(wasEnabled){
					wistr="Wifi Has Closed";
					wifi.setWifiEnabled(false);
					tv_Wifi.setText("Wifi Closed");
				}else{
					wistr="Wifi Has Opend";
					wifi.setWifiEnabled(true);
					tv_Wifi.setText("Wifi Opend");
				}
				Toast.makeText(getActivity(),wistr,Toast.LENGTH_LONG).show();
				Log.d(TAG,wistr+"----------");
			}
		});
		// Calendar months start at 0, hence month2; January gives 0 + 1 = 1. Minutes are padded to
		// two digits and hours are not, so 9:05 shows as "9:05". The time is written once here and
		// is not updated by this code.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int month2=month+1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		String minu="";
		if (minute < 10){
			minu="0"+minute;
		}else{
			minu=minute+"";
		}
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "youyuan.ttf");
		time.setTypeface(typeface);
		date.setTypeface(typeface);
		// setTime writes the time view and setDate writes the date view, so the time view shows
		// hour:minute and the date view shows year/month/day.
		setTime(hour + ":" + minu);
		setDate(year + "/" + month2 + "/" + day);

	}

	public void neicunClear(){
		clearMemory(getActivity());
	}
	/**
	 * Kills background processes and then shows the new used-memory percentage. From API 21 the
	 * process list comes from ProcessManager: this process is skipped, and only packages without
	 * FLAG_SYSTEM are killed. A package that cannot be looked up is logged, and the loop goes on.
	 * Below API 21 every package in every running process is killed except this app's own package,
	 * with no system check.
	 */
	public void clearMemory(Context mContext){
		Log.i("activityManger", "----------------------------1111---------");
		ActivityManager activityManger=(ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager mPackageManager=mContext.getPackageManager();
		int currentapiVersion=android.os.Build.VERSION.SDK_INT;
		//5.0以上
		if(currentapiVersion>=android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			List<AndroidAppProcess> appProcesses = ProcessManager.getRunningAppProcesses();
			if (null != appProcesses)
			{
				for (AndroidAppProcess appProcess : appProcesses)
				{
					int myPid = android.os.Process.myPid();
					if (myPid != appProcess.pid)
					{
						try
						{
							ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(appProcess.getPackageName(), 0);
							// A zero FLAG_SYSTEM bit marks an app that is not a system app.
							if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
							{
								Log.i("activityManger", "-------------------------------------" + appProcess.getPackageName());
								activityManger.killBackgroundProcesses(appProcess.getPackageName());
							}
						}
						catch (PackageManager.NameNotFoundException e)
						{
							e.printStackTrace();
						}
						catch (NullPointerException ee)
						{
							Log.i("activityManger", "---------------NullPointerException----------------------");
						}
					}
				}
			}
		}
		else
		{
			List<ActivityManager.RunningAppProcessInfo> procList=activityManger.getRunningAppProcesses();

			if(procList!=null)
			{   ActivityManager.RunningAppProcessInfo appProcessInfo;
				for (int i = 0; i < procList.size(); i++) {
					  appProcessInfo=procList.get(i);
					String[] pkgNameList=appProcessInfo.pkgList;
					for (int j = 0; j < pkgNameList.length; j++) {
						if(!pkgNameList[j].equals(mContext.getPackageName())){
							Log.i("activityManger", "----------------------------1111---------"+pkgNameList[j]);
							activityManger.killBackgroundProcesses(pkgNameList[j]);
						}
					}

				}
			}

		}
        long freeMemory = getFreeMemory();
        long totalMemory=getmem_TOLAL();
        // Used-memory percentage is free divided by total, rounded to two places half-up,
        // subtracted from 1, then rounded to whole percent. For example, 1 GB free of 4 GB gives
        // freeShare = 0.25, shown as 75%.
        double freeShare=freeMemory/(double)totalMemory;

		BigDecimal   freeDecimal   =   new   BigDecimal(freeShare);

        double roundedFreeShare   =   freeDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        double usedShare=1-roundedFreeShare;
		// Math.round absorbs the small binary error left by 1 - roundedFreeShare, so the label
		// gets a whole percent.
		int usedPercent= (int) Math.round(usedShare*100);

		// getActivity must still be attached here, or this call throws.
		String memoryLabel=getActivity().getResources().getString(R.string.memory);

        setNeicun(memoryLabel+usedPercent+"%");
	}

	/**
	 * 获取可用内存大小
	 *
	 * @param context
	 * @return
	 */
	private long getAvailMemory(Activity context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		Log.d(TAG,"可用内存---->>>" +mi.availMem / (1024 * 1024));
		// Integer division truncates to whole MiB; 1,600,000,000 bytes gives 1525.
		return mi.availMem / (1024 * 1024);

	}



	/**
	 * The setters below each write only when their view has been found, so calls made before
	 * initview are ignored.
	 */
	public void setTime(String tiem){
		if(time!=null){
			time.setText(tiem);
		}

	}
	public void setDate(String tiem){
		if(date!=null){
			date.setText(tiem);
		}
	}
	public void setNeicun(String neicun){
		if(tv_neicun!=null){
			tv_neicun.setText(neicun);
		}
	}
	public void setDianLiang(String text){
		if(tv_dianlaing!=null){
			tv_dianlaing.setText(text);
		}
	}

	//初始化热门任务数据
	public void initHotTaskData() {

		// Picks the banner source by countryNum; the ID URL is the default.
		String hoturl = "http://gcenter.example:8080/gameCenter/service/getglispasource?type=2&country=ID";
		if (countryNum == 404) {
			hoturl = "http://gcenter.example:8080/gameCenter/service/getglispasource?type=2&country=IN";
		}else if(countryNum==525){
			hoturl = "http://gcenter.example:8080/gameCenter/service/getglispasource?type=2&country=SG";
		}

		// No cache is used, and the request is tagged with this fragment.
		OkGo.get(hoturl)
				.cacheMode(CacheMode.NO_CACHE)
				.cacheKey(TAG)
				.tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				Log.i(TAG, "onSuccess"+s);
				// The body must be a JSON array wrapped in a five-character prefix and a
				// two-character suffix. For a 20-character body, characters 5 to 17 are kept. A
				// body shorter than seven characters throws StringIndexOutOfBoundsException.
				s = s.substring(5);
				s = s.substring(0, s.length() - 2);
				ArrayList<BannerEntity> list = jsonToArrayList(s, BannerEntity.class);
				// Sorts by pay, highest first, parsing getPay as a float each time; a pay that is
				// not numeric throws NumberFormatException.
				Collections.sort(list, new Comparator<BannerEntity>() {
					@Override
					public int compare(BannerEntity o1, BannerEntity o2) {
						if (Float.parseFloat(o1.getPay()) > Float.parseFloat(o2.getPay())) {
							return -1;
						} else if (Float.parseFloat(o1.getPay()) == Float.parseFloat(o2.getPay())) {
							return 0;
						} else return 1;
					}
				});


				// The response can arrive after the fragment has detached, so views are touched
				// only while an activity is attached. Each success adds a new BannerView to the
				// container.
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
				// INVISIBLE hides the banner area but keeps its space in the layout.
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
			public void onAfter(String s,  Exception e) {
				super.onAfter(s, e);
				Log.i(TAG, "onAfter");
			}
		});
	}
	/**
	 * json must be a JSON array of objects. Each element is parsed first as a JsonObject and then
	 * mapped onto clazz with its own Gson instance, keeping the array order.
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
		// bannerView is set only after a successful load, so before that there is nothing to stop.
		super.onInvisible();
		if (bannerView != null) {
			bannerView.stopScroll();
		}

	}

	@Override
	public void onResume() {
    	super.onResume();
		// Repeats the percentage calculation from clearMemory without killing any process, so the
		// label is current each time the page resumes.
		long freeMemory = getFreeMemory();
		long totalMemory=getmem_TOLAL();
		double freeShare=freeMemory/(double)totalMemory;

		BigDecimal   freeDecimal   =   new   BigDecimal(freeShare);

		double roundedFreeShare   =   freeDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

		double usedShare=1-roundedFreeShare;
		int usedPercent= (int) Math.round(usedShare*100);
		String memoryLabel=getActivity().getResources().getString(R.string.memory);
		setNeicun(memoryLabel+usedPercent+"%");
	}

	//获取手机的剩余内存
	public long getFreeMemory() {
		ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes, the same unit getmem_TOLAL returns, so the ratio in the callers
		// needs no conversion.
		return mi.availMem;
	}

	/**
	 * Reads only the first line of /proc/meminfo, expected to look like "MemTotal: 3809620 kB".
	 * The number between the first ':' and the first 'k' is kilobytes, so that line gives
	 * 3,809,620 × 1024 = 3,901,050,880 bytes.
	 */
	public static long getmem_TOLAL() {
		long mTotal = 0;

		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo";

		String content = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path), 8);
			String line;
			if ((line = br.readLine()) != null) {
				content = line;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		int begin = content.indexOf(':');
		int end = content.indexOf('k');
		content = content.substring(begin + 1, end).trim();
		mTotal = Integer.parseInt(content);

		// The 1024L multiplier makes this long arithmetic; 3,809,620 × 1024 is larger than the int
		// maximum of 2,147,483,647.
		return mTotal * 1024L;
	}
	/**
	 * 停止闪光文字动画并释放引用
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns off and releases a torch camera that is still held below API 23, so it does not
		// stay open after the page is gone.
		resetCamera();
		if(shimmer!=null){
			shimmer.cancel();
			shimmer = null;
			System.gc();
		}

		if(shimmer_tv!=null){
			shimmer_tv = null;
			System.gc();
		}

	}
}
