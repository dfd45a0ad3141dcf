/*
 * Loads the favourites playlist from the database on a worker looper and turns its rows into list
 * items, which a main-looper handler then filters and shows. reload runs the base reload, then
 * sends message 5 to LoadHandler, which calls loadFavMusic. loadFavMusic queries the rows, builds
 * KGMusicForUI items, resolves audio hashes to file and MV hashes, saves the list, and posts
 * message 6 to UiHandler. The UI side takes up to 100 songs, runs checkSongs on them, keeps songs
 * of type 1 or cloud songs, and fills the adapter. Both handlers hold the fragment weakly, and the
 * load and UI paths share playlistId, musicList and hasMixId.
 */
package com.zaltatro.android.mymusic.playlist.addmusictoplaylist;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zaltatro.android.common.constant.FeeSourceConstants;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.kuqun.KuqunUtil;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.mymusic.MusicShareHelper;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.mymusic.playlist.PlaylistMusicSaver;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.filemanager.hash.HashResolver;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.PlaylistMusicDao;
import com.zaltatro.framework.musicfees.feesmgr.FeesInfoBuilder;
import com.zaltatro.framework.musicfees.feesmgr.log.FeesLogger;
import com.zaltatro.framework.mymusic.cloudtool.CloudLoadState;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses the same page id as BaseDefaultMusicFragment.
 */
@PageId(id = 235026943)
public class FavListDefaultFragment extends BaseDefaultMusicFragment {

    /**
     * Taken from the favourites manager in initViews. The worker thread reads it before and after
     * the query to spot a change.
     */
    private long playlistId;

