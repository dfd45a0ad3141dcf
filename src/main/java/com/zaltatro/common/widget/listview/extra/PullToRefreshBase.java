package com.zaltatro.common.widget.listview.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;

/**
 * The pull-to-refresh view of the common widgets, on the uilib one: a header that shows while the
 * refreshable view is pulled past its start (a footer past its end), and a refresh callback on
 * release. Its modes and stages carry the uilib names; its listeners return nothing and keep the
 * refresh going until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends KGUIPullToRefreshBase<T> {

    public enum AnimationStyle {
        ROTATE, FLIP, XFRAME_DARK_COLOR
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told each time a pull moves the view to another stage. */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode mode);
    }

    private OnPullEventListener<T> mOnPullEventListener;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pull-down header's view. */
    public View getHeaderLayout() {
        return mHeaderLayout.getContentView();
    }

    public final void setMode(Mode mode) {
        setMode(com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode.valueOf(mode.name()));
    }

    public final void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<T>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<T> refreshView) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<T> refreshView) {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
                return true;
            }
        });
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        com.zaltatro.uilib.widget.recyclerview.pulltorefresh.State before = getState();
        boolean handled = super.dispatchTouchEvent(event);
        if (mOnPullEventListener != null && getState() != before) {
            mOnPullEventListener.onPullEvent(this, State.valueOf(getState().name()), Mode.valueOf(getMode().name()));
        }
        return handled;
    }
}
