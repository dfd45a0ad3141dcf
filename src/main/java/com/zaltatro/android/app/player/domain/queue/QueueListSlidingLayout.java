/*
 * Drives a sliding playback-queue panel. It switches its header, list and empty-state views
 * between several layouts: the normal queue, channel or kuqun playback, sort mode, play history
 * and the FM program lists. It also slides the content area in and out behind a fading mask.
 * Broadcasts and MusicFeesEvent, received between registerReceivers and unregisterReceivers,
 * re-read the playback service and call updateQueueState, which picks the empty or filled layout
 * from the QueueAdapter count and then scrolls the list. The view fields must be bound and a
 * QueueAdapter set before those refreshes run; the animator fields and the animating flag are
 * shared so animShow can cancel a running hide.
 */
package com.zaltatro.android.app.player.domain.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.draglistview.DragSortListView;
import com.zaltatro.android.app.additionalui.panel.QueuePanel;
import com.zaltatro.android.app.personalfm.middlepage.MiddlePageFragment;
import com.zaltatro.android.app.player.event.PanelVisibleEvent;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.playbar.PlaybarEvent;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.player.event.PlayerEvent;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.type.SkinDialogType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicTransBtn;
import com.zaltatro.common.skinpro.widget.SkinCommonAndBasicBtn;
import com.zaltatro.common.skinpro.widget.SkinCustomImageView;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.framework.musicfees.util.MusicFeeUtil;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKeys;
import com.zaltatro.framework.musicfees.event.MusicFeesEvent;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.kpi.KpiHelper;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * The child views are exposed as public fields, and each show or update method resets its own set
 * of visibilities, so the last such method called decides what the header and body look like.
 */
public class QueueListSlidingLayout extends RelativeLayout {
    /**
     * Adapter for the normal queue; the receiver, updateQueueState, refreshQueue and the sort and
     * divider helpers read it without a null check, so setQueueAdapter must run before them.
     */
    public QueueAdapter queueAdapter;
    /**
     * Set by setFmQueueAdapter only to feed the list; queueAdapter is not cleared then, so
     * refreshes through updateQueueState still read it.
     */
    public FmQueueAdapter fmQueueAdapter;
    public String title;
    /**
     * Kept from the constructor for the inflater used in onFinishInflate.
     */
    private Context context;
    private boolean touchable = true;
    private boolean kuqunMode = false;
    /**
     * Queue row height in pixels, read once at construction; getCurrentMiddlePosition divides by
     * it and skips its math when it is zero.
     */
    private int itemHeight = getResources().getDimensionPixelOffset(com.zaltatro.common.R.dimen.kg_player_queue_item_height);

    /**
     * Only the XML inflation constructors exist; both keep the context for later inflation.
     */
    public QueueListSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public QueueListSlidingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    public void setIsKuqun(boolean isKuqun) {
        kuqunMode = isKuqun;
    }

    /**
     * Sets the adapter's force-refresh flag, asks the list to lay out again, then notifies it so
     * rows are rebuilt with that flag set.
     */
    public void refreshQueue() {
        this.queueAdapter.setForceRefresh(true);
        this.queueListView.requestLayout();
        this.queueAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    /**
     * Skin dialog type whose bitmap updateBackground crops for the panel background.
     */
    private SkinDialogType dialogSkinType = SkinDialogType.DIALOG;

    /**
     * Subscribes the receiver to play-mode, play-state, cloud-music result, membership, purchase
     * and login or logout broadcasts, and registers this view on EventBus so onEventMainThread
     * gets MusicFeesEvent; pair each call with unregisterReceivers.
     */
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.playmodechanged");
        filter.addAction("com.zaltatro.android.music.playstatechanged");
        filter.addAction("android.intent.action.cloudmusic.success");
        filter.addAction("com.zaltatro.android.action.music_package_state_change");
        filter.addAction("com.zaltatro.android.action.vip_state_change");
        filter.addAction("com.zaltatro.android.action.buy_music_success");
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("android.intent.action.cloudmusic.success");

        BroadcastHelper.registerReceiver(actionReceiver, filter);
        EventBus.getDefault().register(this);
    }

    /**
     * Reverses registerReceivers; afterwards neither broadcasts nor MusicFeesEvent refresh the
     * queue.
     */
    public void unregisterReceivers() {
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(actionReceiver);
    }

    /**
     * Within this class only emptyView and backgroundDrawable are assigned; the other view fields
     * must be bound before the methods that touch them run.
     */
    public View contentArea;
    public BitmapDrawable backgroundDrawable;
    public ImageView blurImage;
    public View controlBarView;
    public RelativeLayout extraLayout;
    public RelativeLayout emptyView;
    public DragSortListView queueListView;
    public ImageView maskImage;
    public TextView titleText;
    public TextView countText;
    public SkinCommonAndBasicBtn modeButton;
    public RelativeLayout modeLayout;
    public View shareView;
    public SkinBasicTransBtn addToListButton;
    public ImageView arrowImage;
    public SkinBasicTransBtn cleanButton;
    public SkinBasicTransBtn clockButton;
    public TextView tipText;
    public ImageView iconImage;
    public LinearLayout closeLayout;
    public RelativeLayout fmRefreshLayout; // 刷新列表按钮
    public ImageButton collectButton;

