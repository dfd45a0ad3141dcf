package com.zaltatro.framework.musicfees;

import com.zaltatro.common.fees.query.entity.FeeResourceInfo;

/** Turns the rights a fee query gave a song into the song's fee status code (MusicFeeUtils' codes). */
public class FeeStatusHelper {
    private static final FeeStatusHelper INSTANCE = new FeeStatusHelper();

    public static FeeStatusHelper getInstance() {
        return INSTANCE;
    }

    /** A song the server marks as failed to process can't be had: forbidden; else its privilege. */
    public int getStatusCode(FeeResourceInfo info) {
        if (info == null) {
            return MusicFeeUtils.FEE_FREE;
        }
        return info.getFailProcess() != 0 ? MusicFeeUtils.FEE_FORBIDDEN : info.getPrivilege();
    }
}
