package com.zaltatro.android.netmusic.discovery.recommend;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A title of at most its max lines: once a text is laid out, its listener is told the text that fits (cut three
 * characters before the last line's end, with isEllipsize) or the whole text, so that it can set the text it shows.
 */
public class AutoBreakTextView extends TextView {

    public interface OnTextLineChangedListener {
        void onTextLineChanged(String text, boolean isEllipsize);
    }

    private OnTextLineChangedListener listener;

    public AutoBreakTextView(Context context) {
        super(context);
    }

    public AutoBreakTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextlineChanged(OnTextLineChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the text; unless it is already the final one (done), the listener is told what fits once it is laid out. */
    public void setAutoBreakText(final CharSequence text, boolean done) {
        setText(text);
        if (done || listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                int maxLines = getMaxLines();
                String whole = text == null ? "" : text.toString();
                if (layout != null && maxLines > 0 && layout.getLineCount() > maxLines) {
                    int end = Math.max(0, layout.getLineEnd(maxLines - 1) - 3);
                    listener.onTextLineChanged(whole.substring(0, Math.min(end, whole.length())), true);
                } else {
                    listener.onTextLineChanged(whole, false);
                }
            }
        });
    }
}
