package com.zaltatro.common.share;

/** What a web page asks to share to a microblog: its title, text, link and picture, with the page's source marks. */
public class ShareWeiBoMultiContent {

    public String title;
    public String content;
    public String url;
    public String pic;
    public String sourceType;
    public String extra;
    private String extraUrl;

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public String getExtraUrl() {
        return extraUrl;
    }
}
