package com.zaltatro.android.kuqun;

/** The mine page's kuqun follow entry: set to let its next refresh pass (it clears the flag). */
public class KuqunFollowState {
    public static boolean skipNextRefresh;
}
