package com.zaltatro.framework.musicfees.mvfee.core;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;

/** An MV's fee check and payment (MvFeeHelper), under the video page's names. */
public class MvFeeManager extends MvFeeHelper {

    /** Hears an MV's fee check: allowed tells whether the MV must be paid for. */
    public interface FeeCallback extends MvFeeHelper.Callback {
        boolean shouldIntercept(MvFeeRequest request);

        void onFeeChecked(boolean allowed);

        @Override
        default boolean intercept(MvFeeRequest request) {
            return shouldIntercept(request);
        }

        @Override
        default void onResult(boolean isPay) {
            onFeeChecked(isPay);
        }
    }

    public MvFeeManager(DelegateFragment fragment, AbsFrameworkActivity activity) {
        super(fragment, activity);
    }

    /** Pays for the MV's download in the request's quality. */
    public void pay(MvFeeRequest request) {
        checkDownload(request);
    }
}
