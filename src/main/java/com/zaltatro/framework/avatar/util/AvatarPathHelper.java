package com.zaltatro.framework.avatar.util;

import com.zaltatro.common.constant.KugouPaths;

import java.io.File;

/**
 * Where the player's singer pictures and album covers are kept: a folder per avatar id under the
 * singer pictures' folder, the saved picture of an id, and an album's cover by album id and name.
 */
public class AvatarPathHelper {

    public static String getAvatarDir(String root, int avatarId) {
        return root + avatarId + File.separator;
    }

    /** The saved full-screen picture of an avatar id. */
    public static String getAvatarPath(int avatarId) {
        return KugouPaths.fsSingerResDir + avatarId + ".jpg";
    }

    /** The saved cover of an album: its id, else its name, names the file. */
    public static String getLocalPath(long albumId, String albumName) {
        String name = albumId > 0 ? String.valueOf(albumId) : String.valueOf(albumName == null ? 0 : albumName.hashCode());
        return KugouPaths.singerAlbumResDir + name + ".jpg";
    }
}
