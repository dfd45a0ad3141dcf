package com.zaltatro.android.netmusic.accompany;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.framework.database.KGMusicDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a page whether a song has a karaoke accompaniment: the song's row in the songs table
 * holds the accompaniment's hash once one was found. One checker a page; only the answer to a
 * page's latest request counts.
 */
public class AccompanyChecker {

    /** Told the answer; a page implements one of the two names. */
    public interface Callback {
        default void onChecked(AccompanyChecker checker, boolean hasAccompany, String requestKey) {
            onResult(checker, hasAccompany, requestKey);
        }

        default void onResult(AccompanyChecker checker, boolean hasAccompany, String requestKey) {
        }
    }

    private static final Map<String, AccompanyChecker> CHECKERS = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String latestKey;

    public static synchronized AccompanyChecker get(String pageName) {
        AccompanyChecker checker = CHECKERS.get(pageName);
        if (checker == null) {
            checker = new AccompanyChecker();
            CHECKERS.put(pageName, checker);
        }
        return checker;
    }

    public static AccompanyChecker getInstance(String pageName) {
        return get(pageName);
    }

    public boolean isCurrentRequest(String requestKey) {
        return isLatest(requestKey);
    }

    public synchronized boolean isLatest(String requestKey) {
        return requestKey != null && requestKey.equals(latestKey);
    }

    /** Looks the song up off the main thread and answers on it; the request key is the hash. */
    public void check(String displayName, final String hash, final long mixId, long albumAudioId,
                      final Callback callback) {
        synchronized (this) {
            latestKey = hash;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KGMusic music = KGMusicDao.getMusic(mixId, hash);
                final boolean hasAccompany = music != null && !TextUtils.isEmpty(music.getAccompanyInfo());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onChecked(AccompanyChecker.this, hasAccompany, hash);
                    }
                });
            }
        });
    }
}
