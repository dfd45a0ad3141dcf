package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** What the file manager binder answers for a tracker (getTrackerResult); it carries no fields of its own here. */
public class TrackerResult implements Parcelable {

    public static final Creator<TrackerResult> CREATOR = new Creator<TrackerResult>() {
        @Override
        public TrackerResult createFromParcel(Parcel in) {
            return new TrackerResult();
        }

        @Override
        public TrackerResult[] newArray(int size) {
            return new TrackerResult[size];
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
