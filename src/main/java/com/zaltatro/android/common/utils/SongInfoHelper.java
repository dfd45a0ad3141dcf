package com.zaltatro.android.common.utils;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;

import java.util.Locale;

/** The "song info" item of a song's menu: a dialog with the song's name, singer, length and quality. */
public class SongInfoHelper {

    /** listId and isMyList name the list the song was opened from; the dialog shows the song alone. */
    public static void showSongInfo(KGMusic song, long mixId, int listId, DelegateFragment fragment, boolean isMyList) {
        if (song == null || fragment == null || fragment.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(song.getDisplayName())
                .setMessage(describe(song))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    static String describe(KGMusic song) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(song.getSingerName())) {
            text.append("歌手: ").append(song.getSingerName()).append('\n');
        }
        long seconds = song.getDuration() / 1000;
        text.append(String.format(Locale.US, "时长: %d:%02d", seconds / 60, seconds % 60));
        if (song.getBitrate() > 0) {
            text.append('\n').append("音质: ").append(song.getBitrate()).append("kbps");
        }
        return text.toString();
    }
}
