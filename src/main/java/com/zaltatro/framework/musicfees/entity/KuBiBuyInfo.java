/*
 * Carries one coin purchase from the fee dialog to the buy page in an Android Parcel, and can also
 * render it as JSON or as a log line. The fields are public and are set directly. The parcel
 * constructor and writeToParcel must keep the same field order, because values come back only by
 * position.
 */
package com.zaltatro.framework.musicfees.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a purchase with coins is about, handed from the fee dialog to the buy page: the album, its price
 * (yuan) and the song range, the channel and the user, and the coin configuration.
 */
public class KuBiBuyInfo implements Parcelable {

    public String configValue;
    public String albumId;
    public long artistId;
    public int songCount;
    public float price;
    public int rangeStart;
    public int rangeEnd;
    public int channelId;
    public String userId;

    public KuBiBuyInfo() {
    }

    protected KuBiBuyInfo(Parcel in) {
        configValue = in.readString();
        albumId = in.readString();
        artistId = in.readLong();
        songCount = in.readInt();
        price = in.readFloat();
        rangeStart = in.readInt();
        rangeEnd = in.readInt();
        channelId = in.readInt();
        userId = in.readString();
    }

    /**
     * The JSON keys differ from the field names; for example, artistId goes out as singer_id. The
     * float price is widened to double, which exposes its binary rounding: 9.9f becomes about
     * 9.8999996.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("config", configValue);
            json.put("album_id", albumId);
            json.put("singer_id", artistId);
            json.put("song_count", songCount);
            json.put("price", (double) price);
            json.put("range_start", rangeStart);
            json.put("range_end", rangeEnd);
            json.put("channel_id", channelId);
            json.put("userid", userId);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    /** One line for the log. */
    public String describe() {
        // For example, album 12, songs 1 to 10 of 10 and price 3.0f give "album 12 songs 1-10/10
        // price 3.0 channel …".
        return "album " + albumId + " songs " + rangeStart + "-" + rangeEnd + "/" + songCount + " price " + price
                + " channel " + channelId + " user " + userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(configValue);
        dest.writeString(albumId);
        dest.writeLong(artistId);
        dest.writeInt(songCount);
        dest.writeFloat(price);
        dest.writeInt(rangeStart);
        dest.writeInt(rangeEnd);
        dest.writeInt(channelId);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KuBiBuyInfo> CREATOR = new Creator<KuBiBuyInfo>() {
        @Override
        public KuBiBuyInfo createFromParcel(Parcel in) {
            return new KuBiBuyInfo(in);
        }

        @Override
        public KuBiBuyInfo[] newArray(int size) {
            return new KuBiBuyInfo[size];
        }
    };
}
