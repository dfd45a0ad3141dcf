package com.zaltatro.android.aiRead.api;

import java.io.File;

/**
 * Keeps the folders where AI read's recordings go ready for writing.
 */
public class CommentController {

    /** Makes the folder, and any missing parent, when it is not there yet. */
    public static boolean initDirectory(String dir) {
        File folder = new File(dir);
        return folder.isDirectory() || folder.mkdirs();
    }
}
