package com.zaltatro.android.netmusic.bills.special.superior.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A function entry of a page (history, favourites, downloads, ...): its label with the icon that
 * the layout gives it as a compound drawable.
 */
public class SpecialFunctionTextView2 extends TextView {

    public SpecialFunctionTextView2(Context context) {
        super(context);
    }

    public SpecialFunctionTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialFunctionTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The label (this view). */
    public TextView getTextView() {
        return this;
    }

    /** The gap between the icon and the label below it, in pixels. */
    public void setTextTopMargin(int margin) {
        setCompoundDrawablePadding(margin);
    }

    /** The icon, shown above the label. */
    public void setImageDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
