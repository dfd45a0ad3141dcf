/*
 * Shows the videos of one VideoGroupItem, using one holder kind for the whole list. setData copies
 * the group's videos into the adapter's list and refreshes the view; onMakeViewHolder picks the
 * holder from the constructor's viewType rather than from each row; onBoundViewHolder passes each
 * video and the group to that holder.
 */
package com.zaltatro.android.app.tabting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.comment.holder.ListViewHolder;
import com.zaltatro.android.app.tabting.comment.holder.VideoViewHolder;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoGroupItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 看视频适配器
 */
public class KanVideoAdapter extends KGRecyclerView.Adapter {
    private BaseTab tabData;
    private DelegateFragment fragment;
    private Context context;
    private List<KanVideoEntity> videos;
    private int viewType;

    public KanVideoAdapter(DelegateFragment fragment, int viewType) {
        videos = new ArrayList<>();
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.viewType = viewType;
    }


    /**
     * A null tab is ignored and the previous rows stay; any other tab must be a VideoGroupItem,
     * and a null videos list empties the adapter.
     */
    public void setData(BaseTab tabData) {
        if (tabData != null) {
            this.tabData = tabData;
            List<KanVideoEntity> videos = ((VideoGroupItem) tabData).videos;
            this.videos.clear();
            if (videos != null) {
                this.videos.addAll(videos);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int i1) {
        // Tests the remainder modulo 27: viewType 32 gives 32 % 27 = 5 and a VideoViewHolder,
        // while any other remainder gets a ListViewHolder. Both holders also receive the adapter's
        // own video list.
        if (viewType % 27 == 5) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.b7e, null), fragment, videos, 1);
        }
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.b74, null), fragment, videos);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(getVideo(position), tabData);
        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bind(getVideo(position), tabData);
        }
    }

    /**
     * Returns null for a position outside the list; it is public, so code outside the adapter can
     * look rows up the same way the binding does.
     */
    public KanVideoEntity getVideo(int position) {
        if (videos != null && position >= 0 && position < videos.size()) {
            return videos.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }
}
