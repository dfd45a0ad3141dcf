/*
 * Plays the item that a PagerSnapHelper snaps into place in a page-by-page RecyclerView, and
 * pauses the item played before it. bindRecyclerView installs a LinearLayoutManager, the snap
 * helper, a scroll listener and an adapter observer. All of these lead to checkPlayer, in one of
 * three ways: directly when scrolling goes idle, after the next global layout through
 * startAutoPlay, or after a 200 ms debounce. checkPlayer stores the chosen holder in mCurHolder,
 * and pause and resume act on that holder. Subclasses decide through checkEnvironmentStatus
 * whether playback may start. bindRecyclerView must run before startAutoPlay or checkPlayer,
 * because only it sets mContent and mSnapHelper.
 */
package com.zaltatro.svplayer.listplayer.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;

/**
 * 整页滑动模式下的播放状态管理器，播放 PagerSnapHelper 对齐的那一项
 */

public abstract class PagePlayerController<T extends BasePlayerRecyclerVewHolder> {

    /**
     * Called each time checkPlayer settles on a snapped holder, even when it is the same holder as
     * last time.
     */
    public interface onPageSelectListener<T> {
        void onPageSelect(T holder);
    }

    private PagerSnapHelper mSnapHelper;
    private RecyclerView mContent;

    /**
     * When true, bindRecyclerView schedules a first check so the initially snapped item starts
     * without any scroll.
     */
    private final boolean mAutoPlayFirst;
    /**
     * Holder last chosen by checkPlayer; null until a check finds a snapped player holder.
     */
    private T mCurHolder;

    private onPageSelectListener<T> pageSelectListener;

    public PagePlayerController() {
        this(true);
    }

    public PagePlayerController(boolean autoPlayFirst) {
        this.mAutoPlayFirst = autoPlayFirst;
    }

    /**
     * Any layout manager already set is replaced. The adapter must be set beforehand, otherwise
     * IllegalStateException is thrown.
     */
    public void bindRecyclerView(RecyclerView content) {
        this.mContent = content;
        final RecyclerView.Adapter adapter = mContent.getAdapter();

        // Asks LinearLayoutManager to lay out 10 extra pixels beyond the visible area.
        mContent.setLayoutManager(new LinearLayoutManager(mContent.getContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 10;
            }
        });

        if (adapter == null) {
            throw new IllegalStateException("bindRecyclerView 必须要在设置了adapter 和 layoutManager之后调用");
        }
        // The snap helper pages the scrolling, and checkPlayer later asks it which view is
        // snapped.
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mContent);

        mContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling has settled, so pages passed during a fling are never
                // started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkPlayer();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Structural changes wait for the next layout, because the snapped view is only valid
        // after relayout. Item range changes are debounced instead.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                startAutoPlay();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Removing the pending task first collapses a burst of changes into a single check
                // 200 ms after the last one.
                mContent.removeCallbacks(checkPlayerTask);
                mContent.postDelayed(checkPlayerTask, 200L);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Updates that carry a payload do not trigger a recheck.
                if (payload == null) {
                    mContent.removeCallbacks(checkPlayerTask);
                    mContent.postDelayed(checkPlayerTask, 200L);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                startAutoPlay();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                startAutoPlay();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                startAutoPlay();
            }
        });

        if (mAutoPlayFirst) {
            startAutoPlay();
        }
    }

    /**
     * Adds a one-shot listener that removes itself on the first layout pass and then runs
     * checkPlayer once. Several calls made before a layout each add their own listener, so
     * checkPlayer runs once per call.
     */
    public void startAutoPlay() {
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                checkPlayer();
            }
        });
    }

    /**
     * Kept in a field so the same instance can be cancelled with removeCallbacks.
     */
    private Runnable checkPlayerTask = new Runnable() {
        @Override
        public void run() {
            checkPlayer();
        }
    };

    /**
     * When this returns false, checkPlayer still records and reports the holder but does not start
     * it.
     */
    public abstract boolean checkEnvironmentStatus();

    /**
     * Returns without change if there is no layout manager, no snapped view, or the snapped holder
     * is not a player. The previous holder is paused only when it differs, so rechecking the same
     * page calls startPlay on it again without pausing it first.
     */
    public void checkPlayer() {
        RecyclerView.LayoutManager layoutManager = mContent.getLayoutManager();
        if (layoutManager == null) return;
        View snapView = mSnapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        RecyclerView.ViewHolder viewHolder = mContent.findContainingViewHolder(snapView);
        if (!(viewHolder instanceof BasePlayerRecyclerVewHolder)) return;
        BasePlayerRecyclerVewHolder playerHolder = (BasePlayerRecyclerVewHolder) viewHolder;
        BasePlayerRecyclerVewHolder vp2Holder = playerHolder;
        if (mCurHolder != null && mCurHolder != vp2Holder) {
            mCurHolder.pause();
        }
        if (checkEnvironmentStatus()) {
            vp2Holder.startPlay();
        }
        // Recorded even when playback was refused, so a later resume can start it.
        mCurHolder = (T) vp2Holder;
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelect((T) vp2Holder);
        }
    }

    public void pause() {
        if (mCurHolder != null) {
            mCurHolder.pause();
        }
    }

    /**
     * Restarts only the remembered holder, and only if the environment check passes.
     */
    public void resume() {
        if (mCurHolder == null) return;
        if (checkEnvironmentStatus()) {
            mCurHolder.startPlay();
        }
    }

    public void setOnPageSelectListener(onPageSelectListener<T> pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public T getCurHolder() {
        return mCurHolder;
    }
}
