package com.zaltatro.android.app.msgchat.sharesong;

/** A song was chosen to share into a chat or a dynamic. */
public class ShareSongEvent {
}
