package com.zaltatro.fanxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A live list's loading state: a spinner while a load runs over the list, the failure's text when
 * a load fails with one, nothing once the load is complete.
 */
public class LoadingStateView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;

    public LoadingStateView(Context context) {
        this(context, null);
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * loading: the spinner shows (a load that starts over the list); failed: the failure's text
     * shows instead (message, or none).
     */
    public void setLoadingState(boolean loading, boolean failed, String failure) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(failure);
        message.setVisibility(failed && failure != null ? VISIBLE : GONE);
        setVisibility(loading || message.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void onLoadComplete() {
        progress.setVisibility(GONE);
        message.setVisibility(GONE);
        setVisibility(GONE);
    }

    public boolean isLoadingShown() {
        return getVisibility() == View.VISIBLE && progress.getVisibility() == View.VISIBLE;
    }
}
