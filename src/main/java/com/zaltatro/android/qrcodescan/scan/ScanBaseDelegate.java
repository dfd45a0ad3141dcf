package com.zaltatro.android.qrcodescan.scan;

import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.scan.IScanDelegate;

/**
 * A mode of a scan page (F): it works on the page's views and shows its toasts and progress through the page.
 */
public abstract class ScanBaseDelegate<F extends DelegateFragment> implements IScanDelegate {

    protected final F mFragment;

    public ScanBaseDelegate(F fragment) {
        this.mFragment = fragment;
    }

    /** The page's view of that id, as the type the caller takes it for. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) mFragment.findViewById(id);
    }

    public void showToast(String text) {
        mFragment.showToast(text);
    }

    public void showProgressDialog() {
        mFragment.showProgressDialog();
    }
}
