/*
 * Provides a RecyclerView adapter that renders a row of home entrance items and turns taps on them
 * into statistics events and navigation. The constructor first computes pixel sizes from the
 * screen width in computeLayout, then registers a single delegate that binds every item. Binding
 * sizes the views according to layoutMode, picks the icon by entrance id and stores the adapter
 * position in view tags. The adapter itself is the click listener, so every tap goes through
 * onClick to onEntranceClicked, which reads that tag back, notifies the optional listener, and
 * then logs and navigates by entrance id.
 */
package com.zaltatro.ktv.android.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ParseUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.dto.sing.main.HomeFunEntrance;
import com.zaltatro.ktv.android.common.adapter.recycler.BaseRecyclerAdapter;
import com.zaltatro.ktv.android.common.adapter.recycler.base.ItemTypeDelegate;
import com.zaltatro.ktv.android.common.adapter.recycler.base.RecyclerHolder;
import com.zaltatro.ktv.android.common.icon.widget.RoundTextView;
import com.zaltatro.ktv.android.common.jump.KtvJumpUtil;
import com.zaltatro.ktv.android.common.user.KtvUserSession;
import com.zaltatro.ktv.android.common.widget.GradualIconView;
import com.zaltatro.ktv.android.event.H5UrlEvent;
import com.zaltatro.ktv.framework.common.callback.CommentController;
import com.zaltatro.ktv.framework.common.callback.KtvCallback;
import com.zaltatro.ktv.statistics.KtvStatistics;
import com.zaltatro.ktv.statistics.click.FastClickUtil;

import de.greenrobot.event.EventBus;

/**
 * Items are HomeFunEntrance objects. The adapter doubles as the OnClickListener for the item and
 * icon views it binds, so click handling is shared across all rows.
 */
public class FunEntranceAdapter extends BaseRecyclerAdapter<HomeFunEntrance> implements View.OnClickListener {

    /**
     * Optional hook that is called before the adapter's own statistics and navigation. It receives
     * the layoutMode so the caller can tell which layout produced the tap.
     */
    public static interface OnEntranceClickListener {
        void onEntranceClick(int position, HomeFunEntrance entrance, int layoutMode);
    }

    /**
     * Column count used in the gap formula of computeLayout; itemWidth divides by a literal 5, not
     * by this field.
     */
    public int columnCount = 5;
    /**
     * Pixel margins written by computeLayout; in mode 1, bindItem uses firstMargin for position 0
     * and gapMargin for every other position as the item's left margin.
     */
    private int firstMargin;
    private int lastMargin;
    private int gapMargin;
    /**
     * Icon width and height in pixels, 40dp converted with DisplayUtil, applied to the icon on
     * every bind.
     */
    private int iconSize;
    /**
     * One fifth of the screen width in pixels, e.g. 1080 / 5 = 216; it stays 0 when the width or
     * context is unavailable, and then bindItem leaves the item width and margins untouched.
     */
    private int itemWidth;
    private int layoutMode;

    /**
     * Views of the item whose entrance id is 10002, captured during binding and exposed by the
     * getters; they stay null until such an item has been bound.
     */
    private View myInfoIcon;
    private TextView myInfoText;

    private OnEntranceClickListener clickListener;

