/*
 * A Parcelable with one nullable Integer. writeValue and readValue carry null as well as a number,
 * so an unset id comes back as null after the round trip.
 */
package com.zaltatro.framework.avatar.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** AuthorBaseInfo: the values its callers read and set; it travels in a page's arguments. */
public class AuthorBaseInfo implements Parcelable {
    public Integer authorId;

    public AuthorBaseInfo() {
    }

    protected AuthorBaseInfo(Parcel in) {
        // This must read values in the order writeToParcel writes them, so a new field goes at the
        // same position in both.
        authorId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(authorId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<AuthorBaseInfo> CREATOR = new Creator<AuthorBaseInfo>() {
        @Override
        public AuthorBaseInfo createFromParcel(Parcel in) {
            return new AuthorBaseInfo(in);
        }

        @Override
        public AuthorBaseInfo[] newArray(int size) {
            return new AuthorBaseInfo[size];
        }
    };
}
