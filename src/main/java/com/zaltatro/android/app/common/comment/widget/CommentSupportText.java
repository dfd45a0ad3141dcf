package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The like count of a comment, in the same colours as its icon. */
public class CommentSupportText extends TextView {

    public CommentSupportText(Context context) {
        super(context);
    }

    public CommentSupportText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateSkin();
    }

    public void updateSkin() {
        setTextColor(isSelected() ? 0xFFFF5A5F : 0xFF999999);
    }
}
