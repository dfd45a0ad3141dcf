/*
 * Builds paths for temporary MP3 files under a sound subfolder of the AI read make directory,
 * preparing that folder first, and pulls the Content-Type header out of a raw Retrofit response.
 */
package com.zaltatro.android.aiRead.api;

import retrofit2.Response;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.FileHelper;

import okhttp3.Headers;
import okhttp3.ResponseBody;

public class AudioFileUtil {
    private static final String soundDir;

    static {
        soundDir = KugouPaths.aireadMakeDir + "sound/";
    }

    private static void prepareSoundDir() {
        FileHelper.createDirs(soundDir);
        CommentController.initDirectory(soundDir);
    }

    /**
     * Names come from the current millisecond, so two calls within the same millisecond return the
     * same path.
     */
    private static String createTempFilePath() {
        return soundDir + "temp_" + System.currentTimeMillis() + ".mp3";
    }

    public static String getTempFilePath() {
        prepareSoundDir();
        return createTempFilePath();
    }

    /**
     * Header names are matched case-insensitively and the first match wins. A null response, or
     * one without the header, gives an empty string, never null.
     */
    public static String getContentType(Response<ResponseBody> response) {
        if (response != null) {
            Headers headers = response.headers();
            if (headers != null && headers.size() >= 1) {
                int i = 0;
                for (int count = headers.size(); i < count; i = i + 1) {
                    if ("Content-Type".equalsIgnoreCase(headers.name(i))) {
                        return headers.value(i);
                    }
                }
            }
        }
        return "";
    }
}
