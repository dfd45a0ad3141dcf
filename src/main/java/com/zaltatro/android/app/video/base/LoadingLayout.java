/*
 * Supplies the header or footer shown by the pull-to-refresh list, wrapping one loading view and
 * forwarding the pull states to it; the footer gets its own pull hint.
 */
package com.zaltatro.android.app.video.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.common.R;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.AbsLoadingLayout;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Orientation;

public class LoadingLayout extends AbsLoadingLayout {

    public XCommonLoadingLayout loadingLayout;
    private final float dragBase = 0.6f;
    private final Mode mode;

    public LoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
        super();

        this.mode = mode;

        loadingLayout = (XCommonLoadingLayout) LayoutInflater.from(context).inflate(R.layout.x_loading_white, null, false);
        loadingLayout.setViewType(2);
        loadingLayout.setViewSize(1);

        if (mode == Mode.PULL_FROM_END) {
            loadingLayout.setDragStr("上拉加载更多");
        }
    }

    @Override
    public int getContentSize() {
        // Header and footer are 50 dp high, converted to pixels for the current screen.
        return ScreenUtils2.dip2px(loadingLayout.getContext(), 50.0f);
    }

    @Override
    public View getContentView() {
        return loadingLayout;
    }

    @Override
    public void onPull(float scaleOfLayout) {
        float scale = Math.min(scaleOfLayout, 1);
        // The first 40% of the pull shows nothing and the rest fills the indicator: a pull scale
        // of 0.7 gives (0.7 + 0.6 - 1) / 0.6 = 0.5, anything at or below 0.4 gives 0, and anything
        // at or above 1 gives 1.
        loadingLayout.setPullScale(Math.max(scale + dragBase - 1, 0) / dragBase);
    }

    @Override
    public void pullToRefresh() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshing() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.startLoading();
    }

    @Override
    public void releaseToRefresh() {
        loadingLayout.showReleaseToRefresh();
    }

    @Override
    public void reset() {
        loadingLayout.resetState();
    }
}
