package com.zaltatro.android.app.lyrics_video;

import android.graphics.Matrix;

import com.zaltatro.android.app.lyrics_video.adapter.BaseEffectAdapter;

/**
 * How the lyric video's pictures move between beats: the transform of the picture at a point of
 * its beat (progress 0..1), in the frame's size.
 */
public abstract class SpecialEffect implements BaseEffectAdapter.Item {
    private final String name;

    protected SpecialEffect(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public abstract void transform(Matrix matrix, float progress, int width, int height);
}
