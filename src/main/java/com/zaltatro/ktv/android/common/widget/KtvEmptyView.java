/*
 * A frame with three centred children (a spinner, an empty text and an error text), of which at
 * most one shows at a time. Every show method and hideAllView route through the private show,
 * which also hides the whole frame when no state is chosen. Texts, pictures and the retry listener
 * are set separately and stay across state switches.
 */
package com.zaltatro.ktv.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state view of the karaoke and comment lists: loading, empty (its own picture and text) or
 * error (its own picture and text, tap to retry), or nothing.
 */
public class KtvEmptyView extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView errorView;

    public KtvEmptyView(Context context) {
        this(context, null);
    }

    public KtvEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = createStateText(context);
        errorView = createStateText(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with everything hidden, so the frame takes no space until a state is chosen.
        hideAllView();
    }

    private static TextView createStateText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void setEmptyDrawable(int resId) {
        // Only the top drawable is set, so the picture sits above the text; a resId of 0 removes
        // it.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setEmptyMessage(String message) {
        emptyView.setText(message);
    }

    public void setErrorDrawable(int resId) {
        errorView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setErrorMessage(String message) {
        errorView.setText(message);
    }

    public void setErrorViewClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void hideAllView() {
        show(null);
    }

    /**
     * Compares by identity: for example, show(emptyView) makes the empty text and the frame
     * visible and sets the other two children to GONE, while null hides all three and the frame.
     */
    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        setVisibility(state == null ? GONE : VISIBLE);
    }
}
