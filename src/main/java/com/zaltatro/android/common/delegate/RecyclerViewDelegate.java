package com.zaltatro.android.common.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * The recycler list of a page (its KGRecyclerView, android.R.id.list, as ListDelegate's list):
 * binds the adapter and layout, scrolls, refreshes, and hands row taps and long presses to the
 * page's MenuActionListener, skipping rows that it reports disabled.
 */
public class RecyclerViewDelegate {
    private final AbsFrameworkFragment fragment;
    private final RecyclerMenuDelegate.MenuActionListener listener;
    private KGRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    public RecyclerViewDelegate(AbsFrameworkFragment fragment, RecyclerMenuDelegate.MenuActionListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** The page's list, looked up once its view exists; null before. */
    public KGRecyclerView getRecyclerView() {
        if (recyclerView == null && fragment.getView() != null) {
            View view = fragment.getView().findViewById(android.R.id.list);
            if (view instanceof KGRecyclerView) {
                recyclerView = (KGRecyclerView) view;
            }
        }
        return recyclerView;
    }

    /** The list's row events as the my-music pages hear them: taps, long presses, a row's menu and its items. */
    public interface OnItemActionListener extends RecyclerMenuDelegate.MenuActionListener {
        /** The row's menu is to show. */
        default void onItemMenuShow(int position) {
        }

        /** An item of a row's menu was chosen. */
        default void onMenuItemClick(android.view.MenuItem menuItem, int position, View button) {
        }
    }

    /** The rows' menu choices, handed to the page's listener (OnItemActionListener.onMenuItemClick). */
    public com.zaltatro.android.common.adapter.OnItemMenuSelectedListener getDragHelper() {
        return new com.zaltatro.android.common.adapter.OnItemMenuSelectedListener() {
            @Override
            public void onItemMenuSelected(android.view.MenuItem item, int position, View view) {
                if (listener instanceof OnItemActionListener) {
                    ((OnItemActionListener) listener).onMenuItemClick(item, position, view);
                }
            }
        };
    }

    public RecyclerMenuDelegate.MenuActionListener getListener() {
        return listener;
    }

    private android.view.Menu itemMenu;

    /** The rows' more-menu (a song's: play, play next, favourite, ...), made once. */
    public android.view.Menu getItemMenu() {
        if (itemMenu == null) {
            itemMenu = com.zaltatro.android.common.utils.ListSelectionUtils.createMenu(fragment.getContext(), false);
        }
        return itemMenu;
    }

    /** Binds the list: a linear layout unless the page set one, the row events and the adapter. */
    public void initRecyclerView() {
        KGRecyclerView list = getRecyclerView();
        if (list == null) {
            return;
        }
        if (list.getLayoutManager() == null) {
            initLayoutManager();
        }
        list.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                if (listener != null && listener.isItemEnabled(position)) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        list.setOnItemLongClickListener(new KGRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(KGRecyclerView parent, View view, int position, long id) {
                return listener != null && listener.isItemEnabled(position) && listener.onItemLongClick(position);
            }
        });
        if (adapter != null && list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
    }

    public void initLayoutManager() {
        if (getRecyclerView() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    /** Keeps the adapter and binds it to the list with the row events. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        initRecyclerView();
    }

    public void notifyDataSetChanged(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshData(RecyclerView.Adapter adapter) {
        notifyDataSetChanged(adapter);
    }

    public void refresh() {
        notifyDataSetChanged(adapter);
    }

    /** The list scrolls as its recycler view does; this version sets up no scroll helper over it. */
    public void initScrollHelper() {
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void setSelection(int position) {
        if (getRecyclerView() != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Rows change in place, without the item animations. */
    public void disableItemAnimator() {
        if (getRecyclerView() != null) {
            recyclerView.setItemAnimator(null);
        }
    }

    public void removeFooterView(View view) {
        if (getRecyclerView() != null) {
            recyclerView.removeFooterView(view);
        }
    }

    public void addHeaderView(View view) {
        if (getRecyclerView() != null) {
            recyclerView.addHeaderView(view);
        }
    }

    public void removeHeaderView(View view) {
        if (getRecyclerView() != null) {
            recyclerView.removeHeaderView(view);
        }
    }

    /** Binds the list (as initRecyclerView), under the name the list pages' delegates give it. */
    public void setupListView() {
        initRecyclerView();
    }

    /** Whether the list gives way when pulled past its top; a page without a pull refresh turns it off. */
    public void setPullEnabled(boolean enabled) {
        if (getRecyclerView() != null) {
            recyclerView.setOverScrollMode(enabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
    }
}
