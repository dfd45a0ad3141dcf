/*
 * Copies a song's fee type, status code and privilege into a new MusicFeeInfo; a null song yields
 * one whose fields keep their defaults.
 */
package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;

/** A song's fee fields as the song rows read them. */
public class MusicFeeManager {

    public static MusicFeeInfo getFeeInfo(KGSong song) {
        MusicFeeInfo info = new MusicFeeInfo();
        if (song != null) {
            info.feeType = song.getFeeType();
            // The status here comes from the song's status code, while FeeInfoProvider.fromSong
            // reads getStatus.
            info.status = song.getStatusCode();
            info.privilege = song.getPrivilege();
        }
        return info;
    }
}
