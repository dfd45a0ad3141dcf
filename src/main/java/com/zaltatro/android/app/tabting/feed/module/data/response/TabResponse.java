package com.zaltatro.android.app.tabting.feed.module.data.response;

import java.util.List;

/** The listen feed's reply: status 1 for success, with one item per module. */
public class TabResponse {
    public int status;
    public List<TabResponseItem> items;
}
