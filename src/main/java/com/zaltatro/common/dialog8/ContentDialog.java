/*
 * Adds Object overloads of the hint setters that choose CommonDialog's string-id setter or text
 * setter by the value's runtime type.
 */
package com.zaltatro.common.dialog8;

import android.content.Context;
import android.view.View;

/** A confirm dialog around a body view (CommonDialog's), with hints given as text or string ids. */
public class ContentDialog extends CommonDialog {
    public ContentDialog(Context context) {
        super(context);
    }

    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setNegativeHint(Object negativeHint) {
        if (negativeHint instanceof Integer) {
            // An Integer is taken as a string resource id; any other object becomes text through
            // String.valueOf, and null is passed on as null rather than as the text "null".
            setNegativeHint((int) (Integer) negativeHint);
        } else {
            setNegativeHint(negativeHint == null ? null : String.valueOf(negativeHint));
        }
    }

    public void setPositiveHint(Object positiveHint) {
        if (positiveHint instanceof Integer) {
            setPositiveHint((int) (Integer) positiveHint);
        } else {
            setPositiveHint(positiveHint == null ? null : String.valueOf(positiveHint));
        }
    }

    public void setTitleVisible(boolean visible) {
        findViewById(com.zaltatro.common.R.id.title).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
