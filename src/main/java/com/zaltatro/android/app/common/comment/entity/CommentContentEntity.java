package com.zaltatro.android.app.common.comment.entity;

import java.util.ArrayList;

/** The content of a comment: its text, the song (mixid) it is about, and its pictures. */
public class CommentContentEntity {

    /** A picture of a comment: its url (or the url of its animated form), size and kind (mark 2 emoji, 6 gif). */
    public static class ImagesBean {
        private String url;
        private String urlDynamic;
        private int width;
        private int height;
        private int mark;
        private String localPath;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlDynamic() {
            return urlDynamic;
        }

        public String getLocalPath() {
            return localPath;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getMark() {
            return mark;
        }
    }

    /** A user named with @ in a comment's text. */
    public static class AtUserBean {
    }

    private String content;
    private String mixId;
    private ArrayList<ImagesBean> images = new ArrayList<ImagesBean>();

    public String getContent() {
        return content;
    }

    /** The text as a comment row shows it. */
    public CharSequence getContentFormatted() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMixId(String mixId) {
        this.mixId = mixId;
    }

    public ArrayList<ImagesBean> getImages() {
        return images;
    }
}
