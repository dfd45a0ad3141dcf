/*
 * Draws a button as a transparent pill with a 1dp outline. The stroke and text are opaque white
 * when enabled and dimmer colours when disabled, and the whole button drops to 30% alpha while
 * pressed, selected or focused. The outline is rebuilt on each size change, because its corner
 * radius is half the height, and on each change of the enabled state.
 */
package com.zaltatro.android.audiobook.detail.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.common.R;
import com.zaltatro.common.utils.DisplayUtils;

public class SkinWhiteCircleStrokeButton extends Button {
    private int strokeColor;
    private int textColor;

    public SkinWhiteCircleStrokeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 is opaque white (0xFFFFFFFF). The disabled colours apply if the view starts disabled.
        this.strokeColor = isEnabled() ? -1 : getResources().getColor(R.color.white_30alpha);
        this.textColor = isEnabled() ? -1 : getResources().getColor(com.zaltatro.android.child.R.color.a1y);
    }

    public SkinWhiteCircleStrokeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokeColor = isEnabled() ? -1 : getResources().getColor(R.color.white_30alpha);
        this.textColor = isEnabled() ? -1 : getResources().getColor(com.zaltatro.android.child.R.color.a1y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean oldEnabled = isEnabled();
        super.setEnabled(enabled);
        // Only a real change of state swaps the colours and rebuilds the background.
        if (oldEnabled != enabled) {
            if (enabled) {
                this.strokeColor = -1;
                this.textColor = -1;
            } else {
                this.strokeColor = getResources().getColor(R.color.white_30alpha);
                this.textColor = getResources().getColor(com.zaltatro.android.child.R.color.a1y);
            }
            updateBackground();
        }
    }

    private void updateBackground() {
        // Half the height gives fully round ends: a 120 px button gets a radius of 60. Shape 0 is
        // a rectangle, and fill colour 0 is transparent. Before layout the height is 0, so the
        // corners are square until onSizeChanged runs.
        float radius = ((float) getHeight()) / 2.0f;
        int strokeWidth = DisplayUtils.dip2px(KGApplication.getContext(), 1.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(0);
        gradientDrawable.setStroke(strokeWidth, this.strokeColor);
        setBackgroundDrawable(gradientDrawable);
        setTextColor(this.textColor);
    }

    private void updateAlpha() {
        // Runs on every drawable state change, so the alpha follows the press, selection and focus
        // state.
        setAlpha(isPressed() || isSelected() || isFocused() ? 0.3f : 1.0f);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateAlpha();
    }
}
