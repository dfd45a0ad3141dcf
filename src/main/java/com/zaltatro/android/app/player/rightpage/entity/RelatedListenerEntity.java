package com.zaltatro.android.app.player.rightpage.entity;

import java.util.List;

/** Who else listened to the song in play, as the server lists them. */
public class RelatedListenerEntity {
    public int status;
    public DataBean data;

    public static class DataBean {
        public List<UserListBean> user_list;

        /** A listener: id, name, avatar uri, sex (1 male, 0 female) and when they listened (seconds). */
        public static class UserListBean {
            public long id;
            public String name;
            public String uri;
            public int sex;
            public int time;
        }
    }
}
