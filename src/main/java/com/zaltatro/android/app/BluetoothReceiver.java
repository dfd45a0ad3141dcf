package com.zaltatro.android.app;

/**
 * The main screen's bluetooth receiver. The bluetooth actions it stands for (the adapter's
 * STATE_CHANGED and A2DP's CONNECTION_STATE_CHANGED, to which checkBluetoothOutput's device
 * tracking belongs) are in the filter of MediaActivity's ActionReceiver, which handles them;
 * register() hands them on to it, so each broadcast is handled once.
 */
public class BluetoothReceiver {
    public void register() {
        // ActionReceiver.register() puts both actions in its filter; nothing more to add here.
    }
}
