package com.zaltatro.common.widget;

import android.widget.BaseAdapter;
import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of items; subclasses make the item views. */
public abstract class AbstractKGAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mDatas = new ArrayList<>();

    public AbstractKGAdapter() {
    }

    public AbstractKGAdapter(List<T> datas) {
        setData(datas);
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas instanceof ArrayList ? (ArrayList<T>) datas : new ArrayList<T>(datas);
    }

    private boolean editMode;

    /** Whether the list is being edited (its rows can be chosen). */
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Adds a page of items after the ones held. */
    public void addData(List<T> more) {
        if (more != null) {
            ArrayList<T> all = new ArrayList<T>(mDatas);
            all.addAll(more);
            mDatas = all;
        }
    }

    public ArrayList<T> getDatas() {
        return mDatas;
    }

    /** Drops every item. */
    public void clearData() {
        mDatas.clear();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < getCount() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The ids of the rows, in order (what an edit mode's choice keeps). */
    public long[] getIds() {
        long[] ids = new long[getCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = getItemId(i);
        }
        return ids;
    }

    /** The rows' positions that a choice may take: all of them. */
    public int[] getPositions() {
        int[] positions = new int[getCount()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i;
        }
        return positions;
    }

    /** A plain adapter chooses no rows, so it has nothing to tell the callback. */
    public void setSelectionCallback(com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback callback) {
    }
}
