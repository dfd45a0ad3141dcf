package com.zaltatro.ktv.android.common.helper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.ktv.android.common.jump.KtvJumpHelper;

/** Plays a karaoke opus from a page of the app: hands it to the karaoke pages' jump (a stand-in here). */
public class KtvPlayHelper {
    /** The source the music circle's plays are counted under. */
    public static int sourceType = 3;

    public static void startOpus(long songId, long opusId, int playMode, int source) {
        KtvJumpHelper.openOpusPlayer(KGCommonApplication.getContext(), opusId, null, null, null, source, null, null);
    }
}
