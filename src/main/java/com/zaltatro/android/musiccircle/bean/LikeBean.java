/*
 * Holds one liking user's id, nickname, avatar and extra text, and travels between components as a
 * Parcelable that CREATOR rebuilds.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeBean implements Parcelable {
    public long user_id;
    public String nickname;
    public String avatarUrl;
    public String extra;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as long, string, string, string, and the Parcel constructor reads them
        // back in that order; adding a field means changing both in step.
        dest.writeLong(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.extra);
    }

    public LikeBean() {
    }

    protected LikeBean(Parcel in) {
        this.user_id = in.readLong();
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<LikeBean> CREATOR = new Creator<LikeBean>() {
        @Override
        public LikeBean createFromParcel(Parcel source) {
            return new LikeBean(source);
        }

        @Override
        public LikeBean[] newArray(int size) {
            return new LikeBean[size];
        }
    };
}
