/*
 * Counts object carried in MusicZoneBean's stat field as a Parcelable: writeToParcel writes a
 * long, a string, a long and three ints, and the Parcel constructor reads them back in that order.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A music circle card's counts that change: likes, plays, whether the user liked it. */
public class MusicZoneVariableBean implements Parcelable {
    public long owner;
    public String hash;
    public long fileid;
    public int collect_num;
    public int is_collect;
    public int play_num;

    public MusicZoneVariableBean() {
    }

    /**
     * The order must match writeToParcel exactly; the three ints in particular would swap values
     * unnoticed if reordered.
     */
    protected MusicZoneVariableBean(Parcel in) {
        owner = in.readLong();
        hash = in.readString();
        fileid = in.readLong();
        collect_num = in.readInt();
        is_collect = in.readInt();
        play_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(owner);
        dest.writeString(hash);
        dest.writeLong(fileid);
        dest.writeInt(collect_num);
        dest.writeInt(is_collect);
        dest.writeInt(play_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<MusicZoneVariableBean> CREATOR = new Creator<MusicZoneVariableBean>() {
        @Override
        public MusicZoneVariableBean createFromParcel(Parcel in) {
            return new MusicZoneVariableBean(in);
        }

        @Override
        public MusicZoneVariableBean[] newArray(int size) {
            return new MusicZoneVariableBean[size];
        }
    };
}
