package com.zaltatro.android.app.flexowebview.entitiy;

/** What the web page's getKugouInfo call is told about the app: a status, its version and platform. */
public class FeedBackKugouInfo {

    private int status;
    private String version;
    private Object platform;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Object getPlatform() {
        return platform;
    }

    public void setPlatform(Object platform) {
        this.platform = platform;
    }
}
