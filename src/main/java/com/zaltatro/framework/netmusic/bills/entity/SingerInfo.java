/*
 * Carries a singer's profile, counts and category choice between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. If they
 * don't, every field after the first mismatch gets another field's value.
 */
package com.zaltatro.framework.netmusic.bills.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** SingerInfo: the values its callers read and set; it goes to a singer's page in its arguments. */
public class SingerInfo implements Parcelable {
    public String singerName;
    public int singerId;
    public String description;
    public String extraListJson;
    public int mvCount;
    public int songCount;
    public int albumCount;
    public String imageUrl;
    /** Bits of what the singer does: 1 sings, 2 writes lyrics, 4 composes. */
    public int categoryFlags;
    /** The song list's category: 0 sing, 1 lyric, 2 compose, 3 all. */
    public int selectedCategory;

    public SingerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, id, description, extra json, the
     * three counts, image url, flags, then selected category.
     */
    protected SingerInfo(Parcel in) {
        singerName = in.readString();
        singerId = in.readInt();
        description = in.readString();
        extraListJson = in.readString();
        mvCount = in.readInt();
        songCount = in.readInt();
        albumCount = in.readInt();
        imageUrl = in.readString();
        categoryFlags = in.readInt();
        selectedCategory = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singerName);
        dest.writeInt(singerId);
        dest.writeString(description);
        dest.writeString(extraListJson);
        dest.writeInt(mvCount);
        dest.writeInt(songCount);
        dest.writeInt(albumCount);
        dest.writeString(imageUrl);
        dest.writeInt(categoryFlags);
        dest.writeInt(selectedCategory);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so there are no content flags to report.
        return 0;
    }

    /**
     * Lets Android rebuild a SingerInfo, or an array of them, from a Parcel; Android finds it by
     * the name CREATOR.
     */
    public static final Creator<SingerInfo> CREATOR = new Creator<SingerInfo>() {
        @Override
        public SingerInfo createFromParcel(Parcel in) {
            return new SingerInfo(in);
        }

        @Override
        public SingerInfo[] newArray(int size) {
            return new SingerInfo[size];
        }
    };
}
