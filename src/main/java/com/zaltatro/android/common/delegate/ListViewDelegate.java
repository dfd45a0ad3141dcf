package com.zaltatro.android.common.delegate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.callback.ListItemCallback;

/**
 * The list of a page section: finds the page's ListView (android.R.id.list), binds its adapter,
 * footers and edit mode, and hands row taps to the list's ListItemCallback with the list position
 * (header rows counted), as the callback reads it.
 */
public class ListViewDelegate {
    private final DelegateFragment fragment;
    private final ListItemCallback itemCallback;
    private EditModeDelegate editModeDelegate;
    private ListView listView;
    private boolean showHeader = true;

    public ListViewDelegate(DelegateFragment fragment, ListItemCallback itemCallback) {
        this.fragment = fragment;
        this.itemCallback = itemCallback;
    }

    /** Joins the list to the page's edit mode (mode: the section's list mode, one for every list here). */
    public void attach(DelegateFragment fragment, EditModeDelegate.Callback editCallback, ListViewDelegate self, int mode) {
        this.editModeDelegate = new EditModeDelegate(editCallback);
    }

    public void initListView() {
        View view = fragment.findViewById(android.R.id.list);
        if (!(view instanceof ListView)) {
            return;
        }
        listView = (ListView) view;
        listView.setHeaderDividersEnabled(showHeader);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (itemCallback == null) {
                    return;
                }
                if (editModeDelegate != null && editModeDelegate.isEditMode()) {
                    itemCallback.onItemChecked(position - listView.getHeaderViewsCount());
                } else {
                    itemCallback.onItemClick(listView, row, position, id);
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public EditModeDelegate getEditModeDelegate() {
        return editModeDelegate;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        if (listView != null) {
            listView.setHeaderDividersEnabled(showHeader);
        }
    }

    public void bindAdapter(ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /** Edit mode ticks the rows of the same adapter. */
    public void bindEditAdapter(ListAdapter adapter) {
        bindAdapter(adapter);
    }

    public void addFooter(View footer) {
        if (listView != null && footer != null && footer.getParent() == null) {
            listView.addFooterView(footer);
        }
    }

    public void removeFooter(View footer) {
        if (listView != null && footer != null) {
            listView.removeFooterView(footer);
        }
    }

    /**
     * A tap on a row's own area (its position in the view's tag, or under R.id.fm): the row plays,
     * as a tap on the row does.
     */
    public View.OnClickListener getMenuListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag() instanceof Integer ? v.getTag() : v.getTag(R.id.fm);
                if (!(tag instanceof Integer) || itemCallback == null || listView == null) {
                    return;
                }
                int position = (Integer) tag;
                itemCallback.onItemClick(listView, v, position + listView.getHeaderViewsCount(), position);
            }
        };
    }

    public ListItemCallback getItemListener() {
        return itemCallback;
    }

    public void onDestroy() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
        }
        listView = null;
    }
}
