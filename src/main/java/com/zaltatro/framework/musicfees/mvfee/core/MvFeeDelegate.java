package com.zaltatro.framework.musicfees.mvfee.core;

/** Runs an MV's fee check for a page and tells the request's callback how it ended. */
public interface MvFeeDelegate {

    interface FeeCallback {
        /** showedDialog: whether a fee dialog was shown on the way. */
        void onFinish(boolean showedDialog);

        /** True stops the check before it runs. */
        boolean intercept(MvFeeRequest request);
    }

    void check(MvFeeRequest request, boolean silent);

    /** The page is gone: nothing is called back any more. */
    void release();
}
