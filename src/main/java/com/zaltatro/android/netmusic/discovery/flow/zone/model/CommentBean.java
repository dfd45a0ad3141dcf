package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import com.zaltatro.android.common.entity.KGMusic;

/** A song comment of the flow: the song it is on and its plays. */
public class CommentBean extends BaseFlowBean {
    public int playCount;
    public KGMusic music;
}
