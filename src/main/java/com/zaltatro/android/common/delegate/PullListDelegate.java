package com.zaltatro.android.common.delegate;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

/**
 * The listeners a page hands to its pull-to-refresh song list (enableKGPullListDelegate): taps on rows, the
 * rows' menu items, long presses and the list's position, in the forms the pages implement.
 */
public class PullListDelegate {

    /** What every one of these forms does: a row's tap and its menu items. */
    public interface RowListener {
        void onItemClick(ListView listView, View itemView, int position, long id);

        void onMenuItemClick(MenuItem item, int position, View view);
    }

    public interface Callback extends RowListener {
        boolean canShowMenu(int position);

        void onMenuItemClick(MenuItem item, int position, View view);

        void onItemClick(ListView listView, View itemView, int position, long id);

        void onItemSelected(int position);
    }

    public interface ItemListener extends RowListener {
        void onItemClick(ListView listView, View itemView, int position, long id);

        void onMenuItemClick(MenuItem item, int position, View view);

        boolean onLongClick(int position);

        void onPullStateChanged(int state);
    }

    public interface OnItemListener extends RowListener {
        void onItemClick(ListView listView, View itemView, int position, long id);

        void onMenuItemClick(MenuItem item, int position, View view);

        void onFirstVisibleItemChanged(int firstVisibleItem);

        boolean onItemLongClick(int position);
    }

    public interface OnItemActionListener extends RowListener {
        void onItemClick(ListView listView, View itemView, int position, long id);

        void onPositionChanged(int position);

        void onMenuItemClick(MenuItem item, int position, View view);

        boolean onItemLongClick(int position);
    }
}
