/*
 * The tint is taken from the skin once at construction and again each time updateSkin is called
 * through SkinUpdatable.
 */
package com.zaltatro.android.common.widget.songItem;

import android.content.Context;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;

/** A song row's icon, tinted with the skin's widget colour. */
public class SongItemImageView extends android.widget.ImageView implements SkinUpdatable {

    public SongItemImageView(Context context) {
        super(context);
        updateSkin();
    }

    @Override
    public void updateSkin() {
        // A single-colour filter uses SRC_ATOP mode, so the icon keeps its own shape and alpha.
        setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET));
    }
}
