package com.zaltatro.android.useraccount.vippage;

/** The VIP page's sections that a prompt opens it on. */
public class VipPageTag {
    public static final String SUPER_VIP = "super_vip";
    public static final String MUSIC_PACK = "music_pack";
}
