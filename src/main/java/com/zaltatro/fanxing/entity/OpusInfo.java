/*
 * Holds one short video as public fields and carries it across a Parcel. writeToParcel writes
 * every field in one fixed order and the Parcel constructor reads them back in that same order,
 * while CREATOR builds single objects and arrays for Android's Parcelable machinery. The two flags
 * travel as one byte each, and the question and the questions list go through Java serialization.
 * The getters hand back the raw fields; getVideoId returns the same id as getId.
 */
package com.zaltatro.fanxing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.ArrayList;

/**
 * A short video (opus) as the video server lists it: its author (kugou_id, nick_name, img), its
 * counts, the viewer's like and follow state and its questions. Parcelable so a list of them can be
 * handed to the player.
 */
public class OpusInfo implements BaseEntity, Parcelable {

    public String id;
    public String title;
    public String gif;
    public String list_cover;
    public String play_url;
    public String hash;
    public long kugou_id;
    public String nick_name;
    public String img;
    public int views;
    public int likes;
    public boolean islike;
    public boolean is_follow;
    public int check_status;
    public int finish_stauts;
    public VideoQuestion question;
    public ArrayList<VideoQuestion> questions;

    public OpusInfo() {
    }

    /**
     * The reads must match writeToParcel field for field and type for type. A field added at one
     * place in only one of the two shifts every later read onto the wrong bytes. The unchecked
     * cast of questions relies on the writer having stored an ArrayList of VideoQuestion.
     */
    @SuppressWarnings("unchecked")
    protected OpusInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        gif = in.readString();
        list_cover = in.readString();
        play_url = in.readString();
        hash = in.readString();
        kugou_id = in.readLong();
        nick_name = in.readString();
        img = in.readString();
        views = in.readInt();
        likes = in.readInt();
        // Any byte other than 0 reads as true, which matches the 1 or 0 written for each flag.
        islike = in.readByte() != 0;
        is_follow = in.readByte() != 0;
        check_status = in.readInt();
        finish_stauts = in.readInt();
        // readSerializable gives back null where null was written, so a video without a question
        // keeps question as null.
        question = (VideoQuestion) in.readSerializable();
        questions = (ArrayList<VideoQuestion>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(gif);
        dest.writeString(list_cover);
        dest.writeString(play_url);
        dest.writeString(hash);
        dest.writeLong(kugou_id);
        dest.writeString(nick_name);
        dest.writeString(img);
        dest.writeInt(views);
        dest.writeInt(likes);
        dest.writeByte((byte) (islike ? 1 : 0));
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeInt(check_status);
        dest.writeInt(finish_stauts);
        dest.writeSerializable(question);
        dest.writeSerializable(questions);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors travel inside the Parcel.
        return 0;
    }

    /**
     * Parcelable requires this static field under exactly the name CREATOR; newArray gives an
     * array of the requested size with every slot null.
     */
    public static final Creator<OpusInfo> CREATOR = new Creator<OpusInfo>() {
        @Override
        public OpusInfo createFromParcel(Parcel in) {
            return new OpusInfo(in);
        }

        @Override
        public OpusInfo[] newArray(int size) {
            return new OpusInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    /** The opus is the video, so its video id is its id. */
    public String getVideoId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGif() {
        return gif;
    }

    public String getListCover() {
        return list_cover;
    }

    public String getPlayUrl() {
        return play_url;
    }

    public String getHash() {
        return hash;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getImg() {
        return img;
    }
}
