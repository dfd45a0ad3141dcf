package com.zaltatro.framework.musicfees.vip;

import com.zaltatro.android.child.R;

/**
 * The VIP icon of a user's state: a VIP of any kind (the VIP, the music pack or the super VIP)
 * shows the active VIP icon; a user who is none shows none.
 */
public class MusicFeeHelper {

    public static MusicFeeResult getVipIcon(int vipType, int musicPackType, int vipLevel, int superVipType) {
        boolean vip = vipType > 0 || musicPackType > 0 || superVipType > 0;
        return new MusicFeeResult(vip ? R.drawable.vip_icon_active : 0);
    }

    /** A user's VIP state from the user's VIP type, music pack type and privilege (the user's id names whose). */
    public static MusicFeeResult getVipResult(int vipType, int musicPackType, int privilege, long userId) {
        return getVipIcon(vipType, musicPackType, privilege, 0);
    }
}
