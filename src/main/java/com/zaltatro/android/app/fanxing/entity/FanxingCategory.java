package com.zaltatro.android.app.fanxing.entity;

/** One video category that the video tab filters by: its id (0: all) and name. */
public class FanxingCategory {
    public int id;
    public String name;

    public FanxingCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
