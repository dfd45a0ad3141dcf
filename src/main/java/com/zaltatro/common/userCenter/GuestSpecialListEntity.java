package com.zaltatro.common.userCenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A playlist (special) of another user's page: its owner, the list's id, name and display name, its type and
 * where it came from (1: the owner built it). Passed to the list page in its arguments and kept for the
 * playback trace.
 */
public class GuestSpecialListEntity implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private long userId;
    private String nickName;
    private String specialName;
    private String displayName;
    private long specialId;
    private int type;
    private int sourceType;

    public GuestSpecialListEntity() {
    }

    protected GuestSpecialListEntity(Parcel in) {
        userId = in.readLong();
        nickName = in.readString();
        specialName = in.readString();
        displayName = in.readString();
        specialId = in.readLong();
        type = in.readInt();
        sourceType = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSpecialName() {
        return specialName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSpecialId() {
        return specialId;
    }

    public int getType() {
        return type;
    }

    public int getSourceType() {
        return sourceType;
    }

    /** The kind of the user's list: 1 self-built, 2 collected, 4 published, 5 from a module. */
    public int getListType() {
        return type;
    }

    public boolean isFromFav() {
        return type == 1;
    }

    public boolean isFromCollect() {
        return type == 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(specialName);
        dest.writeString(displayName);
        dest.writeLong(specialId);
        dest.writeInt(type);
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestSpecialListEntity> CREATOR = new Creator<GuestSpecialListEntity>() {
        @Override
        public GuestSpecialListEntity createFromParcel(Parcel in) {
            return new GuestSpecialListEntity(in);
        }

        @Override
        public GuestSpecialListEntity[] newArray(int size) {
            return new GuestSpecialListEntity[size];
        }
    };
}
