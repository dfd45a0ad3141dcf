package com.zaltatro.common.permission.rationale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zaltatro.common.permission.Rationale;
import com.zaltatro.common.permission.RequestExecutor;

import java.util.List;

/**
 * Base of the app's permission rationales: it keeps the activity that shows the rationale and
 * the dialog on screen, which dismissRationale closes.
 */
public abstract class BaseKGRationale<T> implements Rationale<T> {
    protected Activity mActivity;
    protected Dialog mRationaleDialog;

    public BaseKGRationale() {
    }

    @Override
    public abstract void showRationale(Context context, T data, RequestExecutor executor);

    /** Closes the rationale dialog, if one is showing. */
    @Override
    public void dismissRationale() {
        if (mRationaleDialog != null && mRationaleDialog.isShowing()) {
            mRationaleDialog.dismiss();
        }
        mRationaleDialog = null;
    }

    /** The key under which the rationale for these permissions is remembered; none by default. */
    public String rationaleKey(List<String> permissions) {
        return null;
    }
}
