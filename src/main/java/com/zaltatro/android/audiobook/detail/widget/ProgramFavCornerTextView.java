/*
 * Puts a drawable at the left of the text. setCompoundDrawables draws with the bounds the drawable
 * already has, so the drawable is first given its intrinsic size.
 */
package com.zaltatro.android.audiobook.detail.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A favourite button: its text with an icon (the tag image) on its left. */
public class ProgramFavCornerTextView extends TextView {

    public ProgramFavCornerTextView(Context context) {
        super(context);
    }

    public ProgramFavCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagImageDrawable(Drawable drawable) {
        if (drawable != null) {
            // Without bounds the drawable would draw at zero size. A null drawable skips this step
            // and clears the left icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(drawable, null, null, null);
    }
}
