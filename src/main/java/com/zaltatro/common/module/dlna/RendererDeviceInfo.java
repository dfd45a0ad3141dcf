package com.zaltatro.common.module.dlna;

/** A DLNA renderer on the local network: its id and the name it gives itself. */
public class RendererDeviceInfo {

    private String uuid;
    private String friendlyName;

    public String getUuid() {
        return uuid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
