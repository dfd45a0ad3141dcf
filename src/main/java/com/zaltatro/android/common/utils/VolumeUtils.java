package com.zaltatro.android.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Menu;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What the song pages share about sound and storage: the music stream's volume, the folders that
 * downloaded songs lie in, the playing song's row, the rows' menus and the time text of a player.
 */
public class VolumeUtils {

    /** An empty menu for a page to add its rows' items to. */
    public static Menu createMenu(Context context) {
        return DisplayUtils.createMenu(context);
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(Context context, long seconds) {
        return DateUtils2.formatTime(context, seconds);
    }

    /** Sets the music stream's volume, kept within its range. */
    public static void setMusicVolume(int volume) {
        AudioManager audioManager = (AudioManager) KGCommonApplication.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        }
    }

    /** Restores a saved music volume; nothing when none was saved. */
    public static void setVolume(Object volume) {
        if (volume instanceof Number) {
            setMusicVolume(((Number) volume).intValue());
        }
    }

    /** The folders that downloaded songs are saved in. */
    public static List<String> getDownloadVolumes(Context context) {
        List<String> volumes = new ArrayList<>();
        if (!TextUtils.isEmpty(KugouPaths.musicDir)) {
            volumes.add(KugouPaths.musicDir);
        }
        if (!TextUtils.isEmpty(KugouPaths.kgMusicRootDir)) {
            volumes.add(KugouPaths.kgMusicRootDir);
        }
        return volumes;
    }

    /** The index of the playing song in the list, or -1. */
    public static int findPlayingIndex(List<? extends KGSong> songs) {
        String playing = PlaybackServiceUtil.getHashvalue();
        if (songs == null || TextUtils.isEmpty(playing)) {
            return -1;
        }
        for (int i = 0; i < songs.size(); i++) {
            KGSong song = songs.get(i);
            if (song != null && playing.equalsIgnoreCase(song.getHashValue())) {
                return i;
            }
        }
        return -1;
    }

    /** A list's rows change on the main thread only: says so in the log when one changes elsewhere. */
    public static void check() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            com.zaltatro.common.utils.KGLog.d("VolumeUtils", "list data changed off the main thread");
        }
    }
}
