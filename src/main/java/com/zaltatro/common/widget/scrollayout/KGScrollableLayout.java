/*
 * A vertical LinearLayout that slides its first child off the top before the content below it
 * scrolls, by moving its own scrollY between minY and maxY. dispatchTouchEvent decides for each
 * gesture whether a vertical drag scrolls this layout or goes straight to the children. On
 * release, it starts a Scroller fling that computeScroll advances, and hands the remaining
 * distance to KGScrollableHelper.fling2 once maxY is reached. onMeasure sets maxY from the first
 * child and adds it to the layout's height. Each scrollTo clamps the position, records currentY
 * and notifies the listeners.
 */
package com.zaltatro.common.widget.scrollayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zaltatro.common.base.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滑动布局
 */
public class KGScrollableLayout extends LinearLayout {

    /**
     * 滑动关联的辅助类
     */
    private KGScrollableHelper scrollableHelper;

    /**
     * 控件可滑动的最小位置
     */
    private int minY = 0;

    /**
     * 控件可滑动的最大位置
     */
    private int maxY = 0;

    /**
     * 当前滑动的位置
     */
    private int currentY;

    /**
     * 上一次滑动到的Y值
     */
    private int lastScrollY;

    /**
     * 从上往下滑
     */
    private static int DIRECTION_DOWN;
    /**
     * 从下往上滑
     */
    private static int DIRECTION_UP = 1;

    /**
     * 当前的滑动方向
     */
    private int flingDirection;

    /**
     * 初始滑动的X位置
     */
    private float initialX;
    /**
     * 初始滑动的Y位置
     */
    private float initialY;
    /**
     * 上次触摸Y值
     */
    private float lastTouchY;
    /**
     * 系统最小滑动距离
     */
    private int touchSlop;
    /**
     * 系统认定的最小滑动速率
     */
    private int minFlingVelocity;
    /**
     * 系统认定的最大滑动速率
     */
    private int maxFlingVelocity;

    /**
     * 按下时触摸点是否落在首个子View内的标识
     */
    private boolean isChildAtTop;
    /**
     * 点击“头部”模式的标识
     */
    private boolean isClickHeadMode;
    /**
     * 点击“头部”模式时，在首个子View高度之外额外扩展的高度
     */
    private int clickHeadExpand;

    /**
     * 首个子View的高度
     */
    private int childHeight;

    /**
     * 最大高度是否是固定的值
     */
    private boolean maxYLocked = false;

    /**
     * 是否直接交给子View处理 touch 事件
     */
    private boolean passToChild;

    /**
     * Set on ACTION_DOWN when this layout handles the gesture; cleared once movement passes
     * touchSlop along one axis, and that decision fixes isVerticalDrag.
     */
    private boolean directionPending;
    /**
     * Reset to true on every down, so a drag counts as vertical until a clearly horizontal move
     * turns it false for the rest of that gesture.
     */
    private boolean isVerticalDrag;

    /**
     * 滑动回调
     */
    private OnScrollListener scrollListener;
    /**
     * Created on the first add; called in reverse order of adding, after the single deprecated
     * listener.
     */
    private List<OnScrollListener> scrollListeners;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Assigned in onMeasure, so it stays null until the first measure pass.
     */
    private View firstChild;
    
    /**
     * The last direct ViewPager child found; it is told not to intercept while a drag scrolls this
     * layout.
     */
    private ViewPager viewPager;
    
    /**
     * When set, this listener supplies maxY in onMeasure in place of the first child's measured
     * height.
     */
    private OnCalculateMaxHeightListener maxHeightListener;

    private final String TAG = "KGScrollableLayout";

