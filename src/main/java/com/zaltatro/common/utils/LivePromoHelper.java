/*
 * PromoInfo exposes its fields through getters only. getPromoInfo returns null, which makes
 * shouldShow false. The show and dismiss methods have empty bodies, so nothing reaches the screen
 * along that path.
 */
package com.zaltatro.common.utils;

/**
 * Stand-in for the live-streaming promotion (an ad of another app, not part of this program):
 * there is no promotion, so none is shown.
 */
public class LivePromoHelper {

    /** A promotion as its server would describe it. */
    public static class PromoInfo {
        private boolean enabled;
        private boolean shown;
        private String title;
        private String content;
        private String imageUrl;
        private long id;
        private String url;
        private String buttonText;
        private int type;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isShown() {
            return shown;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getButtonText() {
            return buttonText;
        }

        public int getType() {
            return type;
        }
    }

    public static PromoInfo getPromoInfo() {
        return null;
    }

    public static boolean shouldShow(PromoInfo info) {
        // A promotion qualifies only when it is switched on and not yet shown; a null info, which
        // getPromoInfo returns, gives false before any getter is called.
        return info != null && info.isEnabled() && !info.isShown();
    }

    /**
     * Each call builds a new instance; no shared one is kept.
     */
    public static LivePromoHelper create() {
        return new LivePromoHelper();
    }

    /**
     * id is taken as text here, while PromoInfo.getId is a long. The body is empty, so nothing is
     * displayed, whatever wifiOnly says.
     */
    public void show(String title, String content, String imageUrl, String id, String url, String buttonText,
                     int type, boolean wifiOnly) {
    }

    public void dismiss() {
    }
}
