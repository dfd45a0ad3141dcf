/*
 * Holds one ad of the fee dialogs so it can travel between Android components inside a Parcel. The
 * parcel constructor fills all seventeen fields, reading them back in exactly the order
 * writeToParcel writes them, and the getters hand the values out unchanged. Ints and strings are
 * interleaved, so a field added or moved in one of the two methods must move the same way in the
 * other.
 */
package com.zaltatro.framework.musicfees;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad shown in the fee dialogs: where a tap goes (jump type 1 a web page, 2 an album or singer,
 * 3 the ad's own url) and the music package it promotes.
 */
public class MusicPackageAdInfo implements Parcelable {

    private int adId;
    private int jumpType;
    private int contentType;
    private String title;
    private String url;
    private String webTitle;
    private String webUrl;
    private String adUrl;
    private String adTarget;
    private int albumId;
    private String albumTitle;
    private int singerId;
    private String singerName;
    private String identifier;
    private int packageId;
    private String pid;
    private String packageName;

    /**
     * Leaves every int field at 0 and every string field null.
     */
    public MusicPackageAdInfo() {
    }

    /**
     * A Parcel stores no field names, so values come back only by position; a mismatch with
     * writeToParcel shifts every later field to a wrong value instead of failing at the mismatch.
     */
    protected MusicPackageAdInfo(Parcel in) {
        adId = in.readInt();
        jumpType = in.readInt();
        contentType = in.readInt();
        title = in.readString();
        url = in.readString();
        webTitle = in.readString();
        webUrl = in.readString();
        adUrl = in.readString();
        adTarget = in.readString();
        albumId = in.readInt();
        albumTitle = in.readString();
        singerId = in.readInt();
        singerName = in.readString();
        identifier = in.readString();
        packageId = in.readInt();
        pid = in.readString();
        packageName = in.readString();
    }

    /**
     * Each write here pairs with the read at the same position in the parcel constructor,
     * including the int or string kind of the value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adId);
        dest.writeInt(jumpType);
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(webTitle);
        dest.writeString(webUrl);
        dest.writeString(adUrl);
        dest.writeString(adTarget);
        dest.writeInt(albumId);
        dest.writeString(albumTitle);
        dest.writeInt(singerId);
        dest.writeString(singerName);
        dest.writeString(identifier);
        dest.writeInt(packageId);
        dest.writeString(pid);
        dest.writeString(packageName);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the class, so it must stay
     * public, static and named this way; newArray gives typed arrays of the ad.
     */
    public static final Creator<MusicPackageAdInfo> CREATOR = new Creator<MusicPackageAdInfo>() {
        @Override
        public MusicPackageAdInfo createFromParcel(Parcel in) {
            return new MusicPackageAdInfo(in);
        }

        @Override
        public MusicPackageAdInfo[] newArray(int size) {
            return new MusicPackageAdInfo[size];
        }
    };

    public int getAdId() {
        return adId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdTarget() {
        return adTarget;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPid() {
        return pid;
    }

    public String getPackageName() {
        return packageName;
    }
}
