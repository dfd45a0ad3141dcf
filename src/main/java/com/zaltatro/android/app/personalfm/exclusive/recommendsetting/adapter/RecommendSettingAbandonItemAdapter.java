/*
 * Shows one TextView row per abandon item, built in code and filled with the item's name; setItems
 * swaps in a new list.
 */
package com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.RecommendSettingCallbacks;
import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.adapter.model.ItemContracts;

import java.util.ArrayList;
import java.util.List;

/** The rows of the "not recommended" list: one name a row. */
public class RecommendSettingAbandonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: setItems copies entries in, so later changes to the caller's list
     * don't reach it.
     */
    private final List<ItemContracts.RecommendSettingAbandonCommonItem> items = new ArrayList<>();

    public RecommendSettingAbandonItemAdapter(RecommendSettingCallbacks.Listener listener) {
    }

    /**
     * Clearing first makes each call a replacement, not an append.
     */
    public void setItems(List<ItemContracts.RecommendSettingAbandonCommonItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Raw pixels, not scaled by density.
        row.setPadding(32, 24, 32, 24);
        // An anonymous subclass, as RecyclerView.ViewHolder is abstract; every row uses the one
        // view type.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
