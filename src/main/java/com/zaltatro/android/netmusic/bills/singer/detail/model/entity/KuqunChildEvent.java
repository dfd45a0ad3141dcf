package com.zaltatro.android.netmusic.bills.singer.detail.model.entity;

import com.zaltatro.android.kuqun.main.entity.ChildBean;
import com.zaltatro.android.netmusic.bills.singer.detail.holder.KuqunChildHolder;

/** The singer's kuqun card on the singer page: the group, who hears its taps, and whether its voice greeting plays. */
public class KuqunChildEvent {
    private final ChildBean bean;
    private final KuqunChildHolder.ChildClickListener listener;
    private final boolean playing;

    public KuqunChildEvent(ChildBean bean, KuqunChildHolder.ChildClickListener listener, boolean playing) {
        this.bean = bean;
        this.listener = listener;
        this.playing = playing;
    }

    public ChildBean getBean() {
        return bean;
    }

    public KuqunChildHolder.ChildClickListener getListener() {
        return listener;
    }

    public boolean isPlaying() {
        return playing;
    }
}
