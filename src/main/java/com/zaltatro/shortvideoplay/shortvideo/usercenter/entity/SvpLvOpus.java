package com.zaltatro.shortvideoplay.shortvideo.usercenter.entity;

import java.util.List;

/**
 * A user's short-video works as the server sends them: how many there are and the first page.
 */
public class SvpLvOpus {

    public long count;
    public List<SvpLvItem> list;

    /**
     * One work: its covers, play count and the song that it is set to.
     */
    public static class SvpLvItem {

        public String lvId;
        public List<String> covers;
        public long views;
        public String songName;
        public String singer;
        public String hash;
        public long mixid;

        public String getLvId() {
            return lvId;
        }
    }
}
