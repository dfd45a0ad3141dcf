/*
 * Reports a watched view to the monitor process as a field-less Parcelable. The parcel carries no
 * data in either direction, so a rebuilt ViewPoint is identified only by its type.
 */
package com.zaltatro.hook.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view the monitor watches, reported to the monitor process.
 */
public class ViewPoint implements Parcelable {
    protected ViewPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewPoint> CREATOR = new Creator<ViewPoint>() {
        @Override
        public ViewPoint createFromParcel(Parcel in) {
            return new ViewPoint(in);
        }

        @Override
        public ViewPoint[] newArray(int size) {
            return new ViewPoint[size];
        }
    };
}
