/*
 * Adapter with a single row type. Every position is inflated from one layout into a
 * RecommendViewHolder that gets the listener passed at construction and a fixed source label.
 * Binding casts each data item to SingContentBean.ListBean.
 */
package com.zaltatro.android.child.content.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.content.tosing.SourceInfo2;

public class RecommendAdapter extends VideoListAdapter {
    private final View.OnClickListener clickListener;

    public RecommendAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public RecommendViewHolder createRecommendHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; each holder gets its own SourceInfo2 built from the fixed label and
        // a false flag.
        return new RecommendViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wu, viewGroup, false), new SourceInfo2("朗诵推荐作品", false), this.clickListener);
    }

    public void bindRecommendHolder(RecommendViewHolder holder, int position) {
        // Any data item that is not a SingContentBean.ListBean makes this cast fail.
        holder.bind((SingContentBean.ListBean) getData().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecommendHolder((RecommendViewHolder) holder, position);
    }
}
