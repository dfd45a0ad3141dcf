package com.zaltatro.android.app.tabting.card.aggregate.model.response;

import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

/** The new-songs module's answer: its songs, and the time they were published up to. */
public class NewSongPayload extends com.zaltatro.android.app.tabting.feed.module.data.response.NewSongPayload {
    public SongListResponse songList;
    public long timestamp;
}
