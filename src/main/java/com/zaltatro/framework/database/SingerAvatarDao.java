package com.zaltatro.framework.database;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.avatar.util.AvatarDirUtil;

import java.io.File;

/** The singers' pictures kept on this device. */
public class SingerAvatarDao {

    /** Deletes the pictures kept the older way, in the folder named after the singer. */
    public static void clearOldAvatars(int singerId, String singerName) {
        File dir = new File(AvatarDirUtil.getSingerDirByName(KugouPaths.fsSingerResDir, singerName));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
