package com.zaltatro.android.launcher;

import android.content.Context;

/** A launcher shortcut: one of {@link DefaultScreen}'s entries, by its id, at a cell of a container. */
public class ShortcutInfo extends ItemInfo {

    public ShortcutInfo(Context context, int shortcutId, long screenId, int cellX, int cellY, long container) {
        this.id = shortcutId;
        this.title = DefaultScreen.getShortcutItem(shortcutId).title;
        this.screenId = screenId;
        this.cellX = cellX;
        this.cellY = cellY;
        this.container = container;
    }
}
