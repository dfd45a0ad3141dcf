package com.zaltatro.android.app.player.rightpage.fragment;

/** A row of the right page that can be marked while the user points at it. */
public interface Highlightable {
    void setHighlighted();

    void clearHighlight();
}
