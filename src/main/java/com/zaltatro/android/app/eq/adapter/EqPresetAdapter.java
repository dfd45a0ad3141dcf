/*
 * A RecyclerView adapter for a list of EqPresetItem entries, one of which is marked as selected.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. Binding shows
 * the item name and marks the row selected, with a visible check icon, when the item's own index
 * field equals selectedIndex, whatever the row position. Clicks reach the listener with the row
 * view and its position.
 */
package com.zaltatro.android.app.eq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.eq.entity.EqPresetEntity.PresetGroup.EqPresetItem;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.List;

public class EqPresetAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnItemClickListener clickListener;
    private List<EqPresetItem> items;
    /**
     * Compared against EqPresetItem.index, not the list position.
     */
    private int selectedIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PresetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class PresetViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView titleView;

        public PresetViewHolder(View itemView) {
            super(itemView);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.kte);
            this.titleView = (TextView) itemView.findViewById(R.id.fb4);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public EqPresetAdapter(Context context, List<EqPresetItem> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the value; rows already bound keep their look until they are bound again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public PresetViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.c47, parent, false);
        return new PresetViewHolder(itemView);
    }


    public void bindHolder(final PresetViewHolder holder, final int position) {
        EqPresetItem item = (EqPresetItem) this.items.get(position);
        holder.titleView.setText(item.name);
        holder.itemView.setSelected(item.index == this.selectedIndex);
        holder.checkIcon.setVisibility(item.index == this.selectedIndex ? View.VISIBLE : View.GONE);
        // The click handler is attached only if a listener was set before binding; rows bound
        // earlier have none. Clicks are tracked first, and tracking errors are ignored.
        if (this.clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {


                public void onViewClick(View view) {
                    // position is the value captured at bind time.
                    EqPresetAdapter.this.clickListener.onItemClick(holder.itemView, position);
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().recordClick(view);
                    } catch (Throwable e) {
                    }
                    onViewClick(view);
                }
            });
        }
    }

    public int getItemCount() {
        // A null item list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }
}
