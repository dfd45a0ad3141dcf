package com.zaltatro.framework.musicfees.ui.dialog;

import android.graphics.Typeface;
import android.widget.TextView;

/** The text styles of the fee dialogs' tips. */
public class TextStyleHelper {

    /** Sets the text in the medium weight of the system's sans-serif font. */
    public static void applyMediumFont(TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
