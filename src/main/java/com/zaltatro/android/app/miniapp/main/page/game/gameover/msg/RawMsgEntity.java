/*
 * Parcelable copy of a message-center message, holding the sender uid, message type and raw text.
 * MiniGameMsgRegistry fills one per incoming message and puts it in the host dispatch.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.base.INoProguard;

public class RawMsgEntity implements Parcelable, INoProguard {

    private long uid;
    private int msgType;
    private String message;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RawMsgEntity(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as long, int, then string. The Parcel constructor reads in this same order, so
        // both must change together.
        dest.writeLong(this.uid);
        dest.writeInt(this.msgType);
        dest.writeString(this.message);
    }

    protected RawMsgEntity(Parcel in) {
        this.uid = in.readLong();
        this.msgType = in.readInt();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<RawMsgEntity> CREATOR = new Parcelable.Creator<RawMsgEntity>() {
        @Override
        public RawMsgEntity createFromParcel(Parcel source) {
            return new RawMsgEntity(source);
        }

        @Override
        public RawMsgEntity[] newArray(int size) {
            return new RawMsgEntity[size];
        }
    };
}
