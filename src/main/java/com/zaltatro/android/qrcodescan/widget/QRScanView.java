package com.zaltatro.android.qrcodescan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: a centred square (three fifths of the view's shorter side) with the
 * rest dimmed. The decoder reads the frame as a crop of the (portrait) preview, in the preview's pixels.
 */
public class QRScanView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private int previewWidth;
    private int previewHeight;

    public QRScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    /** The size of the preview frames the decoder gets, width and height as shown (portrait). */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    private Rect frame() {
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    private int toPreviewX(int x) {
        return getWidth() == 0 ? 0 : x * previewWidth / getWidth();
    }

    private int toPreviewY(int y) {
        return getHeight() == 0 ? 0 : y * previewHeight / getHeight();
    }

    public int getCropX() {
        return toPreviewX(frame().left);
    }

    public int getCropY() {
        return toPreviewY(frame().top);
    }

    public int getCropWidth() {
        return toPreviewX(frame().width());
    }

    public int getCropHeight() {
        return toPreviewY(frame().height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frame();
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
