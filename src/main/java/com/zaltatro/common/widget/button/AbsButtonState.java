package com.zaltatro.common.widget.button;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.color.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/** How a common button looks in one state: its background and its text colour, from the skin. */
public abstract class AbsButtonState {
    public AbsButtonState() {
    }

    /** The background; by default the state's drawable. */
    protected Drawable createBackground() {
        return createDrawable();
    }

    /** The state's drawable; none unless the state draws one. */
    protected Drawable createDrawable() {
        return null;
    }

    protected int getColor(SkinColorKey key) {
        return SkinManager2.getSkinColor(key.getColorRes());
    }

    protected abstract int getTextColor();

    public Resources getResources() {
        return KGCommonApplication.getContext().getResources();
    }
}
