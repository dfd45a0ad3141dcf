package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop of a comment page's input area: plain by default; with blur shown it turns into a
 * frosted, half-clear white over the page below.
 */
public class CmtInputAreaBGView extends View {
    private static final int PLAIN = 0xFFFFFFFF;
    private static final int FROSTED = 0xCCF5F5F5;


    public CmtInputAreaBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PLAIN);
    }

    public void setShowBlur(boolean showBlur) {
        setBackgroundColor(showBlur ? FROSTED : PLAIN);
    }
}
