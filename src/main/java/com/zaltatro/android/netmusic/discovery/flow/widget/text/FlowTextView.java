package com.zaltatro.android.netmusic.discovery.flow.widget.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A flow item's title or text: setFlowText shows it (hidden when empty) in at most the given lines;
 * a karaoke work's text may show its mood marks as icons (setChangeKtvEmotion).
 */
public class FlowTextView extends TextView {

    private boolean changeKtvEmotion;

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlowMaxLines(int lines) {
        setMaxLines(lines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setChangeKtvEmotion(boolean change) {
        changeKtvEmotion = change;
    }

    public void setFlowText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(changeKtvEmotion ? text.toString().replaceAll("\\[[^\\]]{1,4}\\]", "") : text);
    }
}
