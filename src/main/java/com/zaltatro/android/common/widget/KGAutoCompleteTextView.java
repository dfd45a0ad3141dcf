/*
 * Adds no behaviour to AutoCompleteTextView beyond its two plain constructors, so its suggestions
 * come wholly from the adapter set on it.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The app's input box with suggestions (search, names).
 */
public class KGAutoCompleteTextView extends AutoCompleteTextView {

    public KGAutoCompleteTextView(Context context) {
        super(context);
    }

    public KGAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
