package com.zaltatro.android.ugc.selectsinger.entity;

/** A singer that the singer search finds for a UGC work, as its answer gives it; the select page adds it by name. */
public class SingerInfo {

    private String name;

    public String getName() {
        return name;
    }
}
