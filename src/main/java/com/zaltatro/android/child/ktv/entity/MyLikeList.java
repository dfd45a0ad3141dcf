/*
 * Holds a total and a list of liked entries. Each entry carries user info, praise and comment
 * times, a target code and an Info with an id plus song, read or video data.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class MyLikeList implements BaseEntity {
    public int total;
    public List<MyLike> list;

    public static class MyLike implements BaseEntity {
        public CommUserInfo user_info;
        public int target; // TYPE_VIDEO / TYPE_SING / TYPE_READ
        public long praise_time;
        public long comment_time;
        public Info info;

        /**
         * Int codes 1, 2 and 3, the values the target field's comment names.
         */
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_SING = 2;
        public static final int TYPE_READ = 3;

        public static class Info implements BaseEntity {
            public int id;
            public ChildSongInfo song_info;
            public ChildReadInfo read_info;
            public OpusInfo video_info;  //短视频
        }
    }
}
