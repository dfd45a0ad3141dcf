/*
 * Builds one player page from an inflated layout: an avatar picture (photoSwitcher), a scrolling
 * multi-line lyric (slideLyricView), a fixed-line mini lyric, two background layers, a mask cover
 * and a lyric-failure panel, all placed by percent margins of PercentRelativeLayout. Static state
 * in PlayerCachePool (lyricType, avatar type, playerMode) is read on each call to decide which
 * lyric, which picture layout and which backgrounds show. Taps on the lyric and album areas become
 * PlayerEvent posts on PlayerEventBus, or go to PlayerModeHelper in Album and FullScreen avatar
 * modes. toggleAvatarStatus moves the picture between round album and edge-to-edge layouts, fading
 * out and swapping the bitmap in an animator listener when the page is current. Lyric views join
 * LyricManager through bindLyricViews or onStart and leave through detachLyric or release.
 */
package com.zaltatro.android.app.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.ad.entity.PlayerAdEntity;
import com.zaltatro.android.app.player.domain.func.param.ParamValue;
import com.zaltatro.android.app.player.domain.func.view.MaskCoverView;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerModeHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.common.widget.percent.PercentLayoutHelper;
import com.zaltatro.common.widget.percent.PercentRelativeLayout;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.data.model.LyricMultiType;
import com.zaltatro.framework.lyric4.BaseLyricView;
import com.zaltatro.framework.lyric4.FixLineLyricView;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.List;

/**
 * Every view field except shareLyricGuide is looked up once in initViews, during construction.
 * Most methods use these fields without a null check and rely on that lookup having succeeded.
 */
