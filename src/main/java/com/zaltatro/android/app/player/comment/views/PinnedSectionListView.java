package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of comment sections that draws a shadow along its top edge once its rows have scrolled
 * under it; the shadow can be turned off.
 */
public class PinnedSectionListView extends ListView {

    private final Paint shadowPaint = new Paint();
    private final int shadowHeight;
    private boolean shadowVisible = true;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowHeight = (int) (4 * context.getResources().getDisplayMetrics().density);
        shadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, 0x40000000, 0, Shader.TileMode.CLAMP));
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowVisible && canScrollVertically(-1)) {
            canvas.drawRect(0, 0, getWidth(), shadowHeight, shadowPaint);
        }
    }
}
