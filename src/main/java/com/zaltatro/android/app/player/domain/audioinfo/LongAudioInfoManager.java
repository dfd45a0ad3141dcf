/*
 * Looks up the album of the song in play when it is long audio and passes the result to registered
 * listeners. refresh reads the current song, runs request on an io thread and delivers the result,
 * or null on any error, on the main thread. With no song, or with play that is not long audio, it
 * reports null at once on the calling thread. request parses the album id, fetches the album
 * detail and builds a LongAudioInfo from the first entry, including whether the current user
 * follows that album.
 */
package com.zaltatro.android.app.player.domain.audioinfo;

import com.zaltatro.android.app.player.longaudio.LongAudioHelper;
import com.zaltatro.android.app.player.longaudio.entity.LongAudioInfo;
import com.zaltatro.android.mymusic.localmusic.protocol.AlbumDetailProtocol;
import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.android.mymusic.program.ProgramFollowHelper;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The album of the long audio in play: asked from the album server for the song's album, with whether
 * the user follows it, and told to the listeners (held weakly) on the main thread. A song that is no
 * long audio, or an album the server does not give, is told as null.
 */
public class LongAudioInfoManager {

    public interface AudioInfoListener {
        void onAudioInfoChanged(LongAudioInfo info);
    }

    private static final LongAudioInfoManager INSTANCE = new LongAudioInfoManager();
    /**
     * Weak keys: being registered here does not keep a listener alive, so a caller must hold its
     * own reference to keep being told.
     */
    private final Map<AudioInfoListener, Boolean> listeners = Collections.synchronizedMap(new WeakHashMap<AudioInfoListener, Boolean>());

    public static LongAudioInfoManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AudioInfoListener listener) {
        // Adding the same listener twice keeps a single entry, so it is told only once.
        listeners.put(listener, Boolean.TRUE);
    }

    public void removeListener(AudioInfoListener listener) {
        listeners.remove(listener);
    }

    /** Asks the album of the song in play again. */
    public void refresh() {
        final KGMusicWrapper song = PlaybackServiceUtil.getCurKGMusicWrapper();
        // This null is reported synchronously on the caller's thread, unlike a fetched result,
        // which arrives on the main thread.
        if (song == null || !LongAudioHelper.isLongAudio()) {
            notifyListeners(null);
            return;
        }
        // No subscription is kept, so overlapping refreshes each notify, in the order their
        // requests finish.
        Observable.just(song).map(new Func1<KGMusicWrapper, LongAudioInfo>() {
            @Override
            public LongAudioInfo call(KGMusicWrapper wrapper) {
                // request may return null; RxJava 1 passes that on as a null item, so listeners
                // get null for an unparsable id or an empty album.
                return request(wrapper);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LongAudioInfo>() {
            @Override
            public void call(LongAudioInfo info) {
                notifyListeners(info);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Any exception thrown inside request reaches listeners as null, the same as a
                // missing album.
                notifyListeners(null);
            }
        });
    }

    static LongAudioInfo request(KGMusicWrapper song) {
        int albumId;
        try {
            // The album id arrives as a string; one that does not parse as an int, such as "12a"
            // or null, ends the lookup with null.
            albumId = Integer.parseInt(song.getAlbumId());
        } catch (NumberFormatException e) {
            return null;
        }
        AlbumDetailInfo detail = AlbumDetailProtocol.requestAlbumDetail(albumId, null);
        // Only the first data entry is used; an empty list means no album.
        if (detail == null || detail.data.isEmpty()) {
            return null;
        }
        AlbumDetailInfo.Data data = detail.data.get(0);
        SingerAlbum album = new SingerAlbum();
        album.setAlbumId(data.album_id);
        album.setAlbumName(data.album_name);
        album.setSingerName(data.author_name);
        album.setImageUrl(data.sizable_cover);
        album.setIntro(data.intro);
        album.setPrivilege(data.privilege);
        LongAudioInfo info = new LongAudioInfo();
        info.album = album;
        info.hash = song.getHashValue();
        info.feeType = song.getFeeType();
        info.collected = ProgramFollowHelper.isFollowed(CommonEnv.getUserId(), data.album_id);
        // collected and subscribed always come from the same follow check, so they never differ.
        info.subscribed = info.collected;
        return info;
    }

    private void notifyListeners(LongAudioInfo info) {
        List<AudioInfoListener> current;
        synchronized (listeners) {
            // Copy the keys under the map's lock, since iterating a synchronized map requires it.
            // The callbacks then run outside the lock, so a listener may add or remove listeners
            // during its own callback.
            current = new ArrayList<>(listeners.keySet());
        }
        for (AudioInfoListener listener : current) {
            listener.onAudioInfoChanged(info);
        }
    }
}
