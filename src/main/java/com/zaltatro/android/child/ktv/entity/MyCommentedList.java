/*
 * Holds a total and a list of commented entries. Each entry carries user info, a target code, a
 * praise time and an Info holding song, read or video data.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class MyCommentedList implements BaseEntity {
    public int total;
    public List<MyCommented> list;

    public static class MyCommented implements BaseEntity {
        public CommUserInfo user_info;
        public int target;
        public long praise_time;
        public Info info;

        /**
         * Three int codes, 1 to 3, named for video, sing and read, the same values
         * MyLikeList.MyLike defines.
         */
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_SING = 2;
        public static final int TYPE_READ = 3;

        public static class Info implements BaseEntity {
            public ChildSongInfo song_info;
            public ChildReadInfo read_info;
            public OpusInfo video_info;
        }
    }
}
