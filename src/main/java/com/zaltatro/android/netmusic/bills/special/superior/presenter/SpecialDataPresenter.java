/*
 * Loads a playlist page's header data and its songs, from the network or from the local
 * SpecialCache, and pushes each result to the header view callback and to the detail fragment.
 * loadData picks the path. Recite mode uses its own single request. Otherwise the playlist header
 * loads first, from the network or the cache as the fragment's isNetFirst says, and each header
 * success starts the matching song load. A failure in the preferred source falls back to the other
 * source, and a failure there ends in a failed view state instead of retrying the first. The
 * loaders share mutable state (globalId, listId, playlist, and the fromCache, songsFromCache and
 * netLoaded flags); they do their work on the io scheduler, deliver on the main thread, and
 * cancelSubscriptions stops them.
 */
package com.zaltatro.android.netmusic.bills.special.superior.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteSongListResponse;
import com.zaltatro.android.common.constant.CommonConstants;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.ListTypeUtils;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.musiczone.api.PlaylistApi;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.netmusic.bills.special.superior.cache.SpecialCache;
import com.zaltatro.android.netmusic.bills.special.superior.entity.PlaylistNewResult;
import com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialQuery;
import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadCallback;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.common.apm.trace.ApmReporter2;
import com.zaltatro.common.apm.trace.error.ApmError;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.musicfees.block.PayBlockChecker;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * loadData and onShareClick are the SpecialDataSource overrides; the other public methods are
 * called by the page directly.
 */
public class SpecialDataPresenter implements SpecialDataSource {

    /**
     * One handle per kind of running load; cancelSubscriptions unsubscribes all five.
     */
    private Subscription netSongsSubscription, playlistCacheSubscription, songCacheSubscription;
    private Subscription playlistNetSubscription, reciteSubscription;
    private int category;
    private boolean aiRecommend;
    private boolean statEnabled;
    /**
     * True when globalId was filled from listId in loadData rather than given. The network
     * playlist request then sends an empty global id and relies on listId alone. It is cleared
     * once a loaded playlist carries its own global id, and by reload.
     */
    private boolean listIdFallback = false;
    /**
     * Passed unchanged to the network playlist request and into every song query.
     */
    private long timestamp;
    private int listId;
    private GuestSpecialListEntity guestEntity = null;// 游客信息
    private boolean loaded = false;
    /**
     * sourceKey is handed to fetchSongs in its sourceTag parameter and becomes each fetched song's
     * source key. sourceTag goes into the song query and fills songs that have no source tag of
     * their own.
     */
    private String sourceKey, sourceTag, globalId;
    /**
     * Set by a successful network or cache header load, or built by the recite load. Once set,
     * loadData skips the header request and reloads only songs; loadSongsAsync and
     * loadSongsFromServer read it.
     */
    private Playlist playlist = null;
    /**
     * Copied into the song query; the Bundle constructor reads it from "sort_mode".
     */
    private int sortMode;
    private int sourceIndex = -1;
    private boolean reciteMode;
    private boolean superiorMode;

    /**
     * Only stores the ids and options; nothing is requested until loadData.
     */
    public SpecialDataPresenter(BaseSpecialDetailFragment fragment,
                                SpecialHeadCallback view,
                                int listId,
                                String globalId,
                                String sourceKey,
                                String sourceTag,
                                int category,
                                GuestSpecialListEntity guestEntity,
                                long timestamp,
                                int sortMode) {
        this.fragment = fragment;
        this.view = view;
        this.listId = listId;
        this.globalId = globalId;
        this.sourceKey = sourceKey;
        this.sourceTag = sourceTag;
        this.category = category;
        this.guestEntity = guestEntity;
        this.timestamp = timestamp;
        this.sortMode = sortMode;
        // With no arguments, musicSource keeps the int default 0, not the default source constant.
        if (fragment.getArguments()!=null){
            musicSource = fragment.getArguments().getInt("key_music_source", CommonConstants.DEFAULT_MUSIC_SOURCE);
        }
    }


    /** The page's extra params may name the song order ("sort_mode"). */
    public SpecialDataPresenter(BaseSpecialDetailFragment fragment, SpecialHeadCallback view, int listId, String globalId,
                                String sourceKey, String sourceTag, int category, GuestSpecialListEntity guestEntity,
                                long timestamp, Bundle extraParams) {
        // Null extras give sort mode 0, the same value Bundle.getInt returns when the key is
        // absent.
        this(fragment, view, listId, globalId, sourceKey, sourceTag, category, guestEntity, timestamp,
                extraParams == null ? 0 : extraParams.getInt("sort_mode"));
    }

