package com.zaltatro.android.musiccloud.bean;

/** An upload's state changed: type 1 a change, type 2 a failure with its error code. */
public class MusicCloudUploadEvent {
    public final int type;
    public final int errorCode;

    public MusicCloudUploadEvent(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }
}
