package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** Base of the music circle's pages: a loading dialog while a request runs, and the soft input hidden on a tab switch. */
public class MZBaseFragment extends DelegateFragment {

    public void showLoading(boolean cancelable, String text) {
        showProgressDialog(cancelable, text);
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    protected void beforeTabSwitch() {
        hideSoftInput();
    }
}
