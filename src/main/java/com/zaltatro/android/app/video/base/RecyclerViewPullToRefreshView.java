/*
 * Adds a load-more that starts by itself when a downward scroll (positive dy) ends or settles, not
 * only on a pull past the end. Inside a combined scroll layout, that layout's header offset
 * decides which pulls are allowed: pull-down only with the header fully expanded, and pull-up only
 * with it fully collapsed. Outside such a layout, this view's own flag always allows pull-up. The
 * header and footer come from LoadingLayout.
 */
package com.zaltatro.android.app.video.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.AnimationStyle;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.ILoadingLayout;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshRecyclerView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Orientation;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.PtrLoadingLayoutFactory;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.State;

public class RecyclerViewPullToRefreshView extends KGUIPullToRefreshRecyclerView {

    /**
     * Both flags are combined with the base class checks; pull-up starts off disallowed until the
     * parent search sets it.
     */
    private boolean readyForPullStart = true;
    private boolean readyForPullEnd = false;
    private boolean headerListenerAdded;

    public RecyclerViewPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The parent search waits for the first draw, when the view is in its hierarchy; the flag
        // makes it run only once.
        setupHeaderOffsetListener();
        super.dispatchDraw(canvas);
    }

    @Override
    protected KGUIRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        KGUIRecyclerView recyclerView = new KGUIRecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrollState;
            private int scrollDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Any state change after a downward scroll, such as the drag ending, tries a
                // load-more and clears the recorded motion.
                if (scrollDy > 0) {
                    scrollDy = 0;
                    triggerLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    scrollDy = dy;
                }
                // During a fling, the first downward step is enough; repeated calls are held off
                // by the refreshing check in triggerLoadMore and by the scroll being stopped
                // there.
                if (RecyclerView.SCROLL_STATE_SETTLING == scrollState && scrollDy > 0) {
                    scrollDy = 0;
                    triggerLoadMore();
                }
            }
        });
        return recyclerView;
    }

    private void triggerLoadMore() {
        // Runs only when pulling up is allowed, no refresh is running and the mode includes the
        // end. It then stops the fling, marks the view as refreshing and scrolls the footer into
        // view.
        if (isReadyForPullEnd() && !isRefreshing()
                && (getMode() == Mode.BOTH || getMode() == Mode.PULL_FROM_END)) {
            getRefreshableView().stopScroll();
            setState(State.MANUAL_REFRESHING);
            mFooterLayout.refreshing();
            smoothScrollTo(getFooterSize(), null);

            // The listener is called 300 ms later; a false return ends the refresh at once, while
            // a true return leaves the footer spinning until onRefreshComplete is called.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnRefreshListener2 != null && !mOnRefreshListener2.onPullUpToRefresh(RecyclerViewPullToRefreshView.this)) {
                        onRefreshComplete();
                    }
                }
            }, 300);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return super.isReadyForPullStart() && readyForPullStart;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return super.isReadyForPullEnd() && readyForPullEnd;
    }

    private void setupHeaderOffsetListener() {
        if (headerListenerAdded)
            return;
        headerListenerAdded = true;
        ViewParent parent = getParent();
        boolean add = false;
        while (parent != null) {
            if (parent instanceof KGUICombineScrollLayout) {
                ((KGUICombineScrollLayout) parent).setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // Offsets between the two ends disallow both pulls: with a scroll range of
                        // 300, an offset of -150 sets neither flag, -300 allows pull-up and 0
                        // allows pull-down.
                        readyForPullEnd = false;
                        readyForPullStart = false;
                        if (verticalOffset == 0) {
                            RecyclerViewPullToRefreshView.this.getRefreshableView().stopScroll();
                            readyForPullStart = true;
                        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                            readyForPullEnd = true;
                            // When isScrollAble(0, -1) is false, the load-more is tried right away
                            // instead of waiting for a scroll.
                            if (!RecyclerViewPullToRefreshView.this.getRefreshableView().isScrollAble(0, -1)) {
                                RecyclerViewPullToRefreshView.this.triggerLoadMore();
                            }
                        }
                    }
                }, false);
                add = true;
                break;
            }
            parent = parent.getParent();
        }

        // With no combined scroll layout above, nothing else will set the flag, so pull-up stays
        // allowed.
        if (!add) {
           readyForPullEnd = true;
        }
    }

    @Override
    protected PtrLoadingLayoutFactory getPtrLoadingLayoutFactory() {
        return new PtrLoadingLayoutFactory() {
            @Override
            public ILoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs, AnimationStyle animStyle) {
                return new LoadingLayout(context, mode, scrollDirection, attrs);
            }
        };
    }
}
