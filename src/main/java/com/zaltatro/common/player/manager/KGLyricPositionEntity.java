package com.zaltatro.common.player.manager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the lyric is now: the song, the line and the position in it, as the playback service tells the lyric views.
 */
public class KGLyricPositionEntity implements Parcelable {

    private String hash;
    private int line;
    private long position;

    public KGLyricPositionEntity() {
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hash);
        dest.writeInt(line);
        dest.writeLong(position);
    }

    public static final Creator<KGLyricPositionEntity> CREATOR = new Creator<KGLyricPositionEntity>() {
        @Override
        public KGLyricPositionEntity createFromParcel(Parcel in) {
            KGLyricPositionEntity item = new KGLyricPositionEntity();
            item.hash = in.readString();
            item.line = in.readInt();
            item.position = in.readLong();
            return item;
        }

        @Override
        public KGLyricPositionEntity[] newArray(int size) {
            return new KGLyricPositionEntity[size];
        }
    };
}
