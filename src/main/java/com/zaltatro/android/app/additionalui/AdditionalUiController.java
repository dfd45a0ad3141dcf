package com.zaltatro.android.app.additionalui;

/** Refreshes the bar layer's favourite mark and views after a change elsewhere. */
public class AdditionalUiController {

    private int favoriteVersion;
    private int viewVersion;

    public void refreshFavorite() {
        favoriteVersion++;
    }

    public void refreshViews() {
        viewVersion++;
    }
}
