package com.zaltatro.android.netmusic.discovery.special.master.recent;

import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags the discovery page opened lately, newest first, each once; the page shows them as its
 * "recent" category. Kept while the app runs.
 */
public class RecentHistoryStore {

    static final int MAX_ITEMS = 8;

    private static final List<CategoryItem> ITEMS = new ArrayList<>();

    public static synchronized void add(CategoryItem item) {
        for (int i = ITEMS.size() - 1; i >= 0; i--) {
            if (ITEMS.get(i).id == item.id) {
                ITEMS.remove(i);
            }
        }
        ITEMS.add(0, item);
        while (ITEMS.size() > MAX_ITEMS) {
            ITEMS.remove(ITEMS.size() - 1);
        }
    }

    public static synchronized List<CategoryItem> getRecentItems() {
        return new ArrayList<>(ITEMS);
    }
}
