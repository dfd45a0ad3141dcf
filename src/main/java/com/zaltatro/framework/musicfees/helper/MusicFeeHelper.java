package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.core.MusicFeeConverter;
import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;

/** A song's fee state, as its more menu and its fee notice ask for it (see MusicFeeConverter). */
public class MusicFeeHelper {

    /** The song's fee type, privilege and flags. */
    public static MusicFeeInfo getFeeInfo(KGMusic music) {
        MusicFeeInfo info = new MusicFeeInfo();
        if (music != null) {
            info.feeType = music.getFeeType();
            info.privilege = music.getPrivilege();
            info.feeFlags = music.getFeeFlags();
            info.hash = music.getHashValue();
        }
        return info;
    }

    /** The file's song's fee info, which decides whether its download item shows. */
    public static FeeInfo getDownloadState(KGFileForUI file) {
        return getFeeInfo(file == null ? null : file.getKgMusic());
    }

    public static FeeInfo getDownloadFeeType(KGSong song) {
        return MusicFeeConverter.toMusicFeeInfo(song);
    }

    public static MusicFeeInfo getFeeInfo(KGSong song) {
        return MusicFeeConverter.toMusicFeeInfo(song);
    }
}
