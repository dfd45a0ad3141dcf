/*
 * Builds a button's look as a rectangle with a stroke, a fill and rounded corners, plus a text
 * colour. The colours come either from three fixed ARGB ints or from three skin colour keys, which
 * are resolved through the inherited getColor each time the drawable or text colour is requested.
 * The constructor used decides which source applies.
 */
package com.zaltatro.common.permission;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zaltatro.common.R;
import com.zaltatro.common.skinpro.color.SkinColorKey;
import com.zaltatro.common.widget.button.AbsButtonState;

public class CustomButtonState extends AbsButtonState {

    private int mStrokeColor;
    private int mFillColor;
    private int mTextColor;
    /**
     * Only the int constructor sets this flag; with keys it stays false, the int colour fields
     * stay 0 and the key fields are read instead.
     */
    private boolean mFixedColor;
    private SkinColorKey mStrokeColorType;
    private SkinColorKey mFillColorType;
    private SkinColorKey mTextColorType;

    public CustomButtonState(SkinColorKey strokeColorType, SkinColorKey fillColorType, SkinColorKey textColorType) {
        this.mStrokeColorType = strokeColorType;
        this.mFillColorType = fillColorType;
        this.mTextColorType = textColorType;
    }

    public CustomButtonState(int strokeColor, int fillColor, int textColor) {
        this.mStrokeColor = strokeColor;
        this.mFillColor = fillColor;
        this.mTextColor = textColor;
        this.mFixedColor = true;
    }

    @Override
    protected int getColor(SkinColorKey key) {
        // A null key yields 0, a fully transparent ARGB colour, so a key-based state can leave its
        // stroke, fill or text uncoloured by passing null.
        if (key == null) {
            return 0;
        }
        return super.getColor(key);
    }

    @Override
    protected Drawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // The stroke width, and below it the corner radius, come from dimension resources already
        // converted to pixels.
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.common_button_stroke_width),
            mFixedColor ? mStrokeColor : getColor(mStrokeColorType));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mFixedColor ? mFillColor : getColor(mFillColorType));
        int radius = getResources().getDimensionPixelSize(R.dimen.common_corner_radius_9_0);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    @Override
    protected int getTextColor() {
        return mFixedColor ? mTextColor : getColor(mTextColorType);
    }
}