    /**
     * layoutMode must be set before computeLayout runs because the sizing branch depends on it.
     */
    public FunEntranceAdapter(Context context, int layoutMode) {
        super(context);
        this.layoutMode = layoutMode;
        computeLayout();
        // The single delegate accepts every item (isForViewType returns true), so all entrances
        // share one layout.
        addItemTypeDelegate(new ItemTypeDelegate<HomeFunEntrance>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.ktv_main_fun_entrance_item;
            }

            // Binds one entrance by sizing the icon, applying the per-mode item layout, setting
            // the title and click listeners, then choosing the icon and badges from the entrance
            // id.
            @Override
            public void bindItem(RecyclerHolder holder, HomeFunEntrance k, int position) {
                // A null item leaves the holder as it was last bound.
                if (k == null) {
                    return;
                }

                RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.ktv_main_fun_entrance_item);
                GradualIconView iconIv = (GradualIconView) holder.getView(R.id.ktv_home_entrance_icon);
                // The adapter position is stored on both the icon and the item layout;
                // onEntranceClicked parses it back from whichever view was tapped.
                iconIv.setTag(position);

                KGTransTextView entranceTv = (KGTransTextView) holder.getView(R.id.ktv_main_fun_entrance_word);
                entranceTv.setPressedAlpha(0.3f);
                View entranceVertical = holder.getView(R.id.ktv_main_fun_entrance_item_layout);

                RoundTextView corner = (RoundTextView) holder.getView(R.id.ktv_tag_icon);
                View redPoint = holder.getView(R.id.kg_reddot_i);
                // The red dot and the corner tag are hidden on every bind so a recycled holder
                // does not keep badges from its previous item; only cases 10001 and 10000 turn
                // them back on.
                redPoint.setVisibility(View.GONE);

                RelativeLayout.LayoutParams iconLayoutParams = null;

                itemLayout.setTag(position);

                // The icon size is only applied when the parent is a RelativeLayout.
                // iconLayoutParams stays null otherwise, and the later margin step is skipped.
                if (iconIv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    iconLayoutParams = ((RelativeLayout.LayoutParams) iconIv.getLayoutParams());
                    iconLayoutParams.width = iconSize;
                    iconLayoutParams.height = iconSize;
                }

                int entranceId = k.getEntrance();

                // When several items have id 10002, the last one bound wins.
                if (entranceId == 10002) {
                    myInfoIcon = iconIv;
                    myInfoText = entranceTv;
                }


                // Width and mode layout apply only after computeLayout produced a positive width.
                if (itemWidth > 0 && itemLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams entranceLayoutParams = (RelativeLayout.LayoutParams) itemLayout.getLayoutParams();
                    entranceLayoutParams.width = itemWidth;
                    // In any mode other than 1, the item is centered, its inner layout is
                    // stretched to the parent width, and fixed dp margins are placed above the
                    // icon and around the title.
                    if (layoutMode != 1) {
                        if (entranceVertical.getLayoutParams() != null) {
                            entranceVertical.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        }

                        entranceLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        if (iconLayoutParams != null) {
                            iconLayoutParams.setMargins(0, DisplayUtil.dip2px(mContext, 10), 0, 0);
                            iconIv.setLayoutParams(iconLayoutParams);
                        }
                        if (entranceTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams entranceTvParams = (RelativeLayout.LayoutParams) entranceTv.getLayoutParams();
                            entranceTvParams.setMargins(0, DisplayUtil.dip2px(mContext, 1), 0, DisplayUtil.dip2px(mContext, 25));
                            entranceTv.setLayoutParams(entranceTvParams);
                        }
                    } else {
                        // In mode 1, only the left margin distinguishes the first item from the
                        // others.
                        if (position == 0) {
                            entranceLayoutParams.leftMargin = firstMargin;
                        } else {
                            entranceLayoutParams.leftMargin = gapMargin;
                        }
                    }
                }

                entranceTv.setText(k.getTitle());
                // Both the whole item and the icon forward clicks, and both carry the position
                // tag.
                itemLayout.setOnClickListener(FunEntranceAdapter.this);
                iconIv.setOnClickListener(FunEntranceAdapter.this);

                corner.setVisibility(View.GONE);
                // The icon is fetched for every id, but only the listed cases set it; ids that
                // fall to default keep whatever icon the recycled view showed before.
                Bitmap icon = EntranceIconLoader.getInstance().getIcon(mContext, entranceId);
                switch (entranceId) {
                    case 13:
                    case 1:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        entranceTv.setCompoundDrawables(null, null, null, null);
                        iconIv.setIconRest(icon);
                        break;
                    case 10000:
                        corner.setVisibility(View.VISIBLE);
                        corner.setText("点歌");
                        entranceTv.setCompoundDrawables(null, null, null,
                                null);
                        iconIv.setIconRest(icon);
                        break;
                    case 11:
                        entranceTv.setCompoundDrawables(null, null, null,
                                null);
                        iconIv.setIconRest(icon);
                        break;
                    case 14:
                        entranceTv.setCompoundDrawables(null, null, null,
                                null);
                        iconIv.setIconRest(icon);
                        break;
                    case 10002:
                        iconIv.setIconRest(icon);
                        entranceTv.setCompoundDrawables(null, null, null,
                                null);
                        break;
                    case 10001:
                        // The red dot needs both mode 1 and the stored flag to be true; the flag
                        // defaults to false when it is absent.
                        if (isCompactMode() && KtvCallback.getBoolean("keyKroomSaveLocalOpus", false)){
                            redPoint.setVisibility(View.VISIBLE);
                        }
                        entranceTv.setCompoundDrawables(null, null, null,
                                null);
                        iconIv.setIconRest(icon);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean isForViewType(HomeFunEntrance k, int position) {
                return true;
            }
        });
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Derives the item width, icon size and margins from the current display. Nothing happens
     * without a context or with a zero width, so bindItem then skips sizing.
     */
    public void computeLayout() {
        if (mContext == null) {
            return;
        }

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        if (displayMetrics.widthPixels > 0) {
            itemWidth = displayMetrics.widthPixels / 5;
            // Both modes use the same 40dp icon and 17dp edge margin and differ only in which
            // width enters the gap formula; a negative gap is clamped to 0.
            if (layoutMode == 1) {
                iconSize = DisplayUtil.dip2px(mContext, 40);
                firstMargin = DisplayUtil.dip2px(mContext, 17);
                lastMargin = firstMargin;
                gapMargin = (displayMetrics.widthPixels - iconSize * columnCount - firstMargin - lastMargin) / (columnCount - 1);
                if (gapMargin < 0) {
                    gapMargin = 0;
                }

                lastMargin = firstMargin = gapMargin = 0;

            } else {
                iconSize = DisplayUtil.dip2px(mContext, 40);
                firstMargin = DisplayUtil.dip2px(mContext, 17);
                lastMargin = firstMargin;
                gapMargin = (displayMetrics.widthPixels - itemWidth * columnCount - firstMargin - lastMargin) / (columnCount - 1);
                if (gapMargin < 0) {
                    gapMargin = 0;
                }

                gapMargin = 0;
            }
        }
    }

