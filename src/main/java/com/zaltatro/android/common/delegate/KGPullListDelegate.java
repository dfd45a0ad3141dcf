package com.zaltatro.android.common.delegate;

import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.callback.ListItemCallback;
import com.zaltatro.android.common.delegate.list.ListItemActionListener;
import com.zaltatro.android.common.widget.KGPullListView;

/**
 * The pulled song list of a page (its ListView, android.R.id.list): header and footer rows, the
 * adapter, and the rows' taps, long presses and menu items handed to the page's listener with the
 * list position (header rows counted).
 */
public class KGPullListDelegate {

    /** What a page does with its rows. */
    public interface ListItemListener {
        void onItemClick(ListView listView, View view, int position, long id);

        void onItemSelected(int position);

        boolean onItemLongClick(int position);

        void onMenuItemClick(MenuItem item, int position, View view);

        default boolean isItemSelectable(int position) {
            return true;
        }
    }

    private final DelegateFragment fragment;
    private final ListItemListener listener;
    private ListView listView;
    private boolean footerEnabled = true;

    public KGPullListDelegate(DelegateFragment fragment, ListItemListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** The listener a page hands in: one of its own, or PullListDelegate's or ListDelegate's kinds. */
    public KGPullListDelegate(DelegateFragment fragment, Object listener) {
        this(fragment, adapt(listener));
    }

    /** Tells a page's listener of PullListDelegate's or ListDelegate's kind about its rows. */
    static ListItemListener adapt(Object listener) {
        if (listener instanceof ListItemListener || listener == null) {
            return (ListItemListener) listener;
        }
        if (listener instanceof PullListDelegate.Callback) {
            final PullListDelegate.Callback callback = (PullListDelegate.Callback) listener;
            return new RowAdapter(callback) {
                public void onItemSelected(int position) {
                    callback.onItemSelected(position);
                }

                public boolean onItemLongClick(int position) {
                    return false;
                }
            };
        }
        if (listener instanceof PullListDelegate.ItemListener) {
            final PullListDelegate.ItemListener itemListener = (PullListDelegate.ItemListener) listener;
            return new RowAdapter(itemListener) {
                public boolean onItemLongClick(int position) {
                    return itemListener.onLongClick(position);
                }
            };
        }
        if (listener instanceof PullListDelegate.OnItemListener) {
            final PullListDelegate.OnItemListener itemListener = (PullListDelegate.OnItemListener) listener;
            return new RowAdapter(itemListener) {
                public boolean onItemLongClick(int position) {
                    return itemListener.onItemLongClick(position);
                }
            };
        }
        if (listener instanceof PullListDelegate.OnItemActionListener) {
            final PullListDelegate.OnItemActionListener actionListener = (PullListDelegate.OnItemActionListener) listener;
            return new RowAdapter(actionListener) {
                public void onItemSelected(int position) {
                    actionListener.onPositionChanged(position);
                }

                public boolean onItemLongClick(int position) {
                    return actionListener.onItemLongClick(position);
                }
            };
        }
        if (listener instanceof ListItemActionListener) {
            final ListItemActionListener actionListener = (ListItemActionListener) listener;
            return new RowAdapter(actionListener) {
                public void onItemSelected(int position) {
                    actionListener.onItemToggle(position);
                }

                public boolean onItemLongClick(int position) {
                    return actionListener.isItemLongClickable(position);
                }
            };
        }
        if (listener instanceof ListDelegate.Callback) {
            final ListDelegate.Callback callback = (ListDelegate.Callback) listener;
            return new RowAdapter(callback) {
                public boolean onItemLongClick(int position) {
                    callback.onItemLongClick(position);
                    return true;
                }

                public boolean isItemSelectable(int position) {
                    return callback.isItemSelectable(position);
                }
            };
        }
        return null;
    }

    /** A listener of another form: its taps and menu items go to it as they are, a selection nowhere. */
    private abstract static class RowAdapter implements ListItemListener {
        private final PullListDelegate.RowListener rows;

        RowAdapter(PullListDelegate.RowListener rows) {
            this.rows = rows;
        }

        public void onItemClick(ListView listView, View view, int position, long id) {
            rows.onItemClick(listView, view, position, id);
        }

        public void onItemSelected(int position) {
        }

        public void onMenuItemClick(MenuItem item, int position, View view) {
            rows.onMenuItemClick(item, position, view);
        }
    }

    /** Finds the page's list and hands its taps and long presses to the listener. */
    public void init() {
        View view = fragment.findViewById(android.R.id.list);
        if (!(view instanceof ListView)) {
            return;
        }
        listView = (ListView) view;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // in the page's edit mode a tap chooses the row, whatever the page does with a tap
                EditModeDelegate edit = fragment.getEditModeDelegate();
                if (edit != null && edit.isEditMode()) {
                    if (listener == null || listener.isItemSelectable(position)) {
                        edit.toggleSelected(position - listView.getHeaderViewsCount(), id);
                    }
                } else if (listener != null) {
                    listener.onItemClick(listView, row, position, id);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                return listener != null && listener.onItemLongClick(position);
            }
        });
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View row, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public ListView getListView() {
        if (listView == null) {
            init();
        }
        return listView;
    }

