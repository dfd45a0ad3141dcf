package com.zaltatro.android.netmusic.bills.singer.detail.model.entity;

import android.view.View;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;

/** The singer page's introduction block: the singer's account (for its profile lines), the description, and what a tap on the block does. */
public class SingerIntroData {
    private final GuestUserInfoEntity entity;
    private final String description;
    private final View.OnClickListener clickListener;

    public SingerIntroData(GuestUserInfoEntity entity, String description, View.OnClickListener clickListener) {
        this.entity = entity;
        this.description = description;
        this.clickListener = clickListener;
    }

    public GuestUserInfoEntity getEntity() {
        return entity;
    }

    public String getDescription() {
        return description;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
