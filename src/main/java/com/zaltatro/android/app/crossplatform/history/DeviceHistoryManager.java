package com.zaltatro.android.app.crossplatform.history;

import de.greenrobot.event.EventBus;

/**
 * The devices connected to before, as the device choice lists them: the cross-platform ones, then
 * the linked computers. A reload tells the pages with a HistoryRefreshedEvent.
 */
public class DeviceHistoryManager {

    private static final DeviceHistoryManager INSTANCE = new DeviceHistoryManager();

    private final CrossPlatformHistoryManager crossPlatform = new CrossPlatformHistoryManager();
    private final KGPCDeviceHistoryManager kgpc = new KGPCDeviceHistoryManager();

    public static DeviceHistoryManager getInstance() {
        return INSTANCE;
    }

    public void reload(boolean force) {
        EventBus.getDefault().post(new HistoryRefreshedEvent());
    }

    public int getCrossPlatformCount() {
        return crossPlatform.getCount();
    }

    public int getKgpcCount() {
        return kgpc.getCount();
    }

    public int getTotalCount() {
        return getCrossPlatformCount() + getKgpcCount();
    }

    public CrossPlatformHistoryManager.HistoryBean getCrossPlatformHistory(int index) {
        return crossPlatform.get(index);
    }

    public KGPCDeviceHistoryManager.HistoryBean getKgpcHistory(int index) {
        return kgpc.get(index);
    }
}