    /**
     * Passing null removes the listener; clicks still navigate without it.
     */
    public void setOnEntranceClickListener(OnEntranceClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Any Throwable from click tracking is swallowed, so a tracking failure cannot stop the
     * navigation that follows.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {

        }

        onEntranceClicked(view);
    }

    /**
     * Handles taps on the two tagged view ids only; other views are ignored.
     */
    public void onEntranceClicked(View view) {
        int id = view.getId();
        if (id == R.id.ktv_main_fun_entrance_item || id == R.id.ktv_home_entrance_icon) {

            // A second tap within 500 ms of the previous one is dropped, which avoids opening a
            // screen twice.
            if (FastClickUtil.isFastClick(500)) {
                return;
            }

            // The tag is parsed from its string form with 0 as the default, so an unparsable tag
            // maps to the first position.
            int position = ParseUtil.parseInt("" + view.getTag(), 0);
            // The range check guards against a stale tag after the data has shrunk.
            if (position >= 0 && position < getItemCount()) {

                HomeFunEntrance k = getItem(position);
                if (k == null) {
                    return;
                }

                if (clickListener != null) {
                    clickListener.onEntranceClick(position, k, layoutMode);
                }

                // Each case pairs a statistics event with a screen jump. Cases 13 and 14 both
                // report index 8 to reportClickAll, and 10002 does nothing here beyond the
                // listener callback.
                switch (k.getEntrance()) {
                case 10000:
                    KtvStatistics.onEvent(mContext, "ktv_click_homepage_ksong");
                    reportClickAll(1);
                    KtvJumpUtil.startFragment("SongMainFragment", null);
                    break;
                case 10001:
                    Bundle params = new Bundle();
                    params.putLong("zone_player_id", KtvUserSession.getPlayerId());

                    KtvStatistics.onEvent(mContext, "ktv_click_homepage_myinfo");
                    reportClickAll(2);
                    KtvJumpUtil.startFragment("ZoneHomeFragment", params);
                    break;
                case 11:
                    KtvStatistics.onEventWithValue(mContext, "ktv_homepage_click_find", sourceForPosition(position));
                    reportClickAll(3);
                    KtvJumpUtil.startFragment("KtvDiscoverFragment", null);
                    break;
                case 7:
                    KtvStatistics.onEventWithValue(mContext, "ktv_homepage_enter_singroom", sourceForPosition(position));
                    reportClickAll(4);
                    Bundle bundle = new Bundle();
                    bundle.putString("CENTER_SOURCE", "6");
                    KtvJumpUtil.startSingRoom(bundle, mContext);
                    break;
                case 6:
                    KtvStatistics.onEventWithValue(mContext, "ktv_homepage_enter_live", sourceForPosition(position));
                    reportClickAll(5);
                    KtvJumpUtil.startFragment("LiveRoomListFragment", null);
                    break;
                case 1:
                    KtvStatistics.onEventWithValue(mContext, "ktv_homepage_enter_pk", sourceForPosition(position));
                    reportClickAll(6);
                    KtvJumpUtil.startFragment("MatchMainFragment", null);
                    break;
                case 13:
                    KtvStatistics.onEventWithValue(mContext, "ktv_singerpk_entrance_click", "3");
                    reportClickAll(8);
                    KtvJumpUtil.startSingerPk(mContext);
                    break;
                case 10002:
                    break;
                case 9:
                    // A positive user id opens the H5 URL directly; otherwise the URL is posted on
                    // the EventBus for a subscriber to handle.
                    if (KtvUserSession.getUserId() > 0L) {
                        CommentController.openH5Url(k.getH5Url());
                    } else {
                        EventBus.getDefault().post(new H5UrlEvent(k.getH5Url()));
                    }
                    break;
                case 14:
                    KtvStatistics.onEventWithValue(mContext, "ktv_click_video_tap_teach", "3");
                    reportClickAll(8);
                    KtvJumpUtil.startFragment("VideoTeachListFragment", null);
                    break;
                case 8:
                    KtvStatistics.onEventWithValue(mContext, "ktv_homepage_enter_video", sourceForPosition(position));
                    reportClickAll(7);
                    KtvJumpUtil.startFragment("VideoHotListFragment", null);
                    break;
                // Any id without a case shows a toast instead of navigating.
                default:
                    ToastUtil.showToast(mContext, "当前版本不支持该功能，请升级到最新版本！");
                    break;
                }
            }
        }
    }

    public View getMyInfoIcon() {
        return myInfoIcon;
    }

    public TextView getMyInfoText() {
        return myInfoText;
    }

    /**
     * Skips the aggregate click event in mode 1, so it is reported only for the other layout.
     */
    void reportClickAll(int index) {
        if (isCompactMode()) {
            return;
        }
        KtvStatistics.onEventWithValue(mContext, "ktv_homepage_click_all", String.valueOf(index));
    }

    /**
     * Returns "1" only for the first four positions in mode 1. For example, position 2 in mode 1
     * gives "1", while position 4, or any position in another mode, gives "2".
     */
    String sourceForPosition(int position) {
        if (position < 4 && isCompactMode()) {
            return "1";
        }

        return "2";
    }

    /**
     * Mode 1 is the layout that uses fixed left margins and shows the red dot.
     */
    boolean isCompactMode() {
        return layoutMode == 1;
    }
}
