package com.zaltatro.android.app.miniapp.widget.discretescrollview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Makes a carousel's list endless: with more than one item the wrapped adapter's items repeat,
 * starting from the middle of a very long list, so the carousel scrolls either way with no end.
 */
public class ScrollAdapterWrapper<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int ENDLESS_COUNT = Integer.MAX_VALUE;
    private final RecyclerView.Adapter<T> wrapped;
    private DiscreteScrollView recyclerView;

    private ScrollAdapterWrapper(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> ScrollAdapterWrapper<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new ScrollAdapterWrapper<>(adapter);
    }

    private boolean isEndless() {
        return wrapped.getItemCount() > 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof DiscreteScrollView) {
            this.recyclerView = (DiscreteScrollView) recyclerView;
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return isEndless() ? ENDLESS_COUNT : wrapped.getItemCount();
    }

    /** The wrapped adapter's position of the carousel's position. */
    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        return isEndless() ? position % count : position;
    }

    /** The wrapped adapter's position of the centre item (0 before one settles). */
    public int getRealCurrentPosition() {
        int current = recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.getCurrentItem();
        return current == RecyclerView.NO_POSITION ? 0 : getRealPosition(current);
    }

    /** The carousel's position of the wrapped adapter's item, nearest the middle of the list. */
    public int getClosestPosition(int realPosition) {
        if (!isEndless()) {
            return realPosition;
        }
        int count = wrapped.getItemCount();
        int middle = ENDLESS_COUNT / 2;
        return middle - middle % count + realPosition;
    }
}
