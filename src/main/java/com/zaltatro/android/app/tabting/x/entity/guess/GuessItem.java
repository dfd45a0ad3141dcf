package com.zaltatro.android.app.tabting.x.entity.guess;

/**
 * A row of guess-you-like, by the type its adapter makes a holder for: 0 the daily video cover,
 * 1 a playlist, 2 a user to follow.
 */
public interface GuessItem {

    int getType();
}
