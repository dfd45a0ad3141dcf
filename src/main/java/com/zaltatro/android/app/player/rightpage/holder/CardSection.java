package com.zaltatro.android.app.player.rightpage.holder;

import java.util.List;

/** One card of the right page: it shows its items from a position, or nothing. */
public interface CardSection {
    void update(List<?> items, int position);

    void clear();
}
