package com.zaltatro.framework.avatar.helper;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.avatar.util.AvatarPathHelper;

/** Where a singer's picture from a Url is saved: in the singer's folder, named after the Url. */
public class AvatarUrlBuilder {

    public static String buildPath(int singerId, String url) {
        String name = Integer.toHexString(url == null ? 0 : url.hashCode());
        return AvatarPathHelper.getAvatarDir(KugouPaths.fsSingerResDir, singerId) + name + ".jpg";
    }
}
