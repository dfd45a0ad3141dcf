/*
 * Displays a list of live rooms as cards in a RecyclerView and reports taps on them. The adapter
 * keeps a growing list of RoomInfo, fed by addRooms, and a separate map of PK state keyed by room
 * id, fed by setPkStates. Both are read on every bind. onCreateViewHolder inflates one card layout
 * and makes its cover square. onBindViewHolder first hides the optional labels and cancels pending
 * tag image loads, then fills in the cover, tags or activity picture, distance, nickname badge, PK
 * icons and offline time. setColumnCount should be called before binding so the first row gets its
 * extra top margin.
 */
package com.zaltatro.android.app.fanxing.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.fanxing.image.FanxingImageLoader;
import com.zaltatro.android.app.fanxing.classify.util.TimeFormatter;
import com.zaltatro.android.app.fanxing.live.font.TypefaceProvider;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.ImageViewCompat;
import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.livehall.adapter.TagListBinder;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.datahelper.PkStateHelper;
import com.zaltatro.fanxing.livelist.LiveListManager;
import com.zaltatro.fanxing.media.wrapper.LiveMediaWrapper;
import com.zaltatro.fanxing.pro.imp.SingerExtEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;
import com.zaltatro.fanxing.util.CoverUrlUtil;
import com.zaltatro.fanxing.util.FxUtils;
import com.zaltatro.fanxing.util.LevelUtil;
import com.zaltatro.fanxing.util.RoomLabelUtil;
import com.zaltatro.fanxing.util.StringUtil;
import com.zaltatro.fanxing.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are RoomInfo entries in roomList. Position-based getters assume the list exists and the
 * index is valid.
 */
