package com.zaltatro.common.app.monitor.files;

public class FileEntity {
    public static android.os.Parcelable.Creator CREATOR;
}
