package com.zaltatro.android.app.personalfm.middlepage.helper;

import android.view.View;
import android.widget.TextView;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The personal FM page's skip button ("skip 30s"): shown while a song plays, marked while a skip
 * runs, hidden once nothing is left to skip in the song.
 */
public class SkipTextHelper {
    private final TextView skipButton;
    /** The song in which nothing is left to skip. */
    private String doneHash;

    public SkipTextHelper(TextView skipButton) {
        this.skipButton = skipButton;
    }

    /** A skip has started: the button shows it is busy until refresh() after the song moves on. */
    public void startSkip() {
        skipButton.setSelected(true);
    }

    /** Nothing is left to skip in this song. */
    public void hideSkip() {
        doneHash = PlaybackServiceUtil.getCurrentHashvalue();
        skipButton.setVisibility(View.GONE);
    }

    /** The song or its play state changed: the button shows while music plays, unless this song has none left. */
    public void refresh() {
        skipButton.setSelected(false);
        String hash = PlaybackServiceUtil.getCurrentHashvalue();
        boolean done = doneHash != null && doneHash.equals(hash);
        skipButton.setVisibility(PlaybackServiceUtil.isPlaying() && !done ? View.VISIBLE : View.GONE);
    }
}
