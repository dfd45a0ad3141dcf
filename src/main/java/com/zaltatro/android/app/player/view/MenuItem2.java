package com.zaltatro.android.app.player.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of the player's menus: its title and icon, an optional tint, a sub text or picture
 * set while the menu shows, a badge, and whether it can be tapped. MenuItemGrid draws it.
 */
public class MenuItem2 {
    public interface MenuItemClickListener {
        void onItemClick(View view, MenuItem2 item);
    }

    private final int textId;
    private final int iconRes;
    private final int colorRes;
    private final MenuItemClickListener listener;
    private boolean enabled = true;
    private String subText;
    private Bitmap icon;
    private boolean animate;
    private boolean badgeShown;
    private String badgeText;
    private Drawable badgeBackground;

    public MenuItem2(int textId, int iconRes, MenuItemClickListener listener) {
        this(textId, iconRes, 0, listener);
    }

    public MenuItem2(int textId, int iconRes, int colorRes, MenuItemClickListener listener) {
        this.textId = textId;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    public int getTextId() {
        return textId;
    }

    public int getTitleResId() {
        return textId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    /** A picture shown instead of the icon resource. */
    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setBadge(boolean shown, String text, Drawable background) {
        this.badgeShown = shown;
        this.badgeText = text;
        this.badgeBackground = background;
    }

    int getIconRes() {
        return iconRes;
    }

    int getColorRes() {
        return colorRes;
    }

    boolean isEnabled() {
        return enabled;
    }

    String getSubText() {
        return subText;
    }

    Bitmap getIcon() {
        return icon;
    }

    boolean isAnimate() {
        return animate;
    }

    boolean isBadgeShown() {
        return badgeShown;
    }

    String getBadgeText() {
        return badgeText;
    }

    Drawable getBadgeBackground() {
        return badgeBackground;
    }

    /** A tap on the item's view: heard only while the item is enabled. */
    void click(View view) {
        if (enabled && listener != null) {
            listener.onItemClick(view, this);
        }
    }
}
