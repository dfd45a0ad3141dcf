package com.zaltatro.android.common.delegate;

/** The playback broadcasts a song list page follows, under the name the recommendation pages use. */
public class BroadcastActions {
    public static final String[] actions = DelegateBroadcasts.ACTIONS;
}
