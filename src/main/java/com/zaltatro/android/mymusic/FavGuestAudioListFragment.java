/*
 * Shows the songs of one favourited playlist and lets the user play them. A caller passes a
 * Playlist to setPlaylist, which runs loadSongs: on an io thread fetchSongs pulls the list's songs
 * page by page through the special-songs protocol, and filterPlayable drops entries that can't be
 * played. convertSongs and buildUiSong then turn each KGSong into a KGMusicForUI stamped with
 * playlist data, and the result returns on the main thread to showSongs or to the empty and
 * failure views. A metachanged broadcast receiver, registered in initViews and unregistered in
 * onDestroy, redraws the rows. A tap toggles play and pause when the song is already playing from
 * this list, and otherwise queues the whole list starting at the tapped row.
 */
package com.zaltatro.android.mymusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.trace.StatisticsSender;
import com.zaltatro.common.statistics.trace.task.ClickTraceTask;
import com.zaltatro.common.statistics.trace.task.TraceEvents;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.store.PlaySettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 收藏的音频
 *
 */
@com.zaltatro.common.base.annotation.PageId(id = 371409879)
public class FavGuestAudioListFragment extends BaseFavListFragment {

    /**
     * Created in onCreate so initViews can attach it; the null checks in the receiver, click
     * handler and showSongs cover calls that arrive before that.
     */
    com.zaltatro.android.mymusic.playlist.SongListAdapter adapter;
    /**
     * Initial backing list passed to the adapter; later data reaches the adapter through setData.
     */
    private ArrayList<KGMusicForUI> songs = new ArrayList<>();
    /**
     * Set by setPlaylist and read by loadSongs, fetchSongs, convertSongs, buildUiSong and the
     * click handler.
     */
    Playlist playlist;
    /**
     * Written by fetchSongs from response.isSuccess(); it decides whether fetchSongs returns its
     * list or null.
     */
    private boolean lastFetchOk;

