/*
 * Carries one lyric download's outcome, time taken and song hash as a Parcelable, so it can travel
 * in an Intent or a Binder call.
 */
package com.zaltatro.framework.lyric;

import android.os.Parcel;
import android.os.Parcelable;

/** The measures of a lyric download, handed from the player service to the main screen. */
public class LyricDownloaderApm {

    public static class LyricApm implements Parcelable {
        public boolean success;
        public long costMs;
        public String hash;

        public LyricApm() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
         * shifts every later field.
         */
        protected LyricApm(Parcel in) {
            // The boolean goes through the parcel as an int, 1 for true.
            success = in.readInt() == 1;
            costMs = in.readLong();
            hash = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(success ? 1 : 0);
            dest.writeLong(costMs);
            dest.writeString(hash);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LyricApm> CREATOR = new Creator<LyricApm>() {
            @Override
            public LyricApm createFromParcel(Parcel in) {
                return new LyricApm(in);
            }

            @Override
            public LyricApm[] newArray(int size) {
                // Returns an array of size nulls for the platform to fill.
                return new LyricApm[size];
            }
        };
    }
}
