package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A resource tracker report that the file manager binder takes (reportTracker); it carries no fields of its own here. */
public class ResourceTrackerInfo implements Parcelable {

    public static final Creator<ResourceTrackerInfo> CREATOR = new Creator<ResourceTrackerInfo>() {
        @Override
        public ResourceTrackerInfo createFromParcel(Parcel in) {
            return new ResourceTrackerInfo();
        }

        @Override
        public ResourceTrackerInfo[] newArray(int size) {
            return new ResourceTrackerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
