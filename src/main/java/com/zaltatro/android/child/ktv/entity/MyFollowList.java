/*
 * Holds a total and a list of followed users. Each entry carries the user's info, the follow time
 * and a follow flag, all as public fields.
 */
package com.zaltatro.android.child.ktv.entity;

import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;

import java.util.List;

public class MyFollowList implements BaseEntity {
    public int total;
    public List<MyFollow> list;

    public static class MyFollow implements BaseEntity {
        public CommUserInfo user_info;
        public long follow_time;
        public int is_follow;
    }
}
