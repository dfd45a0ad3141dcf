package com.zaltatro.common.musicfees;

/** How a played list is traced: the tag of the page or module it was played from. */
public class ListenTraceModel {

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
