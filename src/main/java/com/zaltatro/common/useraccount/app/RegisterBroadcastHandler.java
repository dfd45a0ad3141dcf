package com.zaltatro.common.useraccount.app;

import android.content.Intent;

import com.zaltatro.common.broadcast.BroadcastHelper;

/** A new account was registered: the pages that show the user are told (user info changed). */
public class RegisterBroadcastHandler {

    public static void handle(Intent intent) {
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_info_change"));
    }
}
