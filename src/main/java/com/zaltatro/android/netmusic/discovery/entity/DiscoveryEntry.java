package com.zaltatro.android.netmusic.discovery.entity;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mv.entity.MvTag;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import java.util.List;

/**
 * A recommended playlist as the listen tab's playlist card shows it: the discovery entry with its
 * creator, cover, length, words, first songs and MV tags.
 */
public class DiscoveryEntry extends DiscoveryModel.DiscoveryEntry {
    public String nickName;
    public String userPic;
    public String coverUrl;
    /** The playlist's length in seconds. */
    public int duration;
    /** The card's own words, shown in place of the first songs when enabled. */
    public boolean showEnabled;
    public String show;
    public List<KGSong> previewItems;
    public List<MvTag> mvTags;
    public String extraInfo;
    /** 1 for a playlist the editors picked. */
    public int featured;

    public boolean isFeatured() {
        return featured == 1;
    }
}
