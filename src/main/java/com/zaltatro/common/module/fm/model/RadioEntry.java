/*
 * A mutable radio channel record holding its id, names, image address and current song and artist,
 * with getters and setters. It is Parcelable so it can travel in a Parcel, and FmFavoriteHelper
 * stores these same six fields as a favourites row.
 */
package com.zaltatro.common.module.fm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio channel entry and the song it plays now.
 */
public class RadioEntry implements Parcelable {

    /**
     * The key that radios are matched on: RadioManager.findRadio and the favourites table both
     * compare this id.
     */
    private long channelId;
    private String radioName;
    private String title;
    private String imageUrl;
    private String songName;
    private String artistName;

    /**
     * Used by CREATOR and by callers, this constructor starts every field at 0 or null until a
     * setter or the parcel fills it.
     */
    public RadioEntry() {
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id first as a long, then five strings; createFromParcel must read the same
        // types in the same order, or every later field shifts into the wrong slot.
        dest.writeLong(channelId);
        dest.writeString(radioName);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(songName);
        dest.writeString(artistName);
    }

    public static final Creator<RadioEntry> CREATOR = new Creator<RadioEntry>() {
        @Override
        public RadioEntry createFromParcel(Parcel in) {
            // Filled directly in write order, and a null string written earlier comes back as
            // null.
            RadioEntry item = new RadioEntry();
            item.channelId = in.readLong();
            item.radioName = in.readString();
            item.title = in.readString();
            item.imageUrl = in.readString();
            item.songName = in.readString();
            item.artistName = in.readString();
            return item;
        }

        @Override
        public RadioEntry[] newArray(int size) {
            // A new array of the requested size with empty slots for the framework to fill.
            return new RadioEntry[size];
        }
    };
}
