package com.zaltatro.android.app.crossplatform.history;

import java.util.ArrayList;
import java.util.List;

/** The devices that the phone connected to before, of one kind, newest first. */
public abstract class AbsConnectHistoryManager<T extends AbsConnectHistoryManager.BaseHistoryBean> {

    /** One device connected to before: the app it runs (appid), its id and name, and whether it answers now. */
    public static class BaseHistoryBean {
        private String appid;
        private String deviceId;
        private String deviceName;
        private boolean accessable;

        public String getAppid() {
            return appid;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public boolean isAccessable() {
            return accessable;
        }

        public void setAccessable(boolean accessable) {
            this.accessable = accessable;
        }
    }

    protected final List<T> histories = new ArrayList<>();

    public int getCount() {
        return histories.size();
    }

    /** The entry at index, or null outside the list. */
    public T get(int index) {
        return index >= 0 && index < histories.size() ? histories.get(index) : null;
    }
}
