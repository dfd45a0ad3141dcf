package com.zaltatro.android.audiobook.helper;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A page's source path: the path of the page that holds it, then the page's own name. */
public class SourcePathHelper {

    public static String buildPath(DelegateFragment fragment, String name) {
        Fragment parent = fragment == null ? null : fragment.getParentFragment();
        String base = parent instanceof DelegateFragment ? ((DelegateFragment) parent).getSourcePath() : null;
        if (TextUtils.isEmpty(base)) {
            return "/" + name;
        }
        return base.endsWith("/") ? base + name : base + "/" + name;
    }
}
