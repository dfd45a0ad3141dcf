package com.zaltatro.framework.service.player.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options a common-player call carries across the binder. No caller sets any yet, so it parcels
 * as empty.
 */
public class CommonPlayerConfig implements Parcelable {

    public CommonPlayerConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CommonPlayerConfig> CREATOR = new Creator<CommonPlayerConfig>() {
        @Override
        public CommonPlayerConfig createFromParcel(Parcel in) {
            return new CommonPlayerConfig();
        }

        @Override
        public CommonPlayerConfig[] newArray(int size) {
            return new CommonPlayerConfig[size];
        }
    };
}
