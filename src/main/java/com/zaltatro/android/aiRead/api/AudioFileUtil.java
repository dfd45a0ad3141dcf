package com.zaltatro.android.aiRead.api;

import c.s;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.FileHelper;

import app.concurrent.ab;
import app.concurrent.r;

public class AudioFileUtil {
    private static final String soundDir;

    static {
        // Ends with "/" so file names can be appended directly.
        soundDir = KugouPaths.aireadMakeDir + "sound/";
    }

    private static void prepareSoundDir() {
        FileHelper.createDirs(soundDir);
        CommentController.initDirectory(soundDir);
    }

    private static String createTempFilePath() {
        // Named by the current millisecond, so two calls within the same millisecond get the same
        // path.
        return soundDir + "temp_" + System.currentTimeMillis() + ".mp3";
    }

    public static String getTempFilePath() {
        prepareSoundDir();
        return createTempFilePath();
    }

    /**
     * Matches the header name ignoring case and returns the first match. Returns "" for a null
     * response or when no Content-Type header is found.
     */
    public static String getContentType(s<ab> response) {
        if (response != null) {
            r headers = response.e();
            if (headers != null && headers.a() >= 1) {
                int i = 0;
                for (int count = headers.a(); i < count; i = i + 1) {
                    if ("Content-Type".equalsIgnoreCase(headers.a(i))) {
                        return headers.b(i);
                    }
                }
            }
        }
        return "";
    }
}
