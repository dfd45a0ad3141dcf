package com.zaltatro.android.app.player.domain.poppanel;

/** A pop panel of the player page; its listener hears it show and hide. */
public class PopPanel {

    public interface PopStatusListener {
        void onPopVisibilityChanged(boolean show);
    }
}
