package com.zaltatro.common.utils;

import android.view.View;

/** Looks up a child of a row or page view by id; null when there is no view to look in. */
public class ViewFinder {
    public static View find(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    /** The same, as the type the caller takes it for. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return (T) find(view, id);
    }
}
