package com.zaltatro.android.app.video.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.entity.OpusInfo;

import java.util.ArrayList;

/**
 * Carries a list of opus items together with a position and a page between components through a
 * Parcel.
 */
public class PlayerListPack implements Parcelable {
    public static final Creator<PlayerListPack> CREATOR = new Creator<PlayerListPack>() {
        @Override
        public PlayerListPack createFromParcel(Parcel in) {
            return new PlayerListPack(in);
        }

        @Override
        public PlayerListPack[] newArray(int size) {
            return new PlayerListPack[size];
        }
    };
    ArrayList<OpusInfo> opusList;
    int position;
    int page;

    public PlayerListPack() {

    }

    /**
     * The read order must match writeToParcel: list, position, page.
     */
    protected PlayerListPack(Parcel in) {
        this.opusList = in.createTypedArrayList(OpusInfo.CREATOR);
        this.position = in.readInt();
        this.page = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.opusList);
        dest.writeInt(this.position);
        dest.writeInt(this.page);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
