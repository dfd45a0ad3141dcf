package com.zaltatro.android.audiobook.aireadradio;

import android.content.Context;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;

/** An AI radio page that checks the network before an online action and shows a loading dialog while one runs. */
public class CheckNetBaseFragment extends DelegateFragment {

    /** Whether the network is up; tells the user when it is not and showTip is set. */
    public boolean checkNetwork(boolean showTip) {
        boolean ok = NetworkUtils.checkNetwork(getContext());
        if (!ok && showTip) {
            ToastUtils.show(getContext(), "网络未连接，请稍后再试");
        }
        return ok;
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void hideLoadingDialog() {
        dismissProgressDialog();
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    /** Closes the page; with animate false, at once. */
    public void finish(boolean animate) {
        if (animate) {
            finish();
        } else {
            finishWithoutAnimation();
        }
    }
}
