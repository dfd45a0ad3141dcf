package com.zaltatro.common.utils;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The application's context, for code that has no page at hand. */
public class ContextProvider {
    public static Context getContext() {
        return KGCommonApplication.getContext();
    }
}
