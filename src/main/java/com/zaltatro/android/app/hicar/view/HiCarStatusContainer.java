/*
 * Covers a page's content view with one of three states: a progress bar, the error text or the
 * empty text. showContent hides this overlay and shows the content again. bind must run before any
 * show method, because those methods touch contentView. The error state is told apart from the
 * empty one only by comparing the shown text with the error string.
 */
package com.zaltatro.android.app.hicar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * Shows a car page's list, or in its place a loading circle, an error (a tap retries) or an empty
 * note.
 */
public class HiCarStatusContainer extends FrameLayout {

    public interface StatusListener {
        void onRetry();
    }

    private final ProgressBar loadingView;
    private final TextView messageView;
    private View contentView;
    private StatusListener listener;

    public HiCarStatusContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the error text retries. The empty note uses the same TextView, and
                // its taps are ignored through this text comparison.
                if (listener != null && messageView.getText().toString().equals(getContext().getString(R.string.hicar_status_error))) {
                    listener.onRetry();
                }
            }
        });
        // The overlay starts hidden.
        setVisibility(GONE);
    }

    public void bind(View content, StatusListener statusListener) {
        contentView = content;
        listener = statusListener;
    }

    public void showContent() {
        setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showError() {
        show(false, R.string.hicar_status_error);
    }

    public void showEmpty() {
        show(false, R.string.hicar_status_empty);
    }

    private void show(boolean loading, int textRes) {
        // The content is hidden in every overlay state, so only one of the two is on screen.
        contentView.setVisibility(GONE);
        setVisibility(VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        // The loading state passes 0 and keeps the previous text, which stays hidden.
        if (!loading) {
            messageView.setText(textRes);
        }
    }
}
