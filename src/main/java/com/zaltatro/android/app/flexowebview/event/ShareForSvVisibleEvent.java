package com.zaltatro.android.app.flexowebview.event;

/**
 * Posted when a web page shows or hides its share entry; the share data is in the preference
 * "kg_felxo_web_fragment_show_hide_share_for_sv".
 */
public class ShareForSvVisibleEvent {
    public boolean isShow;

    public ShareForSvVisibleEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
