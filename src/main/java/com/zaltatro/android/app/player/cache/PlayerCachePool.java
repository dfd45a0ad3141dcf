package com.zaltatro.android.app.player.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.framework.service.ipc.core.lyravatar.AlbumArtHelper;

/**
 * State the player page's parts share while it is open: how the singer is shown, which lyric
 * style is used, the lyric colours to pick from, and the picture behind the page.
 */
public class PlayerCachePool {
    /** Lyric colours the user picks from; the third is the default. */
    public static final int[] lyricColors = {0xFFFFFFFF, 0xFF4A8ABF, 0xFFFCFF15, 0xFF48D1A0, 0xFFFF6F8E};

    /** The lyric layout in use: 1 and 3 compact, 2 full; 0 none yet. */
    public static int lyricType;

    /** The lyric's translation: 2 while the user closed it, else shown where the lyric has one. */
    public static int translateState;

    /** The page's layout mode (1 and 3 the compact ones, that run no hint animations; 0 none yet). */
    public static int currentMode;
    /** The page's mode when the album page last took it over (syncLastMode copies currentMode here). */
    public static int lastMode;

    /** The disc's rotation is held where it is (it is not set back to the song's play time). */
    public static boolean rotationFrozen;

    /** The page's mode: null the songs' player, "KuqunMode" a group room, "VideoMode" a song's video. */
    public static String playerMode;

    /** Where the player page was opened from (16: the short videos' entry, which shows the videos at once). */
    public static int fromType;

    /** How the page shows the song (3: its lyric alone, where short videos don't switch in). */
    public static int displayMode;

    /** The page of the player's pager shown (at 3 the title's buttons post PlayerEvent 128 instead of their own). */
    public static int pagerPosition;

    /** What the queue plays, as the other processes know it ("Radio" a radio channel). */
    public static String contentType;

    /** What plays (3: an ad, when the page's functions stand aside). */
    public static int playType;

    private static PlayerAvatarEnums.AvatarMode avatarMode = PlayerAvatarEnums.AvatarMode.None;

    public static PlayerAvatarEnums.AvatarMode getAvatarMode() {
        return avatarMode;
    }

    /** The picture mode under the name the pager's pages use. */
    public static PlayerAvatarEnums.AvatarMode getAvatarType() {
        return getAvatarMode();
    }

    public static void setMode(PlayerAvatarEnums.AvatarMode mode) {
        avatarMode = mode == null ? PlayerAvatarEnums.AvatarMode.None : mode;
    }

    /** Young (restricted) mode limits the page: no photo search, saving or skins. */
    public static boolean isRestrictedMode() {
        return com.zaltatro.common.environment.EnvironmentHelper.isRestrictedMode();
    }

    /** The song whose live preview show was reported (the page reports it once a song). */
    private static String reportedShowSong;

    /** True once for each song playing: the live preview's show is reported then. */
    public static synchronized boolean shouldReportShow() {
        String song = com.zaltatro.framework.service.util.PlaybackServiceUtil.getCurrentHashvalue();
        if (android.text.TextUtils.equals(song, reportedShowSong)) {
            return false;
        }
        reportedShowSong = song;
        return true;
    }

    /** The picture mode under the name the run mode's checks use. */
    public static PlayerAvatarEnums.AvatarMode getRunMode() {
        return getAvatarMode();
    }

    public static boolean isLongAudioMode() {
        return "LongAudio".equals(playerMode);
    }

    public static boolean isVideoMode() {
        return "VideoMode".equals(playerMode);
    }

    /** The page plays the song's short videos one after another (its video mode). */
    public static boolean isChuanChuanMode() {
        return isVideoMode();
    }

    /** The page shows short videos now. */
    public static boolean isShortVideoMode() {
        return isVideoMode();
    }

    /** Back to the state of a page that has just opened. */
    public static void reset() {
        avatarMode = PlayerAvatarEnums.AvatarMode.None;
        lyricType = 0;
    }

    /** The picture behind the page: the singer's full-screen picture, else the album cover. */
    public static String getCurrentBgPath() {
        String path = AlbumArtHelper.getFullScreenAvatarPath();
        return TextUtils.isEmpty(path) ? AlbumArtHelper.getAlbumArtPath() : path;
    }

    /** The singer's full-screen picture, decoded from its file; null when there is none. */
    public static Bitmap getFullScreenBitmap() {
        return decode(AlbumArtHelper.getFullScreenAvatarPath());
    }

    /** The current song's album cover, decoded from its file; null when there is none. */
    public static Bitmap getAlbumBitmap(Context context) {
        return decode(AlbumArtHelper.getAlbumArtPath());
    }

    private static Bitmap decode(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }
}
