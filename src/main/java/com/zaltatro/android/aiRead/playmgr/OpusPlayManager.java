package com.zaltatro.android.aiRead.playmgr;

/** The AI-read opus being played, if any, and whether it plays now. */
public class OpusPlayManager {
    private static final OpusPlayManager INSTANCE = new OpusPlayManager();

    private volatile KGAIOpusData currentData;
    private volatile boolean playing;

    public static OpusPlayManager getInstance() {
        return INSTANCE;
    }

    public KGAIOpusData getCurrentData() {
        return currentData;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The opus is the current one: the same opus id. */
    public static boolean isCurrent(KGAIOpusData current, KGAIOpusData data) {
        return current != null && data != null && current.getProduction_id() == data.getProduction_id();
    }
}
