package com.zaltatro.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

/** The avatar APM record that the avatar recorder binder answers (queryAvatarByKey, queryAvatarByTime); it carries no fields of its own here. */
public class AvatarApmData implements Parcelable {

    public static final Creator<AvatarApmData> CREATOR = new Creator<AvatarApmData>() {
        @Override
        public AvatarApmData createFromParcel(Parcel in) {
            return new AvatarApmData();
        }

        @Override
        public AvatarApmData[] newArray(int size) {
            return new AvatarApmData[size];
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
