/*
 * A Parcelable holding one name. writeToParcel writes it as a single string, and CREATOR rebuilds
 * it through the Parcel constructor, so the two must stay in step.
 */
package com.zaltatro.android.concerts.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A performer of a concert, by name. */
public class ConcertSinger implements Parcelable {
    private String name;

    public ConcertSinger() {
    }

    protected ConcertSinger(Parcel in) {
        // Reads back the one string that writeToParcel wrote. Any added field must be written and
        // read in the same order.
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConcertSinger> CREATOR = new Creator<ConcertSinger>() {
        @Override
        public ConcertSinger createFromParcel(Parcel in) {
            return new ConcertSinger(in);
        }

        @Override
        public ConcertSinger[] newArray(int size) {
            return new ConcertSinger[size];
        }
    };
}
