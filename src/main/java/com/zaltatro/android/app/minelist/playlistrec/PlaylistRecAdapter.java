/*
 * Feeds a RecyclerView with recommended playlist items from a list that callers fill through
 * getItems(). Each row gets a PlaylistRecViewHolder that binds the item at its position and
 * forwards clicks to the listener passed to the constructor.
 */
package com.zaltatro.android.app.minelist.playlistrec;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;

import java.util.ArrayList;
import java.util.List;

public class PlaylistRecAdapter extends RecyclerView.Adapter<PlaylistRecViewHolder> {
    private List<DiscoveryRecItem> items = new ArrayList<>();

    public interface PlaylistRecItemListener {
        void onItemClick(DiscoveryRecItem item);
    }

    private Context context;
    private PlaylistRecItemListener listener;

    public PlaylistRecAdapter(Context context, PlaylistRecItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PlaylistRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so root layout attributes in the row layout are not applied
        // against the RecyclerView parent.
        View rootView = LayoutInflater.from(context).inflate(R.layout.art, null);
        return new PlaylistRecViewHolder(rootView, context, listener);
    }

    @Override
    public void onBindViewHolder(PlaylistRecViewHolder holder, int position) {
        if (holder != null)
            holder.bind(getItem(position), position);
    }

    /**
     * Returns the backing list itself, so callers that change it must notify the adapter before
     * the rows update.
     */
    public List<DiscoveryRecItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Out-of-range positions such as -1 or size() give null, which bind() treats as nothing to
     * show.
     */
    public DiscoveryRecItem getItem(int position) {
        if (position < items.size() && position >= 0)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
