/*
 * Auto-plays the player item in a freely scrolling RecyclerView whose visible area is centred
 * closest to a horizontal screen baseline. Scroll idle, adapter changes and the optional first
 * check all go through startCheckPlayer, which debounces mTimerRunnable on a main-thread handler.
 * The runnable asks getCandidateItems for a target, stops the old holder and starts the new one.
 * mCurHolder is shared by the runnable, pause, resume and setCurHolder. bindRecyclerView needs
 * both an adapter and a layout manager set beforehand, and getCandidateItems requires that layout
 * manager to be a LinearLayoutManager.
 */
package com.zaltatro.svplayer.listplayer.controller;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;

import java.util.TimerTask;

public abstract class RecyclerViewPlayerController<T extends BasePlayerRecyclerVewHolder> {

    /**
     * Delay in milliseconds used by startCheckPlayer() with no argument.
     */
    private int mCheckDelay = 1000;
    /**
     * Largest distance in pixels allowed between a holder's visible centre and the baseline;
     * holders farther away are never chosen.
     */
    private int maxY = 300;
    Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only as a Runnable posted to mUIHandler, so it runs on the main thread rather than on a
     * Timer.
     */
    TimerTask mTimerRunnable = new TimerTask() {
        @Override
        public void run() {
            T target = getCandidateItems();
            if (target == null) return;
            // Nothing to do when the target is already the current holder and is playing.
            if (target == mCurHolder && mCurHolder.isPlaying()) return;
            if (checkEnvironmentStatus()) { //如果可以自动播放
                // The old holder is stopped, not paused, and only when it is playing and the
                // target is not.
                if (mCurHolder != null && mCurHolder.isPlaying() && !target.isPlaying()) {
                    mCurHolder.stop();
                }

                target.startPlay();
            }
            // Recorded even if the environment refuses playback, so resume can start it later.
            mCurHolder = target;
        }
    };

    private RecyclerView mContent;

    private final boolean mAutoPlayFirst;
    private T mCurHolder;
    /**
     * Screen y coordinate compared against each holder's visible centre; a negative value means
     * derive it from the display at bind time.
     */
    private int mScreenBaseline;


    public RecyclerViewPlayerController(boolean mAutoPlayFirst, int screenBaseline) {
        this.mAutoPlayFirst = mAutoPlayFirst;
        mScreenBaseline = screenBaseline;
    }

    public RecyclerViewPlayerController() {
        this(false, -1);
    }

    public RecyclerViewPlayerController(boolean mAutoPlayFirst) {
        this(mAutoPlayFirst, -1);
    }

    public void bindRecyclerView(RecyclerView content) {
        this.mContent = content;
        RecyclerView.Adapter adapter = mContent.getAdapter();

        RecyclerView.LayoutManager layoutManager = mContent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            throw new IllegalStateException("bindRecyclerView 必须要在设置了adapter 和 layoutManager之后调用");
        }

        WindowManager wm = (WindowManager) mContent.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // For example, a display 1920 px high gives a baseline of 960.
        if (mScreenBaseline < 0) {
            mScreenBaseline = outSize.y / 2;
        }

        mContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Also requires the RecyclerView's own top edge to sit at 0 inside its parent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getTop() == 0) {
                    startCheckPlayer();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Clearing mCurHolder means the next check treats whatever target it finds as new
                // and starts it. That check runs 200 ms later.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurHolder = null;
                        startCheckPlayer(200);
                    }
                });
            }
        });

        if (mAutoPlayFirst) {
            startCheckPlayer();
        }
    }

    /**
     * A visible holder that is already playing wins at once. Otherwise, holders whose invalidate()
     * is true are skipped, and the one whose visible centre is nearest the baseline within maxY is
     * chosen. Example: baseline 960, maxY 300, centres at 700 and 1100 give distances 260 and 140,
     * so 1100 wins; a centre at 1300 (distance 340) is never chosen. The strict comparison keeps
     * the earlier position on ties.
     */
    private T getCandidateItems() {
        if (mContent == null) return null;
        int firstVisibleItem, lastVisibleItem, endVisibleItem;
        LinearLayoutManager linearManager = (LinearLayoutManager) mContent.getLayoutManager();
        firstVisibleItem = linearManager.findFirstVisibleItemPosition();
        lastVisibleItem = linearManager.findLastVisibleItemPosition();
        RecyclerView.Adapter adapter = mContent.getAdapter();
        if (adapter == null) return null;
        // A negative last position means nothing is visible.
        if (lastVisibleItem < 0) {
            return null;
        }
        if (firstVisibleItem < 0) {
            firstVisibleItem = 0;
        }
        endVisibleItem = lastVisibleItem;
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) return null;
        T targetHolder = null;

        int targetDistance = maxY;

        for (int i = firstVisibleItem; i <= endVisibleItem; i++) {

            View view = linearManager.findViewByPosition(i);
            RecyclerView.ViewHolder viewHolder = mContent.findContainingViewHolder(view);
            if (!(viewHolder instanceof BasePlayerRecyclerVewHolder)) continue;
            BasePlayerRecyclerVewHolder playerHolder = (BasePlayerRecyclerVewHolder) viewHolder;
            if (playerHolder.isPlaying()) {//如果正在播放的，直接返回这个 直接复用
                return (T) playerHolder;
            }
            if (playerHolder.invalidate()) {
                continue;
            }
            Rect rect = playerHolder.getVisibleRect();
            int centerY = rect.centerY();
            int distance = Math.abs(mScreenBaseline - centerY);
            if (distance < targetDistance) {
                targetDistance = distance;
                targetHolder = (T) playerHolder;
            }
        }

        return targetHolder;
    }

    public abstract boolean checkEnvironmentStatus();

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void startCheckPlayer() {
        startCheckPlayer(mCheckDelay);
    }

    /**
     * Cancels any pending run first, so only the last request made within the delay fires.
     */
    public void startCheckPlayer(int delay) {
        mUIHandler.removeCallbacks(mTimerRunnable);
        mUIHandler.postDelayed(mTimerRunnable, delay);
    }

    public void setCheckDelay(int checkDelay) {
        this.mCheckDelay = checkDelay;
    }

    public void pause() {
        if (mCurHolder != null) {
            mCurHolder.pause();
        }
    }

    public void resume() {
        if (mCurHolder == null) return;
        if (checkEnvironmentStatus()) {
            mCurHolder.startPlay();
        }
    }

    public T getCurHolder() {
        return mCurHolder;
    }

    /**
     * Sets the holder that pause and resume act on and that the runnable compares its target
     * against.
     */
    public void setCurHolder(T curHolder) {
        mCurHolder = curHolder;
    }
}