    public KGScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public KGScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A listener added twice is called twice on each scroll.
     */
    public void addOnScrollListener(OnScrollListener listener) {

        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnCalculateMaxHeightListener(OnCalculateMaxHeightListener listener) {
        this.maxHeightListener = listener;
    }

    /**
     * 获取帮助类
     */
    public KGScrollableHelper getHelper() {
        return scrollableHelper;
    }

    /**
     * The slop and fling limits come from ViewConfiguration, so they are already scaled for the
     * screen density.
     */
    private void init(Context context) {
        scrollableHelper = new KGScrollableHelper();
        scroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 是否已滑动到最大位置
     */
    public boolean isScrolledToMax() {
        // currentY is set only in scrollTo, but View.scrollBy also goes through scrollTo, so this
        // stays current for both paths.
        return currentY == maxY;
    }

    /**
     * 设置点击“头部”模式时的高度
     */
    public void setClickHeadExpand(int clickHeadExpand) {
        this.clickHeadExpand = clickHeadExpand;
    }

    public int getMaxY() {
        return this.maxY;
    }

    /**
     * 动态修改 maxY
     */
    public void setMaxY(int maxY) {
        // Unless maxY is locked, the next onMeasure replaces this value.
        this.maxY = maxY;
    }

    /**
     * 设置 maxY，并指定是否固定该值（固定后测量时不再重新计算）
     */
    public void setMaxYAndLock(int maxY, boolean willLock) {
        this.maxYLocked = willLock;
        this.maxY = maxY;
    }
    
    /**
     * 获取当前滑动的Y值
     */
    public int getCurY() {
        return currentY;
    }

    /**
     * Children still receive events through super.dispatchTouchEvent, but its result is dropped on
     * most paths and true is returned, so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // event 的位置是相对该容器的位置
        float curX = ev.getX();
        float curY = ev.getY();

        // These are distances from the down point, not from the last move. On ACTION_DOWN they are
        // measured from the previous gesture's start, and that case does not read them.
        int deltaX = (int) Math.abs(curX - initialX);
        int deltaY = (int) Math.abs(curY - initialY);

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The default isTouchInHead always returns true; when a subclass returns false,
                // MOVE and UP go straight to the children.
                if (isTouchInHead(ev)) {
                    this.passToChild = false;
                    this.directionPending = true;
                } else {
                    this.passToChild = true;
                    this.directionPending = false;
                }
                isVerticalDrag = true;
                // 记录最初的 X,Y,lastY
                initialX = curX;
                initialY = curY;
                lastTouchY = curY;

                // 更新“头部”和“点击模式”状态
                updateTopState((int) curY, childHeight, getScrollY());
                updateClickHeadState((int) curY, childHeight, getScrollY());

                // 顺势初始化速率检测器
                resetVelocityTracker();
                velocityTracker.addMovement(ev);

                // A new touch stops any running fling, so the content halts where the finger
                // lands.
                scroller.forceFinished(true);

                break;

            case MotionEvent.ACTION_MOVE:
                if (passToChild) {
                    return super.dispatchTouchEvent(ev);
                }

                ensureVelocityTracker();
                velocityTracker.addMovement(ev);

                // 滑动时，Y值的变化量
                float delY = lastTouchY - curY;

                // 有待判的方向
                if (directionPending) {
                    // For example, with touchSlop 16, deltaX 30 and deltaY 10 mark the drag
                    // horizontal, and it stays that way until the next down.
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        directionPending = false;
                        isVerticalDrag = false;
                    } else if (deltaY > touchSlop && deltaY > deltaX) {
                        directionPending = false;
                        isVerticalDrag = true;
                    }
                }

                // 在最顶部且处于竖直方向滚动, 而且是处于满意高度时才开始拦截
                // 如果是出于点击头部的模式或者内部控件没有发生滚动， 则高度再大都拦截滚动
                if (isVerticalDrag && deltaY > touchSlop && deltaY > deltaX) {
                    // The layout scrolls if the first child is not fully off, if the helper
                    // reports the inner content at its top, or if the down landed within the first
                    // child plus clickHeadExpand.
                    if (!isScrolledToMax() || scrollableHelper.isScrollableTop() || isClickHeadMode) {
                        //阻止事件向上传递
                    	if(viewPager!=null){
                    		viewPager.requestDisallowInterceptTouchEvent(true);
                    	}
                       
                        // Adding 0.5 before the cast rounds positive moves half up; a negative
                        // move truncates toward zero, so -2.7 becomes -2.
                        int delYInt = (int) (delY + 0.5);
                        //手指的偏移量就是滑动的偏移量
                        scrollBy(0, delYInt);
                        // onScrolled gets the requested delta, not the amount left after scrollBy
                        // clamps to the bounds.
                        onScrolled(delYInt);
                       
                    }
                }

                // 更新上一次的 lastY
                lastTouchY = curY;
                break;

            case MotionEvent.ACTION_UP:

                if (passToChild) {
                    return super.dispatchTouchEvent(ev);
                }

                // 处理 fling 逻辑
                // 当垂直移动量大于水平移动量，并且垂直移动量大于最小触发值时，才进行下面的fling滑翔操作
                if (isVerticalDrag && deltaY > deltaX && deltaY > touchSlop) {
                    // The velocity is in pixels per second, capped at maxFlingVelocity; flipping
                    // the sign makes a positive value mean scrollY increasing.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    int mYVelocity = (int) velocityY;
                    boolean result = false;
                    if (Math.abs(velocityY) > minFlingVelocity) {

                        // DIRECTION_DOWN keeps its default of 0, and is picked for a positive
                        // velocityY, meaning scrollY grows.
                        flingDirection = velocityY > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                        /*
                         * 这里对部分场景进行下判断 1、向下 fling 一定要滑动到最大值了，才能交由内部控件进行处理
                         * 2、向上fling 一定要内部控件无法向上滑动了（或者内部控件的高度就是自己最大值）
                         */

                        if (flingDirection == DIRECTION_DOWN && isScrolledToMax()
                                || !isScrolledToMax() && getScrollY() == minY && flingDirection == DIRECTION_UP) {
                            // Reached when a DIRECTION_DOWN fling starts at maxY, or when a
                            // DIRECTION_UP fling starts at minY while below maxY; no fling starts,
                            // and the up event falls through to normal dispatch.
                            result = true;
                        } else {
                            // 可以在这里处理fling
                            scroller.fling(0, getScrollY(), 0, mYVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            scroller.computeScrollOffset();

                            // lastScrollY is the baseline for the per-frame deltas in
                            // computeScroll, and invalidate starts the computeScroll calls.
                            lastScrollY = getScrollY();
                            invalidate();
                        }
                    }
                    // 由自身处理的滑动，向子View发送取消事件
                    if (!result && (isChildAtTop || !isScrolledToMax())) {
                        int action2 = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean dd = super.dispatchTouchEvent(ev);
                        ev.setAction(action2);
                        return dd;
                    }

                }
                break;
        }
        // DOWN, MOVE, CANCEL and pointer events reach the children here, and the return value is
        // ignored.
        super.dispatchTouchEvent(ev);

