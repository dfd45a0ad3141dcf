/*
 * Holds a total and a list of likes on a sung work. Each like gives the liker's user info and the
 * praise time.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class SongOpusLikeList implements BaseEntity {
    public int total;
    public List<SongOpusLike> list;

    public static class SongOpusLike implements BaseEntity {
        public CommUserInfo user_info;
        public long praise_time; //点赞时间
    }
}
