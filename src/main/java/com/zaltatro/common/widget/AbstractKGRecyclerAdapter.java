package com.zaltatro.common.widget;

import android.view.ViewGroup;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A KGRecyclerView adapter over a list of items; subclasses make and bind the item holders. */
public abstract class AbstractKGRecyclerAdapter<T> extends KGRecyclerView.Adapter {
    protected List<T> mDatas = new ArrayList<>();

    public AbstractKGRecyclerAdapter() {
    }

    public AbstractKGRecyclerAdapter(List<T> datas) {
        setData(datas);
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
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

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    public void removeData(int position) {
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
        }
    }

    public void removeData(T item) {
        mDatas.remove(item);
    }

    public void clearData() {
        mDatas.clear();
    }

    /** Appends the items (a next page) after the ones held. */
    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /** A plain adapter chooses no rows; adapters with a choice keep it and tell the listener. */
    public void setOnSelectChangedListener(com.zaltatro.android.common.utils.ListSelectHelper.OnSelectChangedListener listener) {
    }

    public int[] getSelectedPositions() {
        return new int[0];
    }

    /** The kinds of row that a choice may take; a plain adapter has none. */
    public int[] getSelectionTypes() {
        return new int[0];
    }

    /** All rows' positions, in order (what a choice of all takes). */
    public int[] getAllIndices() {
        int[] indices = new int[getCount()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        return indices;
    }

    /** All rows' ids, in order. */
    public long[] getAllIds() {
        long[] ids = new long[getCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = getItemId(i);
        }
        return ids;
    }

    /** A plain adapter chooses no rows, so it has nothing to tell the callback. */
    public void setSelectionCallback(com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback callback) {
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public abstract KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int type);

    /** The item of a row, as the list's choice and menus read it. */
    public Object getDataItem(int position) {
        return getItem(position);
    }

    /** The kind of the row at a position; a plain adapter has one kind. */
    public int viewTypeAt(int position) {
        return 0;
    }

    /** Whether a row may be chosen in edit mode: any row that holds an item. */
    public boolean isSelectable(int position) {
        return getItem(position) != null;
    }

    /** A plain adapter keeps no choice, so it has nothing to clear when the choice is dismissed. */
    public void onSelectionDismissed(com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback callback) {
    }

    /** Refreshes the holder with its item. */
    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        holder.refresh(getItem(position), position);
    }

    /** The songs' ids, in order (the rows' ids under the song lists' name). */
    public long[] getSongIds() {
        return getAllIds();
    }

    public int getSongCount() {
        return getCount();
    }

    public int[] getAllPositions() {
        return getAllIndices();
    }

    /** The open row menu is closed, then the callback is told. */
    public void cancelSelection(com.zaltatro.android.common.utils.ListSelectionUtils.SelectionCallback callback) {
        onSelectionDismissed(callback);
    }

    /** The chosen rows' items, in order. */
    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        for (int position : getSelectedPositions()) {
            if (position >= 0 && position < mDatas.size()) {
                list.add(mDatas.get(position));
            }
        }
        return list;
    }
}