        return true;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getCurrentVelocity(int remainVelocity, int remainDuration) {
        if (scroller == null) {
            return 0;
        }

        int velocity = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            velocity = (int) scroller.getCurrVelocity();
        } else {
            velocity = remainVelocity / remainDuration;
        }

        return velocity;
    }

    /**
     * Called by a parent to request that a child update its values for mScrollX
     * and mScrollY if necessary. This will typically be done if the child is
     * animating a scroll using a {@link Scroller Scroller} object.
     */
    @Override
    public void computeScroll() {

        // Android calls this during drawing, so the fling only keeps advancing while each step
        // leads to another invalidate.
        if (scroller.computeScrollOffset()) {
            int curY = scroller.getCurrY();

            if (flingDirection == DIRECTION_DOWN) {
                // 已到最大位置时，把剩余的惯性交给内部控件
                if (this.isScrolledToMax()) {
                    // For example, with finalY 1500 and curY 900 there are 600 pixels left; with a
                    // duration of 1000 and 400 passed, 600 ms remain. Both go to fling2, and this
                    // layout's own fling stops.
                    int remainHeight = scroller.getFinalY() - curY;
                    int remainTime = scroller.timePassed();
                    int totalTime = scroller.getDuration();

                    int velocity = getScrollDelta(totalTime, remainTime);
                    scrollableHelper.fling2(getCurrentVelocity(remainHeight, velocity), remainHeight, velocity);
                    scroller.forceFinished(true);
                    return;
                } else {
                    scrollTo(0, curY);
                }
            } else {
                // A DIRECTION_UP fling moves the layout only while the inner content is at its
                // top, or in click-head mode.
                if (scrollableHelper.isScrollableTop() || isClickHeadMode) {
                    // 按 Scroller 两次位置之差滚动
                    int velocity = curY - lastScrollY;
                    int scrollYNow = getScrollY() + velocity;

                    scrollTo(0, scrollYNow);

                    // 已到最小位置，停止滑动
                    if (currentY <= minY) {
                        scroller.forceFinished(true);
                        return;
                    }
                }
                // Invalidating even when nothing moved keeps computeScroll running until the inner
                // content reaches its top.
                invalidate();
            }
            lastScrollY = curY;
        }
    }

    /**
     * 按给定增量滚动，Y 方向限制在 minY 与 maxY 之间
     */
    @Override
    public void scrollBy(int delX, int delY) {
        // For example, with maxY 300, scrollY 280 and delY 50, the target clamps to 300 and the
        // layout scrolls by 20. View.scrollBy then calls scrollTo, which clamps again and notifies
        // the listeners.
        int curY = getScrollY();
        int destY = curY + delY;

        if (destY >= maxY) {
            destY = maxY;
        } else if (destY <= minY) {
            destY = minY;
        }
        super.scrollBy(delX, destY - curY);
    }

    /**
     * 滚动到指定位置，Y 方向限制在 minY 与 maxY 之间，并通知滚动监听
     */
    @Override
    public void scrollTo(int delX, int delY) {
        int result;
        if (delY >= maxY) {
            result = maxY;
        } else if (delY <= minY) {
            result = minY;
        } else {
            result = delY;
        }

        // Listeners are told the clamped value before super.scrollTo applies it, and they are told
        // even when the position did not change.
        currentY = result;

        dispatchScrollChanged(result, maxY);

        super.scrollTo(delX, result);
    }

    /**
     * 通知滚动监听
     */
    void dispatchScrollChanged(int curY, int maxY) {
        if (scrollListener != null) {
            scrollListener.onScroll(curY, maxY);
        }
        if (scrollListeners != null) {
            for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                scrollListeners.get(i).onScroll(curY, maxY);
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentScroll, int maxScroll);
    }

    private void resetVelocityTracker() {
        // 顺势初始化速率检测器
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 更新当前滑动处于头部（最顶端）的标识
     */
    private void updateTopState(int touchY, int childHeight, int scrollY) {
        // The touch counts as in the first child when its content Y is within that child's
        // measured height.
        isChildAtTop = touchY + scrollY <= childHeight;
    }

    /**
     * 更新是否处于“点击头部”的模式
     */
    private void updateClickHeadState(int touchY, int childHeight, int scrollY) {
        if (clickHeadExpand <= 0) {
            isClickHeadMode = false;
        }
        // For example, with clickHeadExpand 50, childHeight 200 and a touch at 230 with scrollY 0,
        // the sum 230 is at most 250, so click-head mode is on.
        isClickHeadMode = touchY + scrollY <= childHeight + clickHeadExpand;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 只处理首个子View
        firstChild = getChildAt(0);
        // With heightUsed 0, the first child is measured against the layout's full height spec.
        measureChildWithMargins(firstChild, widthMeasureSpec, 0, 0, 0);

        if (!maxYLocked) {
            // Unless maxY is locked, it is recomputed on every measure pass.
            maxY = getChildMaxHeight(firstChild);
        }

        childHeight = firstChild.getMeasuredHeight();

        /**
         * 注意，这里的 maxY 附加值有可能会溢出，这个 Max 值需要计算好，必要时设置一个咯安全值
         */
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    // 计算首个子View可滑动的最大高度，未设置监听时取其测量高度
    private int getChildMaxHeight(View child) {
        // By default maxY is the first child's full height, so that child can scroll completely
        // out of view.
        if (maxHeightListener == null) {
            return child.getMeasuredHeight();
        }

        return maxHeightListener.calculateMaxHeight(child);
    }

    public interface OnCalculateMaxHeightListener {
        int calculateMaxHeight(View child);
    }

    @Override
    protected void onFinishInflate() {

        // firstChild is still null at this point, because it is set only in onMeasure, so only the
        // ViewPager search has an effect here.
        getChildViewPage();

        super.onFinishInflate();
    }
    
    private void getChildViewPage(){
    	if (viewPager != null)
            return;

        // A clickable view returns true from onTouchEvent, so the down on the first child is
        // consumed by that child.
        if(firstChild!=null && firstChild.isClickable()==false) {
        	firstChild.setClickable(true);
        }
        // 查找子View中的ViewPager
    	int count = getChildCount();
        for (int idx = 0; idx < count; idx++) {
            View child = getChildAt(idx);
            
            // Only direct children are searched, and a later ViewPager overwrites an earlier one.
            if (child != null && child instanceof ViewPager) {
            	viewPager = (ViewPager) child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        // Repeated after measuring, when firstChild is known; once a ViewPager is stored, the
        // method returns before the clickable step.
        getChildViewPage();
        
    }

    @Override
    protected void onDetachedFromWindow() {
        if (velocityTracker != null) {
            // Setting the tracker to null makes the next down obtain a fresh one if the view is
            // attached again.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    private int getScrollDelta(int totalTime, int remainTime) {
        // computeScroll passes timePassed as remainTime, so the result is the time still left in
        // the fling.
        return totalTime - remainTime;
    }

    /**
     * Hook for subclasses, called after each drag step that this layout scrolled; the default does
     * nothing.
     */
    protected void onScrolled(int dy) {

    }

    /**
     * Returning true makes every gesture start under this layout's control; an override returning
     * false sends that gesture's moves straight to the children.
     */
    protected boolean isTouchInHead(MotionEvent ev) {
        return true;
    }

}
