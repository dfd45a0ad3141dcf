package com.zaltatro.framework.musicfees.mvfee.core;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.utils.FeePrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the fees of MV files before they download: only the files that are free, or whose
 * rights the user holds, are handed on.
 */
public class MvFeeHelper {

    public interface FeeCheckCallback {
        void onFeeChecked(ArrayList<KGFile> result);

        void showLoading();

        void hideLoading();

        boolean isLoadingShowing();
    }

    /** Hears an MV's fee check: isPay tells whether the MV must be paid for. */
    public interface Callback extends MvFeeDelegate.FeeCallback {
        void onResult(boolean isPay);

        /** The check ended; an MV record carries no fee of its own, so nothing is to be paid. */
        @Override
        default void onFinish(boolean showedDialog) {
            onResult(false);
        }
    }

    private final DelegateFragment fragment;
    private final AbsFrameworkActivity activity;
    private FeeCheckCallback callback;

    public MvFeeHelper(DelegateFragment fragment, AbsFrameworkActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public MvFeeHelper setCallback(FeeCheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void check(List<KGFile> files) {
        if (callback == null) {
            return;
        }
        callback.showLoading();
        ArrayList<KGFile> allowed = new ArrayList<>();
        if (files != null) {
            for (KGFile file : files) {
                if (file != null && FeePrivilegeUtil.isPrivilegeValid(file.getPrivilege(), file.getPayType())) {
                    allowed.add(file);
                }
            }
        }
        if (callback.isLoadingShowing()) {
            callback.hideLoading();
        }
        callback.onFeeChecked(allowed);
    }

    /** Checks an MV's fee (silent: without a dialog); the request's callback hears the result. */
    public void check(MvFeeRequest request, boolean silent) {
        new MvFeeDelegateImpl(fragment, activity).check(request, silent);
    }

    /** Checks the fee of a paid download of the request's quality, as check does. */
    public void checkDownload(MvFeeRequest request) {
        check(request, false);
    }

    /** Stops the check in hand: its callback hears nothing more. */
    public void cancel() {
        callback = null;
    }

    public void release() {
        cancel();
    }
}
