package com.zaltatro.android.app.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An icon button of the player page. With a count shown on its top-right corner, the icon is
 * clipped there so the count stays readable.
 */
public class PlayerImageButton extends ImageButton {
    private boolean shouldClip;

    public PlayerImageButton(Context context) {
        super(context);
    }

    public PlayerImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldClip(boolean shouldClip) {
        if (this.shouldClip != shouldClip) {
            this.shouldClip = shouldClip;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shouldClip) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        int width = getWidth();
        int height = getHeight();
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(width / 2, 0, width, height / 2);
        } else {
            canvas.clipRect(width / 2, 0, width, height / 2, Region.Op.DIFFERENCE);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
