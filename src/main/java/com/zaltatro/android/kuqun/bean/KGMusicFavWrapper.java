package com.zaltatro.android.kuqun.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song's favourite state as the playback service hands it to the UI.
 * It crosses the playback service's binder, so it is only written and read back: the callers
 * use no field of it.
 */
public class KGMusicFavWrapper implements Parcelable {

    public static final Creator<KGMusicFavWrapper> CREATOR = new Creator<KGMusicFavWrapper>() {
        @Override
        public KGMusicFavWrapper createFromParcel(Parcel in) {
            return new KGMusicFavWrapper();
        }

        @Override
        public KGMusicFavWrapper[] newArray(int size) {
            return new KGMusicFavWrapper[size];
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
