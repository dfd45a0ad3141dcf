/*
 * Supplies the rows for audio program search results. Each row is a ProgramSearchViewHolder
 * inflated from one layout and bound to the SingerAlbum at its position.
 */
package com.zaltatro.android.audiobook.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;

/**
 * 有声电台搜索结果的适配器
 *
 */

public class ProgramSearchAdapter extends AbstractKGRecyclerAdapter<SingerAlbum> {

    private DelegateFragment fragment;
    private LayoutInflater inflater;

    /**
     * Keeps the fragment's inflater for creating rows. The fragment itself is passed to each
     * holder, which uses it for Glide loads and string lookups.
     */
    public ProgramSearchAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
        inflater = fragment.getLayoutInflater();
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        return new ProgramSearchViewHolder(inflater.inflate(R.layout.bqz, parent, false), fragment);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Binding goes through refresh, which casts the item to SingerAlbum. A null holder is
            // skipped.
            holder.refresh(getItem(position), position);
        }
    }


}
