package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.musiccircle.bean.DynamicConfigInfo;

/** The dynamics config arrived (type 1, with the config: show the publish button) or is gone (type 2: hide it). */
public class ConfigUpdateEvent {
    private final DynamicConfigInfo configInfo;
    private final int type;

    public ConfigUpdateEvent(DynamicConfigInfo configInfo, int type) {
        this.configInfo = configInfo;
        this.type = type;
    }

    public DynamicConfigInfo getConfigInfo() {
        return configInfo;
    }

    public int getType() {
        return type;
    }
}
