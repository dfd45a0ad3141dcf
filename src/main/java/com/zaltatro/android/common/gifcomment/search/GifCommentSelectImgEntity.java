package com.zaltatro.android.common.gifcomment.search;

/** A gif picked for a comment: its url and size. */
public class GifCommentSelectImgEntity {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
