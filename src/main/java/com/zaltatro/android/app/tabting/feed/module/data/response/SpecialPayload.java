package com.zaltatro.android.app.tabting.feed.module.data.response;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import java.util.List;

/** The playlists module's part: its playlists, and has_next 1 when another page follows. */
public class SpecialPayload extends TabResponseItem {
    public Data data;

    public static class Data {
        public List<DiscoveryModel.DiscoveryEntry> list;
        public int has_next;
    }
}
