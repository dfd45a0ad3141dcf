package com.zaltatro.android.kuqun.kuqunMembers.state;

/** Whether the user is active as a member in a kuqun (group chat) room. */
public class KuqunMemberState {

    public static boolean isActive() {
        return KuqunMemberChecker.isMemberMode();
    }
}