    public TextView vipLabel;
    public TextView finishButton;
    public View separatorView;

    public TextView subtitleText;
    public TextView vipTipText;
    public TextView openMusicButton;
    public View vipContainer;

    public View placeholderView;
    public TextView hintText;

    public ImageView bgImage;

    public RelativeLayout emptyLayout;

    public RelativeLayout panelLayout;

    public ImageView maskView;

    /**
     * Kept across calls so a later animShow or animHide can cancel one that is still running.
     */
    private ObjectAnimator showAnimator, hideAnimator;
    private ObjectAnimator showAlphaAnimator, hideAlphaAnimator;
    /**
     * True from the start to the end of a show or hide slide; set only by the animator listeners
     * and onHideEnd.
     */
    public boolean animating = false;
    /**
     * When true, animShow lets QueuePanel.adjustForFmBar place the list instead of centring the
     * current song.
     */
    boolean fmBarShowing;

    /**
     * Routes each broadcast to a refresh: play changes reset the mode header and the queue,
     * cloud-music results go to the adapter, and membership or account changes only rerun
     * updateQueueState.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (DebugLog.isDebug) {
                DebugLog.logMessage("devx log QueueListSlidingLayout 接收到的action:" + action);
            }
            // Returns before any branch while the FM player is in use, so none of these broadcasts
            // touch the view in that state.
            if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) return;
            if ("com.zaltatro.android.music.playmodechanged".equals(action)
                    || "com.zaltatro.android.music.playstatechanged".equals(action)) {
                // Skipped during drag sorting or kuqun playback, so a play-mode or play-state
                // change leaves the sort header and the kuqun layout as they are.
                if (!queueAdapter.isSortMode() && !PlaybackServiceUtil.isKuqunPlaying()) {
                    resetPlayMode();
                    updateQueueState();
                }
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                String action_tag = intent.getStringExtra("android.intent.action.cloudmusic.success.tag");
                // Only results whose tag starts with the adapter's prefix belong to this queue;
                // all others are ignored.
                if (action_tag.startsWith(QueueAdapter.TAG_PREFIX)) {
                    boolean flag = intent.getBooleanExtra("android.intent.action.cloudmusic.success.flag",
                            true);
                    boolean isShowDialog = intent.getBooleanExtra(
                            "android.intent.action.cloudmusic.success.isshowdialog", true);
                    int error_code = intent.getIntExtra("android.intent.action.cloudmusic.fail.result",
                            0);
                    // The tag is read as colon-separated parts, with part 1 the name and part 2
                    // the row: if the prefix holds no colon, a tag like prefix:fav:3 gives tag fav
                    // and pos 3.
                    int pos = -1;
                    String tag = "";
                    try {
                        tag = action_tag.split(":")[1];
                        pos = Integer.parseInt(action_tag.split(":")[2]);
                    } catch (Exception e) {
                        tag = "";
                    }
                    if (DebugLog.isDebug) {
                        DebugLog.logDebug("BLUE", "call back tag:" + action_tag);
                    }
                    // The adapter gets the success flag, whether to show a dialog, the failure
                    // code (0 when absent) and the parsed tag and row.
                    queueAdapter.onCloudMusicResult(flag, isShowDialog, error_code, tag, pos);
                }
            } else if ("com.zaltatro.android.action.music_package_state_change".equals(action)
                    || "com.zaltatro.android.action.vip_state_change".equals(action)
                    || "com.zaltatro.android.action.buy_music_success".equals(action)
                    || "com.zaltatro.android.user_login_success".equals(action)
                    || "com.zaltatro.android.user_logout".equals(action)) {
                // Account and purchase changes rerun updateQueueState, which recomputes count,
                // scroll and the VIP banner without touching the play-mode header.
                updateQueueState();
            }
        }
    };

    /**
     * Builds the empty view from a layout resource with no parent and disables it; it is not added
     * to this layout here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        emptyView = (RelativeLayout) inflater.inflate(com.zaltatro.android.child.R.layout.bn0, null, false);
        emptyView.setEnabled(false);
    }

    /**
     * A null title is ignored, keeping the previous one.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    /**
     * Acts only on a change; both focus flags then follow the new value.
     */
    public void setTouchable(boolean touchable) {
        if (this.touchable != touchable) {
            this.touchable = touchable;
            if (this.touchable) {
                this.setFocusable(true);
                this.setFocusableInTouchMode(true);
            } else {
                this.setFocusable(false);
                this.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Clickability is set on modeLayout, the view setModeClickListener targets, not on modeButton
     * itself.
     */
    public void setModeClickable(boolean isEnable) {
        modeLayout.setClickable(isEnable);
        modeLayout.setFocusable(isEnable);
    }

    /**
     * A request to show the VIP label becomes GONE while MiddlePageFragment reports itself in the
     * foreground; INVISIBLE and GONE pass through unchanged.
     */
    public void setVipLabelVisibility(int visible) {
        if (visible == View.VISIBLE) {
            if (!MiddlePageFragment.isForeground) {
                vipLabel.setVisibility(visible);
            } else {
                vipLabel.setVisibility(View.GONE);
            }
        } else {
            vipLabel.setVisibility(visible);
        }
    }

    /**
     * EventBus delivers this on the main thread for MusicFeesEvent while the view is registered by
     * registerReceivers.
     */
    public void onEventMainThread(MusicFeesEvent event) {
        updateQueueState();
    }

    // 返回列表是否为空
    public boolean updateQueueState() {
        if (DebugLog.isDebug) {
            DebugLog.logInfo("devy", "mAdapter.getCount():" + this.queueAdapter.getCount());
        }
        // An empty adapter switches to the empty layout and returns at once, so no scrolling,
        // count text or banner update happens.
        if (this.queueAdapter.getCount() <= 0) {
            updateEmptyState(true);
            return true;
        }

        // The scroll target is chosen in priority order: a saved row and top offset from the
        // adapter, then a pending deleted-row position not yet consumed, then centring the current
        // song.
        updateEmptyState(false);
        this.queueAdapter.notifyDataSetChanged();
        int[] position;
        position = queueAdapter.getPositionFromTop();

        if (position != null) {
            if (DebugLog.isDebug)
                DebugLog.logMessage(
                        "devx queue 移动列表位置 getPositionFromTop不为空" + position[0] + " " + position[1]);

            // position[0] is the row to show first and position[1] its pixel offset from the list
            // top.
            queueListView.setSelectionFromTop(position[0], position[1]);
        } else {
            int delPos = queueAdapter.getDeletePosition();
            // The deletion position is used only while the adapter reports it unconsumed, so a
            // later refresh does not keep jumping back to it.
            if (delPos >= 0 && !queueAdapter.isDeleteConsumed()) {
                selectPosition(delPos);
                if (DebugLog.isDebug)
                    DebugLog.logMessage("devx queue 移动列表位置 getPositionFromTop为空 删除delPos不为空 移动位置" + delPos);
            } else {
                scrollToCurrentPosition();
            }
        }

        // Locale.CHINA fixes the number format; 25 songs show as (25).
        countText.setText(String.format(Locale.CHINA, "(%d)", this.queueAdapter.getCount()));


        // The membership banner appears only for non-VIP users whose queue holds VIP-only songs,
        // and even then is hidden in child mode; its text states that song count.
        if (!EnvironmentHelper.isVip()) {
            int langNumber = queueAdapter.getVipSongCount();

            if (langNumber > 0) {
                if (KGChildUtil.isKGChild())
                    vipContainer.setVisibility(View.GONE);
                else
                    vipContainer.setVisibility(View.VISIBLE);
                vipTipText.setText(String.format("开通会员畅享%1$s首会员专属歌曲完整版", langNumber));
                // The button label comes from the fee config, falling back to the literal default.
                openMusicButton.setText(
                        MusicFeeUtil.getConfigText("multiplatform_vip_text_queue_list_btn_config",
                                FeeConfigKeys.QUEUE_LIST_BTN_CONFIG,
                                "开通会员"));
            } else {
                vipContainer.setVisibility(View.GONE);
            }
        } else {
            vipContainer.setVisibility(View.GONE);
        }
        this.invalidate();
        return false;
    }

    public void scrollToCurrentPosition() {
        /**
         *   queue列表默认呈现的当前播放位置，根据列表的高度位置，设定当前播放位置显示在列表的中间
         */
        queueListView.post(new Runnable() {
            @Override
            public void run() {
                int[] position = getCurrentMiddlePosition();

                // Runs posted to the list so the measured height is set. With a 1000px list and
                // 120px rows, getCurrentMiddlePosition gives 8 rows and a 20px top; playing row 10
                // selects row 10-4=6 at 20px, so the song sits mid-list.
                int positionFromTop = queueAdapter.getCurrentPlayPosition() - position[0] / 2;
                // Near the top, row 2 gives 2-4=-2, which is clamped to row 0.
                positionFromTop = positionFromTop < 0 ? 0 : positionFromTop;
                queueListView.setSelectionFromTop(positionFromTop, position[1]);
                if (DebugLog.isDebug)
                    DebugLog.logMessage("devx queue 移动列表位置 getPositionFromTop为空 删除delPos为空 移动位置 "
                            + queueAdapter.getCurrentPlayPosition() + " " + position[1]);
            }
        });
    }

    /**
     * Shows the song list at the given row and strips the header to title and placeholder: mode,
     * add, share, collect, clean, hint, subtitle and the FM panels are hidden or made invisible;
     * the title and count text are left unchanged.
     */
    public void showQueueAt(int position) {
        queueListView.setVisibility(View.VISIBLE);
        queueListView.setSelection(position);

        emptyLayout.setVisibility(View.GONE);

        bgImage.setVisibility(View.GONE);
        bgImage.setImageDrawable(null);
        setControlBarVisible(false);

        cleanButton.setVisibility(View.INVISIBLE);

        hintText.setVisibility(View.INVISIBLE);
        setVipLabelVisibility(View.INVISIBLE);

        modeButton.setVisibility(View.GONE);
        setModeClickable(false);
        placeholderView.setVisibility(View.VISIBLE);

        addToListButton.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        collectButton.setVisibility(View.GONE);
        this.subtitleText.setVisibility(View.GONE);

        panelLayout.setVisibility(View.GONE);
        fmRefreshLayout.setVisibility(View.GONE);
        finishButton.setVisibility(View.GONE);
    }

    /**
     * FM program view: the title is sub_title, the subtitle is the radio name, the count is hidden
     * and the collect button shown; radioTitle must not be null because getRadioName is called on
     * it.
     */
    public void showFmQueue(String sub_title, RadioEntry radioTitle, int position) {
        queueListView.setVisibility(View.VISIBLE);
        queueListView.setSelection(position);
        titleText.setText(sub_title);
        titleText.setTextColor(
                SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));

        countText.setVisibility(View.GONE);
        this.subtitleText.setVisibility(View.VISIBLE);
        this.subtitleText.setText(radioTitle.getRadioName());
        collectButton.setVisibility(View.VISIBLE);

        emptyLayout.setVisibility(View.GONE);
        fmRefreshLayout.setVisibility(View.GONE);

        panelLayout.setVisibility(View.GONE);
    }

    /**
     * showEmptyLayout, showPanelLayout and showFmRefreshLayout each reset the header through
     * prepareProgramListViews, then show exactly one of emptyLayout, panelLayout and
     * fmRefreshLayout.
     */
    public void showEmptyLayout() {
        prepareProgramListViews();
        emptyLayout.setVisibility(View.VISIBLE);
        fmRefreshLayout.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * Shared header for the program-list layouts: title 节目单 (program list), list hidden, and the
     * mode button showing a fixed icon in the secondary text colour but not clickable.
     */
    private void prepareProgramListViews() {
        bgImage.setVisibility(View.GONE);
        bgImage.setImageDrawable(null);
        setControlBarVisible(false);

        cleanButton.setVisibility(View.INVISIBLE);

        titleText.setVisibility(View.VISIBLE);
        countText.setVisibility(View.GONE);

        modeButton.setVisibility(View.VISIBLE);
        modeButton.setImageResource(com.zaltatro.android.child.R.drawable.dai);
        modeButton.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        setModeClickable(false);

        addToListButton.setVisibility(View.INVISIBLE);
        shareView.setVisibility(View.INVISIBLE);
        placeholderView.setVisibility(View.VISIBLE);

        queueListView.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        setVipLabelVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        titleText.setText("节目单");
        titleText.setTextColor(
                SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));

        collectButton.setVisibility(View.GONE);
    }

    public void showPanelLayout() {
        prepareProgramListViews();
        emptyLayout.setVisibility(View.GONE);
        panelLayout.setVisibility(View.VISIBLE);
        fmRefreshLayout.setVisibility(View.GONE);
    }

    public void showFmRefreshLayout() {
        prepareProgramListViews();
        emptyLayout.setVisibility(View.GONE);
        fmRefreshLayout.setVisibility(View.VISIBLE);
        // The refresh icon is set on every call because onHideEnd clears iconImage.
        iconImage.setImageDrawable(getResources().getDrawable(com.zaltatro.android.child.R.drawable.dkq));
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * Both branches set the history title; history shows the control bar in place of the list,
     * otherwise the list is shown without the bar.
     */
    public void showHistory(boolean isHistory) {
        if (isHistory) {
            bgImage.setVisibility(View.GONE);
            bgImage.setImageDrawable(null);
            setControlBarVisible(true);
            queueListView.setVisibility(View.GONE);
        } else {
            bgImage.setVisibility(View.GONE);
            bgImage.setImageDrawable(null);
            setControlBarVisible(false);
            queueListView.setVisibility(View.VISIBLE);
        }

        cleanButton.setVisibility(View.INVISIBLE);

        titleText.setText(com.zaltatro.common.R.string.title_queue_list_history_v8);
        titleText.setVisibility(View.VISIBLE);

        modeButton.setVisibility(View.GONE);
        setModeClickable(false);

        placeholderView.setVisibility(View.INVISIBLE);

        hintText.setVisibility(View.GONE);
        setVipLabelVisibility(View.GONE);

        subtitleText.setVisibility(View.GONE);
        collectButton.setVisibility(View.GONE);

        emptyLayout.setVisibility(View.GONE);

        fmRefreshLayout.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);

        finishButton.setVisibility(View.GONE);
    }

    /**
     * Empty: background art (skipped in child mode) and the control bar replace the header and
     * list, and the VIP banner is hidden. Non-empty: one of three header variants is chosen from
     * the playback type.
     */
    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            if (!KGChildUtil.isKGChild()) {
                bgImage.setVisibility(View.VISIBLE);
                bgImage.setImageDrawable(
                        this.getResources().getDrawable(com.zaltatro.android.child.R.drawable.eik));
            }
            setControlBarVisible(true);
            cleanButton.setVisibility(View.GONE);
            clockButton.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);

            titleText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);

