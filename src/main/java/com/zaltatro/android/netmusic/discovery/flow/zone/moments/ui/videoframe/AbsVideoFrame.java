/*
 * Drives the on-screen video player for a moment: it wires up the views, lays out the GL surface
 * and the cover, and handles touches, menus and fullscreen changes. The constructor finds or
 * inflates the container and caches every child view, then registers click, touch and seek
 * listeners. The presenter pushes state in through the view-contract setters such as setVideoSize,
 * setMaxProgress and setProgress, and user actions are forwarded back through presenter.onClick
 * and seekTo. The integer displayMode (1 inline, 2 portrait fullscreen, 3 landscape) is the shared
 * state that updateLayout, refreshLayout, showControls and the gesture code all branch on, and
 * setVideoSize must run before any layout pass so the source dimensions are known.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.lyrics_video.view.RoundOutlineProvider;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.QuickActionPopup;
import com.zaltatro.android.netmusic.discovery.flow.zone.utils.ZoneImageSizes;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentVideoContract.MomentVideoView;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter.MomentVideoPresenter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.VideoMomentFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.widget.SplitRelativeLayout;
import com.zaltatro.common.base.VolumePopupWindow;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.mvplayer.MVPlayerManager;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.mvfee.play.MvFeePlayer;

import java.lang.reflect.Proxy;

/**
 * Subclasses must supply setTopBarVisible and setBottomBarVisible, and may override the hooks
 * isGestureEnabled, isControlsAllowed and onControlsChanged, which in this class default to off,
 * always allowed and no-op.
 */
