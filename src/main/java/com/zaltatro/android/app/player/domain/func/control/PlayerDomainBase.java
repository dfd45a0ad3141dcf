package com.zaltatro.android.app.player.domain.func.control;

/** The player's transport actions, as the page's buttons ask for them. */
public interface PlayerDomainBase {

    void playNext();

    void playLast();

    void togglePlayPause();
}
