package com.zaltatro.android.share.countersign.delegate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaltatro.android.share.countersign.view.LyricPosterView;
import com.zaltatro.android.sharelyric.ShareLyricActivity;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricInfo;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.share.entity.ShareSong;

import java.io.File;
import java.util.Arrays;

/**
 * The song share panel's lyric poster: the song's lyric (the one loaded for it in the player, and its lyric
 * file when one is saved), the first lines shown on the poster preview, and the lyric card page
 * (ShareLyricActivity) that a poster request opens with them.
 */
public class LyricPosterHelper {
    static final int POSTER_LINES = 4;

    public interface Callback {
        void onLyricLoaded(LyricInfo candidate);

        void onPosterLoaded();

        void onShowProgress();

        void onPosterResult(int dialogType, boolean status);
    }

    private Activity activity;
    private final ShareSong song;
    private final LyricPosterView posterView;
    private final TextView generateView;
    private Callback callback;
    private String[] lines;

    public LyricPosterHelper(Activity activity, ShareSong song, LyricPosterView posterView, TextView generateView,
                             Callback callback) {
        this.activity = activity;
        this.song = song;
        this.posterView = posterView;
        this.generateView = generateView;
        this.callback = callback;
    }

    public void init() {
        reload();
        if (callback != null) {
            callback.onLyricLoaded(new LyricInfo(findLyricFile()));
        }
        generate();
    }

    /** The saved lyric file of the song (by its hash), or "". */
    String findLyricFile() {
        if (song == null || TextUtils.isEmpty(song.hash) || KugouPaths.lyricsDir == null) {
            return "";
        }
        File[] files = new File(KugouPaths.lyricsDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().toLowerCase().contains(song.hash.toLowerCase())) {
                    return file.getPath();
                }
            }
        }
        return "";
    }

    /** Reads the player's lyric again, when it is the song's. */
    public void reload() {
        LyricManager manager = LyricManager.getInstance();
        LyricData data = manager.getLyricData();
        String key = manager.getLyricKey();
        boolean ofSong = song != null && (TextUtils.isEmpty(key) || TextUtils.equals(key, song.hash));
        lines = data != null && ofSong && data.getLines() != null && data.getLines().length > 0 ? data.getLines() : null;
    }

    public boolean hasData() {
        return lines != null;
    }

    /** Shows the first lines on the poster preview. */
    public void generate() {
        if (!hasData()) {
            if (generateView != null) {
                generateView.setText("暂无歌词");
            }
            return;
        }
        if (posterView != null) {
            posterView.setLines(Arrays.copyOfRange(lines, 0, Math.min(POSTER_LINES, lines.length)));
        }
        if (callback != null) {
            callback.onPosterLoaded();
        }
    }

    /** A poster of the given dialog type: it can be made when the song's lyric is at hand. */
    public void requestPoster(int dialogType) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        if (!hasData()) {
            reload();
        }
        callback.onPosterResult(dialogType, hasData());
    }

    /** Opens the lyric card page on the song's first lines. */
    public void openPoster() {
        if (activity == null || !hasData()) {
            return;
        }
        Intent intent = new Intent(activity, ShareLyricActivity.class);
        intent.putExtra("lyrics", Arrays.copyOfRange(lines, 0, Math.min(POSTER_LINES, lines.length)));
        intent.putExtra("SongName", song.songName);
        intent.putExtra("SingerName", song.singerName);
        intent.putExtra("Filename", song.displayName);
        intent.putExtra("HashValue", song.hash);
        intent.putExtra("duration", song.duration);
        intent.putExtra("back_from_tab", -1);
        activity.startActivity(intent);
    }

    public void release() {
        callback = null;
        activity = null;
    }
}
