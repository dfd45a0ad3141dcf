package com.zaltatro.android.userCenter.newest.entity;

import java.util.ArrayList;

/** A page of a user's videos as the server sends it: its status (1 ok), how many the user has, and the page's videos. */
public class VideoList {
    public int status;
    public int total;
    public ArrayList<VideoItem> items;
}
