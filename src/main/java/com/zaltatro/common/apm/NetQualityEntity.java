package com.zaltatro.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

/** A network quality sample that the APM statistics binder reports (reportNetQuality); it carries no fields of its own here. */
public class NetQualityEntity implements Parcelable {

    public static final Creator<NetQualityEntity> CREATOR = new Creator<NetQualityEntity>() {
        @Override
        public NetQualityEntity createFromParcel(Parcel in) {
            return new NetQualityEntity();
        }

        @Override
        public NetQualityEntity[] newArray(int size) {
            return new NetQualityEntity[size];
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
