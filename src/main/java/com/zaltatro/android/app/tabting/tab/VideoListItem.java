package com.zaltatro.android.app.tabting.tab;

/** The listen tab's videos module. */
public class VideoListItem extends BaseTab {

    @Override
    public String getTitle() {
        return "视频";
    }
}
