package com.zaltatro.framework.musicfees.ui.musicad;

/** The pages of the fee dialogs' picture header: each a background and an image (drawable ids). */
public class FeeViewPageAdapter {
    public static class PageInfo {
        public final int backgroundRes;
        public final int imageRes;

        public PageInfo(int backgroundRes, int imageRes) {
            this.backgroundRes = backgroundRes;
            this.imageRes = imageRes;
        }
    }

    /** A page whose image is the dialog's icon. */
    public static class PageIconSpec extends PageInfo {
        public PageIconSpec(int backgroundRes, int iconRes) {
            super(backgroundRes, iconRes);
        }
    }
}
