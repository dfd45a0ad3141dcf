package com.zaltatro.framework.musicfees.vip;

/** Which VIP icon a user's VIP state shows, if any. */
public class MusicFeeResult {
    private final int iconRes;

    public MusicFeeResult(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean hasIcon() {
        return iconRes != 0;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** Whether the state is a VIP of any kind (it shows the VIP icon). */
    public boolean isVip() {
        return hasIcon();
    }
}
