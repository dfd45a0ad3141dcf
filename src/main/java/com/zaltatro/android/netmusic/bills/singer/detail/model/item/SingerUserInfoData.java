package com.zaltatro.android.netmusic.bills.singer.detail.model.item;

import android.view.View;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/** What the detail tab's level block shows: the singer's user account, whether its level row shows, and what a tap on the block does. */
public class SingerUserInfoData {

    private final GuestUserInfoEntity userInfo;
    private final boolean showLevelContainer;
    private final View.OnClickListener clickListener;

    public SingerUserInfoData(GuestUserInfoEntity userInfo, boolean showLevelContainer, View.OnClickListener clickListener) {
        this.userInfo = userInfo;
        this.showLevelContainer = showLevelContainer;
        this.clickListener = clickListener;
    }

    public GuestUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isShowLevelContainer() {
        return showLevelContainer;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
