/*
 * Touches drive a state machine. onInterceptTouchEvent claims a vertical drag once it passes the
 * touch slop at an allowed, ready end, and onTouchEvent then hands moves to pullEvent. pullEvent
 * scrolls this layout and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH, and the release
 * leads to REFRESHING or RESET. setState tells the loading layouts of each stage and starts smooth
 * scrolls, and the refresh listener is called only once the scroll ends. mCurrentMode, set when a
 * drag is claimed, picks the loading layout and the listener method. A subclass supplies the
 * refreshable view and may replace the loading layout factory and the readiness checks.
 */
package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.uilib.R;

/**
 * Vertical layout holding a header loading layout, the refreshable view and a footer loading
 * layout. The header and footer sit outside the view's bounds (negative padding); pulling the
 * refreshable view past its start or end scrolls this layout to show them, and releasing once
 * one is fully shown refreshes: the layout stays scrolled to it and the refresh listener is told.
 * onRefreshComplete scrolls back.
 */
public abstract class KGUIPullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The finger's travel is divided by this to get scroll pixels: with 2.0, a 100 px pull scrolls
     * the layout 50 px.
     */
    private static final float DEFAULT_FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /** Called when a smooth scroll of the layout has reached its target. */
    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    /**
     * Told when a pull from the start or the end is released to refresh. Returning false ends the
     * refresh at once.
     */
    public interface OnRefreshListener2<V extends View> {
        boolean onPullDownToRefresh(KGUIPullToRefreshBase<V> refreshView);

        boolean onPullUpToRefresh(KGUIPullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    protected ILoadingLayout mHeaderLayout;
    protected ILoadingLayout mFooterLayout;
    protected OnRefreshListener2<T> mOnRefreshListener2;

    private Mode mMode;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private float mFriction = DEFAULT_FRICTION;
    /**
     * When false, moves during a refresh are taken and consumed by this layout, so the content
     * cannot be scrolled.
     */
    private boolean mScrollingWhileRefreshingEnabled;
    private boolean mIsBeingDragged;
    /**
     * mInitialMotionY is the origin of the pull distance. The last values only move once a move
     * passes the slop test, so until then each move is measured against the down point.
     */
    private float mInitialMotionY, mLastMotionX, mLastMotionY;
    private final int mTouchSlop;
    /**
     * The running smooth scroll is kept so that a new one can cancel it first.
     */
    private ValueAnimator mScrollAnimator;

    public KGUIPullToRefreshBase(Context context) {
        this(context, null);
    }

    public KGUIPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KGUIPullToRefresh);
        // The attribute is read as an ordinal, so its values must follow Mode's declaration order
        // (0 DISABLED through 3 BOTH). A value outside that range throws
        // ArrayIndexOutOfBoundsException.
        mMode = Mode.values()[a.getInt(R.styleable.KGUIPullToRefresh_kgui_ptrMode, Mode.PULL_FROM_START.ordinal())];

        // These overrides run inside the superclass constructor, before a subclass's own field
        // initialisers. The factory gets the typed array before it is recycled.
        mRefreshableView = createRefreshableView(context, attrs);
        PtrLoadingLayoutFactory factory = getPtrLoadingLayoutFactory();
        mHeaderLayout = factory.createLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, a, AnimationStyle.ROTATE);
        mFooterLayout = factory.createLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, a, AnimationStyle.ROTATE);
        a.recycle();

        // The children go in as header, content, footer. The header and footer take their content
        // sizes as fixed heights, and updateUIForMode then moves them out of view with negative
        // padding.
        addView(mHeaderLayout.getContentView(), new LayoutParams(LayoutParams.MATCH_PARENT, getHeaderSize()));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mFooterLayout.getContentView(), new LayoutParams(LayoutParams.MATCH_PARENT, getFooterSize()));
        updateUIForMode();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first content (it can't scroll up), so that a pull down may begin. */
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    /** Whether the refreshable view shows its last content (it can't scroll down), so that a pull up may begin. */
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }

    /** Makes the header and footer; by default a line of text telling the pull's stage. */
    protected PtrLoadingLayoutFactory getPtrLoadingLayoutFactory() {
        return new PtrLoadingLayoutFactory() {
            @Override
            public ILoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection,
                    TypedArray attrs, AnimationStyle animStyle) {
                return new TextLoadingLayout(context, mode);
            }
        };
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            // A new mode re-applies the visibility and padding at once. Setting the current mode
            // again does nothing.
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void setFriction(float friction) {
        mFriction = friction;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    /** Ends a refresh: the loading layouts reset and the layout scrolls back. */
    public final void onRefreshComplete() {
        // It does nothing unless a refresh is running, so a second call, or a call after the
        // listener returned false, has no further effect.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    protected final int getHeaderSize() {
        return mHeaderLayout.getContentSize();
    }

    protected final int getFooterSize() {
        return mFooterLayout.getContentSize();
    }

    protected final void setState(State state) {
        mState = state;
        // The layout told of the stage follows mCurrentMode, which keeps its value from the last
        // drag. RESET resets both layouts.
        ILoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                // Clearing the drag flag means later moves are not treated as a pull until a new
                // drag is claimed.
                mIsBeingDragged = false;
                mHeaderLayout.reset();
                mFooterLayout.reset();
                smoothScrollTo(0, null);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                // A negative scrollY shows the header above and a positive one shows the footer
                // below. For example, a 150 px header leaves the layout at scrollY -150 while it
                // refreshes.
                int target = mCurrentMode == Mode.PULL_FROM_END ? getFooterSize() : -getHeaderSize();
                // The listener is told only after this scroll ends, and not if a newer smooth
                // scroll cancelled it.
                smoothScrollTo(target, new OnSmoothScrollFinishedListener() {
                    @Override
                    public void onSmoothScrollFinished() {
                        callRefreshListener();
                    }
                });
                break;
            case MANUAL_REFRESHING:
                // The caller shows its loading layout and tells the listener itself.
                break;
        }
    }

    private void callRefreshListener() {
        // Nothing is called without a listener, or once the state has left refreshing.
        if (mOnRefreshListener2 == null || !isRefreshing()) {
            return;
        }
        boolean refreshing = mCurrentMode == Mode.PULL_FROM_END
                ? mOnRefreshListener2.onPullUpToRefresh(this)
                : mOnRefreshListener2.onPullDownToRefresh(this);
        if (!refreshing) {
            // This goes through onRefreshComplete, which resets both layouts and scrolls back to
            // 0.
            onRefreshComplete();
        }
    }

    protected final void smoothScrollTo(int scrollValue, final OnSmoothScrollFinishedListener listener) {
        if (mScrollAnimator != null) {
            // Cancelling marks the old animator as cancelled, so its finish listener is skipped
            // and only the newest target reports.
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        // When already at the target, the listener is called synchronously and nothing is
        // animated.
        if (getScrollY() == scrollValue) {
            if (listener != null) {
                listener.onSmoothScrollFinished();
            }
            return;
        }
        // The scroll starts from the current scrollY, so a release mid-pull animates on from where
        // the finger left the layout.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), scrollValue);
        animator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each animator has its own flag, because ValueAnimator calls onAnimationEnd after
            // onAnimationCancel as well.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onSmoothScrollFinished();
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    private void updateUIForMode() {
        mHeaderLayout.getContentView().setVisibility(mMode.permitsPullFromStart() ? VISIBLE : GONE);
        mFooterLayout.getContentView().setVisibility(mMode.permitsPullFromEnd() ? VISIBLE : GONE);
        // Negative padding pushes the header above and the footer below the visible area. For
        // example, BOTH with 150 px loading layouts gives padding (0, -150, 0, -150).
        setPadding(0, mMode.permitsPullFromStart() ? -getHeaderSize() : 0,
                0, mMode.permitsPullFromEnd() ? -getFooterSize() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The refreshable view fills this layout; the header and footer lie beyond it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Giving the refreshable view this layout's exact height makes it fill the viewport.
            // Under UNSPECIFIED its previous height stays, which starts as MATCH_PARENT.
            mRefreshableView.getLayoutParams().height = MeasureSpec.getSize(heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isReadyForPull() {
        return (mMode.permitsPullFromStart() && isReadyForPullStart())
                || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        // Up or cancel drops any drag claim, and the gesture stays with the child that had it.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag is claimed, every later move is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionY = mLastMotionY = event.getY();
            mLastMotionX = event.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While refreshing with scrolling off, moves are stolen so the content cannot scroll.
            if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                return true;
            }
            float diff = event.getY() - mLastMotionY;
            // A drag is claimed only when vertical travel beats both the touch slop and the
            // horizontal travel. For example, with a slop of 16, dy 20 and dx 5 qualify but dy 12
            // does not.
            if (!isRefreshing() && Math.abs(diff) > mTouchSlop
                    && Math.abs(diff) > Math.abs(event.getX() - mLastMotionX)) {
                // A downward move pulls from the start only at the top, and an upward one from the
                // end only at the bottom. Otherwise nothing is claimed, but the last point still
                // moves on.
                if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mIsBeingDragged = true;
                } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mIsBeingDragged = true;
                }
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        // During a refresh with scrolling off, every event is consumed here.
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event is kept only when an allowed end is ready, and then it records the
                // start point of the pull.
                if (isReadyForPull()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves count only after a drag was claimed in onInterceptTouchEvent.
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                // A release after a pull past the full loading layout size starts the refresh, and
                // a shorter pull scrolls back to 0.
                if (mState == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING);
                } else if (!isRefreshing()) {
                    setState(State.RESET);
                }
                return true;
            default:
                return false;
        }
    }

    /** Scrolls the layout by the pull so far, slowed by the friction, and moves between stages. */
    private void pullEvent() {
        boolean fromEnd = mCurrentMode == Mode.PULL_FROM_END;
        // The pull is the start Y minus the current Y, so pulling down gives a negative value. For
        // example, with a 150 px header, friction 2 and the finger 400 px lower, scroll is -200,
        // clamped to plus or minus height / 2. Since 200 is more than 150, the state becomes
        // RELEASE_TO_REFRESH.
        float pulled = mInitialMotionY - mLastMotionY;
        // Only the pull's own direction counts. Moving back past the start point pins the scroll
        // at 0 instead of showing the other end.
        int scroll = Math.round((fromEnd ? Math.max(pulled, 0) : Math.min(pulled, 0)) / mFriction);
        int maxScroll = Math.round(getHeight() / mFriction);
        scroll = Math.max(-maxScroll, Math.min(maxScroll, scroll));
        scrollTo(0, scroll);
        // At zero, or while refreshing, the stage and onPull are left as they are.
        if (scroll == 0 || isRefreshing()) {
            return;
        }
        int size = fromEnd ? getFooterSize() : getHeaderSize();
        (fromEnd ? mFooterLayout : mHeaderLayout).onPull(Math.abs(scroll) / (float) size);
        // A pull exactly equal to the size still counts as pull to refresh. The state changes only
        // when the band changes, so each stage callback fires once per crossing.
        if (mState != State.PULL_TO_REFRESH && Math.abs(scroll) <= size) {
            setState(State.PULL_TO_REFRESH);
        } else if (mState != State.RELEASE_TO_REFRESH && Math.abs(scroll) > size) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }

    /** The default loading layout: one line of text. */
    private static final class TextLoadingLayout extends AbsLoadingLayout {
        private final TextView mText;
        private final Mode mMode;

        TextLoadingLayout(Context context, Mode mode) {
            mMode = mode;
            mText = new TextView(context);
            mText.setGravity(android.view.Gravity.CENTER);
            reset();
        }

        @Override
        public int getContentSize() {
            // The height is a fixed 50 dp, so 150 px at density 3.0.
            return Math.round(50 * mText.getResources().getDisplayMetrics().density);
        }

        @Override
        public View getContentView() {
            return mText;
        }

        @Override
        public void onPull(float scaleOfLayout) {
        }

        @Override
        public void pullToRefresh() {
            mText.setText(mMode == Mode.PULL_FROM_END ? R.string.kgui_ptr_pull_up : R.string.kgui_ptr_pull_down);
        }

        @Override
        public void releaseToRefresh() {
            mText.setText(R.string.kgui_ptr_release);
        }

        @Override
        public void refreshing() {
            mText.setText(R.string.kgui_ptr_refreshing);
        }

        @Override
        public void reset() {
            // Resetting shows this end's pull prompt, and the constructor calls it so the text is
            // set from the start.
            pullToRefresh();
        }
    }
}
