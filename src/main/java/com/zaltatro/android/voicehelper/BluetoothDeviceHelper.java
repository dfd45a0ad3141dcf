package com.zaltatro.android.voicehelper;

import android.bluetooth.BluetoothDevice;

import rx.Observable;

/** The name of a bluetooth device, as an observable (empty name when unknown). */
public class BluetoothDeviceHelper {

    private static final BluetoothDeviceHelper INSTANCE = new BluetoothDeviceHelper();

    public static BluetoothDeviceHelper getInstance() {
        return INSTANCE;
    }

    public Observable<String> observeDeviceName(BluetoothDevice device) {
        String name = null;
        try {
            name = device == null ? null : device.getName();
        } catch (SecurityException ignored) {
        }
        return Observable.just(name == null ? "" : name);
    }
}
