/*
 * Binds a unit's items into item_aic_unit rows behind a blue header at position 0. The list's
 * entry 0 is never bound as an item, so the header's count uses size - 1 as the total. setData
 * gives the unit, whether it is unlocked and the current index. Each bind compares that index with
 * position - 1 for the lock and the yellow mark.
 */
package com.garsavik.aic.uiver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.uiver.R;

import java.util.List;

/**
 * A unit's items, one row each after the unit's own header row (position 0). Items past the
 * current one are locked; all are locked while the unit is neither unlocked nor free. The click
 * hands on the adapter position, header included.
 */
public class ItemsAdapter extends RecyclerView.Adapter<BaseItemAdapter.Holder> {

    private final List<ItemsBean.ItemBean> items;
    private final Context context;
    private final BaseItemAdapter.OnItemClickListener listener;
    private ItemsBean unit;
    private boolean unlocked;
    private int currentIndex;

    public ItemsAdapter(List<ItemsBean.ItemBean> items, Context context, BaseItemAdapter.OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores only; rows change after the caller refreshes. currentIndex counts items from 0,
     * matching position - 1.
     */
    public void setData(String cateId, ItemsBean unit, boolean unlocked, int currentIndex) {
        this.unit = unit;
        this.unlocked = unlocked;
        this.currentIndex = currentIndex;
    }

    @Override
    public BaseItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseItemAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_aic_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseItemAdapter.Holder holder, final int position) {
        if (position == 0) {
            holder.title.setText(unit == null ? "" : unit.getIdxName());
            // The count leaves out the header's slot and caps the current index at the total: with
            // 6 entries and currentIndex 2 it reads 2/5, and with currentIndex 9 it reads 5/5.
            holder.count.setText(Math.min(currentIndex, items.size() - 1) + "/" + (items.size() - 1));
            holder.lock.setVisibility(View.GONE);
            holder.bubble.setBackgroundColor(Color.parseColor("#2395FF"));
            holder.itemView.setOnClickListener(null);
            return;
        }
        ItemsBean.ItemBean item = items.get(position);
        // Once the unit is unlocked or free, the first item stays open even with a negative
        // currentIndex. With currentIndex 3, positions 1 to 4 open.
        boolean open = (unlocked || (unit != null && unit.getFree() == 1)) && (position - 1 == 0 || position - 1 <= currentIndex);
        holder.title.setText(item.getName());
        holder.count.setText(item.getStatus() == 0 ? "" : "\u2605");
        holder.lock.setVisibility(open ? View.GONE : View.VISIBLE);
        // Only the current item turns yellow; the others are green.
        holder.bubble.setBackgroundColor(position - 1 == currentIndex ? Color.parseColor("#FDCD66") : Color.parseColor("#8BC34A"));
        // position is final, so the lambda reports the position the row was bound at.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
