/*
 * Starts and stops the Animatable drawables of image views and remembers which views were last
 * started, so a reused row can be checked and stopped.
 */
package com.zaltatro.android.app.player.comment.delegate;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Plays the animated pictures of a comment list's rows, and stops those of rows that are reused. */
public class CommentGifPlayer {

    /**
     * Uses weak keys, so views the list drops are not kept alive by this set.
     */
    private final Set<ImageView> playing = Collections.newSetFromMap(new WeakHashMap<ImageView, Boolean>());

    public void start(ImageView view) {
        if (view == null) {
            return;
        }
        // The view is recorded even when its drawable cannot animate, so isPlaying then reports
        // true.
        playing.add(view);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stop(ImageView view) {
        if (view == null) {
            return;
        }
        // Removes the view before stopping it, so isPlaying turns false at once.
        playing.remove(view);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    public boolean isPlaying(ImageView view) {
        return playing.contains(view);
    }
}
