package com.zaltatro.common.widget.button;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zaltatro.common.R;
import com.zaltatro.common.skinpro.color.SkinColorKey;

/** The plain state of a common button: filled with the skin's widget colour, rounded, white text. */
public class BGC extends AbsButtonState {
    public BGC() {
    }

    @Override
    protected Drawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getColor(SkinColorKey.COMMON_WIDGET));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.common_corner_radius_9_0));
        return drawable;
    }

    @Override
    protected int getTextColor() {
        return Color.WHITE;
    }
}
