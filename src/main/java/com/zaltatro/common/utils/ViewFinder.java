package com.zaltatro.common.utils;

import android.view.View;

/** Looks up a child of a row or page view by id; null when there is no view to look in. */
public class ViewFinder {
    public static View find(View p0, int p1) {
        return p0 == null ? null : p0.findViewById(p1);
    }

    /** The same, as the type the caller takes it for. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View p0, int p1) {
        return (T) find(p0, p1);
    }
}
