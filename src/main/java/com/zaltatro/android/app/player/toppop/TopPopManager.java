package com.zaltatro.android.app.player.toppop;

import com.zaltatro.common.utils.KGLog;

/** The live room top pops that a search offers: their shows and taps are recorded (the room opens from the row itself). */
public class TopPopManager {

    public void showTopPop(TopPopInfo info) {
        KGLog.d("TopPopManager", "top pop shown: " + info);
    }

    public static void onTopPopClick(TopPopInfo info) {
        KGLog.d("TopPopManager", "top pop tapped: " + info);
    }
}
