/*
 * Builds a horizontal pager of three item layouts plus a separate right-hand page, all sized to
 * the screen width, and treats the middle slot (index 1) as the active page. Most setters pass a
 * lyric or cover setting to all three layouts; a few target only the center layout, and some also
 * update the fragment's own lyric view and album cover view. Two shared listener objects are
 * installed on every slot: one routes album taps and ad clicks, the other lyric drags, and both
 * read the global mode fields on PlayerCachePool and post events. Playback sync keeps
 * lastPosition, clamps it into the allowed hash-offset range, seeks the player and resets lyric
 * refresh timing. The constructor measures the screen through fragment.getActivity(), so the
 * fragment must already have an activity when the controller is created.
 */
package com.zaltatro.android.app.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.player.adapter.RecyclePagerAdapter;
import com.zaltatro.android.app.player.domain.ad.entity.PlayerAdEntity;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.event.PlayerNotifyEvent;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerModeHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.rightpage.RightPageLayout;
import com.zaltatro.android.app.player.view.LyricFailLayout;
import com.zaltatro.android.app.player.view.PlayerViewPager;
import com.zaltatro.android.app.player.view.ViewPagerItemLayout;
import com.zaltatro.android.child.R;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.common.hashoffset.HashOffsetHelper;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.data.model.LyricMultiType;
import com.zaltatro.framework.lyric4.BaseLyricView;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.bridge.lyric.PlaybackLatency;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 播放器页面控制器：负责ViewPager3页的创建、管理和事件分发
 */
public class PlayerPageController {

    /**
     * Used for trace tasks, resources and the MediaActivity check in syncLyricWithPlayback;
     * setContext does not replace this field, it only forwards the new context to the layouts.
     */
    private Context context;
    private PlayerFragment fragment;

    // ===== 核心视图 =====
    private PlayerViewPager viewPager;
    /**
     * Created at the same width as the pager but not served by pagerAdapter; callers reach it
     * through getRightPage.
     */
    private RightPageLayout rightPage;
    /**
     * Screen width in pixels from the last measurement; updateLayoutWidth re-measures it and
     * applies it to the pager, the right page and all three slots.
     */
    private int pageWidth;

    // ===== 3页布局 =====
    private final ViewPagerItemLayout[] pageLayouts = new ViewPagerItemLayout[3];
    /**
     * Set through setPendingReset and cleared at the start of onLyricReset.
     */
    private boolean pendingReset = false;

