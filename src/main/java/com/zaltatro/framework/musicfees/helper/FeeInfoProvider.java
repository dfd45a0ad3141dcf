package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Reads the fee fields of an online song or of the playing song into a FeeInfo. */
public class FeeInfoProvider {

    public static FeeInfo fromSong(KGSong song) {
        FeeInfo info = new FeeInfo();
        info.feeType = song.getFeeType();
        info.status = song.getStatus();
        info.privilege = song.getPrivilege();
        info.feeFlags = song.getFeeFlags();
        return info;
    }

    /** A song of the user's lists (or a local song) read the same way. */
    public static FeeInfo fromMusic(KGMusic music) {
        FeeInfo info = new FeeInfo();
        info.feeType = music.getFeeType();
        info.privilege = music.getPrivilege();
        info.feeFlags = music.getFeeFlags();
        return info;
    }

    /** The playing song's fields; a wrapper without a song (a local file) reads as free. */
    public static FeeInfo fromWrapper(KGMusicWrapper wrapper) {
        FeeInfo info = new FeeInfo();
        KGMusic music = wrapper.getKGMusic();
        if (music != null) {
            info.feeType = music.getFeeType();
            info.privilege = music.getPrivilege();
            info.feeFlags = music.getFeeFlags();
        }
        return info;
    }

    /** The fee flag bits as the text form that FeeFlags reads. */
    public static String toFlag(FeeInfo info) {
        return String.valueOf(info.feeFlags);
    }
}
