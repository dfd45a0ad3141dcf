package com.zaltatro.common.apm;

import android.os.Parcel;
import android.os.Parcelable;

/** Data-collection figures that the APM statistics binder reports (reportData); it carries no fields of its own here. */
public class DataCollectApmEntity implements Parcelable {

    public static final Creator<DataCollectApmEntity> CREATOR = new Creator<DataCollectApmEntity>() {
        @Override
        public DataCollectApmEntity createFromParcel(Parcel in) {
            return new DataCollectApmEntity();
        }

        @Override
        public DataCollectApmEntity[] newArray(int size) {
            return new DataCollectApmEntity[size];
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
