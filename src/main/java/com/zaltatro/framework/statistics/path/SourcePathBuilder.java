/*
 * Collects path parts in one buffer: append adds each non-empty part after a '/', and build
 * returns the text so far.
 */
package com.zaltatro.framework.statistics.path;

import android.text.TextUtils;

/** Builds a statistics source path, joining its parts with "/". */
public class SourcePathBuilder {

    private final StringBuilder path = new StringBuilder();

    public static SourcePathBuilder create() {
        return new SourcePathBuilder();
    }

    public SourcePathBuilder append(String part) {
        // Null or empty parts are dropped, so no "//" appears.
        if (!TextUtils.isEmpty(part)) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(part);
        }
        return this;
    }

    public String build() {
        return path.toString();
    }
}
