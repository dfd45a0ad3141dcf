/*
 * Holds a total and a list of sung works. Each work pairs author info with an Info giving the
 * audio file, score, completion time and id.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class SongOpusList implements BaseEntity {
    public int total;
    public List<SongOpus> list;

    public static class SongOpus implements BaseEntity {
        public CommUserInfo author_info;
        public Info info;

        public static class Info implements BaseEntity {
            public String audio_file; //作品播放地址
            public int system_score; //作品分数
            public long complete_time; //演唱时间
            public int id; //opusid
        }
    }
}
