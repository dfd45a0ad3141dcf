/*
 * Reads two colours from the current skin: the primary text colour for typed text, and the
 * secondary one for the hint and both icons. Any view passed as null is skipped, so callers may
 * pass only the views they have.
 */
package com.zaltatro.android.netmusic.search.helper;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/** Gives a search bar the skin's colours: its text, hint and icons. */
public class SearchSkinHelper {

    /**
     * Colours are read at call time and not kept, so calling again after a skin change applies the
     * new ones.
     */
    public static void applySkin(Context context, EditText editText, ImageView clearButton, ImageView searchIcon) {
        int text = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
        int secondary = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
        if (editText != null) {
            editText.setTextColor(text);
            editText.setHintTextColor(secondary);
        }
        if (clearButton != null) {
            // setColorFilter tints the icon image itself with the secondary colour.
            clearButton.setColorFilter(secondary);
        }
        if (searchIcon != null) {
            searchIcon.setColorFilter(secondary);
        }
    }
}
