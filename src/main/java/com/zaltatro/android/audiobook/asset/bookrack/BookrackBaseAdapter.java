/*
 * Holds a typed item list and forwards RecyclerView's callbacks to abstract create and bind hooks,
 * with getItemType as an optional view-type hook. Replacing the list notifies the whole set, while
 * removing an item notifies only its position.
 */
package com.zaltatro.android.audiobook.asset.bookrack;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list's adapter over its items, each shown by the holder its type makes. */
public abstract class BookrackBaseAdapter<T> extends RecyclerView.Adapter<KGCommRecyclerView.ViewHolder> {
    protected final Context context;
    private final List<T> datas = new ArrayList<>();

    public BookrackBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any notify.
     */
    public List<T> getDatas() {
        return datas;
    }

    /** The item at the position, or null past the end. */
    public T getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    /**
     * A null list clears the items, and the whole set is always notified.
     */
    public void setData(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first equal item is removed; an item not in the list changes nothing and notifies
     * nothing.
     */
    public void removeItem(T item) {
        int index = datas.indexOf(item);
        if (index >= 0) {
            datas.remove(index);
            notifyItemRemoved(index);
        }
    }

    public abstract KGCommRecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(KGCommRecyclerView.ViewHolder holder, int position);

    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, and null items, give type 0 without calling getItemType; for
        // example, with three items position 3 gives 0.
        return getItem(position) == null ? 0 : getItemType(position);
    }

    @Override
    public KGCommRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(KGCommRecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
