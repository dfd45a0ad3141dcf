package com.zaltatro.android.sharelyric;

import android.text.TextUtils;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.avatar.entity.AuthorBaseInfo;
import com.zaltatro.framework.avatar.util.AvatarDirUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The singer pictures that a lyric card can take as its background: the full-screen pictures the
 * player saved under each author's folder (by id, else by the singer's name).
 */
public class SingerPhotoManager {

    private static final SingerPhotoManager INSTANCE = new SingerPhotoManager();

    /** The picture the card started with, kept as the card's default background. */
    private String background;

    public static SingerPhotoManager getInstance() {
        return INSTANCE;
    }

    public void cacheBackground(String path) {
        background = path;
    }

    public String getBackground() {
        return background;
    }

    public List<String> getAvatarPaths(String singerName, List<AuthorBaseInfo> authors, boolean withCustom) {
        List<String> paths = new ArrayList<>();
        if (authors != null) {
            for (AuthorBaseInfo author : authors) {
                if (author != null && author.authorId != null) {
                    addPictures(AvatarDirUtil.getSingerDir(KugouPaths.fsSingerResDir, author.authorId), paths);
                }
            }
        }
        if (paths.isEmpty() && !TextUtils.isEmpty(singerName)) {
            addPictures(AvatarDirUtil.getSingerDirByName(KugouPaths.fsSingerResDir, singerName), paths);
        }
        return paths;
    }

    /** The pictures of the player's singer, its newest picture first. */
    public List<String> getPlayerAvatarPaths(String singerName, List<AuthorBaseInfo> authors, String avatarPath,
                                             boolean withCustom) {
        List<String> paths = getAvatarPaths(singerName, authors, withCustom);
        if (!TextUtils.isEmpty(avatarPath) && new File(avatarPath).isFile()) {
            paths.remove(avatarPath);
            paths.add(0, avatarPath);
        }
        return paths;
    }

    private static void addPictures(String dir, List<String> paths) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !paths.contains(file.getPath())) {
                paths.add(file.getPath());
            }
        }
    }
}
