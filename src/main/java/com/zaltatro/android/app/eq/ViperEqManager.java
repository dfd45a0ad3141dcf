/*
 * Keeps one process-wide, append-only list of items, each tying a singer id and name to an effect
 * file path. add appends, and both lookups lock the instance and scan in insertion order,
 * returning the first match or null. shouldAutoSwitch needs the setting or the force flag, plus a
 * non-empty list.
 */
package com.zaltatro.android.app.eq;

import com.zaltatro.common.preferences.SettingPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The singers' own sound effects: which effect file belongs to a singer, found by id or name. */
public class ViperEqManager {

    private static final ViperEqManager INSTANCE = new ViperEqManager();

    private final List<ViperItem> items = new ArrayList<>();

    public static ViperEqManager getInstance() {
        return INSTANCE;
    }

    public static class ViperItem {
        public final long singerId;
        public final String singerName;
        public final String filePath;

        public ViperItem(long singerId, String singerName, String filePath) {
            this.singerId = singerId;
            this.singerName = singerName;
            this.filePath = filePath;
        }
    }

    public synchronized void add(ViperItem item) {
        items.add(item);
    }

    /** Switches automatically only when the user turned the singer effects on and has some. */
    public boolean shouldAutoSwitch(boolean onSongChange, boolean force) {
        return (force || SettingPrefs.getInstance().isEffectType0Enabled()) && !items.isEmpty();
    }

    public synchronized ViperItem findBySingerIds(Collection ids) {
        for (ViperItem item : items) {
            for (Object id : ids) {
                // Ids of any type compare as text, so a Long 42 or a String "42" matches singerId
                // 42. Items form the outer loop, so the earliest added match wins whatever the
                // order of the ids.
                if (String.valueOf(item.singerId).equals(String.valueOf(id))) {
                    return item;
                }
            }
        }
        return null;
    }

    public synchronized ViperItem findBySingerNames(Collection<String> names) {
        for (ViperItem item : items) {
            if (names.contains(item.singerName)) {
                return item;
            }
        }
        return null;
    }
}
