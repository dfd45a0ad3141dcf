/*
 * Binds a ListView of live-room rows from a RoomListSource, drawing each row as one of four kinds
 * chosen by row.type: a section title, a followed or recommended header, a single tappable banner,
 * or a row of up to two room cards. getView reads the row and dispatches on its type. Each bind
 * method reuses a recycled view only when that view carries a holder of the right class under its
 * own tag key; otherwise it inflates a new one. Room cards read PK and red-packet state from the
 * pkStates map that updatePkStates fills, and size themselves from itemLayoutParams and
 * itemHeight, which initLayoutParams or setCompactLayout set. Card clicks all go through one
 * shared listener, which reads the RoomItem tagged on the card and passes it to the
 * OnRoomClickListener set by the host.
 */
package com.zaltatro.android.app.fanxing.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.fanxing.image.FanxingImageLoader;
import com.zaltatro.android.app.fanxing.live.bean.LiveListRow;
import com.zaltatro.android.app.fanxing.live.bean.RoomExtraInfo;
import com.zaltatro.android.app.fanxing.live.font.TypefaceProvider;
import com.zaltatro.android.app.fanxing.live.model.data.RoomListSource;
import com.zaltatro.android.app.fanxing.live.view.FxItemViewAllImageLayout;
import com.zaltatro.android.app.fanxing.view.FxSubscribeTipsContentView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.core.common.storage.SharedPrefUtil;
import com.zaltatro.fanxing.event.FxChangeTabEvent;
import com.zaltatro.fanxing.livehall.adapter.TagListBinder;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.livehall.logic.datahelper.PkStateHelper;
import com.zaltatro.fanxing.media.wrapper.LiveMediaWrapper;
import com.zaltatro.fanxing.pro.imp.SingerExtEntity;
import com.zaltatro.fanxing.pro.imp.classify.RoomItem;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.util.CoverUrlUtil;
import com.zaltatro.fanxing.util.DialogUtil;
import com.zaltatro.fanxing.util.FxUtils;
import com.zaltatro.fanxing.util.LevelUtil;
import com.zaltatro.fanxing.util.NetworkUtil;
import com.zaltatro.fanxing.util.RoomLabelUtil;
import com.zaltatro.fanxing.util.UrlUtil;
import com.zaltatro.fanxing.util.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomListAdapter extends BaseAdapter {
    /**
     * Only used to choose which analytics event name the banner row reports when clicked.
     */
    private boolean splendid;
    private RoomListSource dataSource;
    private OnRoomClickListener roomClickListener;
    /**
     * Stays 0 until setCompactLayout sets it to 40dp, and is written into every card's bottom
     * layer height on each bind.
     */
    private int itemHeight = 0;
    /**
     * One instance is shared by the image layouts of every card inflated while it is current.
     * Replacing it only affects cards inflated afterwards, because the params are applied at
     * inflation only.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * When true, bindRoomRowView never reuses convertView, so every room row is inflated fresh and
     * picks up the current itemLayoutParams.
     */
    private boolean compactLayout = false;
    /**
     * Keyed by room id. Entries are only ever added or overwritten by updatePkStates, or cleared
     * all at once.
     */
    private final Map<Integer, PKStateEntity> pkStates = new HashMap();

    public RoomListAdapter(RoomListSource source, boolean splendid) {
        this.dataSource = source;
        this.splendid = splendid;
        initLayoutParams();
    }

    public Map<Integer, PKStateEntity> getPkStates() {
        return pkStates;
    }

    /**
     * Returns false when no state has been received for the room.
     */
    public boolean isPkAt(int roomId) {
        PKStateEntity stateEntity = pkStates.get(roomId);
        if (stateEntity != null) {
            return stateEntity.isPK();
        }
        return false;
    }

    /**
     * Returns false when no state has been received for the room, same as isPkAt.
     */
    public boolean isRedAt(int roomId) {
        PKStateEntity stateEntity = pkStates.get(roomId);
        if (stateEntity != null) {
            return stateEntity.isRed();
        }
        return false;
    }

    /**
     * A non-empty list merges by roomId: existing entries are overwritten and rooms missing from
     * the list keep their old state. A null or empty list clears everything. For example, map {7}
     * plus list [9] gives {7, 9}, and list [] then gives {}. Both paths redraw the list.
     */
    public void updatePkStates(List<PKStateEntity> entities) {
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                PKStateEntity entity = entities.get(i);
                pkStates.put(entity.roomId, entity);
            }
            notifyDataSetChanged();
        } else {
            pkStates.clear();
            notifyDataSetChanged();
        }
    }

    public void setRoomClickListener(OnRoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * Counts rows, not rooms; a single room row can carry two rooms.
     */
    @Override
    public int getCount() {
        return dataSource.getRowCount();
    }

    /**
     * No row objects are exposed here; room data reaches click handling through view tags instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns null when the source has no row at this position. For an unknown type it hands back
     * convertView unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveListRow row = dataSource.getRow(position);
        if (row == null) {
            return null;
        }
        View view;
        // Types 1 and 2 share the header layout, and types 4 and 5 share the two-card layout.
        switch (row.type) {
            case 0:
                view = bindTitleView(convertView, parent, row);
                break;
            case 1:
            case 2:
                view = bindFollowView(convertView, parent, row);
                break;
            case 3:
                view = bindFlpgView(convertView, parent, row);
                break;
            case 4:
            case 5:
                view = bindRoomRowView(convertView, parent, row);
                break;
            default:
                view = convertView;
        }
        return view;
    }

    /**
     * Must stay above the largest row.type. ListView requires each view type to lie in [0, count),
     * so types 0 to 5 fit.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * -1 matches AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle the view for a
     * missing row.
     */
    @Override
    public int getItemViewType(int position) {
        LiveListRow row = dataSource.getRow(position);
        if (row == null) {
            return -1;
        }
        return row.type;
    }


    /**
     * The holder is stored under the layout id as tag key, so a recycled view from another layout
     * has no such tag and leads to a fresh inflation. Inflating with a null parent drops the root
     * layout params from the XML.
     */
    private View bindTitleView(View convertView, ViewGroup parent, LiveListRow row) {
        TitleViewHolder holder;
        if (convertView != null &&
                convertView.getTag(R.layout.aef) != null &&
                convertView.getTag(R.layout.aef) instanceof TitleViewHolder) {
            holder = (TitleViewHolder) convertView.getTag(R.layout.aef);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aef, null);
            holder = new TitleViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.h88);
            convertView.setTag(R.layout.aef, holder);
        }
        holder.titleView.setText(row.title);
        return convertView;
    }

    /**
     * Makes the "show" event for the subscribe action fire once per adapter instance, even though
     * this header is rebound on every scroll.
     */
    private boolean subscribeReported = false;

    private View bindFollowView(View convertView, ViewGroup parent, LiveListRow row) {
        HeaderViewHolder holder;
        if (convertView != null &&
                convertView.getTag(R.layout.aeg) != null &&
                convertView.getTag(R.layout.aeg) instanceof HeaderViewHolder) {
            holder = (HeaderViewHolder) convertView.getTag(R.layout.aeg);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aeg, null);
            holder = new HeaderViewHolder();
            holder.headerRoot = convertView.findViewById(R.id.h89);
            holder.headerTitle = (TextView) convertView.findViewById(R.id.h8_);
            holder.headerCount = (TextView) convertView.findViewById(R.id.h8a);
            holder.headerAction = (TextView) convertView.findViewById(R.id.h8b);
            convertView.setTag(R.layout.aeg, holder);
        }

        switch (row.type) {
            // Followed header: the outer root is hidden and the online count shown. The action
            // button appears only when the network is up, the user's dismiss flag is set, and the
            // all-followed flag is not set.
            case 1:
                holder.headerRoot.setVisibility(View.GONE);
                holder.headerCount.setVisibility(View.VISIBLE);

                if (NetworkUtil.isNetworkAvailable()) {
                    // Both preference keys include the current user id, so each account keeps its
                    // own flags. The dismiss key matches the one the subscribe dialog's buttons
                    // write below.
                    boolean isDialogDismiss =
                            SharedPrefUtil.get(parent.getContext(), "sp_key_subscribe_dialog_dismiss_" + GlobalUser.getUserId(), Boolean.FALSE) == Boolean.TRUE;
                    boolean notAllFollowed =
                            SharedPrefUtil.get(parent.getContext(), "sp_key_subscribe_all_follow" + GlobalUser.getUserId(), Boolean.FALSE) == Boolean.FALSE;

                    if (isDialogDismiss && notAllFollowed) {
                        holder.headerAction.setVisibility(View.VISIBLE);
                        if (!subscribeReported) {
                            subscribeReported = true;
                            UmsEvent.onEvent("fx_livenotice_his_star_btn_show");
                        }
                    } else {
                        holder.headerAction.setVisibility(View.GONE);
                    }
                } else {
                    holder.headerAction.setVisibility(View.GONE);
                }

                holder.headerTitle.setText("我关注的");
                // For example, onlineCount 3 renders as "(3个主播在线)".
                holder.headerCount.setText("(" + row.onlineCount + "个主播在线)");
                // The same listener instance is set on every bind, so its clicked guard is shared
                // by all header views.
                holder.headerAction.setOnClickListener(subscribeClickListener);
                break;
            case 2:
                // Recommended header: only the title is shown, and the root's visibility follows
                // row.showRecommendTag.
                if (row.showRecommendTag) {
                    holder.headerRoot.setVisibility(View.VISIBLE);
                } else {
                    holder.headerRoot.setVisibility(View.GONE);
                }
                holder.headerCount.setVisibility(View.GONE);
                holder.headerAction.setVisibility(View.GONE);
                holder.headerTitle.setText("推荐主播");
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * A new anonymous listener is attached on every bind and replaces the previous one. A click
     * posts FxChangeTabEvent(1) on the default EventBus and reports an event whose name depends on
     * splendid.
     */
    private View bindFlpgView(View convertView, ViewGroup parent, final LiveListRow row) {
        SingleViewHolder holder;
        if (convertView != null &&
                convertView.getTag(R.layout.aeh) != null &&
                convertView.getTag(R.layout.aeh) instanceof SingleViewHolder) {
            holder = (SingleViewHolder) convertView.getTag(R.layout.aeh);
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aeh, null);
            holder = new SingleViewHolder();
            holder.container = convertView;
            convertView.setTag(R.layout.aeh, holder);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            public void onSkipClick(View v) {
                EventBus.getDefault().post(new FxChangeTabEvent(1));
                if (splendid) {
                    UmsEvent.reportEvent(v.getContext(), "fx_flpg_skip_button_click_splendid");
                } else {
                    UmsEvent.reportEvent(v.getContext(), "fx_flpg_skip_button_click");
                }
            }

            @Override
            public void onClick(View v) {
                // Tracking failures are swallowed so that analytics cannot block the tab switch.
                try {
                    DataCollector.getInstance().trackView(v);
                } catch (Throwable ex) {
                }
                onSkipClick(v);
            }
        });

        return convertView;
    }

    /**
     * Types 4 and 5 inflate the same two-card layout but cache their holders under different tag
     * keys. At inflation, type 4 hides the recommendation views and type 5 shows them;
     * bindRoomCard later sets them again per room.
     */
    private View bindRoomRowView(View convertView, ViewGroup parent, LiveListRow row) {
        RoomPairHolder holder;
        if (row.type == 4) {
            if (convertView != null &&
                    convertView.getTag(R.id.dsb) != null &&
                    convertView.getTag(R.id.dsb) instanceof RoomPairHolder
                    && !compactLayout) {
                holder = (RoomPairHolder) convertView.getTag(R.id.dsb);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aej, null);
                holder = new RoomPairHolder();
                holder.leftHolder = new ItemViewHolder(convertView.findViewById(R.id.b_3));
                holder.rightHolder = new ItemViewHolder(convertView.findViewById(R.id.b_4));

                // Both cards share the same params object, so they get identical width and height.
                holder.leftHolder.imageLayout.setLayoutParams(itemLayoutParams);
                holder.rightHolder.imageLayout.setLayoutParams(itemLayoutParams);

                holder.leftHolder.recommendView.setVisibility(View.GONE);
                holder.rightHolder.recommendView.setVisibility(View.GONE);

                // A single shared listener is enough because it reads the room from the card's tag
                // at click time, and rebinding only has to update that tag.
                holder.leftHolder.rootView.setOnClickListener(roomItemClickListener);
                holder.rightHolder.rootView.setOnClickListener(roomItemClickListener);

                convertView.setTag(R.id.dsb, holder);
            }
        } else {
            if (convertView != null &&
                    convertView.getTag(R.id.dsc) != null &&
                    convertView.getTag(R.id.dsc) instanceof RoomPairHolder
                    && !compactLayout) {
                holder = (RoomPairHolder) convertView.getTag(R.id.dsc);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aej, null);
                holder = new RoomPairHolder();
                holder.leftHolder = new ItemViewHolder(convertView.findViewById(R.id.b_3));
                holder.rightHolder = new ItemViewHolder(convertView.findViewById(R.id.b_4));

                holder.leftHolder.imageLayout.setLayoutParams(itemLayoutParams);
                holder.rightHolder.imageLayout.setLayoutParams(itemLayoutParams);

                holder.leftHolder.recommendView.setVisibility(View.VISIBLE);
                holder.rightHolder.recommendView.setVisibility(View.VISIBLE);

                holder.leftHolder.rootView.setOnClickListener(roomItemClickListener);
                holder.rightHolder.rootView.setOnClickListener(roomItemClickListener);

                convertView.setTag(R.id.dsc, holder);
            }
        }

        RoomItem[] items = row.rooms;

        // Two slots: both empty hides both cards; one filled puts that room into the left card and
        // hides the right. For example, rooms [null, B] binds B on the left. INVISIBLE keeps the
        // hidden card's space, so the left card keeps its half width.
        if (items.length == 2) {
            RoomItem leftItem = items[0];
            RoomItem rightItem = items[1];
            if (leftItem == null && rightItem == null) {
                holder.rightHolder.rootView.setVisibility(View.INVISIBLE);
                holder.leftHolder.rootView.setVisibility(View.INVISIBLE);
            } else {
                if (leftItem != null && rightItem != null) {
                    holder.rightHolder.rootView.setVisibility(View.VISIBLE);
                    holder.leftHolder.rootView.setVisibility(View.VISIBLE);

                    // Exposure is reported on every bind of the row, including rebinds while
                    // scrolling.
                    dataSource.getExposureTracker().trackShow(leftItem, rightItem);

                    // Each card receives the other room as brotherItem.
                    bindRoomCard(holder.leftHolder, leftItem, rightItem);
                    bindRoomCard(holder.rightHolder, rightItem, leftItem);

                    // The row view keeps the id of its leftmost shown room under this key.
                    convertView.setTag(1879048191, Integer.valueOf(leftItem.roomId));
                } else {
                    RoomItem singleItem = leftItem != null ? leftItem : rightItem;
                    dataSource.getExposureTracker().trackShowList(new RoomItem[]{singleItem});
                    bindRoomCard(holder.leftHolder, singleItem, null);
                    holder.rightHolder.rootView.setVisibility(View.INVISIBLE);
                    holder.leftHolder.rootView.setVisibility(View.VISIBLE);

                    convertView.setTag(1879048191, Integer.valueOf(singleItem.roomId));
                }
            }
        } else if (items.length == 1) {
            // A one-slot row behaves like a two-slot row with one room: left card shown, right
            // card hidden.
            RoomItem singleItem = items[0];
            if (singleItem == null) {
                holder.rightHolder.rootView.setVisibility(View.INVISIBLE);
                holder.leftHolder.rootView.setVisibility(View.INVISIBLE);
            } else {
                dataSource.getExposureTracker().trackShowList(new RoomItem[]{singleItem});
                bindRoomCard(holder.leftHolder, singleItem, null);
                holder.rightHolder.rootView.setVisibility(View.INVISIBLE);
                holder.leftHolder.rootView.setVisibility(View.VISIBLE);

                convertView.setTag(1879048191, Integer.valueOf(singleItem.roomId));
            }
        } else if (items.length == 0) {
            holder.rightHolder.rootView.setVisibility(View.INVISIBLE);
            holder.leftHolder.rootView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Each call first resets every optional decoration to GONE, so a recycled card does not keep
     * the previous room's state, then calls bindRoomInfo. The recommendation, PK and tag icons are
     * set last. Callers in this class always pass a non-null item.
     */
    private void bindRoomCard(ItemViewHolder holder, RoomItem item, RoomItem brotherItem) {
        holder.rootView.setTag(item);

        if (item != null) {
            LiveMediaWrapper.getInstance().preload(item.roomId);
        }

        // Debug builds show the raw room id on the card.
        if (KGLog.isDebugMode()) {
            holder.roomIdView.setVisibility(View.VISIBLE);
            holder.roomIdView.setText("" + item.roomId);
        } else {
            holder.roomIdView.setVisibility(View.GONE);
        }


        // Recommended rooms get source type 17 and others 16. onItemClick reads the object back
        // under the same key and passes it to the host.
        RoomExtraInfo extra = new RoomExtraInfo("", "");
        extra.setSourceType(item.isRecommendData ? 17 : 16);
        holder.rootView.setTag(2130706432, extra);

        holder.offlineMask.setVisibility(View.GONE);
        holder.guardLabel.setVisibility(View.GONE);

        holder.liveIcon.setVisibility(View.GONE);
        holder.tagLabel.setVisibility(View.GONE);
        holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        holder.nameView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        holder.nameView.setTextSize(13);
        holder.rankLayer.setVisibility(View.GONE);
        holder.firstCollection.setVisibility(View.GONE);
        //在以下情况隐藏
        holder.nameView.setVisibility(View.GONE);
        holder.levelBadge.setVisibility(View.GONE);
        holder.guardIcon.setVisibility(View.GONE);
        holder.levelIcon.setVisibility(View.GONE);
        holder.vipIcon.setVisibility(View.GONE);
        holder.activityIcon.setVisibility(View.GONE);

        // Before setCompactLayout runs, itemHeight is 0, so this writes a height of 0. Compact
        // mode writes 40dp instead.
        holder.bottomLayer.getLayoutParams().height = itemHeight;
        bindRoomInfo(holder, item, brotherItem);

        // 推荐理由
        if (item.canShowNewLabelString() || !item.isRecommendData) {
            holder.recommendView.setVisibility(View.GONE);
        } else if (item.displayReason != 0
                && !TextUtils.isEmpty(item.recommendReason)) {
            holder.recommendView.setText(item.recommendReason);
            holder.recommendView.setVisibility(View.VISIBLE);
        } else {
            holder.recommendView.setVisibility(View.GONE);
        }


        // A room with no entry passes null to the red-packet binder and gets no PK icon.
        PKStateEntity stateEntity = pkStates.get(item.roomId);
        PkStateHelper.bindRedPacket(stateEntity, holder.redPacketIcon);
        stateEntity = pkStates.get(item.roomId);
        holder.pkIcon.setVisibility(stateEntity != null && stateEntity.isPK() ?
                View.VISIBLE : View.GONE);

        // Runs after the PK-state binding, so the item's tags get the final say over both icons.
        TagListBinder.bindTagIcons(holder.redPacketIcon, holder.pkIcon, item.tags);
    }

    /**
     * 展示直播信息
     */
    private void bindRoomInfo(ItemViewHolder holder, RoomItem item, RoomItem brotherItem) {
        // Both Glide targets are cleared here, so a load still pending for the previous room
        // cannot draw into this recycled card's tag labels.
        holder.offlineMask.setVisibility(View.GONE);
        holder.guardLabel.setVisibility(View.GONE);

        holder.liveIcon.setVisibility(View.GONE);
        holder.tagLabel.setVisibility(View.GONE);
        holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));

        holder.rankLayer.setVisibility(View.GONE);
        holder.firstTagLabel.setVisibility(View.GONE);
        if (holder.firstTagTarget != null) {
            Glide.clear(holder.firstTagTarget);
            holder.firstTagTarget = null;
        }
        holder.secondTagLabel.setVisibility(View.GONE);
        if (holder.secondTagTarget != null) {
            Glide.clear(holder.secondTagTarget);
            holder.secondTagTarget = null;
        }
        holder.activityIcon.setVisibility(View.GONE);

        holder.subtitleView.setText(null);
        String coverUrl;

        // When the provider returns no typeface, nameView keeps whatever typeface it had before.
        Typeface typeface = TypefaceProvider.getInstance(holder.rootView.getContext()).getTypeface();
        if (typeface != null) {
            holder.nameView.setTypeface(typeface);
        }

        holder.rootView.setTag(item);
        coverUrl = getCoverUrl(item);
        FanxingImageLoader.loadImage(holder.rootView.getContext(), 6, coverUrl, holder.coverView);

        String title;
        // Hour-rank rooms and rooms without a title show the nickname. For example, title "" and
        // nickname "A" gives "A"; a null nickname ends up as "".
        if (item.isHourRank() || TextUtils.isEmpty(item.getTitle())) {
            title = item.nickName;
        } else {
            title = item.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        TextView lable = null;
        // 优先显示标题，整点榜房间或没有标题时显示昵称
        if (item.canShowNewLabelString()) {
            lable = holder.starNameLabel;
        } else {
            lable = holder.titleView;
        }

        title = TextUtils.isEmpty(title) ? "" : title;
        if (lable != null) {
            lable.setVisibility(View.VISIBLE);
            //认证图标
            if (!TextUtils.isEmpty(title) && item.isOfficialSinger == 1) {
                SingerExtEntity singerExt = item.singerExt;
                int levelIcon;
                if (singerExt != null && singerExt.isSinger()) {
                    levelIcon = LevelUtil.getSingerLevelIcon(item.isOfficialSinger == 1, singerExt.getLevel());
                } else {
                    levelIcon = -2;
                }
                if (levelIcon == -2) {
                    lable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    lable.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            levelIcon == -1 ? com.zaltatro.common.R.drawable.fa_pub_list_label_singer_new : levelIcon, 0);
                    lable.setCompoundDrawablePadding(8);
                }
            } else {
                lable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            SkinColorType color = item.canShowNewLabelString() ? SkinColorType.SECONDARY_TEXT : SkinColorType.PRIMARY_TEXT;
            lable.setTextColor(SkinManager2.getInstance().getColor(color));
            // For a newly live room the title gets the 5-character prefix "[新开播]". The span colors
            // characters 0 to 5 with #FF6666, and the rest keeps the label color.
            String newText = "[新开播]";
            if (NewLiveHelper.isNewLive(item.kugouId)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newText + title);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6666")), 0, newText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lable.setText(spannableStringBuilder);
            } else {
                lable.setText(title);
            }
        }

        if (item.canShowNewLabelString()) {
            holder.titleView.setText(item.getLabel());
            holder.titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.starNameLabel.setVisibility(View.GONE);
        }

        // Offline rooms that are not on the hour rank get the dimming mask and no level badge.
        if (item.isOffLine() && !item.isHourRank()) { //下播状态
            holder.offlineMask.setVisibility(View.VISIBLE);
            holder.levelBadge.setVisibility(View.GONE);
        } else {
            RoomLabelUtil.bindLevel(item, holder.levelBadge);
        }

        // With the new label, the first tag is always bound, and the second only when the list
        // holds more than one tag.
        if (item.canShowNewLabel()) {

            List<FAMusicTagEntity> musicTagEntities = item.tags;

            FAMusicTagEntity firstEntity = musicTagEntities.get(0);
            holder.bindFirstTag(firstEntity);

            // 第二标签
            if (musicTagEntities.size() > 1) {
                FAMusicTagEntity secondEntity = musicTagEntities.get(1);
                holder.bindSecondTag(secondEntity);
            }
        } else {
            // A path without "http" anywhere in it gets the fixed image host prefix, the same rule
            // getCoverUrl uses.
            String actUrl = item.activityPic;
            if (!TextUtils.isEmpty(actUrl)) {
                holder.activityIcon.setVisibility(View.VISIBLE);
                if (!actUrl.contains("http")) {
                    actUrl = "http://p3.fx.kgimg.com" + actUrl;
                }
                Glide.with(holder.rootView.getContext()).load(actUrl).into(holder.activityIcon);
            } else {
                holder.activityIcon.setVisibility(View.GONE);

                // Only the first matching case shows, in this order: guard label, following
                // (logged-in users only), recently watched (source 1 with the feature on),
                // hour-rank live icon, then the grouped tag label.
                if (ViewUtil.bindGuardLabel(item.guard, item.littleGuard, holder.guardLabel, 0)) {
                    holder.guardLabel.setVisibility(View.VISIBLE);
                } else if (item.isFollow() && GlobalUser.getUserId() > 0) {
                    ViewUtil.setLabelColor(holder.guardLabel, Color.WHITE);
                    holder.guardLabel.setVisibility(View.VISIBLE);
                    holder.guardLabel.setText("关注中");
                    holder.guardLabel.setBackgroundResource(R.drawable.su);
                } else if (item.source == 1 && FxUtils.isRecentlyWatchedEnabled()) {
                    ViewUtil.setLabelColor(holder.guardLabel, Color.WHITE);
                    holder.guardLabel.setBackgroundResource(R.drawable.su);
                    holder.guardLabel.setVisibility(View.VISIBLE);
                    holder.guardLabel.setText("最近看过");
                } else if (item.isHourRank()) {
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    holder.liveIcon.setImageResource(R.drawable.d9e);
                } else if (!TextUtils.isEmpty(item.tagsName)) {
                    String tagName = item.tagsName;
                    holder.tagLabel.setVisibility(View.VISIBLE);
                    holder.tagLabel.setText(tagName);
                    holder.tagLabel.setTextColor(0xffffffff);
                    // tagsGroup values 0 to 3 pick a background. Any other value leaves the
                    // background the recycled label already had.
                    switch (item.tagsGroup) {
                        case 0:
                            holder.tagLabel.setBackgroundResource(R.drawable.bl3);
                            break;
                        case 1:
                            holder.tagLabel.setBackgroundResource(R.drawable.bky);
                            break;
                        case 2:
                            holder.tagLabel.setBackgroundResource(R.drawable.bl2);
                            break;
                        case 3:
                            holder.tagLabel.setBackgroundResource(R.drawable.bl1);
                            break;
                    }
                }
            }
        }
        // This runs before bindRoomCard decides recommendation visibility, so it sees the state
        // left from inflation or the card's previous bind. bindRoomCard then sets the text and
        // visibility again.
        if (holder.recommendView.getVisibility() == View.VISIBLE) {
            holder.recommendView.setText(item.recommendReason);
        }
    }

    /**
     * A followed room starts from its user logo, and a non-empty image path always overrides it.
     * The result is made absolute and then resized. For example, a followed room with an image
     * path under /v2/fxroomcover/ gets the prefixed image path at 320x320.
     */
    private String getCoverUrl(RoomItem item) {
        String url = "";
        if (item.isFollow() && !TextUtils.isEmpty(item.userLogo)) {
            url = item.userLogo;
        }
        if (!TextUtils.isEmpty(item.getImgPath())) {
            url = item.getImgPath();
        }

        if (!url.contains("http")) {
            url = "http://p3.fx.kgimg.com" + url;
        }
        return toCoverSizedUrl(url);
    }

    /**
     * The first matching pattern wins: room covers become 320x320, square covers 640x640, mobile
     * covers 600x320. Any other URL is returned unchanged.
     */
    private String toCoverSizedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/v2/fxroomcover/")) {
                url = CoverUrlUtil.resizeRoomCover(url, "320x320");
            } else if (CoverUrlUtil.isSquareCoverUrl(url)) {
                url = CoverUrlUtil.resizeSquareCover(url, "640x640");
            } else if (url.contains("/v2/fxmobilecover/")) {
                url = CoverUrlUtil.resizeMobileCover(url, "600x320");
            }
        }
        return url;
    }

    /**
     * Only the first call computes the params; later calls keep what is set. Cards are square,
     * each (screen width - 39dp) / 2. For example, 1080px at density 3 gives (1080 - 117) / 2 =
     * 481, so 481x481.
     */
    public void initLayoutParams() {
        if (itemLayoutParams == null) {
            DisplayUtil.dip2px(KGApplication.getContext(), 1.0F);
            int width = DisplayUtils.getScreenSize(KGApplication.getContext())[0];
            width = (width - DisplayUtil.dip2px(KGApplication.getContext(), 39)) / 2;
            itemLayoutParams = new LinearLayout.LayoutParams(width, width);
        }
    }

    /**
     * Always recomputes, whatever the flag value, and does not redraw by itself. Height is 8/9 of
     * width using integer division: 481 * 8 / 9 = 427. itemHeight becomes 40dp, which is 120px at
     * density 3.
     */
    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
        DisplayUtil.dip2px(KGApplication.getContext(), 1.0F);
        int width = DisplayUtils.getScreenSize(KGApplication.getContext())[0];
        width = (width - DisplayUtil.dip2px(KGApplication.getContext(), 39)) / 2;
        int height = width * 8 / 9;
        itemHeight = DisplayUtil.dip2px(KGApplication.getContext(), 40);
        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Both bounds are inclusive. Indices outside the row count and non-room rows are skipped. Each
     * room in the range maps to its index from dataSource.getRoomIndex. For example, range 2..3
     * where row 2 holds two rooms and row 3 is a title gives two entries.
     */
    public HashMap<RoomItem, Integer> getRoomsInRange(int minIndex, int maxIndex) {
        HashMap<RoomItem, Integer> rooms = new HashMap<RoomItem, Integer>();
        for (int i = minIndex; i <= maxIndex; i++) {
            LiveListRow row = dataSource.getRow(i);
            if (i < 0 || i >= dataSource.getRowCount()) {
                continue;
            }
            if (!(row.type == 4 || row.type == 5)) {
                continue;
            }
            if (row.rooms != null && row.rooms.length >= 1 && row.rooms[0] != null) {
                rooms.put(row.rooms[0], dataSource.getRoomIndex(row.rooms[0].roomId));
            }
            if (row.rooms != null && row.rooms.length >= 2 && row.rooms[1] != null) {
                rooms.put(row.rooms[1], dataSource.getRoomIndex(row.rooms[1].roomId));
            }
        }
        return rooms;
    }

    /**
     * One instance serves every card, so it must not keep per-card state.
     */
    private RoomClickListener roomItemClickListener = new RoomClickListener();

    private class RoomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackView(view);
            } catch (Throwable ex) {
            }
            onItemClick(view);
        }

        /**
         * Does nothing when no host listener is set or the card has no RoomItem tag; bindRoomCard
         * sets that tag. The extra info is null if the tag is missing, and the position passed is
         * always 0.
         */
        public void onItemClick(View view) {
            if (roomClickListener == null) {
                return;
            }
            if (view.getTag() == null) {
                return;
            }
            if (!(view.getTag() instanceof RoomItem)) {
                return;
            }
            RoomExtraInfo extra = view.getTag(2130706432) instanceof RoomExtraInfo ? (RoomExtraInfo) view.getTag(2130706432) : null;
            roomClickListener.onRoomClick((RoomItem) view.getTag(), extra, 0);
        }
    }

    /**
     * The clicked flag stops a second dialog from opening while one is showing, and is reset when
     * the dialog is dismissed.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        private boolean clicked = false;

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackView(v);
            } catch (Throwable ex) {
            }
            showSubscribeTips(v);
        }

        public void showSubscribeTips(View view) {
            if (clicked) {
                return;
            }
            clicked = true;
            UmsEvent.onEvent("fx_livenotice_his_star_btn_click");

            final Context context = view.getContext();
            FxSubscribeTipsContentView content = new FxSubscribeTipsContentView(context);
            DialogUtil.showDialog(view.getContext(), content, R.id.fxo, R.id.fxl, new DialogUtil.ClickListener() {
                @Override
                public void onPositiveClick(View view) {
                    // Either button stores the per-user dismiss flag that bindFollowView checks
                    // before showing the action.
                    SharedPrefUtil.put(context, "sp_key_subscribe_dialog_dismiss_" + GlobalUser.getUserId(), Boolean.TRUE);
                }

                @Override
                public void onNegativeClick(View view) {
                    SharedPrefUtil.put(context, "sp_key_subscribe_dialog_dismiss_" + GlobalUser.getUserId(), Boolean.TRUE);
                }

            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clicked = false;
                }
            });

            // Reported after showDialog returns, once per opened dialog.
            UmsEvent.onEvent("fx_livenotice_his_star_dialog_show");
        }
    };

    /**
     * Looks up every sub-view of one card once, when the card is inflated. The two Glide targets
     * are kept so that bindRoomInfo can cancel a pending tag image before the card is reused.
     */
    public class ItemViewHolder {
        public View rootView;
        public FxItemViewAllImageLayout imageLayout;
        public TextView titleView;
        public TextView nameView;
        public ImageView coverView;
        public ImageView liveIcon;
        public TextView guardLabel;

        public TextView tagLabel;
        public ImageView activityIcon;
        public View rankLayer;
        public View offlineMask;
        public TextView subtitleView;
        public TextView extraTextView;
        public LinearLayout childContainer;
        public View firstCollection; // 第一次去收藏
        public ImageView followIcon;
        public ImageView guardIcon;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public TextView countView;
        public View bottomLayer;
        public ImageView redPacketIcon;
        public ImageView pkIcon;

        public TextView recommendView;
        public TextView roomIdView;
        //显示直播间红人 等级
        public RoomLabelUtil.LevelBadgeHolder levelBadge;
        private TextView starNameLabel;

        private TextView secondTagLabel;
        private TextView firstTagLabel;
        private SimpleTarget<GlideDrawable> firstTagTarget;
        private SimpleTarget<GlideDrawable> secondTagTarget;

        public ItemViewHolder(View view) {
            rootView = view;
            imageLayout = (FxItemViewAllImageLayout) view.findViewById(com.zaltatro.common.R.id.rl_img);
            titleView = (TextView) view.findViewById(com.zaltatro.uilib.R.id.title);
            nameView = (TextView) view.findViewById(com.zaltatro.common.R.id.tv_person);
            coverView = (ImageView) view.findViewById(com.zaltatro.common.R.id.img);
            liveIcon = (ImageView) view.findViewById(R.id.ds2);
            guardLabel = (TextView) view.findViewById(R.id.h7q);
            tagLabel = (TextView) view.findViewById(R.id.h7r);
            activityIcon = (ImageView) view.findViewById(com.zaltatro.common.R.id.fx_act);
            rankLayer = view.findViewById(R.id.am_);
            offlineMask = view.findViewById(R.id.am9);
            subtitleView = (TextView) view.findViewById(R.id.h7y);
            extraTextView = (TextView) view.findViewById(R.id.h7z);
            childContainer = (LinearLayout) view.findViewById(com.zaltatro.common.R.id.rl_child);
            firstCollection = view.findViewById(com.zaltatro.common.R.id.fx_first_collection);
            followIcon = (ImageView) view.findViewById(R.id.h7t);
            guardIcon = (ImageView) view.findViewById(R.id.h7v);
            levelIcon = (ImageView) view.findViewById(R.id.h7w);
            vipIcon = (ImageView) view.findViewById(R.id.h7x);
            countView = (TextView) view.findViewById(R.id.h7u);
            bottomLayer = view.findViewById(R.id.ftj);
            redPacketIcon = (ImageView) view.findViewById(com.zaltatro.common.R.id.fx_cmd_red_packet_icon);
            pkIcon = (ImageView) view.findViewById(R.id.fth);
            recommendView = (TextView) view.findViewById(R.id.h81);
            // Recommendation text is capped at two lines.
            recommendView.setMaxLines(2);
            roomIdView = (TextView) view.findViewById(R.id.h7s);
            levelBadge = new RoomLabelUtil.LevelBadgeHolder(view);
            secondTagLabel = (TextView) view.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new_sec);
            firstTagLabel = (TextView) view.findViewById(com.zaltatro.common.R.id.fx_live_list_item_label_new);

            starNameLabel = (TextView) view.findViewById(com.zaltatro.common.R.id.fx_new_label_star_name);

        }

        // 第一标签
        public void bindFirstTag(FAMusicTagEntity entity) {
            if (entity == null || firstTagLabel == null) {
                return;
            }

            if (entity.canShowTag()) {
                String bgColor = entity.getSafeColor(true);
                firstTagLabel.setBackgroundResource(com.zaltatro.common.R.drawable.fa_pub_list_label_first);
                // Resets the width in case an earlier image tag fixed it.
                firstTagLabel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

                firstTagLabel.getBackground().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.MULTIPLY);
                firstTagLabel.setText(entity.tagName);
                firstTagLabel.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entity.tagUrl)) {
                // Keeping the target lets bindRoomInfo clear it when the card is rebound.
                firstTagTarget = Glide.with(firstTagLabel.getContext()).load(UrlUtil.getFullUrl(entity.tagUrl))
                        .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(final GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> animation) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            firstTagLabel.getLayoutParams().width = DisplayUtils.dp2px(KGApplication.getContext(), width / 3);

                            firstTagLabel.setBackgroundDrawable(resource);
                            firstTagLabel.setVisibility(View.VISIBLE);

                            // Text is cleared so only the image drawable shows.
                            firstTagLabel.setText("");
                        }
                    }
                });
            }
        }

        // 第二标签
        public void bindSecondTag(FAMusicTagEntity entity) {
            if (entity == null || secondTagLabel == null) {
                return;
            }

            if (entity.canShowTag()) {
                String bgColor = entity.getSafeColor(false);
                secondTagLabel.setBackgroundResource(com.zaltatro.common.R.drawable.fa_pub_list_label_second);
                ViewGroup.LayoutParams lp = secondTagLabel.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                secondTagLabel.setLayoutParams(lp);
                secondTagLabel.getBackground().setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.MULTIPLY);
                secondTagLabel.setText(entity.tagName);
                secondTagLabel.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(entity.tagUrl)) {
                secondTagTarget = Glide.with(secondTagLabel.getContext()).load(UrlUtil.getFullUrl(entity.tagUrl))
                        .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(final GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> animation) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            secondTagLabel.getLayoutParams().width = DisplayUtils.dp2px(KGApplication.getContext(), width / 3);

                            secondTagLabel.setBackgroundDrawable(resource);
                            secondTagLabel.setVisibility(View.VISIBLE);

                            secondTagLabel.setText("");
                        }
                    }
                });
            }
        }
    }

    class TitleViewHolder {
        TextView titleView;
    }

    class HeaderViewHolder {
        View headerRoot;
        TextView headerTitle;
        TextView headerCount;
        TextView headerAction;
    }

    class SingleViewHolder {
        View container;
    }

    /**
     * Left and right cards of one two-card row; a single room always goes to the left.
     */
    class RoomPairHolder {
        ItemViewHolder leftHolder;
        ItemViewHolder rightHolder;
    }

    /**
     * This adapter always passes 0 as position, so hosts must identify the room from the item.
     */
    public interface OnRoomClickListener {
        void onRoomClick(RoomItem item, RoomExtraInfo extra, int position);
    }
}
