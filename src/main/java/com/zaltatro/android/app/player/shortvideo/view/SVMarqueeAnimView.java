package com.zaltatro.android.app.player.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The short video mode's switch on the player's top bar: its text says the mode, and scrolls (a
 * marquee) to draw the eye to it. Switching the mode fades the text and tells the callback at the end.
 */
public class SVMarqueeAnimView extends TextView {

    public interface AnimCallback {
        void onAnimationEnd();
    }

    public SVMarqueeAnimView(Context context) {
        this(context, null);
    }

    public SVMarqueeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(1);
    }

    public void setMode(boolean open, boolean animate, final AnimCallback callback) {
        setText(open ? "视频模式开" : "视频模式");
        if (!animate) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return;
        }
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
    }

    public void playMarquee() {
        setSelected(true);
    }

    public void stopMarquee() {
        setSelected(false);
    }
}
