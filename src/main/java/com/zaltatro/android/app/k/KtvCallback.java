package com.zaltatro.android.app.k;

import android.content.Context;

import com.zaltatro.android.app.k.a.FloatWindowDialog;

/** Makes the dialog that asks for the floating window permission; resId is its message (0: the default one). */
public interface KtvCallback {
    FloatWindowDialog createDialog(Context context, int resId);
}
