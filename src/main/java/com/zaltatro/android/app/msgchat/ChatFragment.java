package com.zaltatro.android.app.msgchat;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The private chat page with one user; a user page opened from it knows so (KEY_FROM_CHAT). This tree does not
 * hold it: it says so and closes.
 */
public class ChatFragment extends UnavailablePageFragment {
    public static final String KEY_FROM_CHAT = "key_from_chat";
}
