/*
 * Carries one card between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The three nested objects are themselves Parcelable and are read with their own class loaders.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.android.common.entity.KGSong;

/** A music circle card: a user's shared song, with its counts and the reason it is shown. */
public class MusicZoneBean implements Parcelable {
    public long userid;
    public String userName;
    public String userPic;
    public MusicZoneUserExtraInfo userExtraInfo;
    public KGSong song;
    public MusicZoneVariableBean stat;
    public long fileId;
    public int followType;
    public String similar;
    public long addTime;
    public String recommendReason;
    public boolean isExpanded;

    public MusicZoneBean() {
    }

    /**
     * The reads must match writeToParcel field for field; adding a field means adding it at the
     * same place in both, or later fields are read from the wrong bytes.
     */
    protected MusicZoneBean(Parcel in) {
        userid = in.readLong();
        userName = in.readString();
        userPic = in.readString();
        // A null nested object is written as null and read back as null.
        userExtraInfo = in.readParcelable(MusicZoneUserExtraInfo.class.getClassLoader());
        song = in.readParcelable(KGSong.class.getClassLoader());
        stat = in.readParcelable(MusicZoneVariableBean.class.getClassLoader());
        fileId = in.readLong();
        followType = in.readInt();
        similar = in.readString();
        addTime = in.readLong();
        recommendReason = in.readString();
        // The boolean travels as an int: 1 means true, anything else false.
        isExpanded = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userid);
        dest.writeString(userName);
        dest.writeString(userPic);
        dest.writeParcelable(userExtraInfo, flags);
        dest.writeParcelable(song, flags);
        dest.writeParcelable(stat, flags);
        dest.writeLong(fileId);
        dest.writeInt(followType);
        dest.writeString(similar);
        dest.writeLong(addTime);
        dest.writeString(recommendReason);
        dest.writeInt(isExpanded ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicZoneBean> CREATOR = new Creator<MusicZoneBean>() {
        @Override
        public MusicZoneBean createFromParcel(Parcel in) {
            return new MusicZoneBean(in);
        }

        @Override
        public MusicZoneBean[] newArray(int size) {
            return new MusicZoneBean[size];
        }
    };
}
