package com.zaltatro.android.app.video;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A BaseListAdapter with the item type first (T items, VH holders), as the video and kids lists
 * declare it. dataList is the same list as items, so every name below changes one list.
 */
public abstract class VideoListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<VH, T> {

    public final List<T> dataList = items;

    public List<T> getData() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    public List<T> getDatas() {
        return items;
    }

    /** A null list empties the adapter. */
    public void setData(List<T> list) {
        replaceItems(list);
    }

    public void setDataList(List<T> list) {
        replaceItems(list);
    }

    public void addData(List<T> list) {
        appendItems(list);
    }

    public boolean refreshItem(T item) {
        return updateItem(item);
    }
}
