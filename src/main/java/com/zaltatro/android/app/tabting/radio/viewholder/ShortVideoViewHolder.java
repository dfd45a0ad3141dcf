/*
 * Card with a horizontally scrolling row of short videos. The constructor sets the title, makes
 * the holder the more button's listener and installs a horizontal LinearLayoutManager with a
 * ShortVideoAdapter. bindData gives the adapter the first CardConfig.SHORT_VIDEO_COUNT videos of a
 * TabItemHeader and tags the more button with the card position. Tapping an item opens it through
 * CardNavigator with the shared fxSource and the whole list. Tapping more reports statistics and
 * posts a RecommendEvent.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.tabting.card.TabStatistics;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.entity.TabItemHeader;
import com.zaltatro.android.app.tabting.x.helper.CardConfig;
import com.zaltatro.android.app.tabting.x.view.KGCoverShadowView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.utils.CountFormatter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.tingtab.TingSvVideoEntity;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

/**
 * 精彩短视频
 */
public class ShortVideoViewHolder extends BaseCardViewHolder {
    private ShortVideoAdapter adapter;
    /**
     * One source per holder, built with argument 1 and handed along on every open.
     */
    private com.zaltatro.android.app.fanxing.fxshortvideo.source.ShortVideoSource fxSource = new com.zaltatro.android.app.fanxing.fxshortvideo.source.ShortVideoSourceImpl(1);

    public ShortVideoViewHolder(View itemView, DelegateFragment delegateFragment) {
        super(itemView, delegateFragment);
        titleView.setText("精彩短视频");
        moreView.setOnClickListener(this);
        findView(R.id.iub).setVisibility(View.GONE);
        initHeader();
        KGRecyclerView recyclerView = (KGRecyclerView) findView(R.id.d4i);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShortVideoAdapter(fragment.getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, final View view, final int position, long id) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().onItemClick(parent, view, position, id);
                } catch (Throwable e) {
                }
                openItem(parent, view, position, id);
            }

            public void openItem(KGRecyclerView parent, final View view, final int position, long id) {
                // position indexes the adapter data directly, and the same list is passed on so
                // the player can move through it.
                com.zaltatro.android.app.tabting.x.helper.CardNavigator.openShortVideo(fragment, fxSource,
                        adapter.getDatas().get(position), position, adapter.getDatas());
            }
        });

    }

    public void handleClick(View v) {
        // Base class handling runs first for every click, before the id check.
        super.onClick(v);
        if (v.getId() == R.id.ix7) {
            com.zaltatro.android.app.tabting.card.TabtingStatReporter.reportInt(9);
            // The position tag comes from bindData; unboxing throws NullPointerException if no
            // TabItemHeader was ever bound.
            int pos = (Integer) v.getTag();
            // "rec" is present only after a full list was bound; tags are never cleared, so a
            // later short list keeps the earlier value, and before that it is null.
            String extra = (String) v.getTag(R.id.bto);
            TabStatistics.report("sv", extra);
            EventBus.getDefault().post(new com.zaltatro.android.app.tabting.card.RecommendEvent(pos));

        }
    }

    @Override
    public void bindData(TabItem item, final int position) {
        super.bindData(item, position);
        if (item instanceof TabItemHeader) {
            TabItemHeader h = (TabItemHeader) item;
            // Only lists with at least SHORT_VIDEO_COUNT items are shown; shorter ones leave the
            // adapter's previous data in place. subList is a view backed by h.list, so the adapter
            // sees later changes to those entries.
            if (CollectionUtils.isNotEmpty(h.list) && h.list.size() >= CardConfig.SHORT_VIDEO_COUNT) {
                adapter.setData(h.list.subList(0, CardConfig.SHORT_VIDEO_COUNT));
                adapter.notifyDataSetChanged();
                moreView.setTag(R.id.bto, "rec");
            }
            // The position tag is set even when the list was too short.
            moreView.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    public class ShortVideoAdapter extends AbstractKGRecyclerAdapter<TingSvVideoEntity> {
        private Context context;
        private LayoutInflater inflater;

        ShortVideoAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int i) {
            // Every view type gets the same item holder.
            return new ShortVideoItemHolder(inflater, viewGroup);
        }

        @Override
        public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
            holder.refresh(getItem(position), position);
        }

        class ShortVideoItemHolder extends KGRecyclerView.ViewHolder {
            /**
             * Field initializers run after the super constructor has set itemView and before the
             * constructor body, so these lookups and sizes are ready when the body runs.
             */
            View spacer = itemView.findViewById(R.id.irc);
            KGCoverShadowView cover = (KGCoverShadowView) itemView.findViewById(com.zaltatro.common.R.id.cover);
            TextView playCountText = (TextView) itemView.findViewById(R.id.ix6);
            TextView titleText = (TextView) itemView.findViewById(R.id.che);
            TextView songText = (TextView) itemView.findViewById(R.id.dlx);
            /**
             * The screen width minus one edge margin and two inner margins, times 2/5 with integer
             * division. For example, width 1080, edge 48 and inner 24 give (1080 − 48 − 48) × 2 /
             * 5 = 393, and the height below is 393 × 9 / 7 = 505.
             */
            int coverWidth = (((DisplayUtils.getScreenWidth(context) - DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) - 2 * DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_in_margin)))) * 2 / 5;
            int coverHeight = coverWidth * 9 / 7;
            int edgeMargin;
            int innerMargin;

            @Override
            public void refresh(Object data, int position) {
                bindData((TingSvVideoEntity) data, position);
            }

            public ShortVideoItemHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.b7y, parent, false));
                cover.setCoverHeight(coverHeight);
                edgeMargin = DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z);
                innerMargin = DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_in_margin);
            }

            public void bindData(TingSvVideoEntity data, int position) {
                super.refresh(data, position);
                // The spacer is the cover plus its left padding: the edge margin for the first
                // item, the inner margin for the rest. The last item also gets the edge margin on
                // the right. With the numbers above this gives 441, 417 and 465, and 489 when a
                // single item is both first and last.
                spacer.getLayoutParams().width = coverWidth + (position == 0 ? edgeMargin : innerMargin);
                if (position == getCount() - 1) {
                    spacer.getLayoutParams().width += edgeMargin;
                }
                // The width changed on the existing params object, so a layout pass has to be
                // requested explicitly.
                spacer.requestLayout();
                cover.setLayoutParams(new FrameLayout.LayoutParams(coverWidth, coverHeight));
                String url = data.getListCover();
                Glide.with(context).load(url).placeholder(com.zaltatro.common.R.drawable.fx_listen_short_video_default_img).into(cover);
                // The padding matches the widths added above, so the cover inside always keeps
                // exactly coverWidth.
                spacer.setPadding(position == 0 ? edgeMargin : innerMargin, 0,
                        position == getCount() - 1 ? edgeMargin : 0, 0);
                playCountText.setText(CountFormatter.formatCount(data.views));
                songText.setText(data.getSong());
                titleText.setText(data.title);
            }
        }

    }
}
