package com.zaltatro.common.skinpro.entity;

/** A skin as the pages load it: the path of its package (empty for the built-in default skin). */
public class SkinInfo {
    private final String skin;

    public SkinInfo(String skin) {
        this.skin = skin == null ? "" : skin;
    }

    public String getSkin() {
        return skin;
    }
}
