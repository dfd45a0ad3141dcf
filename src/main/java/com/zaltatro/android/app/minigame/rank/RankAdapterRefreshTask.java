package com.zaltatro.android.app.minigame.rank;

/** The rank list's refresh of the rank activity's hint row. */
public class RankAdapterRefreshTask {

    /** Told when the list shows the rank activity's hint (addEvent) and when it hides it again. */
    public interface EventListener {
        void addEvent();

        void removeEvent();
    }
}
