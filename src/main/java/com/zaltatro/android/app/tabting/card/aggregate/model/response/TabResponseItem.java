package com.zaltatro.android.app.tabting.card.aggregate.model.response;

/** One module's answer in the aggregate reply, named by its type ("newsong", ...). */
public class TabResponseItem {
    public String type;
}
