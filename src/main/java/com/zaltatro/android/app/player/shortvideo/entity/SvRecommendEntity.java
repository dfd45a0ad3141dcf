package com.zaltatro.android.app.player.shortvideo.entity;

/**
 * A video partner's recommendation (title, icon and the page it opens) shown over its short
 * videos; status 1 is a good reply. The partner id and the time of the fetch are stamped by the
 * client and kept with the cached copy.
 */
public class SvRecommendEntity {
    private int status;
    private DataBean data;
    private int parter_id;
    private long lastUpdateTime;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public int getParter_id() {
        return parter_id;
    }

    public void setParter_id(int parter_id) {
        this.parter_id = parter_id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /** The recommendation; type tells which kind of page its url opens. */
    public static class DataBean {
        private String title;
        private String icon;
        private String url;
        private int type;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
