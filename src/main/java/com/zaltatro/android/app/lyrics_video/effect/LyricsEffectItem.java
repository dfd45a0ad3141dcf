package com.zaltatro.android.app.lyrics_video.effect;

import com.zaltatro.android.app.lyrics_video.adapter.BaseEffectAdapter;

/**
 * A lyric style of the lyric video: its name and line effect, the lyrics layer's type (0 one line,
 * 1 several lines), its shader (an asset, or none), text style and mode, and whether it shows no
 * lyrics at all.
 */
public class LyricsEffectItem implements BaseEffectAdapter.Item {
    public final String name;
    private final LyricsEffect effect;
    public boolean noLyrics;
    public int type;
    public String shader;
    public int style;
    public int mode;

    public LyricsEffectItem(String name, LyricsEffect effect) {
        this.name = name;
        this.effect = effect;
    }

    public LyricsEffectItem setNoLyrics(boolean noLyrics) {
        this.noLyrics = noLyrics;
        return this;
    }

    public LyricsEffectItem setType(int type) {
        this.type = type;
        return this;
    }

    public LyricsEffectItem setShader(String shader) {
        this.shader = shader;
        return this;
    }

    public LyricsEffectItem setStyle(int style) {
        this.style = style;
        return this;
    }

    public LyricsEffectItem setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    public LyricsEffect getEffect() {
        return effect;
    }

    /** The same style, for an export that the page's later choices don't change. */
    public LyricsEffectItem copy() {
        return new LyricsEffectItem(name, effect).setNoLyrics(noLyrics).setType(type).setShader(shader).setStyle(style).setMode(mode);
    }
}
