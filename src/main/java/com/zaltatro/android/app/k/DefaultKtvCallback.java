/*
 * Always builds the dialog straight from the given context and message id, with nothing added.
 */
package com.zaltatro.android.app.k;

import android.content.Context;

import com.zaltatro.android.app.k.a.FloatWindowDialog;

/** The plain floating window permission dialog. */
public class DefaultKtvCallback implements KtvCallback {
    @Override
    public FloatWindowDialog createDialog(Context context, int resId) {
        return new FloatWindowDialog(context, resId);
    }
}
