package com.zaltatro.common.useraccount.entity;

/** How an avatar upload ended: whether it went, the server's message, and the avatar's new address. */
public class UploadAvatarResult {
    public boolean success;
    public String message;
    public String url;
}
