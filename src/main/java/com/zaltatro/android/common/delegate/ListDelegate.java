package com.zaltatro.android.common.delegate;

import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.adapter.ListMenuHandler;

/**
 * The song list of a page (its ListView, android.R.id.list): binds the adapter and footers, joins
 * the page's edit mode and hands row taps, long presses and row menu taps to the page's Callback
 * with the list position (header rows counted).
 */
public class ListDelegate implements com.zaltatro.android.common.adapter.KGListAdapter {

    /** What a page does with its rows. */
    public interface Callback extends PullListDelegate.RowListener {
        default void onItemClick(ListView listView, View view, int position, long id) {
            onListItemClick(listView, view, position, id);
        }

        default void onItemLongClick(int position) {
            onListItemLongClick(position);
        }

        default void onMenuItemClick(MenuItem item, int position, View anchor) {
            onContextMenuItemClick(item, position, anchor);
        }

        default boolean canDrag(int position) {
            return false;
        }

        /** Whether the row at the list position may be picked (the daily list keeps downloaded songs out). */
        default boolean isItemSelectable(int position) {
            return true;
        }

        /** The same steps under the names some pages give them. */
        default void onListItemClick(ListView listView, View view, int position, long id) {
        }

        default boolean onListItemLongClick(int position) {
            return false;
        }

        default void onContextMenuItemClick(MenuItem item, int position, View anchor) {
        }

        /** A list (by its id) was picked on the page. */
        default void onListItemSelected(int listId) {
        }
    }

    /** A row handler that also ticks rows in edit mode (the common list callback's form). */
    public interface ListItemCallback extends com.zaltatro.android.common.callback.ListItemCallback {
    }

    private final DelegateFragment fragment;
    private final Callback callback;
    private EditModeDelegate editModeDelegate;
    private ListView listView;
    private ListAdapter adapter;
    private ListAdapter clickedAdapter;
    private AbsListView.OnScrollListener scrollListener;
    private boolean headerScrolling;
    private boolean footerEnabled = true;
    /** The view that holds the list when the page adds it in a tab of its own; null: the page's view. */
    private View container;

