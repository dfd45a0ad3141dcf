/*
 * Generic RecyclerView adapter that owns an item list and leaves holder creation and binding to
 * subclasses through newViewHolder and bindItem. createHolder gives every holder that reports
 * itself clickable or long-clickable one shared listener of each kind. A view-to-holder map lets
 * that listener find the holder and its current adapter position before calling onItemClick or
 * onItemLongClick. Each click is first passed to DataCollector for tracking, and any failure there
 * is swallowed so it cannot block the click. The inflater is taken from the RecyclerView on
 * attach, so holders can only be created after attachment.
 */
package com.zaltatro.android.child.content.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.common.datacollect.DataCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<Item> extends RecyclerView.Adapter<BaseViewHolder> {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Maps each item view that received the click listener to its holder. Entries are only added,
     * one per created clickable holder, and never removed.
     */
    private Map<View, BaseViewHolder> clickTargets;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private Map<View, BaseViewHolder> longClickTargets;
    private View.OnLongClickListener longClickListener;


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Until attach, the inflater is null, and newViewHolder would receive null.
        inflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only the RecyclerView reference is cleared; the inflater is kept.
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract BaseViewHolder newViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType);

    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = newViewHolder(inflater, viewGroup, viewType);
        bindListeners(holder);
        return holder;
    }

    private void bindListeners(BaseViewHolder holder) {
        View view = holder.itemView;

        if (holder.isClickable()) {
            if (clickTargets == null) {
                // The item count at the first clickable holder serves only as an initial capacity
                // hint for the map.
                clickTargets = new HashMap<View, BaseViewHolder>(getItemCount());
            }
            if (clickListener == null) {
                clickListener = new View.OnClickListener() {
                    public void handleClick(View view) {
                        BaseViewHolder holder = clickTargets != null ? clickTargets.get(view) : null;
                        if (holder != null) {
                            int position = holder.getAdapterPosition();
                            // getAdapterPosition is -1 for a holder that was removed or is
                            // awaiting layout. This range check drops such clicks, as well as
                            // positions past the current list.
                            if (0 <= position && position < getItemCount()) {
                                onItemClick(holder, view, position);
                            }
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        // Tracking is wrapped so that an exception thrown by the collector does
                        // not stop handleClick from running.
                        try {
                            //统计
                            DataCollector.getInstance().trackClick(view);
                        } catch (Throwable e) {
                        }
                        handleClick(view);
                    }
                };
            }
            view.setOnClickListener(clickListener);
            clickTargets.put(view, holder);
        }

        if (holder.isLongClickable()) {
            if (longClickTargets == null) {
                longClickTargets = new HashMap<View, BaseViewHolder>(getItemCount());
            }
            if (longClickListener == null) {
                longClickListener = new View.OnLongClickListener() {
                    public boolean handleLongClick(View view) {
                        boolean handled = false;
                        BaseViewHolder holder = longClickTargets != null ? longClickTargets.get(view) : null;

                        if (holder != null) {
                            int position = holder.getAdapterPosition();
                            if (0 <= position && position < getItemCount()) {
                                handled = onItemLongClick(holder, view, position);
                            }
                        }

                        // Stays false when the view has no holder or the position is out of range,
                        // so the long click is not consumed.
                        return handled;
                    }

                    @Override
                    public boolean onLongClick(View view) {
                        try {
                            //统计
                            DataCollector.getInstance().trackLongClick(view);
                        } catch (Throwable e) {
                        }
                        return handleLongClick(view);
                    }
                };
            }
            view.setOnLongClickListener(longClickListener);
            longClickTargets.put(view, holder);
        }
    }

    protected void onItemClick(BaseViewHolder holder, View view, int position) {
        // nothing to do here.
    }


    protected boolean onItemLongClick(BaseViewHolder holder, View view, int position) {
        return false;
    }


    public void bindHolder(BaseViewHolder viewHolder, int position) {
        // items.get throws if position is outside the list. onItemBound runs after bindItem as a
        // hook for subclasses.
        bindItem(viewHolder, items.get(position), position);
        onItemBound(viewHolder, position);
    }

    protected abstract void bindItem(BaseViewHolder holder, Item item, int position);

    protected void onItemBound(BaseViewHolder viewHolder, int position) {
    }

    public void addItems(Collection<? extends Item> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // The inserted range starts where the old list ended. For example, 3 items plus 2 added
        // gives a size of 5, and the notice is start 3, count 2.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }


    public void setItems(List<Item> items) {
        // Passing the same list object skips the clear, because clearing it first would empty the
        // source before the copy. A null list empties the adapter. A full change is notified in
        // every case.
        if (this.items != items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Redraws every bound item without changing the list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
