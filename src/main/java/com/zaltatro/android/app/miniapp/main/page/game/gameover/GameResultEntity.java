package com.zaltatro.android.app.miniapp.main.page.game.gameover;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A mini-game's players and results, as the game hands them to the game-over page: each player's
 * result (ResultBean: -1 won, -2 lost, else a draw), the two players, the wins so far, the score
 * gained, whether the user follows the partner, and the "play again" state (1 offer, 2 hidden, 3
 * ready and waiting, 4 the partner is ready, 5 the partner left). UserInfo is one player (the one
 * who invites, for a new game).
 */
public class GameResultEntity {

    private List<ResultBean> resultBeanList = new ArrayList<>();
    private UserInfo mineUserInfo;
    private UserInfo otherUserInfo;
    private int scoreChanged;
    private int mineTotalWinCount;
    private int otherTotalWinCount;
    private boolean follow;
    private int tryAgainState;

    public List<ResultBean> getResultBeanList() {
        return resultBeanList;
    }

    public UserInfo getMineUserInfo() {
        return mineUserInfo;
    }

    public UserInfo getOtherUserInfo() {
        return otherUserInfo;
    }

    public int getScoreChanged() {
        return scoreChanged;
    }

    public int getMineTotalWinCount() {
        return mineTotalWinCount;
    }

    public int getOtherTotalWinCount() {
        return otherTotalWinCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getTryAgainState() {
        return tryAgainState;
    }

    /** One player's result in the game. */
    public static class ResultBean {
        private long userId;
        private int result;

        public long getUserId() {
            return userId;
        }

        public int getResult() {
            return result;
        }
    }

    public static class UserInfo implements Parcelable {
        private long userId;
        private String nickName;
        private String avatarUrl;
        private int level;
        private int score;
        /** The score at which each level starts (level 1 first). */
        private List<Integer> scorePointList;

        public UserInfo() {
        }

        protected UserInfo(Parcel in) {
            userId = in.readLong();
            nickName = in.readString();
            avatarUrl = in.readString();
            level = in.readInt();
            score = in.readInt();
            scorePointList = new ArrayList<>();
            in.readList(scorePointList, Integer.class.getClassLoader());
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getLevel() {
            return level;
        }

        public int getScore() {
            return score;
        }

        public List<Integer> getScorePointList() {
            return scorePointList;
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
            dest.writeString(nickName);
            dest.writeString(avatarUrl);
            dest.writeInt(level);
            dest.writeInt(score);
            dest.writeList(scorePointList);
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
