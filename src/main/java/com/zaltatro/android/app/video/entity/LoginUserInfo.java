/*
 * Holds a user's profile, counters and login token in two sets of fields: private older fields
 * such as userName, nickName, location and followCount, and public server-style fields such as
 * nick_name, city, follow_num and kugou_id. toOlderData copies the server-style values into the
 * older fields. Getters such as getNickName or getFansCount read the older fields, so they only
 * show new data after toOlderData has run. The class is Parcelable: writeToParcel and the Parcel
 * constructor move every instance field in one fixed order, and CREATOR rebuilds instances from
 * that stream.
 */
package com.zaltatro.android.app.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

public class LoginUserInfo implements Parcelable, BaseEntity {

    public int is_originator = 0;

    /*------------------- 本地登录信息 -------------------*/

    private String userName = "";           //      用户名

    private String nickName = "";           //      昵称

    public int sex;                    //      性别

    private String location = "";           //      地区

    private String constellation = "";      //      星座

    public int age;

    private int messageCount;

    private int followCount;

    private int fansCount;

    public int user_status;

    public String token;

    public long userId;

    /**
     * Filled either from the parcel or by toOlderData, which copies it from kugou_id.
     */
    private long kugouId;

    /**
     * Set only by the Parcel constructor; isDefault reads it.
     */
    private boolean mDefault;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeInt(is_originator);
        dest.writeLong(userId);
        dest.writeLong(kugouId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeInt(sex);
        dest.writeString(location);
        dest.writeString(constellation);
        dest.writeInt(messageCount);
        dest.writeInt(followCount);
        dest.writeInt(fansCount);
        dest.writeInt(user_status);
        dest.writeString(token);
        // The flag travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte( mDefault? (byte)1 : (byte) 0 );
        dest.writeInt(balance_gold);
        dest.writeInt(award_cert_num);
        dest.writeInt(sign_count);
        dest.writeInt(total_gold_num);
        dest.writeInt(follow_num);
        dest.writeString(city);
        dest.writeInt(like_num);
        dest.writeString(sign);
        dest.writeString(nick_name);
        dest.writeString(img);
        dest.writeLong(kugou_id);
        dest.writeInt(fans_num);
        dest.writeInt(video_num);
        dest.writeInt(favorite_num);
        dest.writeInt(focus_status);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeByte((byte) (be_follow ? 1 : 0));
        dest.writeInt(comments);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Field initializers such as
     * balance_gold = -1 run before this body, so each value read here replaces them.
     */
    protected LoginUserInfo(Parcel in) {
        age = in.readInt();
        is_originator = in.readInt();
        userId = in.readLong();
        kugouId = in.readLong();
        userName = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        location = in.readString();
        constellation = in.readString();
        messageCount = in.readInt();
        followCount = in.readInt();
        fansCount = in.readInt();
        user_status = in.readInt();
        token = in.readString();
        mDefault = in.readByte() != 0;
        balance_gold = in.readInt();
        award_cert_num = in.readInt();
        sign_count = in.readInt();
        total_gold_num = in.readInt();
        follow_num = in.readInt();
        city = in.readString();
        like_num = in.readInt();
        sign = in.readString();
        nick_name = in.readString();
        img = in.readString();
        kugou_id = in.readLong();
        fans_num = in.readInt();
        video_num = in.readInt();
        favorite_num = in.readInt();
        focus_status = in.readInt();
        is_follow = in.readByte() != 0;
        be_follow = in.readByte() != 0;
        comments = in.readInt();
    }

    public LoginUserInfo() {
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate arrays
     * of them.
     */
    public static final Creator<LoginUserInfo> CREATOR = new Creator<LoginUserInfo>() {
        @Override
        public LoginUserInfo createFromParcel(Parcel in) {
            return new LoginUserInfo(in);
        }

        @Override
        public LoginUserInfo[] newArray(int size) {
            return new LoginUserInfo[size];
        }
    };

    /**
     * The no-arg constructor leaves this at -1 until something assigns it; a parcel overwrites it.
     */
    public int balance_gold = -1;
    public int award_cert_num;
    public int sign_count;
    public int total_gold_num;
    public int follow_num;
    public String city;
    public int like_num = 0;//视频点赞总数
    public String sign;
    public String nick_name;
    public String img = "";
    public long kugou_id;
    public int fans_num;
    public int video_num;
    public int favorite_num = 0;//收藏数量
    public int focus_status = 0;
    public boolean is_follow;
    public int comments = 0;//回复提醒
    public boolean be_follow;

    public String getSign() {
        return sign;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Reads the public kugou_id, not the private kugouId, so it returns the value even before
     * toOlderData runs.
     */
    public long getKugouId() {
        return kugou_id;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the older nickName field. It equals nick_name only after toOlderData; before that it
     * keeps its initial value or whatever setNickName stored.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserLogo() {
        return img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isDefault() {
        return mDefault;
    }

    /**
     * Copies the server-style fields into the older fields that the getters read. For example,
     * with nick_name "N", city "C", kugou_id 42 and fans_num 7, afterwards getNickName returns
     * "N", getLocation returns "C", getFansCount returns 7, and both kugouId and userId hold 42.
     */
    public void toOlderData() {
        followCount = follow_num;
        location = city;
        nickName = nick_name;
        kugouId = kugou_id;
        fansCount = fans_num;
        // Must come after the kugouId assignment, so that userId takes the new kugou_id value
        // rather than the previous kugouId.
        userId = kugouId;
    }
}
