package com.zaltatro.android.app.video.photoLooper;

/**
 * A card of the looper that plays when it comes to the top (a quiz page reads its question out).
 * It may be swiped away once it is answered.
 */
public interface Playable extends PhotoLooperHolder {

    boolean isAnswered();

    void play();

    @Override
    default boolean canSwipeAway() {
        return isAnswered();
    }

    @Override
    default void onBecomeTop() {
        play();
    }
}
