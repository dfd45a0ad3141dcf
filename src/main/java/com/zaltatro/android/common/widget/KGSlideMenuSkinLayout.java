package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A switch row of a menu: it is checked or not, and shows it in the skin's colours (on a
 * special page's palette, or on a see-through background).
 */
public class KGSlideMenuSkinLayout extends LinearLayout implements Checkable {

    private boolean checked;
    private boolean specialPalette;
    private boolean alphaBg = true;
    private Drawable normalDb;

    public KGSlideMenuSkinLayout(Context context) {
        super(context);
    }

    public KGSlideMenuSkinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateSkin();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setSpecialPagePaletteEnable(boolean enabled) {
        specialPalette = enabled;
        updateSkin();
    }

    public void setUseAlphaBg(boolean useAlphaBg) {
        alphaBg = useAlphaBg;
        updateSkin();
    }

    /** The background the row shows while unchecked, instead of the plain colour. */
    public void setNormalDb(Drawable drawable) {
        normalDb = drawable;
        updateSkin();
    }

    /** Draws the row again for the state it was last given. */
    public void refreshState() {
        updateSkin();
    }

    /** Draws the row in the colours for its state. */
    public void updateSkin() {
        setActivated(checked);
        if (!checked && normalDb != null) {
            setBackground(normalDb);
            return;
        }
        int on = specialPalette ? 0xFFFFB300 : 0xFF3FA9F5;
        int off = alphaBg ? 0x33000000 : 0xFFE0E0E0;
        setBackgroundColor(checked ? on : off);
    }
}
