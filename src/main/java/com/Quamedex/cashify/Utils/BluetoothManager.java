/*
 * Static calls that fetch the default adapter on every use and return false when the device has
 * none, so a missing adapter reads as unsupported, off, or a failed toggle rather than throwing.
 */
package com.Quamedex.cashify.Utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth switch for the lock screen tiles, over the default adapter.
 */
public class BluetoothManager {

    public static boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // enable returns whether the request started, not that Bluetooth is on, so
        // isBluetoothEnabled can still read false right after.
        return adapter != null && adapter.enable();
    }

    public static boolean turnOffBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable();
    }
}
