package com.zaltatro.framework.service.ipc.core.lyravatar;

/**
 * The picture the widgets show for the song in play: its singer picture, also full screen.
 */
public class AlbumArtHelper {
    public static String getAlbumArtPath() {
        return LyraAvatarStore.getAvatarPath();
    }

    public static String getFullScreenAvatarPath() {
        return LyraAvatarStore.getAvatarPath();
    }
}
