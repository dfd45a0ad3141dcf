/*
 * Holds the device list for the backup pages. Each entry is Parcelable, so it can travel in a
 * Bundle or Intent.
 */
package com.zaltatro.android.mymusic.localmusic.backupRecovery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The user's computers that keep a copy of the song lists: each with its id, name, kind and last sync time. */
public class DeviceInforsResult {

    public ArrayList<DeviceSubEntity> devices = new ArrayList<>();

    public static class DeviceSubEntity implements Parcelable {
        public String mid;
        public String deviceName;
        public int deviceType;
        /** When the device last synchronised, in milliseconds. */
        public long updateTime;

        public DeviceSubEntity() {
        }

        /**
         * The reads must follow writeToParcel's order exactly: string, string, int, long. A new
         * field goes in the same place in both methods, or every later field reads wrong bytes.
         */
        protected DeviceSubEntity(Parcel in) {
            mid = in.readString();
            deviceName = in.readString();
            deviceType = in.readInt();
            updateTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mid);
            dest.writeString(deviceName);
            dest.writeInt(deviceType);
            dest.writeLong(updateTime);
        }

        @Override
        public int describeContents() {
            // 0 means no entry carries a file descriptor.
            return 0;
        }

        /**
         * The Parcelable framework looks up this public static field by name to rebuild entries.
         * newArray lets it make typed arrays of them.
         */
        public static final Creator<DeviceSubEntity> CREATOR = new Creator<DeviceSubEntity>() {
            @Override
            public DeviceSubEntity createFromParcel(Parcel in) {
                return new DeviceSubEntity(in);
            }

            @Override
            public DeviceSubEntity[] newArray(int size) {
                return new DeviceSubEntity[size];
            }
        };
    }
}
