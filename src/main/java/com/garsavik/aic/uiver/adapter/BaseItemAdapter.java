/*
 * Binds a list of units into rows of the shared item_aic_unit layout, each with its name, cover,
 * learned/total count, a lock and a coloured bubble. The constructor fixes the list and the click
 * listener. setData supplies the purchase flag, the left-offset progress list and the studied
 * unit's id, and onBindViewHolder reads them again on every bind. A tap reports the row's position
 * to the listener.
 */
package com.garsavik.aic.uiver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garsavik.aic.common.bean.UnitBean;
import com.garsavik.aic.common.util.CommonUtil;
import com.garsavik.aic.uiver.R;

import java.util.List;

/**
 * A section's units as a path climbing up the page (the page lays the list out from the bottom,
 * so unit 0 is the bottom row); each row's bubble stands at the next left offset (dp) of the
 * progress list. A unit is locked unless the
 * course is bought or the unit is free; the last studied unit is marked.
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.Holder> {

    /**
     * ItemsAdapter uses this hook for its clicks too; it receives the adapter position of the
     * tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final List<UnitBean.ItemsBean> items;
    protected final Context context;
    protected final OnItemClickListener listener;
    protected String secId;
    protected boolean bought;
    protected List<Integer> progress;
    protected String studiedUnitId;

    public BaseItemAdapter(List<UnitBean.ItemsBean> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only stores the values and calls no notify method, so rows already on screen keep their old
     * lock, colour and offset until the list is refreshed. Before the first call, progress and
     * studiedUnitId are null and bought is false. That gives zero offsets, no marked unit and a
     * lock on every unit that isn't free.
     */
    public void setData(String secId, boolean bought, List<Integer> progress, String studiedUnitId) {
        this.secId = secId;
        this.bought = bought;
        this.progress = progress;
        this.studiedUnitId = studiedUnitId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_aic_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int index = position;
        UnitBean.ItemsBean unit = items.get(index);
        holder.title.setText(unit.getName());
        Glide.with(context).load(unit.getCoverVer()).into(holder.image);
        holder.count.setText(unit.getLearnedCount() + "/" + unit.getItemCount());
        holder.lock.setVisibility(bought || unit.getFree() == 1 ? View.GONE : View.VISIBLE);
        // A unit with a null id is never marked, even when studiedUnitId is null too.
        boolean studied = unit.getUnitId() != null && unit.getUnitId().equals(studiedUnitId);
        holder.bubble.setBackgroundColor(studied ? Color.parseColor("#FDCD66") : Color.parseColor("#8BC34A"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.bubble.getLayoutParams();
        // Offsets repeat when there are more units than entries: with progress [20, 60, 100], unit
        // 4 takes entry 4 % 3 = 1, so 60 dp. A null or empty list puts every bubble at 0.
        params.leftMargin = progress == null || progress.isEmpty() ? 0
                : CommonUtil.dp2px(context, progress.get(index % progress.size()));
        holder.bubble.setLayoutParams(params);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(index));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row views shared by all four adapters in this package; each inflates the same layout and
     * sets these fields on every bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final View bubble;
        final TextView title;
        final TextView count;
        final ImageView lock;
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.aic_unit_bubble);
            title = itemView.findViewById(R.id.aic_unit_title);
            count = itemView.findViewById(R.id.aic_unit_count);
            lock = itemView.findViewById(R.id.aic_unit_lock);
            image = itemView.findViewById(R.id.aic_unit_image);
        }
    }
}
