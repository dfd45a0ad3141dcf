package com.zaltatro.android.app.crossplatform.history;

/** The devices that the phone cast to by their code (cross-platform play) before. */
public class CrossPlatformHistoryManager extends AbsConnectHistoryManager<CrossPlatformHistoryManager.HistoryBean> {

    public static class HistoryBean extends AbsConnectHistoryManager.BaseHistoryBean {
    }
}
