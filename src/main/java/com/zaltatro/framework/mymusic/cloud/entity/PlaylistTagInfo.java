package com.zaltatro.framework.mymusic.cloud.entity;

/** The tags that the cloud gives a playlist: each tag has its id, its parent tag's id and its name. */
public class PlaylistTagInfo {

    public static class Tag {
        public int tag_id;
        public int parent_id;
        public String tag_name;

        public String getName() {
            return tag_name;
        }
    }
}
