package com.zaltatro.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * A radio button in the skin's colours: checked in the skin's widget colour, unchecked in its
 * text colour; {@link #updateSkin()} reads them again after the skin changes.
 */
public class SkinRadioButton extends RadioButton {

    public SkinRadioButton(Context context) {
        this(context, null);
    }

    public SkinRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateSkin();
    }

    public void updateSkin() {
        int checked = SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);
        int unchecked = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checked, unchecked});
        setTextColor(colors);
        setButtonTintList(colors);
    }
}
