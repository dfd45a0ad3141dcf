package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.common.utils.Md5Utils;

import java.io.File;

/** A file's content hash (its md5), as the storage service names uploads by it. */
public class FileHashUtil {

    public static String getHash(File file) {
        return Md5Utils.getFileMd5(file);
    }
}
