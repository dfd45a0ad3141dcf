/*
 * Binds a listen-feed video card to the first entry of a VideoListItem and opens that video when
 * the card is tapped. The constructor wires both click targets once. bindData then stores the
 * current video and adapter position in fields, which openVideo reads, so a tap acts on whatever
 * was bound last. getVideoSize gives the 16:9 size the card's video fills.
 */
package com.zaltatro.android.app.tabting.comment.holder;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoListItem;
import com.zaltatro.android.app.tabting.x.jump.CardNavigator;
import com.zaltatro.android.app.tabting.x.view.KGCoverShadowView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.android.mv.listener.AdapterListener;

/**
 * A video card of the listen feed: the card's first video with its cover, title and length; a tap
 * plays it in the MV player, and "more" goes to the page's own click listener.
 */
public class CardViewHolder extends KGCommRecyclerView.ViewHolder<BaseTab> {

    /** A card video's size on screen (width, height): the screen's width less the card margins, at 16:9. */
    public static int[] getVideoSize() {
        // Uses the application context, so no view is needed. Example: on a screen 1080 px wide
        // where each margin comes to 52 px, width is 1080 − 104 = 976 and height is 976 × 9 / 16 =
        // 549, with integer division dropping any fraction.
        android.content.Context context = com.zaltatro.common.app.KGCommonApplication.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels
                - 2 * com.zaltatro.common.utils.DisplayUtil.dip2px(context, 17.5f);
        return new int[]{width, width * 9 / 16};
    }
    private final DelegateFragment fragment;
    private final AdapterListener callback;
    private final KGCoverShadowView coverView;
    private final TextView titleView;
    private final TextView lengthView;
    /**
     * video stays null until bindData finds an entry, so a tap before that does nothing.
     */
    private SpvVideoEntry video;
    private int position;

    public CardViewHolder(View itemView, final DelegateFragment fragment, AdapterListener callback,
                          View.OnClickListener clickListener, boolean showMore) {
        super(itemView);
        this.fragment = fragment;
        this.callback = callback;
        coverView = (KGCoverShadowView) itemView.findViewById(R.id.iuj);
        titleView = (TextView) itemView.findViewById(R.id.cg9);
        lengthView = (TextView) itemView.findViewById(R.id.hmo);
        View moreView = itemView.findViewById(R.id.ium);
        // showMore only sets visibility; the listener is set either way.
        moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(clickListener);
        itemView.findViewById(R.id.iuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(v);
            }
        });
    }

    private void openVideo(View v) {
        // Covers cards bound to an empty item, where bindData set video to null.
        if (video == null) {
            return;
        }
        CardNavigator.openVideoDetail(fragment, video, v);
        // callback is optional; it gets the adapter position saved by the last bind.
        if (callback != null) {
            callback.onItemOpened(position);
        }
    }

    @Override
    public void bindData(BaseTab tab, int position) {
        this.position = position;
        // Only the first entry is shown; any other tab type, a null list or an empty list gives
        // null.
        video = tab instanceof VideoListItem && ((VideoListItem) tab).videoEntries != null
                && !((VideoListItem) tab).videoEntries.isEmpty() ? ((VideoListItem) tab).videoEntries.get(0) : null;
        // Clears both texts and loads the default cover so a reused view does not keep the
        // previous video's title and picture.
        if (video == null) {
            titleView.setText("");
            lengthView.setText("");
            Glide.with(fragment.getContext()).load(R.drawable.e_n).into(coverView);
            return;
        }
        titleView.setText(video.getTitle());
        // The duration is cast to int before it is formatted, with a fresh StringBuilder on each
        // bind.
        lengthView.setText(NumberFormatUtils.formatDuration(new StringBuilder(), (int) video.getDuration()));
        Glide.with(fragment.getContext()).load(video.getCoverUrl(fragment.getContext()))
                .placeholder(R.drawable.e_n).into(coverView);
    }
}
