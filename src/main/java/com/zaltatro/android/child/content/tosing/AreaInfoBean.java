package com.zaltatro.android.child.content.tosing;

import com.zaltatro.common.base.INoProguard;

/**
 * Where a user or a work was posted from: the province that its IP address locates.
 */
public class AreaInfoBean implements INoProguard {

    private String province;

    public String getIPLocation() {
        return province;
    }
}
