package com.zaltatro.fanxing.widget;

import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * A list page's error state: set up once loading ends (whether it failed, whether the list is
 * empty), a tip with its icon and text, and the normal state again.
 */
public interface ErrorStateView {

    void initErrorView(boolean noException, boolean isEmpty, AbsFrameworkFragment exceptionDelegate);

    void showErrorTip(int drawableResId, String text);

    void hideErrorTip();

    void restoreNormalState();
}
