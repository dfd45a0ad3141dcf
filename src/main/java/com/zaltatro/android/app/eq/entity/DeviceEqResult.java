package com.zaltatro.android.app.eq.entity;

/** The server's answer for a device's sound effect: status 1 with the device and its effect. */
public class DeviceEqResult {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Device device;
        private EqInfo eq_info;

        public Device getDevice() {
            return device;
        }

        public EqInfo getEqInfo() {
            return eq_info;
        }
    }

    public static class Device {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class EqInfo {
        private String name;
        private String url;
    }
}
