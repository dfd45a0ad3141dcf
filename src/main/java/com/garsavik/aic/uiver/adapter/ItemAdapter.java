/*
 * Binds a video unit's lessons into item_aic_unit rows, with position 0 as a blue header showing
 * the unit's name. The list's entry 0 is never bound because the header takes its place, so a unit
 * with n lessons comes as n + 1 entries. setData gives the unit, the purchase flag and the index
 * of the next lesson. Each bind compares that index with position - 1 to decide the lock and the
 * colour.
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
 * A video unit's lessons, after the unit's header row (position 0): the ones up to the first not
 * yet learned are open once the course is bought or the unit is free. The click hands on the
 * adapter position, header included.
 */
public class ItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final List<ItemsBean.ItemBean> items;
    private final Context context;
    private final ItemClickListener listener;
    private ItemsBean unit;
    private boolean bought;
    private int unlockedIndex;

    public ItemAdapter(List<ItemsBean.ItemBean> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores only; the caller refreshes the list afterwards. unlockedIndex counts lessons from 0,
     * so it matches position - 1.
     */
    public void setData(ItemsBean unit, boolean bought, int unlockedIndex) {
        this.unit = unit;
        this.bought = bought;
        this.unlockedIndex = unlockedIndex;
    }

    @Override
    public BaseItemAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseItemAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_aic_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseItemAdapter.Holder holder, final int position) {
        if (position == 0) {
            holder.title.setText(unit == null ? "" : unit.getName());
            holder.count.setText("");
            holder.lock.setVisibility(View.GONE);
            holder.bubble.setBackgroundColor(Color.parseColor("#2395FF"));
            // Clears any listener a recycled lesson row may carry, so the header never reports
            // taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        ItemsBean.ItemBean item = items.get(position);
        // With unlockedIndex 2, the rows at positions 1 to 3 open. A negative index keeps every
        // row locked, even when the course is bought.
        boolean open = (bought || (unit != null && unit.getFree() == 1)) && position - 1 <= unlockedIndex;
        holder.title.setText(item.getName());
        // A star marks a lesson whose status is anything but 0.
        holder.count.setText(item.getStatus() == 0 ? "" : "\u2605");
        holder.lock.setVisibility(open ? View.GONE : View.VISIBLE);
        // Only the row at unlockedIndex turns yellow; every other lesson row is green.
        holder.bubble.setBackgroundColor(position - 1 == unlockedIndex ? Color.parseColor("#FDCD66") : Color.parseColor("#8BC34A"));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
