/*
 * Builds a styled string of a plain label followed by a value coloured with spanColor, and sets it
 * as the view's text.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a highlighted part: {@link #setSpanText} shows a label followed by a value (a count)
 * in the highlight colour.
 */
public class KGSpanTextView extends TextView {

    private int spanColor = 0xFF3FA9F5;

    public KGSpanTextView(Context context) {
        super(context);
    }

    public KGSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanText(String text, String span) {
        // A null label becomes empty, so the value alone is shown.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (span != null) {
            int start = builder.length();
            builder.append(span);
            // The span covers exactly the appended value: label "Fans " and value "12" give start
            // 5 and end 7. Because it is exclusive at both ends, text later inserted at either
            // edge is not coloured.
            builder.setSpan(new ForegroundColorSpan(spanColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
