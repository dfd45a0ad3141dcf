/*
 * Carries several conversations' message arrays across processes. writeToParcel puts the array
 * count first and then each array in turn. The Parcel constructor reads the count and rebuilds
 * that many arrays in the same order, so list positions match on both sides.
 */
package com.zaltatro.common.msgcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * New messages of several conversations at once: one array of messages per conversation.
 */
public class MsgMultiListEntity implements Parcelable {

    public List<MsgEntity[]> msgLists = new ArrayList<MsgEntity[]>();

    public MsgMultiListEntity() {
    }

    protected MsgMultiListEntity(Parcel in) {
        // With a count of 2, the loop reads two typed arrays. A null array written by
        // writeTypedArray comes back as null in its slot.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            msgLists.add(in.createTypedArray(MsgEntity.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgLists.size());
        for (MsgEntity[] msgs : msgLists) {
            dest.writeTypedArray(msgs, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgMultiListEntity> CREATOR = new Creator<MsgMultiListEntity>() {
        @Override
        public MsgMultiListEntity createFromParcel(Parcel in) {
            return new MsgMultiListEntity(in);
        }

        @Override
        public MsgMultiListEntity[] newArray(int size) {
            return new MsgMultiListEntity[size];
        }
    };
}
