package com.zaltatro.fanxing.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.zaltatro.common.base.AbsFrameworkActivity;

/**
 * The live module's activity base: the framework activity with its loading dialog, a reference to
 * itself for the module's callbacks, and a loading dialog that tells when it closes.
 */
public class BaseActivity extends AbsFrameworkActivity {

    protected final Activity mActivity = this;

    private DialogInterface.OnDismissListener progressDismissListener;

    public Activity getActivity() {
        return this;
    }

    /**
     * Shows the loading dialog, which the user may not cancel; the listener hears when
     * dismissProgressDialog closes it. owner and style name the caller's dialog kind, which the
     * plain dialog here does not tell apart.
     */
    public void showProgressDialog(Object owner, int style, DialogInterface.OnDismissListener listener) {
        progressDismissListener = listener;
        showProgressDialog(false);
    }

    @Override
    public void dismissProgressDialog() {
        boolean showing = isProgressDialogShowing();
        super.dismissProgressDialog();
        DialogInterface.OnDismissListener listener = progressDismissListener;
        progressDismissListener = null;
        if (showing && listener != null) {
            listener.onDismiss(null);
        }
    }
}
