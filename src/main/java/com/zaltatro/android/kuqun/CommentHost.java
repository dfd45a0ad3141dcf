package com.zaltatro.android.kuqun;

import com.zaltatro.common.environment.EnvironmentHelper;

/** Names for the group chats (gfm:) that the message centre lists. */
public class CommentHost {

    /** The name a group chat row shows when it has no title: the app's default name. */
    public static String getDefaultName() {
        return EnvironmentHelper.getDefaultName();
    }
}
