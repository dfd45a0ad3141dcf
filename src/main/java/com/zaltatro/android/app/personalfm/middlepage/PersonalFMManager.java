package com.zaltatro.android.app.personalfm.middlepage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.personalfm.PersonalFMEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The personal FM's engine: asks the server for songs of the chosen mode (after the last song
 * heard), keeps them as a queue, plays the current one through the playback service and moves on
 * when the user asks for the next. The page is told of each request and its songs on the main
 * thread.
 */
public class PersonalFMManager {
    static final String URL = "https://fm.musicapp.example/v1/personal_fm/songs";

    /** 1: the next request replaces the queue; 0: its songs are added to it. */
    public static int loadMode;

    private static final PersonalFMManager INSTANCE = new PersonalFMManager();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** A skip (the segment moved on) is in progress; a song change ends it. */
    public volatile boolean skipping;

    private final SongQueue songQueue = new SongQueue();
    private final MusicConInfoCache conInfoCache = new MusicConInfoCache();
    private final RequestParams requestParams = new RequestParams();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FragmentCallback fragmentCallback;
    private ChannelStateListener channelStateListener;
    private volatile boolean requesting;
    private volatile boolean loaded;
    private boolean userNext;
    private Call pendingCall;
    /** A play asked for before its songs came: they play as they arrive. */
    private Initiator playInitiator;
    private MiddlePagePresenter playPresenter;

    public interface FragmentCallback {
        void preparePlaybackService();

        DelegateFragment getFragment();
    }

    public interface ChannelStateListener {
        void onChannelSongsLoaded(KGSong[] songs, int channelMode, int channelType, Channel extra);

        void onChannelRequestStart();

        void onNoSong();

        void onChannelRequestEnd();
    }

    /** What the next request asks: the mode (1281 discover, 1282 thirty seconds, 1283 niche, 1284 radio) and whether it appends. */
    public static class RequestParams {
        public int mode = 1281;
        public boolean append;
    }

    /** The fetched songs, the one in play, its progress (0-100) and the last song heard before them. */
    public static class SongQueue {
        private final List<KGSong> songs = new ArrayList<>();
        private int position;
        private int progress;
        private String lastHash;

        public synchronized KGSong[] getSongs() {
            return songs.toArray(new KGSong[0]);
        }

        synchronized KGSong current() {
            return position < songs.size() ? songs.get(position) : null;
        }

        /** Follows the player to the song of this hash, when it is one of these. */
        synchronized void moveTo(String hash) {
            for (int i = 0; hash != null && i < songs.size(); i++) {
                if (hash.equals(songs.get(i).getHashValue()) && i != position) {
                    position = i;
                    progress = 0;
                }
            }
        }

        synchronized void set(KGSong[] list, boolean append) {
            if (!append) {
                songs.clear();
                position = 0;
            }
            songs.addAll(Arrays.asList(list));
        }

        /** Moves to the next song; whether there is one. */
        synchronized boolean moveNext() {
            if (position + 1 >= songs.size()) {
                return false;
            }
            position++;
            progress = 0;
            return true;
        }

        public synchronized void clear() {
            songs.clear();
            position = 0;
            progress = 0;
        }

        public synchronized void setProgress(int progress) {
            this.progress = progress;
        }

        public synchronized void setLastHash(String lastHash) {
            this.lastHash = lastHash;
        }

        synchronized String getLastHash() {
            return lastHash;
        }
    }

    public static PersonalFMManager getInstance() {
        return INSTANCE;
    }

    public KGSong getCurrentSong() {
        return songQueue.current();
    }

    public SongQueue getSongQueue() {
        return songQueue;
    }

    public MusicConInfoCache getConInfoCache() {
        return conInfoCache;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setFragmentCallback(FragmentCallback callback) {
        fragmentCallback = callback;
    }

    public void setChannelStateListener(ChannelStateListener listener) {
        channelStateListener = listener;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /** A request has answered since the songs were last cleared. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The user asked for the next song: the next play moves on. */
    public void markUserNext() {
        userNext = true;
    }

    public void clearSongs() {
        songQueue.clear();
        loaded = false;
    }

    /** Forgets the channel's state: the kept sections and skips, and a skip in progress. */
    public void resetChannel() {
        conInfoCache.clear();
        skipping = false;
        userNext = false;
    }

    /** The songs fetched before, when the queue is empty: the last song heard comes back as the current one. */
    public void loadCachedSong(Initiator initiator) {
        if (getCurrentSong() == null && !TextUtils.isEmpty(songQueue.getLastHash())) {
            requestWithLastHash(initiator, true, songQueue.getLastHash());
        }
    }

    public boolean requestSongs(Initiator initiator, boolean append) {
        requestParams.append = append;
        return request();
    }

    /** A fresh list (or one appended) that follows the song heard last. */
    public boolean requestWithLastHash(Initiator initiator, boolean fresh, String lastHash) {
        songQueue.setLastHash(lastHash);
        requestParams.append = !fresh && requestParams.append;
        return request();
    }

    public void requestMoreSongs(Initiator initiator, boolean showLoading, boolean silent, String source) {
        request();
    }

    /** Sends the request; false when one is already on its way. */
    private synchronized boolean request() {
        if (pendingCall != null && !pendingCall.isCanceled()) {
            return false;
        }
        requesting = true;
        final boolean append = requestParams.append && loadMode == 0;
        final int mode = requestParams.mode;
        HttpUrl.Builder url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("mode", String.valueOf(mode))
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()));
        if (!TextUtils.isEmpty(songQueue.getLastHash())) {
            url.addQueryParameter("lasthash", songQueue.getLastHash());
        }
        final ChannelStateListener listener = channelStateListener;
        if (listener != null) {
            mainHandler.post(listener::onChannelRequestStart);
        }
        final Call call = CLIENT.newCall(new Request.Builder().url(url.build()).build());
        pendingCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(call, null, append, mode);
            }

