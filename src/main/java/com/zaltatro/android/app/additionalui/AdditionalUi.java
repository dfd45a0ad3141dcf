package com.zaltatro.android.app.additionalui;

/**
 * The playing bar's layer over the main pages as the main screen drives it: shown or hidden, its
 * avatar refreshed or set from a path, released with the screen.
 */
public interface AdditionalUi {

    boolean isShowing();

    void hide();

    void refreshAvatar();

    void setAvatarPath(String path);

    void release();
}
