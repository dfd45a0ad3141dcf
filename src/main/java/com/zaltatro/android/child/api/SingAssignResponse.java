package com.zaltatro.android.child.api;

import com.zaltatro.common.base.INoProguard;

/**
 * The reply to creating or editing a sing assignment: data holds its id.
 */
public class SingAssignResponse implements INoProguard {

    private int status;
    private String error;
    private int errcode;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements INoProguard {

        private int id;

        public int getId() {
            return id;
        }
    }
}
