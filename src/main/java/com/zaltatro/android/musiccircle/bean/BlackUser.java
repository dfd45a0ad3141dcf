/*
 * Holds one blocked user's id, block kind, nickname and avatar, and passes it between Android
 * components as a Parcelable: writeToParcel flattens the four fields and CREATOR rebuilds them
 * through the Parcel constructor.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BlackUser implements Parcelable {
    public long userid;
    public int blackType;
    public String nickname;
    public String avatarUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, int, string, string must match the Parcel constructor exactly; reading
        // in any other order mixes up the fields.
        dest.writeLong(this.userid);
        dest.writeInt(this.blackType);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
    }

    public BlackUser() {
    }

    protected BlackUser(Parcel in) {
        this.userid = in.readLong();
        this.blackType = in.readInt();
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<BlackUser> CREATOR = new Creator<BlackUser>() {
        @Override
        public BlackUser createFromParcel(Parcel source) {
            return new BlackUser(source);
        }

        @Override
        public BlackUser[] newArray(int size) {
            return new BlackUser[size];
        }
    };
}
