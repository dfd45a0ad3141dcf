package com.zaltatro.framework.avatar.data.local;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.avatar.util.AvatarPathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The singer pictures already saved for a singer id: the files of the singer's folder. */
public class AvatarUrlCache {

    public static List<String> getLocalPaths(int singerId) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(AvatarPathHelper.getAvatarDir(KugouPaths.fsSingerResDir, singerId)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
