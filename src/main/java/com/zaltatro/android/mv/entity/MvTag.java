package com.zaltatro.android.mv.entity;

/** An MV tag of a playlist: its name and the MV it opens. */
public class MvTag {
    public int id;
    public String name;
}
