/*
 * An ImageView subclass whose three constructors forward to ImageView's matching ones. It keeps no
 * fields, so a corner size or x radius passed to its setters is not stored.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UserCenterCornerImageView extends ImageView {
    public UserCenterCornerImageView(Context context) {
        super(context);
    }

    public UserCenterCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerSize(int cornerSize) {
    }

    public void setXRadius(Object xRadius) {
    }
}
