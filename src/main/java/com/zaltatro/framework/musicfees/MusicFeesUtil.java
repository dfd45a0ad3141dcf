package com.zaltatro.framework.musicfees;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/** Fee checks on a quality's privilege bits, and the fee data a song takes from the playing one. */
public class MusicFeesUtil {
    /** The privilege bit of a quality that only a VIP may play. */
    private static final int PRIVILEGE_VIP_ONLY = 8;

    /** A known privilege (not below 0) without the VIP-only bit plays for everyone. */
    public static boolean canPlay(int privilege) {
        return privilege >= 0 && (privilege & PRIVILEGE_VIP_ONLY) == 0;
    }

    /** Gives the song the playing wrapper's fee type and privileges, when the wrapper holds a song. */
    public static void copyFeeInfo(KGMusic target, KGMusicWrapper wrapper) {
        KGMusic source = wrapper == null ? null : wrapper.getKGMusic();
        if (target == null || source == null) {
            return;
        }
        target.setFeeType(source.getFeeType());
        target.setFeeFlag(source.getFeeFlags());
        target.setPrivileges(source.getPrivilege(), source.getPrivilege320(), source.getPrivilegeSq());
    }
}
