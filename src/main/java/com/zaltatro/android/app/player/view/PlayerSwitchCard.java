/*
 * A two-page horizontal card: a full-size content container underneath and a PlayerSwitchMenuView
 * on top, where the page shown is chosen by the menu view's horizontal scroll offset (page 1 at
 * minus the card width, page 2 at zero). Touches are first screened in onInterceptTouchEvent,
 * which also feeds vertical swipes to the lyric-mode detector. Once a horizontal drag passes the
 * slop in the allowed direction, onTouchEvent moves the menu with the finger, and on release it
 * picks a target page from fling velocity or drag offset. setCurrentItemInternal then either jumps
 * there or starts a Scroller settle that computeScroll steps each frame until completeScroll ends
 * it. Listeners hear page selection, scroll progress, scroll-state changes and the end of an
 * animated page change, and the two ViewTransformers get open ratios on every scroll step.
 * setContent must run before the mode switches and blur setters, since it fills the cached views
 * and the blur image.
 */
package com.zaltatro.android.app.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.longaudio.LongAudioHelper;
import com.zaltatro.android.app.player.runmode.PlayerRunReadyView;
import com.zaltatro.android.child.AppResourceIds;
import com.zaltatro.android.child.R;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the paging state (currentItem, previousItem, scrollState), the drag tracking for one
 * gesture and the lyric-gesture flags; currentItem starts at 1, the page with the menu scrolled
 * fully away.
 */
public class PlayerSwitchCard extends ViewGroup {
    /**
     * Only ever assigned through clampPage, so it holds 1 or 2; isMenuOpen treats 2 (and 0) as
     * open.
     */
    private int currentItem = 1;
    /**
     * Set again on every attach so the next onLayout snaps the menu to the current page's offset
     * without animation.
     */
    private boolean firstLayout = true;
    /**
     * Drives settle animations with the quintic ease-out interpolator; computeScroll reads its
     * position each frame.
     */
    private Scroller scroller;

    private OnPageChangeListener pageChangeListener;
    /**
     * Changed only through setScrollState, which also toggles hardware layers and notifies the
     * listener.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_DRAGGING = 1;
    static final int SCROLL_STATE_SETTLING = 2;

    /**
     * isAnimating marks a Scroller settle started by smoothScrollTo and is what lets
     * completeScroll jump to the end and report the finished page change; scrollingCacheEnabled is
     * only recorded.
     */
    private boolean isAnimating, scrollingCacheEnabled;
    private boolean isBeingDragged;
    /**
     * Set when a gesture moved past the slop in a disallowed direction or started on an ignored
     * view; further events of that gesture are then refused until the next down.
     */
    private boolean isUnableToDrag;
    /**
     * Stored by setSlidingEnabled; when false both touch handlers return false at once, so neither
     * paging nor lyric-gesture detection happens.
     */
    private boolean slidingEnabled = true;
    /**
     * Paging touch slop in pixels; a horizontal move must exceed it before a drag starts.
     */
    private int touchSlop;
    /**
     * Position of the initial down event and of the last motion event.
     */
    private float initialMotionX;
    /**
     * Updated on each drag step and also carries the fractional scroll remainder, so it can differ
     * from the raw finger x by under a pixel.
     */
    private float lastMotionX;
    private float lastMotionY;
    /**
     * Scrolled horizontally to show pages; its scrollX is the page position that all paging code
     * reads.
     */
    public PlayerSwitchMenuView menuView;
    /**
     * Added first, so it is child 0 and drawn beneath menuView.
     */
    public FrameLayout contentContainer;
    //歌词播放类型1：向下滑动切换歌词模式
    private final static int playerSingleMode = 1;
    //按下位置低于此高度时，类型2的上滑可切换歌词模式
    private int lyricHideThreshold;
    //按下位置低于此高度时，类型1的下滑可切换歌词模式
    private int fullLyricShadowHeight;
    private int previousItem = 1; //上一个页面
    /**
     * When true, onInterceptTouchEvent skips the lyric-mode gesture detection.
     */
    private boolean downloadLyricFail;

    /**
     * ID of the active pointer. This is used to retain consistency during drags/flings if multiple pointers are used.
     */
    protected int activePointerId = INVALID_POINTER;
    /**
     * Sentinel value for no current active pointer. Used by {@link #activePointerId}.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Determines speed during touch scrolling
     */
    protected VelocityTracker velocityTracker;
    /**
     * Releases slower than this, in pixels per second, fall back to offset rounding in
     * determineTargetPage.
     */
    private int minimumFlingVelocity;
    protected int maximumFlingVelocity;
    /**
     * Upper bound for any settle; a zero velocity uses it directly.
     */
    private static final int MAX_SETTLE_DURATION = 400; // ms
    /**
     * 25 dp in pixels, e.g. 75 px at density 3; a release must have moved farther than this to
     * count as a fling.
     */
    private int flingDistance;
    public LyricChangeModeListener lyricChangeModeListener;

