/*
 * Recycler adapter for the album list: it inflates one CategoryAlbumViewHolder per row and gives
 * each the display mode. On bind it passes the item at that position to the holder's refresh.
 */
package com.zaltatro.android.audiobook.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.audiobook.entity.AudiobookCategoryModel;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class CategoryAlbumsAdapter extends AbstractKGRecyclerAdapter<AudiobookCategoryModel.CategoryAlbumsBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read only when a holder is created, so holders made before setDisplayMode keep the earlier
     * value.
     */
    private int displayMode;

    public CategoryAlbumsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        CategoryAlbumViewHolder holder = new CategoryAlbumViewHolder(inflater.inflate(R.layout.a1s, parent, false), parent);
        holder.setCategoryType(this.displayMode);
        return holder;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int i) {
        // A null holder is skipped rather than bound.
        if(viewHolder!=null) {
            viewHolder.refresh(getItem(i), i);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
