/*
 * Keeps one shared copy of the vip type read from the user preferences; getVipType returns 0 until
 * load runs.
 */
package com.zaltatro.framework.musicfees.vip;

import com.zaltatro.common.preferences.UserInfoPrefs;

/** The signed-in user's vip type, loaded for that user (0 when there is none). */
public class VipInfoManager {

    private static final VipInfoManager INSTANCE = new VipInfoManager();

    private long userId;
    private int vipType;

    public static VipInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stored type is read as is; userId only records whose type it is.
     */
    public void load(long userId) {
        this.userId = userId;
        Object type = UserInfoPrefs.getInstance().getVipType();
        try {
            // A null or non-numeric stored value, such as "abc", yields 0.
            vipType = type == null ? 0 : Integer.parseInt(type.toString());
        } catch (NumberFormatException e) {
            vipType = 0;
        }
    }

    public int getVipType() {
        return vipType;
    }
}
