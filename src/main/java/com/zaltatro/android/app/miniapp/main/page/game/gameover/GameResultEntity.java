package com.zaltatro.android.app.miniapp.main.page.game.gameover;

import android.os.Parcel;
import android.os.Parcelable;

/** A mini-game's players and results; UserInfo is one player (the one who invites, for a new game). */
public class GameResultEntity {

    public static class UserInfo implements Parcelable {
        private long userId;

        public UserInfo() {
        }

        protected UserInfo(Parcel in) {
            userId = in.readLong();
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
