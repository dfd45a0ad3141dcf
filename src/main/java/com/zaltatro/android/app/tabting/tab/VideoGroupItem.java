package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.List;

/** The listen tab's video module: its videos and live rooms. */
public class VideoGroupItem extends BaseTab {
    public List<KanVideoEntity> videos;

    @Override
    public String getTitle() {
        return "看视频";
    }
}
