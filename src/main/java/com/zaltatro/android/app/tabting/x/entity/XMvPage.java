package com.zaltatro.android.app.tabting.x.entity;

import com.zaltatro.android.app.fanxing.spv.entity.SpvItem;

import java.util.List;

/** A card of the listen tab's MV list: its items, whether they came from the network, its global position. */
public class XMvPage extends XMvPageBase {
    public List<SpvItem> items;
    public boolean fromNetwork;
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
