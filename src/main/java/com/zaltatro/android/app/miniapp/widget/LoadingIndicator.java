/*
 * Puts the LoadingView calls onto a FrameLayout that holds a horizontal bar across the top and a
 * full-size error line over it. reset clears progress and hides the error. start and show make the
 * view and its bar visible. setProgress moves the bar. showError swaps the bar for the error line.
 * onLoadComplete hides the whole container.
 */
package com.zaltatro.android.app.miniapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatro.android.app.miniapp.main.page.LoadingView;
import com.zaltatro.android.child.R;

/**
 * A mini-app page's loading bar: its progress while the page loads, gone once it has loaded; on a
 * failed load a line that reloads the page when tapped.
 */
public class LoadingIndicator extends FrameLayout implements LoadingView {

    protected final ProgressBar progressBar;
    private final TextView errorView;

    public LoadingIndicator(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is on a 0–100 scale, and ProgressBar clamps any value above 100.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        errorView = new TextView(context);
        errorView.setText(R.string.miniapp_load_failed);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setReReloadClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void reset() {
        progressBar.setProgress(0);
        // Leaves the container's own visibility as it is, so a view hidden by onLoadComplete stays
        // hidden until show or start.
        errorView.setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void start() {
        show();
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showError() {
        // Only the error line shows after this. A later show brings the bar back but leaves the
        // error line visible until reset.
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadComplete() {
        setVisibility(GONE);
    }
}
