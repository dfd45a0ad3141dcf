package com.zaltatro.android.app.player.comment.events;

/** The player's comment list header was clicked: the list's type label and subtitle at that moment. */
public class CommentHeaderEvent {
    public final String typeLabel;
    public final String subtitle;

    public CommentHeaderEvent(String typeLabel, String subtitle) {
        this.typeLabel = typeLabel;
        this.subtitle = subtitle;
    }
}
