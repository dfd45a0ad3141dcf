package com.zaltatro.android.kuqun.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sound quality chosen for a kuqun (group chat) room's stream.
 * It crosses the playback service's binder, so it is only written and read back: the callers
 * use no field of it.
 */
public class KuqunQuality implements Parcelable {

    public static final Creator<KuqunQuality> CREATOR = new Creator<KuqunQuality>() {
        @Override
        public KuqunQuality createFromParcel(Parcel in) {
            return new KuqunQuality();
        }

        @Override
        public KuqunQuality[] newArray(int size) {
            return new KuqunQuality[size];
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
