package com.zaltatro.common.filemanager;

import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.StreamInfo;

import java.io.File;

/**
 * Makes the stream a player reads a song's file through, for the holder that plays it: the file on
 * disk where it is there whole; none otherwise (streams while downloading need the native core
 * player, which is not part of this app).
 */
public class FileStreamManager {

    public static StreamInfo makeStream(KGFile file, FileHolder holder) {
        if (file == null) {
            return null;
        }
        String path = file.getFilePath();
        if (path != null && new File(path).isFile()) {
            return new StreamInfo(path, null);
        }
        return new StreamInfo(null, null);
    }
}
