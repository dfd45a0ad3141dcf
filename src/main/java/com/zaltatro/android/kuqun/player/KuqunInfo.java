package com.zaltatro.android.kuqun.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kuqun (group chat) room that the playback service plays.
 * It crosses the playback service's binder, so it is only written and read back: the callers
 * use no field of it.
 */
public class KuqunInfo implements Parcelable {

    public static final Creator<KuqunInfo> CREATOR = new Creator<KuqunInfo>() {
        @Override
        public KuqunInfo createFromParcel(Parcel in) {
            return new KuqunInfo();
        }

        @Override
        public KuqunInfo[] newArray(int size) {
            return new KuqunInfo[size];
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