    // ===== 专辑页回调 =====
    private AlbumPageListener albumClickListener = new AlbumPageListener() {
        // Both query methods ask the center layout, whichever slot's photo switcher made the call.
        @Override
        public boolean isAlbumViewEnabled() {
            return getCenterLayout().isAlbumViewEnabled();
        }

        @Override
        public boolean isAlbumViewVisible() {
            return getCenterLayout().isAlbumViewVisible();
        }

        @Override
        public void onAlbumClick() {
            // Long audio or a locked album interaction turns the tap into a no-op; onAlbumTap,
            // onAlbumAction and onAlbumLongClick repeat the same guard.
            if (com.zaltatro.android.app.player.longaudio.LongAudioHelper.isLongAudio() ||
                    PlaybackServiceUtil.isAlbumInteractionLocked()) {
                return;
            }
            // When the avatar mode is Album or FullScreen, isInAlbumOrFullScreen has already
            // forwarded the click to PlayerModeHelper, so no play event is posted.
            if (isInAlbumOrFullScreen()) {
                return;
            }
            dispatchPlayEvent();
        }

        @Override
        public void onAdClick(PlayerAdEntity.ADBean adBean) {
            CompatUtils.onAdClick(adBean);
            BackgroundServiceUtil.trace(new EasyTraceTask(
                    context, EasyTraceIds.PLAYER_AD_CLICK,
                    DisplayUtil.getDisplayInfo(context), adBean.getId()));
            com.zaltatro.android.ads.stat.AdStatReporter.report(
                    new com.zaltatro.android.ads.stat.entity.AdStatEvent(
                            adBean.getId(), "click", "mobile_live"));
            // In mode 3 the fragment page is restored before the click handler runs; an exception
            // from either step is logged and reported through onAdClickFailed instead of
            // propagating.
            try {
                if (PlayerCachePool.currentMode == 3) {
                    fragment.restorePage(true, true, false);
                }
                com.zaltatro.android.app.player.domain.ad.click.PlayerAdClickHandler
                        .handle(fragment, adBean);
            } catch (Exception e) {
                KGLog.e(e);
                CompatUtils.onAdClickFailed();
            }
        }

        @Override
        public void onAlbumTap() {
            if (com.zaltatro.android.app.player.longaudio.LongAudioHelper.isLongAudio() ||
                    PlaybackServiceUtil.isAlbumInteractionLocked()) {
                return;
            }
            // Unlike dispatchPlayEvent's caller, only mode 2 is gated by the avatar check; mode 1
            // always posts event 48, and any other mode posts nothing.
            if (PlayerCachePool.currentMode == 2) {
                if (!isInAlbumOrFullScreen()) {
                    PlayerEventBus.post(
                            new PlayerEvent((short) 49));
                }
            } else if (PlayerCachePool.currentMode == 1) {
                PlayerEventBus.post(
                        new PlayerEvent((short) 48));
            }
        }

        // Not a pure query: when it returns true it has already passed the click to
        // PlayerModeHelper.onAvatarClick with the current mode.
        private boolean isInAlbumOrFullScreen() {
            PlayerAvatarEnums.AvatarMode mode =
                    PlayerCachePool.getAvatarMode();
            if (PlayerAvatarEnums.AvatarMode.Album != mode
                    && PlayerAvatarEnums.AvatarMode.FullScreen != mode) {
                return false;
            }
            PlayerModeHelper.onAvatarClick(mode);
            return true;
        }

        @Override
        public void onAlbumAction() {
            // Mode 3 ignores the album action before any other check runs.
            if (PlayerCachePool.currentMode == 3) return;
            if (com.zaltatro.android.app.player.longaudio.LongAudioHelper.isLongAudio() ||
                    PlaybackServiceUtil.isAlbumInteractionLocked()) {
                return;
            }
            getCenterLayout().performAlbumAction();
        }

        // Compares against lastMode, which only changes when syncLastMode copies currentMode into
        // it.
        @Override
        public boolean wasInThirdMode() {
            return PlayerCachePool.lastMode == 3;
        }

        @Override
        public void syncLastMode() {
            if (PlayerCachePool.lastMode != PlayerCachePool.currentMode) {
                PlayerCachePool.lastMode = PlayerCachePool.currentMode;
            }
        }

        @Override
        public void onAlbumLongClick() {
            if (PlayerCachePool.currentMode == 3) return;
            if (com.zaltatro.android.app.player.longaudio.LongAudioHelper.isLongAudio() ||
                    PlaybackServiceUtil.isAlbumInteractionLocked()) {
                return;
            }
            // Bails out when the center layout or its long-click callback is absent; otherwise
            // fires the callback with a null cell and zero coordinates.
            if (getCenterLayout() == null ||
                    getCenterLayout().getLongClickCallBack() == null) {
                return;
            }
            getCenterLayout().getLongClickCallBack().onCellLongClick(null, 0, 0);
        }
    };

    // ===== ViewPager 适配器 =====
    private RecyclePagerAdapter pagerAdapter = new RecyclePagerAdapter() {
        // convertView is ignored: each position always maps to its prebuilt slot, and the count is
        // fixed at the array length of three.
        @Override
        public View getItemView(int position, View convertView, ViewGroup container) {
            return pageLayouts[position];
        }

        @Override
        public int getItemCount() {
            return pageLayouts.length;
        }
    };

    // ===== 歌词滑动相关 =====
    private long lastPosition = 0;
    /**
     * False while the user drags the lyrics; onSliding posts positions only while it is false, and
     * onSlideEnd sets it back.
     */
    private boolean autoScrollBack = true;

