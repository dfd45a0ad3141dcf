package com.zaltatro.android.common.delegate;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageButton;

/**
 * Keeps a page's title bar in the style the web page asks for: shown or hidden, with or without
 * its back arrow, and its icons in the page's colour.
 */
public class TitleStyleDelegate {

    private final DelegateFragment fragment;
    private int iconColor = Color.BLACK;
    private boolean hidden;
    private boolean showBack = true;

    public TitleStyleDelegate(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    public void init() {
        updateBarStyle(hidden, showBack);
    }

    public void setIconColor(int color) {
        this.iconColor = color;
        TitleDelegate title = fragment.getTitleDelegate();
        if (title == null) {
            return;
        }
        tint(title.getBackButton(), color);
        tint(title.getMenuButton(), color);
        tint(title.getRightIcon(), color);
    }

    public void updateBarStyle(boolean hide, boolean showBack) {
        this.hidden = hide;
        this.showBack = showBack;
        TitleDelegate title = fragment.getTitleDelegate();
        if (title == null) {
            return;
        }
        title.setTitleBarVisible(!hide);
        title.setBackButtonVisible(showBack);
        setIconColor(iconColor);
    }

    private static void tint(ImageButton button, int color) {
        if (button != null) {
            button.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
