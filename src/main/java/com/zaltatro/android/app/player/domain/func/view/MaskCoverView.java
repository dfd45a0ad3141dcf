/*
 * Paints translucent black over the view on each draw, its shape chosen by a type that triggers a
 * redraw only when it changes.
 */
package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dark mask over the singer's picture that keeps the lyric readable: type 1 darkens the bottom (under the mini
 * lyric), type 2 the whole picture.
 */
public class MaskCoverView extends View {
    private final Paint paint = new Paint();
    private int type = 2;

    public MaskCoverView(Context context) {
        super(context);
    }

    public MaskCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        // Type 1 fades from clear at half height to 0x99 black at the bottom edge, and any other
        // value, the default 2 among them, takes a flat 0x66 fill; for a 400px-high view the
        // gradient covers rows 200 to 400 only.
        if (type == 1) {
            // Full paint alpha leaves the gradient's colours alone to set the darkness, while the
            // flat branch's setColor sets its own alpha.
            paint.setAlpha(0xFF);
            paint.setShader(new LinearGradient(0, h / 2f, 0, h, 0x00000000, 0x99000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, h / 2f, getWidth(), h, paint);
        } else {
            paint.setShader(null);
            paint.setColor(0x66000000);
            canvas.drawRect(0, 0, getWidth(), h, paint);
        }
    }
}
