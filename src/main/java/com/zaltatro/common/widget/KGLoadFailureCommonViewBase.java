/*
 * A FrameLayout used as a load-failure area that shows or hides itself: every show path ends in
 * the two-argument showFailure, which makes the view visible, and hideLoadFail takes it out of
 * layout with GONE.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KGLoadFailureCommonViewBase extends FrameLayout {
    public KGLoadFailureCommonViewBase(Context context) {
        super(context);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGLoadFailureCommonViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the failure with the icon and text given (the base shows itself only). */
    public void showFailure(int code, String msg) {
        // Subclasses that override this form catch every failure path, since the message-only form
        // (with code 0) and showLoadFail both route here.
        setVisibility(VISIBLE);
    }

    public void showFailure(String msg) {
        showFailure(0, msg);
    }

    public void showLoadFail() {
        showFailure(null);
    }

    public void hideLoadFail() {
        setVisibility(GONE);
    }
}
