package com.zaltatro.common.userCenter.wid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The count beside a section header of a user's page (works, videos, programs).
 */
public class SkinGuestHeadTextView extends TextView {

    public SkinGuestHeadTextView(Context context) {
        super(context);
    }

    public SkinGuestHeadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinGuestHeadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        setText(String.valueOf(num));
    }
}
