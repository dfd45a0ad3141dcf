package com.zaltatro.android.netmusic.discovery.flow.ui;

import com.zaltatro.android.netmusic.discovery.flow.entity.FlowUserInfo;

/** A web page inside the discovery flow: the flow's page style, its show state and the user it shows. */
public interface DiscoveryFlowCallback {

    void setKgPublicStyle(int isKgPublicStyle);

    /** 1 shown, 2 hidden. */
    void setShowState(int state);

    void setUserInfo(FlowUserInfo userInfo);
}
