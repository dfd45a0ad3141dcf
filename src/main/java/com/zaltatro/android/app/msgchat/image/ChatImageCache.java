package com.zaltatro.android.app.msgchat.image;

import android.net.Uri;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** The chat pictures kept on this device (the cache folder chat_image, a file per picture key) and their addresses. */
public class ChatImageCache {

    public static File getCacheDir() {
        return new File(KGCommonApplication.getContext().getCacheDir(), "chat_image");
    }

    /** The kept file of a picture, by its key and extra key, or "" when it isn't kept. */
    public static String findCachedPath(String key, String extraKey) {
        File file = new File(getCacheDir(), key + extraKey);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** A local file's address, as the image loader takes it. */
    public static String toUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
