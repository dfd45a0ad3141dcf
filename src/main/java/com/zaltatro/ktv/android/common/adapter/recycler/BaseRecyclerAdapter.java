/*
 * Drives a RecyclerView from one item list and an ordered list of ItemTypeDelegates.
 * getItemViewType asks the delegates in the order they were added and returns the index of the
 * first one that claims the item. onCreateViewHolder inflates that delegate's layout.
 * onBindViewHolder looks up the position's delegate again and lets it bind the row. At least one
 * delegate must be added before the list is shown, since view type 0 indexes the first.
 */
package com.zaltatro.ktv.android.common.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.ktv.android.common.adapter.recycler.base.ItemTypeDelegate;
import com.zaltatro.ktv.android.common.adapter.recycler.base.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/** A karaoke list adapter: its items, and row kinds added as delegates; an item's view type is its first matching delegate's index. */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context mContext;
    private final List<T> datas = new ArrayList<>();
    private final List<ItemTypeDelegate<T>> delegates = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void addItemTypeDelegate(ItemTypeDelegate<T> delegate) {
        delegates.add(delegate);
    }

    /**
     * Copies the given items into the adapter's own list, so passing null just clears it. Every
     * call redraws the whole list.
     */
    public void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public boolean isEmpty() {
        return datas.isEmpty();
    }

    public T getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(getItem(position), position)) {
                return i;
            }
        }
        // When no delegate claims the item, it falls back to type 0, so the first delegate added
        // draws it.
        return 0;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(mContext).inflate(delegates.get(viewType).getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        delegates.get(getItemViewType(position)).bindItem(holder, getItem(position), position);
    }
}
