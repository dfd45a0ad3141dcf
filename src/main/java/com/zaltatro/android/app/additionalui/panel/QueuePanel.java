/*
 * Builds the queue list's sliding layout once and then forwards calls to it. The constructor
 * inflates the layout, binds its child views into the layout's fields, gives it an adapter, hides
 * it and adds it to the container, in that order. refresh and updateLayout are the PanelController
 * hooks: the first redraws the queue's state, the second resets the play mode. onShowAnimationEnd
 * turns touch on once the panel has slid in, and adjustForFmBar points the list at the radio
 * queue's position.
 */
package com.zaltatro.android.app.additionalui.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.draglistview.DragSortListView;
import com.zaltatro.android.app.player.domain.queue.QueueAdapter;
import com.zaltatro.android.app.player.domain.queue.QueueListSlidingLayout;
import com.zaltatro.android.child.R;
import com.zaltatro.common.skinpro.widget.SkinBasicTransBtn;
import com.zaltatro.common.skinpro.widget.SkinCommonAndBasicBtn;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;

/**
 * The play queue's panel: the queue list that slides up from the bottom (contentAreaH high),
 * shown again as the queue and the play mode change.
 */
public class QueuePanel implements PanelController {

    /**
     * The list area's height in px, read from the player_queue_height_2 dimension; public, so
     * other code can read or change it.
     */
    public int contentAreaH;
    private final QueueListSlidingLayout layout;

    /** The panel lies hidden in the container (the page's additional content) until it is shown. */
    public QueuePanel(Context context, ViewGroup container) {
        // Inflated with no parent and attachToRoot false, so the layout is built detached and only
        // joins the view tree through container.addView below.
        layout = (QueueListSlidingLayout) LayoutInflater.from(context).inflate(R.layout.player_queue_panel, null, false);
        // getDimensionPixelOffset converts the dimension to whole pixels by truncating.
        contentAreaH = context.getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.player_queue_height_2);
        bindViews(layout);
        layout.setQueueAdapter(new QueueAdapter(context));
        // Hidden before it is added, so it takes no room and is not drawn until shown.
        layout.setVisibility(View.GONE);
        container.addView(layout);
    }

    /**
     * Fills the layout's public fields from its own children. findViewById leaves a field null
     * when the id is missing, and each cast throws ClassCastException if the view in the layout
     * has another type.
     */
    private static void bindViews(QueueListSlidingLayout l) {
        l.maskView = (ImageView) l.findViewById(R.id.queue_mask_view);
        l.maskImage = (ImageView) l.findViewById(R.id.queue_mask_image);
        l.blurImage = (ImageView) l.findViewById(R.id.queue_blur_image);
        l.contentArea = l.findViewById(R.id.queue_content_area);
        l.extraLayout = (RelativeLayout) l.findViewById(R.id.queue_extra_layout);
        l.modeLayout = (RelativeLayout) l.findViewById(R.id.queue_mode_layout);
        l.modeButton = (SkinCommonAndBasicBtn) l.findViewById(R.id.queue_mode_button);
        l.titleText = (TextView) l.findViewById(R.id.queue_title);
        l.countText = (TextView) l.findViewById(R.id.queue_count);
        l.subtitleText = (TextView) l.findViewById(R.id.queue_subtitle);
        l.hintText = (TextView) l.findViewById(R.id.queue_hint);
        l.vipLabel = (TextView) l.findViewById(R.id.queue_vip_label);
        l.addToListButton = (SkinBasicTransBtn) l.findViewById(R.id.queue_add_to_list);
        l.shareView = l.findViewById(R.id.queue_share);
        l.separatorView = l.findViewById(R.id.queue_separator);
        l.cleanButton = (SkinBasicTransBtn) l.findViewById(R.id.queue_clean);
        l.clockButton = (SkinBasicTransBtn) l.findViewById(R.id.queue_clock);
        l.collectButton = (ImageButton) l.findViewById(R.id.queue_collect);
        l.finishButton = (TextView) l.findViewById(R.id.queue_finish);
        l.placeholderView = l.findViewById(R.id.queue_placeholder);
        l.vipContainer = l.findViewById(R.id.queue_vip_container);
        l.vipTipText = (TextView) l.findViewById(R.id.queue_vip_tip);
        l.openMusicButton = (TextView) l.findViewById(R.id.queue_open_music);
        l.tipText = (TextView) l.findViewById(R.id.queue_tip);
        l.queueListView = (DragSortListView) l.findViewById(R.id.queue_list);
        l.bgImage = (ImageView) l.findViewById(R.id.queue_bg_image);
        l.controlBarView = l.findViewById(R.id.queue_control_bar);
        l.arrowImage = (ImageView) l.findViewById(R.id.queue_arrow);
        l.emptyLayout = (RelativeLayout) l.findViewById(R.id.queue_empty_layout);
        l.panelLayout = (RelativeLayout) l.findViewById(R.id.queue_program_panel);
        l.fmRefreshLayout = (RelativeLayout) l.findViewById(R.id.queue_fm_refresh);
        l.iconImage = (ImageView) l.findViewById(R.id.queue_fm_refresh_icon);
        l.closeLayout = (LinearLayout) l.findViewById(R.id.queue_close);
    }

    /** With the radio's bar showing, the list goes to the radio's song instead of the queue's. */
    public void adjustForFmBar() {
        // The position comes from the radio's own queue, not from the song queue the adapter
        // shows.
        layout.selectPosition(KGFmPlaybackServiceUtil.getKGFmQueuePosition());
    }

    /** Shown: the panel takes touches. */
    public void onShowAnimationEnd() {
        // Touches are taken only from here on, so the panel ignores them while it slides in.
        layout.setTouchable(true);
    }

    /** The queue changed: its rows, count and VIP offer again. */
    @Override
    public void refresh() {
        layout.updateQueueState();
    }

    /** The play mode's title and buttons again. */
    @Override
    public void updateLayout() {
        layout.resetPlayMode();
    }
}
