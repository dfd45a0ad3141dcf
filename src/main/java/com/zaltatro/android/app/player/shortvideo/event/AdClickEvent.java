package com.zaltatro.android.app.player.shortvideo.event;

import android.view.MotionEvent;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;

/** Posted on the event bus when the user taps an ad video of the short-video pager: the tap and the ad. */
public class AdClickEvent {
    private final MotionEvent motionEvent;
    private final SvVideoInfoEntity.DataBean dataBean;

    public AdClickEvent(MotionEvent motionEvent, SvVideoInfoEntity.DataBean dataBean) {
        this.motionEvent = motionEvent;
        this.dataBean = dataBean;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public SvVideoInfoEntity.DataBean getDataBean() {
        return dataBean;
    }
}
