/*
 * A Parcelable with no state: writeToParcel writes nothing and createFromParcel reads nothing, so
 * each unparcelled copy is a new, empty instance.
 */
package com.zaltatro.common.app.monitor.base;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo();
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
