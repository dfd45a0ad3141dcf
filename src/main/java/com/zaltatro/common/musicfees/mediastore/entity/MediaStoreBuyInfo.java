package com.zaltatro.common.musicfees.mediastore.entity;

import java.util.Map;

/** What the user bought in the media store: status 1 with how many copies of each album (by id). */
public class MediaStoreBuyInfo {
    private int status;
    private Map<String, Integer> data;

    public int getStatus() {
        return status;
    }

    public int getBoughtCount(String id) {
        Integer count = data == null ? null : data.get(id);
        return count == null ? 0 : count;
    }
}
