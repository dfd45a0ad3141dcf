package com.zaltatro.android.mymusic.program.protocol;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.bills.protocol.AlbumInfoLoader;

/** A program's album info, through the album detail request ({@link AlbumInfoLoader}). Blocks. */
public class ProgramAlbumLoader {

    public SingerAlbum loadAlbum(int albumId) {
        return new AlbumInfoLoader(KGCommonApplication.getContext()).load(albumId);
    }
}
