/*
 * Gathers the device and app values sent at login: the phone device ID and subscriber-ID prefix
 * from TelephonyManager, a local network address, the manifest channel, a stored device id and the
 * version name. `GetDecviceID`, `GetCountry` and `getChannelID` catch failures and fall back to
 * fixed strings. `getIP` and `GetUUID` can return null.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.Quamedex.cashify.CashApp;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class AppUtil {
    Context context;
    TelephonyManager tlpm;

    public AppUtil(Context context) {
        this.context = context;
        // Looked up once here and reused by `GetDecviceID` and `GetCountry`.
        tlpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Any exception, such as a SecurityException when phone-state permission is missing, yields
     * "0000". A null from `getDeviceId` itself is returned as null.
     */
    public String GetDecviceID() {
        int cnt = 0;
        String DecviceID = null;
        try {
            DecviceID = tlpm.getDeviceId();
        } catch (Exception e) {
            if (cnt == 0) {
                DecviceID = "0000";
            }
        }
        return DecviceID;
    }

    /**
     * Returns the first non-loopback address found; for a long (IPv6) one, the Wi-Fi IPv4 address
     * instead, or off Wi-Fi the next address. Returns null if none is found or a SocketException
     * occurs.
     */
    public String getIP() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress.getHostAddress().toString().length() > 16) {
                            WifiManager wifiManager = (WifiManager) CashApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            //获得IPV4整型IP值
                            int ipInt = wifiInfo.getIpAddress();
                            // 0 means not on Wi-Fi: look on for another address instead of 0.0.0.0
                            if (ipInt == 0) {
                                continue;
                            }
                            //整型IP转点分十进制字符串
                            return int2ip(ipInt);
                        } else {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * Reads manifest meta-data "Cash_CHANNEL". `toString` also turns non-string values into text.
     * If the key is absent, meta-data is null (the NPE is caught) or the lookup fails, the result
     * is "C_000".
     */
    public String getChannelID() {
        try {
            ApplicationInfo appi = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appi.metaData.get("Cash_CHANNEL") != null) {
                return appi.metaData.get("Cash_CHANNEL").toString();
            }
        } catch (Exception e) {
        }
        return "C_000";
    }

    //设备唯一标识码
    public String GetUUID() {
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
        SharedPreferences preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        return preferences.getString("device_id", null);
    }

    //获取国家编号
    public String GetCountry() {
        String Country = "10010";
        try {
            Country = tlpm.getSubscriberId().substring(0, 3);
        } catch (Exception e) {

        }

        return Country;
    }

    /**
     * Returns this package's versionName. A failed lookup is only printed.
     */
    public String GetersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
}
