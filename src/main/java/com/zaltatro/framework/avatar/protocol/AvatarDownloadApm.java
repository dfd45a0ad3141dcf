/*
 * Holds one Parcelable record, AvatarApm, which can be written to and read back from a Parcel. The
 * outer class only groups it.
 */
package com.zaltatro.framework.avatar.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/** The measures of a singer picture download, handed from the player service to the main screen. */
public class AvatarDownloadApm {

    public static class AvatarApm implements Parcelable {
        public boolean success;
        public long costMs;
        public String hash;

        public AvatarApm() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them: success as an int, then the
         * cost, then the hash. Changing one order without the other misreads every field after the
         * change.
         */
        protected AvatarApm(Parcel in) {
            // Any value other than 1 reads as false.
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

        public static final Creator<AvatarApm> CREATOR = new Creator<AvatarApm>() {
            @Override
            public AvatarApm createFromParcel(Parcel in) {
                return new AvatarApm(in);
            }

            @Override
            public AvatarApm[] newArray(int size) {
                return new AvatarApm[size];
            }
        };
    }
}
