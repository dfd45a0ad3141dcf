/*
 * Feeds a two-column RecyclerView grid of live-room cards, with an optional full-width footer
 * after the last card. The caller fills the adapter through setItems, setHasMore, setPkStates and
 * setNewBroadcastIds. getItemViewType turns each position into a layout role, createHolder
 * inflates and sets margins per role, and bindHolder passes the matching RoomItem to a
 * RoomItemHolder. That holder resets its recycled views and then fills title, cover, PK icons,
 * status, tags and side labels from the item, the adapter's PK map and its new-broadcast id list.
 * Clicks go through DataCollector and then to the single ItemListener.
 */
package com.zaltatro.android.app.fanxing.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.fanxing.live.model.loader.LiveRoomLoader;
import com.zaltatro.android.app.fanxing.live.font.TypefaceProvider;
import com.zaltatro.android.app.fanxing.live.view.FxItemViewAllImageLayout;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.livehall.adapter.TagListBinder;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.datahelper.PkStateHelper;
import com.zaltatro.fanxing.pro.imp.SingerExtEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;
import com.zaltatro.fanxing.shortvideo.videocircle.entity.VideoInfo;
import com.zaltatro.fanxing.util.CoverUrlUtil;
import com.zaltatro.fanxing.util.FxUtils;
import com.zaltatro.fanxing.util.LevelUtil;
import com.zaltatro.fanxing.util.RoomLabelUtil;
import com.zaltatro.fanxing.util.RoomLabelUtil.LevelBadgeHolder;
import com.zaltatro.fanxing.util.UrlUtil;
import com.zaltatro.fanxing.util.ViewUtil;
import com.zaltatro.glide.RoundedCornersTransformation;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Positions 0..items.size()-1 are room cards and hold the matching index in items; when hasMore is
 * false and items is not empty, one more position at the end is the footer.
 */
public class RoomListAdapter2 extends RecyclerView.Adapter {
    private static final String tag = RoomListAdapter2.class.getSimpleName();

    /**
     * Starts true, so no footer is shown until the caller reports with setHasMore(false) that
     * loading is done.
     */
    private boolean hasMore = true;
    private List<Long> newBroadcastIds;

    /**
     * PK state per room id, filled by setPkStates and read during binding. getPkStates returns
     * this same map, so changes made by callers show up on the next bind.
     */
    private final Map<Integer, PKStateEntity> pkStates;
    private Context context;
    private LayoutInflater inflater;
    private int screenWidth;
    private List<RoomItem> items;
    /**
     * One LayoutParams instance built in initSizes and given to every holder's image layout, so
     * all cover areas get the same width and a height equal to that width.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private int spacing;
    private int itemHeight;
    private RoomListAdapter2.ItemListener listener;
    /**
     * May be null; bindHolder then skips item tracking.
     */
    LiveRoomLoader controller;

    public RoomListAdapter2(Context context, LiveRoomLoader controller) {
        this.newBroadcastIds = new ArrayList<>();
        this.pkStates = new HashMap<>();
        this.items = new ArrayList<>();
        this.context = context;
        this.controller = controller;
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = DisplayUtils.getScreenWidth(this.context);
        this.initSizes();
    }

    /**
     * Replaces the list instead of adding to it, and a null or empty argument just empties it. It
     * does not refresh the list; the ids take effect on the next bind.
     */
    public void setNewBroadcastIds(List<Long> broadcastIds) {
        this.newBroadcastIds.clear();
        if (broadcastIds != null && !broadcastIds.isEmpty()) {
            this.newBroadcastIds.addAll(broadcastIds);
        }

    }

    public Map<Integer, PKStateEntity> getPkStates() {
        return this.pkStates;
    }

    /**
     * A room with no entry in the map counts as not in PK, and so does one whose entry reports
     * false.
     */
    public boolean isPk(int roomId) {
        PKStateEntity entity = this.pkStates.get(roomId);
        return entity != null && entity.isPK();
    }

    public boolean isRed(int roomId) {
        PKStateEntity entity = this.pkStates.get(roomId);
        return entity != null && entity.isRed();
    }

