package com.zaltatro.android.mymusic.playlist.mv.event;

/** An action on the video list (such as one played, or the list to be read again) and its row. */
public class MvActionEvent {
    private final int action;
    private final int position;

    public MvActionEvent(int action, int position) {
        this.action = action;
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
