/*
 * Shows the playlists of one PlaylistTab as a list of DiscoveryCardViewHolder rows. setData copies
 * the tab's playlists into the adapter's own list and refreshes the view, getCount reports that
 * list's size, and onBoundViewHolder hands each entry, its position and the tab to the holder. The
 * layout for every row is fixed by the viewType given at construction, not chosen per row.
 */
package com.zaltatro.android.app.tabting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.comment.holder.DiscoveryCardViewHolder;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends KGRecyclerView.Adapter {
    private BaseTab tabData;
    private DelegateFragment fragment;
    private Context context;
    /**
     * Created in the constructor and refilled by setData rather than replaced by the tab's list,
     * so it is never null here.
     */
    private List<DiscoveryEntry> items;
    private int viewType;

    public DiscoveryAdapter(DelegateFragment fragment, int viewType) {
        items = new ArrayList<>();
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.viewType = viewType;
    }


    /**
     * A null tab is ignored and the previous rows stay; any other tab must be a PlaylistTab, and a
     * null playlists list leaves the adapter empty.
     */
    public void setData(BaseTab tabData) {
        if (tabData != null) {
            this.tabData = tabData;
            List<DiscoveryEntry> items = ((PlaylistTab) tabData).playlists;
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int i1) {
        // The int argument is ignored; the constructor's viewType picks the layout, so 1 and 0
        // select the two layouts and any other value yields no holder.
        if (viewType == 1) {

            return new DiscoveryCardViewHolder(LayoutInflater.from(context).inflate(R.layout.b7e, null), fragment, viewType);
        } else if (viewType == 0) {

            return new DiscoveryCardViewHolder(LayoutInflater.from(context).inflate(R.layout.b7f, null), fragment, viewType);
        }
        return null;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof DiscoveryCardViewHolder) {
            DiscoveryEntry item = getItem(position);
            DiscoveryCardViewHolder holder1 = (DiscoveryCardViewHolder) holder;
            if (item != null) {
                holder1.bind(item, position, tabData);
            }

        }
    }

    private DiscoveryEntry getItem(int position) {
        // A position outside the list yields null, which onBoundViewHolder treats as nothing to
        // bind.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
