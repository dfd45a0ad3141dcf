package com.zaltatro.framework.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A lyric shown row by row: the row being sung in the front colour, the rows round it in the
 * background colour, at most maxRows of them, aligned by alignType (0 left, 1 centre, 2 right).
 * Without a lyric it shows its default message. The subclasses set the style fields and then
 * call applyStyle().
 */
public class FullScreenLyricView extends View {
    protected int frontColor = 0xFF4A8ABF;
    protected int backgroundColor = 0xFFD6D6D6;
    protected float textSize = 20;
    protected float lineSpacing = 3;
    protected float textPaddingLeft;
    protected float textPaddingRight;
    protected int direction;
    protected int alignType = 1;
    protected int maxRows = 7;
    protected boolean highLight = true;
    protected int middleLineColor;
    /** The default message's colour; 0 draws it in the front colour. */
    protected int defaultMessageColor;
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String defaultMsg = "";
    private LyricData lyricData;
    private int currentRow = -1;

    public FullScreenLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    /** Takes the style fields into the pen. */
    public void applyStyle() {
        pen.setTextSize(textSize);
        pen.setColor(backgroundColor);
        invalidate();
    }

    public Paint getPen() {
        return pen;
    }

    public void setDefaultMsg(String msg) {
        defaultMsg = msg == null ? "" : msg;
        invalidate();
    }

    public String getDefaultMsg() {
        return defaultMsg;
    }

    /** Whether the row being sung stands out in the front colour. */
    public void setHightLight(boolean highLight) {
        this.highLight = highLight;
        invalidate();
    }

    public void setMiddleLineColor(int color) {
        middleLineColor = color;
    }

    public void setLyricData(LyricData data) {
        lyricData = data;
        currentRow = -1;
        invalidate();
    }

    public LyricData getLyricData() {
        return lyricData;
    }

    /** Moves to the row sung at the time (ms); redraws only when the row changes. */
    public void setPlayTime(long time) {
        int row = lyricData == null ? -1 : lyricData.getRowAt(time);
        if (row != currentRow) {
            currentRow = row;
            invalidate();
        }
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public void resetLyric() {
        setLyricData(null);
    }

    /** The width the rows have to fit in. */
    public float getContentWidth() {
        return getWidth() - textPaddingLeft - textPaddingRight;
    }

    /** How far below its row's top a row's baseline lies. */
    protected float getTextOffset(Paint paint) {
        return -paint.ascent();
    }

    private float getTextX(String text) {
        float width = pen.measureText(text);
        float free = getContentWidth() - width;
        return textPaddingLeft + (alignType == 0 ? 0 : alignType == 2 ? free : free / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = pen.getFontSpacing() + lineSpacing;
        String[] lines = lyricData == null ? null : lyricData.getLines();
        if (lines == null || lines.length == 0) {
            pen.setColor(defaultMessageColor != 0 ? defaultMessageColor : frontColor);
            canvas.drawText(defaultMsg, getTextX(defaultMsg), (getHeight() - rowHeight) / 2 + getTextOffset(pen), pen);
            return;
        }
        int center = Math.max(currentRow, 0);
        int first = Math.max(0, center - maxRows / 2);
        int last = Math.min(lines.length - 1, first + maxRows - 1);
        float top = getHeight() / 2f - (center - first + 0.5f) * rowHeight;
        for (int i = first; i <= last; i++) {
            pen.setColor(highLight && i == currentRow ? frontColor : backgroundColor);
            canvas.drawText(lines[i], getTextX(lines[i]), top + (i - first) * rowHeight + getTextOffset(pen), pen);
        }
    }
}
