package com.zaltatro.android.app.msgchat;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The private chat page with one user; a user page opened from it knows so (KEY_FROM_CHAT). */
public class ChatFragment extends DelegateFragment {
    public static final String KEY_FROM_CHAT = "key_from_chat";
}
