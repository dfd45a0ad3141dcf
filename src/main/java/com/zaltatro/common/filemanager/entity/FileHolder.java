/*
 * Describes a file holder as a mutable bean of an int type, a name and a tag, and moves it between
 * processes as a Parcelable. FileHolderBuilder fills the type and name, and the tag stays null
 * unless setTag is called. writeToParcel and readFromParcel share one field order. CREATOR builds
 * an empty holder and lets readFromParcel fill it.
 */
package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One holder of files in the file manager: its type (see {@link FileHolderType}), its name and a
 * tag of the module that holds them.
 */
public class FileHolder implements Parcelable {

    /**
     * These alias the enum constants so callers can reach them through FileHolder. holderType
     * stores the int from getHolderType(), not the enum itself.
     */
    public static final FileHolderType FILE_HOLDER_TYPE_DOWNLOAD = FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD;
    public static final FileHolderType FILE_HOLDER_TYPE_MV_DOWNLOAD = FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD;
    public static final FileHolderType FILE_HOLDER_TYPE_LOCAL = FileHolderType.FILE_HOLDER_TYPE_LOCAL;
    public static final FileHolderType FILE_HOLDER_TYPE_MUSIC_EXT = FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT;

    private int holderType;
    private String holderName;
    private String tag;

    public FileHolder() {
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(holderType);
        dest.writeString(holderName);
        dest.writeString(tag);
    }

    /**
     * Reads back in writeToParcel's order: the int type, then the name, then the tag. A change to
     * either method must be mirrored in the other.
     */
    public void readFromParcel(Parcel in) {
        holderType = in.readInt();
        holderName = in.readString();
        tag = in.readString();
    }

    public static final Creator<FileHolder> CREATOR = new Creator<FileHolder>() {
        @Override
        public FileHolder createFromParcel(Parcel in) {
            FileHolder holder = new FileHolder();
            holder.readFromParcel(in);
            return holder;
        }

        @Override
        public FileHolder[] newArray(int size) {
            return new FileHolder[size];
        }
    };
}
