package com.zaltatro.android.app.tabting.feed.module.data.response;

/**
 * One module's part of the feed's reply, named by its module key ("newsong", "special", ...); it is
 * the aggregate reply's item (whose type names the same module), as the module manager reads it.
 */
public class TabResponseItem extends com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem {
    public String moduleKey;
}
