package com.zaltatro.android.child.ktv;

import android.app.Activity;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;
import com.zaltatro.common.fees.model.entity.FeesRequest;
import com.zaltatro.common.fees.model.entity.FeesResponse;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.FeeRequest;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * KTV跟播
 */

public class KtvSongPlayer {
    /**
     * Created on first use in checkAndPlay; filled only by the callbacks' onLoaded, keyed by hash.
     */
    private HashMap<String, Integer> playableCache;//已查询过的歌曲收费类型
    public static KtvSongPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class SingletonHolder {
        private static final KtvSongPlayer INSTANCE = new KtvSongPlayer();
    }

    /**
     * onLoaded is called before onPlay or onUnavailable when a query returns data, so a callback
     * can cache the result before acting.
     */
    public interface PlayCallback {
        void onPlay();

        void onLoaded(AlbumFeesEntity entity);

        void onUnavailable();
    }

    private void checkAndPlay(SongRequest request, PlayCallback callback) {
        if(playableCache == null){
            playableCache = new HashMap<>();
        }
        // A hash counted as empty by NumberFormatUtils.isEmpty never uses the cache and so queries
        // every time; otherwise only the first call per hash queries.
        if (NumberFormatUtils.isEmpty(request.hash) || !playableCache.containsKey(request.hash)) {//未检测过收费类型
            //是否无版权
            boolean noCopyright = MusicFeeUtils.isNoCopyright(request.type);
            if(noCopyright){
                //无版权
                callback.onUnavailable();
            }else{
                FeesRequest feesRequest = new FeesRequest();
                feesRequest.setDisplayName(request.songName + " - " + request.singer);
                feesRequest.setSource(FeeRequest.DEFAULT_SOURCE);
                // Mix and album ids are sent only when positive, so the 0 passed by openKtv leaves
                // the album id out.
                if (request.mixId > 0) {
                    feesRequest.setMixId("" + request.mixId);
                }
                if (request.albumId > 0) {
                    feesRequest.setAlbumId(request.albumId);
                }
                feesRequest.setHash(request.hash);
                // The fee query runs on an IO scheduler and its result is delivered on the main
                // thread, where the callbacks can show toasts and start screens.
                Observable.just(feesRequest).map(new Func1<FeesRequest, FeesResponse>() {
                    public FeesResponse call(FeesRequest feesRequest) {
                        FeeRequest feelRequest = new FeeRequest();
                        return feelRequest.query(feesRequest, "", "play", 0);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FeesResponse>() {
                    public void call(FeesResponse response) {
                        if (response != null) {
                            // Only status 1 with a non-empty list counts; the first entry's fee
                            // type decides. Any other status, an empty list, a null response or an
                            // error reports unavailable.
                            if (response.getStatus() == 1 && !CollectionUtils.isEmpty(response.getData())) {
                                AlbumFeesEntity feesEntity = (AlbumFeesEntity) response.getData().get(0);
                                callback.onLoaded(feesEntity);
                                if (!MusicFeeUtils.isNoCopyright(feesEntity.getFeeType())) {
                                    callback.onPlay();
                                } else {
                                    callback.onUnavailable();
                                }
                            } else {
                                callback.onUnavailable();
                            }
                        } else {
                            callback.onUnavailable();
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        callback.onUnavailable();
                    }
                });
            }
        }else{
            // Cached path: no network call. After a loaded hash "h" was stored with a playable fee
            // type, the next call for "h" goes straight to onPlay.
            if (MusicFeeUtils.isNoCopyright(playableCache.get(request.hash))) {
                //不可唱
                callback.onUnavailable();
            }else {
                //可以唱
                callback.onPlay();
            }
        }
    }



    /**
     * Entry that leads to the KTV room; albumId is sent with the fee query when positive.
     */
    public void play(final Activity activity, final String songName, final String singer, final String hash,
                     final long albumId, final String albumName, final String fanId, final int type) {
        final SongRequest request = new SongRequest();
        request.songName = songName;
        request.singer = singer;
        request.hash = hash;
        request.type = type;
        request.albumId = albumId;
        checkAndPlay(request, new PlayCallback() {
            @Override
            public void onPlay() {
                FxRoomUtil.enterKtvActivity(songName,singer,hash,activity,albumName,fanId);
            }

            @Override
            public void onLoaded(AlbumFeesEntity entity) {
                // Stores the fee type before onPlay or onUnavailable runs, so later calls for this
                // hash skip the query.
                playableCache.put(hash,entity.getFeeType());
            }

            @Override
            public void onUnavailable() {
                ToastUtils.show(KGCommonApplication.getContext(), "该歌曲暂无版权，试试别的吧");
            }
        });
    }

    /**
     * Entry that leads to the recite page; no album id is set, so the fee query carries only name,
     * singer, source and hash.
     */
    public void play(final long id, final String hash, final String songName, final String singer, final String extras, final int type) {
        final SongRequest request = new SongRequest();
        request.songName = songName;
        request.singer = singer;
        request.hash = hash;
        request.type = type;
        checkAndPlay(request, new PlayCallback() {
            @Override
            public void onPlay() {
                AppNavigator.openRecite(id,hash,songName,singer, extras);
            }

            @Override
            public void onLoaded(AlbumFeesEntity entity) {
                playableCache.put(hash,entity.getFeeType());
            }

            @Override
            public void onUnavailable() {
                ToastUtils.show(KGCommonApplication.getContext(), "该歌曲暂无版权，试试别的吧");
            }
        });
    }

    /** A web page's read item: the recite page, as play(id, ...) opens it. */
    public void playSong(long id, String hash, String singer, String songName, String extras, int type) {
        play(id, hash, songName, singer, extras, type);
    }

    /** A web page's sing item: the KTV room, as play(activity, ...) enters it; type is the song's privilege. */
    public void openKtv(Activity activity, String singer, String songName, String hash, long mixId,
                        String source, String sourcePath, int type) {
        // Passes 0 as the album id, so no album id is sent, and passes source as the fanId
        // argument.
        play(activity, songName, singer, hash, 0, "", source, type);
    }

    /** Sings the song in the KTV room (a song list's record item); the source names where it was opened. */
    public void startRecord(Activity activity, String singer, String songName, String hash, long mixId,
                            String source, String sourcePath, long albumAudioId) {
        // Passes albumAudioId as the album id and a fixed type of 0.
        play(activity, songName, singer, hash, albumAudioId, "", source, 0);
    }

    /** Reads the song aloud on the recite page (a song list's read item). */
    public void startRead(long mixId, String hash, String singer, String songName, String displayName, long albumAudioId) {
        // Passes mixId as the recite id, displayName as the extras and a fixed type of 0.
        play(mixId, hash, songName, singer, displayName, 0);
    }

}
