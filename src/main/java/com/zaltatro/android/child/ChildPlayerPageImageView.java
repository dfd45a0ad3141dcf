/*
 * A rounded image view for the child player page that adds no behavior of its own. Both
 * constructors pass their arguments straight to the parent.
 */
package com.zaltatro.android.child;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.roundedimageview.RoundedImageView;

class ChildPlayerPageImageView extends RoundedImageView {
    public ChildPlayerPageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public ChildPlayerPageImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