    /**
     * musicList is created here so it exists before any load fills it.
     */
    public FavListDefaultFragment() {
        musicList = new ArrayList<>();
    }

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        // Creates the handlers and the playlist fields. If reload ran before this, requestFavLoad
        // would find loadHandler null and only the base reload would happen.
        initViews();
    }

    private void initViews() {
        // The UI handler runs on the main looper. The load handler runs on the looper from
        // getWorkLooper, and loadFavMusic runs there.
        uiHandler = new UiHandler(this, Looper.getMainLooper());
        loadHandler = new LoadHandler(this, getWorkLooper());
        favManager = MyMusicUtil.getInstance();
        favManager.init(getContext());
        // The playlist and its id are read once here and used by every later load.
        playlist = favManager.getPlaylist();
        playlistId = favManager.getPlaylistId();

        // Replaces the base empty text before the views pick it up.
        emptyTips = "暂无收藏的儿歌可选，搜索一下试试？";
    }

    /**
     * 重新加载
     */
    @Override
    protected void reload() {
        // The base reload shows the loading state first, then the favourites load is queued; the
        // boolean result of requestFavLoad is ignored.
        super.reload();
        requestFavLoad();
    }

    private boolean requestFavLoad() {
        if (loadHandler != null) {
            if (KGLog.DEBUG) {
                KGLog.debug("devLog", "---isFav real loading :" + CloudLoadState.isRealLoading() + "---- is fav loading :" + CloudLoadState.isFavLoading());
            }
            // The message is what 5, arg1 1, arg2 1, obj 1. handleLoadMessage decodes these as
            // needDeviceCheck false, updateProtocol true and isLongClickMenu true. The load is
            // queued even when the checks below return early.
            loadHandler.obtainMessage(5, 1, 1, 1).sendToTarget();
            // During a real cloud load, this returns false after showing the dialog, and message
            // 65 is not sent.
            if (CloudLoadState.isRealLoading()) {
                showProgressDialog();
                return false;
            }
            if (CloudLoadState.isFavLoading() && !CloudLoadState.isRealLoading() && playlistId > 0) {
                KuqunUtil.sendMessage(loadHandler, 65);
            }
        }
        return true;
    }

    private MyMusicUtil favManager;
    private UiHandler uiHandler;
    private LoadHandler loadHandler;
    private Playlist playlist;
    /**
     * Reset to false at the start of each load, and set to true as soon as any song has a mix id
     * above 0.
     */
    private boolean hasMixId;


    private final int msgIdle = 18;
    private final int msgRefresh = 19;
    private final int msgSync = 20;
    private final int msgRetry = 21;
    private final int msgDone = 22;

    private boolean loading = false;

    /**
     * 根据playlist加载列表歌曲
     */
    private void loadFavMusic(final Bundle bundle,
                              boolean needDeviceCheck,
                              boolean updateProtocol,
                              boolean isLongClickMenu,
                              boolean is4LoadList) {

        // The cloud favourites state is captured before the query, so a change that happens while
        // the query runs can be detected after saving.
        boolean isFavLoadingBeforeQuery = CloudLoadState.isFavLoading();
        // While favourites are loading from the cloud, only calls made for a list load go on;
        // handleLoadMessage always passes true for is4LoadList.
        if (CloudLoadState.isFavLoading() && !is4LoadList) {
            return;
        }
        List<SongWrapper> songWrappers;
        // The id is snapshotted as an int. If playlistId changes while the query runs, the check
        // below drops the stale result.
        int tempListId = (int) playlistId;
        songWrappers = getPlaylistMusics(tempListId, true);
        // Nothing is done when MusicShareHelper is not ready and there are no rows.
        if (!MusicShareHelper.isReady() && (songWrappers == null || songWrappers.isEmpty())) {
            return;
        }
        if (tempListId != (int) playlistId) {
            if (KGLog.DEBUG) {
                KGLog.debug("devLog", "illegal data ---" + tempListId);
            }
            return;
        }
        //进页面起来的时候数据是空的
        if (songWrappers == null || songWrappers.isEmpty()) {
            if (is4LoadList && CloudLoadState.isFavLoading()) {
                return;
            }
            if (isFavLoadingBeforeQuery) {
                KGLog.log("isFavLoading=true--return");
                if (KGLog.DEBUG) {
                    KGLog.debug("devLog", "query finish null return");
                }
                return;
            }
            if (songWrappers == null) {
                songWrappers = new ArrayList<>();
            }
        }


        KGLog.info("BLUE", "handleIntent: got fav music count " + (songWrappers != null ? songWrappers.size() : "null") + ", playlist id is " + playlistId);
        ArrayList<String> hashes = new ArrayList<>();
        List<KGMusicForUI> list = new ArrayList<>();
        KGMusicForUI kgMusic;
        KuqunUtil.startTrace("dev_fav_get_1");
        hasMixId = false;
        // Each row is copied into a KGMusicForUI, and its fields are then set from the wrapper.
        // The source name set from the wrapper is replaced by "collection" a few lines later.
        for (int i = 0; i < songWrappers.size(); i++) {
            kgMusic = new KGMusicForUI(songWrappers.get(i).getKGMusic());

            if (!hasMixId) {
                hasMixId = kgMusic.getMixId() > 0;
                if (KGLog.DEBUG) {
                    KGLog.info("dev_airec", "mixid0 ： " + hasMixId);
                }
            }
            kgMusic.setSourceName(songWrappers.get(i).getSourceName());
            kgMusic.setSourceId(songWrappers.get(i).getSourceId());
            kgMusic.setSourceType(1007);
            kgMusic.setSourceName("collection");
            kgMusic.setFromType(10006);
            kgMusic.listType = 1007;

            kgMusic.setSongName(songWrappers.get(i).getSongName());
            kgMusic.setSingerName(songWrappers.get(i).getSingerName());
            kgMusic.setAlbumName(songWrappers.get(i).getAlbumName());
            kgMusic.setDuration(songWrappers.get(i).getDuration());
            kgMusic.setHash(songWrappers.get(i).getHash());


            kgMusic.setFileSize(songWrappers.get(i).getFileSize());
            kgMusic.setQuality(songWrappers.get(i).getQuality());
            kgMusic.setLyricHash(songWrappers.get(i).getLyricHash());
            kgMusic.setMvHash(songWrappers.get(i).getMvHash());
            kgMusic.setMixId(songWrappers.get(i).getMixId());

            kgMusic.setListName("我喜欢");
            //对playlistId <= 0的进行纠正
            if (kgMusic.getPlaylistId() <= 0) {
                kgMusic.setPlaylistId(this.playlist == null ? 0 : this.playlist.getId());
            }
            if (this.playlist != null) {
                kgMusic.setPlaylistVersion(this.playlist.getVersion());
            }


            // Only audio-only items, which have a hash but no MV hash, are sent for hash
            // resolution.
            if (!TextUtils.isEmpty(kgMusic.getHash()) && TextUtils.isEmpty(kgMusic.getMvHash())) {//只有音频的走查表
                hashes.add(kgMusic.getHash());
            }
            list.add(kgMusic);
        }
        KuqunUtil.endTrace("dev_fav_get_1");

        KuqunUtil.startTrace("dev_fav_get_2");
        // map takes a song hash to its audio file hash, and mvHashes takes that file hash to an MV
        // hash. For example, hash A resolves to F and mvHashes maps F to M, so the item gets
        // fileHash F and mvHash M. Items that were not queried get null from map and are left
        // unchanged.
        HashMap<String, String> map = HashResolver.resolveHashes(hashes);
        HashMap<String, String> mvHashes = KGMusicDao.queryMvHash(map);
        int fileHashSize = list.size();
        for (int i = 0; i < fileHashSize; i++) {
            String audioHash = map.get(list.get(i).getHash());
            if (!TextUtils.isEmpty(audioHash)) {
                list.get(i).setFileHash(audioHash);
                String mvhash = mvHashes.get(audioHash);
                if (!TextUtils.isEmpty(mvhash)) {
                    list.get(i).setMvHash(mvhash);
                }
            }
        }

        // The list is saved before the state check below, so even a result that is discarded still
        // reaches the database.
        PlaylistMusicSaver.saveMusics(list, (int) playlistId);
        KuqunUtil.endTrace("dev_fav_get_2");
        KGLog.debug("FavMainFragment", "playlistFromDB--checkEncryptLocalFile");
        // If a cloud favourites load was running before the query and has finished since, the list
        // is saved but not posted.
        if (isFavLoadingBeforeQuery && !CloudLoadState.isFavLoading()) {
            if (KGLog.DEBUG) {
                KGLog.debug("devLog", "isFavLoadingBeforeQuery --" + isFavLoadingBeforeQuery + "---new fav state :" + CloudLoadState.isFavLoading());
            }
            return;
        }

        // Only the first 20 items are passed to setupLocalMark.
        ArrayList<KGMusicForUI> listForScan = new ArrayList<>();
        for (KGMusicForUI k : list) {
            listForScan.add(k);
            if (listForScan.size() >= 20) {
                break;
            }
        }
        if (!listForScan.isEmpty()) {
            ScanUtil.setupLocalMark(listForScan, false);

        }
        waitForFragmentFirstStart();
        // Both branches replace musicList and post message 6. Only the non-long-click path also
        // queues 7 or 16, and it removes any pending copy first so only the newest list is
        // waiting.
        if (isLongClickMenu) {
            musicList.clear();
            musicList.addAll(list);
            postResult(6, list, needDeviceCheck, isLongClickMenu);
        } else {
            musicList.clear();
            musicList.addAll(list);
            postResult(6, list, needDeviceCheck, isLongClickMenu);
            if (updateProtocol) {
                uiHandler.removeMessages(7);
                uiHandler.obtainMessage(7, list).sendToTarget();
            } else {
                uiHandler.removeMessages(16);
                uiHandler.obtainMessage(16, list).sendToTarget();
            }
        }
        // Refresh message 29 is sent only for a non-empty list.
        if (list.size() != 0) {
            notifyRefresh();
        }
    }


    /**
     * The values are stored by position: arg1 receives the caller's third argument and arg2 its
     * fourth. loadFavMusic passes needDeviceCheck and isLongClickMenu here, whatever the parameter
     * names say.
     */
    private void postResult(int msgWhat, List<KGMusicForUI> result, boolean isLongClickMenu, boolean is4LoadList) {
        if (uiHandler != null) {
            Message msg = new Message();
            msg.what = msgWhat;
            msg.obj = result;
            msg.arg1 = isLongClickMenu ? 1 : 0;
            msg.arg2 = is4LoadList ? 1 : 0;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * Removing pending 29 messages first leaves at most one of them in the queue.
     */
    private void notifyRefresh() {
        if (uiHandler != null) {
            uiHandler.removeMessages(29);
            uiHandler.sendEmptyMessage(29);
        }
    }


    private List<KGMusicForUI> musicList;


    /**
     * syncToDevice picks which DAO overload is called. Each returned song is tagged with the
     * PLAYLIST fee source before the cached fee data for the list is queried.
     */
    public List<SongWrapper> getPlaylistMusics(int playlist_id, boolean syncToDevice) {
        List<SongWrapper> playlistMusics;
        if (syncToDevice) {
            playlistMusics = PlaylistMusicDao.queryPlaylistMusics(playlist_id, true, StatisticsBuilder.PLAYLIST_SOURCE, true);
        } else {
            playlistMusics = PlaylistMusicDao.queryPlaylistMusics(playlist_id, true, StatisticsBuilder.PLAYLIST_SOURCE);
        }

        if (KGLog.DEBUG) {
            KGLog.info("FavDefault获取歌曲数量", "playlistMusics.size: " + (playlistMusics == null ? "null" : playlistMusics.size()));
        }
        if (playlistMusics != null && !playlistMusics.isEmpty()) {
            for (SongWrapper songWrapper : playlistMusics) {
                KGMusic musicNode = songWrapper.getKGMusic();
                if (musicNode != null) {
                    musicNode.setFeeSource(FeeSourceConstants.PLAYLIST);
                }
            }
        }

        if (KGLog.DEBUG) {
            FeesLogger.start("FeesInfoBuilder_getPlaylistMusics_queryCacheFeesEntity");
        }
        FeesInfoBuilder.create().setMusics(playlistMusics).queryCacheFeesEntity(true);
        if (KGLog.DEBUG) {
            FeesLogger.end("FeesInfoBuilder_getPlaylistMusics_queryCacheFeesEntity", "end");
        }

        return playlistMusics;
    }


    /**
     * Only KGMusicForUI items among the first 100 are checked; a 150-song list yields at most 100.
     * After checkSongs finishes, only songs of type 1 or cloud songs go to the adapter, converted
     * to KGSong.
     */
    private void handleLoadResult(Message message) {
        List<KGSong> adapterData = new ArrayList<>();
        if (message.obj != null && message.obj instanceof List) {
            List<?> musics = (List<?>) message.obj;
            List<KGMusic> testList = new ArrayList<>(musics.size() > 100 ? 100 : musics.size());
            for (int i = 0; i < (musics.size() > 100 ? 100 : musics.size()); i++) {
                Object item = musics.get(i);
                if (item instanceof KGMusicForUI) {
                    testList.add((KGMusic) item);
                }
            }
            checkSongs(testList, new Runnable() {
                @Override
                public void run() {
                    for (KGMusic music : testList) {
                        if (music.getMusicType() == 1 || MusicCloudManager.getInstance().isCloudMusic(music)) {
                            adapterData.add(music.toKGSong());
                        }
                    }
                    adapter.setData(adapterData);
                    adapter.notifyDataSetChanged();
                    dismissProgressDialog();
                    // Shows the list when the adapter has rows, and the empty view otherwise.
                    showStateView(adapter.getCount() > 0 ? recyclerView : emptyView, false);
                }
            });
        }


    }

    /**
     * The weak reference keeps queued load messages from holding the fragment. A message that
     * arrives after the fragment has been collected is dropped.
     */
    private static class LoadHandler extends MainThreadHandler {

        private WeakReference<FavListDefaultFragment> fragmentRef;


        public LoadHandler(FavListDefaultFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message message) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().handleLoadMessage(message);
        }
    }

    /**
     * Same as LoadHandler, but a message is also dropped when the fragment is no longer alive.
     */
    private static class UiHandler extends MainThreadHandler {

        private WeakReference<FavListDefaultFragment> fragmentRef;


        public UiHandler(FavListDefaultFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message message) {
            if (fragmentRef == null || fragmentRef.get() == null || !fragmentRef.get().isAlive()) {
                return;
            }
            fragmentRef.get().handleUiMessage(message);
        }
    }

    private void handleUiMessage(final Message message) {
        switch (message.what) {

            case 6:
                handleLoadResult(message);
                // Shows the empty view when the adapter has no rows at this point. The runnable in
                // handleLoadResult also calls showStateView when the checks finish.
                if (adapter != null) {
                    if (adapter.getCount() == 0) {
                        showStateView(emptyView, false);
                    }
                }
                break;

            case 7:
                List<KGMusicForUI> musics = (List<KGMusicForUI>) message.obj;
                if (uiHandler != null) {
                    // Queues message 13, which shows the progress dialog 500 ms later, and redraws
                    // the rows at once.
                    uiHandler.sendEmptyMessageDelayed(13, 500L);
                }

                adapter.notifyDataSetChanged();
                break;

            case 13:
                showProgressDialog();
                break;
            case 10:
                dismissProgressDialog();
                break;

        }
    }

    /**
     * Only message 5 is acted on. arg1 1 means no device check, arg2 1 means updateProtocol, and
     * obj 1 means long-click menu, so reload's message gives false, true and true.
     */
    private void handleLoadMessage(Message msg) {
        if (msg.what == 5) {
            boolean needDeviceCheck = msg.arg1 != 1;
            boolean updateProtocol = msg.arg2 == 1;

            boolean isLongClickMenu = msg.obj != null && ((Integer) msg.obj) == 1;
            loadFavMusic(getArguments(), needDeviceCheck, updateProtocol, isLongClickMenu, true);


            // Once the load is done, message 9 goes to the UI handler only when the player's
            // current list is this playlist.
            if (AppSettings.getInstance().getCurrentPlayList() == playlistId) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(9);
                }
            }
        }
    }
}
