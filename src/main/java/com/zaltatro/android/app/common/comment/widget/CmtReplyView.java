package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** The reply button of a comment row: its text, on a rounded ground and with a reply mark when asked. */
public class CmtReplyView extends TextView {

    private boolean replyView;

    public CmtReplyView(Context context) {
        super(context);
    }

    public CmtReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundShowed(boolean showed) {
        if (showed) {
            GradientDrawable ground = new GradientDrawable();
            ground.setColor(0x0F000000);
            ground.setCornerRadius(getResources().getDisplayMetrics().density * 12);
            setBackground(ground);
        } else {
            setBackground(null);
        }
    }

    /** The reply mark before the text. */
    public void setDrawable(boolean show) {
        setCompoundDrawablesWithIntrinsicBounds(show ? android.R.drawable.sym_action_chat : 0, 0, 0, 0);
    }

    public void setIsReplyView(boolean replyView) {
        this.replyView = replyView;
        setContentDescription(replyView ? getText() : null);
    }

    public boolean isReplyView() {
        return replyView;
    }
}
