package com.zaltatro.common.widget.listview.extra;

public class PullToRefreshBase<T0> {
    public static Object AnimationStyle;

    public static class Mode {
        public static com.zaltatro.common.widget.listview.extra.PullToRefreshBase.Mode BOTH;

        public static Object DISABLED;

        public static Object PULL_FROM_END;

        public static Object PULL_FROM_START;
    }

    public interface OnPullEventListener {
    }

    public static class OnRefreshListener2 {
    }

    public static class State {
    }
}
