/*
 * Loads the whole song list of one collection on an RxJava io thread, turns each song into a UI
 * music item, and reports the outcome to a LoadCallback on the Android main thread. Each loadSongs
 * call cancels any load still running, so only the latest call can deliver. Forced loads skip the
 * network check and try a cached JSON copy before going to the network. Unforced loads fetch page
 * after page through SongListFetcher. The mapped response carries both the raw songs and the
 * converted musics. The subscriber picks onError, onEmpty or onLoaded from that response.
 */
package com.zaltatro.android.netmusic.bills.special.superior.handler;

import android.text.TextUtils;

import com.zaltatro.android.common.constant.MusicSourceConstants;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.netmusic.bills.special.superior.cache.SpecialCache;
import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.musicfees.feecheck.PayBlockChecker;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SpecialSongLoader {

    /**
     * Supplies the context for the network check, the source path, and the arguments that set
     * music source and statistics origin.
     */
    private DelegateFragment fragment;
    /**
     * The load in flight; the next loadSongs call unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Read when the result arrives rather than captured, so the callback set by the latest
     * loadSongs call gets the result.
     */
    private LoadCallback callback;
    /**
     * Once set by setForced it is never cleared, so every later load on this instance skips the
     * network check and tries the cache first.
     */
    private boolean forced;

    public SpecialSongLoader(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns this for chaining, as in new SpecialSongLoader(f).setForced().loadSongs(cb, q).
     */
    public SpecialSongLoader setForced() {
        this.forced = true;
        return this;
    }

    /**
     * Offline unforced calls and calls with a null query return without calling any callback
     * method, so the caller hears nothing for them.
     */
    public void loadSongs(LoadCallback callback, final SpecialQuery query) {
        this.callback = callback;

        // Runs before the early returns, so even a call that returns at once still stops an
        // earlier load from delivering.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (!forced && !NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            return;
        }

        if (query == null) {
            return;
        }

        // just(null) emits one item, so the map body runs exactly once, on the io scheduler.
        subscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<Object, SongListResponse>() {

            @Override
            public SongListResponse call(Object unused) {
                SongListFetcher songListFetcher = new SongListFetcher(query.getGlobalCollectionId());
                songListFetcher.setFromSuperior(true);
                String sourcePath = fragment.getSourcePath();

                // A forced load first tries the locally cached song list
                SongListResponse songListResponse = null;
                if (forced) {
                    String fileToString = SpecialCache.loadSongsJson(query.getGlobalCollectionId());
                    if (!TextUtils.isEmpty(fileToString)) {
                        songListResponse = songListFetcher.parse(fileToString, sourcePath, "1");
                    }
                }

                // The network is used when the cache gave nothing, could not be parsed into a
                // success, or held no songs.
                if (songListResponse == null || !songListResponse.isSuccess() || CollectionUtils.isEmpty(songListResponse.getSongs())) {
                    try {

                        query.setPage(1);
                        query.setPageSize(-1);
                        songListResponse = songListFetcher.fetchSongs(0, (int) query.getSpecialId(), -1, 1, sourcePath, "1", true, true, query);

                        // Keep requesting further pages until the total count is reached
                        if (songListResponse != null && songListResponse.getSongs() != null && songListResponse.getSongs().size() > 0) {
                            int page = 1;
                            // For example, with a total of 650 and pages of 300, pages 2 and 3 add
                            // 300 and 50 songs and the loop stops at 650. An empty or null page
                            // ends it early, so a total the server never reaches cannot loop
                            // forever.
                            while (songListResponse.getSongs().size() < songListResponse.getTotal()) {
                                songListFetcher = new SongListFetcher(query.getGlobalCollectionId());
                                page++;
                                query.setPage(page);
                                SongListResponse tempRespon = songListFetcher.fetchSongs(0, (int) query.getSpecialId(), -1, page, sourcePath, "1", true, false, query);
                                if (tempRespon == null || tempRespon.getSongs() == null || tempRespon.getSongs().size() == 0) {
                                    break;
                                }
                                songListResponse.getSongs().addAll(tempRespon.getSongs());
                            }
                        }
                    } catch (Exception e) {
                        KGLog.e(e);
                    }
                }

                // Only a successful, non-empty response is converted; anything else goes to the
                // subscriber unchanged so it can be classified there.
                if (songListResponse != null && songListResponse.isSuccess() && !CollectionUtils.isEmpty(songListResponse.getSongs())) {
                    List<SongWrapper> songWrappers = new ArrayList<>();
                    List<KGSong> songs = songListResponse.getSongs();

                    if (CollectionUtils.isEmpty(songs)) {
                        SpecialCache.clearSongs(query.getGlobalCollectionId());
                        return songListResponse;
                    }

                    // Each song becomes a wrapper under the fragment's source path. Mix id, fee
                    // type and privilege info are copied onto its music, and the music source
                    // comes from the "key_music_source" argument, or DEFAULT_SOURCE when the
                    // fragment has no arguments.
                    for (int i = 0; i < songs.size(); i++) {
                        SongWrapper songWrapper = ((KGSong) songs.get(i)).toSongWrapper(sourcePath);
                        songWrapper.getMusic().setMixSongId(((KGSong) songs.get(i)).getMixSongId());
                        songWrapper.getMusic().setFeeType(((KGSong) songs.get(i)).getFeeType());
                        songWrapper.getMusic().setPrivilegeInfo(((KGSong) songs.get(i)).getPrivilegeInfo());
                        songWrapper.getMusic().setMusicSource(fragment.getArguments() != null ? fragment.getArguments().getInt("key_music_source", MusicSourceConstants.DEFAULT_SOURCE) : MusicSourceConstants.DEFAULT_SOURCE);
                        songWrappers.add(songWrapper);
                    }

                    // Statistics origin is "6" only when the fragment's arguments set
                    // statis_from_search_key; otherwise it is "1".
                    String statis = "1";
                    if (fragment.getArguments() != null && fragment.getArguments().getBoolean("statis_from_search_key")) {
                        statis = "6";
                    }

                    List<KGMusicForUI> musics = new ArrayList<>();
                    for (int i = 0; i < songWrappers.size(); i++) {
                        KGMusicForUI music = new KGMusicForUI(songWrappers.get(i).getMusic());
                        music.setAlbumAudioId(songWrappers.get(i).getMusic().getAlbumAudioId());
                        music.setSource(songWrappers.get(i).getSource());
                        music.setSourceType(songWrappers.get(i).getSourceType());
                        music.setStatisticsFrom(statis);
                        music.setQualityInfo(songWrappers.get(i).getMusic().getQualityInfo());
                        music.pageSource = 1013;
                        // Pay block state is 2 when PayBlockChecker reports the pay info as
                        // blocked, else 0.
                        music.setPayBlockState(PayBlockChecker.isBlocked(songWrappers.get(i).getMusic().getPayInfo()) ? 2: 0);

                        // A non-empty special name from the query always overrides. Special id and
                        // list source are filled from the query only when the music lacks them (id
                        // at most 0, list source empty).
                        if (!TextUtils.isEmpty(query.getSpecialName())) {
                            music.setSpecialName(query.getSpecialName());
                        }

                        if (music.getSpecialId() <= 0) {
                            music.setSpecialId((int) query.getSpecialId());
                        }

                        if (TextUtils.isEmpty(music.getListSource())) {
                            music.setListSource(query.getListSource());
                        }
                        musics.add(music);
                    }

                    // The subscriber reads the converted list back through getMusics.
                    songListResponse.setMusics(musics);
                }

                return songListResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<SongListResponse>() {
            @Override
            public void call(SongListResponse songListResponse) {
                // Checks run in order: null gives onError with an empty message, an unsuccessful
                // response gives its error message, no musics gives onEmpty, and only then
                // onLoaded. Every branch tolerates a null callback.
                if (songListResponse == null) {
                    if (SpecialSongLoader.this.callback != null) {
                        SpecialSongLoader.this.callback.onError("");
                    }
                    return;
                }

                if (!songListResponse.isSuccess()) {
                    if (SpecialSongLoader.this.callback != null) {
                        SpecialSongLoader.this.callback.onError(songListResponse.getErrorMessage());
                    }
                    return;
                }

                // A successful response with no songs never had musics set in the map step, so it
                // ends up here.
                if (CollectionUtils.isEmpty(songListResponse.getMusics())) {
                    if (SpecialSongLoader.this.callback != null) {
                        SpecialSongLoader.this.callback.onEmpty();
                    }
                    return;
                }

                if (SpecialSongLoader.this.callback != null) {
                    SpecialSongLoader.this.callback.onLoaded(songListResponse.getMusics());
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            // Exceptions thrown during conversion, outside the fetch try block, arrive here and
            // are reported with the throwable's message.
            @Override
            public void call(Throwable throwable) {
                KGLog.e(throwable);
                if (SpecialSongLoader.this.callback != null) {
                    SpecialSongLoader.this.callback.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * For a load that reaches the subscriber, exactly one method is called on the main thread.
     * Skipped or cancelled loads call none.
     */
    public interface LoadCallback {
        void onLoaded(List<KGMusicForUI> songs);

        void onError(String message);

        void onEmpty();
    }
}
