package com.zaltatro.framework.netmusic.bills.entity;

/** A singer's audio program (an album of episodes), as the server lists it. */
public class SingerProgram {
    private int id;
    private String name;
    private String subtitle;
    /** The cover Url with its "{size}" placeholder. */
    private String imgUrl;
    /** The cover Url ready to load. */
    private String imageUrl;
    private long popularity;
    private int programCount;
    private long playCount;
    private int rank;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getProgramCount() {
        return programCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getRank() {
        return rank;
    }
}
