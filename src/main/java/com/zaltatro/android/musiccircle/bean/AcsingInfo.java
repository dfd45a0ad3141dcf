package com.zaltatro.android.musiccircle.bean;

/** The sing-along part of a dynamic: the opus sung, its song, its score, and whether others may join it in chorus (2). */
public class AcsingInfo {
    public long songId;
    public long opusId;
    public String score;
    public int allowChorusType;
}
