package com.zaltatro.android.app.tabting.x.bean;

import com.zaltatro.android.app.tabting.card.tab.SongListTab;
import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/** The listen feed's new songs row: the songs it shows. */
public class NewSongItem extends SongListTab {
    public List<KGSong> songs;

    public NewSongItem(List<KGSong> songs) {
        this.songs = new ArrayList<>(songs);
    }
}
