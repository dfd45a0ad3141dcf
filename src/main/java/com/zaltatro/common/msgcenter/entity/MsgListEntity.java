/*
 * Wraps a page of MsgEntity objects so the whole list crosses processes in one Parcel. Each
 * element is written and read through MsgEntity's own parcelling.
 */
package com.zaltatro.common.msgcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of stored messages, as the message store hands them across processes.
 */
public class MsgListEntity implements Parcelable {

    public List<MsgEntity> list = new ArrayList<MsgEntity>();

    public MsgListEntity() {
    }

    protected MsgListEntity(Parcel in) {
        // createTypedArrayList builds a new list with MsgEntity.CREATOR, replacing the empty list
        // the field starts with. A list written as null reads back as null.
        list = in.createTypedArrayList(MsgEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgListEntity> CREATOR = new Creator<MsgListEntity>() {
        @Override
        public MsgListEntity createFromParcel(Parcel in) {
            return new MsgListEntity(in);
        }

        @Override
        public MsgListEntity[] newArray(int size) {
            return new MsgListEntity[size];
        }
    };
}
