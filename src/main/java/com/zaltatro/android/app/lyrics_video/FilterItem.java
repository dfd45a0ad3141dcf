package com.zaltatro.android.app.lyrics_video;

import com.zaltatro.android.app.lyrics_video.adapter.BaseEffectAdapter;

/** A picture filter of the lyric video: its name and its fragment shader (an asset). */
public class FilterItem implements BaseEffectAdapter.Item {
    private final String name;
    public final String shader;

    public FilterItem(String name, String shader) {
        this.name = name;
        this.shader = shader;
    }

    @Override
    public String getName() {
        return name;
    }
}
