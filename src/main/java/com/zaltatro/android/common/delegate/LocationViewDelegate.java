package com.zaltatro.android.common.delegate;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * The "locate the playing song" button of a song list page: the helper that keeps the page's list
 * and adapter, shows the button while the list scrolls and the playing song is in it, and scrolls
 * the list to that song; and the ways pages hear of a tap on the button.
 */
public class LocationViewDelegate {

    /** The page handles a tap on the button. */
    public interface Callback {
        void onLocateClick(View view);
    }

    /** A page with tabs handles a tap on the button over its current tab's list. */
    public interface TabCallback {
        void onLocationClick(View anchorView);
    }

    /** A presenter that handles a tap on the button. */
    public interface OnLocateListener {
        void onLocate(View view);
    }

    /** The page hears the tap through its click listener. */
    public interface Listener extends View.OnClickListener {
    }

    /** The list side of the button: scroll state, whether it may show, and the scroll to a row. */
    public static class Helper extends com.zaltatro.android.common.delegate.location.LocationViewDelegate {

        private boolean locateVisible = true;

        public Helper(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }

        /** Whether the button may show over this list at all. */
        public void setLocateVisible(boolean visible) {
            locateVisible = visible;
        }

        public boolean isDisabled() {
            return !locateVisible;
        }

        public boolean isScrolling() {
            return scrolling;
        }

        /** Scrolls the list so that the row at the position stands the offset (px) below its top. */
        public void locate(int position, int offset) {
            if (listView != null && adapter != null && position >= 0 && position < adapter.getCount()) {
                listView.setSelectionFromTop(position, offset);
            }
        }
    }

    /** The helper as the special list pages name it. */
    public static class Locator extends Helper {
        public Locator(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }
    }

    /** The helper as the recommendation pages name it. */
    public static class ListLocationDelegate extends Helper {
        public ListLocationDelegate(AbsListView listView, ListAdapter adapter) {
            super(listView, adapter);
        }
    }
}
