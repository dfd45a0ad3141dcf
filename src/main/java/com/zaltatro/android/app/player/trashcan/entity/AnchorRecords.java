package com.zaltatro.android.app.player.trashcan.entity;

import com.zaltatro.android.app.personalfm.exclusive.entity.AnchorCollection;

import java.util.ArrayList;
import java.util.List;

/** The anchor records read from the store, in the store's order. */
public class AnchorRecords {
    private final List<AnchorCollection.BaseEntry> entries = new ArrayList<>();

    public List<AnchorCollection.BaseEntry> getEntries() {
        return entries;
    }
}
