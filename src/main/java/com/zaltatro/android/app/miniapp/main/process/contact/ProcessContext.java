package com.zaltatro.android.app.miniapp.main.process.contact;

import android.content.Context;

/** The context of the process a mini-game runs in (its host's: one process here). */
public class ProcessContext {

    public static Context getContext() {
        return MiniAppProcessHelper.getHostContext();
    }
}
