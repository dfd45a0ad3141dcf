package com.zaltatro.android.app.skin;

/**
 * The skin went back to the default; whether because the VIP skin in use can no longer be used.
 */
public class SkinRestoreEvent {
    private boolean vipSkinUnavailable;

    public boolean isVipSkinUnavailable() {
        return vipSkinUnavailable;
    }
}
