package com.zaltatro.fanxing.user;

/** How the live-show picture's upload ended: whether it went, and the picture's address. */
public class ModifyUserIconResultEvent {
    public final boolean isSuccess;
    public final String path;

    public ModifyUserIconResultEvent(boolean isSuccess, String path) {
        this.isSuccess = isSuccess;
        this.path = path;
    }
}
