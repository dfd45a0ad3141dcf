package com.zaltatro.android.app.lyrics_video;

import java.util.List;

/** The beat effects of a video in turn: the one of a background (by its index, round the list), the next one, and the one that holds between beats. */
public class BeatEffectProvider {

    private final List<BeatEffect> effects;
    private final BeatEffect holdEffect;

    public BeatEffectProvider(List<BeatEffect> effects, BeatEffect holdEffect) {
        this.effects = effects;
        this.holdEffect = holdEffect;
    }

    public BeatEffect getEffect(int index) {
        return effects.isEmpty() ? holdEffect : effects.get(Math.abs(index) % effects.size());
    }

    public BeatEffect getNextEffect(int index) {
        return getEffect(index + 1);
    }

    public BeatEffect getDefaultEffect() {
        return holdEffect;
    }
}
