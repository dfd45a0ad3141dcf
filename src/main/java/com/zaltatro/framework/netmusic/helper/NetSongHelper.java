/*
 * Loads a playlist's or an album's songs on a new thread for each call and delivers them to the
 * callback on the main thread. playSpecial fetches them through SongListFetcher; playAlbum calls
 * the album songs url and has SongListFetcher parse the answer. Both turn the response into an
 * array, empty when nothing came, and post it. sourcePath is copied when a call starts, so a later
 * setSourcePath leaves loads already under way unchanged.
 */
package com.zaltatro.framework.netmusic.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays a playlist or an album from a card's play button: loads its songs off the main thread and
 * hands them to the page's callback on the main thread, which plays them. A release drops the
 * answers still under way.
 */
public class NetSongHelper {
    /**
     * Each load asks for a single page of at most 300 songs.
     */
    static final int PAGE_SIZE = 300;
    /** An album's songs, in the song lists' form. */
    static final String ALBUM_SONGS_URL = "https://pubsongs.example/v1/album/songs";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onGetSongDataComplete(KGSong[] songs);

        void onGetListSongDataComplete(KGSong[] songs, long playlistId, int startPosition);

        void onGetRadioSongDataComplete(KGSong[] songs, int pos, int maxPage, Channel channel);
    }

    private final com.zaltatro.common.base.AbsFrameworkFragment fragment;
    /**
     * Bound to the main looper, so deliveries run on the UI thread whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by release; post checks it for null on the main thread before each delivery.
     */
    private volatile Callback callback;
    private String sourcePath;

    public NetSongHelper(com.zaltatro.common.base.AbsFrameworkFragment fragment, Callback callback, String sourcePath) {
        this.fragment = fragment;
        this.callback = callback;
        this.sourcePath = sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /** Plays a playlist (its owner, ids and name) from its first song. */
    public void playSpecial(View anchor, final int ownerId, final int specialId, String name, final String globalCollectionId) {
        final String path = sourcePath;
        run(new Runnable() {
            @Override
            public void run() {
                SongListResponse response = null;
                try {
                    // Asks for page 1 with PAGE_SIZE songs. A thrown error leaves response null,
                    // which toArray turns into an empty array.
                    response = new SongListFetcher(globalCollectionId).fetchSongs(ownerId, specialId, PAGE_SIZE, 1, path, "1", true, false, null);
                } catch (Exception e) {
                    KGLog.printException(e);
                }
                final KGSong[] songs = toArray(response);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Start position 0, so play begins at the first song.
                        callback.onGetListSongDataComplete(songs, specialId, 0);
                    }
                });
            }
        });
    }

    /** Plays an album (its id and name). */
    public void playAlbum(View anchor, final int albumId, String name) {
        final String path = sourcePath;
        run(new Runnable() {
            @Override
            public void run() {
                // Starts as an empty response rather than null, so a failed call or a failed parse
                // still gives an empty array.
                SongListResponse response = new SongListResponse();
                HttpUrl url = HttpUrl.get(ApiUrls.toServer(ALBUM_SONGS_URL)).newBuilder()
                        .addQueryParameter("album_id", String.valueOf(albumId))
                        .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
                try (Response answer = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (answer.isSuccessful() && answer.body() != null) {
                        new SongListFetcher(null).parseSongList(answer.body().string(), response, path, null);
                    }
                } catch (Exception e) {
                    KGLog.printException(e);
                }
                final KGSong[] songs = toArray(response);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetSongDataComplete(songs);
                    }
                });
            }
        });
    }

    /**
     * Never returns null: a null response or null songs gives an empty array, so callbacks can
     * always read its length.
     */
    static KGSong[] toArray(SongListResponse response) {
        if (response == null || response.getSongs() == null) {
            return new KGSong[0];
        }
        return response.getSongs().toArray(new KGSong[0]);
    }

    private void run(Runnable job) {
        // One new thread per call. Concurrent loads are neither cancelled nor ordered, so their
        // answers can arrive in any order.
        new Thread(job, "net-song").start();
    }

    private void post(final Runnable onMain) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked at delivery time, not when the load started, so a release or a dead
                // fragment in between drops the songs.
                if (callback != null && fragment.isAlive()) {
                    onMain.run();
                }
            }
        });
    }

    /**
     * Running threads keep going; only their later deliveries are dropped.
     */
    public void release() {
        callback = null;
    }
}
