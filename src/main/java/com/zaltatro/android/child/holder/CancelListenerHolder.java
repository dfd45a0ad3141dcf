/*
 * Boxes one dialog cancel listener that any holder can replace; the no-argument constructor leaves
 * it null.
 */
package com.zaltatro.android.child.holder;

import android.content.DialogInterface;

public class CancelListenerHolder {
    public DialogInterface.OnCancelListener cancelListener;

    public CancelListenerHolder() {
    }

    public CancelListenerHolder(DialogInterface.OnCancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }
}
