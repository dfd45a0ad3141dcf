/*
 * Holds one position from 0 to 1 along a white-hue-black gradient and turns it, together with the
 * current hue, into a colour. The linked ColorPickerBar feeds the hue in through setHue and reads
 * the colour through shade. This bar's drags call the picker's onShadeChanged, so the picker
 * reports the combined colour.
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
 * The shade bar under the {@link ColorPickerBar}: from white (left) through the picked hue (middle)
 * to black (right). The left half sets the saturation, the right half the brightness.
 */
public class SVBar extends View {

    public interface OnSvSelectedListener {
        void onSvSelected(int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 is white, 0.5 the pure hue, 1 black. */
    private float position = 0.5f;
    private float hue;
    private ColorPickerBar picker;
    private OnSvSelectedListener selectedListener;

    public SVBar(Context context) {
        this(context, null);
    }

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setColor(Color.GRAY);
    }

    public void setOnColorSelectedListener(OnSvSelectedListener listener) {
        selectedListener = listener;
    }

    void attach(ColorPickerBar bar) {
        picker = bar;
    }

    void setHue(float hue) {
        this.hue = hue;
        updateShader();
        invalidate();
    }

    void setShade(float saturation, float value) {
        // Maps a colour back to a position: saturation 0.4 gives 0.2 on the left half, while full
        // saturation with brightness 0.6 gives 0.7 on the right half.
        position = saturation < 1f ? saturation / 2f : 1f - value / 2f;
        invalidate();
    }

    int shade(float hue) {
        if (position <= 0.5f) {
            // On the left half, position 0.2 means saturation 0.4 at full brightness; on the right
            // half, 0.7 means full saturation at brightness 0.6.
            return Color.HSVToColor(new float[]{hue, position * 2f, 1f});
        }
        return Color.HSVToColor(new float[]{hue, 1f, (1f - position) * 2f});
    }

    private void updateShader() {
        // A zero width cannot hold a gradient, so onSizeChanged builds it again once the bar is
        // laid out.
        if (getWidth() > 0) {
            barPaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{Color.WHITE, Color.HSVToColor(new float[]{hue, 1f, 1f}), Color.BLACK},
                    null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRect(0, h / 4, getWidth(), h * 3 / 4, barPaint);
        canvas.drawCircle(position * getWidth(), h / 2, h / 2, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a picker is linked, its enabled state governs both bars.
        boolean enabled = picker != null ? picker.isEnabled() : isEnabled();
        if (!enabled || getWidth() == 0) {
            return false;
        }
        position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        invalidate();
        if (picker != null) {
            picker.onShadeChanged();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && selectedListener != null) {
            // The colour reported here uses this bar's own copy of the hue, last set through
            // setHue.
            selectedListener.onSvSelected(shade(hue));
        }
        return true;
    }
}
