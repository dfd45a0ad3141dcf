package com.zaltatro.android.netmusic.discovery.adapter.base;

import android.view.View;

import com.bumptech.glide.RequestManager;

/** A card of the discovery page: the image loader its covers load through, its view, and its clicks. */
public abstract class BaseCardHolder implements View.OnClickListener {

    protected final RequestManager loader;
    protected final View itemView;

    public BaseCardHolder(RequestManager loader, View itemView) {
        this.loader = loader;
        this.itemView = itemView;
    }
}
