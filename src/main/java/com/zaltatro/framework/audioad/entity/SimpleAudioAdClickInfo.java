package com.zaltatro.framework.audioad.entity;

import java.util.List;

/** Where a click on an audio ad goes: the app's own ads give a click of the lock screen. */
public class SimpleAudioAdClickInfo {
    private KugouClickInfo kugouLockScreenClick;

    public KugouClickInfo getKugouLockScreenClick() {
        return kugouLockScreenClick;
    }

    public void setKugouLockScreenClick(KugouClickInfo kugouLockScreenClick) {
        this.kugouLockScreenClick = kugouLockScreenClick;
    }

    /** One click: the page it opens and the tracking links it reports to. */
    public static class KugouClickInfo {
        private String url;
        private List<String> clickTrackings;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getClickTrackings() {
            return clickTrackings;
        }

        public void setClickTrackings(List<String> clickTrackings) {
            this.clickTrackings = clickTrackings;
        }
    }
}
