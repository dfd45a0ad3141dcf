package com.zaltatro.android.app.tabting.tab;

import com.zaltatro.android.app.tabting.adapter.TabItem;

/**
 * One module of the listen tab (playlists, bottom tags, ...): its request type and the title it
 * shows.
 */
public abstract class BaseTab extends TabItem {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public abstract String getTitle();
}
