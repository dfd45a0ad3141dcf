/*
 * Tracks bluetooth devices that the voice helper's service recognizes as smart devices. A
 * broadcast receiver and a one-time A2DP proxy query both feed onConnected. It looks the device up
 * on a worker thread and then, back on the main thread, caches its info, marks it as the connected
 * device and notifies listeners; onDisconnected undoes this. A per-address token in pending lets a
 * disconnect or a newer connect cancel a lookup that is still running. One-shot key choices are
 * kept in shared preferences under "address#value" keys and laid over the cached info on each
 * getDeviceInfo call.
 */
package com.zaltatro.android.voicehelper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.voicehelper.api.VoiceHelperApi;
import com.zaltatro.android.voicehelper.api.model.DeviceInfo;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The smart bluetooth devices in use: when a device connects (or is already connected as an
 * audio device when the manager starts) its info is asked of the voice helper's service, and a
 * known device is announced to the listeners; when it goes, it is dropped. The one-shot actions a user picks for a device are kept by its address.
 */
public class DeviceManager {

    /**
     * Callbacks for smart-device changes; this class calls only onDeviceConnected and
     * onDeviceDisconnected (with isAll false), both from the main thread.
     */
    public interface ConnectionListener {
        void onDeviceConnected(BluetoothDevice device);

        void onDeviceDisconnected(boolean isAll, BluetoothDevice device);

        void onAllDisconnected();

        void onDeviceEvent(boolean isAll, BluetoothDevice device, int eventType);

        void onScanChanged(boolean scanning);
    }

    /**
     * Name of the shared-preferences file that holds one int per "address#value" key.
     */
    private static final String PREFS = "ai_device_oneshot";
    private static volatile DeviceManager instance;

    /**
     * Info of each recognized device by bluetooth address; it is filled only after a lookup
     * returns data and emptied on disconnect.
     */
    private final Map<String, DeviceInfo> infos = new ConcurrentHashMap<>();
    /**
     * The token of the latest lookup started for each address; a lookup whose token is gone when
     * it finishes is dropped.
     */
    private final Map<String, Object> pending = new ConcurrentHashMap<>();
    /**
     * Volatile because it is written on the main thread and may be read from any thread.
     */
    private volatile BluetoothDevice connectedDevice;
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking on the volatile field builds the one instance lazily with the
     * application context.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager(KGCommonApplication.getContext());
                }
            }
        }
        return instance;
    }

    private DeviceManager(Context context) {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts without a device extra are ignored.
                if (device == null) {
                    return;
                }
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    onConnected(device);
                } else {
                    onDisconnected(device);
                }
            }
        };
        // From API 33 the export flag is passed explicitly; older releases use the overload
        // without it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                // Devices connected before the manager starts send no ACL broadcast, so the A2DP
                // proxy is asked for them once and closed right after.
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        try {
                            for (BluetoothDevice device : proxy.getConnectedDevices()) {
                                onConnected(device);
                            }
                        } catch (SecurityException ignored) {
                            // no bluetooth permission: devices are learnt as they connect
                        }
                        adapter.closeProfileProxy(profile, proxy);
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                }, BluetoothProfile.A2DP);
            } catch (SecurityException ignored) {
                // no bluetooth permission: devices are learnt as they connect
            }
        }
    }

    /**
     * Each call replaces the address's token, so when a device connects twice in quick succession
     * only the later lookup's result is used.
     */
    private void onConnected(final BluetoothDevice device) {
        final Object token = new Object();
        pending.put(device.getAddress(), token);
        // Reading the name and the blocking service call run on a new thread per connection; the
        // result is handed to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name;
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                    name = null;
                }
                // Without a readable name (no permission, or an unnamed device) nothing is
                // announced, and the token stays until a disconnect removes it.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                final DeviceInfo info = VoiceHelperApi.getInstance().getDeviceInfo(name, device.getAddress()).getData();
                // Null data means the service does not know the device or the call failed, so the
                // device is not treated as smart.
                if (info == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove(key, value) succeeds only while this lookup's token is still
                        // current; a disconnect or later connect in between makes it return false,
                        // and the result is discarded.
                        if (!pending.remove(device.getAddress(), token)) {
                            return;
                        }
                        infos.put(device.getAddress(), info);
                        // The last announced device wins, so with two smart devices this holds the
                        // more recent one.
                        connectedDevice = device;
                        for (ConnectionListener listener : listeners) {
                            listener.onDeviceConnected(device);
                        }
                    }
                });
            }
        }, "ai-device-info").start();
    }

    private void onDisconnected(BluetoothDevice device) {
        // Removing the token cancels any lookup still running for this device.
        pending.remove(device.getAddress());
        // A device that was never recognized was never announced, so no disconnect is reported for
        // it.
        if (infos.remove(device.getAddress()) == null) {
            return;
        }
        // Compared by address, so a disconnect of another device leaves the current one in place.
        if (connectedDevice != null && connectedDevice.getAddress().equals(device.getAddress())) {
            connectedDevice = null;
        }
        for (ConnectionListener listener : listeners) {
            listener.onDeviceDisconnected(false, device);
        }
    }

    /** The smart device connected last, or null while none is. */
    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    /** The connected device's info with the actions picked for it, or null when none is known. */
    public DeviceInfo getDeviceInfo(String address) {
        // A null address or an unknown device gives null without reading the preferences.
        DeviceInfo info = address == null ? null : infos.get(address);
        if (info != null) {
            // Overrides are written into the cached object itself, so they stay there until
            // disconnect; e.g. an entry "AA:BB#2" = 5 sets customValue 5 on every action of value
            // 2.
            for (Map.Entry<String, ?> saved : prefs().getAll().entrySet()) {
                String prefix = address + "#";
                // Non-int entries and keys of other devices are skipped.
                if (saved.getKey().startsWith(prefix) && saved.getValue() instanceof Integer) {
                    info.setOneshotCustomValue(Integer.parseInt(saved.getKey().substring(prefix.length())),
                            (Integer) saved.getValue());
                }
            }
        }
        return info;
    }

    public void saveOneshotCustomValue(String address, int value, int customValue) {
        // Written asynchronously by apply; the choice shows on the next getDeviceInfo call for
        // that address.
        prefs().edit().putInt(address + "#" + value, customValue).apply();
    }

    public void addConnectionListener(ConnectionListener listener) {
        // A listener already present (by equals) is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    private static SharedPreferences prefs() {
        // Looked up on each use; the platform caches SharedPreferences instances by name.
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
