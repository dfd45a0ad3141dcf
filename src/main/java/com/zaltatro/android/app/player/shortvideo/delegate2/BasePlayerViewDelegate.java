package com.zaltatro.android.app.player.shortvideo.delegate2;

import android.support.v4.app.Fragment;

import com.zaltatro.android.app.player.shortvideo.view.SvPlayerWrapperView;

/** A part of the short video page that works on the frame holding the player view. */
public class BasePlayerViewDelegate {

    protected Fragment fragment;
    protected SvPlayerWrapperView wrapperView;

    public BasePlayerViewDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setWrapperView(SvPlayerWrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public SvPlayerWrapperView getWrapperView() {
        return wrapperView;
    }
}
