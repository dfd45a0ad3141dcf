package com.zaltatro.android.app.player.longaudio.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaltatro.common.skinpro.color.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * A row that looks like the common button: style 1 is filled with the skin's widget colour and
 * rounded; any other style has no ground of its own (its owner may set one).
 */
public class KGCommonLinearLayout extends LinearLayout {

    public static final int STYLE_FILLED = 1;

    private int style;

    public KGCommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStyle(int style) {
        this.style = style;
        if (style == STYLE_FILLED) {
            GradientDrawable ground = new GradientDrawable();
            ground.setShape(GradientDrawable.RECTANGLE);
            ground.setColor(SkinManager2.getSkinColor(SkinColorKey.COMMON_WIDGET.getColorRes()));
            ground.setCornerRadius(getResources().getDisplayMetrics().density * 15);
            setBackground(ground);
        } else {
            setBackground(null);
        }
    }

    public int getStyle() {
        return style;
    }
}
