package com.zaltatro.android.audiobook.common;

import android.text.TextUtils;

import com.zaltatro.common.base.AbsFrameworkFragment;

/** A page's statistics source path: its own source path, then the given name ("a/b"). */
public class SourcePathHelper {

    public static String build(AbsFrameworkFragment fragment, String name) {
        String base = fragment == null ? null : fragment.getSourcePath();
        return TextUtils.isEmpty(base) ? name : base + "/" + name;
    }
}
