package com.zaltatro.android.netmusic.discovery.special.master.entity;

import java.util.List;

/**
 * A special playlist as the recommendation answers it: its id, owner, name, cover, heat (plays, as
 * decimal text) and a few of its songs' lines.
 */
public class SongSpecialEntity {
    public String collection_id;
    public String user_id;
    public String collection_name;
    public String cover;
    public String heat;
    public List<String> songInfo;
}
