package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import com.zaltatro.android.common.entity.KGMusic;

/** A karaoke work of the flow: its work id, the song sung, and its mood icon (Integer.MIN_VALUE for none). */
public class KtvBean extends BaseFlowBean {
    public long opusId;
    public KGMusic song;
    public int emotionResId = Integer.MIN_VALUE;
}
