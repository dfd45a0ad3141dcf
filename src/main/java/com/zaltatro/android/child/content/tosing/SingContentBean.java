/*
 * Holds one page of sing-content items as plain getter/setter objects. Each ListBean groups the
 * author, the performance info and the song. SingViewHolder reads all three and treats each as
 * optional, and SingContentAdapter casts its list items to ListBean. InfoBean pairs an int praise
 * flag with boolean accessors and exposes the topic fields directly.
 */
package com.zaltatro.android.child.content.tosing;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

/**
 * 演唱内容列表数据
 */
public class SingContentBean implements INoProguard {
    /**
     * Stays null until setList is called, and getList returns it as is.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the list. Any of its three parts may be null, and the view holder then skips the
     * views that part would fill.
     */
    public static class ListBean implements INoProguard {

        private CommUserInfo author_info;
        private InfoBean info;
        private SongInfoBean song_info;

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
         * Author record holding an avatar string, a nickname and a long user id.
         */
        public static class AuthorInfoBean implements INoProguard {

            private String avatar;

            private String nickname;
            private long userid;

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

        public static class InfoBean implements INoProguard {

            /**
             * SingViewHolder passes this as the first identifier to ContentPlayer.isCurrent, and
             * uses -1 instead when the info is absent.
             */
            private int id;
            /**
             * Stored as an int; only the value 1 counts as praised.
             */
            private int is_praise;
            private String report_id;

            private String audio_file;
            /**
             * Both rankings feed RankTextUtils, where only 1 to 10 produce a title, so 0 means no
             * ranking is shown.
             */
            private int day_ranking;
            private int global_ranking;
            private String praise_id;
            /**
             * Passed to RankTextUtils.getRatingText, where only 1 to 6 give grades above D.
             */
            private int system_score;
            /**
             * Handed to TimeFormatUtils.formatTime to build the publish line.
             */
            private long complete_time;
            private String comment_id;
            /**
             * Zero or less makes the view show a label instead of a number.
             */
            private int comment_num;
            private int praise_num;
            /**
             * Public and read directly. The topic is shown only when both link and name are
             * non-empty and the SourceInfo2 display flag is on.
             */
            public String topic_link;
            public String topic_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_praise() {
                return is_praise;
            }

            /**
             * Only exactly 1 means praised, so 0, 2 or any other value reads as false.
             */
            public boolean isPraise() {
                return is_praise == 1;
            }

            /**
             * Writes 1 or 0, so isPraise returns the same boolean.
             */
            public void setPraise(boolean praise) {
                is_praise = praise ? 1 : 0;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public String getReport_id() {
                return report_id;
            }

            /**
             * Returns this so the call can be chained, unlike the other setters.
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

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            /**
             * Optional. When it is present and location display is enabled, its IP location is
             * appended to the publish time.
             */
            private AreaInfoBean area_info;

            public AreaInfoBean getArea_info() {
                return area_info;
            }

            public void setArea_info(AreaInfoBean area_info) {
                this.area_info = area_info;
            }

        }
    }
}
