package com.zaltatro.android.app.crossplatform.history;

/** The computers running the desktop player that the phone linked to before. */
public class KGPCDeviceHistoryManager extends AbsConnectHistoryManager<KGPCDeviceHistoryManager.HistoryBean> {

    /** A linked computer, with the device's JSON as the link gave it. */
    public static class HistoryBean extends AbsConnectHistoryManager.BaseHistoryBean {
        private String kgpcJson;

        public String getKgpcJson() {
            return kgpcJson;
        }
    }
}
