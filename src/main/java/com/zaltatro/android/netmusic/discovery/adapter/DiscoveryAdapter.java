/*
 * Turns a DiscoveryData tree of categories into a flat list of card and row items for an
 * AdapterView, and binds each one to a recycled layout. setData and refreshRecentItems both call
 * buildItems, which flattens the categories into ListItem entries. getView then sends each entry
 * to the card or row binder according to its type. Both binders attach one of three shared click
 * listeners to each tag slot. A listener looks the tapped cell up in data.categories and passes
 * the owning category's id, name and an item offset to the registered OnItemClickListener.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.SkinTagRelativeLayout;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCell;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinCommonWhiteRelativeLayout;
import com.zaltatro.common.skinpro.widget.SkinCommonWhiteText;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends BaseAdapter {
    /**
     * Glide request manager supplied by the caller; every image load goes through it.
     */
    private com.bumptech.glide.RequestManager requestManager;
    private Context context;
    private LayoutInflater layoutInflater;
    protected OnItemClickListener listener;

    /**
     * Keyed by int and holding weak references, so views stored here can still be
     * garbage-collected.
     */
    public SparseArray<WeakReference<View>> viewCache = new SparseArray();

    /**
     * These three paddings are pixel values converted from dp by loadDimens, which the constructor
     * calls before any view is bound.
     */
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    /**
     * The click listeners overwrite this: a card tag click sets it to 0, and a row tag click sets
     * it to the tapped cell's id, not a list index.
     */
    private int selectedPosition = 0;

    public DiscoveryAdapter(Context context, com.bumptech.glide.RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadDimens();
    }

    /**
     * Holds the views of one category card layout: a header with a play button and title, a
     * section-title row, and six tag slots. Each slot keeps its title, badge and pressable
     * container at the same array index.
     */
    private static class CardViewHolder {
        private SkinBasicTransIconBtn playButton;
        private SkinCommonWhiteText titleText;
        public SkinTagRelativeLayout[] tagLayouts;
        private View paddingRow;
        private View headerView;
        private TextView headerTitle;
        private SkinCommonWhiteRelativeLayout[] containers;
        private TextView[] titleViews;
        private ImageView[] badgeViews;

        public CardViewHolder(View root) {
            // Storing the holder as the root's tag is what lets getCategoryView take it back with
            // getTag when the view is recycled.
            root.setTag(this);
            playButton = (SkinBasicTransIconBtn) root.findViewById(R.id.aww);
            titleText = (SkinCommonWhiteText) root.findViewById(R.id.awx);
            headerView = root.findViewById(R.id.guv);
            paddingRow = root.findViewById(R.id.gut);
            headerTitle = (TextView) root.findViewById(R.id.guu);

            titleViews = new TextView[6];
            badgeViews = new ImageView[6];
            tagLayouts = new SkinTagRelativeLayout[6];
            containers = new SkinCommonWhiteRelativeLayout[6];

            SkinTagRelativeLayout tagLayout1 = (SkinTagRelativeLayout) root.findViewById(R.id.awm);
            // These starting corners only matter until the first bind, because getCategoryView
            // resets the corners of all six slots each time.
            tagLayout1.setCorners(false, true, true, true);
            titleViews[0] = (TextView) (tagLayout1.findViewById(R.id.dsi));
            badgeViews[0] = (ImageView) (tagLayout1.findViewById(R.id.ati));
            containers[0] = (SkinCommonWhiteRelativeLayout) tagLayout1.findViewById(R.id.ih_);
            tagLayouts[0] = tagLayout1;

            SkinTagRelativeLayout tagLayout2 = (SkinTagRelativeLayout) root.findViewById(R.id.awn);
            tagLayout2.setCorners(false, true, true, true);
            titleViews[1] = (TextView) (tagLayout2.findViewById(R.id.dsi));
            badgeViews[1] = (ImageView) (tagLayout2.findViewById(R.id.ati));
            containers[1] = (SkinCommonWhiteRelativeLayout) tagLayout2.findViewById(R.id.ih_);
            tagLayouts[1] = tagLayout2;

            SkinTagRelativeLayout tagLayout3 = (SkinTagRelativeLayout) root.findViewById(R.id.awo);
            tagLayout3.setCorners(false, true, true, true);
            titleViews[2] = (TextView) (tagLayout3.findViewById(R.id.dsi));
            badgeViews[2] = (ImageView) (tagLayout3.findViewById(R.id.ati));
            containers[2] = (SkinCommonWhiteRelativeLayout) tagLayout3.findViewById(R.id.ih_);
            tagLayouts[2] = tagLayout3;

            SkinTagRelativeLayout tagLayout4 = (SkinTagRelativeLayout) root.findViewById(R.id.awp);
            tagLayout4.setCorners(false, false, true, true);
            titleViews[3] = (TextView) (tagLayout4.findViewById(R.id.dsi));
            badgeViews[3] = (ImageView) (tagLayout4.findViewById(R.id.ati));
            containers[3] = (SkinCommonWhiteRelativeLayout) tagLayout4.findViewById(R.id.ih_);
            tagLayouts[3] = tagLayout4;

            SkinTagRelativeLayout tagLayout5 = (SkinTagRelativeLayout) root.findViewById(R.id.awq);
            tagLayout5.setCorners(false, false, true, true);
            titleViews[4] = (TextView) (tagLayout5.findViewById(R.id.dsi));
            badgeViews[4] = (ImageView) (tagLayout5.findViewById(R.id.ati));
            containers[4] = (SkinCommonWhiteRelativeLayout) tagLayout5.findViewById(R.id.ih_);
            tagLayouts[4] = tagLayout5;

            SkinTagRelativeLayout tagLayout6 = (SkinTagRelativeLayout) root.findViewById(R.id.awr);
            tagLayout6.setCorners(false, false, true, true);
            titleViews[5] = (TextView) (tagLayout6.findViewById(R.id.dsi));
            badgeViews[5] = (ImageView) (tagLayout6.findViewById(R.id.ati));
            containers[5] = (SkinCommonWhiteRelativeLayout) tagLayout6.findViewById(R.id.ih_);
            tagLayouts[5] = tagLayout6;
        }
    }

    /**
     * Wraps the four tag slots of one row layout. Unlike CardViewHolder it caches only the slot
     * roots, and its find methods look up each slot's child views on every bind.
     */
    protected class TagGroupHolder {
        public SkinTagRelativeLayout firstTag;
        public SkinTagRelativeLayout secondTag;
        public SkinTagRelativeLayout thirdTag;
        public SkinTagRelativeLayout fourthTag;
        public SkinTagRelativeLayout[] tags;

        public TagGroupHolder(View root) {
            firstTag = (SkinTagRelativeLayout) root.findViewById(R.id.awm);
            firstTag.setCorners(true, false, true, true);
            secondTag = (SkinTagRelativeLayout) root.findViewById(R.id.awn);
            secondTag.setCorners(false, false, true, true);
            thirdTag = (SkinTagRelativeLayout) root.findViewById(R.id.awo);
            thirdTag.setCorners(false, false, true, true);
            fourthTag = (SkinTagRelativeLayout) root.findViewById(R.id.awp);
            fourthTag.setCorners(false, false, true, true);
            tags = new SkinTagRelativeLayout[]{firstTag, secondTag, thirdTag, fourthTag};

            root.setTag(this);
        }

        public TextView findTitleView(View root) {
            return (TextView) root.findViewById(R.id.dsi);
        }

        public ImageView findIconView(View root) {
            return (ImageView) root.findViewById(R.id.ihb);
        }

        public ImageView findBadgeView(View root) {
            return (ImageView) root.findViewById(R.id.ati);
        }

        public SkinBasicTransIconBtn findPlayButton(View root) {
            return (SkinBasicTransIconBtn) root.findViewById(R.id.iha);
        }

        public SkinCommonWhiteRelativeLayout findContainer(View root) {
            return (SkinCommonWhiteRelativeLayout) root.findViewById(R.id.ih_);
        }
    }

    /**
     * Rebuilding the items here is required because getCount and getView read only the flattened
     * list, not data. The owner still has to call notifyDataSetChanged to redraw.
     */
    public void setData(DiscoveryData data) {
        this.data = data;
        this.items = buildItems(this.data);
    }

    /**
     * buildItems inserts the recent-history category at index 0 of data.categories. Removing it
     * here first (it is recognised by id -2) stops a rebuild from stacking a second copy in front.
     * The rebuild then inserts a fresh one from the current history.
     */
    public void refreshRecentItems() {
        boolean hasRecent = false;
        if (this.data != null) {
            hasRecent = this.data.categories != null && this.data.categories.get(0) != null && this.data.categories.get(0).id == -2;
            if (hasRecent) {
                this.data.categories.remove(0);
            }
            this.items = buildItems(this.data);
        }
    }

    public void loadDimens() {
        topPadding = DisplayUtils.dipToPx(context, 15.0F);
        rightPadding = DisplayUtils.dipToPx(context, 18.0F);
        bottomPadding = DisplayUtils.dipToPx(context, 10.0F);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * One row of the flattened list. buildItems uses type 0 for a card appended after category
     * 153's rows, type 1 for a category header card, and type 2 for a row of up to four item
     * cells. rowIndex is -1 for cards and counts 0, 1, 2… for the rows of one category.
     */
    public static class ListItem {
        public int type;
        public List<DiscoveryCell> cells;
        public int rowIndex;

        public ListItem(int type, List<DiscoveryCell> cell, int offsetInCategory) {
            this.type = type;
            cells = cell;
            rowIndex = offsetInCategory;
        }

        public ListItem(int type, DiscoveryCell cell, int offsetInCategory) {
            this.type = type;
            cells = new ArrayList<>();
            cells.add(cell);
            rowIndex = offsetInCategory;
        }
    }

    private DiscoveryData data;
    private List<ListItem> items;

    @Override
    public int getCount() {
        // A null list means setData has not run yet, so the list shows nothing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ListView needs every value returned by getItemViewType to be below this count. buildItems
     * emits 0, 1 and 2, and getView also routes 3.
     */
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return 0;
        }
        ListItem item = items.get(position);
        return item.type;
    }

    /**
     * Routes on view type, so each convertView it gets was built by the same binder. That keeps
     * the holder casts in both binders valid.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
            case 1:
                view = getCategoryView(position, convertView, parent);
                return view;

            case 2:
            case 3:
                view = getItemRowView(position, convertView, parent);
                return view;

        }

        return view;
    }

    // Fills the "{size}" placeholder of an image url, or drops it when no size is given
    private String replaceSizePlaceholder(String url, int size) {
        // With size 0, "a/{size}/b.jpg" becomes "a/b.jpg"; with size 150 it becomes "a/150/b.jpg".
        // A null or empty url is returned unchanged. Every caller shown passes 0.
        String result;
        if (!TextUtils.isEmpty(url)) {
            result = url;
            if (size > 0) {
                result = result.replace("{size}", "" + size);
            } else {
                result = result.replace("{size}/", "");
            }
            return result;
        }
        return url;
    }

    /**
     * Binds a type 0 or type 1 entry, whose single cell is the DiscoveryCategory itself, onto the
     * six-slot card layout.
     */
    public View getCategoryView(int position, View convertView, ViewGroup parent) {
        View view = null;
        CardViewHolder holder = null;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.a_g, null);
            holder = new CardViewHolder(view);
        } else {
            view = convertView;
            holder = (CardViewHolder) view.getTag();
        }
        ListItem listItem = items.get(position);
        DiscoveryCategory category = (DiscoveryCategory) (listItem.cells.get(0));
        // The padding is reset on every bind because the recent-category branch below adds a
        // bottom padding. Without the reset, a view recycled from that branch would keep the extra
        // space.
        holder.paddingRow.setPadding(0, topPadding, rightPadding, 0);
        // For categories 153 and -2 only the section-title row is shown and the six slots are left
        // unbound. buildItems gives these categories rows that start at item 0, so their items
        // appear in the type 2 rows instead.
        if (category.id == 153) {
            holder.paddingRow.setVisibility(View.VISIBLE);
            holder.headerTitle.setText("\u7cbe\u9009\u4e13\u533a");
            holder.headerView.setVisibility(View.GONE);
            return view;
        } else if (category.id == -2) {
            holder.paddingRow.setVisibility(View.VISIBLE);
            holder.headerTitle.setText("\u6700\u8fd1\u6d4f\u89c8");
            holder.headerView.setVisibility(View.GONE);
            holder.paddingRow.setPadding(0, topPadding, rightPadding, bottomPadding);
            return view;
        }
        holder.paddingRow.setVisibility(View.GONE);
        holder.headerView.setVisibility(View.VISIBLE);

        // A type 0 card shows its section-title row and a fixed drawable on the play button. A
        // type 1 card hides the row and loads the category image, with the size placeholder
        // stripped.
        if (listItem.type == 0) {
            holder.paddingRow.setVisibility(View.VISIBLE);
            holder.headerTitle.setText("\u5206\u7c7b\u6807\u7b7e");
            holder.playButton.setImageResource(R.drawable.dsw);
        } else {
            requestManager.load(replaceSizePlaceholder(category.imageUrl, 0))
                    .into(holder.playButton);
        }
        String title = category.getTitle();
        holder.titleText.setNormalColor(SkinColorType.PRIMARY_TEXT);
        holder.playButton.setSkinColorType(SkinColorType.BASIC_WIDGET);
        holder.titleText.setText(title);

        // Always walks all six slots. Slots past the category's item count are cleared, so a
        // recycled card never shows labels or click targets from its earlier item. For example,
        // with 4 items, slots 4 and 5 go blank.
        int categoryCount = category.items.size();
        for (int i = 0; i < 6; i++) {
            if (i < categoryCount) {
                DiscoveryCategory.CategoryItem item = category.items.get(i);
                String itemTitle = item.getTitle();
                if (!TextUtils.isEmpty(itemTitle)) {
                    itemTitle = itemTitle.replace("\u4e13\u533a", "");
                }
                holder.titleViews[i].setText(itemTitle);
                // The item object is stored as the tag on both the title and the container;
                // tagClickListener reads it back from the container.
                holder.titleViews[i].setTag(item);
                ((RelativeLayout.LayoutParams) (holder.titleViews[i].getLayoutParams())).topMargin = 0;
                ((RelativeLayout.LayoutParams) (holder.titleViews[i].getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.titleViews[i].requestLayout();
                holder.containers[i].setIsCanPress(true);
                holder.containers[i].setTag(item);
                holder.containers[i].setOnClickListener(tagClickListener);
                // badgeFlag takes priority: altBadgeFlag is checked only when badgeFlag is not 1.
                if (item.badgeFlag == 1) {
                    holder.badgeViews[i].setVisibility(View.VISIBLE);
                    holder.badgeViews[i].setImageResource(R.drawable.e9i);
                } else {
                    if (item.altBadgeFlag == 1) {
                        holder.badgeViews[i].setVisibility(View.VISIBLE);
                        holder.badgeViews[i].setImageResource(R.drawable.e9g);
                    } else {
                        holder.badgeViews[i].setVisibility(View.GONE);
                    }
                }

                holder.tagLayouts[i].setCorners(true, true, true, true);
                holder.tagLayouts[i].setBackgroundTranslucent(false);

            } else {
                // Empty slots get emptyClickListener, which only tracks the click and logs, and
                // their tag is cleared, so a tap on them reaches no item.
                holder.containers[i].setTag(null);
                holder.containers[i].setIsCanPress(false);
                holder.containers[i].setOnClickListener(emptyClickListener);
                holder.titleViews[i].setTag(null);
                holder.titleViews[i].setText("");
                holder.badgeViews[i].setVisibility(View.GONE);
                holder.tagLayouts[i].setCorners(false, false, false, false);
                holder.tagLayouts[i].setBackgroundTranslucent(true);
            }
        }

        return view;
    }

    /**
     * Binds a type 2 entry, up to four item cells, onto the four tag slots of a row layout.
     */
    public View getItemRowView(int position, View convertView, ViewGroup parent) {
        View view = null;
        TagGroupHolder holder = null;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.b0h, null);
            holder = new TagGroupHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TagGroupHolder) view.getTag();
        }

        ListItem listItem = items.get(position);
        for (int i = 0; i < holder.tags.length; i++) {
            TextView title = holder.findTitleView(holder.tags[i]);
            ImageView badge = holder.findBadgeView(holder.tags[i]);
            SkinBasicTransIconBtn play = holder.findPlayButton(holder.tags[i]);
            SkinCommonWhiteRelativeLayout container = holder.findContainer(holder.tags[i]);
            ImageView icon = holder.findIconView(holder.tags[i]);

            // Every slot is first reset to hidden play button, no tag and hidden from
            // accessibility, because the convertView may hold the previous row's state. Only slots
            // that get an item are made accessible again.
            play.setVisibility(View.GONE);
            container.setTag(null);
            // On KitKat and later the whole slot subtree is hidden from accessibility; on older
            // versions only the slot itself is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                holder.tags[i].setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                holder.tags[i].setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            // The cast assumes the cells of a row entry are CategoryItem instances.
            if (listItem.cells.size() > i) {
                DiscoveryCategory.CategoryItem item = (DiscoveryCategory.CategoryItem) listItem.cells.get(i);
                if (item != null) {
                    holder.tags[i].setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    container.setIsCanPress(true);
                    // Items under category 153 that are not plainStyle get the icon style: no
                    // corners, a translucent background, a visible play button holding the image,
                    // and a title moved 5 px below centre. Clearing CENTER_IN_PARENT (rule value
                    // 0) is needed for the CENTER_HORIZONTAL placement to take effect.
                    if (item.parentId == 153 && !item.plainStyle) {
                        holder.tags[i].setCorners(false, false, false, false);
                        // This sets the padding of the whole row, not of one slot. When a row
                        // mixes item styles, the last filled slot decides the row padding.
                        view.setPadding(0, 0, 0, 0);
                        play.setVisibility(View.VISIBLE);
                        holder.tags[i].setBackgroundTranslucent(true);
                        ((RelativeLayout.LayoutParams) (title.getLayoutParams())).topMargin = DisplayUtils.toPixels(5.0F);
                        ((RelativeLayout.LayoutParams) (title.getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                        ((RelativeLayout.LayoutParams) (title.getLayoutParams())).addRule(RelativeLayout.CENTER_HORIZONTAL);
                        title.requestLayout();
                    } else {
                        if (i == 0) {
                            // The first slot in a row gets a different first corner flag. The
                            // second flag follows plainStyle.
                            holder.tags[i].setCorners(true, item.plainStyle, true, true);
                        } else {
                            holder.tags[i].setCorners(false, item.plainStyle, true, true);
                        }

                        view.setPadding((int) context.getResources().getDimension(com.zaltatro.common.R.dimen.position_icon_margin_left), 0, (int) context.getResources().getDimension(com.zaltatro.common.R.dimen.position_icon_margin_left), 0);
                        play.setVisibility(View.GONE);
                        holder.tags[i].setBackgroundTranslucent(false);
                        ((RelativeLayout.LayoutParams) (title.getLayoutParams())).topMargin = 0;
                        ((RelativeLayout.LayoutParams) (title.getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT);
                        title.requestLayout();
                    }
                    container.setTag(item);
                    container.setVisibility(View.VISIBLE);

                    container.setOnClickListener(categoryClickListener);
                    // Badge order: the two icon-style cases for category 153 use the separate icon
                    // view. Other non-plain items use the badge view, with badgeFlag before
                    // altBadgeFlag. Anything else hides both views.
                    if (!item.plainStyle && item.parentId == 153 && item.badgeFlag == 1) {
                        badge.setVisibility(View.GONE);
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.e9j);
                    } else if (!item.plainStyle && item.parentId == 153 && item.altBadgeFlag == 1) {
                        badge.setVisibility(View.GONE);
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.drawable.e9h);
                    } else if (!item.plainStyle && badge != null && item.badgeFlag == 1) {
                        badge.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                        badge.setImageResource(R.drawable.e9i);
                    } else if (!item.plainStyle && badge != null && item.altBadgeFlag == 1) {
                        badge.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                        badge.setImageResource(R.drawable.e9g);
                    } else {
                        if (badge != null) {
                            badge.setVisibility(View.GONE);
                        }
                        if (icon != null) {
                            icon.setVisibility(View.GONE);
                        }
                    }
                    String text = item.name;
                    // The marker text is removed only when zoneFlag is 1.
                    if (item.zoneFlag == 1 && !TextUtils.isEmpty(text)) {
                        text = text.replace("\u4e13\u533a", "");
                    }
                    title.setText(text);
                    // The image goes into the play button through a custom target, so the skin
                    // colour type is applied when the drawable arrives. Until then the placeholder
                    // is shown.
                    requestManager.load(replaceSizePlaceholder(item.imageUrl, 0))
                            .placeholder(R.drawable.dsx)
                            .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(play) {

                                @Override
                                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                    play.setImageDrawable(resource);
                                    play.setSkinColorType(SkinColorType.COMMON_WIDGET);

                                }
                            });
                }
            } else {
                // Unused slots in a short last row are blanked. Their container tag was already
                // cleared above, so categoryClickListener finds no cell if they are tapped.
                holder.tags[i].setCorners(false, false, false, false);
                holder.tags[i].setBackgroundTranslucent(true);
                title.setText("");
                badge.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                container.setIsCanPress(false);
            }
        }
        return view;
    }

    /**
     * Flattens data into list entries and also changes data.categories by inserting the recent
     * category at index 0 when history exists; refreshRecentItems depends on that.
     */
    public List<ListItem> buildItems(DiscoveryData data) {
        List<ListItem> items = new ArrayList();
        if (data != null && data.categories != null) {
            List<CategoryItem> list = RecentHistoryStore.getRecentItems();
            int recentStartPosition = 0;
            // Recently viewed items are put in front as their own category
            if (list != null && list.size() > 0) {
                DiscoveryCategory recent = new DiscoveryCategory();
                recent.items = new ArrayList<>();
                recent.items.addAll(list);
                recent.name = "\u6700\u8fd1";
                recent.id = -2;
                data.categories.add(0, recent);
                recentStartPosition = 1;
            }

            // The category at recentStartPosition is skipped here. That is index 0 when there is
            // no history, or index 1 (the first original category) when the recent one was
            // inserted. It appears only as the type 0 entry added after category 153's rows.
            for (int i = 0; i < data.categories.size(); i++) {
                DiscoveryCategory category = data.categories.get(i);
                if (i != recentStartPosition) {
                    if (category.items == null || category.items.size() <= 0) {
                        continue;
                    }
                    int itemCount = category.items.size();
                    // Categories with up to six items, other than the recent one, become a single
                    // header card. Larger ones also get rows of four starting at item 6, or at
                    // item 0 for categories 153 and -2.
                    if (itemCount <= 6 && category.id != -2) {
                        items.add(new ListItem(1, category, -1));
                    } else {
                        items.add(new ListItem(1, category, -1));
                        int offset = 6;
                        if (category.id == 153 || category.id == -2) {
                            offset = 0;
                        }
                        int offsetInCategory = 0;
                        // Remaining items are shown in rows of four
                        for (int j = offset; j < category.items.size(); j += 4) {
                            List<DiscoveryCell> group = new ArrayList<>();
                            group.add(category.items.get(j).toCell(category.items.size(), j));
                            if (j + 1 < category.items.size()) {
                                group.add(category.items.get(j + 1).toCell(category.items.size(), j + 1));
                            }
                            if (j + 2 < category.items.size()) {
                                group.add(category.items.get(j + 2).toCell(category.items.size(), j + 2));
                            }
                            if (j + 3 < category.items.size()) {
                                group.add(category.items.get(j + 3).toCell(category.items.size(), j + 3));
                            }
                            items.add(new ListItem(2, group, offsetInCategory++));
                        }

                        // The skipped category is appended only when it has items, and only after
                        // category 153 when 153 has more than six items.
                        if (category.id == 153 && data.categories.get(recentStartPosition).items != null && data.categories.get(recentStartPosition).items.size() > 0) {
                            items.add(new ListItem(0, data.categories.get(recentStartPosition), -1));
                        }
                    }

                }
            }
            return items;
        } else {
            return items;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * position carries the owning category's id, not a list index. offsetInCategory carries
         * the count of items scanned before the match.
         */
        void onItemClick(DiscoveryCell cell, int poistionInList, String categoryTitle, int offsetInCategory);
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                // Tracking is wrapped so that any Throwable from the collector cannot stop the
                // click from being handled.
                DataCollector.getInstance().trackClick(view);
            } catch (java.lang.Throwable e) {

            }
            // Card taps arrive here with the CategoryItem stored on the container.
            final Object tag = view.getTag();
            if (tag instanceof DiscoveryCell) {
                DiscoveryCell cell = (DiscoveryCell) tag;
                int position = -1;
                String title = "";
                int offset = 0;
                if (data != null) {
                    // Scans every category from index 0 and matches on item id. The first category
                    // containing that id wins. offset is not reset between categories, so it
                    // counts all items passed before the match. If there is no match, position
                    // stays -1 and title stays empty.
                    for (DiscoveryCategory category : data.categories) {
                        if (category.items != null) {
                            for (DiscoveryCategory.CategoryItem item : category.items) {
                                if (item.id == cell.id) {
                                    position = category.id;
                                    title = category.name;
                                    break;
                                }
                                offset++;
                            }
                            if (position >= 0) {
                                break;
                            }
                        }
                    }
                }
                if (listener != null && cell != null) {
                    selectedPosition = 0;
                    listener.onItemClick(cell, position, title, offset);
                }
            }
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (java.lang.Throwable e) {

            }
            KGLog.debug("discovery", "tag empty click");
        }
    };

    /**
     * Row taps arrive here. Unlike the card listener, it reports the tapped cell's id through
     * selectedPosition.
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (java.lang.Throwable e) {

            }
            final Object obj = view.getTag();
            if (obj instanceof DiscoveryCell) {
                DiscoveryCell cell = (DiscoveryCell) obj;
                int position = -1;
                int offset = 0;
                String title = "";
                if (data != null) {
                    // The search starts at index 1, so whatever sits at index 0 is never matched.
                    // With history present that is the recent category. With fewer than two
                    // categories, position stays -1 and title stays empty.
                    if (data.categories != null && data.categories.size() > 1) {
                        DiscoveryCategory category = new DiscoveryCategory();
                        for (int j = 1; j < data.categories.size(); j++) {
                            category = data.categories.get(j);
                            if (category.items != null) {
                                for (DiscoveryCategory.CategoryItem item : category.items) {
                                    if (item.id == cell.id) {
                                        position = category.id;
                                        title = category.name;
                                        break;
                                    }
                                    // As in the card listener, offset keeps counting across
                                    // categories and holds the number of items passed before the
                                    // first match.
                                    offset++;
                                }
                                if (position >= 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (listener != null && cell != null) {
                    selectedPosition = cell.id;
                    listener.onItemClick(cell, position, title, offset);
                }
            }
        }
    };
}