public class RoomListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Created lazily by addRooms, so it stays null until the first batch arrives. Every reader
     * checks for that or relies on getItemCount being 0.
     */
    private List<RoomInfo> roomList;

    /**
     * Appends to the existing rooms rather than replacing them, then redraws everything. The
     * argument must be non-null, because addAll throws on null.
     */
    public void addRooms(List<RoomInfo> rooms) {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        roomList.addAll(rooms);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it are not shown until a
     * notify call.
     */
    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    /**
     * When the list was never created there is nothing to redraw, so no notify is sent.
     */
    public void clearRooms() {
        if (roomList != null) {
            roomList.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isRoomListEmpty() {
        return roomList == null ? true : roomList.isEmpty();
    }

    private OnRoomClickListener roomClickListener;
    /**
     * PK state per room id. Entries are added or overwritten by setPkStates and removed only when
     * it gets an empty or null list.
     */
    private final Map<Integer, PKStateEntity> pkStates = new HashMap<>();

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        roomClickListener = listener;
    }

    /**
     * Collects room ids for an inclusive index range, skipping null entries and stopping at the
     * end of the list. For example, with five rooms, startIndex -3 and endIndex 9 yield the ids at
     * indices 0 through 4.
     */
    public List<Integer> getRoomIds(int startIndex, int endIndex) {
        List<Integer> ids = new ArrayList<>();
        if (roomList == null || roomList.isEmpty()) return ids;
        for (int i = startIndex; i <= endIndex; i++) {
            // a negative start is clamped to the first item
            if (i < 0) {
                i = 0;
            } else if (i >= roomList.size()) {
                break;
            }
            RoomInfo room = roomList.get(i);
            if (room != null) {
                ids.add(room.roomId);
            }
        }
        return ids;
    }

    /**
     * The position must be a valid index into a non-null roomList, since the room is read without
     * a bounds check. A room with no PK entry counts as not in PK.
     */
    public boolean isPkAt(int position) {
        RoomInfo room = roomList.get(position);
        PKStateEntity entity = room == null ? null : pkStates.get(room.roomId);
        return entity != null && entity.isPK();
    }

    /**
     * Same lookup as isPkAt, but reports the red flag of the stored state. It has the same
     * precondition on the position.
     */
    public boolean isRedAt(int position) {
        RoomInfo room = roomList.get(position);
        PKStateEntity entity = room == null ? null : pkStates.get(room.roomId);
        return entity != null && entity.isRed();
    }

    public Map<Integer, PKStateEntity> getPkStates() {
        return pkStates;
    }

    /**
     * Merges the given states into the map, so rooms missing from this batch keep their earlier
     * state. A later entity with the same roomId overwrites an earlier one. An empty or null list
     * clears the map without redrawing, which leaves stale icons on screen until the next bind.
     * Each entity must be non-null.
     */
    public void setPkStates(List<PKStateEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            pkStates.clear();
            return;
        }
        for (int i = 0; i < entities.size(); i++) {
            PKStateEntity entity = entities.get(i);
            pkStates.put(entity.roomId, entity);
        }
        notifyDataSetChanged();
    }


    public static interface OnRoomClickListener {
        void onRoomClick(int position, RoomInfo room);
    }

    public RoomListAdapter(Context context) {
        this.context = context;
    }

    /**
     * viewType is not used here, so both values from getItemViewType get the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoom((RoomViewHolder) holder, position);
    }

    /**
     * Inflating with a null root means the XML root's layout params are not applied. The cover
     * size is computed from the parent's width at creation time.
     */
    public RoomViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(com.zaltatro.android.child.R.layout.sg, null);
        final RoomViewHolder holder = new RoomViewHolder(view);
        setSquareSize(parent, holder.imageContainer);
        return holder;
    }

    /**
     * Cards are recycled, so every view whose state varies per room is set or hidden on each bind.
     * Otherwise a badge from the previous room would remain visible.
     */
    public void bindRoom(final RoomViewHolder holder, final int position) {
        final RoomInfo room = roomList.get(position);
        if (room == null) return;

        // Called on every bind, so each visible room is prepared as it scrolls into view.
        LiveMediaWrapper.getInstance().prepareRoom(room.roomId);
        Typeface typeface = TypefaceProvider.get(holder.itemView.getContext()).getTypeface();
        if (typeface != null) {
            holder.personText.setTypeface(typeface);
        }

        // The listener captures position and room at bind time. A tap reports the values from the
        // last bind, not a fresh adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private void onRoomClicked(View v) {
                if (roomClickListener != null) {
                    roomClickListener.onRoomClick(position, room);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    // Analytics failures are swallowed so they can never block the room click.
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                onRoomClicked(v);
            }
        });
        // Only items in the first row get a 10dp top margin. With columnCount 2, positions 0 and 1
        // get it; from position 2 on the margin is 0.
        ViewGroup.LayoutParams layoutParams = holder.tagLayout.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) layoutParams).topMargin = position < this.columnCount ? DisplayUtils.dipToPx(10.0F) : 0;

        String url = formatImagePath(UrlUtil.normalizeUrl(room.getImgPath()));
        FanxingImageLoader.load(holder.itemView.getContext(), 6, url, holder.image);

        holder.focusText.setVisibility(View.GONE);
        holder.recentDaysText.setVisibility(View.GONE);
        holder.recentText.setVisibility(View.GONE);
        holder.avatarHolder.setVisibility(View.GONE);
        holder.labelNew.setVisibility(View.GONE);
        // Cancels a tag image still loading for the previous room. A late callback would otherwise
        // write that room's tag onto this card.
        if (holder.firstTagTarget != null) {
            Glide.clear(holder.firstTagTarget);
            holder.firstTagTarget = null;
        }
        holder.labelNewSec.setVisibility(View.GONE);
        if (holder.secondTagTarget != null) {
            Glide.clear(holder.secondTagTarget);
            holder.secondTagTarget = null;
        }
        holder.activityPicView.setVisibility(View.GONE);
        // Tag mode takes the first tag directly and binds the second only when there are at least
        // two.
        if (room.canShowNewLabel()) {
            List<FAMusicTagEntity> tags = room.tags;
            holder.bindFirstTag(tags.get(0));
            if (tags.size() > 1) {
                holder.bindSecondTag(tags.get(1));
            }
        } else {
            // Without tags, an activity picture takes the slot. Only when there is none does the
            // card fall back to the focus badge or the recent-days text. The recent-days text
            // needs liveRecent between 1 and 7 inclusive.
            loadImage(holder.activityPicView, room.activityPic);
            if (TextUtils.isEmpty(room.activityPic)) {
                if (LiveListManager.getInstance().isFocused(room.getRoomId())) {
                    holder.focusText.setVisibility(View.VISIBLE);
                } else if (room.liveRecent > 0 && room.liveRecent <= 7) {
                    holder.recentDaysText.setVisibility(View.VISIBLE);
                    holder.recentDaysText.setText(String.format("", room.liveRecent));
                }
            }
        }

        bindDistance(holder.bottomLayout, holder.bottomImage, holder.bottomText, room);
        if (typeface != null) {
            holder.bottomText.setTypeface(typeface);
        }

        // Cleared here so the text shows only when the offline branch below sets a time.
        holder.personText.setText("");
        holder.focusLayout.setVisibility(View.GONE);
        ((FrameLayout.LayoutParams) holder.tagLayout.getLayoutParams()).bottomMargin = DisplayUtils.dipToPx(7.0F);

        // With the new-label layout, the nickname goes to starNameText and title later shows
        // room.label. Otherwise the nickname goes straight into title.
        TextView nickText = room.canShowNewLabelString() ? holder.starNameText : holder.title;
        String nickName = room.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (nickText != null) {
            nickText.setVisibility(View.VISIBLE);

            // A singer badge is drawn only for a non-empty nickname of an official singer.
            if (TextUtils.isEmpty(nickName) || room.isOfficialSinger != 1) {
                nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // -2 marks "no badge". It survives when singerExt is missing or not a singer, so
                // an official singer without singer info shows no icon. A result of -1 from
                // LevelUtil is replaced by the default singer drawable. Any other value is used as
                // the drawable resource.
                int key = -2;
                SingerExtEntity singerInfo = room.singerExt;
                if (singerInfo != null && singerInfo.isSinger()) {
                    key = LevelUtil.getBadgeRes(room.isOfficialSinger == 1, singerInfo.getLevel());
                }
                if (key == -2) {
                    nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    if (key == -1) {
                        key = com.zaltatro.common.R.drawable.fa_pub_list_label_singer_new;
                    }
                    nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0, key, 0);
                    // The padding is in pixels, not dp.
                    nickText.setCompoundDrawablePadding(8);
                }
            }
            nickText.setText(nickName);
        }
        if (room.canShowNewLabelString()) {
            holder.title.setText(room.label);
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.starNameText.setVisibility(View.GONE);
        }

        // The red-packet icon is bound from PK state before the tag binder runs. bindTags
        // therefore gets the last word on both icons.
        PkStateHelper.bindPkState(pkStates.get(room.roomId), holder.redPacketIcon);
        PKStateEntity pkStateEntity = pkStates.get(room.roomId);
        holder.pkIcon.setVisibility((pkStateEntity != null && pkStateEntity.isPK())
                ? View.VISIBLE : View.GONE);

        RoomLabelUtil.bindLabel(room, holder.avatarHolder);
        TagListBinder.bindTags(holder.redPacketIcon, holder.pkIcon, room.tags);

        holder.statusIcon.setVisibility(View.GONE);
        // Status 0 shows the status icon. The elapsed time is computed by scaling lastOnlineTime
        // by 1000 to compare it with currentTimeMillis, so lastOnlineTime is treated as seconds.
        // For example, a value 3600 seconds before now gives 3,600,000 ms to the formatter.
        if (room.getStatus() == 0) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (room.getLastOnlineTime() > 0L) {
                String status = TimeFormatter.format(System.currentTimeMillis() - room.getLastOnlineTime() * 1000L) + "";
                holder.personText.setText(status);
            }
        }
    }

    /**
     * Looks up every child view once per card, so binds only set values. The two Glide targets
     * remember pending tag loads so bindRoom can cancel them when the holder is reused.
     */
    public static class RoomViewHolder extends RecyclerView.ViewHolder {

        private View imageContainer;
        private ImageView image;//封面
        public ImageView redPacketIcon;
        public ImageView pkIcon;
        public TextView title;
        private TextView starNameText;
        private TextView personText;
        private TextView recentDaysText;
        private ImageViewCompat statusIcon;
        private TextView labelNew;
        private TextView labelNewSec;
        private SimpleTarget<GlideDrawable> firstTagTarget;
        private SimpleTarget<GlideDrawable> secondTagTarget;
        public View focusLayout;
        public View tagLayout;
        public View childLayout;
        private TextView focusText;
        private View bottomLayout;
        private ImageView bottomImage;
        private TextView bottomText;
        private TextView recentText;
        private ImageView activityPicView;
        public RoomLabelUtil.LevelBadgeHolder avatarHolder;

        public RoomViewHolder(View itemView) {
            super(itemView);
            imageContainer = itemView.findViewById(com.zaltatro.common.R.id.rl_img);
            image = itemView.findViewById(com.zaltatro.common.R.id.img);
            focusLayout = itemView.findViewById(com.zaltatro.android.child.R.id.ftj);
            childLayout = itemView.findViewById(com.zaltatro.common.R.id.rl_child);
            focusText = itemView.findViewById(com.zaltatro.common.R.id.fx_live_list_item_focus);
            recentText = itemView.findViewById(com.zaltatro.android.child.R.id.ftc);
            activityPicView = itemView.findViewById(com.zaltatro.android.child.R.id.ftg);
            recentDaysText = itemView.findViewById(com.zaltatro.android.child.R.id.ftf);
            bottomLayout = itemView.findViewById(com.zaltatro.android.child.R.id.ftm);
            bottomImage = itemView.findViewById(com.zaltatro.android.child.R.id.ftn);
            bottomText = itemView.findViewById(com.zaltatro.android.child.R.id.fto);

            title = itemView.findViewById(com.zaltatro.uilib.R.id.title);
            personText = itemView.findViewById(com.zaltatro.common.R.id.tv_person);
            statusIcon = itemView.findViewById(com.zaltatro.android.child.R.id.ftk);


            redPacketIcon = itemView.findViewById(com.zaltatro.common.R.id.fx_cmd_red_packet_icon);
            pkIcon = itemView.findViewById(com.zaltatro.android.child.R.id.fth);

            labelNewSec = itemView.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new_sec);
            labelNew = itemView.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new);
            starNameText = itemView.findViewById(com.zaltatro.common.R.id.fx_new_label_star_name);
            tagLayout = itemView.findViewById(com.zaltatro.android.child.R.id.ftb);
            avatarHolder = new RoomLabelUtil.LevelBadgeHolder(itemView);
        }


        /**
         * A showable tag becomes a text pill whose background is tinted by multiplying in the tag
         * colour. Otherwise the tag's image URL is loaded asynchronously and replaces the
         * background. The label is made visible only when that image arrives.
         */
        public void bindFirstTag(FAMusicTagEntity tagEntity) {
            if (tagEntity == null || labelNew == null) return;
            if (tagEntity.canShowTag()) {
                String colorStr = tagEntity.getSafeColor(true);
                labelNew.setBackgroundResource(com.zaltatro.common.R.drawable.fa_pub_list_label_first);
                ViewGroup.LayoutParams layoutParams = labelNew.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                labelNew.getBackground().setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.MULTIPLY);
                labelNew.setText(tagEntity.tagName);
                labelNew.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(tagEntity.tagUrl)) {
                    firstTagTarget = Glide.with(labelNew.getContext())
                            .load(UrlUtil.normalizeUrl(tagEntity.tagUrl))
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                    if (resource != null) {
                                        int width = resource.getIntrinsicWidth();
                                        // The image is sized at a third of its intrinsic pixel
                                        // width, taken as dp, using integer division. For example,
                                        // a 90 px drawable gives 30dp and a 100 px one gives 33dp.
                                        labelNew.getLayoutParams().width = DisplayUtils.dipToPx(KGApplication.getContext(), (float) (width / 3));
                                        labelNew.setBackgroundDrawable(resource);
                                        labelNew.setVisibility(View.VISIBLE);
                                        labelNew.setText("");
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Mirrors bindFirstTag for the second label, with the second-label background and
         * getSafeColor(false). It also reapplies the layout params after resetting the width.
         */
        public void bindSecondTag(FAMusicTagEntity tagEntity) {
            if (tagEntity == null || labelNewSec == null) return;
            if (tagEntity.canShowTag()) {
                String colorStr = tagEntity.getSafeColor(false);
                labelNewSec.setBackgroundResource(com.zaltatro.common.R.drawable.fa_pub_list_label_second);
                ViewGroup.LayoutParams layoutParams = labelNewSec.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                labelNewSec.setLayoutParams(layoutParams);
                labelNewSec.getBackground().setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.MULTIPLY);
                labelNewSec.setText(tagEntity.tagName);
                labelNewSec.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(tagEntity.tagUrl)) {
                    secondTagTarget = Glide.with(labelNewSec.getContext())
                            .load(UrlUtil.normalizeUrl(tagEntity.tagUrl))
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                    if (resource != null) {
                                        int width = resource.getIntrinsicWidth();
                                        labelNewSec.getLayoutParams().width = DisplayUtils.dipToPx(KGApplication.getContext(), (float) (width / 3));
                                        labelNewSec.setBackgroundDrawable(resource);
                                        labelNewSec.setVisibility(View.VISIBLE);
                                        labelNewSec.setText("");
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Returns 0 while the list has not been created.
     */
    @Override
    public int getItemCount() {
        return roomList != null ? roomList.size() : 0;
    }

    /**
     * Alternates 0 and 1 by position. Since one layout serves both, the effect is that
     * RecyclerView keeps two separate recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (roomList == null || roomList.isEmpty()) {
            return super.getItemViewType(position);
        } else {
            return position % 2;
        }
    }

    /**
     * Card width is half of the parent width minus 40dp. For example, a 1080 px parent where 40dp
     * converts to 120 px gives (1080 − 120) / 2 = 480 px on each side of the square.
     */
    private void setSquareSize(View parent, View targetView) {
        int size = (int) ((parent.getWidth() - DisplayUtil.dipToPx(context, 40.0F)) / 2.0f);

        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
    }

    /**
     * Null or empty paths are returned unchanged. Non-empty ones are rewritten through
     * CoverUrlUtil before loading.
     */
    private String formatImagePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("")) {
                path = CoverUrlUtil.replace(path, "");
            } else if (CoverUrlUtil.needsReplace(path)) {
                path = CoverUrlUtil.replaceHost(path, "");
            }
        }
        return path;
    }

    /**
     * Starts with all three views hidden. A negative distance means the room has no location data,
     * so nothing is shown.
     */
    private void bindDistance(View bottomLayout, ImageView bottomImage, TextView bottomText, RoomInfo room) {
        bottomLayout.setVisibility(View.GONE);
        bottomImage.setVisibility(View.GONE);
        bottomText.setVisibility(View.GONE);
        //是否有定位信息
        if (room.distance >= 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.VISIBLE);
            String content;
            // Three ranges: below 1, up to the threshold from FxUtils, and beyond it. Beyond the
            // threshold the city name replaces the number, and the text is empty when the name is
            // blank.
            if (room.distance < 1) {
                content = "";
            } else if (room.distance <= FxUtils.getDistanceThreshold()) {
                String str = String.valueOf(room.distance);
                int index = str.indexOf("");
                if (index > 0) {
                    str = str.replaceAll("", "");
                    str = str.replaceAll("", "");
                }
                content = str + "";
            } else {
                content = (TextUtils.isEmpty(room.getCityName()) || StringUtil.isBlank(room.getCityName())) ? "" : room.getCityName();
            }
            bottomText.setText(content);
        }

    }

    /**
     * The view is hidden for an empty URL. Otherwise a placeholder shows while Glide loads the
     * picture.
     */
    private void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Glide.with(context).load(UrlUtil.normalizeUrl(url))
                    .placeholder(com.zaltatro.android.child.R.drawable.bjo).into(view);
        }
    }

    /**
     * Unlike getRoomIds, out-of-range indices are skipped rather than clamped. For example,
     * startIndex -1 and endIndex 3 with two rooms yield {room0: 0, room1: 1}. Keys are RoomInfo
     * objects, so equal rooms collapse into one entry holding the later index.
     */
    public HashMap<RoomInfo, Integer> getRoomMap(int startIndex, int endIndex) {
        HashMap<RoomInfo, Integer> roomMap = new HashMap<>();
        for (int i = startIndex; i <= endIndex; i++) {
            if (i >= 0 && i < getItemCount()) {
                RoomInfo room = roomList.get(i);
                if (room != null) {
                    roomMap.put(room, i);
                }
            }
        }
        return roomMap;
    }


    /**
     * Stays 0 until set, in which case no row gets the extra top margin.
     */
    private int columnCount;

    public void setColumnCount(int childCount) {
        this.columnCount = childCount;
    }
}
