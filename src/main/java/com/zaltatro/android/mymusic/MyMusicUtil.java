package com.zaltatro.android.mymusic;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.personalfm.PersonalFmCache;
import com.zaltatro.android.source.SourceChecker;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.Calendar;

/**
 * My music's shared answers: whether the personal FM is what plays, the day a play falls in, the radio channel's
 * title, and (as an instance) the favourites list that the add-to-list pages show.
 */
public class MyMusicUtil {

    /** The favourites list: the default list's row id. */
    private static final long FAV_PLAYLIST_ID = 1L;

    private static volatile MyMusicUtil instance;

    private Playlist playlist;

    public static MyMusicUtil getInstance() {
        if (instance == null) {
            synchronized (MyMusicUtil.class) {
                if (instance == null) {
                    instance = new MyMusicUtil();
                }
            }
        }
        return instance;
    }

    /** Loads the favourites list. */
    public void init(Context context) {
        playlist = KGPlayListDao.getPlaylistById(FAV_PLAYLIST_ID);
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public long getPlaylistId() {
        return playlist == null ? 0 : playlist.getId();
    }

    /** Whether the song the player holds came from the personal FM. */
    public static boolean isPersonalFmPlaying() {
        return SourceChecker.isPersonalFmSource(PlaybackServiceUtil.getSongSource());
    }

    /** Whether a personal FM song is loaded in the player (playing or paused). */
    public static boolean isFmPrepared() {
        return isPersonalFmPlaying() && !TextUtils.isEmpty(PlaybackServiceUtil.getHashvalue());
    }

    /** Whether the personal FM holds the normal player, so that other pages may not start a song in it. */
    public static boolean isPlayRestricted() {
        return isPersonalFmPlaying();
    }

    /** The personal FM's mode changed: what it had cached for the old mode goes. */
    public static void onFmModeChanged() {
        PersonalFmCache.getInstance().clear();
    }

    public static boolean isFavStateSyncEnabled() {
        return true;
    }

    public static boolean isFavSyncEnabled() {
        return true;
    }

    public static boolean isFavRecommendEnabled() {
        return true;
    }

    /** The start (local midnight) of the day that the time falls in. */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A radio channel's name as titles show it. */
    public static String formatName(String channelName) {
        return channelName == null ? "" : channelName.trim();
    }

    /** The queue's hint while a radio channel plays. */
    public static String getChannelTitle(String channelName) {
        return "正在播放电台：" + formatName(channelName);
    }
}
