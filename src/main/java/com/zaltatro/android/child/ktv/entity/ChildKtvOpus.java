/*
 * Holds one recorded sung work as plain data: the work's own record, the song it was sung to, and
 * its author. Everything is public fields. The only logic is getSystemScore, which chooses between
 * the two scores the record carries according to its review status.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.content.tosing.AreaInfoBean;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class ChildKtvOpus implements BaseEntity {

    public Info info;
    public ChildSongInfo song_info;
    public CommUserInfo author_info;

    public static class Info implements BaseEntity {
        public String praise_id;
        public int is_praise;
        public String mark_text;
        public String audio_file;
        public int system_score;
        public String report_id;
        public int new_system_score;
        public String new_audio_file;
        public int id;
        public int complete_time;
        public int segment_start;
        public int integrity;
        public int accuracy;
        public int duration;
        public int check_status;
        public int comment_num;
        public int praise_num;
        public AreaInfoBean area_info;
        public List<String> wrongly_word;

        public int getSystemScore() {
            // A check_status of 0 returns new_system_score; any other status returns system_score.
            // For example, status 0 with system_score 80 and new_system_score 92 gives 92, and
            // status 1 with the same scores gives 80.
            return check_status == 0 ? new_system_score : system_score;
        }
    }
}
