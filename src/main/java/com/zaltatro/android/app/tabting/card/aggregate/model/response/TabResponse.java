package com.zaltatro.android.app.tabting.card.aggregate.model.response;

import java.util.List;

/** The aggregate reply of the listen tab: status 1 for success, with one item per module asked. */
public class TabResponse {
    public int status;
    public List<TabResponseItem> items;
}
