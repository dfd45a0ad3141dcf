package com.zaltatro.android.app.tabting.x.entity.guess;

/** The user that guess-you-like puts among its rows: followed (followStatus 1) or recommended. */
public class ExtraItem implements GuessItem {
    public long userId;
    public String name;
    public String description;
    public String avatarUrl;
    public int followStatus;

    @Override
    public int getType() {
        return 2;
    }
}
