package com.zaltatro.common.player.listener;

/** A player's control of its queue of T: reset empties the queue and stops it. */
public interface PlayerController<T> {

    void reset();
}
