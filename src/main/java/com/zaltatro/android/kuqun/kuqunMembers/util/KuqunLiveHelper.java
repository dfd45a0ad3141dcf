package com.zaltatro.android.kuqun.kuqunMembers.util;

import com.zaltatro.android.kuqun.KuqunManager;

/**
 * Tells whether the user is listening to a kuqun (group chat) room's live sound.
 */
public class KuqunLiveHelper {

    public static boolean isListening() {
        return KuqunManager.getInstance().isInRoom();
    }
}
