/*
 * Carries one follow record between processes as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three longs in one fixed order (id, myUid, uid), and CREATOR rebuilds an
 * instance through that constructor.
 */
package com.zaltatro.common.msgcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One followed user stored for an owner (myuid follows uid), with its row id.
 */
public class FollowUsersEntity implements Parcelable {

    private long id;
    private long myUid;
    private long uid;

    public FollowUsersEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering only one side swaps values; for
     * example, myUid would land in id.
     */
    protected FollowUsersEntity(Parcel in) {
        id = in.readLong();
        myUid = in.readLong();
        uid = in.readLong();
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMyUid() {
        return myUid;
    }

    public void setMyUid(long myUid) {
        this.myUid = myUid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(myUid);
        dest.writeLong(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling. newArray only sizes an array
     * of nulls.
     */
    public static final Creator<FollowUsersEntity> CREATOR = new Creator<FollowUsersEntity>() {
        @Override
        public FollowUsersEntity createFromParcel(Parcel in) {
            return new FollowUsersEntity(in);
        }

        @Override
        public FollowUsersEntity[] newArray(int size) {
            return new FollowUsersEntity[size];
        }
    };
}
