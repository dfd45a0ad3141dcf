/*
 * Holds a matched PK rival as Gson fills it: the rival's user id, rank, score statistics, singing
 * record and song, each read from the JSON key given in its @SerializedName. Apart from plain
 * accessors, two getters change state when read. getUserRankInfo copies the outer userid into the
 * rank object when that object's own id is 0. UserScoreInfoBean.getScore caps the stored score at
 * 100. Callers that go through these getters therefore see a filled-in user id and a bounded score
 * without a separate normalising step.
 */
package com.zaltatro.android.child.pk.bean;

import com.google.gson.annotations.SerializedName;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.common.base.INoProguard;

public class MatchRivalBean implements INoProguard {

    @SerializedName("userid")
    private long userid;
    @SerializedName("user_rank_info")
    private UserRankBean userRankInfo;
    @SerializedName("user_score_info")
    private UserScoreInfoBean userScoreInfo;
    @SerializedName("user_sing_info")
    private UserSingInfoBean userSingInfo;
    @SerializedName("song_info")
    private SongInfoBean songInfo;
    //1:已经关注，0：未关注
    public int is_follow;

    /**
     * Only the value 1 counts as followed; 0 or any other number yields false.
     */
    public boolean isFollow() {
        return is_follow == 1;
    }

    /**
     * Fills in the rank object's missing id from this bean. If the server left
     * user_rank_info.userid at 0 and userid is 42, the returned object now carries 42, and that
     * change stays on the shared instance. userRankInfo must be set before calling, because it is
     * dereferenced directly.
     */
    public UserRankBean getUserRankInfo() {
        if (userRankInfo.userid == 0) {
            userRankInfo.userid = userid;
        }
        return userRankInfo;
    }

    public void setUserRankInfo(UserRankBean userRankInfo) {
        this.userRankInfo = userRankInfo;
    }

    public UserScoreInfoBean getUserScoreInfo() {
        return userScoreInfo;
    }

    public void setUserScoreInfo(UserScoreInfoBean userScoreInfo) {
        this.userScoreInfo = userScoreInfo;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public UserSingInfoBean getUserSingInfo() {
        return userSingInfo;
    }

    public void setUserSingInfo(UserSingInfoBean userSingInfo) {
        this.userSingInfo = userSingInfo;
    }

    public SongInfoBean getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfoBean songInfo) {
        this.songInfo = songInfo;
    }

    /**
     * Win counts and star progress for the rival. The pk_num/succ_num pair and the sum_ pair are
     * kept as separate server values, and nothing here derives one from the other.
     */
    public static class UserScoreInfoBean implements INoProguard {

        @SerializedName("pk_num")
        private int pkNum;
        @SerializedName("succ_num")
        private int succNum;
        @SerializedName("sum_pk_num")
        private int sumPkNum;
        @SerializedName("sum_succ_num")
        private int sumSuccNum;
        @SerializedName("score")
        private int score;
        @SerializedName("star_num")
        private int starNum;
        @SerializedName("max_star_num")
        private int maxStarNum;

        public int getSuccNum() {
            return succNum;
        }

        public void setSuccNum(int succNum) {
            this.succNum = succNum;
        }

        public int getSumPkNum() {
            return sumPkNum;
        }

        public void setSumPkNum(int sumPkNum) {
            this.sumPkNum = sumPkNum;
        }

        public int getSumSuccNum() {
            return sumSuccNum;
        }

        public void setSumSuccNum(int sumSuccNum) {
            this.sumSuccNum = sumSuccNum;
        }

        public int getPkNum() {
            return pkNum;
        }

        public void setPkNum(int pkNum) {
            this.pkNum = pkNum;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public int getMaxStarNum() {
            return maxStarNum;
        }

        public void setMaxStarNum(int maxStarNum) {
            this.maxStarNum = maxStarNum;
        }

        public int getScore() {
            // The cap writes back into the field, so a server score of 130 becomes 100 for this
            // read and every later one. Values of 100 or below, including negatives, pass through
            // unchanged.
            if (score > 100) score = 100; //修正一下，若服务器给出的score大于100，则按100算
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }


    //用户演唱信息
    public static class UserSingInfoBean implements INoProguard {

        @SerializedName("id")
        private int id;
        @SerializedName("segment_start")
        private int segmentStart;
        @SerializedName("segment_end")
        private int segmentEnd;
        @SerializedName("rank_id")
        private int rankId;
        @SerializedName("song_id")
        private int songId;
        @SerializedName("audio_file")
        private String audioFile;
        /**
         * system_score is kept apart from the score field below, and nothing in this class relates
         * the two.
         */
        @SerializedName("system_score")
        private int systemScore;
        /**
         * Declared as a String, unlike the outer long userid, so comparing the two ids needs a
         * conversion.
         */
        @SerializedName("userid")
        private String userid;
        @SerializedName("score")
        private int score;//用户得分

        public String getAudioFile() {
            return audioFile;
        }

        public void setAudioFile(String audioFile) {
            this.audioFile = audioFile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSegmentStart() {
            return segmentStart;
        }

        public void setSegmentStart(int segmentStart) {
            this.segmentStart = segmentStart;
        }

        public int getSegmentEnd() {
            return segmentEnd;
        }

        public void setSegmentEnd(int segmentEnd) {
            this.segmentEnd = segmentEnd;
        }

        public int getRankId() {
            return rankId;
        }

        public void setRankId(int rankId) {
            this.rankId = rankId;
        }

        public int getSongId() {
            return songId;
        }

        public void setSongId(int songId) {
            this.songId = songId;
        }

        public int getSystemScore() {
            return systemScore;
        }

        public void setSystemScore(int systemScore) {
            this.systemScore = systemScore;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
