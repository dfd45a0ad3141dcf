package com.zaltatro.android.netmusic.bills.singer.detail.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/** A line of text with one stretch of it in the skin's headline colour (a chart place, a count). */
public class HighlightTextView extends TextView {

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text; start and end outside it (such as -1, -1) highlight nothing. */
    public void setHighlightText(String text, int start, int end) {
        SpannableString content = new SpannableString(text == null ? "" : text);
        if (start >= 0 && start < end && end <= content.length()) {
            content.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(content);
    }
}
