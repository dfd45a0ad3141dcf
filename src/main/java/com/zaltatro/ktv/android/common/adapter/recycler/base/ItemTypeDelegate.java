package com.zaltatro.ktv.android.common.adapter.recycler.base;

/** One kind of row of a karaoke list: its layout, whether an item is of this kind, and how it is bound. */
public interface ItemTypeDelegate<T> {
    int getItemLayoutId();

    void bindItem(RecyclerHolder holder, T item, int position);

    boolean isForViewType(T item, int position);
}
