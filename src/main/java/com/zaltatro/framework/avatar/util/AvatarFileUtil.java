package com.zaltatro.framework.avatar.util;

import com.zaltatro.common.constant.KugouPaths;

/** Where a singer's downloaded picture is kept: a file per picture id in the singer's folder. */
public class AvatarFileUtil {

    public static String getAvatarPath(int singerId, int avatarId) {
        return AvatarDirUtil.getSingerDir(KugouPaths.fsSingerResDir, singerId) + avatarId + ".jpg";
    }
}
