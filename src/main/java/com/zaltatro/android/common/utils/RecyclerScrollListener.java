package com.zaltatro.android.common.utils;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * A list's scroll listener that holds back image loading while the list moves: with an image
 * loader set, its requests pause while the list scrolls and resume when it stops. Pages add
 * their own handling in {@link #handleScrollStateChanged} and {@link #handleScrolled}.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private RequestManager requestManager;

    public void setImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        handleScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        handleScrolled(recyclerView, dx, dy);
    }

    public void handleScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (requestManager == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            requestManager.resumeRequests();
        } else {
            requestManager.pauseRequests();
        }
    }

    public void handleScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
