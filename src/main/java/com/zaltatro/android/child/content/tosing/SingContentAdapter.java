/*
 * Turns the inherited item list into sing-content rows. onCreateViewHolder always builds a
 * SingViewHolder that shares this adapter's SourceInfo2 and click listener. onBindViewHolder casts
 * the holder back to that type and hands it the list item at that position.
 */
package com.zaltatro.android.child.content.tosing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;

/**
 * @des 演唱内容列表适配器
 */
public class SingContentAdapter extends VideoListAdapter {

    private final SourceInfo2 params;
    private String tag;
    private final View.OnClickListener clickListener;

    public SingContentAdapter(SourceInfo2 params, View.OnClickListener clickListener) {
        this.params = params;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SingViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ff, parent, false);
        return new SingViewHolder(view, params, clickListener, tag);
    }

    public void bindItem(SingViewHolder holder, int position) {
        // Every item in getItems() must be a ListBean, or this cast throws.
        SingContentBean.ListBean bean = (SingContentBean.ListBean) getItems().get(position);
        holder.bind(bean);
    }

}