    private MultipleLineLyricView.SlidingListener slidingListener =
            new MultipleLineLyricView.SlidingListener() {
        @Override
        public void onSlideStart() {
            // Outside mode 1 the drag start is ignored, so autoScrollBack stays true and the
            // following onSliding calls post nothing.
            if (PlayerCachePool.currentMode != 1) return;
            autoScrollBack = false;
            PlayerEventBus.post(
                    new com.zaltatro.android.app.player.domain.lyric.event.LyricEvent(
                            (short) 17));
            BackgroundServiceUtil.trace(
                    new com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask(
                            context, EasyTraceIds.LYRIC_SLIDE));
        }

        @Override
        public void onSliding(long time) {
            // Skips repeated times, e.g. two callbacks at 12000 ms post one event; storing the
            // time also makes it the position that a later onPlaybackResume seeks to.
            if (lastPosition != time && !autoScrollBack) {
                lastPosition = time;
                PlayerEventBus.post(
                        new com.zaltatro.android.app.player.domain.lyric.event.LyricEvent(
                                (short) 16, time));
            }
        }

        @Override
        public void onSlideEnd() {
            // Runs in every mode, so event 18 is posted even when the matching start was ignored.
            autoScrollBack = true;
            PlayerEventBus.post(
                    new com.zaltatro.android.app.player.domain.lyric.event.LyricEvent(
                            (short) 18));
        }
    };

    // ===== 构造 =====
    PlayerPageController(Context context, PlayerFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        // Must follow the fragment assignment, because initViews measures the screen through
        // fragment.getActivity().
        initViews(context);
    }

    // ===== 事件分发 =====
    void dispatchPlayEvent() {
        // Maps mode 2 to event 49 and mode 1 to event 48; other modes post nothing. onAlbumClick
        // reaches it only after its guards pass.
        if (PlayerCachePool.currentMode == 2) {
            PlayerEventBus.post(
                    new PlayerEvent((short) 49));
        } else if (PlayerCachePool.currentMode == 1) {
            PlayerEventBus.post(
                    new PlayerEvent((short) 48));
        }
    }

    // ===== 业务方法 =====