public class ViewPagerItemLayout extends PercentRelativeLayout {
    private PlayerImageLayout photoSwitcher;
    private PlayerGestureView albumEventArea;
    private PlayerGestureView miniLyricGroup;
    private MultipleLineLyricView slideLyricView;
    private FixLineLyricView miniLyricView;
    private View primaryBackground;
    private View secondaryBackground;
    private MaskCoverView maskCoverView;
    private LyricFailLayout lyricFailLayout;
    private View shareLyricGuide;
    private DoubleClickView fullLyricClickArea;
    private FakeTopFrameLayout fakeTopFrameLayout;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * albumTopMargin, kuqunBottomMargin and albumBottomMargin are percent fractions.
     * applyAlbumLayout reads them from resources on its first call only, guarded by
     * albumMarginsLoaded, and reuses them after that.
     */
    private float albumTopMargin;
    private float kuqunBottomMargin;
    private float albumBottomMargin;
    private int slideRowMargin;
    private int miniRowMargin;
    private int textColor;
    private int strokeColor;
    private int subLyricMarginTop;
    private int lineSpacing;
    private ViewTreeObserverRegister observerRegister;
    /**
     * Holds the single listener set by setOnGlobalLayoutListener. A new call replaces the old
     * listener, and a null value silences the reports.
     */
    public PositionListener positionListener;
    private BaseLyricView.OnCellLongClickListener cellLongClickCallBack;
    private boolean albumMarginsLoaded = false;
    /**
     * The picture's Y translation in KuqunMode. applyAlbumLayout applies it in that mode and
     * resets it to 0 in any other mode.
     */
    private float kuqunTranslationY = 0.0f;
    /**
     * Holds the bottom margin fraction that applyAlbumLayout last chose, kuqun or album, for the
     * current playerMode.
     */
    private float currentBottomMargin = 0.0f;
    private int defaultLyricTextSize = 18;
    /**
     * Registered on miniLyricView through observerRegister in initViews, so it runs after every
     * layout pass of the tree until the register is destroyed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int[] location = new int[2];
            // getLocationOnScreen writes {x, y} of the mini lyric's top-left corner. Only the Y
            // value is reported, so a listener can follow the mini lyric as it moves vertically.
            ViewPagerItemLayout.this.miniLyricView.getLocationOnScreen(location);
            if (ViewPagerItemLayout.this.positionListener != null) {
                ViewPagerItemLayout.this.positionListener.onPositionChanged(location[1]);
            }
        }
    };
    /**
     * Used only by bindSlideLyricClickListener and unbindSlideLyricClickListener.
     * bindClickListeners leaves the slide lyric alone, so the slide lyric's clicks are switched on
     * and off on their own.
     */
    private BaseLyricView.OnLyricViewClickListener slideLyricClickListener = new BaseLyricView.OnLyricViewClickListener() {
        public void onLyricClick(View view) {
            // When lyricType is 3, both click and tap on the slide lyric are swallowed and nothing
            // is posted.
            if (PlayerCachePool.lyricType == 3) {
                return;
            }
            // Posts two events in a fixed order, 48 and then 129. Subscribers see them in that
            // sequence.
            PlayerEventBus.post(new PlayerEvent((short) 48));
            PlayerEventBus.post(new PlayerEvent((short) 129));
        }

        @Override
        public void onTap() {
            if (PlayerCachePool.lyricType == 3) {
                return;
            }
            ViewPagerItemLayout.this.sendSingleTapEvent();
        }

        @Override
        public void onClick(View view) {
            // Click tracking is wrapped in a catch of Throwable, so a failure there never stops
            // the click action that follows.
            try {
                DataCollector.getInstance().onViewClick(view);
            } catch (Throwable ignored) {
            }
            onLyricClick(view);
        }
    };
    /**
     * One listener serves every gesture view it is set on. The clicked view's id selects the
     * action, so adding a view means adding an id branch here.
     */
    private PlayerGestureView.LyricViewClickListener gestureClickListener = new PlayerGestureView.LyricViewClickListener() {
        @Override
        public void onClick(View view, MotionEvent motionEvent) {
            int id = view.getId();
            // R.id.coy is albumEventArea (see initViews). First the avatar-mode tap is tried. If
            // it is not consumed, lyricType 2 posts 49, lyricType 1 posts 48, and any other
            // lyricType posts nothing.
            if (id == R.id.coy) {
                if (handleAlbumTap(motionEvent)) {
                    return;
                }
                if (PlayerCachePool.lyricType == 2) {
                    PlayerEventBus.post(new PlayerEvent((short) 49));
                } else if (PlayerCachePool.lyricType == 1) {
                    PlayerEventBus.post(new PlayerEvent((short) 48));
                }
            } else if (id == R.id.cp8) {
                PlayerEventBus.post(new PlayerEvent((short) 49));
                PlayerEventBus.post(new PlayerEvent((short) 129));
            }
        }

        @Override
        public void onTap() {
            ViewPagerItemLayout.this.sendSingleTapEvent();
        }

        // Returns true when the tap was consumed. This happens only in Album or FullScreen avatar
        // mode, and only when the tap lies above the bottom band measured by isAvailableArea.
        private boolean handleAlbumTap(MotionEvent motionEvent) {
            PlayerAvatarEnums.AvatarMode avatarMode = PlayerCachePool.getAvatarType();
            if ((PlayerAvatarEnums.AvatarMode.Album != avatarMode && PlayerAvatarEnums.AvatarMode.FullScreen != avatarMode) || !isAvailableArea(motionEvent)) {
                return false;
            }
            PlayerModeHelper.onAvatarClick(avatarMode);
            return true;
        }

        // Only taps above the bottom control area count
        private boolean isAvailableArea(MotionEvent motionEvent) {
            // The event Y is cast to int, so fractions of a pixel are dropped before the
            // comparison.
            int y = (int) motionEvent.getY();
            int[] screenSize = DisplayUtils.getScreenSize(KGApplication.getContext());
            int screenHeight = screenSize[1];
            // The extended bottom bar uses fraction b9 in place of b8. This is the same pair that
            // applyLyricLayout uses for the slide lyric's bottom margin.
            double bottomMarginPercent = PlaybackServiceUtil.isExtendedBottomBar() ? PlayerViewUtils.getFraction(ViewPagerItemLayout.this.getResources(), R.fraction.b9) : PlayerViewUtils.getFraction(ViewPagerItemLayout.this.getResources(), R.fraction.b8);
            // Subtracting 0.02 shrinks the excluded band, which moves the usable area 2% of screen
            // height further down. Example: with a fraction of 0.20 and a screen height of 2000, f
            // is 0.18 and the limit is 0.82 × 2000 = 1640, so a tap at y 1700 is refused.
            float f = (float) (bottomMarginPercent - 0.02d);
            if (KGLog.DEBUG) {
                KGLog.debug("alex_playmode", "isAvailableArea: Y=" + y + " (1 - bottomMarginPercent) * screenHeight)=" + ((1.0f - f) * screenHeight));
            }
            return y < (1.0f - f) * screenHeight;
        }
    };
    /**
     * The avatar mode this page has actually applied. It starts as FullScreen. toggleAvatarStatus
     * compares it with PlayerCachePool.getAvatarType() to detect a switch, and isAlbumMode reads
     * it rather than the cache.
     */
    private PlayerAvatarEnums.AvatarMode curAvatarType = PlayerAvatarEnums.AvatarMode.FullScreen;
    /**
     * Bound to miniLyricView by bindClickListeners. Unlike the slide lyric's listener, it has no
     * lyricType guard.
     */
    private BaseLyricView.OnLyricViewClickListener miniLyricClickListener = new BaseLyricView.OnLyricViewClickListener() {
        public void onLyricClick(View view) {
            PlayerEventBus.post(new PlayerEvent((short) 49));
            PlayerEventBus.post(new PlayerEvent((short) 129));
        }

        @Override
        public void onTap() {
            ViewPagerItemLayout.this.sendSingleTapEvent();
        }

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().onViewClick(view);
            } catch (Throwable ignored) {
            }
            onLyricClick(view);
        }
    };
    /**
     * A single tap on the full-lyric area sends the page tap event. A double tap deliberately does
     * nothing.
     */
    private DoubleClickView.OnDoubleClickListener doubleClickListener = new DoubleClickView.OnDoubleClickListener() {
        @Override
        public void onSingleTap() {
            ViewPagerItemLayout.this.sendSingleTapEvent();
            if (KGLog.DEBUG) {
                KGLog.info("lyric click", "lyric click test fullDoubleClickListener onSingleTap");
            }
        }

        @Override
        public void onDoubleTap() {
        }
    };
    /**
     * Forwards a long press on the album area to the callback stored by
     * setOnCellLongClickCallBack. It passes no cell view, index 0 and offset 0. Until that setter
     * runs, the long press is ignored.
     */
    private PlayerGestureView.GestureLongClickListener longClickListener = new PlayerGestureView.GestureLongClickListener() {
        @Override
        public void onLongClick(MotionEvent motionEvent) {
            if (ViewPagerItemLayout.this.cellLongClickCallBack != null) {
                ViewPagerItemLayout.this.cellLongClickCallBack.onCellLongClick(null, 0, 0.0f);
            }
        }
    };
    /**
     * Starting at -1 makes the first comparison in refreshAvatarMode differ from any non-negative
     * lyricType. toggleAvatarStatus also records the value.
     */
    private int lastLyricType = -1;

    public interface PositionListener {
        void onPositionChanged(int positionY);
    }

    public void onAttachContext(Context context) {
    }

    public void onResetLyric() {
    }

    public void setSlideLyricRowMargin(float margin) {
    }

    public void setSlideMiniLyricRowMargin(float margin) {
    }

    public ViewPagerItemLayout(Context context) {
        // inflate with this as the root attaches the layout's children to this page. That must
        // happen before initViews, because every findViewById there looks inside those children.
        super(context);
        inflate(getContext(), R.layout.bnl, this);
        initViews();
    }

    public FakeTopFrameLayout getFakeTopFrameLayout() {
        return this.fakeTopFrameLayout;
    }

    private void initViews() {
        // Starts as opaque white. The call to updateLyricTextColor further down replaces it
        // according to the avatar mode.
        this.textColor = Color.parseColor("#FFFFFF");
        this.strokeColor = Color.parseColor("#66000000");
        // The sp and dip sizes are converted to pixels once here. resetLyricStyle reuses these
        // fields rather than converting again.
        this.slideRowMargin = DisplayUtil.sp2px(getContext(), 17.0f);
        this.subLyricMarginTop = DisplayUtils.dip2px(getContext(), 5.0f);
        this.lineSpacing = DisplayUtils.dip2px(getContext(), 3.0f);
        this.miniRowMargin = DisplayUtil.sp2px(getContext(), 14.0f);
        this.photoSwitcher = (PlayerImageLayout) findViewById(R.id.cmx);
        this.slideLyricView = (MultipleLineLyricView) findViewById(R.id.cpa);
        this.miniLyricView = (FixLineLyricView) findViewById(R.id.cp7);
        this.fakeTopFrameLayout = (FakeTopFrameLayout) findViewById(R.id.k17);
        this.primaryBackground = findViewById(R.id.cpv);
        this.secondaryBackground = findViewById(R.id.cp9);
        this.slideLyricView.setCanSlide(true);
        // Both lyric views take their highlight color from the third entry of the shared
        // PlayerCachePool.lyricColors array. The setters setSlideLyricFontColor and
        // setSlideMiniLyricFontColor can replace it later.
        this.slideLyricView.setTextHighLightColor(PlayerCachePool.lyricColors[2]);
        this.slideLyricView.setBreakFactor(0.65f);
        this.slideLyricView.setTextColor(this.textColor);
        this.slideLyricView.setTranslationStyle(this.textColor, DisplayUtil.sp2px(getContext(), 12.0f));
        this.slideLyricView.setCellRowMargin(this.slideRowMargin);
        this.slideLyricView.setCellLineSpacing(this.lineSpacing);
        this.slideLyricView.setSubLyricMarginTop(this.subLyricMarginTop);
        this.slideLyricView.setScaleHighLightWord(PlayerConfig.getInstance().isLyricScaleEnabled());
        this.slideLyricView.setTransliterationStyle(Color.parseColor("#B2FFFFFF"), DisplayUtil.sp2px(getContext(), 12.0f));
        this.miniLyricView.setTextColor(this.textColor);
        this.miniLyricView.setTextHighLightColor(PlayerCachePool.lyricColors[2]);
        this.miniLyricView.setCellAlignMode(0);
        this.miniLyricView.setCellRowMargin(this.miniRowMargin);
        this.miniLyricView.setScaleHighLightWord(PlayerConfig.getInstance().isLyricScaleEnabled());
        this.albumEventArea = (PlayerGestureView) findViewById(R.id.coy);
        this.miniLyricGroup = (PlayerGestureView) findViewById(R.id.cp8);
        this.lyricFailLayout = (LyricFailLayout) findViewById(R.id.coz);
        this.fullLyricClickArea = (DoubleClickView) findViewById(R.id.col);
        // Value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
        // Screen readers therefore skip the album touch area and announce the mini lyric with the
        // description set below.
        this.albumEventArea.setImportantForAccessibility(2);
        this.miniLyricView.setImportantForAccessibility(1);
        this.miniLyricView.setContentDescription("进入歌词界面");
        this.slideLyricView.setStroke(true);
        this.miniLyricView.setStroke(true);
        this.slideLyricView.setStrokePenSize(DisplayUtil.sp2px(getContext(), 0.5f));
        this.slideLyricView.setStrokeStyle(this.strokeColor);
        this.miniLyricView.setStrokePenSize(DisplayUtil.sp2px(getContext(), 0.5f));
        this.miniLyricView.setStrokeStyle(this.strokeColor);
        initAnimations();
        bindClickListeners();
        this.slideLyricView.setPressColor(getResources().getColor(com.zaltatro.common.R.color.share_lyric_selected_item_color));
        // Cell clicks start disabled on both views. applyLyricLayout keeps them disabled on the
        // slide lyric in both of its modes.
        this.slideLyricView.setCellClickEnable(false);
        this.miniLyricView.setPressColor(getResources().getColor(com.zaltatro.common.R.color.share_lyric_selected_item_color));
        this.miniLyricView.setCellClickEnable(false);
        this.slideLyricView.setDefaultMsg(getResources().getString(com.zaltatro.common.R.string.kg_playingbar_default_loading_lrc));
        this.miniLyricView.setDefaultMsg(getResources().getString(com.zaltatro.common.R.string.kg_playingbar_default_loading_lrc));
        this.slideLyricView.setDefaultMessageStyle(-1);
        this.miniLyricView.setDefaultMessageStyle(-1);
        this.photoSwitcher.setBorderColor(getResources().getColor(com.zaltatro.common.R.color.player_album_mode_edge_color));
        this.photoSwitcher.setBorderThickness(getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.player_page_album_edge_width));
        // The register owns the global layout subscription. onDetachedFromWindow and release both
        // destroy it.
        this.observerRegister = new ViewTreeObserverRegister();
        this.observerRegister.observe(this.miniLyricView, this.globalLayoutListener);
        // At construction the picture is round only when the cached avatar mode is Album. Later
        // changes go through applyAlbumLayout and applyFullScreenLayout.
        this.photoSwitcher.setIsRoundImage(PlayerCachePool.getAvatarType() == PlayerAvatarEnums.AvatarMode.Album);
        this.slideLyricView.setOnLyricViewBlankAreaClickListener(new BaseLyricView.OnBlankAreaClickListener() {
            @Override
            public void onBlankAreaClick() {
                // A blank-area tap is given first to the avatar mode. Only when that is not
                // consumed, and the avatar mode is None with lyricType 1, does it post 48.
                if (ViewPagerItemLayout.this.handleAvatarModeClick()) {
                    return;
                }
                if (PlayerAvatarEnums.AvatarMode.None == PlayerCachePool.getAvatarType() && PlayerCachePool.lyricType == 1) {
                    PlayerEventBus.post(new PlayerEvent((short) 48));
                }
            }
        });
        this.miniLyricView.setOnLyricViewBlankAreaClickListener(new BaseLyricView.OnBlankAreaClickListener() {
            @Override
            public void onBlankAreaClick() {
                // On the mini lyric a blank-area tap only tries the avatar-mode action, and the
                // result is ignored.
                ViewPagerItemLayout.this.handleAvatarModeClick();
            }
        });
        // This runs before maskCoverView is looked up on the next line. The updateMaskCover call
        // inside it therefore meets a null mask and does nothing during construction.
        updateLyricTextColor();
        this.maskCoverView = (MaskCoverView) findViewById(R.id.k16);
        MultipleLineLyricView multipleLineLyricView = this.slideLyricView;
        // The fading edge is on only while highlight-word scaling is off. setLyricScale keeps the
        // same rule.
        if (multipleLineLyricView instanceof FadingMultipleLineLyricView) {
            ((FadingMultipleLineLyricView) multipleLineLyricView).setEnableFadingEdge(!PlayerConfig.getInstance().isLyricScaleEnabled());
        }
    }

    private boolean handleAvatarModeClick() {
        // Returns true, after handing the click to PlayerModeHelper, only in Album or FullScreen
        // mode. In every other mode the caller keeps handling the click.
        PlayerAvatarEnums.AvatarMode avatarMode = PlayerCachePool.getAvatarType();
        if (PlayerAvatarEnums.AvatarMode.Album == avatarMode || PlayerAvatarEnums.AvatarMode.FullScreen == avatarMode) {
            PlayerModeHelper.onAvatarClick(avatarMode);
            return true;
        }
        return false;
    }

    public void updateLyricTextColor() {
        PlayerAvatarEnums.AvatarMode avatarMode = PlayerCachePool.getAvatarType();
        // The mode is read from the cache, not from curAvatarType. FullScreen gets opaque white
        // and every other mode gets white with alpha CC, which is 204 of 255, or about 80%.
        this.textColor = Color.parseColor(PlayerAvatarEnums.AvatarMode.FullScreen == avatarMode ? "#FFFFFF" : "#CCFFFFFF");
        MultipleLineLyricView multipleLineLyricView = this.slideLyricView;
        // Null checks let this run before or after the lyric views are looked up.
        if (multipleLineLyricView != null) {
            multipleLineLyricView.setTextColor(this.textColor);
            this.slideLyricView.setTranslationStyle(this.textColor, DisplayUtil.sp2px(getContext(), 12.0f));
        }
        FixLineLyricView fixLineLyricView = this.miniLyricView;
        if (fixLineLyricView != null) {
            fixLineLyricView.setTextColor(this.textColor);
        }
        // Refreshing the mask here keeps it in step whenever the text color follows a mode change.
        updateMaskCover();
    }

    private void updateMaskCover() {
        MaskCoverView maskCoverView = this.maskCoverView;
        // Nothing happens until initViews has found the mask view.
        if (maskCoverView != null) {
            // In album mode the mask is hidden, whatever the lyric state. Otherwise it is shown as
            // type 1 when the mini lyric is VISIBLE, and as type 2 when the mini lyric is not
            // VISIBLE or is absent.
            if (isAlbumMode()) {
                this.maskCoverView.setVisibility(View.GONE);
                return;
            }
            FixLineLyricView fixLineLyricView = this.miniLyricView;
            if (fixLineLyricView != null && fixLineLyricView.getVisibility() == View.VISIBLE) {
                this.maskCoverView.setType(1);
            } else {
                this.maskCoverView.setType(2);
            }
            this.maskCoverView.setVisibility(View.VISIBLE);
        }
    }

    public void resetLyricStyle() {
        // Re-applies the style values from initViews to both lyric views, using the current
        // textColor, which updateLyricTextColor may have changed. Text size, typeface and
        // highlight color are left as they are. The scale flag is read again from PlayerConfig.
        this.slideLyricView.setBreakFactor(0.65f);
        this.slideLyricView.setTextColor(this.textColor);
        this.slideLyricView.setTranslationStyle(this.textColor, DisplayUtil.sp2px(getContext(), 12.0f));
        this.slideLyricView.setCellRowMargin(this.slideRowMargin);
        this.slideLyricView.setCellLineSpacing(this.lineSpacing);
        this.slideLyricView.setSubLyricMarginTop(this.subLyricMarginTop);
        boolean scaleEnabled = PlayerConfig.getInstance().isLyricScaleEnabled();
        this.slideLyricView.setScaleHighLightWord(scaleEnabled);
        this.miniLyricView.setTextColor(this.textColor);
        this.miniLyricView.setCellAlignMode(0);
        this.miniLyricView.setCellRowMargin(this.miniRowMargin);
        this.miniLyricView.setScaleHighLightWord(scaleEnabled);
        this.fakeTopFrameLayout.requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the field to null after destroy lets release, which has the same guard, run in
        // either order without destroying twice.
        ViewTreeObserverRegister viewTreeObserverRegister = this.observerRegister;
        if (viewTreeObserverRegister != null) {
            viewTreeObserverRegister.destroy();
            this.observerRegister = null;
        }
    }

    public PlayerImageLayout getPhotoSwitcher() {
        return this.photoSwitcher;
    }

    public void setAutoScrollBackEnable(boolean enable) {
        this.slideLyricView.setIsAutoScrollBackToCurrentPosition(enable);
    }

    public void scrollToCurrentLineDelayed() {
        // The scroll runs later through the view's message queue, on the UI thread. It does not
        // run if the view is no longer attached to a window when the task would execute.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPagerItemLayout.this.slideLyricView.scrollToCurrentLine();
            }
        }, 100L);
    }

    public void enableLyricTouch() {
        // Touch is switched on or off for both lyric views together, and disableLyricTouch undoes
        // it.
        this.slideLyricView.setDisableTouchEvent(false);
        this.miniLyricView.setDisableTouchEvent(false);
    }

    public void disableLyricTouch() {
        this.slideLyricView.setDisableTouchEvent(true);
        this.miniLyricView.setDisableTouchEvent(true);
    }

    private void bindClickListeners() {
        // Binds the mini lyric click, the album area click and long press, and the full-lyric
        // single tap. The slide lyric's click listener is bound separately.
        this.miniLyricView.setOnLyricViewClickListener(this.miniLyricClickListener);
        this.albumEventArea.setLyricViewClickListener(this.gestureClickListener);
        this.albumEventArea.setCustomLongClickListener(this.longClickListener);
        this.fullLyricClickArea.setOnDoubleClickListener(this.doubleClickListener);
    }

    public void unbindClickListeners() {
        // Clears the same four bindings that bindClickListeners sets. rebindClickListeners
        // restores the same listener objects, so the two can alternate any number of times.
        this.miniLyricView.setOnLyricViewClickListener(null);
        this.albumEventArea.setLyricViewClickListener(null);
        this.albumEventArea.setCustomLongClickListener(null);
        this.fullLyricClickArea.setOnDoubleClickListener(null);
    }

    public void rebindClickListeners() {
        bindClickListeners();
    }

    public void bindSlideLyricClickListener() {
        this.slideLyricView.setOnLyricViewClickListener(this.slideLyricClickListener);
    }

    public void unbindSlideLyricClickListener() {
        this.slideLyricView.setOnLyricViewClickListener(null);
    }

    public void setCDADEntity(PlayerAdEntity.ADBean adBean) {
        this.photoSwitcher.setCDADEntity(adBean);
    }

    public void refreshPhoto() {
        this.photoSwitcher.refresh();
    }

    public void sendSingleTapEvent() {
        // When PlaybackServiceUtil reports taps as disabled, the tap event is dropped. Every
        // single-tap path on the page goes through this method.
        if (PlaybackServiceUtil.isTapDisabled()) {
            return;
        }
        PlayerEventBus.post(new PlayerEvent((short) 50));
    }

    public void setLyricFailMode(int mode) {
        this.lyricFailLayout.setLyricFailMode(mode);
    }

    public void setUgcLyricMode(int mode) {
        this.lyricFailLayout.setUgcLyricMode(mode);
    }

    public void setLyricScale(Boolean scale) {
        // scale is unboxed here and in the fading-edge line, so it must not be null.
        this.slideLyricView.setScaleHighLightWord(scale);
        this.miniLyricView.setScaleHighLightWord(scale);
        MultipleLineLyricView multipleLineLyricView = this.slideLyricView;
        if (multipleLineLyricView instanceof FadingMultipleLineLyricView) {
            ((FadingMultipleLineLyricView) multipleLineLyricView).setEnableFadingEdge(!scale);
        }
    }

    public void setLyricFont(Typeface typeface) {
        this.slideLyricView.setTypeface(typeface);
        this.miniLyricView.setTypeface(typeface);
    }

    public void setOnGlobalLayoutListener(PositionListener positionListener) {
        // Despite the name, this stores the PositionListener that the global layout callback
        // reports to. Only one listener is held at a time.
        this.positionListener = positionListener;
    }

    public void setOnLyricFailActionClickListener(LyricFailLayout.OnLyricFailActionClickListener listener) {
        this.lyricFailLayout.setOnLyricFailActionClickListener(listener);
    }

    public void updateLyricFailLayout() {
        // Casting assumes the fail panel sits in a PercentRelativeLayout. Its percent info is
        // changed in place and written back only when it differs.
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.lyricFailLayout.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        float f = PlayerViewUtils.getFraction(getResources(), R.fraction.g);
        int lyricType = PlayerCachePool.lyricType;
        // The bottom margin fraction is chosen by lyricType. Type 1 gets fraction f with the
        // compact style, type 2 gets g with the full style, and type 3 gets h with the compact
        // style. Any other type gets g and keeps its current style.
        if (lyricType != 1) {
            if (lyricType != 2) {
                if (lyricType == 3) {
                    f = PlayerViewUtils.getFraction(getResources(), R.fraction.h);
                    this.lyricFailLayout.showCompactStyle();
                }
            } else {
                f = PlayerViewUtils.getFraction(getResources(), R.fraction.g);
                this.lyricFailLayout.showFullStyle();
            }
        } else {
            f = PlayerViewUtils.getFraction(getResources(), R.fraction.f);
            this.lyricFailLayout.showCompactStyle();
        }
        // Both values come from the same resource lookups, so an exact float comparison detects
        // "unchanged". The early return skips setLayoutParams and the new layout pass it would
        // start.
        if (percentLayoutInfo.bottomMarginPercent == f) {
            return;
        }
        percentLayoutInfo.bottomMarginPercent = f;
        this.lyricFailLayout.setLayoutParams(layoutParams);
    }

    private void initAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext(), com.zaltatro.common.R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), com.zaltatro.common.R.anim.fade_out);
        // The duration is fixed at 300 ms, overriding the anim resources. Both lyric views share
        // these two Animation objects.
        this.fadeInAnimation.setDuration(300L);
        this.fadeOutAnimation.setDuration(300L);
    }

    // Runs the callback and shows the new bitmap once the fade-out has finished or was cancelled
    private class BitmapSwapListener extends AnimatorListenerAdapter {
        private Bitmap bitmap;
        private Runnable callback;

        BitmapSwapListener(Bitmap bitmap, Runnable runnable) {
            this.bitmap = bitmap;
            this.callback = runnable;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The callback runs before the bitmap is set. The end and cancel paths do the same
            // thing, so a cancelled fade-out still leaves the new bitmap and the target layout in
            // place.
            this.callback.run();
            ViewPagerItemLayout.this.photoSwitcher.setImageBitmap(this.bitmap);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            this.callback.run();
            ViewPagerItemLayout.this.photoSwitcher.setImageBitmap(this.bitmap);
        }
    }

    private Animator.AnimatorListener createAlbumSwitchListener(Bitmap bitmap) {
        // This is the swap step after the fade-out into album mode. It applies the round album
        // layout, clears the listener, refreshes the backgrounds, and then either fades the
        // picture back in over 300 ms or leaves it transparent when lyricType is 1.
        return new BitmapSwapListener(bitmap, new Runnable() {
            @Override
            public void run() {
                ViewPagerItemLayout.this.applyAlbumLayout();
                // animate() hands back the same ViewPropertyAnimator each time, and it keeps its
                // listener. Without clearing it here, the fade-in started next would run this swap
                // again when it ends.
                ViewPagerItemLayout.this.photoSwitcher.animate().setListener(null);
                ViewPagerItemLayout.this.updateBackgroundVisibility();
                if (PlayerCachePool.lyricType != 1) {
                    ViewPagerItemLayout.this.photoSwitcher.animate().setDuration(300L).alpha(1.0f).start();
                } else {
                    ViewPagerItemLayout.this.photoSwitcher.setAlpha(0.0f);
                }
            }
        });
    }

    public void updateAvatar(Bitmap bitmap, boolean withAnim, boolean isCurView) {
        try {
            // An OutOfMemoryError raised while handling the bitmap is logged and not rethrown, so
            // the caller continues.
            toggleAvatarStatus(bitmap, withAnim, isCurView);
        } catch (OutOfMemoryError e) {
            KGLog.error(e);
        }
    }

    public void refreshAvatarMode() {
        boolean lyricTypeChanged;
        // Reacts only when lyricType has changed since the last recorded value and the cached
        // avatar mode is Album. Example: last 2, now 1 hides the picture; last 1, now 2 restores
        // alpha to 1 and shows it.
        if (this.lastLyricType != PlayerCachePool.lyricType) {
            lyricTypeChanged = true;
        } else {
            lyricTypeChanged = false;
        }
        if (lyricTypeChanged && PlayerCachePool.getAvatarType() == PlayerAvatarEnums.AvatarMode.Album) {
            this.lastLyricType = PlayerCachePool.lyricType;
            if (PlayerCachePool.lyricType == 1) {
                PlayerViewUtils.hideViews(new View[]{this.photoSwitcher});
            } else {
                this.photoSwitcher.setAlpha(1.0f);
                PlayerViewUtils.showViews(new View[]{this.photoSwitcher});
            }
        }
        // The backgrounds are refreshed on every call, including when nothing above changed.
        updateBackgroundVisibility();
    }

    public void toggleAvatarStatus(Bitmap bitmap, boolean withAnim, boolean isCurView) {
        // A null bitmap passes through unchanged. A recycled or empty one is replaced by a 2×2
        // bitmap of one fixed color, so the picture is never set from a recycled bitmap.
        if (bitmap != null && (bitmap.isRecycled() || BitmapUtil.isEmptyBitmap(bitmap))) {
            bitmap = BitmapUtils.createColorBitmap(-7829368, 2, 2);
        }
        boolean avatarChanged = PlayerCachePool.getAvatarType() != this.curAvatarType;
        if (KGLog.DEBUG) {
            KGLog.debug("alex_player", "checkAndToggleAvatarStatus: getAvatarType()=" + PlayerCachePool.getAvatarType() + " curAvatarType=" + this.curAvatarType + " isCurView=" + isCurView);
        }
        if (avatarChanged) {
            // The event is posted for any change of avatar type, including moves between non-Album
            // modes that the next check turns into "unchanged".
            PlayerEventBus.post(new ParamValue((short) 19));
        }
        // None, FullScreen and Run all use applyFullScreenLayout, as the switch below shows. A
        // move between two of them is therefore only recorded. Example: cached Run with current
        // FullScreen posts 19, sets curAvatarType to Run and takes the plain bitmap path.
        if (PlayerCachePool.getAvatarType() != PlayerAvatarEnums.AvatarMode.Album && this.curAvatarType != PlayerAvatarEnums.AvatarMode.Album) {
            this.curAvatarType = PlayerCachePool.getAvatarType();
            avatarChanged = false;
        }
        if (avatarChanged) {
            this.curAvatarType = PlayerCachePool.getAvatarType();
            // Only the page on screen animates the switch. Other pages apply the target layout at
            // once, cancel any fade and set the bitmap directly.
            if (isCurView) {
                switchAvatar(withAnim, bitmap);
            } else {
                switch (this.curAvatarType) {
                    case None:
                    case FullScreen:
                    case Run:
                        applyFullScreenLayout();
                        updateBackgroundVisibility();
                        break;
                    case Album:
                        applyAlbumLayout();
                        updateBackgroundVisibility();
                        break;
                    default:
                        break;
                }
                cancelAvatarAnimation();
                this.photoSwitcher.setImageBitmap(bitmap);
            }
        } else {
            // With the mode unchanged, any album fade is cancelled first. Then withAnim picks
            // between the animated and the immediate bitmap setter.
            cancelAvatarAnimation();
            if (withAnim) {
                this.photoSwitcher.setImageBitmap(bitmap);
            } else {
                this.photoSwitcher.setImageBitmapWithNoAnim(bitmap);
            }
            updateBackgroundVisibility();
        }
        // Recording lyricType here means a later refreshAvatarMode reacts only to changes made
        // after this update.
        this.lastLyricType = PlayerCachePool.lyricType;
    }

    private void switchAvatar(boolean withAnim, Bitmap bitmap) {
        // runMode stays true only for Run. None and FullScreen clear it and fall through into the
        // Run branch, sharing its code.
        boolean runMode = true;
        switch (this.curAvatarType) {
            case None:
            case FullScreen:
                runMode = false;
                // falls through
            case Run:
                // Clears any vertical offset left by album mode in KuqunMode.
                this.photoSwitcher.setTranslationY(0.0f);
                // The fade is skipped only when the picture is already square and no animation is
                // wanted. Leaving a round picture always goes through the fade and the swap
                // listener, because only that listener clears the round flag and applies the
                // full-screen layout.
                if (!this.photoSwitcher.isRoundImage() && !withAnim) {
                    this.photoSwitcher.setImageBitmap(bitmap);
                } else {
                    this.photoSwitcher.animate().setDuration(300L).alpha(0.0f).setListener(createFullScreenSwitchListener(bitmap, runMode)).start();
                }
                break;
            case Album:
                // This mirrors the branch above. A picture that is already round with no animation
                // requested just gets the new bitmap. Otherwise a 300 ms fade-out hands over to
                // createAlbumSwitchListener.
                if (this.photoSwitcher.isRoundImage() && !withAnim) {
                    this.photoSwitcher.setImageBitmap(bitmap);
                    break;
                }
                this.photoSwitcher.animate().setDuration(300L).alpha(0.0f).setListener(createAlbumSwitchListener(bitmap)).start();
                break;
            default:
                break;
        }
    }

    private Animator.AnimatorListener createFullScreenSwitchListener(final Bitmap bitmap, final boolean runMode) {
        // This is the swap step after the fade-out into a full-screen mode. It starts a 300 ms
        // fade-in, makes the picture square, clears the listener, applies the edge-to-edge layout
        // and refreshes the backgrounds.
        return new BitmapSwapListener(bitmap, new Runnable() {
            @Override
            public void run() {
                ViewPagerItemLayout.this.photoSwitcher.animate().setDuration(300L).alpha(1.0f).start();
                ViewPagerItemLayout.this.photoSwitcher.setIsRoundImage(false);
                ViewPagerItemLayout.this.photoSwitcher.animate().setListener(null);
                ViewPagerItemLayout.this.applyFullScreenLayout();
                // In None and FullScreen a hidden picture is made visible again. Run leaves the
                // picture's visibility as it is.
                if (!runMode && ViewPagerItemLayout.this.photoSwitcher.getVisibility() != View.VISIBLE) {
                    ViewPagerItemLayout.this.photoSwitcher.setVisibility(View.VISIBLE);
                }
                ViewPagerItemLayout.this.updateBackgroundVisibility();
            }
        });
    }

    private void cancelAvatarAnimation() {
        // Acts only in album mode, with the view present and lyricType other than 1. In lyricType
        // 1 the album picture is meant to stay transparent, so no alpha is forced.
        if (isAlbumMode() && this.photoSwitcher != null && 1 != PlayerCachePool.lyricType) {
            ViewPropertyAnimator animator = this.photoSwitcher.animate();
            if (KGLog.DEBUG) {
                KGLog.warn("alex_player|sam.anim", "cancel:" + animator.getDuration() + " PlayerCachePool.lyricType=" + PlayerCachePool.lyricType);
            }
            // cancel stops the fade where it is and triggers onAnimationCancel, so a pending
            // BitmapSwapListener still performs its swap. Alpha is then forced to 1 so the picture
            // is not left partly faded.
            if (animator.getDuration() > 0L) {
                animator.cancel();
                this.photoSwitcher.setAlpha(1.0f);
            }
        }
    }

    public boolean isAlbumMode() {
        // This reflects the layout this page applied, which can differ from the cached mode until
        // toggleAvatarStatus runs.
        return this.curAvatarType == PlayerAvatarEnums.AvatarMode.Album;
    }

    public boolean isSpecialLyricMode() {
        return PlayerCachePool.lyricType == 3;
    }

    public void applyAlbumLayout() {
        if (!this.albumMarginsLoaded) {
            this.albumTopMargin = PlayerViewUtils.getFraction(getResources(), R.fraction.x);
            this.kuqunBottomMargin = PlayerViewUtils.getFraction(getResources(), R.fraction.ao);
            this.albumBottomMargin = PlayerViewUtils.getFraction(getResources(), R.fraction.w);
            this.albumMarginsLoaded = true;
        }
        // Calling equals on the literal treats a null playerMode as "not KuqunMode" rather than
        // throwing.
        if ("KuqunMode".equals(PlayerCachePool.playerMode)) {
            this.currentBottomMargin = this.kuqunBottomMargin;
        } else {
            this.currentBottomMargin = this.albumBottomMargin;
        }
        // The percent info is mutated in place and written back with setLayoutParams so the new
        // margins take effect. A width of -1 is MATCH_PARENT.
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.photoSwitcher.getLayoutParams();
        this.photoSwitcher.setIsRoundImage(true);
        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        percentLayoutInfo.topMarginPercent = this.albumTopMargin;
        percentLayoutInfo.bottomMarginPercent = this.currentBottomMargin;
        percentLayoutInfo.includeMarginWidthRatio = 1.0f;
        layoutParams.width = -1;
        this.photoSwitcher.setLayoutParams(layoutParams);
        // In KuqunMode the stored translation is applied to the picture. In any other mode the
        // stored value is zeroed, and the picture's own translation is not touched here.
        if ("KuqunMode".equals(PlayerCachePool.playerMode)) {
            this.photoSwitcher.setTranslationY(this.kuqunTranslationY);
        } else {
            this.kuqunTranslationY = 0.0f;
        }
    }

    private void applyFullScreenLayout() {
        // Margins are zeroed so the picture fills the page edge to edge. The round flag is cleared
        // first, which undoes applyAlbumLayout.
        this.photoSwitcher.setIsRoundImage(false);
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.photoSwitcher.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        percentLayoutInfo.topMarginPercent = 0.0f;
        percentLayoutInfo.bottomMarginPercent = 0.0f;
        percentLayoutInfo.includeMarginWidthRatio = -1.0f;
        layoutParams.width = -1;
        this.photoSwitcher.setLayoutParams(layoutParams);
    }

    public void setMiniLyricLineMode(boolean singleLine) {
        this.miniLyricView.setSingleLine(singleLine);
    }

    public void setTranslationOffsets(float f, float f2) {
        // The mini lyric group, slide lyric, album area and fail panel all get the same Y offset,
        // so the touch areas stay aligned with the lyrics they cover.
        this.miniLyricGroup.setTranslationY(f2);
        this.slideLyricView.setTranslationY(f2);
        this.albumEventArea.setTranslationY(f2);
        this.lyricFailLayout.setTranslationY(f2);
    }

    public void setSlidingListener(MultipleLineLyricView.OnLyricSlideListener listener) {
        MultipleLineLyricView multipleLineLyricView = this.slideLyricView;
        // A null check lets this run even when the slide lyric is missing.
        if (multipleLineLyricView != null) {
            multipleLineLyricView.setOnLyricSlideListener(listener);
        }
    }

    public void setSlideLyricVisibility(int visibility) {
        boolean wasVisible = this.slideLyricView.getVisibility() == View.VISIBLE;
        // Acts only on a real change between VISIBLE (0) and any other value. Example: 8 while
        // VISIBLE hides the view at once with no animation, while 0 while already VISIBLE does
        // nothing, so a running fade is not restarted.
        if ((visibility == 0 && !wasVisible) || (visibility != 0 && wasVisible)) {
            this.slideLyricView.setVisibility(visibility);
            if (visibility == 0) {
                this.slideLyricView.clearAnimation();
                this.slideLyricView.startAnimation(this.fadeInAnimation);
            }
        }
    }

    public void setMiniLyricVisibility(int visibility) {
        // Unlike the slide lyric, the mini lyric's visibility is applied on every call. Any
        // non-zero value hides it through PlayerViewUtils.
        boolean shown = visibility == 0;
        PlayerViewUtils.setViewsVisible(shown, new View[]{this.miniLyricView});
        // A fade-in starts whenever the view is shown, unless PlayerViewUtils reports it as
        // already animating.
        if (shown && !PlayerViewUtils.isAnimating(this.miniLyricView)) {
            this.miniLyricView.clearAnimation();
            this.miniLyricView.startAnimation(this.fadeInAnimation);
        }
    }

    public void setFullLyrEAreaVisible(boolean hidden) {
        // true hides the full-lyric click area (GONE) and false shows it.
        this.fullLyricClickArea.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void updateLyricLayout(int slideVisibility, int miniVisibility, boolean fixedMode) {
        // Layout params are applied before the visibility changes, and the mask is refreshed last,
        // because updateMaskCover reads the mini lyric's visibility.
        applyLyricLayout(slideVisibility, miniVisibility, fixedMode);
        setSlideLyricVisibility(slideVisibility);
        setMiniLyricVisibility(miniVisibility);
        // With exactly one lyric shown, the album event area is hidden when the slide lyric is the
        // visible one and shown otherwise. Example: slide 0 and mini 8 hides it, while slide 8 and
        // mini 0 shows it. With equal values, it shows unless lyricType is 3.
        if (slideVisibility != miniVisibility) {
            if (slideVisibility == 0) {
                setAlbumModeEventAreaVisible(false);
            } else {
                setAlbumModeEventAreaVisible(true);
            }
        } else {
            setAlbumModeEventAreaVisible(PlayerCachePool.lyricType != 3);
        }
        updateMaskCover();
    }

    public void applyLyricLayout(int slideVisibility, int miniVisibility, boolean fixedMode) {
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.slideLyricView.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = layoutParams.getPercentLayoutInfo();
        // Fixed mode pins the slide lyric near the bottom. It uses height fraction bf, bottom
        // margin bg or be depending on the extended bar, and addRule(12), which is
        // RelativeLayout.ALIGN_PARENT_BOTTOM, and it turns off sliding and cell long clicks.
        if (fixedMode) {
            percentLayoutInfo.heightPercent = PlayerViewUtils.getFraction(getResources(), R.fraction.bf);
            if (PlaybackServiceUtil.isExtendedBottomBar()) {
                percentLayoutInfo.bottomMarginPercent = PlayerViewUtils.getFraction(getResources(), R.fraction.bg);
            } else {
                percentLayoutInfo.bottomMarginPercent = PlayerViewUtils.getFraction(getResources(), R.fraction.be);
            }
            layoutParams.addRule(12);
            this.slideLyricView.setCanSlide(false);
            this.slideLyricView.setCellLongClickEnable(false);
            this.slideLyricView.setCellClickEnable(false);
        } else {
            float heightPercent = PlayerViewUtils.getFraction(getResources(), R.fraction.i);
            // The bottom margin is fraction b1 in KuqunMode. Otherwise it is b9 with the extended
            // bottom bar and b8 without it.
            float bottomMargin = "KuqunMode".equals(PlayerCachePool.playerMode) ? PlayerViewUtils.getFraction(getResources(), R.fraction.b1) : PlaybackServiceUtil.isExtendedBottomBar() ? PlayerViewUtils.getFraction(getResources(), R.fraction.b9) : PlayerViewUtils.getFraction(getResources(), R.fraction.b8);
            // showShareLyricGuide is always called here, because it also inflates, positions and
            // shows or hides the guide. When the guide is visible, the lyric moves up to fraction
            // b2 in KuqunMode or b_ otherwise.
            float finalBottomMargin = showShareLyricGuide(slideVisibility, miniVisibility, bottomMargin) ? "KuqunMode".equals(PlayerCachePool.playerMode) ? PlayerViewUtils.getFraction(getResources(), R.fraction.b2) : PlayerViewUtils.getFraction(getResources(), R.fraction.b_) : bottomMargin;
            percentLayoutInfo.heightPercent = heightPercent;
            percentLayoutInfo.bottomMarginPercent = finalBottomMargin;
            this.slideLyricView.setCanSlide(true);
            this.slideLyricView.setCellLongClickEnable(true);
            this.slideLyricView.setCellClickEnable(false);
        }
        // The mutated params are written back so the percent values take effect on the next
        // layout.
        this.slideLyricView.setLayoutParams(layoutParams);
    }

    // Returns whether the share-lyric guide is visible above the slide lyric
    private boolean showShareLyricGuide(final int slideVisibility, final int miniVisibility, float bottomMargin) {
        // When the word-lyric-maker guide flag is set, the share guide is not touched and the
        // normal margin is used.
        if (AppSettings.getInstance().isPlayerWordLyricMakerGuide()) {
            return false;
        }
        boolean shown = false;
        if (!AppSettings.getInstance().isShareLyricGuided()) {
            LyricData lyricData = LyricManager.getInstance().getLyricData();
            // A lyric of exactly one line gets no guide. A guide already shown is hidden 300 ms
            // later through the view's handler, which is skipped while the page has no handler.
            if (lyricData != null && lyricData.getLines() != null && 1 == lyricData.getLines().length) {
                if (this.shareLyricGuide != null && this.shareLyricGuide.getVisibility() == View.VISIBLE && getHandler() != null) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewPagerItemLayout.this.shareLyricGuide.setVisibility(View.GONE);
                        }
                    }, 300L);
                }
                return false;
            }
            // The stub is present only until its first inflate, which removes it from the tree.
            // Later calls find null and reuse the stored shareLyricGuide.
            ViewStub viewStub = (ViewStub) findViewById(R.id.k18);
            if (viewStub != null) {
                this.shareLyricGuide = viewStub.inflate();
            }
            if (this.shareLyricGuide != null) {
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) this.shareLyricGuide.getLayoutParams();
                // The guide sits 1.5% of page height above the lyric's base margin. Example: a
                // base margin of 0.10 places it at 0.115.
                layoutParams.getPercentLayoutInfo().bottomMarginPercent = bottomMargin + 0.015f;
                this.shareLyricGuide.setLayoutParams(layoutParams);
                // The guide hides whenever the mini lyric is visible. Otherwise, with the slide
                // lyric visible, it appears once lyric data exists. With no data, a slide lyric
                // that is GONE (8) and a visible fail panel hide it.
                if (miniVisibility == 0) {
                    this.shareLyricGuide.setVisibility(View.GONE);
                } else if (slideVisibility == 0) {
                    if (lyricData != null) {
                        if (this.shareLyricGuide.getVisibility() == View.GONE) {
                            this.shareLyricGuide.setVisibility(View.VISIBLE);
                        }
                    } else if (8 == this.slideLyricView.getVisibility() && this.lyricFailLayout.getVisibility() == View.VISIBLE) {
                        this.shareLyricGuide.setVisibility(View.GONE);
                    }
                }
                // The click listener is set again on every call, so it captures the latest
                // visibilities. A click hides the guide, stores the guided flag and re-runs the
                // non-fixed layout, where this method now returns false and the lyric drops back
                // to its base margin.
                this.shareLyricGuide.setOnClickListener(new View.OnClickListener() {
                    public void onGuideClick(View view) {
                        ViewPagerItemLayout.this.shareLyricGuide.setVisibility(View.GONE);
                        AppSettings.getInstance().setShareLyricGuided(true);
                        ViewPagerItemLayout.this.updateLyricLayout(slideVisibility, miniVisibility, false);
                    }

                    @Override
                    public void onClick(View view) {
                        try {
                            DataCollector.getInstance().onViewClick(view);
                        } catch (Throwable ignored) {
                        }
                        onGuideClick(view);
                    }
                });
                // The result reflects the guide's visibility after the changes above.
                if (this.shareLyricGuide.getVisibility() == View.VISIBLE) {
                    shown = true;
                }
            }
        }
        return shown;
    }

    public View getShareLyricGuide() {
        return this.shareLyricGuide;
    }

    public void updateBackgroundVisibility() {
        // The two background layers show only outside album mode and when lyricType is not 1.
        // Example: full-screen with lyricType 2 shows them, while album mode, or any mode with
        // lyricType 1, hides them.
        boolean z = !isAlbumMode();
        boolean z2 = PlayerCachePool.lyricType == 1;
        PlayerViewUtils.setViewsVisible(z && !z2, new View[]{this.primaryBackground, this.secondaryBackground});
        updateMaskCover();
    }

    public void setBackgrounds(Drawable drawable, Drawable drawable2, int coverColor) {
        // This must run on the UI thread, which CompatUtils checks before any view is touched.
        CompatUtils.checkUiThread();
        this.photoSwitcher.setImageCoverColor(coverColor);
        // API 16 introduced setBackground. Older versions use the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= 16) {
            this.primaryBackground.setBackground(drawable);
            this.secondaryBackground.setBackground(drawable2);
        } else {
            this.primaryBackground.setBackgroundDrawable(drawable);
            this.secondaryBackground.setBackgroundDrawable(drawable2);
        }
    }

    public void setAlbumModeEventAreaVisible(boolean visible) {
        PlayerViewUtils.setViewsVisible(visible, new View[]{this.albumEventArea});
    }

    public void setSlideLyricFontColor(int color) {
        this.slideLyricView.setTextHighLightColor(color);
        // invalidate redraws the view at once with the new highlight color.
        this.slideLyricView.invalidate();
    }

    public void setSlideMiniLyricFontColor(int color) {
        this.miniLyricView.setTextHighLightColor(color);
        this.miniLyricView.invalidate();
    }

    public void setSlideLyricTextSize(float textSize) {
        // The size is truncated to int. Translation and transliteration lines are 2 sp smaller.
        // Example: 48.7 becomes 48, and on a screen where 2 sp is 6 px the sub-lines get 42.
        this.slideLyricView.setTextSize((int) textSize);
        this.slideLyricView.setTranslationTextSize(((int) textSize) - DisplayUtil.sp2px(getContext(), 2.0f));
        this.slideLyricView.setTransliterationTextSize(((int) textSize) - DisplayUtil.sp2px(getContext(), 2.0f));
    }

    public void setSlideMiniLyricTextSize(float textSize) {
        FixLineLyricView fixLineLyricView = this.miniLyricView;
        // A null check lets this run before the mini lyric has been looked up.
        if (fixLineLyricView != null) {
            fixLineLyricView.setTextSize((int) textSize);
        }
    }

    public boolean isSlideLyricReady() {
        return this.slideLyricView.isLyricLoaded();
    }

    public boolean isMiniLyricReady() {
        return this.miniLyricView.isLyricLoaded();
    }

    public void bindLyricViews() {
        // Registers both views with LyricManager so they follow playback. detachLyric removes the
        // same two, and onStart and release call one each.
        LyricManager.getInstance().addLyricView(this.miniLyricView);
        LyricManager.getInstance().addLyricView(this.slideLyricView);
    }

    public void resetLyricViews() {
        // Only the slide lyric is reset and then released. clearCache resets both views without
        // releasing either.
        this.slideLyricView.reset();
        this.slideLyricView.release();
    }

    /** What the lyric views say while they hold no lyric. */
    public void setLyricDefaultMsg(String msg) {
        // The same text goes to both views, replacing the loading message set in initViews.
        this.slideLyricView.setDefaultMsg(msg);
        this.miniLyricView.setDefaultMsg(msg);
    }

    public void showLyricFail() {
        this.lyricFailLayout.setVisibility(View.VISIBLE);
    }

    public void hideLyricFail() {
        this.lyricFailLayout.setVisibility(View.GONE);
    }

    public View getLyricFailView() {
        return this.lyricFailLayout;
    }

    public View getLyricView() {
        // isShown also checks ancestors. The slide lyric wins when shown, then the mini lyric, and
        // the slide lyric is returned when neither is shown.
        if (this.slideLyricView.isShown()) {
            return this.slideLyricView;
        }
        if (this.miniLyricView.isShown()) {
            return this.miniLyricView;
        }
        return this.slideLyricView;
    }

    public int[] getSlideLyricViewPos() {
        int[] location = new int[2];
        // Returns {top Y in the window, height in px}. The Y is window-relative, unlike the screen
        // Y reported by the layout listener.
        this.slideLyricView.getLocationInWindow(location);
        int height = this.slideLyricView.getHeight();
        return new int[]{location[1], height};
    }

    public View getSlideLyricView() {
        return this.slideLyricView;
    }

    public View getMiniLyricView() {
        return this.miniLyricView;
    }

    public View getMiniLyricViewGroup() {
        return this.miniLyricGroup;
    }

    public void setLyricDataLoadListener(BaseLyricView.OnLyricDataLoadListener listener) {
        this.slideLyricView.setOnLyricDataLoadListener(listener);
    }

    public void setLyricHeaderMessage(String text) {
        this.slideLyricView.setHeaderText(text);
    }

    public void setLyricHeaderClickListener(MultipleLineLyricView.OnHeaderItemClickListener listener) {
        this.slideLyricView.setOnHeaderItemClickListener(listener);
    }

    public void setLyricHeaderMessageVisible(boolean visible) {
        this.slideLyricView.setHeaderVisible(visible);
    }

    public void setLyricFooterMessage(String text) {
        this.slideLyricView.setFooterText(text);
    }

    public int getSlideLyricViewHeight() {
        return this.slideLyricView.getHeight();
    }

    public List<LyricMultiType> getLyricCanUseType() {
        // The list comes straight from the slide lyric. The mini lyric is not consulted.
        return this.slideLyricView.getCanUseType();
    }

    public void setLyricLanguage(LyricMultiType lyricMultiType) {
        this.slideLyricView.setLanguage(lyricMultiType);
    }

    public void setOnCellLongClickCallBack(BaseLyricView.OnCellLongClickListener callBack) {
        // The callback is stored so the album area's long press can reach it too, and it is set on
        // both lyric views.
        this.cellLongClickCallBack = callBack;
        this.slideLyricView.setOnCellLongClickListener(callBack);
        this.miniLyricView.setOnCellLongClickListener(callBack);
        // Clicks are intercepted when lyricType is 3 or when the loaded lyric has at most one
        // line. Example: a one-line lyric is intercepted, five lines are not, and missing data or
        // missing lines are never intercepted.
        this.slideLyricView.setOnClickInterceptListener(new BaseLyricView.OnClickInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                if (PlayerCachePool.lyricType == 3) {
                    return true;
                }
                LyricData lyricData = LyricManager.getInstance().getLyricData();
                if (lyricData == null || lyricData.getLines() == null || lyricData.getLines().length > 1) {
                    return false;
                }
                return true;
            }
        });
        // The mini lyric gets the same interception rule as the slide lyric.
        this.miniLyricView.setOnClickInterceptListener(new BaseLyricView.OnClickInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                if (PlayerCachePool.lyricType == 3) {
                    return true;
                }
                LyricData lyricData = LyricManager.getInstance().getLyricData();
                if (lyricData == null || lyricData.getLines() == null || lyricData.getLines().length > 1) {
                    return false;
                }
                return true;
            }
        });
    }

    public BaseLyricView.OnCellLongClickListener getLongClickCallBack() {
        return this.cellLongClickCallBack;
    }

    /** The album picture takes clicks only in album mode, while it is enabled. */
    public boolean isAlbumViewEnabled() {
        // Both conditions must hold: curAvatarType is Album and the picture view is enabled.
        return isAlbumMode() && this.photoSwitcher.isEnabled();
    }

    public boolean isAlbumViewVisible() {
        // A picture faded to alpha 0 counts as not visible even while its visibility is VISIBLE.
        // One example is album mode with lyricType 1.
        return this.photoSwitcher.getVisibility() == VISIBLE && this.photoSwitcher.getAlpha() > 0f;
    }

    /** Acts as a click on the album picture. */
    public void performAlbumAction() {
        this.photoSwitcher.performClick();
    }

    /** The page is dropped: its listeners go and its lyric views leave the lyric clock. */
    public void release() {
        // The same null guard as onDetachedFromWindow lets the two run in either order, so the
        // register is destroyed once.
        if (this.observerRegister != null) {
            this.observerRegister.destroy();
            this.observerRegister = null;
        }
        unbindClickListeners();
        detachLyric();
    }

    /** Lays the picture out again for a new page size. */
    public void updateLayoutSize() {
        // The layout is chosen from curAvatarType, the mode already applied, so a pending switch
        // in the cache is not picked up here.
        if (isAlbumMode()) {
            applyAlbumLayout();
        } else {
            applyFullScreenLayout();
        }
        requestLayout();
    }

    /** Stops the page's running fades where they are. */
    public void pauseLyric() {
        // The picture fade is cancelled under the conditions in cancelAvatarAnimation. Both lyric
        // fades are cleared unconditionally.
        cancelAvatarAnimation();
        this.slideLyricView.clearAnimation();
        this.miniLyricView.clearAnimation();
    }

    /** Drops a slide through the lyric: back to the row being sung. */
    public void cancelLyricScroll() {
        // Scrolls back to the current line. The auto-scroll-back flag is left as it is.
        this.slideLyricView.scrollToCurrentLine();
    }

    public void onPause() {
        // Pausing only stops animations. The lyric views stay registered with LyricManager.
        pauseLyric();
    }

    public void onStart() {
        // Pairs with detachLyric or release, which remove the views that this call adds.
        bindLyricViews();
    }

    /** The lyric views stop following the lyric clock. */
    public void detachLyric() {
        // This undoes bindLyricViews for both views.
        LyricManager.getInstance().removeLyricView(this.miniLyricView);
        LyricManager.getInstance().removeLyricView(this.slideLyricView);
    }

    /** The full lyric follows the row being sung again. */
    public void startScroll() {
        // The flag is set before the scroll, so the view keeps returning to the current line after
        // later manual slides. stopScroll clears the flag again.
        this.slideLyricView.setIsAutoScrollBackToCurrentPosition(true);
        this.slideLyricView.scrollToCurrentLine();
    }

    public void stopScroll() {
        this.slideLyricView.setIsAutoScrollBackToCurrentPosition(false);
    }

    /** Drops the lyric the views hold. */
    public void clearCache() {
        // Both views are reset, but neither is released, unlike resetLyricViews.
        this.slideLyricView.reset();
        this.miniLyricView.reset();
    }
}
