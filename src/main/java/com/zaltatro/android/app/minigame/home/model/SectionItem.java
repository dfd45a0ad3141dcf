package com.zaltatro.android.app.minigame.home.model;

/**
 * One row of the mini-game home list: its view type (HomeAdapter.createHolder) and the data its
 * holder binds.
 */
public class SectionItem {

    private final int type;
    private final Object data;

    public SectionItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
