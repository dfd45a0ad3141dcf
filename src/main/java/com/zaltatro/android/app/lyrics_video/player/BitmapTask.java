package com.zaltatro.android.app.lyrics_video.player;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The decoding of a background picture ahead of its beat, known by the picture's path. */
public class BitmapTask extends FutureTask<Bitmap> {

    private final String path;

    public BitmapTask(String path, Callable<Bitmap> decode) {
        super(decode);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
