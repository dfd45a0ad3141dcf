package com.zaltatro.framework.common.utils;

import android.content.Context;

/** Holds the context a list's adapter was made in (the page's activity). */
public class ContextHelper {
    private final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
