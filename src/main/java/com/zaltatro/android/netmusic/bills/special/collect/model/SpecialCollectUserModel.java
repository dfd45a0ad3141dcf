/*
 * Holds one collecting user's id, nickname and picture string. It can be written to a Parcel and
 * rebuilt from one, so a list of these can travel in a Bundle between screens.
 */
package com.zaltatro.android.netmusic.bills.special.collect.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A user who collected a playlist: id, name and picture. */
public class SpecialCollectUserModel implements Parcelable {
    private long userId;
    private String nickName;
    private String avatar;

    public SpecialCollectUserModel(long userId, String nickName, String avatar) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (id, nickname, picture); changing
     * one order without the other mixes the fields up.
     */
    protected SpecialCollectUserModel(Parcel in) {
        userId = in.readLong();
        nickName = in.readString();
        avatar = in.readString();
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<SpecialCollectUserModel> CREATOR = new Creator<SpecialCollectUserModel>() {
        @Override
        public SpecialCollectUserModel createFromParcel(Parcel in) {
            return new SpecialCollectUserModel(in);
        }

        @Override
        public SpecialCollectUserModel[] newArray(int size) {
            return new SpecialCollectUserModel[size];
        }
    };
}
