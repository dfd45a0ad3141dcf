/*
 * Shows a card of playlists as a three-column grid of square covers inside a base card view
 * holder. The constructor adjusts the card's content margin, sets the header and wires the "more"
 * area to CardNavigator.openMore. bindData hands a PlaylistCardItem's entries to the inner adapter
 * and refreshes the grid. The adapter sizes every cell once from the screen width and reuses row
 * views through a holder kept in the view tag. It also puts each entry and its position as tags on
 * the cell container, so one shared listener can report the click to DataCollector and then open
 * that playlist.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.tabting.card.item.PlaylistCardItem;
import com.zaltatro.android.app.tabting.adapter.TabItem;
import com.zaltatro.android.app.tabting.x.navigation.CardNavigator;
import com.zaltatro.android.app.tabting.x.view.KGCoverShadowView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.KGGridView;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendGridViewHolder extends BaseCardViewHolder {
    private GridPlaylistAdapter adapter;

    public RecommendGridViewHolder(View convertView, DelegateFragment fragment) {
        super(convertView, fragment);

        this.fragment = fragment;

        KGGridView gridView = (KGGridView) findView(R.id.isk);

        // The cast requires the content view to sit in a LinearLayout; zeroing its top margin and
        // calling requestLayout pulls the grid up against the card header.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.topMargin = 0;
        contentView.requestLayout();

        titleView.setText("\u63a8\u8350\u65b0\u6b4c\u5355");
        arrowView.setVisibility(View.VISIBLE);

        // The adapter is built once per holder and keeps its list across binds; only bindData
        // replaces the entries.
        adapter = new GridPlaylistAdapter(fragment.getContext());
        gridView.setAdapter(adapter);

        moreArea.setOnClickListener(new View.OnClickListener() {
            void onMoreClick(View v) {
                CardNavigator.openMore(RecommendGridViewHolder.this.fragment);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                    // collection failures must not block the click
                }
                onMoreClick(v);
            }
        });
    }

    @Override
    public void bindData(TabItem data, int position) {
        super.bindData(data, position);

        // Items of any other type leave the grid showing whatever entries it was last given.
        if (data instanceof PlaylistCardItem) {
            // The list is held by reference rather than copied, so notifyDataSetChanged is what
            // makes the grid re-read its size and rows.
            adapter.setEntities(((PlaylistCardItem) data).entities);
            adapter.notifyDataSetChanged();
        }
    }

    /***
     * 推荐新歌单     (3列网格)
     */
    public class GridPlaylistAdapter extends BaseAdapter {
        private Context context;
        private FrameLayout.LayoutParams itemParams;
        private List<DiscoveryEntry> entities = new ArrayList<>();

        GridPlaylistAdapter(Context context) {
            this.context = context;

            // Cell side equals (screen width minus two side paddings and two inner margins)
            // divided by three, using integer division. For example, with a 1080 px screen, a 30
            // px padding and a 24 px margin: (1080 - 60 - 48) / 3 = 324, so each cell is 324 x
            // 324.
            int itemWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.getDimensionPixelSize(context, R.dimen.a3z) * 2 - DisplayUtils.getDimensionPixelSize(context, com.zaltatro.common.R.dimen.kg_new_x_ui_in_margin) * 2) / 3;
            itemParams = new FrameLayout.LayoutParams(
                    itemWidth,
                    itemWidth);
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setEntities(List<DiscoveryEntry> entities) {
            this.entities = entities;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DiscoveryEntry entry = (DiscoveryEntry) getItem(position);
            final GridItemHolder holder;

            // A new row is inflated only when the grid offers no recycled view. The cover height
            // is set only at that point because itemParams never changes after construction.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.b6s, null);
                holder = new GridItemHolder();
                holder.container = convertView.findViewById(R.id.irc);
                holder.coverView = convertView.findViewById(R.id.f2z);
                holder.heatText = convertView.findViewById(R.id.isl);
                holder.titleText = convertView.findViewById(R.id.cu6);
                holder.coverView.setCoverHeight(itemParams.height);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            holder.titleText.setText(entry.specialName);
            // The shared square params are applied on every bind, so recycled and new cells end up
            // the same size.
            holder.coverView.setLayoutParams(itemParams);

            // An empty image URL becomes a null model, and Glide then shows the default playlist
            // placeholder. Otherwise the URL is first passed through
            // DisplayUtils.getImageUrlBySize.
            String url = !TextUtils.isEmpty(entry.imgUrl) ? DisplayUtils.getImageUrlBySize(context, entry.imgUrl, 1, false) : null;
            Glide.with(context)
                    .load(url)
                    .placeholder(com.zaltatro.common.R.drawable.kg_playlist_default_item_icon)
                    .into(holder.coverView);
            holder.heatText.setText(CountFormatter.format(entry.playCount));
            // The entry and its position are stored on the container so the shared
            // itemClickListener can find out which cell was tapped without keeping one listener
            // per row.
            holder.container.setTag(com.zaltatro.uilib.R.id.content, entry);
            holder.container.setTag(com.zaltatro.common.R.id.position, position);
            holder.container.setOnClickListener(itemClickListener);
            return convertView;
        }

        View.OnClickListener itemClickListener = new View.OnClickListener() {
            void handleItemClick(View v) {
                final Object content = v.getTag(com.zaltatro.uilib.R.id.content);

                // The position tag is unboxed only after the content tag has been checked, so a
                // container that was never bound does nothing when tapped.
                if (content != null && content instanceof DiscoveryEntry) {
                    int position = (int) v.getTag(com.zaltatro.common.R.id.position);
                    CardNavigator.openPlaylist(fragment, null, (DiscoveryEntry) content, position);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                    // collection failures must not block the click
                }
                handleItemClick(v);
            }
        };

        /**
         * Caches the child views found on inflation so that rebinding a recycled row needs no
         * further findViewById calls.
         */
        class GridItemHolder {
            View container;
            KGCoverShadowView coverView;
            TextView heatText;
            TextView titleText;
        }
    }
}
