package com.zaltatro.android.netmusic.discovery.model;

import java.util.ArrayList;
import java.util.List;

/** The recommended playlists: each with its id, global id and whether the user collected it. */
public class DiscoveryRecResponse {
    public List<Item> items = new ArrayList<>();

    public static class Item {
        public long id;
        public String globalId;
        public int collectState;
    }
}
