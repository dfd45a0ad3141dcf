package com.zaltatro.framework.scan;

import android.text.TextUtils;

/** The name a scanned or downloaded file shows: its file name without folder and extension. */
public class FileNameParser {

    public static String getName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
