/*
 * Travels inside MusicZoneBean as a Parcelable of one string and five ints, written by
 * writeToParcel and read back by the Parcel constructor that CREATOR calls.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A music circle card's user marks: star label and VIP types. */
public class MusicZoneUserExtraInfo implements Parcelable {
    public String starinfoPic;
    public int isKugouStar;
    public int starinfoType;
    public int vip_type;
    public int m_type;
    public int y_type;

    public MusicZoneUserExtraInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side swaps the int fields
     * silently, since all five are the same type.
     */
    protected MusicZoneUserExtraInfo(Parcel in) {
        starinfoPic = in.readString();
        isKugouStar = in.readInt();
        starinfoType = in.readInt();
        vip_type = in.readInt();
        m_type = in.readInt();
        y_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(starinfoPic);
        dest.writeInt(isKugouStar);
        dest.writeInt(starinfoType);
        dest.writeInt(vip_type);
        dest.writeInt(m_type);
        dest.writeInt(y_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<MusicZoneUserExtraInfo> CREATOR = new Creator<MusicZoneUserExtraInfo>() {
        @Override
        public MusicZoneUserExtraInfo createFromParcel(Parcel in) {
            return new MusicZoneUserExtraInfo(in);
        }

        @Override
        public MusicZoneUserExtraInfo[] newArray(int size) {
            return new MusicZoneUserExtraInfo[size];
        }
    };
}