            placeholderView.setVisibility(View.GONE);
            queueListView.setVisibility(View.GONE);

            modeButton.setVisibility(View.GONE);
            setModeClickable(false);
            addToListButton.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            setVipLabelVisibility(View.GONE);
            vipContainer.setVisibility(View.GONE);

        } else {
            bgImage.setVisibility(View.GONE);
            bgImage.setImageDrawable(null);

            setControlBarVisible(false);
            // Kuqun is tested first inside, so it wins when channel music and kuqun both report
            // true. Kuqun hides mode and hint; channel music keeps hint, VIP label and a
            // non-clickable mode button; ordinary playback gets clickable mode, clean and clock
            // buttons.
            if (PlaybackServiceUtil.isPlayChannelMusic() || PlaybackServiceUtil.isKuqunPlaying()) {
                if (PlaybackServiceUtil.isKuqunPlaying()) {
                    cleanButton.setVisibility(View.INVISIBLE);
                    clockButton.setVisibility(View.INVISIBLE);
                    hintText.setVisibility(View.INVISIBLE);
                    setVipLabelVisibility(View.INVISIBLE);
                    modeButton.setVisibility(View.GONE);
                    setModeClickable(false);
                    placeholderView.setVisibility(View.INVISIBLE);

                    addToListButton.setVisibility(View.INVISIBLE);
                    shareView.setVisibility(View.INVISIBLE);
                } else {
                    cleanButton.setVisibility(View.INVISIBLE);
                    clockButton.setVisibility(View.INVISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    setVipLabelVisibility(View.VISIBLE);
                    modeButton.setVisibility(View.VISIBLE);
                    setModeClickable(false);

                    addToListButton.setVisibility(View.INVISIBLE);
                    shareView.setVisibility(View.INVISIBLE);
                }

            } else {
                cleanButton.setVisibility(View.VISIBLE);
                clockButton.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                setVipLabelVisibility(View.GONE);
                modeButton.setVisibility(View.VISIBLE);
                setModeClickable(true);

                addToListButton.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
            }

            titleText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);

            queueListView.setVisibility(View.VISIBLE);
        }

        // These FM-only views are hidden in both states.
        collectButton.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
        fmRefreshLayout.setVisibility(View.GONE);
    }

    public void selectPosition(int position) {
        queueListView.setSelection(position);
    }

    public QueueAdapter getQueueAdapter() {
        return queueAdapter;
    }

    /**
     * queueListView must already be bound. Add and share are hidden for channel music, sort mode
     * or a non-empty queue; for an empty ordinary queue their visibility is left as it was. The
     * adapter is then set on the list and given a reference to it.
     */
    public void setQueueAdapter(QueueAdapter queueAdapter) {
        this.queueAdapter = queueAdapter;
        if (PlaybackServiceUtil.isPlayChannelMusic() || queueAdapter.isSortMode()) {
            addToListButton.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        } else {
            if (queueAdapter.getCount() > 0) {
                addToListButton.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
            }
        }
        queueListView.setAdapter(this.queueAdapter);
        this.queueAdapter.attachListView(queueListView);
    }

    /**
     * Swaps the list to the FM adapter and hides add and share.
     */
    public void setFmQueueAdapter(FmQueueAdapter fmQueueAdapter) {
        this.fmQueueAdapter = fmQueueAdapter;

        addToListButton.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        queueListView.setAdapter(this.fmQueueAdapter);
    }

    /**
     * Flag 0 takes the channel-aware path in updatePlayMode.
     */
    public void resetPlayMode() {
        updatePlayMode(0);
    }

    /**
     * Flags 0 and 1 check whether a channel is playing and pass its name, when known, to
     * updateModeViews; any other flag forces the ordinary play-mode header. The play mode is read
     * from the service in both cases.
     */
    public void updatePlayMode(int flag) {
        if (flag == 0 || flag == 1) {
            boolean isPlayMusic = PlaybackServiceUtil.isPlayChannelMusic();
            String channelName = null;
            if (isPlayMusic) {
                Channel channel = PlaybackServiceUtil.getCurrentPlayChannel();
                if (channel != null)
                    channelName = channel.getChannelName();
            }
            updateModeViews(isPlayMusic, channelName, PlaybackServiceUtil.getPlayMode());
        } else {
            updateModeViews(false, null, PlaybackServiceUtil.getPlayMode());
        }
    }

    /**
     * Sort header: title 调整歌曲顺序 (adjust song order), finish shown, mode, add and share hidden,
     * clean and separator invisible; updateModeViews later hides the finish button again.
     */
    public void enterSortMode() {
        modeButton.setVisibility(View.GONE);
        setModeClickable(false);

        addToListButton.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);

        cleanButton.setVisibility(View.INVISIBLE);
        finishButton.setVisibility(View.VISIBLE);

        titleText.setText("调整歌曲顺序");

        separatorView.setVisibility(View.INVISIBLE);
        addToListButton.setVisibility(View.GONE);
    }

    public void setBtnFinishVisibility(boolean isVisible) {
        finishButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Channel playback: history title, channel hint, fixed non-clickable mode icon, and no add,
     * share or separator; modeButton visibility is not changed in that branch. Ordinary playback:
     * title and icon follow the play mode, and other modes leave them as they were.
     */
    public void updateModeViews(boolean isPlayMusic, String channelName, PlayMode pm) {
        if (isPlayMusic) {
            hintText.setVisibility(View.VISIBLE);
            setVipLabelVisibility(View.VISIBLE);
            titleText.setText(com.zaltatro.common.R.string.title_queue_list_history_v8);
            titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            countText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));

            hintText.setText(MyMusicUtil.getChannelTitle(channelName));
            modeButton.setImageResource(com.zaltatro.android.child.R.drawable.dai);
            modeButton.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            setModeClickable(false);

            this.addToListButton.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.INVISIBLE);
            setVipLabelVisibility(View.INVISIBLE);
            hintText.setText("");

            modeButton.setVisibility(View.VISIBLE);
            setModeClickable(true);

            this.addToListButton.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);

            switch (pm) {
                case REPEAT_SINGLE:
                    titleText.setText(PlayMode.REPEAT_SINGLE.getTitle());
                    modeButton.setImageResource(com.zaltatro.android.child.R.drawable.db8);
                    modeButton.applySkin(false, true);
                    break;
                case REPEAT_ALL:
                    titleText.setText(PlayMode.REPEAT_ALL.getTitle());
                    modeButton.setImageResource(com.zaltatro.android.child.R.drawable.da2);
                    modeButton.applySkin(false, true);
                    break;
                case RANDOM:
                    titleText.setText(PlayMode.RANDOM.getTitle());
                    modeButton.setImageResource(com.zaltatro.android.child.R.drawable.db0);
                    modeButton.applySkin(false, true);
                    break;
                default:
                    break;
            }
        }

        // Finish is hidden in both branches, which ends any sort-mode header.
        finishButton.setVisibility(View.GONE);
    }

    /**
     * Turns off dividers both in the adapter's rows and in the list itself.
     */
    public void disableDivider() {
        queueAdapter.setDividerEnabled(false);
        queueListView.setDivider(null);
    }

    public void setModeClickListener(OnClickListener listener) {
        modeLayout.setOnClickListener(listener);
    }

    public void setAddToListClickListener(OnClickListener listener) {
        addToListButton.setOnClickListener(listener);
    }

    public void setShareClickListener(OnClickListener listener) {
        shareView.setOnClickListener(listener);
    }

    public void setQueueItemClickListener(AdapterView.OnItemClickListener listener) {
        queueListView.setOnItemClickListener(listener);
    }

    public void setQueueItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        queueListView.setOnItemLongClickListener(listener);
    }

    public void setCleanClickListener(OnClickListener listener) {
        cleanButton.setOnClickListener(listener);
    }

    public void setClockClickListener(OnClickListener listener) {
        clockButton.setOnClickListener(listener);
    }

    public void showTip(boolean isShowTip, String content) {
        // The tip shows only when requested and the control bar is not visible; the text is set
        // either way.
        tipText.setVisibility(isShowTip && controlBarView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        tipText.setText(content);
    }

    public void setCloseClickListener(OnClickListener listener) {
        closeLayout.setOnClickListener(listener);
    }

    public void setFmRefreshClickListener(OnClickListener listener) {
        fmRefreshLayout.setOnClickListener(listener);
    }

    public void setCollectClickListener(OnClickListener listener) {
        collectButton.setOnClickListener(listener);
    }
    public void setFinishClickListener(OnClickListener listener) {
        finishButton.setOnClickListener(listener);
    }
    public void setOpenMusicClickListener(OnClickListener listener) {
        openMusicButton.setOnClickListener(listener);
    }

    public void setSelectedPosition(int posistion){
        queueAdapter.setSelectedPosition(posistion);
    }
    public void setBtnFinishClickable(boolean enabled){
        finishButton.setClickable(enabled);
    }

    public void animShow(final QueuePanel queuePanel) {
        // The VIP guide report is sent only when the panel goes from hidden to visible with VIP
        // songs queued, not when animShow runs again while already visible.
        if (this.getVisibility() != View.VISIBLE) {
            if (queueAdapter != null && queueAdapter.getVipSongCount() > 0) {//打开队列的时候如果出现开通会员引导则上报
                KpiHelper.reportVipGuide(true, 3, queueAdapter.getVipReportContent(),
                        KpiHelper.buildVipGuideExtra(queueAdapter.getVipReportSource(), queueAdapter.getVipReportType()));
            }
        }


        this.setVisibility(View.VISIBLE);
        this.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        // The background bitmap is built once and reused until refreshSkin rebuilds it.
        if (backgroundDrawable == null) {
            updateBackground();
        }
        maskImage.setBackgroundResource(com.zaltatro.android.child.R.drawable.kb);

        // The running hide loses its listeners before cancel, because cancel still delivers
        // onAnimationEnd and its onHideEnd would set this view GONE during the show.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        if (hideAlphaAnimator != null && hideAlphaAnimator.isRunning()) {
            hideAlphaAnimator.cancel();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (DebugLog.isDebug) {
            DebugLog.logInfo("QueueListSlidingLayout", "animShow: contentAreaY=" + contentArea.getY() + " contentAreaScrollY=" + contentArea.getScrollY() + " queuePanel.contentAreaH=" + queuePanel.contentAreaH);

        }
        // The slide moves translationY from contentAreaH to 0, so a leftover scroll offset is
        // cleared first to keep the start point exact.
        if (contentArea.getScrollY() != 0){
            contentArea.setScrollY(0);
        }

        showAnimator = ObjectAnimator.ofFloat(contentArea, "translationY", (float) queuePanel.contentAreaH, 0f);
        showAnimator.setDuration(360L);
        // At start the list is positioned under the incoming panel and PlayerEvent 7 is posted. At
        // end QueuePanel is told, PlayerEvent 6 and PanelVisibleEvent(false) are posted, and a
        // visible open-membership button takes focus.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (fmBarShowing) {
                    queuePanel.adjustForFmBar();
                } else {
                    scrollToCurrentPosition();
                }
                EventBus.getDefault().post(new PlayerEvent(7));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                queuePanel.onShowAnimationEnd();
                EventBus.getDefault().post(new PlayerEvent(6));
                EventBus.getDefault().post(new PanelVisibleEvent(false));

                if (openMusicButton != null && PlayerViewUtils.isViewVisible(openMusicButton)) {
                    openMusicButton.setFocusable(true);
                    openMusicButton.setFocusableInTouchMode(true);
                    openMusicButton.setSelected(true);
                    openMusicButton.requestFocus();
                }
            }
        });
        if (showAlphaAnimator != null && showAlphaAnimator.isRunning()) {
            showAlphaAnimator.cancel();
        }
        // The mask fades in over the same 360 ms and plays together with the slide.
        showAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        showAlphaAnimator.setDuration(360L);
        if (showAnimator != null) {
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(showAnimator,showAlphaAnimator);
            animatorSet.start();
        } else {
            showAlphaAnimator.start();
        }

    }

    /**
     * Slides contentArea down by contentAreaH while the mask fades out. A hide cancelled here
     * keeps its listener, so its onHideEnd still runs on cancel.
     */
    public void animHide(final QueuePanel queuePanel) {
        if (DebugLog.isDebug) {
            DebugLog.logInfo("QueueListSlidingLayout", "animHide: contentAreaY=" + contentArea.getY() + " contentAreaScrollY=" + contentArea.getScrollY());
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        hideAnimator = ObjectAnimator.ofFloat(contentArea, "translationY", 0f, (float) queuePanel.contentAreaH);
        hideAnimator.setDuration(360L);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onHideEnd();
            }
        });
        if (hideAlphaAnimator != null && hideAlphaAnimator.isRunning()) {
            hideAlphaAnimator.cancel();
        }
        hideAlphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        hideAlphaAnimator.setDuration(360L);
        if (hideAnimator != null) {
            AnimatorSet animatorSet=new AnimatorSet();
            animatorSet.playTogether(hideAnimator,hideAlphaAnimator);
            animatorSet.start();
        } else {
            hideAlphaAnimator.start();
        }
    }

    /**
     * Hides the view, drops four image drawables and posts PlaybarEvent 305; the layout methods
     * set bgImage, iconImage and arrowImage again when they show them.
     */
    private void onHideEnd() {
        animating = false;
        this.setVisibility(View.GONE);

        blurImage.setImageDrawable(null);
        bgImage.setImageDrawable(null);
        iconImage.setImageDrawable(null);
        arrowImage.setImageDrawable(null);

        EventBus.getDefault().post(new PlaybarEvent(305, null));
    }

    /**
     * Crops the skin's dialog bitmap by the panel-to-screen height ratio. A non-positive height
     * leaves backgroundDrawable as it was, and a null crop clears it so the next animShow tries
     * again.
     */
    public void updateBackground() {
        final int contentAreaH = getResources()
                .getDimensionPixelOffset(com.zaltatro.common.R.dimen.player_queue_height_2);
        if (contentAreaH <= 0) {
            return;
        }

        Bitmap bitmap = SkinManager2.getInstance().getDialogBitmap(dialogSkinType);
        Bitmap bgBitmap = scaleBitmap(bitmap, 0, contentAreaH);
        if (bgBitmap != null) {
            this.backgroundDrawable = new BitmapDrawable(getResources(),
                    bgBitmap);
        } else {
            this.backgroundDrawable = null;
        }
    }

    protected Bitmap scaleBitmap(Bitmap src, int height, int adapterHeight) {
        if (DebugLog.isDebug) {
            DebugLog.logDebug("dialog8", "height = " + adapterHeight);
        }
        // An 800px panel on a 1920px-tall screen gives about 0.417, which is passed to cropBitmap
        // with 1.0 for both other factors.
        float p = ((float) adapterHeight) / DisplayUtils.getScreenSize(getContext())[1];
        if (DebugLog.isDebug) {
            DebugLog.logDebug("dialog8", "p = " + p);
        }
        if (DebugLog.isDebug) {
            DebugLog.logDebug("dialog8", "bmp = " + src);
        }
        return BitmapUtils.cropBitmap(src, p, 1.0F, 1.0F);
    }

    /**
     * Rebuilds the cropped background and reapplies the control-bar tint for a new skin.
     */
    public void refreshSkin() {
        updateBackground();
        updateControlBarSkin();
    }

    /**
     * Returns rows that fit and a top margin: floor(height / itemHeight) full rows and half the
     * leftover pixels. With itemHeight zero both stay 0, and an unmeasured list also gives 0 rows
     * and 0 margin.
     */
    public int[] getCurrentMiddlePosition() {

        int[] position = new int[2];
        if (itemHeight != 0) {
            int queueListViewHeight = queueListView.getMeasuredHeight();
            int rows = queueListViewHeight / itemHeight;
            int top = (queueListViewHeight - (rows * itemHeight)) / 2;
            position[0] = rows;
            position[1] = top;
        }

        return position;
    }

    /**
     * Read when the next show animation starts.
     */
    public void setIsFMBarShowing(boolean isShow){
        this.fmBarShowing = isShow;
    }

    /**
     * Hiding also clears the arrow drawable. In child mode the bar is centred in its parent
     * through its layout params and the arrow stays hidden; otherwise the arrow image is loaded.
     * The tint is applied after visibility is settled.
     */
    private void setControlBarVisible(boolean show) {
        if (!show) {
            controlBarView.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
            arrowImage.setImageDrawable(null);
        } else {
            controlBarView.setVisibility(View.VISIBLE);
            if (KGChildUtil.isKGChild()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlBarView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                arrowImage.setVisibility(View.GONE);
                arrowImage.setImageDrawable(null);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage.setImageDrawable(this.getResources().getDrawable(com.zaltatro.android.child.R.drawable.eim));
            }
            updateControlBarSkin();
        }
    }

    /**
     * Returns if either view is unbound. It tints only when both bar and arrow are visible, so in
     * child mode, where the arrow is GONE, nothing is tinted, and each view is tinted only if it
     * is a SkinCustomImageView.
     */
    private void updateControlBarSkin() {
        if (controlBarView == null || arrowImage == null) {
            return;
        }

        if (controlBarView.getVisibility() == View.VISIBLE && arrowImage.getVisibility() == View.VISIBLE) {
            if (controlBarView instanceof SkinCustomImageView) {
                ((SkinCustomImageView) controlBarView).setSkinColorType(SkinColorType.PRIMARY_TEXT);
                ((SkinCustomImageView) controlBarView).updateSkin();
            }
            if (arrowImage instanceof SkinCustomImageView) {
                ((SkinCustomImageView) arrowImage).setSkinColorType(SkinColorType.SECONDARY_TEXT);
                ((SkinCustomImageView) arrowImage).updateSkin();
            }
        }
    }

}
