/*
 * Carries a paged follow or fan list made of a count, hasNext, and entries that each wrap a
 * LoginUserInfo together with a letter and addtime. getStatus turns the user's is_follow and
 * be_follow flags into a code from 0 to 4. equals and hashCode both key on user.kugou_id, so two
 * entries for the same account match in lists and hash sets even when their other fields differ.
 */
package com.zaltatro.android.app.video.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class SVMineFansFollowListEntity implements BaseEntity {

    public int count;
    public boolean hasNext;
    public List<SVMineFansFollowEntity> list;


    public static class SVMineFansFollowEntity implements Parcelable, BaseEntity{

        public String letter = "a";
        public LoginUserInfo user;
        public long addtime;

        /**
         * 获取关注和粉丝状态
         * @return 0无用户，1互不关注，2仅被对方关注，3仅关注对方，4互相关注
         */
        public int getStatus(){
            if(user == null){
                return 0;
            }
            // Reading the codes above, is_follow means the viewer follows this user and be_follow
            // means this user follows the viewer. For example, is_follow true with be_follow false
            // gives 3.
            if(!user.is_follow && !user.be_follow){
                return 1;
            } else if(!user.is_follow && user.be_follow){
                return 2;
            } else if(user.is_follow && !user.be_follow){
                return 3;
            } else if(user.is_follow && user.be_follow){
                return 4;
            }
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if(!(other instanceof SVMineFansFollowEntity)){
                return false;
            }
            // Compares only kugou_id and ignores letter, addtime and all other user fields, so
            // entries for the same account from two separate loads count as equal.
            return user.kugou_id == ((SVMineFansFollowEntity) other).user.kugou_id;
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing the same kugou_id. Long.hashCode folds the high and low 32
            // bits together, so a kugou_id of 42 hashes to 42.
            return Long.valueOf(user.kugou_id).hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public SVMineFansFollowEntity() {
        }

        protected SVMineFansFollowEntity(Parcel in) {
        }

        public static final Creator<SVMineFansFollowEntity> CREATOR = new Creator<SVMineFansFollowEntity>() {
            @Override
            public SVMineFansFollowEntity createFromParcel(Parcel in) {
                return new SVMineFansFollowEntity(in);
            }

            @Override
            public SVMineFansFollowEntity[] newArray(int size) {
                return new SVMineFansFollowEntity[size];
            }
        };

    }


}
