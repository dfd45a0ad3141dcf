package com.zaltatro.android.app.miniapp.main.process.contact;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The mini-app's host process, as its pages reach it after a share (one process here). */
public class MiniAppProcessHelper {

    public static Context getHostContext() {
        return KGCommonApplication.getContext();
    }
}
