package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a flow (a video, article, album, playlist, comment, ...): its kind (type, and the
 * server's contentType), when it was published, where it stands in its list, and the likes and
 * comments it has. Two items are the same when their id and contentType agree. Pages hand an item
 * to the next page as a Parcelable; each kind adds its own fields to the parcel.
 */
public class BaseFlowBean implements Parcelable {
    public long id;
    public int type;
    public int contentType;
    /** Seconds since the epoch; the flow lists the newest first. */
    public long publishTime;
    public long time;
    public int position;
    public long userId;
    public String title;
    public String content;
    public String coverUrl;
    public int likeCount;
    public boolean liked;
    /** 1: the user follows the moment's writer. */
    public int careState;
    public int commentCount;
    /** The row the user centre's flow shows the item in. */
    public int viewType;
    /** Who posted it: name, avatar and marks (authFlag 1 verified, starFlag 1 star, userType 3 talent, studentStatus 2 student, actorStatus 1 artist). */
    public String userName;
    public String avatarUrl;
    public int authFlag;
    public int starFlag;
    public int userType;
    public int studentStatus;
    public int actorStatus;
    /** The moment's content id and category, as its statistics name it. */
    public String contentId;
    public int category;
    /** The id of the moment's comment list. */
    public long childrenId;

    public BaseFlowBean() {
    }

    /** The id as the pages hand it on, an int. */
    public int getId() {
        return (int) id;
    }

    /** The moment's zone id (its id, as the pages hand it on). */
    public int getZoneId() {
        return getId();
    }

    protected BaseFlowBean(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        contentType = in.readInt();
        publishTime = in.readLong();
        time = in.readLong();
        position = in.readInt();
        userId = in.readLong();
        title = in.readString();
        content = in.readString();
        coverUrl = in.readString();
        likeCount = in.readInt();
        liked = in.readInt() != 0;
        commentCount = in.readInt();
        careState = in.readInt();
        contentId = in.readString();
        category = in.readInt();
        childrenId = in.readLong();
        viewType = in.readInt();
        userName = in.readString();
        avatarUrl = in.readString();
        authFlag = in.readInt();
        starFlag = in.readInt();
        userType = in.readInt();
        studentStatus = in.readInt();
        actorStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(contentType);
        dest.writeLong(publishTime);
        dest.writeLong(time);
        dest.writeInt(position);
        dest.writeLong(userId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(coverUrl);
        dest.writeInt(likeCount);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(commentCount);
        dest.writeInt(careState);
        dest.writeString(contentId);
        dest.writeInt(category);
        dest.writeLong(childrenId);
        dest.writeInt(viewType);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        dest.writeInt(authFlag);
        dest.writeInt(starFlag);
        dest.writeInt(userType);
        dest.writeInt(studentStatus);
        dest.writeInt(actorStatus);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseFlowBean)) {
            return false;
        }
        BaseFlowBean other = (BaseFlowBean) o;
        return id == other.id && contentType == other.contentType;
    }

    @Override
    public int hashCode() {
        return 31 * (int) (id ^ (id >>> 32)) + contentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseFlowBean> CREATOR = new Creator<BaseFlowBean>() {
        @Override
        public BaseFlowBean createFromParcel(Parcel in) {
            return new BaseFlowBean(in);
        }

        @Override
        public BaseFlowBean[] newArray(int size) {
            return new BaseFlowBean[size];
        }
    };
}
