/*
 * Holds the fields of one pushed notification about a dynamic (code, ids, link, user, hash, times,
 * type) as a Parcelable, so it can travel in intents or bundles; writeToParcel and the Parcel
 * constructor must list the fields in the same order.
 */
package com.zaltatro.android.musiccircle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.base.entity.PtcBaseEntity;

/**
 * @Description: 用来接收推送通知的实体
 */
public class DynamicMsgNotifEntity implements Parcelable, PtcBaseEntity  {
    public String code;
    public String objectId;
    public String tid;
    public String msgUrl;
    public long uid;
    public String hash;
    public long bid;
    public String extra;
    public long time;
    public long addTime;
    public int dt;
    public String fid;

    /**
     * timeForShow is neither written to nor read from the parcel, so an instance rebuilt from a
     * Parcel always has it at 0.
     */
    public long timeForShow;

    public DynamicMsgNotifEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is string, string, string, string, long, string, long, string, long,
        // long, int, string; a new field must go in at the same place on both sides.
        dest.writeString(this.code);
        dest.writeString(this.objectId);
        dest.writeString(this.tid);
        dest.writeString(this.msgUrl);
        dest.writeLong(this.uid);
        dest.writeString(this.hash);
        dest.writeLong(this.bid);
        dest.writeString(this.extra);
        dest.writeLong(this.time);
        dest.writeLong(this.addTime);
        dest.writeInt(this.dt);
        dest.writeString(this.fid);
    }

    protected DynamicMsgNotifEntity(Parcel in) {
        this.code = in.readString();
        this.objectId = in.readString();
        this.tid = in.readString();
        this.msgUrl = in.readString();
        this.uid = in.readLong();
        this.hash = in.readString();
        this.bid = in.readLong();
        this.extra = in.readString();
        this.time = in.readLong();
        this.addTime = in.readLong();
        this.dt = in.readInt();
        this.fid = in.readString();
    }

    public static final Parcelable.Creator<DynamicMsgNotifEntity> CREATOR = new Creator<DynamicMsgNotifEntity>() {
        @Override
        public DynamicMsgNotifEntity createFromParcel(Parcel source) {
            return new DynamicMsgNotifEntity(source);
        }

        @Override
        public DynamicMsgNotifEntity[] newArray(int size) {
            return new DynamicMsgNotifEntity[size];
        }
    };
}
