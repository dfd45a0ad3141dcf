package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.List;

/** A video of the listen tab as a list row: the room's picture, its host and whether it is live. */
public class ListViewHolder extends KGRecyclerView.ViewHolder {
    private final CardRowViews views;

    public ListViewHolder(View itemView, DelegateFragment fragment, List<KanVideoEntity> videos) {
        super(itemView);
        views = new CardRowViews(itemView);
    }

    /** A row past the list (null) stays as it is. */
    public void bind(KanVideoEntity video, BaseTab tab) {
        if (video != null) {
            views.show(video.liveImgPath(), video.getNickName(), video.isLiveType() ? "直播中" : "");
        }
    }
}
