package com.zaltatro.android.app.tabting.comment.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.VideoGroupItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.fanxing.tingtab.KanVideoEntity;

import java.util.ArrayList;
import java.util.List;

/** A wide card of the listen feed (the live shows and videos): its title and who is in it. */
public class BannerViewHolder extends KGCommRecyclerView.ViewHolder<BaseTab> {
    private final TextView titleView;
    private final TextView namesView;

    public BannerViewHolder(View itemView, DelegateFragment fragment, int style, int viewType) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tabting_card_header_title);
        namesView = (TextView) itemView.findViewById(R.id.tabting_card_names);
    }

    /** The banner style of a module that always shows (the live shows). */
    public BannerViewHolder(View itemView, DelegateFragment fragment, boolean always, int viewType) {
        this(itemView, fragment, 0, viewType);
    }

    /** As the first, for a banner that scrolls sideways. */
    public BannerViewHolder(View itemView, DelegateFragment fragment, int style, int viewType, boolean horizontal) {
        this(itemView, fragment, style, viewType);
    }

    @Override
    public void bindData(BaseTab tab, int position) {
        titleView.setText(tab == null ? "" : tab.getTitle());
        List<String> names = new ArrayList<>();
        if (tab instanceof VideoGroupItem && ((VideoGroupItem) tab).videos != null) {
            for (KanVideoEntity video : ((VideoGroupItem) tab).videos) {
                if (!TextUtils.isEmpty(video.getNickName())) {
                    names.add(video.getNickName());
                }
            }
        }
        namesView.setText(TextUtils.join("、", names));
    }
}
