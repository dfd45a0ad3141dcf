package com.zaltatro.android.sharelyric;

import com.zaltatro.framework.avatar.entity.AuthorBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** The singers' pictures saved on this device, for a video's backgrounds (the singer photos' manager). */
public class SingerImageManager {
    private static final SingerImageManager INSTANCE = new SingerImageManager();

    public static SingerImageManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getImagePaths(String singerName, List<AuthorBaseInfo> authors, boolean withCustom) {
        List<String> paths = SingerPhotoManager.getInstance().getAvatarPaths(singerName, authors, withCustom);
        return paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
    }
}
