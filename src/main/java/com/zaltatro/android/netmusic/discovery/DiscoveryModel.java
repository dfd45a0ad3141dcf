package com.zaltatro.android.netmusic.discovery;

import com.zaltatro.common.apm.report.error.ApmError;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of playlists from the catalogue: the server's status (1 is good), whether more pages
 * follow (0 means none), the order it was asked in, and the request's error for the APM report.
 */
public class DiscoveryModel {

    public int status;
    public int hasMore;
    public int sort;
    public ApmError netApmData;
    public List<DiscoveryEntry> specialList = new ArrayList<>();

    /** One playlist of the page. */
    public static class DiscoveryEntry {
        public int specialId;
        public int suid;
        public String specialName;
        public String name;
        public String imgUrl;
        public long playCount;
        /** The playlist's featured level; 0 when it has none. */
        public int tagLevel;
        public int special_tag;
        public String globalCollectionId;
        /** The cover at full size; imgUrl may hold a size placeholder. */
        public String imageUrl;
        public int listId;
        public int collectCount;

        public int getSpecial_tag() {
            return special_tag;
        }

        public boolean hasPlaylistTag() {
            return tagLevel > 0;
        }
    }
}
