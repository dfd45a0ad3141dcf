package com.zaltatro.android.voicehelper;

/** The smart devices' events as the pages hear them. */
public class DeviceEventHub {

    /** A page's listener for a device's events. */
    public interface DeviceEventListener {
    }
}
