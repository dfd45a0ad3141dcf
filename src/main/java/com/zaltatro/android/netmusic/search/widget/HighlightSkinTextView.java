/*
 * setHighlightText lower-cases both the text and the keyword, finds each match from left to right,
 * and colours that stretch of the original text. A null text clears the view, and a null or empty
 * keyword shows the text uncoloured.
 */
package com.zaltatro.android.netmusic.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** A search row's text with the keyword searched marked in the highlight colour wherever it stands. */
public class HighlightSkinTextView extends TextView {

    static final int HIGHLIGHT_COLOR = Color.parseColor("#FF2C96F0");

    public HighlightSkinTextView(Context context) {
        super(context);
    }

    public HighlightSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightText(String text, String keyword) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            String lower = text.toLowerCase();
            String key = keyword.toLowerCase();
            // Positions come from the lower-cased copy but are applied to the original text's
            // spannable.
            int start = lower.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts after the end of the match just marked, so matches never
                // overlap: in "aaa" with keyword "aa" only the first two letters are coloured.
                start = lower.indexOf(key, start + key.length());
            }
        }
        setText(spannable);
    }
}