public abstract class AbsVideoFrame
        implements MomentVideoView, SplitRelativeLayout.SplitLayoutListener, SkinUpdatable {

    protected DelegateFragment fragment;
    protected Activity activity;
    protected MomentVideoPresenter presenter;
    protected View rootView;
    protected ViewGroup container;
    /**
     * Frame size set through setFrameSize; applyLayoutSize and the inline branch of refreshLayout
     * size the container from it.
     */
    protected int frameWidth;
    protected int frameHeight;
    protected int screenWidth;
    /**
     * Cached display size, read as [0] = width and [1] = height; refreshLayout re-reads it, but
     * updateLayout uses the value cached at construction.
     */
    protected int[] screenSize;
    /**
     * Pixel size of the source video from setVideoSize; every aspect computation divides by these,
     * so they must be set to nonzero values before a layout pass.
     */
    protected int sourceWidth;
    protected int sourceHeight;
    /**
     * Box the surface is fitted into, recomputed by updateLayout and refreshLayout for the current
     * display mode.
     */
    protected int videoWidth;
    protected int videoHeight;
    protected MvFeePlayer mvFeePlayer;
    protected GLSurfaceView surfaceView;
    protected View controlsLayout;
    private ImageView topIcon;
    protected ImageButton menuButton;
    protected ImageView coverBackground;
    protected ImageView coverImage;
    protected ImageView loadingCover;
    protected ImageView placeholderImage;
    protected View landscapePanel;
    protected Handler handler;
    private SurfaceHolder.Callback surfaceCallback;
    private View bottomBar;
    private View titleBar;
    /**
     * Kept after createProgressDrawable so updateSkin can recolor the played part of the mini
     * progress bar without rebuilding the layer drawable.
     */
    private GradientDrawable progressFillDrawable;
    private View hintLayout;
    private TextView tipText;
    private View playbackTipLayout;
    private ImageView tipIcon;
    private View rotateHint;
    private ImageView hintIcon;
    private TextView hintText;
    private TextView hintSubText;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private View topControlsLayout;
    private TextView titleText;
    private View freeFlowIcon;
    private View lockHint;
    private ImageButton playPauseButton;
    private ImageButton fullscreenButton;
    private ImageButton switchButton;
    private ImageButton followButton;
    private ImageButton moreButton;
    private SeekBar seekBar;
    private ProgressBar miniProgressBar;
    private ListView optionList;
    private Menu menu;
    /**
     * Leaves fullscreen before passing the chosen item on, so the callback's action runs in the
     * inline layout, then closes the popup.
     */
    private TitleQuickActionWindow.TitleMenuItemClickListener menuItemClickListener = new TitleQuickActionWindow.TitleMenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItem menuItem) {
            if (isFullscreen()) {
                exitFullscreen();
            }
            if (menuCallback != null) {
                menuCallback.onMenuItemSelected(menuItem);
            }
            quickActionWindow.dismiss();
        }
    };
    /**
     * While fullscreen, closing the popup also hides the bottom bar so no half-visible controls
     * remain.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (isFullscreen()) {
                setBottomBarVisible(false);
            }
        }
    };
    /**
     * Only user drags update the bar here; progress pushed by the player arrives through
     * setProgress with fromUser false.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                setProgress(progress, true);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The seek bar's tag doubles as the "dragging" flag read by isProgressDragging;
            // cancelling the hide timer keeps controls on screen for the whole drag.
            seekBar.setTag(true);
            handler.removeCallbacks(hideControlsRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBar.setTag(false);
            // The presenter is asked to seek only once, on release, rather than on every drag
            // step; showControls(true) re-arms the 5000 ms auto-hide.
            presenter.seekTo(seekBar.getProgress());
            showControls(true);
        }
    };

    private QuickActionPopup quickActionWindow;
    protected FrameListener listener;
    private StringBuilder timeBuilder;
    private StringBuilder hintBuilder;
    private FragmentMenuDelegate.MenuCallback menuCallback;
    /**
     * True when width/height is at most 4:3 (see setVideoSize); picks portrait fullscreen, fitted
     * cover size and the taller inline box.
     */
    protected boolean isStandardRatio = false;
    /**
     * When set, entering fullscreen shows the lock hint and hides the fullscreen button.
     */
    protected boolean hideSwitch = false;
    /**
     * Display mode values: 1 is what isInlineMode tests and exitFullscreen restores, 2 is what
     * isPortraitFullscreen tests; landscape uses the literal 3.
     */
    private final int fullscreenModeValue = 1;
    private final int sideModeValue = 2;
    /**
     * Starts at 1, so a new frame is laid out inline until a fullscreen method changes it.
     */
    private int displayMode = 1;
    /**
     * Gates tipText in setControlsVisible: the tip appears only when controls are visible and this
     * flag is set.
     */
    private boolean tipShown = false;
    private AudioManager audioManager;
    /**
     * Position rootView had inside the container at construction, so attachToContainer can
     * reinsert it at the same slot; 3 if it was not a child then.
     */
    private int childIndex;
    /**
     * Gesture axis locked for the current touch: Integer.MIN_VALUE means undecided, 1 horizontal
     * (seek), 2 vertical (volume).
     */
    private int gestureAxis = Integer.MIN_VALUE;
    /**
     * Anchor of the last processed touch point; reset on every accepted move so deltas are
     * measured step by step, not from the first down.
     */
    private int touchDownX;
    private int touchDownY;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // 12 dp converted to pixels; moves smaller than this on both axes are ignored.
        private int touchSlop = DisplayUtils.dip2px(KGApplication.getContext(), 12.0f);

        // Whole touch logic; returns false at once when gestures are disabled, which is the
        // default in this class, so clicks on rootView still fire.
        public boolean handleTouch(View v, MotionEvent event) {
            if (!isGestureEnabled()) {
                return false;
            }
            boolean consumed = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();
                    // Each new touch starts with no axis chosen.
                    gestureAxis = Integer.MIN_VALUE;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A horizontal gesture seeks once on release to the progress accumulated
                    // during the moves and clears the dragging flag set in the move branch.
                    if (gestureAxis == 1) {
                        seekBar.setTag(false);
                        presenter.seekTo(seekBar.getProgress());
                    }
                    // The up/cancel is consumed only if a gesture axis was chosen, so a plain tap
                    // falls through to the click listener.
                    consumed = gestureAxis > 0;
                    gestureAxis = Integer.MIN_VALUE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) event.getX() - touchDownX;
                    int deltaY = (int) event.getY() - touchDownY;
                    // Below the slop on both axes the move is not consumed and nothing is changed.
                    if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                        return false;
                    }
                    // The axis is chosen on the first move past the slop and kept until release;
                    // e.g. dx 30, dy 10 locks to 1 (seek) even if later moves are vertical.
                    gestureAxis = gestureAxis > 0 ? gestureAxis : (Math.abs(deltaX) > Math.abs(deltaY) ? 1 : 2);
                    if (gestureAxis == 1) {
                        seekBar.setTag(true);
                        // Sets the dragging flag first so player progress arriving mid-gesture
                        // does not overwrite the previewed position.
                        adjustProgress(deltaX);
                    } else if (gestureAxis == 2) {
                        // Screen y grows downward, so the delta is negated: an upward swipe gives
                        // a positive distance and raises the volume.
                        adjustVolume(-deltaY);
                    }
                    // Re-anchoring means each further step must again exceed the slop, so one long
                    // swipe yields one adjustment per slop-sized step.
                    touchDownX = (int) event.getX();
                    touchDownY = (int) event.getY();
                    return true;
            }
            return consumed;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Analytics tracking is isolated in a catch so any failure there cannot stop the
            // gesture handling that follows.
            try {
                DataCollector.getInstance().trackTouch(v, event);
            } catch (Throwable e) {

            }
            return handleTouch(v, event);
        }
    };
    /**
     * Posted 5000 ms after controls are shown; hides every control layer, tells the presenter,
     * shows the mini progress bar again and closes the menu popup.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            onControlsChanged(false);
            setBottomBarVisible(false);
            controlsLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            optionList.setVisibility(View.GONE);
            presenter.onControlsHidden();
            updatePlayButtonVisible(false);
            // Zero is View.VISIBLE; setProgressVisibility ignores it outside inline mode.
            setProgressVisibility(0);
            quickActionWindow.dismiss();
        }
    };
    /**
     * Posted 2000 ms after each volume or seek hint; hides the hint and lets the play button show
     * again.
     */
    private Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            hintLayout.setVisibility(View.GONE);
            updatePlayButtonVisible(true);
        }
    };

    /**
     * Builds the frame from the host fragment's layout: views the fragment already contains are
     * reused, otherwise the player layout is inflated; the frame registers itself for skin
     * updates.
     */
    public AbsVideoFrame(DelegateFragment fragment,
                         FragmentMenuDelegate.MenuCallback menuCallback,
                         ViewGroup momentRootLayout) {
        this.screenWidth = DisplayUtils.getScreenWidth(KGApplication.getContext());
        this.screenSize = DisplayUtils.getScreenSize(KGApplication.getContext());
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.menuCallback = menuCallback;
        // 直接查找根布局，当作播放器容器使用
        this.container = (ViewGroup) ViewUtils.findView(momentRootLayout,
                R.id.gmf);
        fragment.addSkinUpdate(this);
        // When the root layout holds no player container, an inflated one is used, detached from
        // any parent until a caller adds getView() to its hierarchy.
        if (container == null) {
            // 未找到时需要动态创建播放器容器
            container = (ViewGroup) LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.ac_, null, false);
        }
        rootView = ViewUtils.findView(container,
                R.id.gml);
        // Both auto-hide runnables are posted on this main-looper handler, so all view work they
        // do runs on the UI thread.
        handler = new MainThreadHandler(Looper.getMainLooper());
        seekBar = (SeekBar) ViewUtils.findView(rootView,
                R.id.h2v);
        miniProgressBar = (ProgressBar) ViewUtils.findView(rootView,
                R.id.h35);
        // Replaces the XML drawable with the skin-colored layers built in createProgressDrawable.
        miniProgressBar.setProgressDrawable(createProgressDrawable());
        playPauseButton = (ImageButton) ViewUtils.findView(rootView,
                R.id.h34);
        surfaceView = (GLSurfaceView) ViewUtils.findView(rootView,
                R.id.gmm);
        controlsLayout = ViewUtils.findView(rootView,
                R.id.h2t);
        bottomBar = ViewUtils.findView(rootView,
                R.id.h2a);
        fullscreenButton = (ImageButton) ViewUtils.findView(rootView,
                R.id.h2x);
        switchButton = (ImageButton) ViewUtils.findView(rootView,
                R.id.h32);
        followButton = (ImageButton) ViewUtils.findView(rootView,
                R.id.cet);
        moreButton = (ImageButton) ViewUtils.findView(rootView,
                R.id.mv);
        titleBar = ViewUtils.findView(rootView, R.id.a6e);
        currentTimeText = (TextView) ViewUtils.findView(rootView,
                R.id.gmp);
        totalTimeText = (TextView) ViewUtils.findView(rootView,
                R.id.h2w);
        titleText = (TextView) ViewUtils.findView(rootView,
                R.id.cfm);
        freeFlowIcon = ViewUtils.findView(rootView,
                com.zaltatro.common.R.id.free_flow_white_icon);
        topIcon = (ImageView) ViewUtils.findView(rootView,
                R.id.kt);
        menuButton = (ImageButton) ViewUtils.findView(rootView, R.id.lm);

        // Places the GL surface above the window's other surfaces so the video draws over any
        // surface beneath it while staying under the window's own views.
        surfaceView.setZOrderMediaOverlay(true);
        // Rounded 6 dp clipping is applied on Lollipop and later, except when hosted by
        // VideoMomentFragment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !(fragment instanceof VideoMomentFragment)){
            rootView.setOutlineProvider(new RoundOutlineProvider(DisplayUtils.dpToPx(6f)));
            rootView.setClipToOutline(true);
        }
        hintLayout = ViewUtils.findView(rootView, R.id.h36);
        hintIcon = (ImageView) ViewUtils.findView(rootView, R.id.h37);
        hintText = (TextView) ViewUtils.findView(rootView, R.id.h38);
        hintSubText = (TextView) ViewUtils.findView(rootView, R.id.h39);
        coverBackground = (ImageView) ViewUtils.findView(container, R.id.g5l);
        coverImage = (ImageView) ViewUtils.findView(container, R.id.gmg);
        loadingCover = (ImageView) ViewUtils.findView(container,
                R.id.h2q);
        placeholderImage = (ImageView) ViewUtils.findView(container,
                R.id.h2p);
        landscapePanel = ViewUtils.findView(container,
                R.id.gmk);
        tipText = (TextView) ViewUtils.findView(container,
                R.id.c67);
        playbackTipLayout = ViewUtils.findView(container,
                R.id.gmh);
        tipIcon = (ImageView) ViewUtils.findView(container,
                R.id.gmi);
        rotateHint = ViewUtils.findView(container, R.id.gmj);
        topControlsLayout = ViewUtils.findView(container, R.id.gmn);
        lockHint = ViewUtils.findView(container, R.id.h2y);

        optionList = (ListView) ViewUtils.findView(container,
                R.id.h33);
        // This menu is refilled by menuCallback each time showMenu runs and then copied into the
        // quick-action popup.
        menu = DisplayUtils.createMenu(activity);
        quickActionWindow = new QuickActionPopup(activity, menuItemClickListener);
        quickActionWindow.setOnDismissListener(dismissListener);

        // This frame is the click listener for every listed control; onClick sends each click to
        // onControlClick, which always forwards it to the presenter.
        ViewUtils.setOnClickListeners(this,
                coverImage, topIcon, playbackTipLayout, fullscreenButton,
                container, titleBar,
                rootView, playPauseButton, freeFlowIcon,
                menuButton, switchButton, followButton, moreButton,
                ViewUtils.findView(rootView, R.id.h2u),
                ViewUtils.findView(rootView, R.id.gmn));

        // Gesture handling sits on rootView; it is off unless a subclass enables isGestureEnabled.
        rootView.setOnTouchListener(touchListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        timeBuilder = new StringBuilder();
        hintBuilder = new StringBuilder();


        // indexOfChild returns -1 when rootView sits in a nested group rather than directly in the
        // container.
        int index = container.indexOfChild(rootView);
        childIndex = index == -1 ? 3 : index;
    }

    /**
     * 应用自定义布局尺寸
     */
    private void applyLayoutSize() {
        // Reuses existing layout params so the parent's own param type and margins survive; new
        // plain params are created only when the container has none.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(frameWidth, frameHeight);
            params = lp;
        } else {
            params.width = frameWidth;
            params.height = frameHeight;
        }
        container.setLayoutParams(params);
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void setFrameListener(FrameListener listener) {
        // The first listener is wrapped once in a dynamic proxy that routes every FrameListener
        // call through CommentVoteHelper; later calls are ignored while a listener is set. Callers
        // such as onFullscreenChanged and updateLayout need this set first.
        if (this.listener == null) {
            this.listener = (FrameListener) Proxy.newProxyInstance(
                    FrameListener.class.getClassLoader(),
                    new Class[]{FrameListener.class},
                    new CommentVoteHelper(listener));
        }
    }

    /**
     * @return 创建进度条的 drawable，包括背景和缓冲进度
     */
    private LayerDrawable createProgressDrawable() {
        // Three layers, back to front: translucent dark track, translucent white buffered part,
        // skin-colored played part.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#66000000"));

        progressFillDrawable = new GradientDrawable();
        progressFillDrawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        // ClipDrawable reveals its child from the left in proportion to its level, which
        // ProgressBar sets from progress/max.
        ClipDrawable progress = new ClipDrawable(progressFillDrawable, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        GradientDrawable secondaryFill = new GradientDrawable();
        secondaryFill.setColor(Color.parseColor("#7FFFFFFF"));
        ClipDrawable secondary = new ClipDrawable(secondaryFill, Gravity.LEFT,
                ClipDrawable.HORIZONTAL);

        // The layer IDs are how ProgressBar finds which layer to clip for progress and
        // secondaryProgress; the background layer is never clipped.
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{background, secondary, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    @Override
    public void updateSkin() {
        // Null only if called before the constructor has built the drawable; invalidateSelf makes
        // the new color show without a relayout.
        if (progressFillDrawable != null) {
            progressFillDrawable.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
            progressFillDrawable.invalidateSelf();
        }
    }

    @Override
    public void setBufferProgress(int progress) {
        // Converts a 0-100 buffer percentage into seek-bar units; e.g. max 200000 and 25% gives
        // 50000.
        int buffered = (int) (seekBar.getMax() * (progress / 100f));
        seekBar.setSecondaryProgress(buffered);
        miniProgressBar.setSecondaryProgress(buffered);
    }

    @Override
    public void setFollowState(boolean followed) {
        if (followButton != null) {
            // A decode out of memory for the icon is swallowed, leaving the previous icon in
            // place.
            try {
                followButton.setImageResource(followed ? R.drawable.em4
                        : R.drawable.emm);
            } catch (OutOfMemoryError ignored) {
            }
        }
    }

    @Override
    public void setPlaybackTip(boolean visible, boolean showRotation) {
        // The rotation hint and icon are chosen independently of whether the tip layout itself is
        // shown.
        playbackTipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        rotateHint.setVisibility(showRotation ? View.VISIBLE : View.GONE);
        tipIcon.setImageResource(showRotation ? R.drawable.c4b : R.drawable.ebk);
    }

    @Override
    public void resetCover() {
        // Returns the cover to a full-size black placeholder and sets its tag to true, which makes
        // loadCover leave this image alone and load only the background.
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        coverImage.setTag(true);
        coverImage.setLayoutParams(layoutParams);
        coverImage.setImageDrawable(null);
        coverImage.setBackgroundColor(0xFF000000);
        coverImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCoverVisible(final boolean visible, boolean animated) {
        if (animated) {
            // Fades over 300 ms; fading in makes the view visible at alpha 0 first, fading out
            // ends at GONE with alpha restored to 1 so a later non-animated show is opaque.
            coverImage.animate().alpha(visible ? 1f : 0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (visible) {
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setAlpha(0f);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!visible) {
                        coverImage.setVisibility(View.GONE);
                        coverImage.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling a fade-out still finishes it, so an interrupted hide never leaves
                    // a half-transparent cover.
                    if (!visible) {
                        coverImage.setVisibility(View.GONE);
                        coverImage.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        } else {
            coverImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // Landscape panel and tip follow the request, and the play button is offered only while
        // they are hidden.
        landscapePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        tipText.setVisibility(visible && tipShown ? View.VISIBLE : View.GONE);
        updatePlayButtonVisible(!visible);
    }

    @Override
    public void hideFreeFlowIcon(boolean hide) {
        freeFlowIcon.setVisibility(View.GONE);
    }

    @Override
    public void loadCover(String coverUrl) {
        // A tag of null or false means the cover image may still be loaded; the tag is set to
        // false before the load.
        if (coverImage.getTag() == null || !((boolean) coverImage.getTag())) {
            coverImage.setTag(false);

            int imgSize;
            // For 4:3 or narrower video the requested width follows the source aspect at the fixed
            // cover height; wider video uses the fixed cover width.
            if (isStandardRatio) {
                imgSize = ZoneImageSizes.calcCoverWidth(sourceWidth, sourceHeight, ZoneImageSizes.getCoverHeight());
            } else {
                imgSize = ZoneImageSizes.getCoverWidth();
            }
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The same URL and size go to both the foreground cover and the background image.
            Glide.with(coverBackground.getContext())
                .load(coverUrl)
                .override(imgSize, ZoneImageSizes.getCoverHeight())
                .into(coverImage);
            Glide.with(coverBackground.getContext())
                .load(coverUrl)
                .override(imgSize, ZoneImageSizes.getCoverHeight())
                .into(coverBackground);
        } else {
            // After resetCover only the background gets the image, at its natural size.
            Glide.with(coverBackground.getContext()).load(coverUrl).into(coverBackground);
        }
    }

    @Override
    public void setVideoSize(int srcWidth, int srcHeight) {
        this.sourceWidth = srcWidth;
        this.sourceHeight = srcHeight;
        // Cross-multiplied width/height ≤ 4/3 in integers: 640x480 gives 1920 ≤ 1920, true;
        // 1280x720 gives 3840 ≤ 2880, false.
        this.isStandardRatio = sourceWidth * 3 <= sourceHeight * 4;
    }

    /**
     * Used for 4:3 or narrower video: mode 2, locked portrait, controls hidden and the fragment's
     * sliding disabled so swipes stay with the player.
     */
    protected void enterPortraitFullscreen() {
        setDisplayMode(sideModeValue);
        showControls(false);

        fragment.getDelegate().setSlidingEnabled(false);

        fullscreenButton.setImageResource(R.drawable.c4c);
        rootView.setBackgroundColor(0xFF000000);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleText.setVisibility(View.VISIBLE);
        setTopBarVisible(true);
        dismissVolumePopup();
        // Runs last so the layout uses the mode just set.
        updateLayout();
    }

    /**
     * Used for wider video: mode 3 and forced landscape; the rest mirrors the portrait path.
     */
    protected void enterLandscapeFullscreen() {
        setDisplayMode(3);
        showControls(false);

        fragment.getDelegate().setSlidingEnabled(false);

        fullscreenButton.setImageResource(R.drawable.c4c);
        rootView.setBackgroundColor(0xFF000000);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        dismissVolumePopup();
        setTopBarVisible(true);
        titleText.setVisibility(View.VISIBLE);
        updateLayout();
    }

    @Override
    public void onFullscreenChanged() {
        // The listener is told before any mode or orientation change, so it can prepare its own
        // views first.
        listener.onFullscreenPrepare();
        if (isStandardRatio) {
            enterPortraitFullscreen();
        } else {
            enterLandscapeFullscreen();
        }
        lockHint.setVisibility(hideSwitch ? View.VISIBLE : View.GONE);
        fullscreenButton.setVisibility(hideSwitch ? View.GONE : View.VISIBLE);
        // A careState of 1 on the presenter's moment is shown as followed.
        setFollowState(presenter.getMoment().careState == 1);
    }

    @Override
    public void onHostResume() {
        listener.onResume();
    }

    @Override
    public void onHostPause() {
        listener.onPause();
    }

    @Override
    public void exitFullscreen() {
        // Mode 1 makes isInlineMode true again, so updateLayout below computes the inline box.
        setDisplayMode(fullscreenModeValue);
        listener.onExitFullscreen();

        showControls(false);
        // Re-enables the fragment's sliding that both fullscreen paths turned off.
        fragment.getDelegate().setSlidingEnabled(true);

        fullscreenButton.setImageResource(R.drawable.c4d);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTopBarVisible(false);
        dismissVolumePopup();
        titleText.setVisibility(View.INVISIBLE);
        lockHint.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.VISIBLE);

        updateLayout();
    }

    @Override
    public void attachToContainer() {
        // Removes rootView from whatever parent holds it, since a view can have only one parent,
        // then inserts it at its remembered slot.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        container.addView(rootView, childIndex);
    }

    @Override
    public void detachFromContainer() {
        if (rootView.getParent() instanceof ViewGroup) {

            // The cover is reset only when rootView is actually attached; otherwise the call does
            // nothing.
            resetCover();
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void dismissVolumePopup() {
        // Posted instead of run inline, so the popup is handled after the current orientation and
        // layout work on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() instanceof AbsBaseActivity) {
                    VolumePopupWindow popupWindow = ((AbsBaseActivity) fragment.getActivity()).getVolumnPopupWindow();
                    if (popupWindow == null) {
                        return;
                    }
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The popup's state is reset even when it was not showing.
                    popupWindow.resetState();
                }
            }
        });
    }

    @Override
    public void showView() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void setVideoHeight(int height) {
        // Only the inline layout takes an external height; fullscreen sizes come from
        // updateLayout.
        if (!isInlineMode()) {
            return;
        }
        ViewGroup.LayoutParams surfaceParams = surfaceView.getLayoutParams();
        ViewGroup.LayoutParams bgParams = coverBackground.getLayoutParams();

        // Width follows the source aspect at the given height, e.g. source 640x480 at height 810
        // gives 1080; sourceHeight must be nonzero.
        surfaceParams.width = this.sourceWidth * height / this.sourceHeight;
        surfaceParams.height = height;

        bgParams.width = surfaceParams.width;
        bgParams.height = surfaceParams.height;
        coverBackground.setLayoutParams(bgParams);

        surfaceView.setLayoutParams(surfaceParams);
        // Pins the surface buffer to the laid-out size so frames are not scaled into a buffer of a
        // different size.
        surfaceView.getHolder().setFixedSize(surfaceParams.width, surfaceParams.height);
    }

    /**
     * 设置自定义布局尺寸
     */
    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
        // The new size is applied to the container at once.
        applyLayoutSize();
    }

    @Override
    public void updateLayout() {
        // Computes the box for the current mode, then fits the surface inside it keeping the
        // source aspect.
        boolean isInline = isInlineMode();

        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        ViewGroup.LayoutParams surfaceParams = surfaceView.getLayoutParams();


        if (isInline) {
            videoWidth = screenSize[0];
            int screenHeight = screenSize[1];
            // Before KitKat the status bar height is taken off the usable height.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                screenHeight -= DisplayUtils.getStatusBarHeight();
            }
            if (isStandardRatio) {
                // Integer division: on a 1080x1920 screen 1920/1080 is 1, so the 0.72 branch runs
                // on KitKat and later, giving 1382.
                if (screenSize[1] / screenSize[0] > 1) {
                    videoHeight = (int) (screenHeight * 0.67f);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        videoHeight = (int) (screenHeight * 0.72f);
                    } else {
                        if (screenHeight < 1920) {
                            videoHeight = (int) (screenHeight * 0.65f);
                        } else {
                            videoHeight = (int) (screenHeight * 0.7f);
                        }

                    }
                }
                // Square video fills the screen width as a square box.
                if (sourceWidth == sourceHeight) {
                    videoWidth = screenSize[0];
                    videoHeight = videoWidth;
                } else {
                    // Shrinks whichever side overflows: with width 1080, box height 1382 and
                    // source 640x480, 1080*480/640 = 810 fits, so the height becomes 810.
                    if (videoWidth * sourceHeight / sourceWidth <= videoHeight) {
                        videoHeight = videoWidth * sourceHeight / sourceWidth;
                    } else {
                        videoWidth = videoHeight * sourceWidth / sourceHeight;
                    }
                }
            } else {
                videoWidth = screenSize[0];
                // Wide video gets a 16:9 box across the width, e.g. 1080 wide gives 607.
                videoHeight = videoWidth * 9 / 16;
            }

            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = videoHeight;

        } else {
            // Fullscreen swaps the cached screen sides in landscape, since screenSize was read in
            // portrait.
            videoWidth = isPortraitFullscreen() ? screenSize[0] : screenSize[1];
            videoHeight = isPortraitFullscreen() ? screenSize[1] : screenSize[0];
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // -1 equals MATCH_PARENT.
            containerLayoutParams.height = -1;
        }
        // Fits by comparing height/width ratios: a taller source fills the box height, a wider one
        // fills its width; 1280x720 in 1080x607 gives 0.5625 ≥ 0.5620, so height 607 and width
        // 1079.
        if (sourceHeight / ((float) sourceWidth) >= videoHeight / ((float) videoWidth)) {
            surfaceParams.height = videoHeight;
            surfaceParams.width = (int) (sourceWidth * ((float) videoHeight / sourceHeight));
        } else {
            surfaceParams.width = videoWidth;
            surfaceParams.height = (int) (sourceHeight * ((float) videoWidth / sourceWidth));
        }

        // For 4:3 or narrower video, cover and background shrink to the surface size and the
        // placeholder is hidden.
        if (isStandardRatio) {
            ViewGroup.LayoutParams bgParams = coverBackground.getLayoutParams();
            bgParams.width = surfaceParams.width;
            bgParams.height = surfaceParams.height;
            coverBackground.setLayoutParams(bgParams);

            ViewGroup.LayoutParams coverParam = coverImage.getLayoutParams();
            coverParam.width = surfaceParams.width;
            coverParam.height = surfaceParams.height;
            coverImage.setLayoutParams(coverParam);
            placeholderImage.setVisibility(View.GONE);
        }
        if (isInline) {
            rootView.setBackgroundColor(isStandardRatio ? Color.TRANSPARENT : Color.parseColor("#333333"));
            // The first argument is a 16:9 height of the screen width for 4:3 or narrower video,
            // e.g. 1080 gives 607, and the container height otherwise; the second is always the
            // container height.
            listener.onLayoutChanged(isStandardRatio ? screenSize[0] * 9 / 16 : containerLayoutParams.height,
                    containerLayoutParams.height);
        }

        adjustMarginsForNotch(); // 设置 view 间的间距

        // Params are applied after the margin pass so one layout request carries all changes.
        container.setLayoutParams(containerLayoutParams);
        surfaceView.setLayoutParams(surfaceParams);
        surfaceView.getHolder().setFixedSize(surfaceParams.width, surfaceParams.height);
        if (KGLog.isDebug) {
            KGLog.debug("AbsVideoFrame", "LayoutParams.width:" + surfaceParams.width + " - LayoutParams.height:" + surfaceParams.height);
        }
    }

    /**
     * Variant of updateLayout for frames with an explicit inline size from setFrameSize; it
     * re-reads the screen size, so it reflects rotation.
     */
    public void refreshLayout() {
        boolean isInline = isInlineMode();
        screenSize = DisplayUtils.getScreenSize(KGApplication.getContext());
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        ViewGroup.LayoutParams surfaceParams = surfaceView.getLayoutParams();
        boolean showCover = false;
        isInline = isInlineMode();
        if (isInline) {
            // Same 4:3 test as setVideoSize, recomputed here from the current source size.
            if (sourceWidth * 3 <= sourceHeight * 4) {
                showCover = true;
            }
            // Inline the box is exactly the frame size passed to setFrameSize.
            videoWidth = frameWidth;
            videoHeight = frameHeight;

            containerLayoutParams.width = videoWidth;
            containerLayoutParams.height = videoHeight;

        } else {
            videoWidth = isPortraitFullscreen() ? screenSize[0] : screenSize[1];
            videoHeight = isPortraitFullscreen() ? screenSize[1] : screenSize[0];
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.height = -1;
        }
        // Same aspect fit as updateLayout, against the frame-sized box when inline.
        if (sourceHeight / ((float) sourceWidth) >= videoHeight / ((float) videoWidth)) {
            surfaceParams.height = videoHeight;
            surfaceParams.width = (int) (sourceWidth * ((float) videoHeight / sourceHeight));
        } else {
            surfaceParams.width = videoWidth;
            surfaceParams.height = (int) (sourceHeight * ((float) videoWidth / sourceWidth));
        }

        if (showCover) {
            ViewGroup.LayoutParams bgParams = coverBackground.getLayoutParams();
            bgParams.width = surfaceParams.width;
            bgParams.height = surfaceParams.height;
            coverBackground.setLayoutParams(bgParams);

            ViewGroup.LayoutParams coverParam = coverImage.getLayoutParams();
            coverParam.width = surfaceParams.width;
            coverParam.height = surfaceParams.height;
            coverImage.setLayoutParams(coverParam);
            placeholderImage.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams coverParam = coverImage.getLayoutParams();
            coverParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            coverParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            coverImage.setLayoutParams(coverParam);
        }

        if (isInline) {
            rootView.setBackgroundColor(showCover ? Color.TRANSPARENT : Color.parseColor("#333333"));
            // A letterboxed 4:3 cover sits on a black container; the surround for wide video is
            // dark gray on rootView instead.
            container.setBackgroundColor(showCover ? Color.BLACK : Color.TRANSPARENT);
        }
        adjustMarginsForNotch(); // 设置 view 间的间距

        container.setLayoutParams(containerLayoutParams);
        surfaceView.setLayoutParams(surfaceParams);
        surfaceView.getHolder().setFixedSize(surfaceParams.width, surfaceParams.height);
        if (KGLog.isDebug) {
            KGLog.debug("AbsVideoFrame", "LayoutParams.width:" + surfaceParams.width + " - LayoutParams.height:" + surfaceParams.height);
        }
    }

    public void adjustMarginsForNotch() {
        // Only in landscape with a display cutout are side margins added; every other case clears
        // them to zero.
        if (isLandscape() && DisplayUtil.hasNotch(KGApplication.getContext())) {
            int[] size = DisplayUtil.getNotchSize(KGApplication.getContext());
            KGLog.log("huawei nova4 size = " + size[0] + "----" + size[1]);
            // Margins are added only when the reported cutout width is between 1 and 199 px.
            if (size[0] > 0 && size[0] < 200) {
                // Assumes topControlsLayout's parent is a LinearLayout and controlsLayout's is a
                // FrameLayout; other parents would fail the casts.
                LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topControlsLayout.getLayoutParams();
                topParams.leftMargin = DisplayUtil.dip2px(KGApplication.getContext(), 30f);
                topParams.rightMargin = topParams.leftMargin;
                topControlsLayout.setLayoutParams(topParams);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) controlsLayout.getLayoutParams();
                params.leftMargin = DisplayUtil.dip2px(KGApplication.getContext(), 30f);
                // The right margin reuses the same 30 dp value.
                params.rightMargin = topParams.leftMargin;
                controlsLayout.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topControlsLayout.getLayoutParams();
            topParams.leftMargin = 0;
            topParams.rightMargin = 0;
            topControlsLayout.setLayoutParams(topParams);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) controlsLayout.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            controlsLayout.setLayoutParams(params);
        }
    }

    @Override
    public void setMaxProgress(int progress) {
        // Both bars share one scale, so setProgress and setBufferProgress values are in the same
        // units as this maximum.
        seekBar.setMax(progress);
        miniProgressBar.setMax(progress);
        totalTimeText.setText(NumberFormatUtils.formatTime(timeBuilder, progress));
    }

    @Override
    public void setProgress(int progress, boolean fromUser) {
        // Player updates are dropped while the user drags, so the thumb is not pulled back under
        // their finger.
        if (!fromUser && isProgressDragging()) {
            return;
        }
        seekBar.setProgress(progress);
        miniProgressBar.setProgress(progress);
        // The shared timeBuilder is reused for every formatted time.
        currentTimeText.setText(NumberFormatUtils.formatTime(timeBuilder, progress));
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void onPlayerProgress(int progress) {
    }

    @Override
    public void onAuxText(String auxText) {
    }

    @Override
    public void setPlayIcon(boolean paused) {
        playPauseButton.setImageResource(paused ? R.drawable.ebj : R.drawable.ebk);
    }

    @Override
    public void setTipShown(boolean shown) {
        this.tipShown = shown;
    }

    @Override
    public boolean isTouchBlocked() {
        return false;
    }

    @Override
    public void setPresenter(MomentVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dismissMenu() {
        // The null check covers calls made before the popup exists.
        if (quickActionWindow != null && quickActionWindow.isShowing()) {
            quickActionWindow.dismiss();
        }
    }

    @Override
    public void showControls(boolean visible) {
        if (visible) {
            // The title is shown only in fullscreen; in portrait fullscreen the controls get
            // status-bar padding so they clear the status bar.
            titleText.setVisibility(isFullscreen() ? View.VISIBLE : View.INVISIBLE);
            if (isPortraitFullscreen()) {
                DisplayUtils.applyStatusBarPadding(controlsLayout, fragment.getContext(), false);
            }
        }
        // controlsLayout also depends on isControlsAllowed, while the bottom bar follows the
        // request alone.
        controlsLayout.setVisibility(isControlsAllowed() && visible ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        optionList.setVisibility(View.GONE);
        // The mini progress bar shows only while the controls are hidden, and only inline (see
        // setProgressVisibility).
        setProgressVisibility(visible ? View.GONE : View.VISIBLE);
        // Called after bottomBar's visibility is set, because updatePlayButtonVisible reads it.
        updatePlayButtonVisible(visible);
        setBottomBarVisible(visible);
        onControlsChanged(visible);
        // Each show restarts the 5000 ms auto-hide timer; hiding does not cancel a pending one.
        if (visible) {
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    protected void onControlsChanged(boolean visible) {
    }

    protected abstract void setTopBarVisible(boolean visible);

    protected abstract void setBottomBarVisible(boolean visible);

    protected void updatePlayButtonVisible(boolean visible) {
        // The play button shows only when requested and nothing else occupies the centre:
        // landscape panel and hint hidden, bottom bar visible.
        if (visible && landscapePanel.getVisibility() == View.GONE
                && hintLayout.getVisibility() == View.GONE && bottomBar.getVisibility() == View.VISIBLE) {
            playPauseButton.setVisibility(View.VISIBLE);
        } else {
            playPauseButton.setVisibility(View.GONE);
        }
    }

    private void setProgressVisibility(int visibility) {
        // Requests to show the mini bar are ignored outside inline mode; hiding is always applied.
        if (visibility == View.VISIBLE && !isInlineMode()) {
            return;
        }
        miniProgressBar.setVisibility(visibility);
    }

    @Override
    public void onControlsToggle(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        try {
            // Tracking failures are swallowed so the click is still handled.
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }
        onControlClick(v);
    }

    public void onControlClick(View v) {
        switch (v.getId()) {
            // Taps on the player area toggle the controls based on whether the bottom bar is
            // currently visible.
            case R.id.gml:
            case R.id.gmf:
                showControls(bottomBar.getVisibility() != View.VISIBLE);
                break;
            case R.id.h34:
                showControls(true);
                break;
            case R.id.lm:
                showMenu(v);
                break;
            case com.zaltatro.common.R.id.free_flow_white_icon:
                BusinessHelper.onFreeFlowClick();
                break;
        }
        // Every click, handled above or not, is also passed to the presenter.
        presenter.onClick(v);
    }

    protected boolean isControlsAllowed() {
        return true;
    }

    private void showMenu(View v) {
        // menu is null when DisplayUtils.createMenu returned none; then no popup is shown.
        if (menu == null)
            return;
        // Cleared and refilled on every open, so the popup reflects the callback's current items.
        menu.clear();

        if (menuCallback != null) {
            menuCallback.onCreateMenu(menu);
        }
        // With no items the popup is not shown.
        if (menu.size() > 0) {
            int size = menu.size();
            quickActionWindow.clearAllActionItems();
            for (int i = 0; i < size; i++) {
                quickActionWindow.addActionItem(new ActionItem(menu.getItem(i)));
            }
            quickActionWindow.showAlignRight(v);
        }
    }

    @Override
    public void setRenderer(SurfaceHolder.Callback holder, GLSurfaceView.Renderer renderer) {
        // GLSurfaceView needs the client version set before setRenderer; this requests an OpenGL
        // ES 2.0 context.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        setSurfaceCallback(holder);
    }

    @Override
    public void setSurfaceCallback(SurfaceHolder.Callback holder) {
        // For the soft-decode player the GLSurfaceView itself handles surface events and the
        // external callback is removed; otherwise the external callback takes over and the view's
        // own registration is removed.
        boolean isSoft = MVPlayerManager.getInstance().getCurrentPlayerType() == MVPlayerManager.PlayerType.SoftDeCodePlayer;
        surfaceCallback = holder;
        surfaceView.setBackgroundColor(Color.BLACK);
        if (isSoft) {
            surfaceView.getHolder().removeCallback(holder);
            surfaceView.getHolder().addCallback(surfaceView);
        } else {
            surfaceView.getHolder().removeCallback(surfaceView);
            surfaceView.getHolder().addCallback(holder);
            // Push-buffer type is set only on the non-soft path.
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The surface is toggled invisible then visible while the background is black, then made
        // transparent so the video shows through.
        surfaceView.setVisibility(View.INVISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
    }

    private boolean isProgressDragging() {
        // A tag of null or false means not dragging; the tag is set by the seek listener and the
        // horizontal gesture.
        return seekBar.getTag() != null && (boolean) seekBar.getTag();
    }

    @Override
    public void releaseSurface() {
        // Both callbacks are removed since either may be registered, depending on which path
        // setSurfaceCallback took.
        surfaceView.getHolder().removeCallback(surfaceView);
        surfaceView.getHolder().removeCallback(surfaceCallback);
        handler.removeCallbacks(hideControlsRunnable);
        setTopBarVisible(false);
    }

    @Override
    public void refreshControls() {
        // Keeps the bottom bar in step with controls that are already hidden.
        if (controlsLayout != null && controlsLayout.getVisibility() == View.GONE) {
            setBottomBarVisible(false);
        }
    }

    /*
     *@param distance 如果距离大于0表示向上滑动增加音量，否则降低音量
     * */
    @Override
    public void adjustVolume(int distance) {
        // The audio service is looked up once and cached.
        if (audioManager == null) {
            audioManager = (AudioManager) KGApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        setHintSize(110, 110);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Moves one volume step per call whatever the swipe length, clamped to 0..max.
        cur = distance > 0 ? cur + 1 : cur - 1;
        int volume = Math.min(max, Math.max(0, cur));
        VolumeUtils.setMusicVolume(volume);
        updatePlayButtonVisible(false);
        hintBuilder.delete(0, hintBuilder.length());
        // Shows the level as a percentage of the stream maximum, e.g. 7 of 15 gives 46%.
        hintText.setText(hintBuilder.append((int) (volume * 100f / max)).append("%"));
        hintLayout.setVisibility(View.VISIBLE);
        hintIcon.setImageResource(R.drawable.c58);
        hintSubText.setVisibility(View.GONE);

        handler.removeCallbacks(hideVolumeRunnable);
        // Every adjustment restarts the 2000 ms hint timer, so the hint stays up for the whole
        // swipe.
        handler.postDelayed(hideVolumeRunnable, 2000);
    }

    /*
     *@param distance 如果距离大于0表示向右滑动增加进度，否则降低进度
     * */
    private void adjustProgress(int distance) {
        setHintSize(200, 110);
        int seekBarProgress = seekBar.getProgress();
        int duration = seekBar.getMax();
        // Each call moves 1000 seek-bar units, clamped to 0..max; the presenter only seeks when
        // the touch is released.
        seekBarProgress = distance > 0 ? seekBarProgress + 1000 : seekBarProgress - 1000;
        seekBarProgress = Math.min(duration, Math.max(0, seekBarProgress));
        String time = NumberFormatUtils.formatTime(timeBuilder, seekBarProgress);
        currentTimeText.setText(time);
        miniProgressBar.setProgress(seekBarProgress);
        seekBar.setProgress(seekBarProgress);
        updatePlayButtonVisible(false);
        hintText.setText(time);
        hintBuilder.delete(0, hintBuilder.length());
        // The sub-line reads "/" followed by the total time already shown in totalTimeText.
        hintSubText.setText(hintBuilder.append("/").append(totalTimeText.getText()));
        hintLayout.setVisibility(View.VISIBLE);
        // The hint icon follows the drag direction.
        hintIcon.setImageResource((distance > 0 ? R.drawable.c4n : R.drawable.c4m));
        hintSubText.setVisibility(View.VISIBLE);

        handler.removeCallbacks(hideVolumeRunnable);
        handler.postDelayed(hideVolumeRunnable, 2000);
    }

    /**
     * Sizes are in dp; params are reassigned only when they differ, so repeated steps do not
     * request a relayout.
     */
    private void setHintSize(int width, int height) {
        int w = DisplayUtils.dip2px(KGApplication.getContext(), width);
        int h = DisplayUtils.dip2px(KGApplication.getContext(), height);
        ViewGroup.LayoutParams params = hintLayout.getLayoutParams();
        if (params.width != w || params.height != h) {
            params.width = w;
            params.height = h;
            hintLayout.setLayoutParams(params);
        }
    }

    @Override
    public void showControlsNow() {
        setBottomBarVisible(true);
    }

    private void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen is either mode 3 or mode 2; mode 1 is inline.
        return isLandscape() || isPortraitFullscreen();
    }

    protected boolean isInlineMode() {
        return displayMode == fullscreenModeValue;
    }

    protected boolean isLandscape() {
        return displayMode == 3;
    }

    protected boolean isPortraitFullscreen() {
        return displayMode == sideModeValue;
    }

    protected boolean isGestureEnabled() {
        // Off in this class; with it false the touch listener returns false for every event.
        return false;
    }

    /**
     * Callbacks to the host; setFrameListener wraps the given instance in a proxy before any of
     * these calls reach it.
     */
    public interface FrameListener {
        /**
         * Called when layout changed.
         */
        void onLayoutChanged(int containerHeight, int videoHeight);

        /**
         * Called when prepare full screen.
         */
        void onFullscreenPrepare();

        /**
         * Called when exit full screen.
         */
        void onExitFullscreen();

        /**
         * Called when resume.
         */
        void onResume();

        /**
         * Called when pause.
         */
        void onPause();
    }
}
