package com.zaltatro.android.app.tabting.card.aggregate.model.module;

import com.zaltatro.android.app.tabting.feed.module.data.source.TabModule;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoGroupItem;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.List;

/** The live shows module as the five-minute live refresh fills it: its rows, built from each source's rooms. */
public abstract class FxShowModule extends TabModule<KanVideoEntity> {
    private List<BaseTab> items = new ArrayList<>();
    private int type;

    public void clear() {
        items = new ArrayList<>();
    }

    /** The row of a page's rooms (none for no rooms). */
    public List<BaseTab> buildItems(int page, List<KanVideoEntity> rooms) {
        List<BaseTab> result = new ArrayList<>();
        if (rooms != null && !rooms.isEmpty()) {
            VideoGroupItem group = new VideoGroupItem();
            group.videos = new ArrayList<>(rooms);
            group.setViewType(style() + 27 * (page - 1));
            result.add(group);
        }
        return result;
    }

    public void setItems(List<BaseTab> items) {
        this.items = items;
    }

    public List<BaseTab> getItems() {
        return items;
    }

    /** The live source the rows came from. */
    public void setType(int type) {
        this.type = type;
    }
}
