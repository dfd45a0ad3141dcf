package com.zaltatro.android.app.tabting.card.tab;

import com.zaltatro.android.app.tabting.tab.BaseTab;

/** The listen tab's songs module. */
public class SongListTab extends BaseTab {

    @Override
    public String getTitle() {
        return "歌曲";
    }
}
