/*
 * Holds one recommendation list as plain get/set data objects. Each list entry joins three parts:
 * the song's info, the details of one recorded entry (praise, rankings, score, audio, report), and
 * its author's profile. Nothing here validates or derives data; the exception is InfoBean, which
 * keeps the praise flag as an int and converts it to and from a boolean.
 */
package com.zaltatro.android.child.content.recommend;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class RecommendBean implements INoProguard {

    /**
     * Stays null until setList is called, so callers must handle a null list as well as an empty
     * one.
     */
    private List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recommended item; any of its three parts is null unless its setter was called.
     */
    public static class ListBean implements INoProguard {

        private SongInfoBean song_info;
        private InfoBean info;
        private CommUserInfo author_info;

        public SongInfoBean getSong_info() {
            return song_info;
        }

        public void setSong_info(SongInfoBean song_info) {
            this.song_info = song_info;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public CommUserInfo getAuthor_info() {
            return author_info;
        }

        public void setAuthor_info(CommUserInfo author_info) {
            this.author_info = author_info;
        }



        /**
         * Plain holder for an author's avatar, numeric user id and nickname, with no logic beyond
         * get/set.
         */
        public static class AuthorInfoBean implements INoProguard {

            private String avatar;
            private long userid;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public long getUserid() {
                return userid;
            }

            public void setUserid(long userid) {
                this.userid = userid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Per-entry figures: praise count and state, day and global ranking, system score,
         * completion time, audio file and report id.
         */
        public static class InfoBean implements INoProguard {

            private int praise_num;
            private int day_ranking;
            private int global_ranking;
            /**
             * Praise state kept as an int, so it can be read raw through getIs_praise or as a
             * boolean through isPraise.
             */
            private int is_praise;


            private String praise_id;
            private int system_score;
            private long complete_time;
            private String audio_file;
            private String report_id;

            public int getIs_praise() {
                return is_praise;
            }

            /**
             * True only when the stored value is exactly 1; 0, 2 or -1 all read as not praised.
             */
            public  boolean  isPraise(){
                return is_praise == 1;
            }

            /**
             * Maps true to 1 and false to 0, so isPraise reads back the same boolean.
             */
            public void setPraise(boolean is_praise) {
                this.is_praise = is_praise ? 1:0;
            }

            /**
             * Stores the int as given, unchecked; after setIs_praise(2), getIs_praise returns 2
             * but isPraise returns false.
             */
            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public String getReport_id() {
                return report_id;
            }

            /**
             * This is the only setter here that returns this, so calls on it can be chained.
             */
            public InfoBean setReport_id(String report_id) {
                this.report_id = report_id;
                return this;
            }

            public String getAudio_file() {
                return audio_file;
            }

            public void setAudio_file(String audio_file) {
                this.audio_file = audio_file;
            }

            public int getDay_ranking() {
                return day_ranking;
            }

            public void setDay_ranking(int day_ranking) {
                this.day_ranking = day_ranking;
            }

            public int getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
            }

            public String getPraise_id() {
                return praise_id;
            }

            public void setPraise_id(String praise_id) {
                this.praise_id = praise_id;
            }

            public int getSystem_score() {
                return system_score;
            }

            public void setSystem_score(int system_score) {
                this.system_score = system_score;
            }

            public int getGlobal_ranking() {
                return global_ranking;
            }

            public void setGlobal_ranking(int global_ranking) {
                this.global_ranking = global_ranking;
            }

            public long getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(long complete_time) {
                this.complete_time = complete_time;
            }
        }
    }
}
