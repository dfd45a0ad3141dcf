package com.zaltatro.android.netmusic.bills.rankinglist;

/** A ranking list changed; the value names which. */
public class RankingListEvent {

    private final int value;

    public RankingListEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
