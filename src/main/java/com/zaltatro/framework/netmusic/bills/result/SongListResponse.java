package com.zaltatro.framework.netmusic.bills.result;

import com.zaltatro.android.common.entity.KGMusicForUI;

import java.util.ArrayList;
import java.util.List;

/** A song list answer (see the entity one) with the rows a list page built from its songs. */
public class SongListResponse extends com.zaltatro.framework.netmusic.bills.entity.SongListResponse {
    private List<KGMusicForUI> musics = new ArrayList<>();

    public List<KGMusicForUI> getMusics() {
        return musics;
    }

    public void setMusics(List<KGMusicForUI> musics) {
        this.musics = musics;
    }
}