    public ListDelegate(DelegateFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /** Joins the list to the page's edit mode; the container holds the list. */
    public void enableEditMode(DelegateFragment fragment, EditModeDelegate.Callback editCallback, ListDelegate self, View container) {
        this.editModeDelegate = new EditModeDelegate(editCallback);
        this.container = container;
    }

    /** The edit mode the list's rows are ticked in: the list's own, else the page's. */
    public EditModeDelegate getEditHelper() {
        return editModeDelegate != null ? editModeDelegate : fragment.getEditModeDelegate();
    }

    public void init() {
        View view = container != null ? container.findViewById(android.R.id.list) : fragment.findViewById(android.R.id.list);
        if (!(view instanceof ListView)) {
            return;
        }
        listView = (ListView) view;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                performItemClick(listView, row, position, id);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                if (callback == null) {
                    return false;
                }
                callback.onItemLongClick(position);
                return true;
            }
        });
        if (scrollListener != null) {
            listView.setOnScrollListener(scrollListener);
        }
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    /** Finds the page's list and joins it to the page's row handler. */
    public void setupListView() {
        if (listView == null) {
            init();
        }
    }

    /** Another name for {@link #setupListView()}. */
    public void setup() {
        setupListView();
    }

    /** Scrolls the list back to its first row. */
    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /** The adapter's rows changed: the list shows them again. */
    public void notifyAdapter(android.widget.BaseAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Redraws the rows. */
    public void refreshListView() {
        if (listView != null) {
            listView.invalidateViews();
        }
    }

    /** A tap on a row, or one the page makes itself (a random pick): the page's row handler runs; in edit mode it chooses the row. */
    public void performItemClick(ListView listView, View view, int position, long id) {
        EditModeDelegate edit = getEditHelper();
        if (edit != null && edit.isEditMode()) {
            if (callback == null || callback.isItemSelectable(position)) {
                edit.toggleSelected(listView == null ? position : position - listView.getHeaderViewsCount(), id);
            }
        } else if (callback != null) {
            callback.onItemClick(listView, view, position, id);
        }
    }

    /** The rows' menu items go to the page's callback. */
    public ListMenuHandler getItemController() {
        return new ListMenuHandler() {
            @Override
            public void onMenuItemClick(MenuItem item, int position, View view) {
                if (callback != null) {
                    callback.onMenuItemClick(item, position, view);
                }
            }
        };
    }

    public ListMenuHandler getListController() {
        return getItemController();
    }

    /** A list without footers (a page that shows all its rows at once). */
    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }

    /** Turns pulling the list down (to reload) on or off, when the page's list is a pull list. */
    public void setPullEnabled(boolean enabled) {
        if (getListView() instanceof com.zaltatro.android.common.widget.KGPullListView) {
            ((com.zaltatro.android.common.widget.KGPullListView) getListView()).setDragEnabled(enabled);
        }
    }

    /**
     * Footers go in while the adapter is off the list (the platform's lists take footers best
     * before their adapter); attachAdapter puts it back.
     */
    public void detachAdapter() {
        if (listView != null) {
            listView.setAdapter(null);
        }
    }

    public void attachAdapter() {
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    /** The footers changed: the list lays its rows out again. */
    public void updateFooterState() {
        if (adapter instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Reads a list that another helper of the page set up (its taps stay with that helper). */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public ListView getListView() {
        return listView;
    }

    /** The rows' menu handler, under the name the recommendation pages hand it to their adapters. */
    public ListMenuHandler getCheckedStates() {
        return getItemController();
    }

    /** Whether the list shows its empty view (android.R.id.empty) while it has no rows. */
    public void setShowEmptyView(boolean show) {
        if (listView != null) {
            listView.setEmptyView(show ? fragment.findViewById(android.R.id.empty) : null);
        }
    }

    public EditModeDelegate getEditModeDelegate() {
        return editModeDelegate;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
        if (listView != null) {
            listView.setOnScrollListener(listener);
        }
    }

    /** The adapter whose row was tapped last, for pages that hold several lists. */
    public void setClickedAdapter(ListAdapter adapter) {
        this.clickedAdapter = adapter;
    }

    public ListAdapter getClickedAdapter() {
        return clickedAdapter;
    }

    public void addFooter(View footer) {
        addFooter(listView, footer);
    }

    /** Adds the footer to the given list (a page may hold several), once. */
    public void addFooter(ListView list, View footer) {
        if (footerEnabled && list != null && footer != null && footer.getParent() == null) {
            list.addFooterView(footer);
        }
    }

    public void removeFooter(View footer) {
        removeFooter(listView, footer);
    }

    public void removeFooter(ListView list, View footer) {
        if (list != null && footer != null) {
            list.removeFooterView(footer);
        }
    }

    public void addFooterView(View footer, Object data, boolean selectable) {
        if (footerEnabled && listView != null && footer != null && footer.getParent() == null) {
            listView.addFooterView(footer, data, selectable);
        }
    }

    public void removeFooterView(View footer) {
        removeFooter(listView, footer);
    }

    /** While the page's header scrolls, row taps wait. */
    public void setHeaderScrolling(boolean scrolling) {
        this.headerScrolling = scrolling;
        if (listView != null) {
            listView.setEnabled(!scrolling);
        }
    }

    /** A page whose header never hides: its rows never wait for a header scroll. */
    public void setHeaderHideEnabled(boolean enabled) {
        if (!enabled) {
            setHeaderScrolling(false);
        }
    }

    public boolean isHeaderScrolling() {
        return headerScrolling;
    }

    public void release() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
            listView.setOnItemLongClickListener(null);
            listView.setOnScrollListener(null);
        }
        listView = null;
        clickedAdapter = null;
    }

    /** The rows' menu items, under the name the recommendation pages use. */
    public ListMenuHandler getItemMenuListener() {
        return getItemController();
    }

    public void setFastScrollEnabled(boolean enabled) {
        if (listView == null) {
            setupListView();
        }
        if (listView != null) {
            listView.setFastScrollEnabled(enabled);
        }
    }

    /** A row menu's choice goes to the page, as the list's own row menus do. */
    @Override
    public void onAdapterMenuSelected(MenuItem item, int position, View view) {
        if (callback != null) {
            callback.onMenuItemClick(item, position, view);
        }
    }
}
