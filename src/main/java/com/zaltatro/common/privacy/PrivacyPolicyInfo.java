package com.zaltatro.common.privacy;

/**
 * A version of the privacy policy to show: its version (a timestamp), title, the dialog's style
 * (type 1 asks to agree, type 2 only tells), its text with links, its page's url, and whether it
 * is the app's built-in policy rather than one the server sent.
 */
public class PrivacyPolicyInfo {

    private final long version;
    private final String title;
    private final int type;
    private final String content;
    private final String url;
    private final boolean isDefault;

    public PrivacyPolicyInfo(long version, String title, int type, String content, String url, boolean isDefault) {
        this.version = version;
        this.title = title;
        this.type = type;
        this.content = content;
        this.url = url;
        this.isDefault = isDefault;
    }

    public long getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
