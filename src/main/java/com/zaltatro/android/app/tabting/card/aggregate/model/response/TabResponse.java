package com.zaltatro.android.app.tabting.card.aggregate.model.response;

import java.util.List;

/**
 * The aggregate reply of the listen tab: status 1 for success (else its error code and message),
 * with one item per module asked. The feed's reply it extends holds the same items, for the module
 * manager.
 */
public class TabResponse extends com.zaltatro.android.app.tabting.feed.module.data.response.TabResponse {
    public List<TabResponseItem> items;
    public int errcode;
    public String error;
}
