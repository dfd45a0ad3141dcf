/*
 * Sets itself up as an endlessly repeating single-line marquee. After each layout it checks
 * whether the text is wider than the room between its compound paddings, and tells the listener
 * only when that answer changes. Taps reach the listener through the view's own click listener.
 */
package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A one-line title that scrolls when it is wider than its room. A listener hears taps and
 * whether the text scrolls.
 */
public class KGMarqueeTextView3 extends TextView {
    public interface OnMarqueeListener {
        void onMarqueeClick(View view);

        void onMarqueeStateChanged(boolean running);
    }

    private OnMarqueeListener listener;
    private boolean running;

    public KGMarqueeTextView3(Context context) {
        this(context, null);
    }

    public KGMarqueeTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // A TextView marquee runs only while the view is selected, so it is selected from the
        // start.
        setSelected(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMarqueeClick(v);
                }
            }
        });
    }

    public void setOnMarqueeListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the room is 0 or less, as before the view is laid out, the text counts as not
        // scrolling. Example: 200 px of room and 260 px of text gives scrolling true.
        int room = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        boolean scrolls = room > 0 && getPaint().measureText(String.valueOf(getText())) > room;
        if (scrolls != running) {
            running = scrolls;
            if (listener != null) {
                listener.onMarqueeStateChanged(scrolls);
            }
        }
    }
}
