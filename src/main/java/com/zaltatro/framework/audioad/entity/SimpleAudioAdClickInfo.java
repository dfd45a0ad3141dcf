package com.zaltatro.framework.audioad.entity;

import java.util.List;

/** Where a click on an audio ad goes: the app's own ads give a click of the lock screen. */
public class SimpleAudioAdClickInfo {
    private KugouClickInfo kugouLockScreenClick;
    private KugouClickInfo kugouCoverClick;
    private KugouClickInfo kugouIconClick;
    private TmeClickInfo tmeCoverClick;
    private TmeClickInfo tmeIconClick;

    public KugouClickInfo getKugouCoverClick() {
        return kugouCoverClick;
    }

    public void setKugouCoverClick(KugouClickInfo kugouCoverClick) {
        this.kugouCoverClick = kugouCoverClick;
    }

    public KugouClickInfo getKugouIconClick() {
        return kugouIconClick;
    }

    public void setKugouIconClick(KugouClickInfo kugouIconClick) {
        this.kugouIconClick = kugouIconClick;
    }

    public TmeClickInfo getTmeCoverClick() {
        return tmeCoverClick;
    }

    public void setTmeCoverClick(TmeClickInfo tmeCoverClick) {
        this.tmeCoverClick = tmeCoverClick;
    }

    public TmeClickInfo getTmeIconClick() {
        return tmeIconClick;
    }

    public void setTmeIconClick(TmeClickInfo tmeIconClick) {
        this.tmeIconClick = tmeIconClick;
    }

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

    /** A partner's click: besides the page and its trackings, the link id it is counted under and a deep link. */
    public static class TmeClickInfo extends KugouClickInfo {
        private String linkId;
        private String deepLink;

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }
    }
}
