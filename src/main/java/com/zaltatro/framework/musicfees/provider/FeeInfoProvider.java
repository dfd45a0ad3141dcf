/*
 * Copies a song's fee type, status code and privilege into a fresh SongFeeInfo.
 */
package com.zaltatro.framework.musicfees.provider;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.entity.SongFeeInfo;

/** A song's fee fields in one SongFeeInfo. */
public class FeeInfoProvider {

    public static SongFeeInfo getFeeInfo(KGSong song) {
        SongFeeInfo info = new SongFeeInfo();
        // A null song still gets that SongFeeInfo, with none of the song's fields copied into it.
        if (song != null) {
            info.feeType = song.getFeeType();
            info.status = song.getStatusCode();
            info.privilege = song.getPrivilege();
        }
        return info;
    }
}
