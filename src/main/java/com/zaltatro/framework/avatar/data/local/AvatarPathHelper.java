package com.zaltatro.framework.avatar.data.local;

import java.io.File;

/** An album's cover as saved on this device: its file when it is there, else "". */
public class AvatarPathHelper {

    public static String getLocalPath(long albumId, String albumName) {
        String path = com.zaltatro.framework.avatar.util.AvatarPathHelper.getLocalPath(albumId, albumName);
        File file = new File(path);
        return file.isFile() && file.length() > 0 ? path : "";
    }
}