    /** Whether the page shows a superior (featured) playlist. */
    public void setSuperiorMode(boolean superiorMode) {
        this.superiorMode = superiorMode;
    }

    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public void loadData() {
        // A request needs either a non-empty globalId or a positive listId.
        if (!TextUtils.isEmpty(globalId) || listId > 0) {
            // Recite mode is checked before the listId fallback, so globalId stays as given there.
            if (getReciteMode()){
                loadReciteSongList();
                return ;
            }
            // Example: globalId "" with listId 123 becomes globalId "123" and listIdFallback true.
            // Cache keys then use "123", while the network header request sends "" plus listId
            // 123.
            if (TextUtils.isEmpty(globalId) && listId > 0) {
                globalId = String.valueOf(listId);
                listIdFallback = true;
            } else {
                listIdFallback = false;
            }
            // A header already held from an earlier load needs only its songs refreshed.
            if (playlist == null) {
                if (fragment.isNetFirst()) {
                    loadPlaylistFromNet();
                } else {
                    loadPlaylistFromCache();
                }
            } else {
                loadSongsAsync(false);
            }
        } else {
            // With no id at all, the page still leaves its loading state after 500 ms. It gets a
            // null song list with true in the first showSongs slot, which other calls fill with
            // netLoaded. The Handler binds to the calling thread's Looper, so loadData must run on
            // a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showSongs(true, null, false);
                }
            }, 500);
        }
    }


    /**
     * Requests the playlist header from the network, caches it and checks it; a public, published
     * playlist then starts the network song load. On failure, if a cached header is already shown
     * (fromCache), a bad status is ignored and a thrown error still loads songs. Without a cached
     * header, net-first falls back to the cache and cache-first shows the failed state.
     */
    public void loadPlaylistFromNet() {
        if (TextUtils.isEmpty(globalId)) {
            return;
        }
        // Captured so the cache write and transform2Playlist use the id this request was made for,
        // since the callbacks rewrite globalId.
        final String id = globalId;
        playlistNetSubscription = new PlaylistApi().getPlaylist(listIdFallback ? "" : id, listId, timestamp,getStatEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistNewResult>() {
                    @Override
                    public void call(PlaylistNewResult result) {
                        // Any status other than 1 is a failure. Error 22 and the fallback happen
                        // only when no cached header was shown; with one shown, the callback just
                        // returns.
                        if (result == null || result.status != 1) {
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:result is null or status not 1");
                            }
                            if (!fromCache) {
                                fragment.reportError(22);
                                if (fragment.isNetFirst()) {
                                    loadPlaylistFromCache();
                                } else {
                                    view.showSongs(false, null, false);
                                }
                            }
                            return;
                        }
                        // Saved before the content checks, so empty, private and unpublished
                        // answers also replace the cached entry.
                        SpecialCache.savePlaylist(id, result);

                        // Missing data is shown as unpublished, not as a load failure, and no
                        // songs are requested.
                        if (!CollectionUtils.isNotEmpty(result.data) || result.data.get(0) == null) {
                            view.showUnpublished();
                            if (getStatEnabled()) {
                                TraceReporter.report(new EasyTraceTask2(EasyTraceEvents.LOAD_PLAYLIST_FAIL).setSvar2(globalId).setSvar1("data is null"));
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:data is null");
                            }
                            return;
                        }
                        Playlist playlist = result.data.get(0).transform2Playlist(id);
                        SpecialDataPresenter.this.playlist = playlist;

                        // The server's ids replace the ones the page was opened with, so later
                        // song requests and cache keys use them; a global id from the playlist
                        // also ends the listId fallback.
                        if (!TextUtils.isEmpty(playlist.getGlobalId())) {
                            SpecialDataPresenter.this.globalId = playlist.getGlobalId();
                            listIdFallback = false;
                        }
                        if (playlist.getListId() > 0) {
                            SpecialDataPresenter.this.listId = playlist.getListId();
                        }
                        // Private and unpublished playlists stop here: the playlist field stays
                        // set, but no songs load.
                        if (playlist.isPrivate()) {
                            if (getStatEnabled()) {
                                TraceReporter.report(new EasyTraceTask2(EasyTraceEvents.LOAD_PLAYLIST_FAIL).setSvar2(globalId).setSvar1("data is private"));
                            }
                            view.showPrivate();
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:data is private");
                            }
                            return;
                        }
                        if (!playlist.isPublished()) {
                            if (getStatEnabled()) {
                                TraceReporter.report(new EasyTraceTask2(EasyTraceEvents.LOAD_PLAYLIST_FAIL).setSvar2(globalId).setSvar1("data is unPublished"));
                            }
                            view.showUnpublished();
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:data is unPublished");
                            }
                            return;
                        }
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get playlist net success,published");
                        }
                        // The song request is queued before the header is shown; the song load
                        // itself runs on the io scheduler.
                        loadSongsAsync(false);
                        view.showPlaylist(playlist, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get playlist net fail,reason:" + (throwable == null ? "throwable is null" : throwable.getMessage()));
                        }
                        // A thrown error after a cached header was shown still fetches songs from
                        // the network for that header. Without one, error 21 and the same fallback
                        // as a bad status follow.
                        if (fromCache) {
                            loadSongsAsync(false);
                        } else {
                            fragment.reportError(21);
                            if (fragment.isNetFirst()) {
                                loadPlaylistFromCache();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason: throwable and no cache");
                            }
                        }
                    }
                });
    }

    /**
     * Loads a recite list, whose one response carries both the playlist info and its songs, and
     * builds a Playlist and KGMusicForUI items from it field by field. A listId of 0 returns
     * before any request or view call, so the page is left unchanged. The APM span started here is
     * closed by reportState on success, on a bad response and on a thrown error.
     */
    public void loadReciteSongList(){
        if (listId ==0){
            return ;
        }
        ApmReporter2.getInstance().start("110184");
        reciteSubscription = ChildApi.getReciteSongList(String.valueOf(listId),1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReciteSongListResponse>(){

                    @Override
                    public void call(ReciteSongListResponse response){
                        // Success needs status 1 and a data object. Anything else shows the failed
                        // song state and reports the response's error code, or an empty code when
                        // the response itself is null.
                        if (response!=null
                        && response.getStatus()==1
                        && response.getData()!=null){

                            // Set true at once, so the songs count as a network load even when the
                            // list part is absent.
                            netLoaded = true;
                            playlist=new Playlist();
                            // Without info, the playlist keeps its default fields and showPlaylist
                            // is not called, but the exposure event and the song list still go
                            // out.
                            ReciteSongListResponse.DataBean.InfoBeanX info = response.getData().getInfo();
                            if (info!=null){
                                playlist.setName(info.getSpecialname());
                                playlist.setSpecialId(info.getSpecialid());
                                playlist.setSongCount(info.getSongcount());
                                playlist.setImageUrl(info.getImgurl());
                                playlist.setIntro(info.getIntro());
                                playlist.setGlobalId(info.getGlobal_specialid());
                                playlist.setSourceListId(info.getSpecialid());
                                playlist.setType(info.getType());
                                playlist.setUgcTalentReview(info.getUgc_talent_review());
                                playlist.setPublishTime(info.getPublishtime());
                                playlist.setAlbum(false);
                                playlist.setSelected(info.getIs_selected());
                                playlist.setNickname(info.getNickname());
                                playlist.setUserId(info.getSuid());
                                playlist.setSongListId(info.getSlid());
                                // The list type read from the global id sets the album flag and
                                // source type. Type 1 gives source type 3, type 2 gives 5 and
                                // marks an album, and any other type gives 1. The setAlbum(false)
                                // above is overwritten here.
                                int type = ListTypeUtils.getListType(info.getGlobal_specialid());
                                playlist.setAlbum(type ==2);
                                if (type==1){
                                    playlist.setSourceType(3);
                                }else if (type==2){
                                    playlist.setSourceType(5);
                                }else if (type ==3){
                                    playlist.setSourceType(1);
                                }else {
                                    playlist.setSourceType(1);
                                }
                                view.showPlaylist(playlist,true);
                            }
                            ToastlessStats.reportState("110184",true,null);
                            StatisticsReporter.onEvent(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20075).addParam("svar1","歌单").addParam("svar2",playlist.getName()).addParam("ivar1",String.valueOf(playlist.getListId())));
                            // With no lists part, an empty list is shown, not null.
                            List<KGMusicForUI> songs = new ArrayList<>();
                            ReciteSongListResponse.DataBean.ListsBean lists = response.getData().getLists();
                            if (lists!=null) {

                                for (ReciteSongListResponse.DataBean.ListsBean.InfoBean song
                                        : lists.getInfo()) {
                                    KGMusicForUI uiSong = new KGMusicForUI();
                                    uiSong.setAlbumAudioId(song.getAlbum_audio_id());
                                    uiSong.setBitrate(song.getBitrate());
                                    uiSong.setDuration(song.getDuration());
                                    uiSong.setFileName(song.getFilename());
                                    uiSong.setTrackName(uiSong.getDisplayName());
                                    uiSong.setExtName(song.getExtname());
                                    uiSong.setOldCpy(song.getOld_cpy());
                                    uiSong.setPrivileges(song.getPrivilege(), song.get_$320privilege(),
                                            song.getSqprivilege());
                                    uiSong.setHash(song.getHash());
                                    uiSong.setFileSize(song.getFilesize());
                                    uiSong.setHqHash(song.get_$320hash());
                                    uiSong.setHqFileSize(song.get_$320filesize());
                                    uiSong.setSqHash(song.getSqhash());
                                    uiSong.setSqFileSize(song.getSqfilesize());
                                    uiSong.setAudioId((long) song.getAudio_id());
                                    uiSong.setReadStatus(song.getRead_status());
                                    uiSong.setReadId(song.getSong_read_id());
                                    uiSong.setFailProcess(song.getFail_process());
                                    uiSong.setMvHash(song.getMvhash());
                                    uiSong.setSourcePath("朗读专区/" + playlist.getName());
                                    MusicTransParamEnenty param = new MusicTransParamEnenty();
                                    param.setMusicPackAdvance(song.getTrans_param().getMusicpack_advance());
                                    param.setDisplay(song.getTrans_param().getDisplay());
                                    param.setDisplayRate(song.getTrans_param().getDisplay_rate());
                                    uiSong.setPayType(song.getPay_type());
                                    uiSong.setTransParam(param);
                                    // Block type 2 marks a song whose pay-block template
                                    // PayBlockChecker flags, 0 otherwise; network songs use the
                                    // same 2/0 coding in loadSongsFromServer.
                                    uiSong.setBlockType(PayBlockChecker.isPayBlockTpl(song.getTrans_param().getPay_block_tpl()) ? 2 : 0);
                                    songs.add(uiSong);
                                }
                            }
                            // The third argument false marks a fresh list; loadSongsFromCache
                            // passes true for cached songs.
                            view.showSongs(netLoaded,songs,false);
                        }else {
                            view.showSongs(false,null,false);
                            ToastlessStats.reportState("110184",false,new ApmError("E2",response==null? "":String.valueOf(response.getErrcode()),1));
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is converted to an APM error before the span is closed as
                        // failed.
                        ToastlessStats.reportState("110184",false, NetworkErrorConverter.convert(throwable,2));
                        view.showSongs(false, null, false);

                    }
                });

    }


    /**
     * Loads songs and turns them into UI items. A non-empty json is parsed as cached data instead
     * of calling the server, so loadSongsAsync (with "") and loadSongsFromCache (with the cached
     * json) share one conversion. It runs on the io thread and blocks there through every page
     * request. It returns null when fetchSongs yields no songs, which both callers treat as a
     * failed load.
     */
    private List<KGMusicForUI> loadSongsFromServer(String json) {
        String curTag = fragment.getSourcePath();
        if (aiRecommend) {
            curTag += "/AI推荐歌单";
        }
        if (DebugLog.DEBUG) {
            DebugLog.debug("NetSpecialData", "MSG_LOADDATA_WORK");
        }
        List<SongWrapper> songs = new ArrayList<SongWrapper>();
        boolean hasResult = false;
        if (DebugLog.DEBUG) {
            DebugLog.debug("NetSpecialData", "load from server");
        }
        // Cached json can be parsed offline; a server request needs both connectivity and the
        // app's online mode. With neither, error 26 is reported, the result is null, and onLoadEnd
        // is still called without an onLoadStart.
        if ((DisplayUtils.isNetworkAvailable(getContext()) && EnvManager.isOnline()) || !TextUtils.isEmpty(json)) {
            fragment.onLoadStart();
            // 按是否为当前用户自己的歌单区分主态/客态
            if (guestEntity != null && guestEntity.getUserId() != 0) {
                if (guestEntity.getUserId() == EnvironmentHelper.getUserId()) {
                    curTag += "$%&主态";
                } else {
                    curTag += "$%&客态";
                }
            }
            // Holds the ids, sort mode and timestamp; fetchSongs sets the page number on it.
            SpecialQuery specialQuery = new SpecialQuery();
            specialQuery.setGlobalId(this.globalId);
            specialQuery.setListId(listId);
            specialQuery.setSourceTag(this.sourceTag);
            specialQuery.setTimestamp(timestamp);
            specialQuery.setSortMode(sortMode);

            // The presenter's sourceKey goes into fetchSongs' sourceTag parameter.
            List<SongWrapper> fetched = fetchSongs(listId, curTag, sourceKey, json, specialQuery);
            if (fetched != null && fetched.size() > 0) {
                songs = fetched;
                hasResult = true;
            }
            // The fragment gets an empty list when nothing was found.
            fragment.onSongsResult(hasResult, songs);
        } else {
            fragment.reportError(26);
        }

        fragment.onLoadEnd();
        if (DebugLog.DEBUG) {
            DebugLog.debug("NetSpecialData", "done loading");
        }

        List<KGMusicForUI> list = new ArrayList<KGMusicForUI>();

        // The statistics source is "6" when the page was opened from search and "1" otherwise,
        // including when arguments are missing.
        String sourceType = "1";
        if (fragment.getArguments() != null) {
            boolean isFromSearch = fragment.getArguments().getBoolean("statis_from_search_key");
            sourceType = isFromSearch ? "6" : "1";
        }
        boolean hasSourceTag = !TextUtils.isEmpty(sourceTag);

        // Playlist fields are copied onto each song only when a header is loaded, and fo stays -1
        // without one so review type is left alone. psrc and cuid come from String.valueOf, so
        // they are non-empty whenever playlist is set.
        String psrc = "", cuid = "", ispcl = "";
        int fo = -1;
        if (playlist != null) {
            psrc = String.valueOf(playlist.getPlaySource());
            cuid = String.valueOf(playlist.getCreatorId());
            ispcl = playlist.getName();
            fo = playlist.getReviewType();
        }

        for (int i = 0; i < songs.size(); i++) {
            KGMusicForUI musicForUI = new KGMusicForUI(songs.get(i).getMusic());
            musicForUI.setRemark(songs.get(i).getMusic().getRemark());
            musicForUI.setListPosition(songs.get(i).getListPosition());
            musicForUI.setAddTime(songs.get(i).getAddTime());
            musicForUI.setStatSource(sourceType);
            musicForUI.setExtraTag(songs.get(i).getMusic().getExtraTag());
            musicForUI.fromType = 1013;
            musicForUI.setBlockType(PayBlockChecker.isPayBlocked(songs.get(i).getMusic().getFeeInfo()) ? 2 : 0);

            if (!TextUtils.isEmpty(psrc)) {
                musicForUI.setPlaySource(psrc);
            }
            if (!TextUtils.isEmpty(cuid)) {
                musicForUI.setCreatorId(cuid);
            }
            if (!TextUtils.isEmpty(ispcl)) {
                musicForUI.setListName(ispcl);
            }
            // Songs without a positive list id get the page's listId.
            if (musicForUI.getListId() <= 0) {
                musicForUI.setListId(listId);
            }
            if (hasSourceTag) {
                // A song's own source tag is kept; only empty ones get the page's tag.
                if (TextUtils.isEmpty(musicForUI.getSourceTag())) {
                    musicForUI.setSourceTag(sourceTag);
                }
            }
            if (fo != -1) {
                musicForUI.setReviewType(fo);
            }
            musicForUI.completeInit();
            list.add(musicForUI);
            if (DebugLog.DEBUG) {
                DebugLog.info("dev-cus", "musicForUI sourceHash:" + musicForUI.getSourceHash());
            }
        }
        // Without a result, the converted list (empty here) is dropped and null returned.
        if (hasResult) {
            if (!hasSourceTag && !TextUtils.isEmpty(sourceTag)) {
                for (KGMusicForUI music : list) {
                    music.setSourceTag(sourceTag);
                }
            }
            return list;
        } else {
            return null;
        }
    }


    /**
     * Read from the fragment arguments in the constructor and stamped on each fetched song in
     * fetchSongs.
     */
    private int musicSource;

    /**
     * Returns song wrappers for the playlist, parsing json when given and otherwise requesting
     * every page from the server. It returns an empty list when there is neither a listId nor a
     * globalId, and null when no response was obtained or its conversion threw. Otherwise it holds
     * one wrapper per song in the response. Error codes: 23 for a thrown request, 24 for no
     * response or a failed one, 25 for an empty success.
     */
    public List<SongWrapper> fetchSongs(int listId, String sourcePath, String sourceTag,
                                        String json, SpecialQuery query) {
        List<SongWrapper> list = new ArrayList<SongWrapper>();
        if (listId == 0 && TextUtils.isEmpty(globalId)) {
            if (DebugLog.DEBUG) {
                DebugLog.debug("devnsd", "get songs fail,reason:listId is 0 and globalId is null");
            }
            return list;
        }
        // The fetcher is keyed by the globalId field, not the query, so it follows any id update
        // made by a header load.
        SongListFetcher listFetcher = new SongListFetcher(globalId);
        listFetcher.setAiRecommend(aiRecommend);
        listFetcher.setListParams(fragment.getListParams());
        SongListResponse response = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                response = listFetcher.parse(json, sourcePath, "1");
            } else {
                query.setPage(1);
                // Only the first page passes the statistics flag; later pages pass false, so one
                // request per load is traced.
                response = listFetcher.fetchSongs(0, listId, -1, 1, sourcePath, "1", true,getStatEnabled(), query);
                if (response != null && response.isSuccess() && (response.getSongs() != null && response.getSongs().size() > 0)) {
                    if (DebugLog.DEBUG) {
                        DebugLog.debug("devnsd", "get songs response success");
                    }
                    // Example: total 250 with pages of 100 fetches page 2 (200 songs), then page 3
                    // (250 songs), and stops. An empty or missing page ends the loop early and
                    // keeps the partial list, all gathered into the first response's song list.
                    int pageNo = 1;
                    while (response.getSongs().size() < response.getTotal()) { //循环获取分页的数据，直到用户当前获取到的数据等于服务器返回的总数
                        pageNo++;
                        query.setPage(pageNo);
                        // Each page uses a new fetcher with the same settings as the first.
                        SongListFetcher fetcher = new SongListFetcher(globalId);
                        fetcher.setAiRecommend(aiRecommend);
                        fetcher.setListParams(fragment.getListParams());
                        SongListResponse response2 = fetcher.fetchSongs(0, listId, -1, pageNo, sourcePath, "1", true,false, query);
                        if (response2 != null && response2.getSongs() != null && response2.getSongs().size() != 0) {
                            response.getSongs().addAll(response2.getSongs());
                        } else {
                            break;
                        }
                    }
                } else if (response != null && response.isSuccess()) {//服务器返回成功但列表为空
                    if (DebugLog.DEBUG) {
                        DebugLog.debug("devnsd", "get songs fail,reason:songs is null");
                    }
                    fragment.reportError(25);
                } else {
                    if (DebugLog.DEBUG) {
                        DebugLog.debug("devnsd", "get songs fail,reason:response is null");
                    }
                    fragment.reportError(24);
                }
            }
        } catch (Exception e) {
            // If a later page throws, response still holds the pages gathered so far, and they are
            // converted below.
            DebugLog.printException(e);
            ExceptionReporter.getInstance().report(11914166, EnvironmentHelper.getUserTag(EnvironmentHelper.getUserId()), e.getMessage());
            fragment.reportError(23);
            if (DebugLog.DEBUG) {
                DebugLog.debug("devnsd", "get songs fail,reason:" + e.getMessage());
            }
        }
        // netLoaded follows the response status only when the response came from the network,
        // not from cached json.
        if (response != null) {
            try {
                boolean success = response.isSuccess();
                if (TextUtils.isEmpty(json)) {
                    netLoaded = success;
                }
                // Each KGSong gets the sourceTag parameter, which holds the presenter's sourceKey,
                // as its source key before it is wrapped with sourcePath.
                List<KGSong> songs = response.getSongs();
                for (int i = 0; i < songs.size(); i++) {
                    songs.get(i).setSourceKey(sourceTag);
                    SongWrapper songWrapper = (songs.get(i)).toSongWrapper(sourcePath);
                    songWrapper.getMusic().setRemark(songs.get(i).getRemark());
                    songWrapper.getMusic().setReadId(songs.get(i).getReadId());
                    songWrapper.getMusic().setExtraTag(songs.get(i).getExtraTag());
                    songWrapper.getMusic().setMusicSource(musicSource);
                    list.add(songWrapper);
                }
                // A successful response with no songs removes the cached song json for globalId,
                // so a later cache read finds nothing instead of the old list.
                if (success && CollectionUtils.isEmpty(songs)) {
                    SpecialCache.clearSongs(globalId);
                }
            } catch (Exception e) {
                DebugLog.printException(e);
                if (DebugLog.DEBUG) {
                    DebugLog.debug("devnsd", "get songs fail,reason:" + e.getMessage());
                }
                // A conversion failure discards everything converted so far.
                return null;
            }
        } else {
            // No response at all gives null, unlike the empty list returned when both ids are
            // missing.
            list = null;
        }
        return list;
    }

    /**
     * Shares only when the network check passes and the fragment has a playlist, then records a
     * share-click statistics event for the list.
     */
    @Override
    public void onShareClick(View v) {
        if (!DisplayUtils.checkNetwork(getContext()))
            return;
        if (fragment == null) {
            return;
        }
        if (fragment.getPlaylist() == null) {
            return;
        }
        String url = "";
        if (null != fragment.getPlaylist()) {
            url = fragment.getPlaylist().getImageUrl(0);
        }
        Initiator initiator = Initiator.create(fragment.getPageKey());
        // The share list is built by ShareUtils from the fragment's special id and names,
        // description, creator, source path and the playlist's play source and multi-list flag.
        CounterSignKeyStore.share(getContext(), initiator, fragment.getSpecialId(), fragment.getSpecialName(),
                ShareUtils.shareSpecialBillShareList(fragment.getActivity(), fragment.getSpecialId(), fragment.getSpecialName(), fragment.getPlaylist().getName(), url, "", fragment.getShareDesc(),
                        fragment.getCreatorName(), fragment.getSourcePath(),
                        fragment.getPlaylist().getPlaySource(), fragment.shareFrom, fragment.getPlaylist().isMultiList()),
                null, fragment.getSourcePath());
        StatisticsReporter
                .onEvent(StatisticsReporter.createEvent("首页/歌单", "歌单", fragment.getSpecialId()
                        , fragment.getGlobalSpecialId(), ""));
    }

    /**
     * view receives every result; fragment supplies arguments, the net-first mode and list params,
     * and receives load callbacks and error codes.
     */
    private SpecialHeadCallback view;
    private BaseSpecialDetailFragment fragment;


    /**
     * True only after loadSongsFromCache has shown cached songs, and reset at the start of each
     * cache song read. loadSongsAsync reads it to keep cached songs when the network brings
     * nothing and to drop network errors.
     */
    private boolean songsFromCache;
    /**
     * Reset by loadSongsAsync, set from the response status by fetchSongs on the io thread for
     * network loads, and set true on the main thread when a song list arrives; it fills the first
     * showSongs slot.
     */
    boolean netLoaded = false;
    // 歌单是否来自缓存
    private boolean fromCache;
    /**
     * The last list delivered by either song load.
     */
    private List<KGMusicForUI> songs;

    public void setAiRecommend(boolean aiRecommend) {
        this.aiRecommend = aiRecommend;
    }


    /**
     * Switches to a new global id and starts the cache and network song loads together, without
     * reloading the header. loadSongsAsync reads playlist, so a header must already be loaded.
     * Whichever load finishes first is shown first, and songsFromCache decides whether an empty
     * network result may replace cached songs.
     */
    public void reload(String globalId) {
        this.globalId = globalId;
        listIdFallback = false;
        loadSongsFromCache();

        loadSongsAsync(true);
    }

    private void loadSongsAsync(final boolean delete) {
        // Reset so the value reflects only this load.
        netLoaded = false;
        netSongsSubscription = Observable
                .just(null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<KGMusicForUI>>() {
                    @Override
                    public List<KGMusicForUI> call(Object o) {
                        return loadSongsFromServer("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<KGMusicForUI>>() {
                    @Override
                    public void call(List<KGMusicForUI> list) {
                        // A non-null list is always non-empty here, and it counts as a network
                        // load whatever the response status was.
                        if (list != null) {
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net success");
                            }
                            netLoaded = true;
                        }

                        songs = list;
                        // Example: a multi-list playlist whose server answer succeeds with no
                        // songs. fetchSongs sets netLoaded true and returns an empty list,
                        // loadSongsFromServer returns null, and with no cached songs the page
                        // shows empty. A non-multi list in the same case falls to the last branch
                        // and reports 28.
                        if (playlist.isMultiList() && (list == null || list.size() == 0) && netLoaded && !songsFromCache) {
                            view.showEmpty();
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:multi list is null or size = 0");
                            }
                        } else if (songsFromCache && (list == null || list.size() <= 0)) {
                            if (fragment.isNetFirst()) {
                                loadSongsFromCache();
                            }
                        } else {
                            // The result is shown even when null, and an empty one is also
                            // reported as error 28.
                            view.showSongs(netLoaded, list, false);
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist net fail,reason:multi list is null or size = 0 and has cache songs");
                            }
                            if (list == null || list.size() == 0) //没有数据也要报错
                            {
                                fragment.reportError(28);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugLog.printException(throwable);
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get songs net fail,reason:" + (throwable == null ? "throwable is null" : throwable.getMessage()));
                        }
                        // Network errors after cached songs are shown are dropped. Otherwise
                        // net-first falls back to the cache, cache-first shows the failed state,
                        // and both report error 27.
                        if (!songsFromCache) {
                            if (fragment.isNetFirst()) {
                                loadSongsFromCache();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            fragment.reportError(27);
                        }
                    }
                });
    }

    /**
     * Reads the cached song json for globalId on the io thread and parses it through
     * loadSongsFromServer. On success, songs are shown marked as cached, and cache-first mode then
     * requests the header from the network, whose success starts loadSongsAsync. An empty cache,
     * an empty parse or a thrown error goes to the network header in cache-first mode, or to the
     * failed state in net-first.
     */
    public void loadSongsFromCache() {
        // Reset before the read, so loadSongsAsync does not rely on an earlier cache result while
        // this read runs.
        songsFromCache = false;
        songCacheSubscription = Observable
                .just(null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<KGMusicForUI>>() {
                    @Override
                    public List<KGMusicForUI> call(Object o) {
                        String json = SpecialCache.loadSongsJson(globalId);
                        if (TextUtils.isEmpty(json)) {
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get songs cache fail,reason:json is null");
                            }
                            return null;
                        }
                        // Parsing through loadSongsFromServer also calls the fragment's load
                        // callbacks and may report error codes, as a network load does.
                        return loadSongsFromServer(json);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<KGMusicForUI>>() {
                    @Override
                    public void call(List<KGMusicForUI> list) {
                        if (list == null || list.size() <= 0) {
                            if (!fragment.isNetFirst()) {
                                loadPlaylistFromNet();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get songs cache fail,reason:list is null or size = 0");
                            }
                            return;
                        }
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get songs cache success");
                        }
                        songsFromCache = true;
                        songs = list;
                        // The third argument true marks the list as cached.
                        view.showSongs(true, list, true);
                        if (!fragment.isNetFirst()) {
                            loadPlaylistFromNet();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!fragment.isNetFirst()) {
                            loadPlaylistFromNet();
                        } else {
                            view.showSongs(false, null, false);
                        }
                        DebugLog.printException(throwable);
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get songs cache fail,reason:" + (throwable == null ? "throwable is null" : throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * Mirrors loadPlaylistFromNet but reads the SpecialCache entry for globalId. Every failure
     * goes to the network in cache-first mode; in net-first mode it shows the failed state, or the
     * private state for a private playlist. A valid, public, published entry starts
     * loadSongsFromCache.
     */
    public void loadPlaylistFromCache() {
        final String key = globalId;
        // Reset so an earlier true cannot make loadPlaylistFromNet ignore failures for this load.
        fromCache = false;
        playlistCacheSubscription = Observable
                .just(null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, PlaylistNewResult>() {
                    @Override
                    public PlaylistNewResult call(Object o) {
                        return SpecialCache.loadPlaylist(key);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistNewResult>() {
                    @Override
                    public void call(PlaylistNewResult result) {
                        if (result == null || result.status != 1) {
                            if (!fragment.isNetFirst()) {
                                loadPlaylistFromNet();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist cache fail,reason:null or status not 1");
                            }
                            return;
                        }
                        if (!CollectionUtils.isNotEmpty(result.data) || result.data.get(0) == null) {
                            if (!fragment.isNetFirst()) {
                                loadPlaylistFromNet();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist cache fail,reason:data is null");
                            }
                            return;
                        }
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get playlist cache success");
                        }
                        // Set as soon as cached data is present, before the private and
                        // unpublished checks. So in cache-first mode, the network request started
                        // for a private or unpublished cached playlist ignores a bad status and
                        // turns a thrown error into a song load.
                        fromCache = true;
                        Playlist playlist = result.data.get(0).transform2Playlist(key);
                        SpecialDataPresenter.this.playlist = playlist;
                        if (!TextUtils.isEmpty(playlist.getGlobalId())) {
                            SpecialDataPresenter.this.globalId = playlist.getGlobalId();
                            listIdFallback = false;
                        }
                        if (playlist.getListId() > 0) {
                            SpecialDataPresenter.this.listId = playlist.getListId();
                        }
                        if (playlist.isPrivate()) {
                            if (!fragment.isNetFirst()) {
                                loadPlaylistFromNet();
                            } else {
                                view.showPrivate();
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist cache fail,reason:data is private");
                            }
                            return;
                        }
                        // In net-first mode an unpublished cached playlist shows the failed song
                        // state, not showUnpublished as the network path does.
                        if (!playlist.isPublished()) {
                            if (!fragment.isNetFirst()) {
                                loadPlaylistFromNet();
                            } else {
                                view.showSongs(false, null, false);
                            }
                            if (DebugLog.DEBUG) {
                                DebugLog.debug("devnsd", "get playlist cache fail,reason:playlist is unpublished");
                            }
                            return;
                        }
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "playlist published");
                        }
                        // Cached songs are requested before the header is shown; both finish on
                        // the main thread.
                        loadSongsFromCache();
                        view.showPlaylist(playlist, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!fragment.isNetFirst()) {
                            loadPlaylistFromNet();
                        } else {
                            view.showSongs(false, null, false);
                        }
                        DebugLog.printException(throwable);
                        if (DebugLog.DEBUG) {
                            DebugLog.debug("devnsd", "get playlist cache fail,reason:" + (throwable == null ? "throwable is null" : throwable.getMessage()));
                        }
                    }
                });
    }

    /**
     * After this, the five loads deliver no more callbacks. The delayed Runnable posted by
     * loadData is not cancelled here.
     */
    public void cancelSubscriptions() {
        RxSubscriptionHelper.unsubscribe(netSongsSubscription, playlistCacheSubscription, songCacheSubscription);
        if (playlistNetSubscription != null) {
            playlistNetSubscription.unsubscribe();
        }
        if (reciteSubscription != null) {
            reciteSubscription.unsubscribe();
        }
    }

    /**
     * When true, header load failures are traced, and the flag goes to the network header request
     * and the first song page request.
     */
    public boolean getStatEnabled() {
        return statEnabled;
    }

    public void setStatEnabled(boolean statEnabled) {
        this.statEnabled = statEnabled;
    }

    /**
     * Checked by loadData to choose the recite path over the playlist path.
     */
    public boolean getReciteMode() {
        return reciteMode;
    }

    public void setReciteMode(boolean reciteMode) {
        this.reciteMode = reciteMode;
    }

    // The page (SpecialDetailFragment) calls the presenter by these names; each forwards to the
    // member above that does the job.
    public void setFromNavAiRec(boolean fromNavAiRec) {
        setAiRecommend(fromNavAiRec);
    }

    public void setFromRecite(boolean fromRecite) {
        setReciteMode(fromRecite);
    }

    public void loadGlobalCollection(String globalId) {
        reload(globalId);
    }

    public void release() {
        cancelSubscriptions();
    }
}
