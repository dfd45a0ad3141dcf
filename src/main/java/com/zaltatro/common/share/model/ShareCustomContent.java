package com.zaltatro.common.share.model;

/**
 * What a page shares when it writes the shared card itself: title, text, picture and the page
 * the card opens.
 */
public class ShareCustomContent {

    private String title;
    private String description;
    private String content;
    private String imageUrl;
    private String pageUrl;
    private String targetUrl;
    private String url;
    private String extra;
    private boolean custom;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The page the card opens: the page url, else the target url, else the url. */
    public String getPageUrl() {
        return pageUrl != null ? pageUrl : targetUrl != null ? targetUrl : url;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
