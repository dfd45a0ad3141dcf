package com.zaltatro.android.app.personalfm.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-size layer over the personal FM page that shows a tip bubble above an anchor view (a mode
 * tab); a tap anywhere hides it.
 */
public class MiddlePageCommonTips2 extends FrameLayout {
    private final TextView bubble;

    /** tabIndex: the (1-based) tab the tip points at; showAt is given that tab's view. */
    public MiddlePageCommonTips2(Context context, int tabIndex) {
        super(context);
        bubble = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setBackgroundColor(0xE6333333);
        bubble.setTextColor(0xFFFFFFFF);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        setVisibility(GONE);
    }

    /** Shows the text just above the anchor, moved by the offsets. */
    public void showAt(final View anchor, String text, final int xOffset, final int yOffset) {
        bubble.setText(text);
        setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (anchor == null) {
                    return;
                }
                int[] anchorPos = new int[2];
                int[] ownPos = new int[2];
                anchor.getLocationInWindow(anchorPos);
                getLocationInWindow(ownPos);
                bubble.setX(anchorPos[0] - ownPos[0] + (anchor.getWidth() - bubble.getWidth()) / 2f + xOffset);
                bubble.setY(anchorPos[1] - ownPos[1] - bubble.getHeight() + yOffset);
            }
        });
    }
}
