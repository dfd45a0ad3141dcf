package com.zaltatro.framework.musicfees.mvfee.core;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;

/**
 * The MV fee check of a page. An MV record carries no fee of its own, so nothing needs buying:
 * a request that its callback does not intercept finishes without a dialog.
 */
public class MvFeeDelegateImpl implements MvFeeDelegate {
    private final DelegateFragment fragment;
    private final AbsFrameworkActivity activity;

    public MvFeeDelegateImpl(DelegateFragment fragment, AbsFrameworkActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void check(MvFeeRequest request, boolean silent) {
        FeeCallback callback = request == null ? null : request.getCallback();
        if (callback == null || callback.intercept(request)) {
            return;
        }
        callback.onFinish(false);
    }

    /** A check calls back at once, so none is left running to drop. */
    @Override
    public void release() {
    }
}
