package com.zaltatro.android.common.adapter;

import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;

/** A list adapter with an edit mode, in which its rows show their check boxes. */
public abstract class BaseRecyclerAdapter extends AbstractKGRecyclerAdapter<Object> {
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The kind of row at a position; the list's item types by default. */
    public int getViewType(int position) {
        return getItemType(position);
    }
}
