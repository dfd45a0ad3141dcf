package com.zaltatro.android.netmusic.bills.singer.detail.widget.text;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable stretch of text in a SpanTouchTextView: a tap on it is handed to onSpanClick. */
public abstract class ClickSpan extends ClickableSpan {

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }
}
