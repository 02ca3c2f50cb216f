/*
 * The constructor does all the work and keeps nothing in fields; later constructions find the
 * stored id and return at once. Because the id is hashed from ANDROID_ID, the same device yields
 * the same UUID again after its preferences are cleared.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Makes the device's UUID once and keeps it in the preferences that AppUtil.GetUUID reads
 * ("device_id.xml", key "device_id"). It is taken from ANDROID_ID, or made at random when the
 * device has no usable ANDROID_ID.
 */
public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // A stored id is never replaced, even if ANDROID_ID changes later.
        if (prefs.getString(PREFS_DEVICE_ID, null) != null) {
            return;
        }
        UUID uuid;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 9774d56d682e549c is the same ANDROID_ID on many devices of one broken build
        if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
            try {
                // nameUUIDFromBytes makes an MD5-based (version 3) UUID, so the same ANDROID_ID
                // always gives the same id.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                uuid = UUID.randomUUID();
            }
        } else {
            uuid = UUID.randomUUID();
        }
        // commit writes to disk before returning, unlike apply, so the id is on disk once the
        // constructor finishes.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
    }
}
