/*
 * Moves one message's extra JSON text, together with its msgid, across processes. The Parcel holds
 * the id and then the text, and the constructor and writeToParcel must keep that same order.
 */
package com.zaltatro.common.msgcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra data the message store keeps for one message (its id and the extra JSON text).
 */
public class MsgExtra implements Parcelable {

    public long msgid;
    public String extra;

    public MsgExtra() {
    }

    protected MsgExtra(Parcel in) {
        msgid = in.readLong();
        // A null extra written by writeString reads back as null.
        extra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgid);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgExtra> CREATOR = new Creator<MsgExtra>() {
        @Override
        public MsgExtra createFromParcel(Parcel in) {
            return new MsgExtra(in);
        }

        @Override
        public MsgExtra[] newArray(int size) {
            return new MsgExtra[size];
        }
    };
}
