package com.zaltatro.android.launcher;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Writes launcher items to the launcher's item store, one entry an item id holding its
 * container, screen, cell and span ("container,screen,cellX,cellY,spanX,spanY"). Changes are
 * gathered and written together by {@link #flush()}.
 */
public class ItemDbWriter {
    private static SharedPreferences.Editor pending;

    private static synchronized SharedPreferences.Editor editor(LauncherDatabase database) {
        if (pending == null) {
            pending = database.getItemStore().edit();
        }
        return pending;
    }

    /** Moves the item to the given place, in the store and, when asked, in the item itself. */
    public static void modifyItemInDatabase(LauncherDatabase database, ItemInfo item, long container, long screenId,
                                            int cellX, int cellY, int spanX, int spanY, boolean updateItem) {
        if (updateItem) {
            item.container = container;
            item.screenId = screenId;
            item.cellX = cellX;
            item.cellY = cellY;
            item.spanX = spanX;
            item.spanY = spanY;
        }
        editor(database).putString(String.valueOf(item.id),
                container + "," + screenId + "," + cellX + "," + cellY + "," + spanX + "," + spanY);
    }

    public static void deleteItemFromDatabase(ItemInfo item) {
        editor(LauncherDatabase.getInstance(KGCommonApplication.getContext())).remove(String.valueOf(item.id));
    }

    public static synchronized void flush() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }
}
