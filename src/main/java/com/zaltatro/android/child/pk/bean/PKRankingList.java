/*
 * Holds a leaderboard as a list of Ranking entries, each giving a user's position, tier, star
 * counts and follow flag, as plain public fields only.
 */
package com.zaltatro.android.child.pk.bean;

import com.zaltatro.common.base.INoProguard;

import java.util.List;

public class PKRankingList implements INoProguard {
    public List<Ranking> list;

    public static class Ranking implements INoProguard {
        public int level_star_num;
        public String user_avatar;
        public String rank_level_name;
        public int upgrade_star_num;
        public int rank_level;
        public int star_num;
        public int ranking;
        public String user_name;
        public int user_id;
        public int is_follow; //是否关注，1：已关注，0：未关注
    }
}
