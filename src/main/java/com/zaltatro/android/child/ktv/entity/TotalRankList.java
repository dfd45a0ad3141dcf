/*
 * Holds a ranking list whose entries pair author info with song info: audio file, score, rank,
 * completion time, praise count and id. RankInfo is also the base of MyRankingInfo.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.common.base.INoProguard;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class TotalRankList implements BaseEntity {
    public List<RankInfo> list;

    public static class RankInfo implements INoProguard {
        public AuthorInfo author_info;
        public SongInfo song_info;

        public static class AuthorInfo implements INoProguard {
            public String avatar;
            public String nickname;
            public long userid;
        }

        public static class SongInfo implements INoProguard {
            public String audio_file; //作品播放地址
            public int system_score; //作品分数
            public int ranking; //排名
            /**
             * This field is an int here, while SongOpusList.Info holds a field of the same name as
             * a long.
             */
            public int complete_time; //演唱时间
            public int praise_num; //点赞数量
            public int id; //opusid
        }
    }
}
