package com.zaltatro.common.share;

/** A share made ready: the text to share and the app to share it to (empty: the user picks one). */
public class ShareResult {

    private final String shareData;
    private final String shareTarget;

    public ShareResult(String shareData, String shareTarget) {
        this.shareData = shareData;
        this.shareTarget = shareTarget;
    }

    public String getShareData() {
        return shareData;
    }

    public String getShareTarget() {
        return shareTarget;
    }
}
