/*
 * Shows the category tags of one BottomTagTab as a grid of pill-shaped labels, four per row, and
 * opens the matching page when a tag is tapped. setData copies the tab's tag items into the
 * adapter's own list and keeps the tab and its DiscoveryData for later lookups. Every row is a
 * TagViewHolder with a fixed size worked out once in the constructor. On a tap, the holder sends a
 * forced click report for the current tab and checks the network. It then writes a grouping
 * identifier into the fragment's arguments, starts a web, tag-detail or special-tag page, and adds
 * the item to recent history.
 */
package com.zaltatro.android.app.tabting.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.KGImmersionWebFragment;
import com.zaltatro.android.app.tabting.card.ExposureTracker;
import com.zaltatro.android.app.tabting.tab.BottomTagTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.bills.tag.SpecialTagFragment;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends
        RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the tag items; setData clears and refills it rather than keeping
     * the caller's list.
     */
    protected ArrayList<DiscoveryData.DiscoveryCategory.CategoryItem> items = new ArrayList<>();
    private DelegateFragment fragment;
    /**
     * Every item view gets exactly this size. The width is computed once in the constructor, so a
     * later change in screen width is not picked up.
     */
    protected int itemWidth = 0;
    protected int itemHeight = 0;
    /**
     * Placed in front of the group name in the identifier written on each tap.
     */
    private String identifierPrefix;
    /**
     * The category tree that findGroupName searches; every non-null setData replaces it.
     */
    private DiscoveryData discoveryData;
    /**
     * The tab reported through ExposureTracker.reportForced on every tap.
     */
    private BottomTagTab currentModel;


    /**
     * context must be assigned before computeItemWidth runs, because that method reads it.
     */
    public TagAdapter(DelegateFragment fragment, String prefix) {
        this.fragment = fragment;
        this.identifierPrefix = prefix;
        this.context = fragment.getContext();
        this.itemWidth = computeItemWidth();
        this.itemHeight = DisplayUtils.dp2px(23);
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * A null tab is ignored, and the previous items, tab and DiscoveryData all stay in place.
     */
    public void setData(BottomTagTab tagTab) {
        if (tagTab == null) {
            return;
        }

        this.currentModel = tagTab;

        List<DiscoveryData.DiscoveryCategory.CategoryItem> data = tagTab.tagItems;
        this.discoveryData = tagTab.tag;

        // Returns early only when the tab holds this adapter's own list object; otherwise the copy
        // below replaces the contents. Nothing here notifies the RecyclerView, so the caller has
        // to refresh it.
        if (items == data) {
            return;
        }

        // Null tag items leave the list empty.
        items.clear();
        if (data != null)
            items.addAll(data);
    }

    /**
     * Returns null for an index outside 0..size-1 instead of throwing.
     */
    public DiscoveryData.DiscoveryCategory.CategoryItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Ids are just positions, so an item's id changes whenever the items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TagAdapter.TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(TagAdapter.TagViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * There is only one view type, so every row comes from createHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    // 一行4个，减去左右边距和3个间隔
    public int computeItemWidth() {
        // Example: a 1080 px screen, a 30 px margin dimension and dp2px(10) = 30 give (1080 - 60 -
        // 90) / 4 = 232 px. Integer division drops any remainder.
        return (DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.a3z) * 2 - DisplayUtils.dp2px(10)*3) / 4;
    }

    public void bindHolder(TagViewHolder holder, int position) {
        if (holder != null) {
            holder.bind(getItem(position));
        }
    }

    /**
     * viewType is ignored. The layout is inflated with no parent, and the holder constructor then
     * gives it explicit itemWidth by itemHeight params.
     */
    public TagViewHolder createHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final TagViewHolder holder = new TagViewHolder(inflater.inflate(R.layout.b71,
                null));
        return holder;
    }


    /**
     * An inner class, so it reads the adapter's size, fragment, prefix and current tab directly.
     */
    class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.dsi);
            // The whole row is the click target; bind stores the item in the view's tag so that
            // onClick can read it back.
            itemView.setOnClickListener(this);
            // Explicit params replace the ones lost by inflating without a parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
        }

        public void bind(DiscoveryData.DiscoveryCategory.CategoryItem item) {
            String title = item.name;

            if (!TextUtils.isEmpty(item.name) && item.name.contains("")) {
                try {
                    title = item.name.substring(0, item.name.indexOf(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            titleView.setText(title);

            // Special skins draw the text at 80% alpha of the primary text color; other skins use
            // that color unchanged.
            if (SkinConfig.isSpecialSkin()) {
                int color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
                color = SkinColorUtils.applyAlpha(color, 0.8f);
                titleView.setTextColor(color);
            } else {
                titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }
            // A new drawable is built on every bind, so the current skin's line color is picked up
            // each time a row is rebound.
            itemView.setBackgroundDrawable(createBackground());
            itemView.setTag(item);
        }

        private GradientDrawable createBackground() {
            GradientDrawable drawable = new GradientDrawable();

            // A radius of 23 dp is at least half the 23 dp row height, so both ends come out fully
            // rounded.
            drawable.setCornerRadius(DisplayUtils.dp2px(23));
            drawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.BOLD_LINE));

            return drawable;

        }

        /**
         * Views whose tag is not a CategoryItem, such as rows not yet bound, are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v == null) return;
            if (v.getTag() == null) return;
            if (!(v.getTag() instanceof DiscoveryData.DiscoveryCategory.CategoryItem)) return;

            // Sent before the network check, so the click is counted even when no page opens.
            ExposureTracker.reportForced(currentModel);

            DiscoveryData.DiscoveryCategory.CategoryItem item = (DiscoveryData.DiscoveryCategory.CategoryItem) v.getTag();
            if (DisplayUtils.isNetworkAvailable(TagAdapter.this.context) == false) {
                ToastUtils.showToast(TagAdapter.this.context, context.getResources().getString(R.string.bx5));
                return;
            }

            // The group name is the name of the category that contains an item with the same pid;
            // failing that, it is the item's title. A non-empty name gets a leading slash, so a
            // category named Mood becomes /Mood.
            String group = null;
            group = findGroupName(item);
            if (TextUtils.isEmpty(group)) {
                group = item.getTitle();
            }

            if (!TextUtils.isEmpty(group)) {
                group = "/" + group;
            }
            // Written into the fragment's own arguments, so the value stays there for later pages;
            // getArguments must not return null.
            fragment.getArguments().putString("key_custom_identifier", "" + identifierPrefix + "" + group);    //统计用的Tag分组名

            // An entry whose id is Integer.MIN_VALUE and whose title matches this marker opens the
            // tag category page. It returns before the recent-history record.
            if ("".equals(item.getTitle())
                    && Integer.MIN_VALUE == item.getId()) {
                NavigationUtils.startTagCategoryPage(fragment);
                return;
            }
            // Type 1 with a URL opens a web page. Any type other than 1 opens the tag detail page
            // by id. Type 1 without a URL falls through to the special tag page by pid.
            if (item.type == 1 && !TextUtils.isEmpty(item.url)) {
                Bundle data = new Bundle(2);
                data.putString("web_url", item.url);
                data.putString("web_title", item.name);
                data.putBoolean("is_tag_page", true);
                data.putBoolean("KG_FELXO_WEB_IS_AUTO_WEB_VIEW", true);
                fragment.startFragment(KGImmersionWebFragment.class, data);
            } else if (item.type != 1) {
                Bundle bundle = new Bundle();
                bundle.putString("title_key", item.getTitle());
                bundle.putInt("current_tag_id", item.getId());
                bundle.putString("current_banner_url", item.bannerUrl);
                bundle.putInt("current_song_tag", item.songTag);
                bundle.putInt("current_special_tag", item.specialTag);
                bundle.putInt("current_album_tag", item.albumTag);
                fragment.startFragment(TagDetailFragment.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("pid", item.pid);
                bundle.putString("name", item.name);
                fragment.startFragment(SpecialTagFragment.class, bundle);
            }
            // Reached only after one of the three pages has been started.
            RecentHistoryStore.add(item);
        }

        /**
         * A linear scan over every category. The first category holding an item with an equal pid
         * wins, so a pid that appears in several categories resolves to the earliest one. Returns
         * null when there is no data, no item or no match. categories itself must not be null.
         */
        public String findGroupName(DiscoveryData.DiscoveryCategory.CategoryItem item) {
            DiscoveryData discoveryData = TagAdapter.this.discoveryData;
            if (discoveryData != null && item != null) {
                for (DiscoveryData.DiscoveryCategory category : discoveryData.categories) {

                    if (category.items != null) {
                        for (DiscoveryData.DiscoveryCategory.CategoryItem categoryItem : category.items) {
                            if (categoryItem.pid == item.pid) {
                                return category.name;
                            }
                        }
                    }
                }
            }
            return null;
        }

    }
}
