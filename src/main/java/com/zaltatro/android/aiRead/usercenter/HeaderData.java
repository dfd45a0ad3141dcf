package com.zaltatro.android.aiRead.usercenter;

/** What a playlist header shows: its owner, title and cover address (empty: the skin's or the default picture). */
public class HeaderData {
    public long userId;
    public String title;
    public String coverUrl;
}
