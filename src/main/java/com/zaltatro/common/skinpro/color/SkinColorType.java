/*
 * Twelve constants, declared alphabetically, each resolving through getColorRes to its colour
 * resource id.
 */
package com.zaltatro.common.skinpro.color;

import com.zaltatro.common.R;

/** The colours of the skin, each kept in a colour resource of the default skin. */
public enum SkinColorType {
    BASIC_WIDGET(R.color.skin_basic_widget),
    BOLD_LINE(R.color.skin_bold_line),
    COMMON_WIDGET(R.color.skin_common_widget),
    HEADLINE_TEXT(R.color.skin_headline_text),
    LINE(R.color.skin_line),
    MSG_BOX(R.color.skin_msg_box),
    PLAYINGBAR_PROGRESS(R.color.skin_playingbar_progress),
    PRIMARY_DISABLE_TEXT(R.color.skin_primary_disable_text),
    PRIMARY_TEXT(R.color.skin_primary_text),
    SECONDARY_TEXT(R.color.skin_secondary_text),
    TITLE_PRIMARY_COLOR(R.color.skin_title_primary_color),
    USER_RANK(R.color.skin_user_rank);

    /**
     * An R.color resource id, not a colour value: it must be resolved through a Context's
     * resources before drawing.
     */
    private final int colorRes;

    SkinColorType(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
