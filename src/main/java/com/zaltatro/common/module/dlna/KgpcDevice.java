package com.zaltatro.common.module.dlna;

import org.json.JSONObject;

/** A computer running the desktop player that the phone linked to, as its history keeps it (JSON). */
public class KgpcDevice {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    /** The device that the JSON text holds; a text that is no JSON gives a device with no id. */
    public static KgpcDevice parse(String json, boolean fromHistory) {
        KgpcDevice device = new KgpcDevice();
        try {
            device.uuid = new JSONObject(json).optString("uuid");
        } catch (Exception e) {
            device.uuid = "";
        }
        return device;
    }
}
