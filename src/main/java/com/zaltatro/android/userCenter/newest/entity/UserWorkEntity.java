package com.zaltatro.android.userCenter.newest.entity;

import java.util.ArrayList;
import java.util.List;

/** A user's works as the server answers them: its status (1 good), how many there are, and the ones it sends. */
public class UserWorkEntity {
    public int status;
    public int total;
    public List<UserWorkItem> works = new ArrayList<>();

    /** One work: its title and cover; a hidden one is not shown. */
    public static class UserWorkItem {
        public String title;
        public String coverUrl;
        public boolean visible;
    }
}
