/*
 * Turns a song's details into a lyric search, downloads only the first candidate the search
 * returns, and parses the downloaded text into a lyric result. Every callback goes through post,
 * which moves it to the main looper and drops it once cancel has set the flag, so replies that
 * arrive late are never delivered.
 */
package com.zaltatro.android.lyric.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.lyric.search.LyricFetchProtocol;
import com.zaltatro.android.lyric.search.SearchLyricProtocol;
import com.zaltatro.babu.entity.SearchLyricEntity;
import com.zaltatro.babu.entity.SearchLyricSubEntity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.lyric.error.LyricError;
import com.zaltatro.framework.lyric.info.LyricInfo;

import java.nio.charset.StandardCharsets;

/**
 * Finds a song's lyric on the lyric server (search by "singer - song", hash, duration and mix id;
 * then the best candidate's file) and reads it. The callback is told on the main thread: onLoaded
 * after onLoadSuccess with the read lyric, onEmpty when none is found or it can't be read, onFailed
 * when a request fails; after cancel() none of them.
 */
public class LyricLoader {

    public interface Callback {
        void onLoaded(LyricResult result, LyricInfo info);

        void onFailed(Exception e, LyricError error);

        void onLoadSuccess(LyricResult result, LyricInfo info);

        void onEmpty(LyricError error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel runs on the main thread while protocol replies may queue posts from
     * other threads; the flag, not only the queue purge, blocks posts made after cancel.
     */
    private volatile boolean cancelled;

    /** hash and the times, when not given (null or 0), are taken from the song. */
    public void loadLyric(String singerName, String songName, String hash, String keyword, long duration, long mixId,
                          KGSong song, boolean fromNet, final Callback callback) {
        // With singer "A" and song "B" the name is "A - B"; an empty or null singer leaves just
        // "B".
        String name = TextUtils.isEmpty(singerName) ? songName : singerName + " - " + songName;
        // Any non-null keyword, even an empty one, replaces the built name as the search key.
        String searchKey = keyword != null ? keyword : name;
        // A non-null hash wins even when empty; a duration or mix id of 0 or less falls back to
        // the song's, and to null or 0 when there is no song.
        String songHash = hash != null ? hash : song == null ? null : song.getHashValue();
        long songDuration = duration > 0 ? duration : song == null ? 0 : song.getDuration();
        long songMixId = mixId > 0 ? mixId : song == null ? 0 : song.getMixId();
        new SearchLyricProtocol(KGCommonApplication.getContext()).search("", searchKey, songDuration, songHash, songMixId,
                new SearchLyricProtocol.SearchCallback() {
                    @Override
                    public void onSuccess(SearchLyricEntity entity) {
                        // Code 2 marks a search that came back without any candidate.
                        if (entity == null || entity.getCandidates().isEmpty()) {
                            post(() -> callback.onEmpty(new LyricError(2, "no lyric found")));
                            return;
                        }
                        // Only the first candidate is downloaded; the rest are ignored.
                        fetch(entity.getCandidates().get(0), callback);
                    }

                    @Override
                    public void onError(int errorCode, String desp, com.zaltatro.ktv.android.protocol.base.ErrorType type) {
                        // A request error carries code 1 with the server's code and text, and no
                        // exception object.
                        post(() -> callback.onFailed(null, new LyricError(1, errorCode + " " + desp)));
                    }
                });
    }

    private void fetch(final SearchLyricSubEntity candidate, final Callback callback) {
        new LyricFetchProtocol(KGCommonApplication.getContext()).fetch(candidate.getId(), candidate.getAccesskey(),
                new LyricFetchProtocol.FetchCallback() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        // The bytes are decoded as UTF-8, the same charset LyricFetchProtocol used
                        // to encode the reply text; a parse error is reported as onEmpty with code
                        // 3, not as onFailed.
                        final LyricResult result = LyricManager.newInstance().loadLyric(new String(bytes, StandardCharsets.UTF_8));
                        if (result.hasError) {
                            post(() -> callback.onEmpty(new LyricError(3, result.errorMessage)));
                            return;
                        }
                        // The record's id is the candidate id read as a number, or 0 when it isn't
                        // numeric.
                        final LyricInfo info = new LyricInfo(parseId(candidate.getId()));
                        // Both success callbacks run in one main-thread task, so they share a
                        // single cancelled check and are delivered together or not at all.
                        post(() -> {
                            callback.onLoadSuccess(result, info);
                            callback.onLoaded(result, info);
                        });
                    }

                    @Override
                    public void onError(int errorCode, String desp, com.zaltatro.ktv.android.protocol.base.ErrorType type) {
                        post(() -> callback.onFailed(null, new LyricError(1, errorCode + " " + desp)));
                    }
                });
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The page closes: no callback is told any more. */
    public void cancel() {
        cancelled = true;
        // Drops tasks already queued; the flag stops any that replies still in flight post later.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is posted.
                if (!cancelled) {
                    runnable.run();
                }
            }
        });
    }
}
