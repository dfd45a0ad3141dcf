/*
 * A Dialog that can open docked to the screen's bottom and close with follow-up hooks.
 * showFromBottom sizes and places the window, shows it, and then calls onShow. dismissToBottom
 * dismisses it and then calls onDismiss() and onDismiss(true), in that order. Subclasses override
 * these protected hooks to react.
 */
package com.zaltatro.common.widget;

import android.app.Dialog;
import android.content.Context;

public class PopupDialog extends Dialog {
    public int QUALITY_HIGH;

    public int QUALITY_HIGHEST;

    public int QUALITY_LOW;

    public int QUALITY_SUPER;

    public Object mQualityItemHolder;

    public Object qualityItem;

    public Object qualityItemHigh;

    public Object qualityItemHighest;

    public int qualityItemLow;

    public Object qualityItemSuper;

    public PopupDialog(Context context) {
        super(context);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The first argument must be a Context, or the cast throws ClassCastException.
     */
    public PopupDialog(Object a0, Object a1) {
        super((Context) a0);
    }

    /** Closes the dialog, which sinks to the bottom. */
    public void dismissToBottom() {
        dismiss();
        onDismiss();
        // The flagged hook runs after the plain one, so an override of both sees the plain close
        // first.
        onDismiss(true);
    }

    protected void onDismiss() {
    }

    protected void onDismiss(boolean byUser) {
    }

    protected void onShow() {
    }

    /** Shows the dialog across the screen's bottom. */
    public void showFromBottom() {
        if (getWindow() != null) {
            // Gravity and size are set before show(), so the window first appears already pinned
            // to the bottom at full width.
            getWindow().setGravity(android.view.Gravity.BOTTOM);
            getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
        onShow();
    }
}
