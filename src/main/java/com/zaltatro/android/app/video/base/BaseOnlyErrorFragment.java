/*
 * Switches a page between its content, a loading view and a failure or empty view, each state
 * hiding the others, and sends taps on the failure view to the subclass's retry. Subclasses supply
 * the content view through getContent, which may be null.
 */
package com.zaltatro.android.app.video.base;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;

public abstract class BaseOnlyErrorFragment extends DelegateFragment {

    protected View mLoadingView;

    protected KGLoadFailureCommonView1 mRefreshView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.c69);
        mRefreshView = (KGLoadFailureCommonView1) view.findViewById(R.id.d4j);

        // Each tap is first handed to the click tracker, whose failures are swallowed so that
        // retry still runs.
        mRefreshView.setOnClickListener(new View.OnClickListener() {
            public void onRetryClick(View view) {
                retry();
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().trackClick(view);
                } catch (Throwable th) {
                }
                onRetryClick(view);
            }
        });
    }

    public void onFail(boolean retry) {
        onFail(retry, "加载失败，轻触屏幕重试");
    }

    /**
     * With retry set, the given message is shown; otherwise the view's default failure is shown,
     * and the extra button is hidden in both cases.
     */
    public void onFail(boolean retry, String msg) {
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.getExtraBtn().setVisibility(View.GONE);
        if (retry) {
            mRefreshView.showFailure(msg);
        } else {
            mRefreshView.showDefaultFailure();
        }
        // Content is made invisible rather than gone, so its space in the layout is kept.
        if (getContent() != null)
            getContent().setVisibility(View.INVISIBLE);
    }

    public void onEmpty(String msg) {
        mLoadingView.setVisibility(View.GONE);
        mRefreshView.showEmpty(com.zaltatro.common.R.drawable.empty_icon, msg);
        mRefreshView.getExtraBtn().setVisibility(View.GONE);
        if (getContent() != null)
            getContent().setVisibility(View.INVISIBLE);
    }

    /** The page's name in its statistics (fo); each page gives its own. */
    public String getPageFoTag() {
        return "";
    }

    public KGLoadFailureCommonView1 getRefreshView() {
        return mRefreshView;
    }

    /**
     * Hides the failure view in both cases, but hides the content only when loading starts; ending
     * a load leaves the content as it was.
     */
    public void onLoading(boolean loading) {
        mRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (getContent() != null && loading)
            getContent().setVisibility(View.INVISIBLE);
    }

    public void onGetData() {
        onLoading(false);
        if (getContent() != null)
            getContent().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    public boolean canSlide() {
        return true;
    }

    /**
     * Called on each tap of the failure view.
     */
    public abstract void retry();

    public abstract View getContent();
}
