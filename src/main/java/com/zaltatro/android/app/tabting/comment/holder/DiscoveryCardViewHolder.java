/*
 * Binds one playlist entry to a card row through CardRowViews; the fragment and viewType given to
 * the constructor are not kept.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/** A playlist card of the listen tab: its cover, its name and how often it was played. */
public class DiscoveryCardViewHolder extends KGRecyclerView.ViewHolder {
    private final CardRowViews views;

    public DiscoveryCardViewHolder(View itemView, DelegateFragment fragment, int viewType) {
        super(itemView);
        views = new CardRowViews(itemView);
    }

    public void bind(DiscoveryModel.DiscoveryEntry entry, int position, BaseTab tab) {
        // Either field may carry the name, and either may carry the picture: the first is used
        // unless it is empty, else the second. The play count is shown as given, followed by its
        // suffix.
        String name = TextUtils.isEmpty(entry.name) ? entry.specialName : entry.name;
        views.show(TextUtils.isEmpty(entry.imageUrl) ? entry.imgUrl : entry.imageUrl, name, entry.playCount + "次播放");
    }
}
