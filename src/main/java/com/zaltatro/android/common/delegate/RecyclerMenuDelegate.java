package com.zaltatro.android.common.delegate;

import android.view.MenuItem;
import android.view.View;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * The row handling of a page's recycler list: what the page does when a row is tapped, long
 * pressed, ticked or its row menu is used. RecyclerViewDelegate hands the rows' events to it.
 */
public class RecyclerMenuDelegate {

    /** What a page does with its rows; a page overrides the events it handles. */
    public interface MenuActionListener {
        void onItemClick(KGRecyclerView recyclerView, View view, int position, long id);

        default boolean isItemEnabled(int position) {
            return true;
        }

        default boolean onItemLongClick(int position) {
            return false;
        }

        default void onItemSelected(int position) {
        }

        /** The row at that position was chosen (the name some pages hear it by). */
        default void onItemSelect(int position) {
            onItemSelected(position);
        }

        default void onMenuItemClick(MenuItem item, int position, View view) {
        }
    }

    /** A listener whose rows do nothing until the page overrides onItemClick. */
    public static class SimpleMenuActionListener implements MenuActionListener {
        @Override
        public void onItemClick(KGRecyclerView recyclerView, View view, int position, long id) {
        }
    }
}
