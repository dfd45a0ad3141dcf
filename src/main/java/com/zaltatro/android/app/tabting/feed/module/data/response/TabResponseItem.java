package com.zaltatro.android.app.tabting.feed.module.data.response;

/** One module's part of the feed's reply, named by its module key ("newsong", "special", ...). */
public class TabResponseItem {
    public String moduleKey;
}
