package com.zaltatro.android.netmusic.discovery;

import java.util.ArrayList;
import java.util.List;

/** Playlists (specials) that a discovery page lists as cards. */
public class DiscoverySpecialData {
    public List<SpecialItem> list = new ArrayList<>();

    /** One playlist card: its ids, owner, name, cover and counts. */
    public static class SpecialItem {
        public int specialId;
        public int listId;
        public long userId;
        public String globalCollectionId;
        public String name;
        public String imageUrl;
        public long playCount;
        public int collectCount;
    }
}
