package com.zaltatro.framework.avatar.util;

import java.io.File;

/** The folders of a singer's pictures under a root: one by singer id, one by singer name. */
public class AvatarDirUtil {

    public static String getSingerDir(String root, int singerId) {
        return root + singerId + File.separator;
    }

    /** The folder named after the singer (characters a file name can't hold replaced by _). */
    public static String getSingerDirByName(String root, String singerName) {
        String name = singerName == null ? "" : singerName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        return root + name + File.separator;
    }
}
