package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;

import java.util.List;

/** The listen tab's videos module. */
public class VideoListItem extends BaseTab {
    /** The card's videos; it shows the first. */
    public List<SpvVideoEntry> videoEntries;
    /** The video of the card that last played or was tapped. */
    public long currentVideoId;

    /** The card's name in the statistics. */
    public String getTraceName() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        return "视频";
    }
}
