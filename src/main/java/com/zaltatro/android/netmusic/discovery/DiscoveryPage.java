package com.zaltatro.android.netmusic.discovery;

import java.util.ArrayList;
import java.util.List;

/** One page of a tag's playlists: the server's status (1 is good), how many the tag holds, and the page's playlists. */
public class DiscoveryPage {
    public int status;
    public int total;
    public List<DiscoveryModel.DiscoveryEntry> entries = new ArrayList<>();
}
