/*
 * Draws a faint translucent triangle across the view, its base along the bottom edge and its tip
 * at the middle of the top edge, rebuilt from the current size on every draw.
 */
package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The small triangle over a comment's reply list, pointing at the comment. */
public class CmtTriangleHead extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CmtTriangleHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB black at alpha 0x0D, so the triangle only lightly tints what lies under it.
        paint.setColor(0x0D000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, or each draw would add another triangle to the same path.
        path.reset();
        path.moveTo(0, getHeight());
        path.lineTo(getWidth() / 2f, 0);
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
