/*
 * Fills the two-column category grid with one CategoryHolder per category name. A tap reports that
 * name to the OnItemClickListener handed in by CategoryGridHolder.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and must not be null, since getItemCount calls size on it.
     */
    private List<String> categories;
    private OnItemClickListener listener;

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    CategoryAdapter(OnItemClickListener listener, List<String> categories) {
        this.listener = listener;
        this.categories = categories;
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryHolder(inflater.inflate(R.layout.bgx, parent, false));
    }

    public void bindHolder(final CategoryHolder holder, int position) {
        holder.bind(categories.get(position));
        // A fresh listener is set on every bind. It reads getAdapterPosition at click time, so the
        // reported name matches the row's current position rather than its position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                listener.onItemClick(categories.get(holder.getAdapterPosition()));
            }
        });
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped category's display name, not a numeric code.
         */
        void onItemClick(String type);
    }
}
