/*
 * Writes nothing when parcelled and rebuilds as a new default instance when unparcelled, so a copy
 * sent through a Parcel carries none of the sender's state.
 */
package com.zaltatro.common.app.monitor.files;

import android.os.Parcel;
import android.os.Parcelable;

public class FileEntity implements Parcelable {
    public static final Parcelable.Creator<FileEntity> CREATOR = new Parcelable.Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel source) {
            return new FileEntity();
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
