package com.zaltatro.android.app.eq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of items (view type 1) under an optional top row (type 2: a title or the tags) and over
 * an optional "more" row (type 3). The subclass makes each kind of holder and binds them.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP = 2;
    public static final int TYPE_MORE = 3;

    protected final List<T> items;
    private final boolean hasTop;
    private final boolean hasMore;

    public BaseListAdapter(List<T> items, boolean hasTop, boolean hasMore) {
        this.items = items;
        this.hasTop = hasTop;
        this.hasMore = hasMore;
    }

    protected abstract VH createRecommenderViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract VH createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract VH createMoreViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TOP) {
            return createFooterViewHolder(inflater, parent);
        } else if (viewType == TYPE_MORE) {
            return createMoreViewHolder(inflater, parent);
        }
        return createRecommenderViewHolder(inflater, parent);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasTop && position == 0) {
            return TYPE_TOP;
        }
        if (hasMore && position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasTop ? 1 : 0) + (hasMore ? 1 : 0);
    }

    /** The item shown at an adapter position (positions count the top row). */
    public T getItem(int position) {
        return items.get(hasTop ? position - 1 : position);
    }
}
