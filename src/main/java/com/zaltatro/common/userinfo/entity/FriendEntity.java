package com.zaltatro.common.userinfo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A friend of the user: their id, nickname and the remark the user gave them.
 */
public class FriendEntity implements Parcelable {

    public long userId;
    public String nickname;
    public String remark;

    public FriendEntity() {
    }

    protected FriendEntity(Parcel in) {
        userId = in.readLong();
        nickname = in.readString();
        remark = in.readString();
    }

    /** The remark when the user gave one, else the nickname. */
    public String getShowName() {
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(nickname);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendEntity> CREATOR = new Creator<FriendEntity>() {
        @Override
        public FriendEntity createFromParcel(Parcel in) {
            return new FriendEntity(in);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }
    };
}
