/*
 * Carries three int display settings across a Parcel: the setters fill the fields, writeToParcel
 * writes them in declaration order, and CREATOR reads them back in that same order into a new
 * instance.
 */
package com.zaltatro.framework.musicfees.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** MusicTransParamEnenty: the values its callers read and set; it crosses the playback service's binder. */
public class MusicTransParamEnenty implements Parcelable {
    private int displayRate;
    private int display;
    private int musicPackAdvance;

    public void setDisplayRate(int displayRate) {
        this.displayRate = displayRate;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setMusicPackAdvance(int musicPackAdvance) {
        this.musicPackAdvance = musicPackAdvance;
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in createFromParcel; changing or adding a field on
        // one side only shifts every later value.
        dest.writeInt(displayRate);
        dest.writeInt(display);
        dest.writeInt(musicPackAdvance);
    }

    public static final Creator<MusicTransParamEnenty> CREATOR = new Creator<MusicTransParamEnenty>() {
        @Override
        public MusicTransParamEnenty createFromParcel(Parcel source) {
            // There are no getters or a full constructor, so the fields are filled directly on a
            // fresh instance.
            MusicTransParamEnenty entity = new MusicTransParamEnenty();
            entity.displayRate = source.readInt();
            entity.display = source.readInt();
            entity.musicPackAdvance = source.readInt();
            return entity;
        }

        @Override
        public MusicTransParamEnenty[] newArray(int size) {
            return new MusicTransParamEnenty[size];
        }
    };
}
