/*
 * Holds one radio channel's data as plain fields with getters and setters, and implements
 * Parcelable so it can be carried in an Intent or Bundle. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Android uses the CREATOR field to rebuild a
 * channel from a parcel.
 */
package com.zaltatro.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio channel: its id, name, type, category and cover, and how often it was listened to.
 */
public class Channel  implements Parcelable {
    private String channelName;
    private long channelId;
    private int channelType;
    private String playState;
    private String listenCount;
    private String status;
    /**
     * Not written to the parcel, so a channel rebuilt from a parcel has null songs until setSongs
     * is called again.
     */
    private java.util.List<KGSong> songs;
    private long typeId;
    private long categoryId;
    private String imageUrl;
    private String categoryName;
    private int sourceType;
    private String channelKey;
    private String coverUrl;
    private String fmId;
    private String fmType;
    private String name;

    public String getChannelName() {
        return channelName;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    /** "0" idle, "1" loading, "2" playing, "3" paused, as the radio rows set it. */
    public String getPlayState() {
        return playState;
    }

    public void setPlayState(String playState) {
        this.playState = playState;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    /** "0" while the channel is on air. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The channel's songs as its row last loaded them (null before). */
    public java.util.List<KGSong> getSongs() {
        return songs;
    }

    public void setSongs(java.util.List<KGSong> songs) {
        this.songs = songs;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFmId(String fmId) {
        this.fmId = fmId;
    }

    public void setFmType(String fmType) {
        this.fmType = fmType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Every field starts at null or 0 until a setter fills it. The channel name, channel type,
     * category name, source type and channel key have no setter here, so a channel made this way
     * keeps them at their defaults.
     */
    public Channel() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A parcel stores no field
     * names, so a field added, removed or moved on one side only would misplace every value after
     * it. Example: the third value is the int channel type, and reading it with readLong would
     * misalign the play state and everything that follows.
     */
    protected Channel(Parcel in) {
        channelName = in.readString();
        channelId = in.readLong();
        channelType = in.readInt();
        playState = in.readString();
        listenCount = in.readString();
        status = in.readString();
        typeId = in.readLong();
        categoryId = in.readLong();
        imageUrl = in.readString();
        categoryName = in.readString();
        sourceType = in.readInt();
        channelKey = in.readString();
        coverUrl = in.readString();
        fmId = in.readString();
        fmType = in.readString();
        name = in.readString();
    }

    /**
     * Returns 0 because the channel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelName);
        dest.writeLong(channelId);
        dest.writeInt(channelType);
        dest.writeString(playState);
        dest.writeString(listenCount);
        dest.writeString(status);
        dest.writeLong(typeId);
        dest.writeLong(categoryId);
        dest.writeString(imageUrl);
        dest.writeString(categoryName);
        dest.writeInt(sourceType);
        dest.writeString(channelKey);
        dest.writeString(coverUrl);
        dest.writeString(fmId);
        dest.writeString(fmType);
        dest.writeString(name);
    }

    /**
     * Parcelable requires this public static field for Android to rebuild channels. newArray only
     * makes an array of nulls of the given size.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