    void updateCover(Bitmap bitmap) {
        try {
            // The cover shows only in Album avatar mode; a null, recycled or blank bitmap clears
            // and hides the view instead.
            if (PlayerCachePool.getAvatarMode() == PlayerAvatarEnums.AvatarMode.Album) {
                if (bitmap == null ||
                        bitmap.isRecycled() ||
                        BitmapUtil.isBlank(bitmap)) {
                    fragment.albumCoverView.setImageBitmap(null);
                    fragment.albumCoverView.setVisibility(View.GONE);
                    return;
                }
                // Fades alpha up to 1 over 300 ms while the bitmap is set and shown at once; the
                // end listener makes the view visible again.
                fragment.albumCoverView.animate()
                        .setDuration(300)
                        .alpha(1.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                fragment.albumCoverView.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
                fragment.albumCoverView.setVisibility(View.VISIBLE);
                fragment.albumCoverView.setImageBitmap(bitmap);
            } else {
                // In other avatar modes the cover is hidden after a 600 ms delay rather than at
                // once.
                fragment.albumCoverView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                PlayerViewUtils.hideViews(
                                        new View[]{fragment.albumCoverView});
                            }
                        }, 600);
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while setting the bitmap is logged and the call returns without
            // rethrowing.
            KGLog.e(e);
        }
    }

    void setAdEntity(PlayerAdEntity.ADBean adEntity) {
        getCenterLayout().setCDADEntity(adEntity);
    }

    void releaseLayouts() {
        // Releases every slot; this class fills the array only in initViews, so the layouts are
        // not rebuilt afterwards.
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.release();
        }
    }

    void refreshCoverLayouts() {
        // The full-cover flag follows the avatar mode, then each slot reloads its photo.
        fragment.albumCoverView.setShowImageFullCover(isAlbumMode());
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.refreshPhoto();
        }
    }

    private void initViews(Context context) {
        viewPager = new PlayerViewPager(context);
        pageWidth = screenWidth();
        viewPager.setAdapter(pagerAdapter);
        // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT; the width is the measured screen
        // width.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(pageWidth, -1);
        viewPager.setLayoutParams(lp);
        viewPager.setTag("item0");

        // 右侧页
        rightPage = new RightPageLayout(context);
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(pageWidth, -1);
        rightPage.setLayoutParams(rlp);

        // 3个内槽
        for (int i = 0; i < pageLayouts.length; i++) {
            // Every slot gets the same slidingListener and albumClickListener, so callbacks from
            // any slot act on the shared state and the center layout.
            pageLayouts[i] = new ViewPagerItemLayout(context);
            ViewGroup.LayoutParams ilp = new ViewGroup.LayoutParams(pageWidth, -1);
            pageLayouts[i].setSlidingListener(slidingListener);
            pageLayouts[i].setLayoutParams(ilp);
            pageLayouts[i].getPhotoSwitcher()
                    .setRoundAlbumViewClickListener(albumClickListener);
        }

        // Starts on index 1, the slot that getCenterLayout and getCurrentLayout return.
        viewPager.setCurrentItem(1, false);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Re-measures the screen and rewrites the width on each slot, the pager and the right page,
     * then notifies the adapter so the pages are queried again; the layout params must already
     * exist, which initViews ensures.
     */
    public void updateLayoutWidth() {
        pageWidth = screenWidth();
        for (int i = 0; i < pageLayouts.length; i++) {
            ViewGroup.LayoutParams p = pageLayouts[i].getLayoutParams();
            p.width = pageWidth;
            p.height = -1;
            pageLayouts[i].setLayoutParams(p);
            // Each slot also recomputes its internal sizes after its own params change.
            pageLayouts[i].updateLayoutSize();
        }
        pageLayouts[0].requestLayout();
        ViewGroup.LayoutParams vp = viewPager.getLayoutParams();
        vp.width = pageWidth;
        vp.height = -1;
        viewPager.setLayoutParams(vp);
        ViewGroup.LayoutParams rp = rightPage.getLayoutParams();
        rp.width = pageWidth;
        rp.height = -1;
        rightPage.setLayoutParams(rp);
        pagerAdapter.notifyDataSetChanged();
    }

    void setLyricDefaultMsg(String msg) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricDefaultMsg(msg);
        }
    }

    void setLyricFailListener(LyricFailLayout.OnLyricFailActionClickListener listener) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setOnLyricFailActionClickListener(listener);
        }
    }

    /**
     * Returns the width in pixels of the default display as seen by the fragment's activity
     * window.
     */
    private int screenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    // ===== Getters =====
    ViewPagerItemLayout getCurrentLayout() {
        // Same as getCenterLayout, since the active page is always slot 1.
        return getCenterLayout();
    }

    PlayerViewPager getViewPager() {
        return viewPager;
    }

    RightPageLayout getRightPage() {
        return rightPage;
    }

    public ViewPagerItemLayout getCenterLayout() {
        return pageLayouts[1];
    }

    // ===== 专辑页封面更新 =====

    void updateAlbumCover(Bitmap bitmap, boolean withAnimation) {
        // Leaving album mode turns full cover off after 300 ms, and only if it is on; album mode
        // turns it on at once. The center avatar is then updated and PlayerNotifyEvent 4 is posted
        // on the default EventBus.
        if (!isAlbumMode()) {
            if (fragment.albumCoverView.isShowImageFullCover()) {
                fragment.albumCoverView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                fragment.albumCoverView.setShowImageFullCover(false);
                            }
                        }, 300);
            }
        } else {
            fragment.albumCoverView.setShowImageFullCover(true);
        }
        getCenterLayout().updateAvatar(bitmap, withAnimation, true);
        EventBus.getDefault().post(new PlayerNotifyEvent(4));
    }

    /**
     * Re-applies the fragment's current album bitmap to all three slots without animation.
     */
    void refreshLyricPosition() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.updateAvatar(fragment.getAlbumBitmap(), false, false);
        }
    }

    void refreshOtherLayouts() {
        // Same as refreshLyricPosition but skips the center slot at index 1.
        for (int i = 0; i < pageLayouts.length; i++) {
            if (i != 1) {
                pageLayouts[i].updateAvatar(fragment.getAlbumBitmap(), false, false);
            }
        }
    }

    void setLayoutSizes(int w, int h, boolean animate) {
        // Only the center slot gets the requested width and height; the two side slots get a fixed
        // 8 by 8.
        getCenterLayout().updateLyricLayout(w, h, animate);
        for (int i = 0; i < pageLayouts.length; i++) {
            if (i != 1) {
                pageLayouts[i].updateLyricLayout(8, 8, animate);
            }
        }
    }

    // ===== 渐变蒙层 =====

    void applyGradientMask(int colorTop) {
        // The top drawable fades from the color to transparent over topRatio of the screen height;
        // the bottom one fades from transparent to the color over bottomRatio. For example, a 2000
        // px screen and a top ratio of 0.3 give a 600 px top fade.
        rx.Observable.just(colorTop)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Integer, Object>() {
                    @Override
                    public Object call(Integer color) {
                        // 上半部分的渐变色
                        float topRatio = PlayerViewUtils.getFraction(
                                context.getResources(),
                                R.fraction.ag);
                        float bottomRatio = PlayerViewUtils.getFraction(
                                context.getResources(),
                                R.fraction.aa);
                        // Index 1 of getScreenSize is used as the height that both gradient
                        // lengths scale.
                        float screenHeight =
                                DisplayUtils.getScreenSize(context)[1];

                        ShapeDrawable topDrawable =
                                new ShapeDrawable(new RectShape());
                        // With CLAMP the last stop color continues past the gradient end, so the
                        // top drawable stays transparent below the fade.
                        LinearGradient topGradient =
                                new LinearGradient(
                                        0, 0, 0,
                                        (int)(topRatio * screenHeight),
                                        new int[]{color, 0},
                                        new float[]{0.0f, 1.0f},
                                        Shader.TileMode.CLAMP);
                        topDrawable.getPaint()
                                .setShader(topGradient);

                        ShapeDrawable bottomDrawable =
                                new ShapeDrawable(new RectShape());
                        // Reversed stops: transparent at y 0, reaching the full color at the
                        // bottom length and clamping to that color beyond it.
                        LinearGradient bottomGradient =
                                new LinearGradient(
                                        0, 0, 0,
                                        (int)(bottomRatio * screenHeight),
                                        new int[]{0, color},
                                        new float[]{0.0f, 1.0f},
                                        Shader.TileMode.CLAMP);
                        bottomDrawable.getPaint()
                                .setShader(bottomGradient);

                        applyGradientDrawables(
                                topDrawable,
                                bottomDrawable,
                                color);
                        // The work is done for its side effects; the null result is not consumed.
                        return null;
                    }
                }).subscribe();
    }

    private void applyGradientDrawables(Drawable top,
            Drawable bottom, int color) {
        // The album cover takes the color, and the same two drawable objects are passed to every
        // slot.
        fragment.albumCoverView.setImageCoverColor(color);
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setBackgrounds(top, bottom, color);
        }
    }

    // ===== 专辑模式判断 =====

    boolean isFullCoverAlbum() {
        // True only when both hold: mode 3 and the Album avatar mode.
        return PlayerCachePool.currentMode == 3 && isAlbumMode();
    }

    private boolean isAlbumMode() {
        return PlayerCachePool.getAvatarMode()
                == PlayerAvatarEnums.AvatarMode.Album;
    }

    // ===== 歌词设置 =====

    void applyHighlightColor(int color) {
        // Updates the fragment's lyric view, posts lyric event 19 carrying the color, then sets
        // the slide and mini lyric colors in every slot.
        setLyricHighlightColorInternal(color);
        PlayerEventBus.post(
                new com.zaltatro.android.app.player.domain.lyric.event.LyricEvent(
                        (short) 19, color));
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setSlideLyricFontColor(color);
            layout.setSlideMiniLyricFontColor(color);
        }
    }

    private void setLyricHighlightColorInternal(int color) {
        fragment.getLyricView().setTextHighLightColor(color);
        fragment.getLyricView().invalidate();
    }

    void setLyricRowSpacing(float spacing) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setSlideLyricRowMargin(spacing);
            // The mini lyric margin is capped at 20: a spacing of 32 gives a mini margin of 20,
            // while 12 stays 12.
            float miniSpacing = 20f;
            if (spacing < miniSpacing) {
                miniSpacing = spacing;
            }
            layout.setSlideMiniLyricRowMargin(miniSpacing);
        }
    }

    void setLyricLineMode(boolean isOneLine) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setMiniLyricLineMode(isOneLine);
        }
    }

    void setLyricTextSize(float size) {
        // The fragment's lyric view gets the size truncated to int (17.8 becomes 17), while the
        // slots receive the float value.
        applyLyricTextSize(size);
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setSlideLyricTextSize(size);
            layout.setSlideMiniLyricTextSize(size);
        }
    }

    void setLyricHeaderVisible(boolean show) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricHeaderMessageVisible(show);
        }
    }

    void setLyricTypeface(Typeface typeface) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricFont(typeface);
        }
    }

    void setLyricOffset(float offsetY, float lineGap) {
        // Only the center layout takes the translation offsets.
        getCenterLayout().setTranslationOffsets(offsetY, lineGap);
    }

    void applyLyricTextSize(float size) {
        fragment.getLyricView().setTextSize((int) size);
    }

    public boolean canShowLyric() {
        // All three conditions are required: mini lyric ready, slide lyric ready, and the
        // fragment's lyric view holding a lyric.
        return getCenterLayout().isMiniLyricReady() &&
                getCenterLayout().isSlideLyricReady() &&
                fragment.getLyricView().hasLyric();
    }

    void pauseLyrics() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.pauseLyric();
        }
    }

    void resetLyricView() {
        // Pauses the slots first, then has LyricManager refresh the fragment's lyric view.
        pauseLyrics();
        LyricManager.getInstance().refreshView(fragment.getLyricView());
    }

    long getLastPosition() {
        return lastPosition;
    }

    // ===== 进度同步 =====

    void onPlaybackProgress() {
        // Takes the position from the service before syncing; onPlaybackResume skips this and uses
        // the stored value, which may come from a lyric drag.
        lastPosition = PlaybackServiceUtil.getCurrentPosition();
        syncLyricWithPlayback();
    }

    void onPlaybackResume() {
        syncLyricWithPlayback();
    }

    private void syncLyricWithPlayback() {
        // Set when the position is clamped into the hash-offset range; it then pauses playback and
        // blocks the seek block below.
        boolean shouldPause = false;

        // 超出可播放区间时：回到区间边界并暂停，不再执行下面的seek
        if (PlaybackServiceUtil.isHashOffsetPlaying() &&
                context instanceof MediaActivity) {
            HashOffset offset =
                    PlaybackServiceUtil.getHashOffset();
            if (offset != null) {
                // Before the range start, the out-of-range report gets direction 0 and the
                // position snaps to start. After the range end, it gets direction 1 and the
                // position becomes end minus 2000, e.g. end 60000 and position 61000 give 58000.
                if (lastPosition < offset.start) {
                    // The wrapper's play position is refreshed from the service before the
                    // out-of-range report.
                    KGMusicWrapper wrapper =
                            PlaybackServiceUtil.getCurKGMusicWrapper();
                    wrapper.setPlayPos(
                            PlaybackServiceUtil.getPlayPos());
                    HashOffsetHelper.onOutOfRange(wrapper,
                            ((MediaActivity) context).getMusicFeesDelegate(),
                            0, lastPosition);
                    lastPosition = offset.start;
                    shouldPause = true;
                } else if (lastPosition > offset.end) {
                    KGMusicWrapper wrapper =
                            PlaybackServiceUtil.getCurKGMusicWrapper();
                    wrapper.setPlayPos(
                            PlaybackServiceUtil.getPlayPos());
                    HashOffsetHelper.onOutOfRange(wrapper,
                            ((MediaActivity) context).getMusicFeesDelegate(),
                            1, lastPosition);
                    lastPosition = offset.end - 2000;
                    shouldPause = true;
                }
                if (shouldPause) {
                    PlaybackServiceUtil.pause(57);
                }
            }
        }

        // Every seek here lands 100 ms after lastPosition. When not playing and at or past the
        // duration, the position backs off 5000 ms and seeks without playing, e.g. duration 200000
        // gives 195000 and a seek to 195100. Otherwise it seeks and starts playback. While playing
        // it only seeks.
        if (PlaybackServiceUtil.isInitialized() && !shouldPause) {
            if (!PlaybackServiceUtil.isPlaying()) {
                if (lastPosition >=
                        PlaybackServiceUtil.getDuration()) {
                    lastPosition =
                            ((int) PlaybackServiceUtil.getDuration()) - 5000;
                    PlaybackServiceUtil.seek(
                            ((int) lastPosition) + 100);
                } else {
                    PlaybackServiceUtil.seek(
                            ((int) lastPosition) + 100);
                    PlaybackServiceUtil.play();
                }
            } else {
                PlaybackServiceUtil.seek(
                        ((int) lastPosition) + 100);
            }
        }

        // Refresh is stopped before the row index reset and time sync, so it restarts from the new
        // time. The sync time is the service position plus output, extra and device latency.
        LyricManager.getInstance().stopRefresh();
        PlaybackServiceUtil.resetLyricRowIndex();
        long currentLatency =
                PlaybackLatency.getOutputLatency() +
                PlaybackServiceUtil.getCurrentPosition() +
                PlaybackLatency.getExtraLatency() +
                PlaybackLatency.getDeviceLatency();
        LyricManager.getInstance().syncTime(currentLatency);
        LyricManager.getInstance().startRefresh();

        LyricRefreshHandle.getInstance().refresh();
        // Removing any queued instruction 4 before sending one leaves a single pending
        // instruction.
        fragment.getWorkHandler().removeInstructions(4);
        fragment.getWorkHandler().sendEmptyInstruction(4);
    }

    // ===== 歌词滚动控制 =====

    void stopLyricScroll() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.cancelLyricScroll();
        }
    }

    void onLyricReset() {
        // Clears the pending flag, resets each slot's lyric views and hides the fragment's lyric
        // tip view.
        pendingReset = false;
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.resetLyricViews();
        }
        PlayerViewUtils.hideViews(
                new View[]{fragment.getLyricTipView()});
    }

    void setPendingReset(boolean reset) {
        pendingReset = reset;
    }

    void setContext(Context context) {
        // Only the layouts receive the new context; the controller's own context field keeps its
        // original value.
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.onAttachContext(context);
        }
    }

    void onPause() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.onPause();
        }
    }

    void onStart() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.onStart();
        }
    }

    /**
     * Unbinds each slot's lyric and drops the sliding listener; attachSlidingListener reverses
     * both steps for every slot.
     */
    void detachSlidingListener() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.detachLyric();
            layout.setSlidingListener(null);
        }
    }

    void attachSlidingListener() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.bindLyricViews();
            layout.setSlidingListener(slidingListener);
        }
    }

    void startLyricScroll() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.startScroll();
        }
    }

    void stopLyricScrollAll() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.stopScroll();
        }
    }

    void setLyricDataListener(BaseLyricView.OnLyricDataLoadListener listener) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricDataLoadListener(listener);
        }
    }

    void setAutoScrollBackEnable(boolean enable) {
        // Forwards to the layouts only; it does not change this controller's autoScrollBack field,
        // which the sliding callbacks control.
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setAutoScrollBackEnable(enable);
        }
    }

    void clearLyricCache() {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.clearCache();
        }
    }

    List<LyricMultiType> getLyricTypes() {
        // Reads the available lyric types from the center layout only.
        return getCenterLayout().getLyricCanUseType();
    }

    int[] getSlideLyricPos() {
        return getCenterLayout().getSlideLyricViewPos();
    }

    void setLyricLanguage(LyricMultiType type) {
        // The fragment's lyric view and all three slots get the same language.
        fragment.getLyricView().setLanguage(type);
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricLanguage(type);
        }
    }

    void setLongClickListener(BaseLyricView.CellLongClickCallBack listener) {
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setOnCellLongClickCallBack(listener);
        }
    }

    public void setScaleHighlight(Boolean enable) {
        // The boxed Boolean is passed unchanged to the fragment's lyric view and to every slot.
        fragment.getLyricView().setScaleHighLightWord(enable);
        for (ViewPagerItemLayout layout : pageLayouts) {
            layout.setLyricScale(enable);
        }
    }

    // ===== 内部接口 =====

    public interface AlbumPageListener {
        /**
         * Implemented here by albumClickListener, which initViews installs on each slot's photo
         * switcher.
         */
        void onAdClick(PlayerAdEntity.ADBean adBean);
        void onAlbumClick();
        void onAlbumTap();
        void onAlbumAction();
        boolean wasInThirdMode();
        void syncLastMode();
        void onAlbumLongClick();
        boolean isAlbumViewEnabled();
        boolean isAlbumViewVisible();
    }
}
