/*
 * Picks a hue by dragging along a horizontal rainbow bar and combines it with an optional SVBar's
 * shade into the reported colour. This bar keeps the hue. The SVBar, once linked by addSVBar,
 * keeps the shade position and calls onShadeChanged when dragged, so both bars report through this
 * view's listeners. getColor is the one place where the final colour is built.
 */
package com.zaltatro.android.app.eq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The hue bar of the light colour picker: dragging along it picks the hue, which the attached
 * {@link SVBar} shades (saturation and brightness) into the colour. The colour is reported while
 * dragging (changed) and once the finger lifts (selected).
 */
public class ColorPickerBar extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private SVBar svBar;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    public ColorPickerBar(Context context) {
        this(context, null);
    }

    public ColorPickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setColor(Color.WHITE);
    }

    /**
     * The SV bar must be linked before its touches can reach this view, and passing the current
     * hue keeps its gradient in step.
     */
    public void addSVBar(SVBar bar) {
        svBar = bar;
        bar.attach(this);
        bar.setHue(hue);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    /** Shows the given colour: its hue on this bar and its shade on the SV bar; no listener is told. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        if (svBar != null) {
            svBar.setHue(hue);
            svBar.setShade(hsv[1], hsv[2]);
        }
        invalidate();
    }

    int getColor() {
        // Without an SV bar, the colour is the hue at full saturation and full brightness.
        return svBar != null ? svBar.shade(hue) : Color.HSVToColor(new float[]{hue, 1f, 1f});
    }

    void onShadeChanged() {
        if (changedListener != null) {
            changedListener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rainbow gradient spans the full width, so it is rebuilt on each size change; the
        // closing red stop lets the hue wrap round at 360.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRect(0, h / 4, getWidth(), h * 3 / 4, barPaint);
        // The pointer sits at the hue's share of the width; for example, hue 180 on a 360-pixel
        // bar sits at x 180.
        canvas.drawCircle(hue / 360f * getWidth(), h / 2, h / 2, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // The touch's share of the width, clamped to 0..1, is scaled to a hue below 360: half the
        // width gives 179.95.
        hue = Math.max(0f, Math.min(1f, event.getX() / getWidth())) * 359.9f;
        if (svBar != null) {
            svBar.setHue(hue);
        }
        invalidate();
        // Every touch event, down and up included, reports the changed colour; only the up also
        // reports it as selected.
        onShadeChanged();
        if (event.getAction() == MotionEvent.ACTION_UP && selectedListener != null) {
            selectedListener.onColorSelected(getColor());
        }
        return true;
    }
}
