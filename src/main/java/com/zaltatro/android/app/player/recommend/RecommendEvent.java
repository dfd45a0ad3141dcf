package com.zaltatro.android.app.player.recommend;

/** The player page's recommendation area is told of something shown over it (its type). */
public class RecommendEvent {
    public final int type;

    public RecommendEvent(int type) {
        this.type = type;
    }
}
