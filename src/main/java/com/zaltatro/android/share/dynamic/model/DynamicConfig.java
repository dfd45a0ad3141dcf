package com.zaltatro.android.share.dynamic.model;

import java.util.ArrayList;
import java.util.List;

/** The dynamic pages a song may be shared to, in the order the settings give them, and whether sharing to them is on. */
public class DynamicConfig {

    private final boolean enabled;
    private final List<Item> items = new ArrayList<>();

    public DynamicConfig(boolean enabled, List<Item> items) {
        this.enabled = enabled;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** On only when switched on and at least one page is given. */
    public boolean isEnabled() {
        return enabled && !items.isEmpty();
    }

    /** The position of the page with this id, or -1. */
    public int indexOf(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    /** One dynamic page. */
    public static class Item {
        private final int id;

        public Item(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
