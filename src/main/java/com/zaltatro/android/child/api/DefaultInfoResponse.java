/*
 * Holds the voice diary page's default picture and title as Gson reads them from a reply, next to
 * the reply's status and errcode.
 */
package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * The voice diary page defaults: its picture and title.
 */
public class DefaultInfoResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    /**
     * Null when the reply carries no data, so the picture and title are read only after a check.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
