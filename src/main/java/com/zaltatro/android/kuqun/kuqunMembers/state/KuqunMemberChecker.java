package com.zaltatro.android.kuqun.kuqunMembers.state;

import com.zaltatro.android.kuqun.KuqunManager;

/**
 * Member mode: the user sits in a kuqun (group chat) room as a member, so the playing bar and the
 * widgets show the room.
 */
public class KuqunMemberChecker {

    public static boolean isMemberMode() {
        return KuqunManager.getInstance().isInRoom();
    }

    public static boolean isMemberOnline() {
        return isMemberMode() && KuqunManager.getInstance().isKuqunActive();
    }
}
