/*
 * Recycler adapter for the recitation recommendation list. The framework's create and bind
 * callbacks delegate to createItemHolder and bindItemHolder, which inflate one row layout and hand
 * each row its ListBean from the inherited item list.
 */
package com.zaltatro.android.child.content.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.BaseListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.content.tosing.SingTabInfo;

public class ReadRecommendAdapter extends BaseListAdapter {
    /**
     * One listener is shared by every row this adapter creates.
     */
    private final View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast only holds for holders made by createItemHolder. Every view type produces that
        // same holder.
        this.bindItemHolder((ReadRecommendViewHolder) vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    public ReadRecommendAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ReadRecommendViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ws, parent, false);
        // Each holder gets its own SingTabInfo with this fixed label and both flags false.
        return new ReadRecommendViewHolder(itemView, new SingTabInfo("朗诵推荐作品", false, false), this.clickListener);
    }

    public void bindItemHolder(ReadRecommendViewHolder holder, int position) {
        // Items must be SingContentBean.ListBean; any other type in the list throws
        // ClassCastException here.
        holder.bind((SingContentBean.ListBean) this.getItems().get(position));
    }
}
