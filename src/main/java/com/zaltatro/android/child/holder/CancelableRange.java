/*
 * Holds start and end ints plus a cancel listener that stays null until assigned; nothing checks
 * start against end.
 */
package com.zaltatro.android.child.holder;

import android.content.DialogInterface;

public class CancelableRange {
    public int startValue;
    public int endValue;
    public DialogInterface.OnCancelListener cancelListener;

    public CancelableRange(int start, int end) {
        this.startValue = start;
        this.endValue = end;
    }
}
