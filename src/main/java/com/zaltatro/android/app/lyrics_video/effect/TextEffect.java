package com.zaltatro.android.app.lyrics_video.effect;

/** A text's show effect: it fades in over its duration, then holds before it ends. */
public class TextEffect {
    public long fadeInMillis = 800;
    public long holdMillis = 2000;
}
