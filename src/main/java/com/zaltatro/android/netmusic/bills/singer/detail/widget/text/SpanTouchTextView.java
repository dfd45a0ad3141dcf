/*
 * Routes taps on clickable spans to the span and leaves other touches to TextView. On ACTION_DOWN
 * it records the span under the finger. While a span is recorded every event is consumed, and on
 * ACTION_UP the span is clicked only if the finger lifts over that same span.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view whose tappable spans take a tap on them; a tap elsewhere is the view's own click. The
 * span is taken on the finger's lift, where it went down.
 */
public class SpanTouchTextView extends TextView {

    /**
     * The span pressed in the current gesture. null means the gesture belongs to TextView.
     */
    private ClickableSpan pressedSpan;

    public SpanTouchTextView(Context context) {
        super(context);
    }

    public SpanTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(event);
        }
        if (pressedSpan != null) {
            if (action == MotionEvent.ACTION_UP && pressedSpan == spanAt(event)) {
                pressedSpan.onClick(this);
            }
            // UP or CANCEL ends the gesture. A lift off the span clears it without a click.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pressedSpan = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character, so touches beyond a line's text
        // are rejected here rather than hitting a span at the line's end.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        // When several spans cover the offset, the first one is taken.
        return spans.length == 0 ? null : spans[0];
    }
}
