package com.zaltatro.common.skinpro.color;

import com.zaltatro.common.R;

/** The skin's colours by key, each kept in a colour resource of the default skin. */
public enum SkinColorKey {
    BASIC_WIDGET(R.color.skin_basic_widget),
    BOLD_LINE(R.color.skin_bold_line),
    COMMON_WIDGET(R.color.skin_common_widget),
    HEADLINE_TEXT(R.color.skin_headline_text),
    LINE(R.color.skin_line),
    PRIMARY_TEXT(R.color.skin_primary_text),
    SECONDARY_TEXT(R.color.skin_secondary_text);

    private final int colorRes;

    SkinColorKey(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
