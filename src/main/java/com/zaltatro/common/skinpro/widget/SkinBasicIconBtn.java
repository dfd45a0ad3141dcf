/*
 * Extends ImageView without adding behaviour, forwarding each constructor to ImageView.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinBasicIconBtn extends ImageView {
    public SkinBasicIconBtn(Context context) {
        super(context);
    }

    /**
     * Needed for XML inflation, since LayoutInflater calls the (Context, AttributeSet) form.
     */
    public SkinBasicIconBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
