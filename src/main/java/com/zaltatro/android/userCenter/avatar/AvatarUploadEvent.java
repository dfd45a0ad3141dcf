package com.zaltatro.android.userCenter.avatar;

/**
 * Posted when the user picked (and uploaded) a new picture: its path or url, and which picture it is
 * (type 0 the avatar, 1 the live-show picture, 2 the karaoke picture, as the change page's source says).
 */
public class AvatarUploadEvent {

    private final String value;
    private final int type;
    private final boolean success;

    public AvatarUploadEvent(String value, int type) {
        this(value, type, true);
    }

    public AvatarUploadEvent(String value, int type, boolean success) {
        this.value = value;
        this.type = type;
        this.success = success;
    }

    public String getValue() {
        return value;
    }

    public String getAvatarUrl() {
        return value;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
