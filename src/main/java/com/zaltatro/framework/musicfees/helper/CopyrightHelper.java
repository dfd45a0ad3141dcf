package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;

/** The song's copyright kind: type 2 is the newer copyright, whose fees the newer tips describe. */
public class CopyrightHelper {

    public static boolean isNewCopyright(KGSong song) {
        return song != null && song.getCopyrightType() == 2;
    }
}
