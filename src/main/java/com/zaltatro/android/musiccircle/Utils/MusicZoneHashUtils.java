package com.zaltatro.android.musiccircle.Utils;

import com.zaltatro.android.musiccircle.event.RefreshEvent;

import de.greenrobot.event.EventBus;

/** The music circle's shared steps, called from its pages, lists and dialogs. */
public class MusicZoneHashUtils {

    /**
     * Tells the circle's pages that the dynamics changed: with refresh they reload (RefreshEvent
     * 1). The user and dynamic, when given, name what changed.
     */
    public static void notifyUpdate(boolean refresh, String userId, String dynamicId) {
        if (refresh) {
            EventBus.getDefault().post(new RefreshEvent(1));
        }
    }
}
