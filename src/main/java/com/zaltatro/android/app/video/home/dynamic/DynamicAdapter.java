/*
 * Lists dynamic-feed entries, creating each row from layout f1 as a DynamicViewHolder that shares
 * one fragment, one click listener and one flag. Binding hands the item and whether it is at
 * position 0 to the holder, which shows its top spacer only on the first row.
 */
package com.zaltatro.android.app.video.home.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;

public class DynamicAdapter extends VideoListAdapter<DynamicBean.ListBean, DynamicViewHolder> {

    private final LayoutInflater inflater;
    private final MyDynamicFragment fragment;
    private final View.OnClickListener itemClickListener;
    private final boolean showSpaceForFirst;

    public DynamicAdapter(MyDynamicFragment fragment, View.OnClickListener itemClickListener, boolean showSpaceForFirst) {
        super();
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
        this.showSpaceForFirst = showSpaceForFirst;
        // Created once from the fragment's context and reused for every row, so the fragment needs
        // a context when the adapter is built.
        inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        bindDynamicViewHolder(holder, position);
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDynamicViewHolder(parent, viewType);
    }

    public DynamicViewHolder createDynamicViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.f1, parent, false);
        return new DynamicViewHolder(fragment, itemView, itemClickListener, showSpaceForFirst);
    }

    public void bindDynamicViewHolder(DynamicViewHolder holder, int position) {
        // position == 0 marks the first row so only it gets the top spacer.
        holder.bindItem(dataList.get(position), position == 0);
    }

}
