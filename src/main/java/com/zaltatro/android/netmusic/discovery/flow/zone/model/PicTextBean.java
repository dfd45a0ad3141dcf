package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import android.os.Parcel;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;

/**
 * A picture-and-text post of the flow: its pictures, plays, whether it is an ad (adType above 0),
 * and the song it carries, as the player plays it (song) and as the favourites keep it (music).
 */
public class PicTextBean extends BaseFlowBean {
    public ArrayList<String> pictures = new ArrayList<>();
    public int playCount;
    public int adType;
    public KGSong song;
    public KGMusic music;

    public PicTextBean() {
    }

    protected PicTextBean(Parcel in) {
        super(in);
        in.readStringList(pictures);
        playCount = in.readInt();
        adType = in.readInt();
        song = in.readParcelable(KGSong.class.getClassLoader());
        music = in.readParcelable(KGMusic.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(pictures);
        dest.writeInt(playCount);
        dest.writeInt(adType);
        dest.writeParcelable(song, flags);
        dest.writeParcelable(music, flags);
    }

    public static final Creator<PicTextBean> CREATOR = new Creator<PicTextBean>() {
        @Override
        public PicTextBean createFromParcel(Parcel in) {
            return new PicTextBean(in);
        }

        @Override
        public PicTextBean[] newArray(int size) {
            return new PicTextBean[size];
        }
    };
}