    /** The page's list as a pull list (its layout holds a KGPullListView), for the slide header. */
    public KGPullListView getPullListView() {
        ListView view = getListView();
        return view instanceof KGPullListView ? (KGPullListView) view : null;
    }

    public ListView getRefreshListView() {
        return getListView();
    }

    public void setAdapter(ListAdapter adapter) {
        if (getListView() != null) {
            listView.setAdapter(adapter);
        }
    }

    public void addHeaderView(View header) {
        if (getListView() != null && header != null && header.getParent() == null) {
            listView.addHeaderView(header);
        }
    }

    public void addFooterView(View footer, Object data, boolean selectable) {
        if (footerEnabled && getListView() != null && footer != null && footer.getParent() == null) {
            listView.addFooterView(footer, data, selectable);
        }
    }

    public void addFooterView(View footer) {
        addFooterView(footer, null, true);
    }

    /** Adds the footer unless the list holds it already. */
    public void ensureFooterView(View footer) {
        addFooterView(footer);
    }

    public void setFooterView(View footer) {
        addFooterView(footer);
    }

    public KGPullListView getPullRefreshView() {
        return getPullListView();
    }

    public KGPullListView getSlideListView() {
        return getPullListView();
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        if (getListView() != null) {
            listView.setOnScrollListener(scrollListener);
        }
    }

    public void scrollToTop() {
        if (getListView() != null) {
            listView.setSelection(0);
        }
    }

    public void removeFooterView(View footer) {
        if (listView != null && footer != null) {
            listView.removeFooterView(footer);
        }
    }

    /** A list without footers (a page that shows all its rows at once). */
    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }

    /** The rows' menu items go to the page's listener. */
    public ListMenuHandler getItemMenuController() {
        return new ListMenuHandler() {
            @Override
            public void onMenuItemClick(MenuItem item, int position, View view) {
                if (listener != null) {
                    listener.onMenuItemClick(item, position, view);
                }
            }
        };
    }

    /** The rows' taps on their buttons and menu items go to the page's listener. */
    public ListMenuHandler getClickProxy() {
        return getItemMenuController();
    }

    /** The page's listener, which takes the rows' long presses. */
    public ListItemListener getLongClickProxy() {
        return listener;
    }

    public ListMenuHandler getListController() {
        return getItemMenuController();
    }

    /** The list's adapter changed its rows: the list shows them again. */
    public void notifyAdapterChanged(android.widget.BaseAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Notifies the adapter under the name some pages use. */
    public void notifyAdapter(android.widget.BaseAdapter adapter) {
        notifyAdapterChanged(adapter);
    }

    /** A tap on a row's button (its position in the tag): the page's listener unfolds that row's menu. */
    public View.OnClickListener getItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (listener != null && tag instanceof Integer) {
                    listener.onItemSelected(((Integer) tag).intValue());
                }
            }
        };
    }

    /** The page's listener as a rows' callback: a row's menu items go to it. */
    public ListItemCallback getItemLongClickListener() {
        return new ListItemCallback() {
            public void onItemClick(ListView listView, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(listView, view, position, id);
                }
            }

            public void onItemChecked(int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }

            public void onMenuItemClick(MenuItem menuItem, int position, View view) {
                if (listener != null) {
                    listener.onMenuItemClick(menuItem, position, view);
                }
            }

            public boolean isItemUnavailable(int position) {
                return false;
            }
        };
    }
}
