/*
 * Mutable carrier for the device description that goes with the upgrade request. A caller fills it
 * through the setters and reads it back through the getters, with no checks or copying in between.
 * Unset lists stay null and sdkVersion stays 0.
 */
package com.brarofen.upgradesdk.model;

import java.util.List;

/**
 * The device and its apps, split into user and system apps, as the upgrade request sends them.
 */
public class LocalAppsInfo {
    /**
     * Holds the same list object the setter got, so changing that list afterwards changes what
     * this object holds.
     */
    private List<LocalAppInfo> userApps;
    private List<LocalAppInfo> sysApps;
    private int sdkVersion;
    private String model;
    private String resolution;

    public List<LocalAppInfo> getUserApps() {
        return userApps;
    }

    public void setUserApps(List<LocalAppInfo> userApps) {
        this.userApps = userApps;
    }

    public List<LocalAppInfo> getSysApps() {
        return sysApps;
    }

    public void setSysApps(List<LocalAppInfo> sysApps) {
        this.sysApps = sysApps;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