    /**
     * Refreshes only when something is displayed, so clearing an empty adapter costs no layout
     * pass.
     */
    public void clearNewBroadcastIds() {
        this.newBroadcastIds.clear();
        if (this.getDisplayCount() > 0) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Merges by room id: an incoming entry replaces the old one for the same room, and rooms
     * missing from the list keep their old state. A null or empty list wipes the whole map and,
     * unlike the merge path, does not refresh the list.
     */
    public void setPkStates(List<PKStateEntity> statuss) {
        if (statuss != null && !statuss.isEmpty()) {
            for(int i = 0; i < statuss.size(); ++i) {
                PKStateEntity info = statuss.get(i);
                this.pkStates.put(info.roomId, info);
            }

            this.notifyDataSetChanged();
        } else {
            this.pkStates.clear();
        }
    }

    /**
     * The long argument is boxed to Long, so contains compares by value against the stored ids.
     */
    private boolean isNewBroadcast(long kugouId) {
        return this.newBroadcastIds != null && !this.newBroadcastIds.isEmpty() && this.newBroadcastIds.contains(kugouId);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The footer (type 1) takes two spans so it fills a full row; each room card takes one span,
     * which makes two cards per row.
     */
    public int getSpanSize(int position) {
        int type = this.getItemViewType(position);
        return type == 1 ? 2 : 1;
    }

    /**
     * Runs once, because itemLayoutParams is null only before the first call. Example at 1080 px
     * and density 3: spacing 3, side space 75, itemWidth (1080 - 75) / 2 = 502, so the image is
     * 502x502 and itemHeight is 502 + 111 = 613.
     */
    private void initSizes() {
        if (this.itemLayoutParams == null) {
            this.spacing = DisplayUtil.dip2px(KGApplication.getContext(), 1.0F);
            int spacesWidth = DisplayUtil.dip2px(KGApplication.getContext(), 25.0F);
            int itemWidth = (this.screenWidth - spacesWidth) / 2;
            int itemImgHeight = itemWidth;
            int itemInfoHeight = DisplayUtil.dip2px(KGApplication.getContext(), 37.0F);
            this.itemHeight = itemImgHeight + itemInfoHeight;
            this.itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemImgHeight);
        }

    }

    public void setListener(RoomListAdapter2.ItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and leaves the current items in place; a non-null one, even if empty,
     * replaces the contents and refreshes the list.
     */
    public void setItems(List<RoomItem> roomItems) {
        if (roomItems != null) {
            this.items.clear();
            this.items.addAll(roomItems);
            this.notifyDataSetChanged();
        }

    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public boolean isItemsEmpty() {
        return CollectionUtils.isEmpty(this.items);
    }

    // The last position is the footer once there is nothing more to load;
    // the first row gets extra top margin, even/odd positions are left/right columns.
    @Override
    public int getItemViewType(int position) {
        // Checked before the position 0/1 cases, so with one item and no more to load, position 1
        // is the footer and not a right-column card.
        boolean isEmptyType = position == this.getDisplayCount() - 1 && !this.hasMore;
        // Example with 5 items and hasMore false: the display count is 6, so positions 0..5 map to
        // types 4, 5, 2, 3, 2, 1.
        return isEmptyType ? 1 : (position == 0 ? 4 : (position == 1 ? 5 : (position % 2 == 0 ? 2 : 3)));
    }

    /**
     * Types 2 to 5 share one card layout and differ only in margins. Types 2 and 4 (left column)
     * get a wide left margin and a narrow right one, 3 and 5 mirror that, and 4 and 5 also get a
     * top margin. With spacing 3 the wide margin is 30, the narrow one is 3*5/2 = 7 after integer
     * division, and the top margin is 39.
     */
    public RoomListAdapter2.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch(viewType) {
            case 1:
                // The footer view is inflated without a custom margin and keeps the parameters
                // from its layout.
                View footerView = this.inflater.inflate(com.zaltatro.android.child.R.layout.aeh, parent, false);
                return new RoomListAdapter2.FooterHolder(footerView);
            case 2:
            case 3:
            case 4:
            case 5:
                View childView = this.inflater.inflate(com.zaltatro.android.child.R.layout.aec, parent, false);
                if (viewType == 4) {
                    // Types 4 and 5 occur only at positions 0 and 1, so only the first row is
                    // pushed down from the top.
                    layoutParams.topMargin = spacing * 13;
                    layoutParams.leftMargin = spacing * 10;
                    layoutParams.rightMargin = spacing *5/2;
                } else if (viewType == 5) {
                    layoutParams.topMargin = spacing * 13;
                    layoutParams.rightMargin = spacing * 10;
                    layoutParams.leftMargin = spacing*5/2;
                } else if (viewType == 2) {
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = spacing * 10;
                    layoutParams.rightMargin = spacing *5/2;
                }else if (viewType == 3) {
                    layoutParams.topMargin = 0;
                    layoutParams.rightMargin = spacing * 10;
                    layoutParams.leftMargin = spacing *5/2;
                }

                childView.setLayoutParams(layoutParams);
                return new RoomListAdapter2.RoomItemHolder(childView);
            default:
                // getItemViewType only returns 1 to 5, so this branch is not reached from
                // onCreateViewHolder.
                return null;
        }
    }

    /**
     * Works only for card positions: it tracks the item, then binds it. The footer has no entry in
     * items, so skipping type 1 keeps items.get from running one past the end.
     */
    public void bindHolder(RoomListAdapter2.BaseViewHolder holder, int position) {
        int type = this.getItemViewType(position);
        if (type != 1) {
            if(this.controller!=null){
                // Tracking runs on every bind, so a card scrolled back into view is reported
                // again.
                controller.getItemTracker().track(new RoomItem[]{items.get(position)});
            }
            // The adapter itself is passed as param; RoomItemHolder reads adapter state through
            // its outer-class reference and ignores this argument.
            holder.bind(this.items.get(position), position, this);
        }

    }

    @Override
    public int getItemCount() {
        return this.getDisplayCount();
    }

    /**
     * Adds the footer slot only when loading has ended and at least one item exists, so an empty
     * finished list shows nothing at all. Example: 8 items and hasMore false gives 9.
     */
    public int getDisplayCount() {
        int dispayCount = this.items.size();
        if (!this.hasMore && !this.isItemsEmpty()) {
            ++dispayCount;
        }

        return dispayCount;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a slot, not a room, and it changes when
        // items shift.
        return (long)position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by createHolder is a BaseViewHolder, so this cast holds for both
        // footer and card holders.
        this.bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    /**
     * Common base so bindHolder can call bind without knowing the holder type; the default bind
     * does nothing.
     */
    public abstract static class BaseViewHolder<D> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(D entity, int pos, Object param) {
        }
    }

    /**
     * Footer cell: its only behavior is a click that asks the listener for more rooms.
     */
    class FooterHolder extends RoomListAdapter2.BaseViewHolder<VideoInfo> {
        public FooterHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    if (RoomListAdapter2.this.listener != null) {
                        RoomListAdapter2.this.listener.onMoreClick();
                    }

                }

                @Override
                public void onClick(View v) {
                    // Any Throwable from click tracking is swallowed so a tracking failure cannot
                    // stop the click from reaching the listener.
                    try {
                        DataCollector.getInstance().trackClick(v);
                    }catch (Throwable e){
                    }
                    handleClick(v);
                }
            });
        }

        @Override
        public void bind(VideoInfo entity, int pos, Object param) {
            super.bind(entity, pos, param);
        }
    }

    /**
     * Card cell. It keeps the item and position from its last bind so the click handler reports
     * the room that is currently shown, not the one the holder was created for.
     */
    class RoomItemHolder extends RoomListAdapter2.BaseViewHolder<RoomItem> {
        public FxItemViewAllImageLayout imageLayout;
        public TextView titleView;
        public TextView nameView;
        public ImageView coverView;
        public ImageView rankIcon;
        public TextView followLabel;
        public View liveIndicator;
        public ImageView activityIcon;
        public TextView subtitleView;
        public ImageView tagIcon;
        public TextView extraView;
        public LinearLayout childLayout;
        public View firstCollectionView;
        public View offlineMask;
        public ImageView topIcon;
        public ImageView badgeIcon;
        public ImageView levelIcon;
        public TextView liveCountView;
        public TextView tagView;
        public ImageView pkIcon;
        public View bottomView;
        public ImageView redPacketIcon;
        public TextView recommendView;
        public TextView liveTagView;
        public LevelBadgeHolder statusHolder;
        private RoomItem item;
        private int position;
        private TextView starNameLabel;
        private TextView firstLabel;
        private TextView secondLabel;

        public RoomItemHolder(View view) {
            super(view);
            this.imageLayout = (FxItemViewAllImageLayout)view.findViewById(R.id.rl_img);
            this.titleView = (TextView)view.findViewById(com.zaltatro.uilib.R.id.title);
            this.nameView = (TextView)view.findViewById(R.id.tv_person);
            this.coverView = (ImageView)view.findViewById(R.id.img);
            this.rankIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.ds2);
            this.followLabel = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7q);
            this.tagView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7r);
            this.activityIcon = (ImageView)view.findViewById(R.id.fx_act);
            this.liveIndicator = view.findViewById(com.zaltatro.android.child.R.id.am_);
            this.offlineMask = view.findViewById(com.zaltatro.android.child.R.id.am9);
            this.subtitleView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7y);
            this.extraView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7z);
            this.childLayout = (LinearLayout)view.findViewById(R.id.rl_child);
            this.firstCollectionView = view.findViewById(R.id.fx_first_collection);
            this.topIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.h7t);
            this.badgeIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.h7v);
            this.levelIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.h7w);
            this.tagIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.h7x);
            this.liveCountView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7u);
            this.pkIcon = (ImageView)view.findViewById(com.zaltatro.android.child.R.id.fth);
            this.bottomView = view.findViewById(com.zaltatro.android.child.R.id.ftj);
            this.redPacketIcon = (ImageView)view.findViewById(R.id.fx_cmd_red_packet_icon);
            this.recommendView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h81);
            this.liveTagView = (TextView)view.findViewById(com.zaltatro.android.child.R.id.h7s);

            // Hidden once here; bind never shows it again, so it stays hidden for the life of this
            // holder.
            this.bottomView.setVisibility(View.GONE);

            this.statusHolder = new LevelBadgeHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    // Before the first bind item is null, so early clicks are ignored; the
                    // position sent is the one stored at bind time.
                    if (RoomItemHolder.this.item != null && RoomListAdapter2.this.listener != null) {
                        RoomListAdapter2.this.listener.onItemClick(RoomItemHolder.this.item, RoomItemHolder.this.position);
                    }

                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    }catch (Throwable e){
                    }
                    handleClick(v);
                }
            });
            // Every holder shares the adapter's single square LayoutParams, so cover size depends
            // on screen width and not on the layout file.
            this.imageLayout.setLayoutParams(itemLayoutParams);
            this.secondLabel = (TextView) view.findViewById(R.id.fx_live_list_item_label_new_sec);
            this.firstLabel = (TextView) view.findViewById(R.id.fx_live_list_item_label_new);
            this.starNameLabel = (TextView) view.findViewById(R.id.fx_new_label_star_name);
        }

        @Override
        public void bind(RoomItem entity, int pos, Object param) {
            super.bind(entity, pos, param);
            if (entity != null) {
                this.item = entity;
                this.position = pos;
                this.offlineMask.setVisibility(View.GONE);
                this.followLabel.setVisibility(View.GONE);
                this.rankIcon.setVisibility(View.GONE);
                this.tagView.setVisibility(View.GONE);
                this.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                this.liveIndicator.setVisibility(View.GONE);
                this.activityIcon.setVisibility(View.GONE);
                this.firstLabel.setVisibility(View.GONE);
                this.secondLabel.setVisibility(View.GONE);
                this.subtitleView.setText(null);
                // The typeface is applied only when the provider has one; otherwise nameView keeps
                // whatever face it already had.
                Typeface typeface = TypefaceProvider.getInstance(itemView.getContext()).getTypeface();
                if (typeface != null) {
                    nameView.setTypeface(typeface);
                }

                this.itemView.setTag(entity);

                String cover = this.getCoverUrl(entity);
                // Centre-crop comes before rounding, so the cover is cut to the square first and
                // then gets corners of radius 6. The placeholder shows while the image loads.
                Glide.with(itemView.getContext()).load(cover).placeholder(R.drawable.fx_live_item_default)
                        .bitmapTransform(new CenterCrop(itemView.getContext()),
                                new RoundedCornersTransformation(itemView.getContext(), 6)).into(this.coverView);
                String name;
                // Hour-rank rooms always show the nickname; other rooms show their title when it
                // is non-empty and fall back to the nickname otherwise.
                if (!entity.isHourRank() && !TextUtils.isEmpty(entity.getTitle())) {
                    name = entity.getTitle();
                } else {
                    name = entity.nickName;
                }
                TextView label;
                // In new-label mode the name goes into starNameLabel in the secondary color, and
                // titleView is filled with entity.label further down. Otherwise titleView holds
                // the name in the primary color.
                if (entity.canShowNewLabelString()) {
                      label = starNameLabel;
                } else {
                      label = this.titleView;
                }
                if (TextUtils.isEmpty(name)) name = "";

                if (label != null) {
                     label.setVisibility(View.VISIBLE);
                     // The singer icon sits at the right of the text. It needs a non-empty name,
                     // isOfficialSinger equal to 1, and a singer extension that reports isSinger;
                     // every other case clears the compound drawables so no icon is left over from
                     // a recycled item.
                     if (!TextUtils.isEmpty(name) && entity.isOfficialSinger == 1) {
                         SingerExtEntity ext = entity.singerExt;
                         if (ext != null && ext.isSinger()) {
                             // -2: no icon, -1: default singer icon, otherwise a drawable id
                             int levelRes = LevelUtil.getSingerLevelIcon(true, ext.getLevel());
                             if (levelRes == -2) {
                                 label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                             } else {
                                 label.setCompoundDrawablesWithIntrinsicBounds(0, 0, levelRes == -1 ? R.drawable.fa_pub_list_label_singer_new : levelRes, 0);
                                 label.setCompoundDrawablePadding(8);
                             }
                         } else {
                             label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                         }
                     } else {
                         label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                     }
                      label.setTextColor(SkinManager2.getInstance().getColor(entity.canShowNewLabelString() ? SkinColorType.SECONDARY_TEXT : SkinColorType.PRIMARY_TEXT));
                     if (RoomListAdapter2.this.isNewBroadcast(entity.kugouId)) {
                         // Prefix the title with a highlighted "newly started" marker
                         String tag = "[新开播]";
                         // The prefix becomes part of the text, so the span from 0 to tag.length()
                         // colors exactly the prefix. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
                         // added at either edge does not take the color.
                         name = tag + name;
                         SpannableStringBuilder builder = new SpannableStringBuilder(name);
                         builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6666")), 0, tag.length(), 33);
                         label.setText(builder);
                     } else {
                         label.setText(name);
                     }

                 }

                // Pairs with the label choice above: in new-label mode titleView shows
                // entity.label without icons, and otherwise starNameLabel is hidden so no stale
                // name stays visible.
                if (entity.canShowNewLabelString()) {
                    titleView.setText(entity.label);
                    titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else {
                    starNameLabel.setVisibility(View.GONE);
                }

                // All three calls work on redPacketIcon and pkIcon in this order, so TagListBinder
                // runs last on both views.
                PkStateHelper.bindPkState(pkStates.get(entity.roomId), redPacketIcon);
                this.pkIcon.setVisibility(RoomListAdapter2.this.isPk(entity.getRoomId()) ? View.VISIBLE : View.GONE);
                TagListBinder.bindTagIcons(redPacketIcon, pkIcon, entity.tags);
                // Hour-rank items skip the offline mask even when offline and go through
                // bindStatus instead.
                if (entity.isOffLine() && !entity.isHourRank()) {
                    this.offlineMask.setVisibility(View.VISIBLE);
                    this.statusHolder.setVisibility(View.GONE);
                } else {
                    RoomLabelUtil.bindStatus(entity, this.statusHolder);
                }

                // Reads index 0 with no size check, so this branch needs at least one entry in
                // item.tags; index 1 is read only when a second entry exists.
                if (this.item.canShowNewLabel()) {
                      FAMusicTagEntity tag1;
                      List tags1 = item.tags;
                  bindFirstTag((FAMusicTagEntity) tags1.get(0));
                  if (tags1.size() > 1) {
                      tag1 = (FAMusicTagEntity) tags1.get(1);
                      bindSecondTag(tag1);
                  }
                } else {
                      String activityPic = entity.activityPic;
                     if (!TextUtils.isEmpty(activityPic)) {
                         this.activityIcon.setVisibility(View.VISIBLE);
                         String activityPicUrl = activityPic;
                         if (!activityPic.contains("http://") && !activityPic.contains("https://")) {
                             activityPicUrl = "http://images.example" + activityPic;
                         }

                         Glide.with(itemView.getContext()).load(activityPicUrl).into(this.activityIcon);
                     } else {
                         this.activityIcon.setVisibility(View.GONE);
                         // Only the first case that matches sets the corner label, in this order:
                         // guard label, following (only when logged in, user id > 0), recently
                         // watched (source 1 and the feature allowed), hour-rank icon, then the
                         // text tag.
                         if (ViewUtil.bindGuardLabel(entity.guard, entity.littleGuard, this.followLabel, 0)) {
                             this.followLabel.setVisibility(View.VISIBLE);
                         } else if (entity.isFollow() && GlobalUser.getUserId() > 0L) {
                             ViewUtil.setGuardLabelStyle(this.followLabel, -1);
                             this.followLabel.setVisibility(View.VISIBLE);
                             this.followLabel.setText("关注中");
                             this.followLabel.setBackgroundResource(com.zaltatro.android.child.R.drawable.su);
                         } else if (entity.source == 1 && FxUtils.canShowRecentlyWatched()) {
                             ViewUtil.setGuardLabelStyle(this.followLabel, -1);
                             this.followLabel.setBackgroundResource(com.zaltatro.android.child.R.drawable.su);
                             this.followLabel.setVisibility(View.VISIBLE);
                             this.followLabel.setText("最近看过");
                         } else if (entity.isHourRank()) {
                             this.rankIcon.setVisibility(View.VISIBLE);
                             this.rankIcon.setImageResource(com.zaltatro.android.child.R.drawable.d9e);
                         } else if (!TextUtils.isEmpty(entity.tagsName)) {
                             String tagName = entity.tagsName;
                             this.tagView.setVisibility(View.VISIBLE);
                             this.tagView.setText(tagName);
                             // -1 is the int value of opaque white.
                             this.tagView.setTextColor(-1);
                             // Groups 0 to 3 each have a background; any other value keeps
                             // whatever background the recycled view already had.
                             switch(entity.tagsGroup) {
                                 case 0:
                                     this.tagView.setBackgroundResource(com.zaltatro.android.child.R.drawable.bl3);
                                     break;
                                 case 1:
                                     this.tagView.setBackgroundResource(com.zaltatro.android.child.R.drawable.bky);
                                     break;
                                 case 2:
                                     this.tagView.setBackgroundResource(com.zaltatro.android.child.R.drawable.bl2);
                                     break;
                                 case 3:
                                     this.tagView.setBackgroundResource(com.zaltatro.android.child.R.drawable.bl1);
                             }
                         }
                     }
                }

                // Visibility of recommendView is never changed here; only its text is refreshed
                // when the layout already shows it.
                if (this.recommendView.getVisibility() == View.VISIBLE) {
                    this.recommendView.setText(entity.recommendReason);
                }

            }
        }

        /**
         * The image path wins over the user logo, which is used only for followed rooms with no
         * image path. Anything without "http" gets the image host in front, so an empty result
         * becomes the bare host. The URL then goes through resizeCover.
         */
        private String getCoverUrl(RoomItem entity) {
            String cover = "";
            if (entity.isFollow() && !TextUtils.isEmpty(entity.userLogo)) {
                cover = entity.userLogo;
            }

            if (!TextUtils.isEmpty(entity.getImgPath())) {
                cover = entity.getImgPath();
            }
            if (!cover.contains("http")) {
                cover = "http://images.example" + cover;
            }

            return resizeCover(cover);
        }

        /**
         * Tags that cannot show as text are drawn from an image loaded later; text tags are shown
         * right away with a tinted background. With a null tag the label stays hidden, as reset in
         * bind.
         */
        public void bindFirstTag(FAMusicTagEntity tag) {
            if (tag != null && this.firstLabel != null) {
                if (!tag.canShowTag()) {
                    if (!TextUtils.isEmpty(tag.tagUrl)) {
                        // Captures the item at request time; if the holder is rebound before the
                        // image arrives, the check below drops the result so a tag image never
                        // lands on the wrong card.
                        final RoomItem boundItem = this.item;
                        Glide.with(this.firstLabel.getContext()).load(UrlUtil.getFullUrl(tag.tagUrl)).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> transition) {
                                if (resource != null && boundItem == RoomItemHolder.this.item) {
                                    int tagW = resource.getIntrinsicWidth();
                                    ViewGroup.LayoutParams layoutParams = RoomItemHolder.this.firstLabel.getLayoutParams();
                                    // Integer division runs first: a 120 px image gives 40 dp,
                                    // which is 120 px again at density 3, and widths below 3 px
                                    // give 0.
                                    layoutParams.width = DisplayUtils.dip2px(KGApplication.getContext(), tagW /3);
                                    RoomItemHolder.this.firstLabel.setBackgroundDrawable(resource);

                                    RoomItemHolder.this.firstLabel.setVisibility(View.VISIBLE);
                                    // The image is the whole tag, so any text from a previous text
                                    // tag is cleared.
                                    RoomItemHolder.this.firstLabel.setText("");
                                }

                            }
                        });
                    }
                } else {
                    String color = tag.getSafeColor(true);
                    this.firstLabel.setBackgroundResource(R.drawable.fa_pub_list_label_first);
                    this.firstLabel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // MULTIPLY tints the drawable with the tag color. parseColor throws on a
                    // malformed string, so the value from getSafeColor must be a valid color.
                    this.firstLabel.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                    this.firstLabel.setText(tag.tagName);
                    this.firstLabel.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Same flow as bindFirstTag but for the second slot, with its own background drawable and
         * getSafeColor(false).
         */
        public void bindSecondTag(FAMusicTagEntity tag) {
            if (tag != null && this.secondLabel != null) {
                if (!tag.canShowTag()) {
                    if (!TextUtils.isEmpty(tag.tagUrl)) {
                        // Same guard as the first tag: a result that arrives after the holder has
                        // been rebound is ignored.
                        final RoomItem boundItem = this.item;
                        Glide.with(this.secondLabel.getContext()).load(UrlUtil.getFullUrl(tag.tagUrl)).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> transition) {
                                if (resource != null && boundItem == RoomItemHolder.this.item) {
                                    int tagW = resource.getIntrinsicWidth();
                                    ViewGroup.LayoutParams layoutParams = RoomItemHolder.this.secondLabel.getLayoutParams();
                                    layoutParams.width = DisplayUtils.dip2px(KGApplication.getContext(), tagW /3);
                                    RoomItemHolder.this.secondLabel.setBackgroundDrawable(resource);

                                    RoomItemHolder.this.secondLabel.setVisibility(View.VISIBLE);
                                    RoomItemHolder.this.secondLabel.setText("");
                                }

                            }
                        });
                    }
                } else {
                    String color = tag.getSafeColor(false);
                    this.secondLabel.setBackgroundResource(R.drawable.fa_pub_list_label_second);
                    ViewGroup.LayoutParams layoutParams = this.secondLabel.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Setting the params again makes the view request a new layout for the
                    // WRAP_CONTENT width.
                    this.secondLabel.setLayoutParams(layoutParams);
                    this.secondLabel.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                    this.secondLabel.setText(tag.tagName);
                    this.secondLabel.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Only the first matching pattern is applied, so room covers are checked before square
         * ones. Example: a path with /v2/fxroomcover/ is resized to 320x320 even if it would also
         * pass isSquareCover. URLs matching none of the patterns come back unchanged.
         */
        private String resizeCover(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("/v2/fxroomcover/")) {
                    url = CoverUrlUtil.resizeRoomCover(url, "320x320");
                } else if (CoverUrlUtil.isSquareCover(url)) {
                    url = CoverUrlUtil.resizeSquareCover(url, "640x640");
                } else if (url.contains("/v2/fxmobilecover/")) {
                    url = CoverUrlUtil.resizeMobileCover(url, "600x320");
                }
            }

            return url;
        }
    }

    /**
     * The footer calls onMoreClick; a card calls onItemClick with the item and position stored at
     * its last bind.
     */
    public interface ItemListener {
        void onMoreClick();
        void onItemClick(RoomItem item, int position);
    }
}
