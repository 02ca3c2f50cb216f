/*
 * Reads and toggles device features for the tiles: the system volume and ringer mode, Wi-Fi,
 * Bluetooth, the flashlight, and background apps together with a memory-usage label. Each feature
 * has a read method and a toggle method, and these return an int code from the constants, normally
 * the state after the change. The flashlight toggle keeps its on/off flag in isopen and, before
 * Android M, the opened Camera in camera. The same instance must therefore handle every tap, and
 * resetCameraLight must run on that instance. The memory label combines ActivityManager's
 * available memory with MemTotal from /proc/meminfo.
 */
package com.Quamedex.cashify.Weight.UnLock.LockPower;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.BluetoothManager;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public class utils {

    private Context context;
    public AudioManager mAudioManager;
    public WifiManager wifi;
    /**
     * Codes only have meaning per feature: LIGHT_OPEN and WIFI_CLOSED are both 4, so a caller must
     * know which method returned a value.
     */
    public static final int VOICE_DOWN = 1;
    public static final int VOICE_UP = 2;
    public static final int WIFI_OPEN = 3;
    public static final int WIFI_CLOSED = 4;
    public static final int LIGHT_OPEN = 4;
    public static final int LIGHT_CLOSED = 5;
    public static final int LIGHT_ERROR = 6;
    public static final int BLUETOOTH_OPEN = 7;
    public static final int BLUETOOTH_CLOSED = 8;
    public Camera camera = null;
    public CameraManager manager;
    /**
     * Torch state as tracked by this instance, not read from hardware; only creamaLightHelper and
     * resetCameraLight change it, and a new instance starts with it off.
     */
    boolean isopen = false;
    /**
     * Null when the device has no Bluetooth adapter, which Bluetooth() checks for.
     */
    BluetoothAdapter bluetoothAdapter;

    public utils(Context context) {
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    //获取声音状态
    public int Voice() {
        // Only the system stream is read, so ring or media volume does not change the result; any
        // volume above zero counts as on.
        int voice = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (voice > 0) {
            return VOICE_UP;
        }
        return VOICE_DOWN;
    }

    //声音开关
    public int voiceHelpe() {
        int lockstate = 0;
        int voice = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // Uses the same system-stream test as Voice() but acts on the ringer mode and returns the
        // code for the mode just set: an audible volume goes silent and returns VOICE_DOWN, while
        // zero goes to normal and returns VOICE_UP.
        if (voice > 0) {
            lockstate = VOICE_DOWN;
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {
            lockstate = VOICE_UP;
            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        return lockstate;
    }


    public int wifi() {
        int lockState;
        if (wifi.isWifiEnabled()) {
            lockState = WIFI_OPEN;
        } else {
            lockState = WIFI_CLOSED;
        }
        return lockState;
    }

    //wifi开关器
    public int wifiHelper() {
        // Returns the state requested, not one read back afterwards: an enabled radio is switched
        // off and WIFI_CLOSED is returned.
        int lockState = 0;
        if (wifi.isWifiEnabled()) {   //判断wifi是否开启
            lockState = WIFI_CLOSED;
            wifi.setWifiEnabled(false);
        } else {
            lockState = WIFI_OPEN;
            wifi.setWifiEnabled(true);
        }
        return lockState;
    }

    /**
     * 清楚后台进程
     */
    public String neicunHelper() {

        ActivityManager activityManger = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // From Lollipop on, processes are listed through the ProcessManager library instead of
        // ActivityManager.getRunningAppProcesses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<AndroidAppProcess> appProcesses = ProcessManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (AndroidAppProcess appProcess : appProcesses) {
                    int pid = android.os.Process.myPid();
                    // Our own process is skipped by pid, and another package is killed only when
                    // it lacks the system-app flag; a failed lookup for one package is logged and
                    // the loop goes on.
                    if (pid != appProcess.pid) {
                        try {
                            ApplicationInfo pkg = pm.getApplicationInfo(appProcess.getPackageName(), 0);
                            if ((pkg.flags & ApplicationInfo.FLAG_SYSTEM) == 0){ // 非系统应用
                                Log.i("activityManger","-------------------------------------"+appProcess.getPackageName());
                                activityManger.killBackgroundProcesses(appProcess.getPackageName());
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            Log.i("activityManger","---------------NullPointerException----------------------");
                        }

                    }
                }
            }
        }
        else {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManger.getRunningAppProcesses();
            if (appProcesses != null) {
                for (int i = 0; i < appProcesses.size(); i++) {
                    ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
                    //将非当前进程pid全部杀死
                    String pkgNameList[] = appProcess.pkgList; // 获得运行在该进程里的所有应用程序包
                    for (int j = 0; j < pkgNameList.length; j++) {
                        String pkgName = pkgNameList[j]; // 返回包名
                        if (!pkgName.equals(context.getPackageName())) {
                            Log.i("activityManger","----------------------------1111---------"+pkgNameList[j]);
                            activityManger.killBackgroundProcesses(pkgNameList[j]);
                        }
                    }
                }
            }
        }
        // Returns the refreshed memory label so the caller can show the result at once.
        return neicunNum();
    }

    //获取内存大小
    public String neicunNum() {
        // Worked example: 1,200,000,000 bytes free of 4,000,000,000 gives 0.3, rounded to 0.30, so
        // the used share is 0.70 and the result is the memory label followed by 70%.
        long freeMemory = getFreeMemory();
        long mem_toal = getmem_TOLAL();
        //显示闲置内存的百分比
        double percent_free_memory = (double) freeMemory / mem_toal;
        BigDecimal freeDecimal = new BigDecimal(percent_free_memory);
        double roundedFreeShare = freeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        //计算已经使用内存的百分比
        double usedShare = 1.0 - roundedFreeShare;
        // Rounded, since 1 - 0.29 times 100 gives 70.99999999999999 in floating point.
        int percent = (int) Math.round(usedShare * 100);

        String label = context.getResources().getString(R.string.memory);
        return label + percent + "%";
    }

    /**
     * 获得空闲内存
     */
    public long getFreeMemory() {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        // availMem is in bytes, the same unit as the total from getmem_TOLAL.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * 获取该手机的总内存
     */
    public static long getmem_TOLAL() {
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            // Only the first line is read, and the parse below expects it to be the MemTotal
            // entry; read errors are printed and leave content null.
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
      /*
        * 并返回形式为数字 + 单位，例如，MemTotal: 509428 kB
        */
        int begin = content.indexOf(':');
        int end = content.indexOf('k');
        // The text between the colon and the first 'k' is the kB count, so 509428 kB becomes
        // 509428 × 1024 = 521,654,272 bytes; parseInt limits the count to the int range.
        content = content.substring(begin + 1, end).trim();
        long mTotal = Integer.parseInt(content);
        return mTotal * 1024;
    }

    /**
     * 获取手电筒运行状态
     */
    public int light() {
        // Always reports off, without checking the hardware or isopen.
        return LIGHT_CLOSED;
    }

    /***
     * 手电筒开关
     */
    public int creamaLightHelper() {
        int lightState = LIGHT_ERROR;
        // From Android M the torch is switched through CameraManager on camera id "0" and no
        // Camera object is held. Earlier versions open the legacy Camera, set torch flash mode and
        // start a preview, keeping the camera open until it is switched off.
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The direction follows isopen, not the real torch state; on an exception isopen
                // is unchanged and LIGHT_ERROR is returned.
                if (!isopen) {//打开
                    manager.setTorchMode("0", true);
                    isopen = true;
                    lightState = LIGHT_OPEN;
                } else {  //关闭
                    manager.setTorchMode("0", false);
                    isopen = false;
                    lightState = LIGHT_CLOSED;
                }
            } catch (Exception e) {
                e.printStackTrace();
                lightState = LIGHT_ERROR;
            }
        } else {
            try {
                if (!isopen) {
                    camera = android.hardware.Camera.open();
                    android.hardware.Camera.Parameters mParameters;
                    mParameters = camera.getParameters();
                    mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(mParameters);
                    camera.startPreview();
                    camera.autoFocus(new android.hardware.Camera.AutoFocusCallback() {
                        public void onAutoFocus(boolean success, android.hardware.Camera camera) {

                        }
                    });
                    isopen = true;
                    lightState = LIGHT_OPEN;

                } else {
                    // If isopen is true but no legacy Camera is held, nothing is switched and
                    // LIGHT_ERROR is returned.
                    if (camera != null) {
                        android.hardware.Camera.Parameters mParameters;
                        mParameters = camera.getParameters();
                        mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(mParameters);
                        camera.stopPreview();
                        camera.release();
                        isopen = false;
                        lightState = LIGHT_CLOSED;
                    } else {
                        lightState = LIGHT_ERROR;
                    }
                }
            } catch (Exception e) {
                // 失败时返回 LIGHT_ERROR; a camera opened by this tap is released again.
                if (!isopen && camera != null) {
                    camera.release();
                }
            }
        }
        return lightState;
    }

    /**
     * Turns off and releases only the legacy Camera. On M and later camera is never assigned, so
     * this does nothing there, and any exception is ignored.
     */
    public void resetCameraLight() {
        try {
            if (camera != null) {
                android.hardware.Camera.Parameters mParameters;
                mParameters = camera.getParameters();
                mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(mParameters);
                camera.stopPreview();
                camera.release();
                isopen = false;
            }
        }catch (Exception e){

        }
    }

    /**
     * 获取蓝牙状态
     */
    public int Bluetooth() {
        // A null default adapter means no Bluetooth hardware, which is reported as closed.
        if (bluetoothAdapter == null) {
            return BLUETOOTH_CLOSED;
        }
        int state = bluetoothAdapter.getState();
        // STATE_ON and STATE_TURNING_ON both count as open, so a radio that is still starting is
        // reported open.
        if (state != BluetoothAdapter.STATE_OFF && state != BluetoothAdapter.STATE_TURNING_OFF) {
            return BLUETOOTH_OPEN;
        }
        return BLUETOOTH_CLOSED;
    }

    /***
     * 蓝牙开关控制器
     */
    public int blueToothHelper() {

        // BLUETOOTH_OPEN is returned only from the branch that calls turnOnBluetooth; turning off,
        // or failing the support check, returns BLUETOOTH_CLOSED.
        int state = BLUETOOTH_CLOSED;
        // 蓝牙的操作
        if (BluetoothManager.isBluetoothSupported()) {
            // 开启、关闭蓝牙
            if (BluetoothManager.isBluetoothEnabled()) {
                BluetoothManager.turnOffBluetooth();
            } else {
                BluetoothManager.turnOnBluetooth();
                state = BLUETOOTH_OPEN;
            }
        }
        return state;
    }

}
