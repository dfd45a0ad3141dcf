package com.zaltatro.framework.musicfees.feeconfig;

/** FeeConfigKey: the values its callers read and set. */
public class FeeConfigKey {
    public static final String MINE_VIP_TEXTS = "mine_vip_texts";
    public static final String SV_PREFERENCE_SORT = "sv_preference_sort";
    public static final String SCAN_REDPACKET_VIP = "scan_redpacket_vip";
    public static final String AVATAR_PENDANT_DEFAULT = "avatar_pendant_default";


}
