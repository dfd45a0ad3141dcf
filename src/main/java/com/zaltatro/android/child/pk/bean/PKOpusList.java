/*
 * Models a list of PK performances. Each Opus pairs the singer's profile in UserInfoBean with the
 * recording, the song, the PK time, score and result, and the praise, comment and report
 * identifiers, all as public fields with no logic of their own.
 */
package com.zaltatro.android.child.pk.bean;

import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class PKOpusList implements INoProguard {
    public List<Opus> list;

    public static class Opus implements INoProguard {
        public UserInfoBean user_info;
        public String content;
        public String audio_file;
        public int pk_time;
        public int score;
        public int result;//pk结果
        public int user_sing_id;//用户唱歌id
        public String comment_id;
        public String report_id;
        public String praise_id;//点赞Id
        public int praise_num;
        /**
         * is_praise stays a raw int flag; no helper here turns it into a boolean the way
         * MatchRivalBean.isFollow does.
         */
        public int is_praise;

        public SongInfoBean song_info;

        public static class UserInfoBean implements INoProguard {
            public String user_name;
            public String user_avatar;
            public String rank_level_name;//用户段位
            public int level_star_num;
            public long userid;
            public int star_num;//用户星星数
            public int user_level;
        }
    }
}
