/*
 * Extends ViperEqDetailView with load-state views for content that comes over the network: a
 * loading layout, a failure view that retries on click, and an empty view. initViews finds them in
 * the layout from getContentLayoutResId. showLoading stores the LoadingHandle that both hide
 * methods pass back to EqLoadingHelper.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.app.eq.entity.ViperEntity;
import com.zaltatro.android.app.eq.helper.EqLoadingHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loading.LoadingHandle;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;
import com.zaltatro.common.widget.XCommonLoadingLayout;

public class ViperNetEqDetailView<T extends ViperEntity> extends ViperEqDetailView<T> {

    private XCommonLoadingLayout loadingLayout;
    private KGLoadFailureCommonViewBase failureView;
    private View emptyView;
    private LoadingHandle loadingHandle;

    public ViperNetEqDetailView(Context context) {
        super(context);
    }

    public ViperNetEqDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViperNetEqDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Called first, because the lookups below read contentView.
        super.initViews();

        loadingLayout = contentView.findViewById(R.id.c5t);
        failureView = contentView.findViewById(R.id.d4j);
        failureView.setPadding(0, 0, 0, 0);
        emptyView = contentView.findViewById(R.id.ksd);
        failureView.setOnClickListener(new View.OnClickListener() {
            // A retry casts presenter to ViperDetailCallback and asks it to request the data
            // again.
            public void onRetryClick(View v) {
                ((ViperDetailCallback) presenter).requestData();
            }

            @Override
            public void onClick(View v) {
                // 点击数据采集失败不影响点击本身
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable ignored) {
                }
                onRetryClick(v);
            }
        });
    }

    public void showLoading() {
        // Call this before either hide method, since both use the handle saved here.
        loadingHandle = EqLoadingHelper.showLoading(loadingLayout, failureView, 364537263, 0);
    }

    public void hideLoading() {
        EqLoadingHelper.hideLoading(loadingLayout, loadingHandle);
    }

    public void hideLoadingAndShowEmpty() {
        // Same as hideLoading, but it also passes emptyView, for a load that returned no data.
        EqLoadingHelper.hideLoading(loadingLayout, loadingHandle, emptyView);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.c3q;
    }
}
