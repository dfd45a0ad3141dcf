package com.zaltatro.android.app.player.rightpage.adapter;

/** What a card may ask of the card list: to drop its row. */
public interface CardActions {
    void removeAt(int index);
}