    /**
     * Quintic ease-out: t = 0.5 gives (-0.5)^5 + 1 = 0.96875, so most of the distance is covered
     * in the first half of a settle.
     */
    private static final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * The view passed to setContent, also cached in views under key 0.
     */
    private View content;
    /**
     * Handed to menuView.setContent; transformMenu passes it to the menu transformer and
     * transformContent skips it.
     */
    private View rightMenu;
    /**
     * Read only by getChildStaticTransformation, which floors the menu's alpha term at this
     * factor.
     */
    private static float minTransformFactor = 0.5f;
    private static boolean overlayMenu = true;
    private ImageView blurLayout;
    private ViewTransformer contentTransformer;
    private ViewTransformer menuTransformer;
    /**
     * Areas where a drag may not start while the menu is closed.
     */
    private List<View> ignoredViews;
    private EdgeScrollListener edgeScrollListener;
    private PlayerPercentRelativeLayout playerFrontLayout;

    /**
     * Creates the two children in a fixed order, contentContainer at index 0 and menuView at index
     * 1, both MATCH_PARENT, so the menu is drawn over the content.
     */
    public PlayerSwitchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.attrGroup212);
        contentContainer = new FrameLayout(context);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(contentContainer, contentParams);
        menuView = new PlayerSwitchMenuView(context);
        addView(menuView, contentParams);
        typedArray.recycle();
    }

    /**
     * Replaces any earlier listener; null stops all page callbacks, since every dispatch checks
     * for it.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * initialize
     */
    void init() {
        // Called from the constructor before the children exist; sets up the Scroller and the
        // scaled touch and fling thresholds that the drag code compares against.
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        final Context context = getContext();
        scroller = new Scroller(context, scrollInterpolator);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeScrollListener(EdgeScrollListener listener) {
        edgeScrollListener = listener;
    }

    /**
     * Static transformations are switched off, so the transformer is applied through
     * transformContent on each scroll step instead.
     */
    public void setContentTransformer(ViewTransformer transformer) {
        contentTransformer = transformer;
        setStaticTransformationsEnabled(false);
    }

    public void setMenuTransformer(ViewTransformer transformer) {
        menuTransformer = transformer;
        setStaticTransformationsEnabled(false);
    }

    /**
     * Used only while static transformations are enabled; for rightMenu with overlayMenu false it
     * shifts the menu left by menuWidth*(1-menuAlpha) with alpha floored at minTransformFactor,
     * e.g. width 1080 and scrollX 0 give alpha 0.5 and offset -540.
     */
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int scrollX = menuView.getScrollX();
        int menuWidth = getCardWidth();
        if (child == rightMenu && !overlayMenu) {
            float factor = minTransformFactor;
            float menuAlpha = Math.max(factor,
                    1 - Math.abs((1 - factor) * ((float) (menuWidth - scrollX) / menuWidth)));
            float offset = -menuWidth * (1 - menuAlpha);
            t.setTransformationType(Transformation.TYPE_BOTH);
            t.getMatrix().setTranslate(offset, 0);
        } else if (overlayMenu) {
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    /**
     * Both children are measured at exactly this view's size: a positive childDimension makes
     * getChildMeasureSpec return an EXACTLY spec of that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int contentWidth = getChildMeasureSpec(widthMeasureSpec, 0, width);
        int contentHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
        contentContainer.measure(contentWidth, contentHeight);

        int menuWidth = getChildMeasureSpec(widthMeasureSpec, 0, width);
        int menuHeight = getChildMeasureSpec(heightMeasureSpec, 0, height);
        if (menuView != null) {
            menuView.measure(menuWidth, menuHeight);
        }

    }

    /**
     * Page offsets depend on card width, so a width change ends any settle and re-snaps the menu
     * to the current page's new offset.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw) {
            completeScroll();
            if (menuView != null) {
                menuView.scrollMenuTo(null, getScrollXForPage(currentItem), getScrollY());
            }
        }
    }

    /**
     * Both children fill the bounds at (0,0), which keeps contentContainer.getLeft() at 0 for
     * getRightBound.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        contentContainer.layout(0, 0, width, height);

        if (menuView != null) {
            menuView.layout(0, 0, width, height);
        }

        // Only the first layout after attach snaps the menu; later layouts keep the current scroll
        // so a drag or settle in progress is not reset.
        if (firstLayout) {
            if (menuView != null) {
                menuView.scrollTo(getScrollXForPage(currentItem), getScrollY());
            }
        }

        firstLayout = false;
    }

    /**
     * Called by the framework while drawing; advances the settle one frame, moves the menu and
     * reports progress, and posts another frame until the Scroller is done, after which
     * completeScroll finalises the state.
     */
    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int oldX = menuView.getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            // The Scroller did not move this frame, so the state drops to idle while the loop
            // still waits for the Scroller to report finished.
            if (oldX == x && oldY == y) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                setScrollPosition(x, y);
                dispatchPageScrolled(x);
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }

        completeScroll();
    }

    public void setScrollPosition(int x, int y) {
        menuView.scrollMenuTo(null, x, y);
    }

    /**
     * Splits a scroll offset into page index and fraction of this view's width using Java's
     * truncating division: width 1080 and xpos -540 give position 0, offsetPixels -540, offset
     * -0.5; both transformers then run.
     */
    private void dispatchPageScrolled(int xpos) {
        int width = getWidth();
        int position = xpos / width;
        int offsetPixels = xpos % width;
        float offset = offsetPixels / (float) width;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(this, position, offset, offsetPixels);
        }
        transformContent();
        transformMenu();
    }

    /**
     * 处理主页的滑动效果
     */
    private void transformContent() {
        // Applies the transformer to the first child that is not rightMenu, which is
        // contentContainer at index 0, then stops; the ratio (left - scrollX)/cardWidth is 1.0 at
        // scrollX -1080 (page 1) and 0 at scrollX 0 (page 2) for a 1080 px card.
        if (null != contentTransformer) {
            int scrollX = menuView.getScrollX();
            int menuWidth = getCardWidth();
            final int childCount = getChildCount();
            for (int j = 0; j < childCount; ++j) {
                final View child = getChildAt(j);
                if (child != rightMenu) {
                    int left = child.getLeft();
                    int relativeOffset = left - scrollX;
                    float contentOpenRatio = (float) relativeOffset / menuWidth;
                    contentTransformer.transform(child, contentOpenRatio);
                    return;
                }
            }
        }
    }

    /**
     * 处理右边的效果。
     */
    private void transformMenu() {
        // Ratio is (cardWidth - scrollX)/cardWidth, so for a 1080 px card it is 2 at scrollX -1080
        // (page 1) and 1 at scrollX 0 (page 2); nothing happens unless both the transformer and
        // rightMenu are set.
        if (null != menuTransformer) {
            int scrollX = menuView.getScrollX();
            int menuWidth = getCardWidth();
            if (rightMenu != null) {
                float menuOpenRatio = (float) (menuWidth - scrollX) / menuWidth;
                if (KGLog.isDebug) {
                    KGLog.debug("card_dev8", "menuWidth: " + menuWidth + " scrollX: " + scrollX);
                }

                menuTransformer.transform(rightMenu, menuOpenRatio);
            }
        }
    }

    /**
     * Uses hardware layers for the children while scrolling.
     */
    private void setChildLayerType(boolean enabled) {
        // Called from setScrollState: every child gets a hardware layer while dragging or settling
        // and none when idle.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewCompat.setLayerType(getChildAt(i), enabled ? ViewCompat.LAYER_TYPE_HARDWARE : ViewCompat.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Repeated states are dropped, so layer changes and onPageScrollStateChanged fire only on real
     * transitions.
     */
    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        setChildLayerType(newState != SCROLL_STATE_IDLE);
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(this, newState);
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    private void completeScroll() {
        // finish a running settle animation
        if (isAnimating) {
            setScrollingCacheEnabled(false);
            scroller.abortAnimation();
            // abortAnimation leaves the Scroller at its final position, so currX and currY here
            // are the settle target and the menu jumps there.
            int oldX = menuView.getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                setScrollPosition(x, y);
                transformContent();
                transformMenu();
            }
            setScrollState(SCROLL_STATE_IDLE);
            // After a settle back to the same page previousItem equals currentItem, so only an
            // animated change of page reports onPageChangeFinished.
            if (pageChangeListener != null && previousItem != currentItem) {
                pageChangeListener.onPageChangeFinished(this, previousItem, currentItem);
            }
        }
        // Cleared even when no settle ran, so calls from computeScroll after the end or from a
        // touch down do nothing more.
        isAnimating = false;
    }

    private void setScrollingCacheEnabled(boolean enable) {
        if (scrollingCacheEnabled != enable) {
            scrollingCacheEnabled = enable;
        }
    }

    /**
     * Eases the scroll distance used for the settle duration.
     */
    float sineInterpolation(float t) {
        // Maps t in [0,1] to sin((t - 0.5) * 0.15π), roughly -0.233 to 0.233; smoothScrollTo uses
        // it to scale the distance term between about 0.77 and 1.23 half-widths.
        double offset = t - 0.5f;
        return (float) Math.sin((float) (offset * (0.3f * Math.PI / 2.0f)));
    }

    /**
     * Smoothly scrolls the menu view to the given position.
     */
    void smoothScrollTo(int x, int y, int velocity) {

        // Settles the menu from its current scroll to (x, y); zero distance just finishes any
        // running settle and goes idle, otherwise the state becomes settling and computeScroll
        // takes over.
        if (getChildCount() == 0) {
            // Nothing to do.
            setScrollingCacheEnabled(false);
            return;
        }
        int sx = menuView.getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        if (dx == 0 && dy == 0) {
            completeScroll();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }

        setScrollingCacheEnabled(true);
        setScrollState(SCROLL_STATE_SETTLING);

        isAnimating = true;

        final int width = getWidth();
        final int halfWidth = width / 2;
        final float distanceMenuWidth = Math.min(1.f, 1.0f * Math.abs(dx) / width);
        final float distance = halfWidth + halfWidth * sineInterpolation(distanceMenuWidth);
        int duration;

        velocity = Math.abs(velocity);
        if (velocity > 0) {
            // For width 1080 and a full-page move, distance is 540 + 540*0.233 ≈ 666; at 8000 px/s
            // the duration is 4*round(83.25) = 332 ms, while 2000 px/s gives 1332 ms, which is
            // capped to 400 below.
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            duration = MAX_SETTLE_DURATION;
        }
        duration = Math.min(duration, MAX_SETTLE_DURATION);
        scroller.startScroll(sx, sy, dx, dy, duration);
        invalidate();
    }

    /**
     * 设置显示页面
     */
    void setCurrentItemAnimated(int index, boolean smooth, boolean always) {
        // Zero velocity means any smooth settle takes MAX_SETTLE_DURATION.
        setCurrentItemInternal(index, smooth, always, 0);
    }

    /**
     * With always false a request for the page already shown does nothing; otherwise the page is
     * clamped, previousItem and currentItem are updated, onPageSelected fires only if the page
     * changed, and the menu settles or jumps to the page's offset.
     */
    void setCurrentItemInternal(int item, boolean smooth, boolean always, int velocity) {
        if (!always && currentItem == item) {
            setScrollingCacheEnabled(false);
            return;
        }

        // clampPage sends 0 and anything below it to 2, so a fling back from page 1 to page 0 ends
        // on page 2.
        item = clampPage(item);
        final boolean dispatchSelected = currentItem != item;
        previousItem = currentItem;
        currentItem = item;
        final int dest = getScrollXForPage(currentItem);
        if (dispatchSelected && pageChangeListener != null) {
            pageChangeListener.onPageSelected(this, previousItem, currentItem);
        }
        if (smooth) {
            smoothScrollTo(dest, 0, velocity);
        } else {
            // Ends any running settle first so its later computeScroll frames do not overwrite the
            // jump.
            completeScroll();
            setScrollPosition(dest, 0);
            dispatchPageScrolled(dest);
        }
    }

    /**
     * Target menu scroll x of the given page
     */
    int getScrollXForPage(int page) {
        // Only page 2 rests at scroll 0; pages 0, 1 and any other value rest at minus the card
        // width, e.g. -1080 for a 1080 px card.
        int menuWidth;
        switch (page) {
            case 0:
            case 1:
                menuWidth = getCardWidth();
                return -menuWidth;
            case 2:
                return 0;
            default:
                menuWidth = getCardWidth();
                return -menuWidth;
        }
    }

    /**
     * Animated switch that is skipped when the page is already current.
     */
    public void setCurrentItem(int i) {
        setCurrentItemAnimated(i, true, false);
    }

    public void setCurrentItemSmooth(int item, boolean smoothScroll) {
        setCurrentItemAnimated(item, smoothScroll, false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Adds the view, inflates two layouts into the container, then looks up views by id from this
     * view downward and caches them under the keys the mode switches read.
     */
    public void setContent(View view) {
        if (contentContainer != null) {
            contentContainer.addView(view);
        }
        inflate(getContext(), R.layout.bnf, contentContainer);
        inflate(getContext(), R.layout.bne, contentContainer);
        View fragment = findViewById(R.id.cof);
        views.put(0, view);
        views.put(R.id.cof, fragment);
        views.put(R.id.d_s, findViewById(R.id.d_s));
        blurLayout = (ImageView) findViewById(R.id.cn7);
        content = view;
        playerFrontLayout = (PlayerPercentRelativeLayout) findViewById(R.id.cod);
        // Applies the mode from PlayerCachePool immediately so the freshly inflated views start
        // with the matching visibility.
        if (PlayerCachePool.getAvatarMode() == PlayerAvatarEnums.AvatarMode.Run) {
            switchToRunMode();
        } else {
            switchToDefaultMode();
        }
    }

    public PlayerPercentRelativeLayout getPlayerFrontLayout() {
        return playerFrontLayout;
    }

    /**
     * Key 0 holds the content view; the other keys are the layout ids themselves.
     */
    private SparseArray<View> views = new SparseArray<>();

    /**
     * 切换跑步FM界面
     */
    public void switchToRunMode() {
        // Clears the run-mode flag in PlayerConfig, hides the content view and the R.id.cof view
        // and shows the R.id.d_s view, all read from the views cached by setContent.
        PlayerConfig.getInstance().setRunModeFlag(false);
        PlayerViewUtils.hideViews(views.get(0), views.get(R.id.cof));
        PlayerViewUtils.showViews(new View[]{(PlayerRunReadyView) views.get(R.id.d_s)});
    }

    /**
     * 切换到默认界面
     */
    public void switchToDefaultMode() {
        // Inverse of switchToRunMode, except that PlayerConfig is left untouched.
        PlayerViewUtils.hideViews(new View[]{views.get(R.id.d_s)});
        PlayerViewUtils.showViews(new View[]{views.get(0), views.get(R.id.cof)});
    }

    public PlayerRunReadyView getRunReadyContainer() {
        return (PlayerRunReadyView) views.get(R.id.d_s);
    }

    public View getContent() {
        return content;
    }

    /**
     * Alpha above 0 also makes a hidden blur layer visible; alpha 0 only makes it transparent and
     * leaves its visibility as it is.
     */
    public void setBlurLayoutAlpha(float alpha) {
        if (alpha > 0 && blurLayout.getVisibility() != View.VISIBLE) {
            blurLayout.setVisibility(View.VISIBLE);
        }
        blurLayout.setAlpha(alpha);
    }

    public void setBlurLayoutVisible(boolean visibile) {
        PlayerViewUtils.setViewsVisible(visibile, new View[]{blurLayout});
    }

    public void setPlayerBlurBg(Bitmap bitmap) {
        blurLayout.setImageBitmap(bitmap);
    }

    public void setRightMenu(View view) {
        if (menuView != null) {
            menuView.setContent(view);
        }

        rightMenu = view;
    }

    public View getRightMenu() {
        return rightMenu;
    }

    /**
     * The long-audio, run-mode and special-play checks are evaluated only at call time and
     * override b with false; a later change in those conditions takes effect on the next call.
     */
    public void setSlidingEnabled(boolean b) {
        if (LongAudioHelper.isLongAudioPlaying() ||
                PlayerAvatarEnums.AvatarMode.Run == PlayerCachePool.getAvatarMode() ||
                PlaybackServiceUtil.isSpecialPlayMode()) {
            slidingEnabled = false;
        } else {
            slidingEnabled = b;
        }
    }

    /**
     * Pages 0 and 2 count as open; since clampPage only yields 1 or 2, this tests for page 2.
     */
    public boolean isMenuOpen() {
        return currentItem == 0 || currentItem == 2;
    }

    /**
     * Width of contentContainer, which onLayout sizes to this view's width; it is 0 before the
     * first layout.
     */
    public int getCardWidth() {
        return contentContainer.getWidth();
    }

    public int getCardHeight() {
        return contentContainer.getHeight();
    }

    public void setIgnoredViews(ArrayList<View> views) {
        ignoredViews = views;
    }

    /**
     * Converts the descendant's hit rect into this view's coordinates by adding each ancestor's
     * left/top minus its scroll offset, e.g. a child at left 20 in a parent at left 100 scrolled
     * by 30 ends at left 90; if this view is not an ancestor, the walk stops at the root.
     */
    private void getDescendantRect(View descendant, Rect out) {
        descendant.getHitRect(out);
        ViewParent parent = descendant.getParent();
        while (parent != null && parent != this) {
            View parentView = (View) parent;
            Rect parentRect = new Rect();
            parentView.getHitRect(parentRect);
            out.left += (parentRect.left - parentView.getScrollX());
            out.right += (parentRect.left - parentView.getScrollX());
            out.top += (parentRect.top - parentView.getScrollY());
            out.bottom += (parentRect.top - parentView.getScrollY());
            parent = parent.getParent();
        }
    }

    /**
     * The same Rect is refilled for each ignored view and the first hit wins; event coordinates
     * are relative to this view, matching getDescendantRect.
     */
    private boolean isInIgnoredViews(MotionEvent event) {
        if (ignoredViews != null) {
            Rect rect = new Rect();
            for (View v : ignoredViews) {
                getDescendantRect(v, rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With the menu closed, drags cannot start on an ignored view; with it open they can start
     * anywhere.
     */
    private boolean canStartDrag(MotionEvent event) {
        if (!isMenuOpen()) {
            return !isInIgnoredViews(event);
        }
        return true;
    }

    /**
     * A closed menu only drags leftward (dx < 0), opening it; an open one only rightward (dx > 0);
     * a dx of 0 is allowed in neither state.
     */
    private boolean isSlideAllowed(float dx) {
        if (!isMenuOpen()) {
            return dx < 0;
        } else {
            return dx > 0;
        }
    }

    /**
     * Together with getRightBound this clamps a drag to scroll offsets from -cardWidth (page 1) to
     * contentContainer.getLeft(), which onLayout keeps at 0 (page 2).
     */
    private int getLeftBound() {
        return -getCardWidth();
    }

    private int getRightBound() {
        return contentContainer.getLeft();
    }

    private void startDrag() {
        isBeingDragged = true;
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    /**
     * Resets all per-gesture drag state and returns the velocity tracker to its pool; the next
     * gesture obtains a fresh one.
     */
    private void endDrag() {
        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent endDrag");
        }
        isBeingDragged = false;
        isUnableToDrag = false;
        activePointerId = INVALID_POINTER;

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void determineDragStart(MotionEvent event) {
        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "determineDragStart");
        }

        // Called on each move until a drag starts; the local copy shadows the field, and with no
        // active pointer, as after endDrag, there is nothing to measure.
        final int activePointerId = this.activePointerId;
        if (activePointerId == INVALID_POINTER) {
            return;
        }
        final int pointerIndex = getPointerIndex(event, activePointerId);
        final float x = MotionEventCompat.getX(event, pointerIndex);
        final float dx = x - lastMotionX;
        final float xDiff = Math.abs(dx);
        final float y = MotionEventCompat.getY(event, pointerIndex);
        final float yDiff = Math.abs(y - lastMotionY);
        boolean slideAllowed = isSlideAllowed(dx);

        // Fires on every move in the disallowed direction, even below the slop, so the listener
        // can be called many times in one gesture.
        if (!slideAllowed) {
            if (edgeScrollListener != null) {
                edgeScrollListener.onEdgeScroll(currentItem);
            }
        }

        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>",
                    "determineDrag isSlideAllowed: " + slideAllowed + " xDiff: " + xDiff +
                            " mTouchSlop: " + touchSlop + " yDiff: " + yDiff);
        }

        // A drag needs the horizontal move to pass the slop, to exceed the vertical move and to
        // point the allowed way; e.g. slop 24, dx -30 and dy 10 on a closed menu start one.
        if (xDiff > touchSlop && xDiff > yDiff && slideAllowed) {
            startDrag();
            // Measuring from here makes the drag follow the finger from the slop point instead of
            // jumping by the slop distance.
            lastMotionX = x;
            lastMotionY = y;
            setScrollingCacheEnabled(true);
        } else if (xDiff > touchSlop) {
            // Moved past the slop but a horizontal drag is not allowed
            // here: ignore the rest of this gesture.
            isUnableToDrag = true;
        }
    }

    /**
     * A fling needs more than flingDistance of total movement and more than the minimum velocity,
     * with matching signs: rightward goes back a page, leftward forward, mixed signs keep the
     * page; otherwise the offset is rounded, e.g. from page 1 at -1080 dragged to -400 on a 1080
     * px card, offset 0.63 gives round(1.63) = 2.
     */
    private int determineTargetPage(float pageOffset, int velocity, int deltaX) {
        int targetPage = currentItem;
        if (Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumFlingVelocity) {
            if (velocity > 0 && deltaX > 0) {
                targetPage = currentItem - 1;
            } else if (velocity < 0 && deltaX < 0) {
                targetPage = currentItem + 1;
            }
        } else {
            targetPage = Math.round(currentItem + pageOffset);
        }
        return targetPage;
    }

    /**
     * Acts only when the lifted pointer is the active one: the other of indexes 0 and 1 takes
     * over, and the velocity tracker is cleared so samples from two fingers do not mix.
     */
    private void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = MotionEventCompat.getX(event, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Falls back to index 0 when the id is not found in this event.
     */
    private int getPointerIndex(MotionEvent event, int id) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(event, id);
        if (activePointerIndex == -1) {
            activePointerIndex = 0;
        }
        return activePointerIndex;
    }

    /**
     * Returns true only once determineDragStart has begun a horizontal drag; from then on the
     * framework sends the rest of the gesture to onTouchEvent instead of here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent action: " +
                    event.getAction() + " enable: " + slidingEnabled);
        }

        if (!slidingEnabled) {
            return false;
        }

        // While the menu is open, ancestors are asked not to take the gesture; onTouchEvent
        // releases this on up.
        if (isMenuOpen())
            getParent().requestDisallowInterceptTouchEvent(true);

        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Runs on each event reaching this method, before the drag logic, so vertical lyric
        // gestures are seen even when no horizontal drag starts; once a drag is intercepted the up
        // goes to onTouchEvent and no lyric change fires.
        if (!downloadLyricFail) {
            handleLyricModeTouch(event);
        }


        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent action: " +
                    event.getAction() + " mIsUnableToDrag: " + isUnableToDrag);
        }

        // Up and cancel end any gesture; after a refusal every non-down event is ignored until a
        // new down clears isUnableToDrag.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP
                || (action != MotionEvent.ACTION_DOWN && isUnableToDrag)) {
            endDrag();
            return false;
        }


        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                determineDragStart(event);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
            /*
			 * Remember location of down touch. ACTION_DOWN always refers to
             * pointer index 0.
             */
                initialMotionX = event.getX();
                lastMotionX = event.getX();
                lastMotionY = event.getY();
                activePointerId = MotionEventCompat.getPointerId(event, 0);

                // A down outside ignored areas also stops any running settle so the finger catches
                // the page where it is.
                if (canStartDrag(event)) {
                    completeScroll();
                    isBeingDragged = false;
                    isUnableToDrag = false;
                } else {
                    isUnableToDrag = true;
                }
                if (KGLog.isDebug) {
                    KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent mIsUnableToDrag: "
                            + isUnableToDrag + " mIsBeingDragged: " + isBeingDragged);
                }
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP: {
                onSecondaryPointerUp(event);
                break;
            }
        }

        // Samples are collected here only while not dragging; onTouchEvent adds the rest once it
        // owns the gesture.
        if (!isBeingDragged) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }

        System.out.println("TRACE ->onInterceptTouchEvent:" + isBeingDragged);

        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent mIsBeingDragged: "
                    + isBeingDragged);
        }
        return isBeingDragged;
    }

    /**
     * Receives the gesture after interception, or directly when no child consumed the down; moves
     * the menu with the active pointer and settles on up or cancel.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onTouchEvent mEnabled: " + slidingEnabled);
        }

        if (!slidingEnabled) {
            return false;
        }

        if (isMenuOpen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // A gesture that cannot start a drag, such as one on an ignored view with the menu closed,
        // is dropped and its drag state reset.
        if (!isBeingDragged && !canStartDrag(event)) {
            endDrag();
            return false;
        }

        final int action = event.getAction();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        if (KGLog.isDebug) {
            KGLog.info(PlayerSwitchCard.class.getSimpleName() + "->>>>", "onInterceptTouchEvent action: " +
                    event.getAction() + " mIsUnableToDrag: " + isUnableToDrag + " mIsBeingDragged: " + isBeingDragged);
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                lastMotionX = initialMotionX = event.getX();
                lastMotionY = event.getY();

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // When the down came straight here the drag still has to pass determineDragStart;
                // a refusal returns false for this move.
                if (!isBeingDragged) {
                    determineDragStart(event);
                    if (isUnableToDrag) {
                        return false;
                    }
                }
                if (isBeingDragged) {
                    // Scroll to follow the motion event
                    final int activePointerIndex = getPointerIndex(event, activePointerId);
                    final float x = MotionEventCompat.getX(event, activePointerIndex);
                    // A finger moving left gives a positive deltaX and raises scrollX toward 0,
                    // opening the menu; e.g. from -1080 a 100 px move left gives -980.
                    final float deltaX = lastMotionX - x;
                    lastMotionX = x;
                    final float oldScrollX = menuView.getScrollX();
                    float scrollX = oldScrollX + deltaX;
                    final float leftBound = getLeftBound();
                    final float rightBound = getRightBound();
                    if (scrollX < leftBound) {
                        scrollX = leftBound;
                    } else if (scrollX > rightBound) {
                        scrollX = rightBound;
                    }
                    // Don't lose the rounded component
                    lastMotionX += scrollX - (int) scrollX;
                    // E.g. scrollX -979.6 is applied as -979 and lastMotionX drops by 0.6, so the
                    // next deltaX carries the lost -0.6.
                    int iScrollX = (int) scrollX;
                    setScrollPosition(iScrollX, getScrollY());
                    dispatchPageScrolled(iScrollX);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity in pixels per second, limited to maximumFlingVelocity, taken along
                    // x for the active pointer.
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);

                    final int activePointerIndex = getPointerIndex(event, activePointerId);
                    final float x = MotionEventCompat.getX(event, activePointerIndex);
                    final int totalDelta = (int) (x - initialMotionX);
                    // How far the current scroll is from the current page's rest offset, in card
                    // widths; positive means toward page 2.
                    float pageOffset = (float) (menuView.getScrollX() - getScrollXForPage(currentItem)) / getCardWidth();
                    final int nextPage = determineTargetPage(pageOffset, initialVelocity, totalDelta);
                    // always = true settles even when the target is the current page, so a short
                    // drag springs back.
                    setCurrentItemInternal(nextPage, true, true, initialVelocity);

                    activePointerId = INVALID_POINTER;
                    endDrag();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (isBeingDragged) {
                    // A cancelled drag springs back to the page it started from, which currentItem
                    // still holds.
                    setCurrentItemAnimated(currentItem, true, true);
                    activePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            }
            // The newest pointer becomes the active one and the drag continues from its x.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                lastMotionX = MotionEventCompat.getX(event, index);
                activePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP: {
                onSecondaryPointerUp(event);
                // Any exception from the lookup is swallowed, leaving lastMotionX as
                // onSecondaryPointerUp set it.
                try {
                    lastMotionX = MotionEventCompat.getX(event, getPointerIndex(event, activePointerId));
                } catch (Exception e) {
                }
                break;
            }
        }

        return true;
    }

    public void setDownloadLyricFail(boolean tag) {
        downloadLyricFail = tag;
    }


    /**
     * The threshold is this height minus the player_lyric_mode_touch_distance dimension, e.g. 1500
     * and 200 px give 1300, so the type-2 start area reaches 200 px further up than the type-1
     * one.
     */
    public void setFullLyricPopupShadownHeight(int height) {
        this.fullLyricShadowHeight = height;
        this.lyricHideThreshold = height - getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.player_lyric_mode_touch_distance);
    }

    private float downTouchX = 0;

    private float downTouchY = 0;

    boolean isSwipingDown = false;

    boolean isSwipingUp = false;
    //手指按下位置低于lyricHideThreshold
    boolean touchInBottomArea = false;
    //手指按下位置低于fullLyricShadowHeight
    boolean touchBelowShadow = false;

    public void setOnLyricChangeModeListener(LyricChangeModeListener lyricChangeModeListener) {
        this.lyricChangeModeListener = lyricChangeModeListener;
    }

    /**
     * On up, fires onLyricModeChange for lyric play type 1 after a downward swipe that began below
     * fullLyricShadowHeight, or for type 2 after an upward swipe that began below
     * lyricHideThreshold; other types never fire.
     */
    public void handleLyricModeTouch(MotionEvent event) {
        int playType = AppSettings.getInstance().getLyricPlayType();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = event.getX();
                downTouchY = event.getY();
                touchBelowShadow = (fullLyricShadowHeight < downTouchY);
                touchInBottomArea = (lyricHideThreshold < downTouchY);
                break;
            case MotionEvent.ACTION_UP:
                if (playType == playerSingleMode) {//向下滑动切换界面
                    if (isSwipingDown && touchBelowShadow) {
                        if (lyricChangeModeListener != null) {
                            lyricChangeModeListener.onLyricModeChange();
                        }
                    }
                } else if (playType == 2) {//下部向上滑动切换界面
                    if (isSwipingUp && touchInBottomArea) {
                        if (lyricChangeModeListener != null) {
                            lyricChangeModeListener.onLyricModeChange();
                        }
                    }
                }
                // The flags are cleared once each up has been checked.
                isSwipingDown = false;
                isSwipingUp = false;
                touchInBottomArea = false;
                touchBelowShadow = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float deltaX = Math.abs(currentX - downTouchX);
                float deltaY = Math.abs(currentY - downTouchY);
                // There is no minimum distance: a move of 2 px sideways and 5 px down already
                // counts as a downward swipe, and the last qualifying move decides the direction.
                if (deltaY > deltaX) { // 主要检测垂直方向的滑动
                    if (currentY - downTouchY > 0) {
                        isSwipingDown = true;
                        isSwipingUp = false;
                    } else if (currentY - downTouchY < 0) {
                        isSwipingDown = false;
                        isSwipingUp = true;
                    }
                }
                break;

        }
    }

    /**
     * Results are only 1 or 2: values above 1 become 2, and values below 1 first become 0 and then
     * 2, e.g. -1 → 2, 0 → 2, 1 → 1, 3 → 2.
     */
    int clampPage(int page) {
        if (page > 1) {
            page = 2;
        } else if (page < 1) {
            page = 0;
        }
        if (page < 1)
            return 2;
        return page;
    }

    /**
     * currentItem minus one, so 0 for page 1 and 1 for page 2.
     */
    public int getSelectPageIndex() {
        return currentItem - 1;
    }

    /**
     * Empty implementation of every callback, so a subclass overrides only the ones it needs.
     */
    public static class SimplePageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(PlayerSwitchCard card, int scrollState) {
        }

        @Override
        public void onPageScrolled(PlayerSwitchCard card, int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageChangeFinished(PlayerSwitchCard card, int previous, int current) {
        }

        @Override
        public void onPageSelected(PlayerSwitchCard card, int previous, int current) {
        }
    }

    /**
     * During an animated change the order is onPageSelected when the target is set, a state change
     * to settling, onPageScrolled per frame, then idle and, if the page changed,
     * onPageChangeFinished from completeScroll.
     */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(PlayerSwitchCard card, int scrollState);

        void onPageScrolled(PlayerSwitchCard card, int position, float positionOffset, int positionOffsetPixels);

        void onPageChangeFinished(PlayerSwitchCard card, int previous, int current);

        void onPageSelected(PlayerSwitchCard card, int previous, int current);
    }

    /**
     * openRatio comes from transformContent (1 at page 1 down to 0 at page 2) or transformMenu (2
     * at page 1 down to 1 at page 2).
     */
    public interface ViewTransformer {
        void transform(View view, float openRatio);
    }

    public interface LyricChangeModeListener {
        void onLyricModeChange();
    }

    /**
     * Receives the current page each time a move points the disallowed way for the menu's state.
     */
    public interface EdgeScrollListener {
        void onEdgeScroll(int currentPage);
    }
}
