/*
 * Keeps a flat list of rows and draws each by its type: type 0 uses the title layout, and any
 * other type uses the cell layout. Callers fill the list with addItem or addItems and then call
 * refresh, because adding does not notify the RecyclerView. Every row gets its title text. Only
 * cells also load their cover through Glide with a placeholder, and open their playlist entry on a
 * tap, passing the fragment and the row's position.
 */
package com.zaltatro.android.netmusic.radio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.radio.model.RunningMusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The run music page's rows: group titles across the grid and playlist cells; a tap on a cell
 * opens its playlist.
 */
public class RunningMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DelegateFragment fragment;
    private final int bundleFrom;
    /**
     * getItems hands out this list as is, so changes made through it show only after refresh.
     */
    private final List<RunningMusicItem> items = new ArrayList<>();

    public RunningMusicAdapter(DelegateFragment fragment, int bundleFrom) {
        this.fragment = fragment;
        this.bundleFrom = bundleFrom;
    }

    public void addItem(RunningMusicItem item) {
        items.add(item);
    }

    public void addItems(List<RunningMusicItem> list) {
        items.addAll(list);
    }

    public List<RunningMusicItem> getItems() {
        return items;
    }

    /** Shows the rows again, as the page comes back. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type picks the layout in onCreateViewHolder, so a holder is only reused
        // for rows of the same kind.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == 0 ? R.layout.running_music_title_item : R.layout.running_music_special_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RunningMusicItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.running_music_item_title)).setText(item.getTitle());
        // Title rows stop after their text. Holders of type 0 are never given a click listener, so
        // no listener can linger from a recycled cell.
        if (item.getType() == 0) {
            return;
        }
        ImageView cover = (ImageView) holder.itemView.findViewById(R.id.running_music_item_cover);
        Glide.with(holder.itemView.getContext()).load(item.getImgUrl())
                .placeholder(R.drawable.running_radio_default_cover).into(cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cell with no catalogue entry ignores the tap.
                if (item.getSpecialEntry() != null) {
                    CardNavigator.openPlaylist(fragment, null, item.getSpecialEntry(), position);
                }
            }
        });
    }
}
