/*
 * Adds no behaviour to CircleImageView; it only passes the code and XML-inflation constructors
 * through, so layouts can name this type.
 */
package com.zaltatro.android.denpant.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.widget.CircleImageView;

/** A user's round avatar in the comment lists. */
public class KGCircleAvatorImageView extends CircleImageView {
    public KGCircleAvatorImageView(Context context) {
        super(context);
    }

    public KGCircleAvatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
