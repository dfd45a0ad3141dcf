package com.zaltatro.android.app.player.shortvideo.settings.cell;

import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;

/**
 * One cell of a slice's video grid: the delegate that made it, the slice (key), its line and
 * place in the line, and the video there (none for an empty cell).
 */
public class VideoCell {
    private long delegateId;
    private String key;
    private int line;
    private int index;
    private VideoSliceIdsV6Entity.DataBean video;

    public void setDelegateId(long delegateId) {
        this.delegateId = delegateId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideo(VideoSliceIdsV6Entity.DataBean video) {
        this.video = video;
    }
}
