/*
 * One shared flag, reached through getInstance, for whether a car's bluetooth audio is connected.
 */
package com.zaltatro.framework.netmusic.car.bluetooth;

/** Whether a car's bluetooth audio is connected. */
public class CarBluetoothState {

    private static final CarBluetoothState INSTANCE = new CarBluetoothState();

    /**
     * volatile, so a value set on one thread is seen by readers on any other.
     */
    private volatile boolean connected;

    public static CarBluetoothState getInstance() {
        return INSTANCE;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
