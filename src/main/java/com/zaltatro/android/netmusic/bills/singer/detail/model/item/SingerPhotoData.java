package com.zaltatro.android.netmusic.bills.singer.detail.model.item;

import com.zaltatro.android.netmusic.bills.singer.detail.holder.SingerPhotoViewHolder;
import com.zaltatro.android.userCenter.data.UserPhotoData;

/** What the detail tab's photo block shows: the singer account's photos, who hears a tap, and whether the "more" cell is left out. */
public class SingerPhotoData {

    private final UserPhotoData photoData;
    private final SingerPhotoViewHolder.PhotoActionListener actionListener;
    private final boolean hideMore;

    public SingerPhotoData(UserPhotoData photoData, SingerPhotoViewHolder.PhotoActionListener actionListener, boolean hideMore) {
        this.photoData = photoData;
        this.actionListener = actionListener;
        this.hideMore = hideMore;
    }

    public UserPhotoData getPhotoData() {
        return photoData;
    }

    public SingerPhotoViewHolder.PhotoActionListener getActionListener() {
        return actionListener;
    }

    public boolean isHideMore() {
        return hideMore;
    }
}
