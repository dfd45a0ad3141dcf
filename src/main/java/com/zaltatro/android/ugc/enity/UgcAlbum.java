/*
 * A plain holder of an album's fields, with a Parcelable form that carries its seven text fields
 * as strings. writeToParcel and the Parcel constructor must handle them in the same order, name
 * through cover; a field added to one must go at the same place in the other, or every later field
 * is read shifted.
 */
package com.zaltatro.android.ugc.enity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An album the user uploads: its name, intro, company, type, release date, singer, cover and songs. Pages hand it
 * to each other in arguments ("ugc_album_model"); the songs stay with the upload task, not the parcel.
 */
public class UgcAlbum implements Parcelable {
    private String name;
    private String intro;
    private String company;
    private String type;
    private String releaseDate;
    private String singer;
    private String cover;
    private List<UgcMusic> songs;

    /**
     * All fields start null, songs included.
     */
    public UgcAlbum() {
    }

    /**
     * CREATOR builds albums through this; songs is not read, so an album rebuilt here has null
     * songs.
     */
    protected UgcAlbum(Parcel in) {
        name = in.readString();
        intro = in.readString();
        company = in.readString();
        type = in.readString();
        releaseDate = in.readString();
        singer = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(company);
        dest.writeString(type);
        dest.writeString(releaseDate);
        dest.writeString(singer);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // 0 since the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * The Parcelable machinery finds this field to rebuild albums from a parcel and to make typed
     * arrays of them.
     */
    public static final Creator<UgcAlbum> CREATOR = new Creator<UgcAlbum>() {
        @Override
        public UgcAlbum createFromParcel(Parcel in) {
            return new UgcAlbum(in);
        }

        @Override
        public UgcAlbum[] newArray(int size) {
            return new UgcAlbum[size];
        }
    };

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getReleaseDate() { return releaseDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public String getSinger() { return singer; }
    public void setSinger(String singer) { this.singer = singer; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public List<UgcMusic> getSongs() { return songs; }
    /**
     * Keeps the list given, not a copy, so later changes to it show here.
     */
    public void setSongs(List<UgcMusic> songs) { this.songs = songs; }
}
