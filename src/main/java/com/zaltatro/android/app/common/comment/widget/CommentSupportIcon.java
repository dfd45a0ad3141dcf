package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The like (or oppose) icon of a comment: dimmed, or in the skin's accent once selected. */
public class CommentSupportIcon extends ImageView {

    public CommentSupportIcon(Context context) {
        super(context);
    }

    public CommentSupportIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateSkin();
    }

    public void updateSkin() {
        setColorFilter(isSelected() ? 0xFFFF5A5F : 0xFF999999);
    }
}
