package com.zaltatro.android.audioidentify.entity;

import com.zaltatro.android.common.entity.KGSong;

/** One song of an identify result: its place (from 1), and whether it was shown and tapped, for the report. */
public class ResultItem {

    private KGSong song;
    private int position;
    private boolean shown;
    private boolean clicked;

    public KGSong getSong() {
        return song;
    }

    public void setSong(KGSong song) {
        this.song = song;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
