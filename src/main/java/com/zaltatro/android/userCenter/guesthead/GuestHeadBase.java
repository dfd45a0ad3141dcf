package com.zaltatro.android.userCenter.guesthead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One card of a user's page (head, playlist, works, programs, videos, hobbies): its layout, inflated once, and
 * the steps the page runs on every card. A card finds its views in initViews, which runs as the layout is made.
 */
public class GuestHeadBase {

    private final View contentView;

    public GuestHeadBase(Context context, int layoutId, long userId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        initViews();
    }

    protected void initViews() {
    }

    public View getContentView() {
        return contentView;
    }

    public View getRootView() {
        return contentView;
    }

    public void refresh() {
    }

    public void refreshSkin() {
    }

    public void release() {
    }

    public void onDestroy() {
    }
}
