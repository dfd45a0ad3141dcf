package com.zaltatro.fanxing.widget;

import android.view.View;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;

/**
 * Drives a list page's failure view as its ErrorStateView: a load that failed, or came back empty,
 * shows the failure view with the tip's icon and text (or the text set beforehand); anything else
 * hides it.
 */
public class KtvCallback implements ErrorStateView {

    private final KGLoadFailureCommonView1 failView;
    private String errorText;

    public KtvCallback(KGLoadFailureCommonView1 failView) {
        this.failView = failView;
    }

    @Override
    public void initErrorView(boolean noException, boolean isEmpty, AbsFrameworkFragment exceptionDelegate) {
        if (noException && !isEmpty) {
            hideErrorTip();
        } else {
            showErrorTip(0, errorText);
        }
    }

    @Override
    public void showErrorTip(int drawableResId, String text) {
        if (failView == null) {
            return;
        }
        failView.showFailure(drawableResId, text == null ? errorText : text);
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorTip() {
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreNormalState() {
        hideErrorTip();
    }

    /** The text that the next tip shows when it is given none. */
    public void setErrorText(String text) {
        errorText = text;
    }
}