            @Override
            public void onResponse(Call c, Response response) {
                KGSong[] songs = null;
                try {
                    songs = parse(response.body() == null ? "" : response.body().string());
                } catch (Exception e) {
                    KGLog.e(e);
                } finally {
                    response.close();
                }
                finish(call, songs, append, mode);
            }
        });
        return true;
    }

    private void finish(final Call call, final KGSong[] songs, final boolean append, final int mode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (PersonalFMManager.this) {
                    if (pendingCall != call || call.isCanceled()) {
                        return;
                    }
                    pendingCall = null;
                }
                requesting = false;
                loaded = true;
                if (songs != null && songs.length > 0) {
                    songQueue.set(songs, append);
                    if (!append) {
                        // a fresh list starts at the next song
                        userNext = false;
                    }
                    if (playInitiator != null) {
                        play(playPresenter, playInitiator);
                    }
                }
                // The page's loading ends with 280: 0 with songs, 1 with none.
                EventBus.getDefault().post(new PersonalFMEvent(280, songs != null && songs.length > 0 ? 0 : 1));
                ChannelStateListener listener = channelStateListener;
                if (listener == null) {
                    return;
                }
                if (songs == null || songs.length == 0) {
                    listener.onNoSong();
                } else {
                    listener.onChannelSongsLoaded(songs, mode, loadMode, null);
                }
                listener.onChannelRequestEnd();
            }
        });
    }

    static KGSong[] parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        JSONArray list = json.optInt("status") == 1 && json.optJSONObject("data") != null
                ? json.optJSONObject("data").optJSONArray("songs") : null;
        List<KGSong> songs = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            KGSong song = new KGSong("私人FM");
            String singer = item.optString("singername");
            String name = item.optString("songname");
            song.setDisplayName(TextUtils.isEmpty(singer) ? name : singer + " - " + name);
            song.setSongName(name);
            song.setSingerName(singer);
            song.setHash(item.optString("hash"));
            song.setMixId(item.optLong("mixsongid"));
            song.setDuration(item.optLong("duration"));
            songs.add(song);
        }
        return songs.toArray(new KGSong[0]);
    }

    /** Drops the request on its way. */
    public synchronized void cancelRequest() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        requesting = false;
    }

    /**
     * Plays the current song, or the next one after markUserNext; with no next song, more are
     * asked for. The presenter, when given, shows the song.
     */
    public void play(MiddlePagePresenter presenter, Initiator initiator) {
        if (userNext) {
            userNext = false;
            if (!songQueue.moveNext()) {
                songQueue.setLastHash(getCurrentSong() == null ? null : getCurrentSong().getHashValue());
                loadMode = 1;
                requestParams.append = false;
                playPresenter = presenter;
                playInitiator = initiator;
                if (!requestSongs(initiator, false)) {
                    // the songs on their way play as the next one when they arrive
                    userNext = true;
                }
                return;
            }
        }
        KGSong song = getCurrentSong();
        if (song == null) {
            playPresenter = presenter;
            playInitiator = initiator;
            return;
        }
        playInitiator = null;
        playPresenter = null;
        skipping = false;
        FragmentCallback callback = fragmentCallback;
        if (callback != null) {
            callback.preparePlaybackService();
        }
        DelegateFragment page = callback == null ? null : callback.getFragment();
        MusicFeesDelegate delegate = page == null || page.getContext() == null ? null : page.getContext().getMusicFeesDelegate();
        // the FM's songs make the player's queue, from the current one, so that the player's next moves through them
        PlaybackServiceUtil.playAll(KGCommonApplication.getContext(), songQueue.getSongs(), songQueue.position, -1L, initiator, delegate);
        if (presenter != null) {
            presenter.refreshSongInfo(true);
        }
    }

    /** Plays the current song unless something already plays. */
    public void autoPlay(MiddlePagePresenter presenter, Initiator initiator) {
        if (!PlaybackServiceUtil.isPlaying()) {
            play(presenter, initiator);
        }
    }

    /** The played section has ended: the next song plays. */
    public void playNextWithFade() {
        markUserNext();
        play(null, Initiator.create(0L));
    }

    /** Another song began: a skip in progress is over, and the FM's song is the player's. */
    public void onMetaChanged() {
        skipping = false;
        songQueue.moveTo(PlaybackServiceUtil.getCurrentHashvalue());
    }

    /** The page closes: the request on its way is dropped and the page forgotten. */
    public void release() {
        cancelRequest();
        playInitiator = null;
        playPresenter = null;
        fragmentCallback = null;
    }
}
