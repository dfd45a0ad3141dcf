package com.zaltatro.framework.musicfees.feecheck;

import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Hears the end of a song's fee check before it plays: whether it plays, the song and its fee fields. */
public interface FeeCheckListener {
    boolean onFeeCheck(boolean played, KGMusicWrapper wrapper, FeeInfo feeInfo);
}