    /**
     * Only the metachanged action triggers a redraw, and every row is refreshed rather than a
     * single one.
     */
    private final BroadcastReceiver metaChangedReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("com.zaltatro.android.music.metachanged".equals(intent.getAction()) && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the fragment and the songs list are given; the other five arguments are null.
        adapter = new com.zaltatro.android.mymusic.playlist.SongListAdapter(this, songs, null, null, null, null, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.metachanged");
        // Paired with the unregisterReceiver call in onDestroy.
        BroadcastUtil.registerReceiver(this.metaChangedReceiver, filter);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Blank spacer view added as a footer, sized by fav_list_footer_height.
        View view = new View(getContext());
        view.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.fav_list_footer_height));
        recyclerView.addFooterView(view);

        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView kgRecyclerView, View view, int position, long id) {
                // Any Throwable from click tracking is swallowed so it can't stop the playback
                // handling below.
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackItemClick(kgRecyclerView, view, position, id);
                }
                catch (Throwable t) { }
                // A position equal to the song count is ignored; with 5 songs only positions 0 to
                // 4 get through.
                if (adapter != null && position != adapter.getSongCount()) {
                    KGMusicForUI kgmusic = null;
                    Object item = adapter.getItem(position);
                    if (item instanceof KGMusicForUI) {
                        kgmusic = (KGMusicForUI) item;
                    }
                    else if (KGLog.DEBUG) {
                        KGLog.warn("fav_guest_click", "favAudioListFragment onclick got null item");
                    }
                    // A song whose fee source fails PlayableChecker gets a toast and nothing else,
                    // so no playback and no statistics.
                    if (!com.zaltatro.framework.musicfees.check.PlayableChecker.canPlay(kgmusic.getFeeSource())) {
                            showToast("该歌曲暂不支持播放");
                        return;
                    }

                    // The tap only toggles when it is the current song and this list's local id is
                    // the one PlaySettings records as playing; otherwise the queue is replaced.
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(kgmusic)
                            && PlaySettings.getInstance().getPlayingListId() == playlist.getLocalId()) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        }
                        else {
                            PlaybackServiceUtil.play();
                        }
                    }
                    else {
                        // The full array goes to playAll together with the tapped position, so
                        // playback starts at that row with the rest of the list queued.
                        KGMusicForUI[] array = adapter.getSongArray();
                        com.zaltatro.android.mymusic.playlist.PlayQueueHelper.prepareSongs(array);
                        // Layout positions count header rows, so headerAreaCount is added: with
                        // one header, tapped position 3 is looked up at 4. If that view isn't laid
                        // out, the tapped view is animated instead.
                        View animView = recyclerView.getLinearLayoutManager()
                                .findViewByPosition(position + recyclerView.headerAreaCount());
                        if (animView == null) {
                            animView = view;
                        }
                        Initiator initiator = Initiator.create(getPageKey());
                        PlaybackServiceUtil.playAll(getContext(), array, position, playlist.getLocalId(), initiator, getContext().getMusicFeesDelegate());
                        PlayAnimUtils.startPlayAnim(getContext(), animView, new PlayAnimUtils.AnimListener() {
                            @Override
                            public void onAnimEnd() {

                            }
                        });
                    }
                    // Sent after both the toggle and the play-all branch, carrying the tapped
                    // song's name as svar1.
                    StatisticsSender.send(
                            new ClickTraceTask(TraceEvents.FAV_ITEM_CLICK)
                                    .put("type", "歌曲")
                                    .put("svar1",
                                       ((KGMusicForUI) adapter.getItem(position)).getSongName()));
                }
            }
        });
        // The loading state stays up until a loadSongs result replaces it.
        onLoading(true);
    }

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
    }

    @Override
    public void retry() {
        // Reruns the load for the playlist already stored.
        loadSongs();
    }

    /**
     * Replaces the adapter data and then shows the empty view or a count title, e.g. 12 songs
     * gives "12首歌". fetchSongs also posts partial pages here through runOnUiThread while it is
     * still paging.
     */
    public void showSongs(List<KGMusicForUI> songs) {
        if (adapter != null) {
            adapter.setData(songs);
            adapter.notifyDataSetChanged();
            onGetData();
            int size = adapter.getSongCount();
            if (size == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            else {
                emptyView.setVisibility(View.GONE);
                setTitle(size + "首歌");
            }
        }
    }

    /**
     * Each call stores the list and starts a fresh load straight away.
     */
    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
        loadSongs();
    }

    private void loadSongs() {
        onLoading(true);
        // The map step runs on an io thread and the subscriber on the main thread. A null result
        // or any error ends in onFail, an empty list ends in onEmpty, and anything else goes to
        // showSongs.
        Observable.just(playlist).subscribeOn(Schedulers.io()).map(
                new Func1<Playlist, List<KGMusicForUI>>() {
                    @Override
                    public List<KGMusicForUI> call(Playlist playlist) {
                        // Returning null here shows the failure state. A playlist whose song count
                        // is 0 returns an empty list without any network call.
                        if (playlist == null) {
                            return null;
                        }
                        if (playlist.getSongCount() == 0) {
                            return new ArrayList<KGMusicForUI>();
                        }
                        // subId is passed empty, so fetchSongs always takes its paged requestSongs
                        // path from here.
                        List<KGMusicForUI> kgSongs = fetchSongs(playlist.getListId(),
                                                                playlist.getGlobalId(), "收藏客态", "",
                                                                "");
                        return kgSongs;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<KGMusicForUI>>() {
            @Override
            public void call(List<KGMusicForUI> ui) {
                if (ui != null) {
                    if (ui.size() == 0) {
                        onEmpty("暂无收藏儿歌");
                    }
                    else {
                        showSongs(ui);
                    }
                }
                else {
                    onFail(true);
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                onFail(true);
            }
        });
    }

    /**
     * Returns the converted songs, an empty list when both ids are missing, or null when there is
     * no response, the response wasn't successful, or conversion throws. The ids come from the
     * parameters, but the stat params, source tag and per-song fields come from the playlist
     * field.
     */
    public List<KGMusicForUI> fetchSongs(final int listId, final String globalId,
                                         final String pageKey, final String sourcePath,
                                         final String subId) {
        List<KGMusicForUI> list = new ArrayList<>();
        // An empty list rather than null, so loadSongs shows the empty state instead of the
        // failure state.
        if (listId == 0 && TextUtils.isEmpty(globalId)) {
            if (KGLog.DEBUG) {
                KGLog.debug("fav_guest_songs", "get songs fail,reason:listId is 0 and globalId is null");
            }
            return list;
        }
        com.zaltatro.android.netmusic.bills.classfication.protocol.SpecialSongsProtocol kugouApi = new com.zaltatro.android.netmusic.bills.classfication.protocol
                .SpecialSongsProtocol(globalId);
        kugouApi.setUseCache(false);
        kugouApi.setNeedPrivilege(true);
        com.zaltatro.android.netmusic.bills.special.superior.entity.SpecialStatParams statParams = new com.zaltatro.android.netmusic.bills.special.superior.entity
                .SpecialStatParams();
        // The statistics fields are taken from the playlist field, not from the listId and
        // globalId parameters.
        statParams.setGlobalId(playlist.getGlobalId());
        statParams.setListId((long) playlist.getListId());
        statParams.setListName(playlist.getName());
        statParams.setCreatorName(playlist.getCreatorName());
        statParams.setCreatorId(playlist.getCreatorId());
        com.zaltatro.framework.netmusic.bills.entity.SpecialSongsResponse response = null;
        int pageNum = 1;//歌曲页码从1开始
        try {
            // A non-empty subId makes one request, with no paging and no filterPlayable.
            if (!TextUtils.isEmpty(subId)) {//子列表id
                response = kugouApi.requestBySubId(subId, pageKey, "1");
            }
            else {
                // The first page is requested with size 300, starting at page 1.
                response = kugouApi.requestSongs(0, listId, 300, pageNum, pageKey, "1", true, true, statParams);
                if (response != null && response.isSuccess()
                    && response.getSongs() != null && response.getSongs().size() > 0) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("fav_guest_songs", "get songs response success");
                    }
                    // Filtering removes items from the response's own list, so the size checked by
                    // the loop below counts only the songs that were kept.
                    filterPlayable(response.getSongs());
                    int pageCount = response.getTotal();
                    // For example, with a total of 450 and 300 songs kept from page 1, page 2 is
                    // requested; if it adds 150, the count reaches 450 and the loop stops. If a
                    // page comes back null or empty, the loop stops at the break.
                    while (response.getSongs().size() < response.getTotal()) {//获取差值的歌曲
                        ++pageNum;
                        final ArrayList<KGSong> songs = response.getSongs();
                        // Each turn first shows the songs gathered so far, then asks for the next
                        // page.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showSongs(convertSongs(songs, sourcePath, pageKey));
                            }
                        });
                        //继续请求
                        com.zaltatro.framework.netmusic.bills.entity.SpecialSongsResponse temp = new com.zaltatro.android.netmusic.bills.classfication.protocol.SpecialSongsProtocol(globalId)
                                .requestMoreSongs(0, listId, -1, pageNum, pageKey, "1", true);
                        // A fresh protocol object fetches each later page, and that page is
                        // filtered before it is appended.
                        if (temp != null && temp.getSongs() != null && temp.getSongs().size() != 0) {
                            filterPlayable(temp.getSongs());
                            List<KGSong> kgSongs = temp.getSongs();
                            // Appending to the response list lets the conversion after the loop
                            // cover every page.
                            response.getSongs().addAll(kgSongs);
                        }
                        else {
                            break;
                        }
                    }
                }
                else if (response != null && response.isSuccess()) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("fav_guest_songs", "get songs fail,reason:songs is null");
                    }
                }
                else // 失败返回null
                    if (KGLog.DEBUG) {
                        KGLog.debug("fav_guest_songs", "get songs fail,reason:response is null");
                    }
            }
        }
        catch (Exception e) {
            // The exception is logged and reported. response keeps its last value, so a failure
            // during a later page still returns the songs gathered before it.
            KGLog.logException(e);
            com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11914166, com.zaltatro.common.environment.EnvManager
                    .getUserInfo(com.zaltatro.common.environment.EnvManager.getUserId()), e.getMessage());
            if (KGLog.DEBUG) {
                KGLog.debug("fav_guest_songs", "get songs fail,reason:" + e.getMessage());
            }
        }
        try {
            // With no response at all, null reaches loadSongs and the failure state is shown.
            if (response == null) {
                return null;
            }
            else {
                lastFetchOk = response.isSuccess();
            }

            ArrayList<KGSong> result = response.getSongs();
            List<KGMusicForUI> songs = convertSongs(result, sourcePath, pageKey);
            list.addAll(songs);
            // A successful response with an empty song list records globalId through
            // EmptySpecialRecorder.markEmpty.
            if (lastFetchOk && com.zaltatro.ktv.framework.common.utils.CollectionUtils.isEmpty(result)) {
                com.zaltatro.android.netmusic.bills.special.superior.record.EmptySpecialRecorder.markEmpty(globalId);
            }

        }
        catch (Exception e) {
            KGLog.logException(e);
            if (KGLog.DEBUG) {
                KGLog.debug("fav_guest_songs", "get songs fail,reason:" + e.getMessage());
            }
            return null;
        }
        // The list is returned only when the request succeeded; otherwise null is returned even if
        // songs were converted.
        if (lastFetchOk) {
            return list;
        }
        return null;
    }

    private void filterPlayable (List<KGSong> songs) {

        if (!com.zaltatro.ktv.framework.common.utils.CollectionUtils.isEmpty(songs)) {
            String whiteString = com.zaltatro.framework.setting.store.MusicFilterPrefs.getInstance().getWhiteList();
            Iterator<KGSong> it = songs.iterator();
            while (it.hasNext()) {
                KGSong song = it.next();
                if ((song.getCopyrightType() == 2 || whiteString.contains(song.getMixId() + "")) && !com.zaltatro.framework.musicfees.FeeStatusUtils
                        .isUnavailable(song.getFeeInfo())) {
                    // 可播放的歌曲保留
                }
                else {
                    it.remove();
                }
            }
        }
    }

    private List<KGMusicForUI> convertSongs(List<KGSong> data, String sourcePath, String pageKey) {
        List<KGMusicForUI> list = new ArrayList<KGMusicForUI>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSourcePath(sourcePath);
                com.zaltatro.android.common.entity.KGMusicWrapper
                        wrapper = data.get(i).toMusicWrapper(pageKey);

                wrapper.getMusic().setAlbumId(data.get(i).getAlbumId());
                wrapper.getMusic().setAlbumName(data.get(i).getAlbumName());
                wrapper.getMusic().setExtraInfo(data.get(i).getExtraInfo());
                wrapper.getMusic().setMusicType(
                        com.zaltatro.android.common.consts.MusicTypes.FAV_GUEST);

                wrapper.getMusic().setCopyrightType(data.get(i).getCopyrightType());
                wrapper.getMusic()
                        .setSourceTag(com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistHelper.getInstance()
                                   .getSourceTag(playlist.getName(), playlist.getCreatorId()));
                list.add(buildUiSong(wrapper));

            }
        }
        return list;
    }

    /**
     * Playlist values win over per-song ones: a non-empty playlist fee source replaces the song's.
     * The playlist id is filled only when the song's is 0 or less, the collection name only when
     * it is empty, and the list type unless it is -1. prepareDisplay runs last so it sees every
     * field.
     */
    private KGMusicForUI buildUiSong(com.zaltatro.android.common.entity.KGMusicWrapper wrapper) {
        KGMusicForUI uiSong = new KGMusicForUI(wrapper.getMusic());
        uiSong.setAlbumId(wrapper.getMusic().getAlbumId());
        uiSong.setHashKey(wrapper.getHashKey());
        uiSong.setFileName(wrapper.getFileName());
        uiSong.setFeeSource(wrapper.getMusic().getFeeSource());
        uiSong.setExtraInfo(wrapper.getMusic().getExtraInfo());
        uiSong.sourceType = 1013;
        if (!TextUtils.isEmpty(playlist.getFeeSource())) {
            uiSong.setFeeSource(playlist.getFeeSource());
        }
        if (!TextUtils.isEmpty(playlist.getImageUrl())) {
            uiSong.setImageUrl(playlist.getImageUrl());
        }
        if (!TextUtils.isEmpty(playlist.getName())) {
            uiSong.setPlaylistName(playlist.getName());
        }
        if (uiSong.getPlaylistId() <= 0) {
            uiSong.setPlaylistId(playlist.getListId());
        }
        if (TextUtils.isEmpty(uiSong.getCollectionName())) {
            uiSong.setCollectionName(playlist.getName());
        }
        if (playlist.getListType() != -1) {
            uiSong.setListType(playlist.getListType());
        }
        uiSong.prepareDisplay();
        return uiSong;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initViews.
        BroadcastUtil.unregisterReceiver(this.metaChangedReceiver);
    }
}
