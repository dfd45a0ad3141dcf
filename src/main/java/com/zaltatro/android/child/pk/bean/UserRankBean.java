/*
 * Holds a user's PK rank and star progress, and can be passed between Android components as a
 * Parcelable. It writes and reads its nine fields in one fixed order.
 */
package com.zaltatro.android.child.pk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.base.INoProguard;

public class UserRankBean implements Parcelable, INoProguard {
    public int level_star_num; //当前段位拥有的星星数
    public String user_avatar; //用户头像
    public int upgrade_star_num; //当前段位晋级所需星星总数
    public String rank_level_name; //用户当前段位等级
    public int rank_level; //用户当前段位
    public int star_num; //用户当前拥有星星数
    public int rank_ranking; // pk排行
    public String nick_name;//用户昵称
    public long userid;

    /**
     * A null avatar gives an empty string; otherwise every {size} placeholder in the URL is
     * replaced with 100.
     */
    public String getUser_avatar() {
        if (user_avatar == null) {
            return "";
        }
        return user_avatar.replace("{size}", "100");//给个固定的尺寸
    }

    /**
     * With 3 stars held in the tier and 5 needed to advance, this returns 3 + 5 - 1 = 7.
     */
    public int getLevelStarTotalNum() {
        return level_star_num + upgrade_star_num - 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, not the order the fields are declared in, is the parcel layout. The Parcel
        // constructor must read the same types in the same sequence, or later fields receive the
        // wrong values.
        dest.writeInt(this.level_star_num);
        dest.writeString(this.user_avatar);
        dest.writeString(this.rank_level_name);
        dest.writeInt(this.upgrade_star_num);
        dest.writeInt(this.rank_level);
        dest.writeInt(this.star_num);
        dest.writeInt(this.rank_ranking);
        dest.writeString(this.nick_name);
        dest.writeLong(this.userid);
    }

    protected UserRankBean(Parcel in) {
        this.level_star_num = in.readInt();
        this.user_avatar = in.readString();
        this.rank_level_name = in.readString();
        this.upgrade_star_num = in.readInt();
        this.rank_level = in.readInt();
        this.star_num = in.readInt();
        this.rank_ranking = in.readInt();
        this.nick_name = in.readString();
        this.userid = in.readLong();
    }

    /**
     * createFromParcel and newArray delegate to the helper methods above, which build through the
     * Parcel constructor or allocate an empty array.
     */
    public static final Parcelable.Creator<UserRankBean> CREATOR = new Parcelable.Creator<UserRankBean>() {
        public UserRankBean newRankBean(Parcel in) {
            return new UserRankBean(in);
        }

        public UserRankBean[] newRankBeanArray(int size) {
            return new UserRankBean[size];
        }

        @Override
        public UserRankBean createFromParcel(Parcel source) {
            return this.newRankBean(source);
        }

        @Override
        public UserRankBean[] newArray(int size) {
            return this.newRankBeanArray(size);
        }
    };
}
