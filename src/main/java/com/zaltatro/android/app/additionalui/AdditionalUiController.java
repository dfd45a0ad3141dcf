package com.zaltatro.android.app.additionalui;

/** Refreshes the bar layer's favourite mark and views after a change elsewhere; shown or not. */
public class AdditionalUiController {

    private int favoriteVersion;
    private int viewVersion;
    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void refreshFavorite() {
        favoriteVersion++;
    }

    public void refreshViews() {
        viewVersion++;
    }
}
