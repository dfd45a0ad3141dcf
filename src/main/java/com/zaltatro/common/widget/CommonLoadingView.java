package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CommonLoadingView extends View {
    public CommonLoadingView(Context context) {
        super(context);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final LoadingPresenter loadingPresenter = new LoadingPresenter();

    /** How this view's loading runs. */
    public LoadingPresenter getLoadingPresenter() {
        return loadingPresenter;
    }

    /** The loading's time spec: how long (ms) a load may take before it counts as slow. */
    public static class LoadingPresenter {
        private long timeSpec;

        public void setTimeSpec(long timeSpec) {
            this.timeSpec = timeSpec;
        }

        public long getTimeSpec() {
            return timeSpec;
        }
    }
}
