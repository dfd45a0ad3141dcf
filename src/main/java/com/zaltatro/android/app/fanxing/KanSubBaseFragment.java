package com.zaltatro.android.app.fanxing;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.fanxing.widget.ErrorStateView;

/**
 * A page inside the Kan (watch) tab's pager: told when its tab is selected or left, when the main
 * tab changes, pauses or resumes, when its title is tapped twice and when the skin changes, and
 * showing its error state.
 */
public abstract class KanSubBaseFragment extends DelegateFragment implements ErrorStateView {
    private boolean subPageSelected;

    public void onSubPageSelected(boolean selected) {
        subPageSelected = selected;
    }

    public void onSubPageUnselected() {
        subPageSelected = false;
    }

    public boolean isSubPageSelected() {
        return subPageSelected;
    }

    /** The view that scrolls to the top on a double tap of the title: none by default. */
    public View getScrollableView() {
        return null;
    }

    public void loadData() {
    }

    public void onTopDoubleClickCallback() {
    }

    public void onMainTabChanged(int tabIndex) {
    }

    public void onMainTabPause() {
    }

    public void onMainTabResume() {
    }

    public void onSkinChanged() {
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        onSkinChanged();
    }

    @Override
    public void initErrorView(boolean noException, boolean isEmpty, AbsFrameworkFragment exceptionDelegate) {
    }

    @Override
    public void showErrorTip(int drawableResId, String text) {
    }

    @Override
    public void hideErrorTip() {
    }

    @Override
    public void restoreNormalState() {
    }
}
