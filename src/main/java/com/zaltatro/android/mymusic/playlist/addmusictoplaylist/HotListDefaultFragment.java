/*
 * Loads a fixed category song list as the default content when adding songs to a playlist.
 * loadDefaultList checks the network first. It then fetches and pages the list on an IO thread,
 * filters playable songs on the main thread and hands them to the adapter, switching between the
 * list and the empty view. The Subscription kept from that chain is cancelled in onDestroyView so
 * late results don't touch destroyed views.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.bills.classfication.protocol.CategorySongsProtocol;
import com.zaltatro.common.base.annotation.FragmentId;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.netmusic.bills.entity.SongListResult;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 为歌单添加音乐项目中最热歌单tab content fragment
 *
 *
 */
@FragmentId(id = 235026943)
public class HotListDefaultFragment extends BaseDefaultMusicFragment {

    /**
     * The running load, held so onDestroyView can cancel it; replaced on each loadDefaultList
     * call.
     */
    private Subscription subscription;

    @Override
    protected void loadDefaultList() {
        super.loadDefaultList();
        final CategorySongsProtocol songApi = new CategorySongsProtocol(
                "collection_3_1161594453_485_0");
        //内部不需要处理异常。因为认为没网是失败状态 和 拉不到最新列表上都是展示错误和重试界面。
        if (!KGCommonUtils.isNetworkAvailable(getContext())) {
            // Offline, no request is made and the empty view shows with the same flag used for
            // failed loads.
            showStateView(emptyView, true);
        } else {
            // Emits only the fixed id. The map below does the blocking network work on
            // Schedulers.io, and results are delivered on the main thread.
            subscription = Observable.just(Integer.valueOf(3174252)).map(new Func1<Integer, SongListResult>() {
                @Override
                public SongListResult call(Integer id) {
                    try {
                        // First request; later pages are fetched only when this one succeeds with
                        // at least one song.
                        SongListResult response = songApi.requestSongs(0, id.intValue(), 300, 1, "添加歌曲默认歌单", "1", true, true, null);
                        if (response != null && response.isSuccess() && response.getSongs() != null && response.getSongs().size() > 0) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("wuhqnsd", "get songs response success");
                            }
                            int page = 1;
                            // Further pages are appended, starting from page 2, until the
                            // collected count reaches the reported total or a page comes back null
                            // or empty. The empty-page check also ends the loop when the total
                            // can't be reached. Example: with a total of 650 and pages of 300, 300
                            // and 50, the count reaches 650 after page 3.
                            while (response.getSongs().size() < response.getTotal()) {
                                page++;
                                final CategorySongsProtocol songApi = new CategorySongsProtocol("collection_3_1161594453_485_0");
                                SongListResult temResult = songApi.requestSongPage(0, 3174252, -1, page, "添加歌曲默认歌单", "1", true);
                                if (temResult != null && temResult.getSongs() != null && temResult.getSongs().size() != 0) {
                                    response.getSongs().addAll(temResult.getSongs());
                                } else {
                                    break;
                                }
                            }
                            return response;
                        } else if (response != null && response.isSuccess()) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("wuhqnsd", "get songs fail,reason:songs is null");
                            }
                        } else if (KGLog.DEBUG) {
                            KGLog.debug("wuhqnsd", "get songs fail,reason:response is null");
                        }
                        // Successful responses with no songs and failed responses are still
                        // returned; onSongsLoaded decides what to show.
                        return response;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // An exception turns into null, which the subscriber treats like a missing
                    // result.
                    return null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SongListResult>() {
                @Override
                public void call(SongListResult result) {
                    onSongsLoaded(result);
                }

                public void onSongsLoaded(SongListResult result) {
                    // A null result or song list shows the empty view with the same true flag as
                    // the offline and error paths. A list that loads but is fully filtered out
                    // uses false instead.
                    if (result == null || result.getSongs() == null) {
                        showStateView(emptyView, true);
                        return;
                    }
                    Initiator.create(getPageKey()).addPath("123");
                    List<KGSong> musics = new ArrayList<KGSong>();
                    if (KGLog.DEBUG) {
                        KGLog.debug("yyt_list", "loadDefaultList size" + result.getSongs().size());
                    }
                    for (final KGSong song : result.getSongs()) {
                        // Keeps only songs whose fee type is allowed and whose playable flag
                        // equals 1.
                        if (MusicFeeUtils.isAllowed(song.getFeeType()) && song.getPlayableFlag() == 1) {
                            musics.add(song);
                        }
                    }
                    if (KGLog.DEBUG) {
                        KGLog.debug("yyt_list", "isInitialized " + PlaybackServiceUtil.isInitialized());
                    }
                    if (musics.size() > 0) {
                        musics.toArray(new KGSong[musics.size()]);
                        // setData also resizes the adapter's flag array to the new item count.
                        adapter.setData(musics);
                        adapter.notifyDataSetChanged();
                        showStateView(recyclerView, false);
                    } else {
                        showStateView(emptyView, false);
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    onError(e);
                }

                public void onError(Throwable e) {
                    // Errors from the chain end here and show the empty view with the failure
                    // flag.
                    showStateView(emptyView, true);
                    KGLog.error("yyt_list", e);
                }
            });

        }

    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down so the callbacks can't reach views afterwards.
        // Clearing the field makes a repeated call do nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

}
