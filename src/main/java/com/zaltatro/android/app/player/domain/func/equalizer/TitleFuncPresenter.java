/*
 * Drives the player page's title bar. Clicks on its buttons go to the player event buses, the
 * default EventBus or the playback service, and the bar's title text, song info, play mode and
 * follow state are pushed into the TitleFuncView. It also runs a compact top player bar that
 * slides in as content scrolls. onScrollChanged clamps the scroll offset and calls expandTitle or
 * collapseTitle, whose lazily built animators move the title's children and the bar between
 * shownOffset and hiddenOffset through setTopOffset. hiddenOffset is only set once the layout pass
 * posted from initViews has run, and each animator keeps the offsets it saw when it was first
 * built.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.domain.func.view.TitleFuncView;
import com.zaltatro.android.app.player.entity.AuthorFollowEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.DlnaIconEvent;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.domain.func.param.FuncEvent;
import com.zaltatro.android.app.player.domain.func.event.TitleButtonEvent;
import com.zaltatro.android.app.player.domain.func.event.TitleFuncEvent;
import com.zaltatro.android.app.player.domain.func.param.TopMarginEvent;
import com.zaltatro.android.app.player.domain.lyric.event.LyricStateEvent;
import com.zaltatro.android.app.player.helper.PlayerTraceHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.shortvideo.event.LikeChangedEvent;
import com.zaltatro.android.app.player.shortvideo.helper.ShortVideoHelper;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.entity.event.StatisticsEvent;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TitleFuncPresenter extends PlayerDomainBase implements View.OnClickListener {
    /**
     * The view that every presenter method writes to; the constructor stores it before initViews
     * and bindTitleClick use it.
     */
    private TitleFuncView titleView;
    /**
     * Raw title from the last setTitleText call, before placeholder or channel-name changes; the
     * share click trace reads it.
     */
    private String title;
    private ProgressListener progressListener;
    private int playMode;
    private rx.Subscription subscription;
    private RelativeLayout topTitleLayout;
    private View topPlayerBar;
    private View anchorView;
    /**
     * Scroll position treated as zero by onScrollChanged; set through setScrollBase.
     */
    private int scrollBase;
    /**
     * Offset at which the title is fully in place and the bar is pushed below it; it stays 0 in
     * this class.
     */
    private int shownOffset;
    /**
     * Negative measured height of the title layout, set in the runnable posted from initViews; 0
     * until that runs.
     */
    private int hiddenOffset;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private RoundedImageView avatarView;
    private TextView songNameText;
    private TextView singerNameText;
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView mapButton;
    /**
     * True from the moment expandTitle starts its animator until collapseTitle runs, so repeated
     * calls in the same direction return early.
     */
    private boolean titleExpanded;
    private DelegateFragment fragment;
    /**
     * Fallback tag width in pixels for updateSongNameWidth when the tag has not been measured yet.
     */
    private int tagDefaultWidth;
    /**
     * Fallback song-name layout width: screen width minus 100dp, used before the layout has been
     * measured.
     */
    private int maxSongNameWidth;

    public TitleFuncPresenter(DelegateFragment fragment, TitleFuncView titleView, View anchorView) {
        title = "";
        progressListener = null;
        playMode = 0;
        topTitleLayout = null;
        topPlayerBar = null;
        this.anchorView = null;
        scrollBase = 0;
        shownOffset = 0;
        hiddenOffset = 0;
        showAnimator = null;
        hideAnimator = null;
        avatarView = null;
        songNameText = null;
        singerNameText = null;
        playButton = null;
        prevButton = null;
        mapButton = null;
        titleExpanded = false;
        this.fragment = fragment;
        // Both widths are computed once from the display at construction, so later changes to
        // screen size do not update them.
        tagDefaultWidth = DisplayUtil.dip2px(KGCommonApplication.getContext(), 29.5F);
        maxSongNameWidth = KGCommonApplication.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(KGCommonApplication.getContext(), 100F);
        // The view and anchor must be assigned before initViews, which reads both of them and
        // posts work that uses them.
        this.titleView = titleView;
        this.anchorView = anchorView;
        initViews();
        bindTitleClick();
    }

    public TitleFuncView getTitleView() {
        return titleView;
    }

    private void bindTitleClick() {
        titleView.setTitleClickListener(this);
    }

    public void setupSharingButton() {
        if (titleView != null) {
            titleView.setupSharingButtonResource(true);
        }
    }

    /**
     * Routes a click by view id. Most branches return at once while the playback service reports
     * operations blocked. Several branches send PlayerEvent 128 in place of their usual event when
     * the cached pager position is 3.
     */
    public void handleClick(View v) {
        int vid = v.getId();
        // Runs for every click, before the id is checked, whenever the short-video helper is
        // active.
        if (ShortVideoHelper.isActive())
            EventBus.getDefault().post(new LikeChangedEvent());
        if (vid == R.id.cnc) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.CLICK_PLAYER_BACK));
            PlayerEventBus.post(new TitleFuncEvent((short) 1));
        } else if (vid == R.id.cs4) {

            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }

            // The cast needs the fragment to be a PlayerFragment; an intercepted click is dropped
            // before any event is posted.
            if (((PlayerFragment) fragment).isClickIntercepted()) {
                return;
            }
            if (3 != PlayerCachePool.pagerPosition) {
                // The share trace is sent only when a title is known, and its source string
                // carries the raw title.
                if (!TextUtils.isEmpty(title)) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                            EasyTraceIds.CLICK_PLAYER_SHARE).setSource("播放页/" + title));
                }
                PlayerEventBus.post(new TitleFuncEvent((short) 2));
            } else {
                PlayerEventBus.post(new PlayerEvent((short) 128));
            }
        } else if (vid == R.id.cnn) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }
            PlayerTraceHelper.trace(EasyTraceIds.CLICK_PLAYER_FUNC);
            PlayerEventBus.post(new FuncEvent((short) 2));
        } else if (vid == R.id.k0b) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }

            if (3 == PlayerCachePool.pagerPosition) {
                PlayerEventBus.post(new PlayerEvent((short) 128));
            }
        } else if (vid == R.id.k0f) {

            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }

            if (((PlayerFragment) fragment).isClickIntercepted()) {
                return;
            }
            if (3 != PlayerCachePool.pagerPosition) {
                PlayerEventBus.post(new TitleFuncEvent((short) 3));
            } else {
                PlayerEventBus.post(new PlayerEvent((short) 128));
            }
        } else if (vid == R.id.k0o) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }

            EventBus.getDefault().post(new TitleButtonEvent(1));
        } else if (vid == R.id.k0n) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }

            PlaybackServiceUtil.playPrev(121);
        } else if (vid == R.id.k0m) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }
            if (!PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.play();
            } else {
                PlaybackServiceUtil.pause(58);
            }
        } else if (vid == R.id.k0a) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }
            if (((PlayerFragment) fragment).isClickIntercepted()) {
                return;
            }
            // In restricted mode the click is silently ignored.
            if (!EnvironmentHelper.isRestrictedMode())
                PlayerEventBus.post(new TitleFuncEvent((short) 4));
        } else if (vid == R.id.k0g) {
            if (PlaybackServiceUtil.isOperationBlocked()) {
                return;
            }
            PlayerEventBus.post(new TitleFuncEvent((short) 5));
            // Unlike the other branches, this one also reports a statistics event after posting
            // the title event.
            StatisticsReporter.report(new StatisticsEvent(KGApplication.getContext(), EasyTraceEvents.CLICK_PLAYER_GRADE));
        }
    }

    /**
     * Stores the raw title, fills in the text shown, and then passes it to the view. An empty
     * title with an empty subtitle shows both as empty strings. An empty title with a subtitle
     * shows a fixed placeholder as the title.
     */
    public void setTitleText(String title, String subTitle) {
        if (KGLog.DEBUG)
            KGLog.debug("zlx_dev8", "setTitle Text: " + title + " " + subTitle);
        this.title = title;
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(subTitle)) {
                title = "";
                subTitle = "";
            } else {
                title = "未知歌手";
            }
        }

        // Radio detection: in the foreground process the service's content mode 2 counts;
        // elsewhere the cached content type "Radio" does. For example, title "Song" with channel
        // "Morning" gives "Song - " followed by the formatted channel name.
        if (KGApplication.isForeProcess() ?
                PlaybackServiceUtil.getPlayContentMode() == 2 : "Radio".equals(PlayerCachePool.contentType)) {
            Channel currentPlayChannel = PlaybackServiceUtil.getCurrentPlayChannel();
            if (currentPlayChannel != null) {
                String channelName = currentPlayChannel.getChannelName();
                if (channelName != null) {
                    title = title + " - " + MyMusicUtil.formatName(channelName);
                } else {
                    // A channel with no name clears the title entirely. A null channel leaves it
                    // unchanged.
                    title = "";
                }
            }
        }

        titleView.setTitleText(title, subTitle);
    }

    /**
     * The song-name width is recomputed after the music-pack views change, because the tag's
     * visibility may have changed.
     */
    public void updateMusicInfo(KGMusicWrapper kgMusicWrapper) {
        titleView.setMusicpackAdvanceVisibility(kgMusicWrapper);
        updateSongNameWidth();
    }

    /**
     * Caps the song name so it and the visible tag share the layout width. Unmeasured sizes (0)
     * fall back to the defaults. For example, a 600px layout with a visible 60px tag gives a cap
     * of 540px; a hidden tag gives 600px.
     */
    private void updateSongNameWidth() {
        int songnameLayoutW = titleView.getSongNameLayout().getMeasuredWidth();
        if (songnameLayoutW <= 0) {
            songnameLayoutW = maxSongNameWidth;
        }
        int songnameTagW = titleView.getSongNameTag().getMeasuredWidth();
        if (songnameTagW <= 0) {
            songnameTagW = tagDefaultWidth;
        }
        if (titleView.getSongNameTag().getVisibility() == View.VISIBLE) {
            titleView.setSongnameMaxWidth(songnameLayoutW - songnameTagW);
        } else {
            titleView.setSongnameMaxWidth(songnameLayoutW);
        }
    }

    public void setMapVisibleState(int visibility) {
        titleView.setMapVisible(visibility);
        // Besides updating the view, the visibility is broadcast on the default EventBus, not on
        // PlayerEventBus.
        EventBus.getDefault().post(new TitleFuncEvent((short) 21, visibility));
    }

    /**
     * Only lyric-state type 19 matters here. While the DLNA icon is shown, it posts an icon event
     * marked active if a DLNA, remote or cast player is in use.
     */
    public void onEvent(LyricStateEvent breathEvent) {
        if (breathEvent.type == 19) {
            if (PlaybackServiceUtil.isDlnaIconShow()) {
                DlnaIconEvent event = new DlnaIconEvent(2);
                event.setActive(PlaybackServiceUtil.isUsingDLNAPlayer() || PlaybackServiceUtil.isUsingRemotePlayer() || PlaybackServiceUtil.isUsingCastPlayer());
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Restores the full title bar: back and share buttons, the play-mode view with the current
     * follow state, and the singer and song names.
     */
    public void showTitleBar() {
        titleView.setBackBtnVisiable(true);
        titleView.setButtonShareVisible(View.VISIBLE);
        titleView.setPlayMode(playMode, hasFollowedAuthor(playMode));
        titleView.setSingerAndSongNameVisibility(true);
    }

    /**
     * Has the same effects as showTitleBar.
     */
    public void resetTitleBar() {
        titleView.setBackBtnVisiable(true);
        titleView.setButtonShareVisible(View.VISIBLE);
        titleView.setPlayMode(playMode, hasFollowedAuthor(playMode));
        titleView.setSingerAndSongNameVisibility(true);
    }

    /**
     * Hides back and share and sets the singer follow text to state 0; the play-mode view and
     * names are left as they are.
     */
    public void setCompactTitle() {
        titleView.setBackBtnVisiable(false);
        titleView.setButtonShareVisible(View.GONE);
        titleView.setSingerFollowStateText(0);
    }
    @Override
    protected String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void release() {
        super.release();
        // Unsubscribes only while the subscription is present and still active, so calling release
        // more than once is harmless.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Follow state counts only in play mode 1. It is true when any listed entry has a positive
     * author id and is marked followed; a null list or a fragment that is not a PlayerFragment
     * gives false.
     */
    private boolean hasFollowedAuthor(int playMode) {
        boolean hasFollowed = false;
        if (playMode != 1) {
            return false;
        }
        if (fragment != null && fragment instanceof PlayerFragment) {
            List<AuthorFollowEntity> list = ((PlayerFragment) fragment).getAuthorFollowList();
            if (list != null) {
                for (AuthorFollowEntity entity : list) {
                    if (entity != null && entity.authorId > 0 && entity.followed) {
                        hasFollowed = true;
                        break;
                    }
                }
            }
        }

        return hasFollowed;
    }

    /**
     * Away from pager position 3, the view is refreshed when the mode changes, or whenever an
     * author is followed, so the follow badge updates even under an unchanged mode. At position 3
     * only the field changes and the view is left alone.
     */
    public void setPlayMode(int playMode) {
        if (3 != PlayerCachePool.pagerPosition) {
            final boolean hasFollowWho = hasFollowedAuthor(playMode);
            if (hasFollowWho || this.playMode != playMode) {
                this.playMode = playMode;
                titleView.setPlayMode(playMode, hasFollowWho);
            }
        } else {
            this.playMode = playMode;
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    public void onTextChanged(String s) {
    }

    /**
     * Failures in click collection are swallowed, so handleClick always runs.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    public void setRecordVisibility(int visibility) {
        titleView.setSvRecordVisibility(visibility);
    }

    public void setAccessibilityImportant(boolean visit) {
        // Turning access off also hides every descendant from accessibility services, not just the
        // title view.
        titleView.setImportantForAccessibility(visit ? View.IMPORTANT_FOR_ACCESSIBILITY_YES :
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void setTitleAlpha(float alpha) {
        titleView.setTitleAlpha(alpha);
    }

    public void setScrollBase(int scrollBase) {
        this.scrollBase = scrollBase;
    }

    /**
     * Caches the title and bar views, wires the compact bar's buttons to this presenter, and fills
     * in the song info.
     */
    private void initViews() {
        topTitleLayout = titleView.getViewTopPlayerTitle();
        topPlayerBar = titleView.getViewTopPlayerBar();
        // Posted so that it runs after layout, when the title's measured height is valid. The bar
        // takes the title's layout params and sits one title-height lower, hidden; hiddenOffset
        // becomes minus that height.
        topTitleLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = topTitleLayout.getLayoutParams();
                if (layoutParams != null) {
                    topPlayerBar.setLayoutParams(layoutParams);
                }
                topPlayerBar.setTranslationY(topTitleLayout.getMeasuredHeight());
                topPlayerBar.setVisibility(View.INVISIBLE);
                if (anchorView != null) {
                    anchorView.setVisibility(View.INVISIBLE);
                }
                hiddenOffset = -topTitleLayout.getMeasuredHeight();
            }
        });

        avatarView = (RoundedImageView) titleView.findViewById(R.id.k0j);
        songNameText = (TextView) titleView.findViewById(R.id.k0k);
        singerNameText = (TextView) titleView.findViewById(R.id.k0l);
        playButton = (ImageView) titleView.findViewById(R.id.k0m);
        prevButton = (ImageView) titleView.findViewById(R.id.k0n);
        mapButton = (ImageView) titleView.findViewById(R.id.k0o);
        // The compact bar's play, previous and map buttons share handleClick with the title
        // buttons through onClick.
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        updateSongInfo();
    }

    /**
     * Animates from shownOffset to hiddenOffset. With a 120px title that is 0 to -120: the title
     * children slide up out of view while the bar rises from 120 to 0 and so takes their place.
     */
    public void expandTitle() {
        if (titleExpanded)
            return;
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofInt(new int[]{shownOffset, hiddenOffset});
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (Integer) animation.getAnimatedValue();
                    setTopOffset(animatedValue);
                    // The bar becomes visible on the first frame and not at start, so it appears
                    // only once it is actually moving.
                    if (topPlayerBar != null && topPlayerBar.getVisibility() != View.VISIBLE)
                        topPlayerBar.setVisibility(View.VISIBLE);
                    if (progressListener != null) {
                        progressListener.onProgress(animatedValue, shownOffset, hiddenOffset);
                    }
                }
            });
            showAnimator.addListener(new Animator.AnimatorListener() {
                // Android calls onAnimationEnd after a cancel too; this flag stops the anchor from
                // showing when the slide-in was interrupted.
                private boolean cancelled;

                public void onAnimationStart(Animator animator) {
                    cancelled = false;
                }

                public void onAnimationEnd(Animator animator) {
                    if (!cancelled && anchorView != null) {
                        anchorView.setVisibility(View.VISIBLE);
                    }
                }

                public void onAnimationCancel(Animator animator) {
                    cancelled = true;
                }

                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        // The opposite animation is cancelled first so that the two never write offsets at the
        // same time. The flag is then set at once rather than on end, so a scroll during the
        // animation does not restart it.
        if (hideAnimator != null && hideAnimator.isRunning())
            hideAnimator.cancel();
        if (showAnimator.isRunning())
            showAnimator.cancel();
        showAnimator.start();
        titleExpanded = true;
    }

    /**
     * Reverse of expandTitle: slides the title children back to shownOffset and pushes the bar
     * below. Both bar and anchor are hidden on end or cancel.
     */
    public void collapseTitle() {
        if (!titleExpanded)
            return;
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofInt(new int[]{hiddenOffset, shownOffset});
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (Integer) animation.getAnimatedValue();
                    setTopOffset(animatedValue);
                    if (progressListener != null) {
                        // The listener gets the animation's start and end values in order, which
                        // here is hidden and then shown — the reverse of expandTitle.
                        progressListener.onProgress(animatedValue, hiddenOffset, shownOffset);
                    }
                }
            });
            hideAnimator.addListener(new Animator.AnimatorListener() {

                public void onAnimationStart(Animator animator) {

                }

                public void onAnimationEnd(Animator animator) {
                    if (topPlayerBar != null) {
                        topPlayerBar.setVisibility(View.INVISIBLE);
                        if (anchorView != null) {
                            anchorView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // When expandTitle cancels this animation, the bar is hidden here. The expanding
                // animation's first frame then makes it visible again.
                public void onAnimationCancel(Animator animator) {
                    if (topPlayerBar != null) {
                        topPlayerBar.setVisibility(View.INVISIBLE);
                        if (anchorView != null) {
                            anchorView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        if (showAnimator != null && showAnimator.isRunning())
            showAnimator.cancel();
        if (hideAnimator.isRunning())
            hideAnimator.cancel();
        hideAnimator.start();
        titleExpanded = false;
    }

    public boolean isExpanded() {
        return titleExpanded;
    }

    /**
     * Clamps the offset from the scroll base to the range hiddenOffset..shownOffset, then expands
     * for negative values and collapses otherwise. With base 0 and a hidden offset of -120, y -50
     * expands and y 30 is clamped to 0 and collapses.
     */
    public void onScrollChanged(int currentY) {
        int offset = currentY - scrollBase;
        if (offset < hiddenOffset) {
            offset = hiddenOffset;
        } else {

            if (offset > shownOffset) {
                offset = shownOffset;
            }
        }

        if (offset < 0) {
            expandTitle();
        } else {
            collapseTitle();
        }
    }

    /**
     * Each child is moved rather than the title layout itself, so the layout keeps its bounds. The
     * bar stays stacked one title-height below the children's offset.
     */
    private void setTopOffset(int offset) {
        int childCount = topTitleLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            topTitleLayout.getChildAt(i).setTranslationY(offset);
        }
        topPlayerBar.setTranslationY(offset + topTitleLayout.getMeasuredHeight());
    }

    /**
     * With no current track it returns at once, and the previous avatar and text stay on screen.
     */
    public void updateSongInfo() {
        KGMusicWrapper channel = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (channel == null) {
            return;
        }
        // The avatar URL comes from the avatar utility, not from the track wrapper.
        loadAvatar(LyraAvatarUtil.getAvatarUrl());
        songNameText.setText(channel.getDisplaySongName());
        singerNameText.setText(channel.getDisplaySingerName());
    }

    public void loadAvatar(String url) {
        // Glide shows the placeholder drawable until the image loads or if it fails.
        Glide.with(titleView.getContext()).load(url).placeholder(R.drawable.dd7).into(avatarView);
    }

    /**
     * Picks the play-button icon from the service's current playing state; it must be called again
     * whenever that state changes.
     */
    public void updatePlayButton() {
        if (PlaybackServiceUtil.isPlaying()) {
            playButton.setImageResource(R.drawable.dj0);
        } else {
            playButton.setImageResource(R.drawable.dj1);
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Sizes the anchor's height to the event's top margin. The anchor's layout params must already
     * exist.
     */
    public void onEventMainThread(TopMarginEvent e) {
        int topMargin = e.getTopMargin();
        if (anchorView != null) {
            ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
            layoutParams.height = topMargin;
            anchorView.setLayoutParams(layoutParams);
        }
    }

    public void trackAnchorView() {
        PlayerViewUtils.adjustTopView(anchorView);
    }

    /**
     * Passes the new state to the view along with whether an author is followed under the current
     * play mode.
     */
    public void updateFollowState(int state) {
        titleView.setFollowState(state, hasFollowedAuthor(playMode));
    }

    /**
     * Receives each frame of the bar animations: the current offset, then that animation's start
     * and end values.
     */
    public static interface ProgressListener {

        void onProgress(int offset, int shownOffset, int hiddenOffset);
    }
}
