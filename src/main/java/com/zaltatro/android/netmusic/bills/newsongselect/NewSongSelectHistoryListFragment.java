/*
 * Shows the song-pick history playlist as a list and lets the user play, edit, delete, download
 * and share its songs, or save the whole history into a cloud playlist. Loading runs through two
 * handlers. requestHistory posts message 1 to WorkHandler, which reads the playlist rows, sorts
 * and trims them, and builds musicList in step with songWrappers. It then posts the result to
 * UiHandler, which calls setMusicList to fill the adapter and switch the visible container.
 * Deletions go the other way: the dialog deletes rows from the database, then message 4 makes
 * removeDeletedSongs drop the same indices from both lists and re-render.
 */
package com.zaltatro.android.netmusic.bills.newsongselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.dialog.callback.ResultCallback;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.delegate.PullListDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.ViewAnimUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.netmusic.search.SearchSession;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.StoragePaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.hash.HashConverter;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.common.network.state.NetworkStateEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.tips.ToastUtils;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PreferenceUtils;
import com.zaltatro.common.utils.ToastHelper;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.MusicFeesManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistHelper;
import com.zaltatro.framework.mymusic.cloudtool.VipStateHandler;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.ServiceSongUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.MenuTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceType;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements SongSelectView, so the edit-mode machinery can call turnToEditMode and deleteSongs.
 * It also takes clicks on the two save buttons through onClick and scroll events that drive the
 * location indicator.
 */
@PageId(id = 121349542)
public class NewSongSelectHistoryListFragment extends DelegateFragment implements View.OnClickListener, AbsListView.OnScrollListener, LocationViewDelegate.Listener, SongSelectView {
    private View editButton;
    private View editModeBar;
    private TextView editModeTitle;
    private View emptyView;
    /**
     * Filled from adapter.getSongArray() when the play button wired to editClickListener is
     * pressed; only its length is checked here.
     */
    private KGMusicForUI selectedSongs[];
    private View headerView;
    private LocationViewDelegate.Helper locationHelper;
    private View loginButton;
    private View moreFooter;
    private TextView moreText;
    /**
     * A per-instance key built from hashCode() in the constructor. It is passed as an argument to
     * the favourite call and to the VipStateHandler add-to-playlist call.
     */
    private String pageKey;
    private View playButton;
    private CheckBox selectAllCheckBox;
    private View normalModeBar;
    private View doneButton;
    private View selectAllButton;
    private LinearLayout contentLayout;
    private LinearLayout loginLayout;
    private View resultView;
    private View countHeaderView;
    private NewSongSelectAdapter adapter;
    /**
     * Playlist rows of the history, newest first, set by WorkHandler message 1. Index i here must
     * match index i of musicList and of the adapter, because the delete and save paths read
     * getPlaylistSongId by adapter position.
     */
    List<SongWrapper> songWrappers;
    private View loginHintAlt;
    private View loginHint;
    /**
     * Display items built one per songWrappers entry and in the same order. removeDeletedSongs
     * removes from both lists at the same indices so the pairing holds, and addToCloud reads this
     * list by songWrappers index.
     */
    List<KGMusicForUI> musicList;
    /**
     * uiHandler applies results to views, and workHandler runs on the looper from getWorkLooper()
     * for database work. Both are created in registerReceivers, before the receiver is registered
     * and before requestHistory posts to workHandler.
     */
    private UiHandler uiHandler;
    private WorkHandler workHandler;
    /**
     * Used by the cyh menu item: its message 1 drains pendingDeletePositions and inserts each song
     * into the play queue after the item's animation ends.
     */
    private Handler messageHandler;
    private View.OnClickListener editClickListener;
    private View listLoginButton;
    private View listLoginHint;
    private View listLoginHintAlt;
    private View listEditModeBar;
    private View listNormalBar;
    private View listEditButton;
    private View listPlayButton;
    private View listHeaderContainer;
    /**
     * Adapter index of the last song started or toggled from a tap or play-all, and -1 until then.
     * handleClick passes it to ArrayUtils.randomIndex when play-all starts in random mode.
     */
    private int lastClickedPosition;
    /**
     * The playlist whose name ends in the log suffix, found in registerReceivers. If no such
     * playlist exists it stays null and WorkHandler message 1 loads no rows. turnToEditMode, the
     * delete paths and the play paths call getId() on it directly, so they expect it to have been
     * found.
     */
    private Playlist historyPlaylist;
    /**
     * Adapter index whose row shows the progress view. A tap on another song hides that view on
     * this row before showing it on the new one.
     */
    private int progressPosition;
    private BroadcastReceiver playbackReceiver;
    /**
     * Adapter positions queued by the cyh menu item; messageHandler message 1 consumes and clears
     * them.
     */
    private List<Integer> pendingDeletePositions;
    /**
     * Name of the cloud playlist the history is saved into. It is set in initViews and looked up
     * with type 2 by the receiver, and handleClick hands it to CloudPlaylistHelper before login.
     */
    private String favPlaylistName;
    /**
     * True while a save waits for login. It is set when the save button is tapped with no user,
     * kept only if the login-finished broadcast reports success, and consumed by the cloud-saved
     * broadcast, which then calls addToCloud.
     */
    private boolean pendingCloudSave;
    /**
     * Set after a list tap, so the next metachanged broadcast only repaints rows instead of
     * refreshing the location indicator. The receiver clears it on every metachanged broadcast.
     */
    private boolean skipMetaChange;
    private boolean fromRecPage;
    /**
     * Adapter indices of the songs in the current delete request. The single-song menu delete and
     * deleteSongs set it, and removeDeletedSongs reads it after the database delete succeeds.
     */
    private int selectedPositions[];

    public NewSongSelectHistoryListFragment() {
        super();
        lastClickedPosition = -1;
        progressPosition = 0;
        pendingDeletePositions = new ArrayList<>();
        pendingCloudSave = false;
        skipMetaChange = false;
        pageKey = String.valueOf(hashCode());
        // Each message drains the whole queue. If two animations end close together, the first
        // message inserts both songs in tap order and the second finds the list empty.
        messageHandler = new MainThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    Initiator initiator = Initiator.create(getPageKey());
                    for (Integer pos : pendingDeletePositions) {
                        // Each song goes into the play queue with false, while the
                        // pop_rightmenu_play item passes true. Positions are read from the adapter
                        // when the message runs, so they refer to the list as it stands then.
                        PlaybackServiceUtil.insertPlay(getApplicationContext(), KGSong.fromMusic((KGMusicForUI) adapter.getItem(pos.intValue())), false, initiator, getContext().getMusicFeesDelegate());
                    }
                    pendingDeletePositions.clear();
                }
            }
        };
        // Shared by the edit, play, select-all and done buttons of the header bars; views with any
        // other id do nothing.
        editClickListener = new View.OnClickListener() {
            public void onViewClick(View view) {
                int id = view.getId();
                if (id == R.id.c2l) {
                    turnToEditMode();
                } else if (id == R.id.c2p) {
                    selectedSongs = adapter.getSongArray();
                    // Only an empty array stops here, with a toast; otherwise play-all goes to the
                    // work handler.
                    if (selectedSongs != null && selectedSongs.length == 0) {
                        showToast(R.string.yj);
                        return;
                    }
                    // Removing a queued message 2 before sending means rapid taps leave at most
                    // one pending play-all on the work handler.
                    workHandler.removeMessages(2);
                    workHandler.sendEmptyMessage(2);
                } else if (id == R.id.c2i) {
                    getEditModeDelegate().toggleSelectAll();
                } else if (id == R.id.x5) {
                    getEditModeDelegate().exitEditMode();
                }
            }

            @Override
            public void onClick(View view) {
                // Reporting the click to DataCollector is wrapped so any Throwable from it is
                // ignored and the button action still runs.
                try {
                    DataCollector.getInstance().onClick(view);
                } catch (Throwable ignored) {
                }
                onViewClick(view);
            }
        };
        playbackReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Dispatches on the action string. All twelve actions tested here are the ones
                // added to the filter in registerReceivers, and listchanged is received but
                // ignored.
                String action = intent.getAction();
                Log.e("jdoe", "action = " + action);
                if ("com.zaltatro.android.music.listchanged".equals(action))
                    return;
                if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                    String hash = intent.getStringExtra("currentplayhashvalue");
                    String extName = intent.getStringExtra("currentplayextname");
                    // Both extras must be present, although only the hash is passed to the
                    // adapter.
                    if (hash != null && extName != null && adapter != null)
                        adapter.onPlayStopped(hash);
                } else if ("com.zaltatro.android.action.local_audio_change".equals(action) || "com.zaltatro.android.action.cache_complete".equals(action) || "com.zaltatro.android.clear_song_cache".equals(action))
                    workHandler.sendEmptyMessage(3);
                else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
                    // Clears the flag whether or not a save was pending, so one login-triggered
                    // save runs at most once.
                    if (pendingCloudSave)
                        addToCloud();
                    pendingCloudSave = false;
                } else if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                    // Type 2 matches the type used when addToCloud creates the favourite playlist.
                    // The playlist id is passed as the count, so a found playlist with a positive
                    // id shows the saved hint when a user is logged in.
                    Playlist playlist1 = KGPlayListDao.getPlaylist(favPlaylistName, 2);
                    if (playlist1 != null) {
                        updateLoginStateByCount(playlist1.getId());
                    }
                    // A toast is shown only for playlist-collect broadcasts that are not
                    // deletions. cloudResult 0 shows the collect-success text, 1 shows the
                    // fees_cloud_success_some_need_buy string, 2 shows a third string, and any
                    // other value shows nothing.
                    boolean isHideCollect = intent.getBooleanExtra("is_delete", false);
                    boolean isCollectPlaylist = intent.getBooleanExtra("iscollectPlaylist", false);
                    int result = intent.getIntExtra("cloudResult", 0);
                    if (!isHideCollect && isCollectPlaylist) {
                        if (result == 0)
                            ToastUtil.makeText(getActivity(), "收藏歌单成功", 0).show();
                        else if (result == 1)
                            ToastUtil.makeText(getActivity(), com.zaltatro.common.R.string.fees_cloud_success_some_need_buy, 0).show();
                        else if (result == 2)
                            ToastUtil.makeText(getActivity(), R.string.a1c, 0).show();
                    }
                    // -1 marks the history as saved, so updateFavState takes its default branch
                    // and shows the saved hint.
                    PreferenceUtils.putInt(getActivity(), "high_listen_fav", -1);
                } else if ("com.zaltatro.android.add_net_has_fav_list".equals(action)) {
                    // This broadcast only refreshes the save-button state from the favourite
                    // playlist's id.
                    Playlist playlist = KGPlayListDao.getPlaylist(favPlaylistName, 2);
                    if (playlist != null) {
                        int playListId = playlist.getId();
                        updateLoginStateByCount(playListId);
                    }
                } else if ("com.zaltatro.android.user_logout".equals(action))
                    updateLoginStateByCount(0);
                else if ("com.zaltatro.android.action.finish_login".equals(action)) {
                    // Keeps a pending save only when one was pending and the login reported
                    // success; any other login result drops it.
                    if (pendingCloudSave && intent.getBooleanExtra("result_login", false))
                        pendingCloudSave = true;
                    else
                        pendingCloudSave = false;
                } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                    // A tap inside this list sets skipMetaChange, so the track change it caused
                    // only repaints rows. A track change from anywhere else refreshes the location
                    // indicator against the current song list.
                    if (adapter != null)
                        if (skipMetaChange)
                            adapter.notifyDataSetChanged();
                        else
                            getLocationViewDeleagate().refreshLocation(adapter.getSongList());
                    skipMetaChange = false;
                } else if ("com.zaltatro.android.action.vip_state_change".equals(intent.getAction())) {
                    // Re-submits an add-to-playlist that the cy0 menu item parked in
                    // SearchSession, but only when this class owns the parked item. The item is
                    // cleared afterwards, so this runs once per parked item.
                    final Initiator initiator = Initiator.create(getPageKey());
                    SearchSession.Item item = SearchSession.getInstance().getPending();
                    if (item != null && item.getOwner().equals(getClass().getName())) {
                        // The result callback does nothing.
                        VipStateHandler.getInstance().addToPlayList(getContext(), initiator, item.getSongs(), -1L, new ResultCallback() {
                            @Override
                            public void onResult() {
                            }
                        }, pageKey);
                        SearchSession.getInstance().clearPending();
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aoi,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initViews also enables the list delegates and builds the adapter, so both exist before
        // onActivityCreated starts loading.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. registerReceivers creates the two handlers that requestHistory and
        // the broadcast receiver post to, so it must run before requestHistory. showContent keeps
        // the content container visible until a result or empty message arrives.
        EventBus.getDefault().register(this);
        enableRxLifeDelegate();
        registerReceivers();
        showContent();
        requestHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListDelegates() {
        // Row taps, menu items and long presses from the pull list arrive here. The positions
        // passed to onItemClick include header rows, while menu positions are used directly as
        // adapter indices.
        enableKGPullListDelegate(new PullListDelegate.ItemListener() {

            @Override
            public void onItemClick(ListView listView, final View childView, int pos, long id) {
                // When the network is down, the app is offline or isAllowShow is set, a non-local
                // song for which getDownloadFileCacheType returns -1 is checked first. It is
                // stopped with the no-network toast, the offline tips or the traffic dialog. With
                // the network up, the app online and isAllowShow unset, these checks are skipped.
                boolean isNetworkUsable = DisplayUtils.isNetworkAvailable(getApplicationContext());
                boolean isOnline = EnvManager.isOnline();
                boolean isAllowShow = SettingsManager.getInstance().isAllowShow();
                if (!isNetworkUsable || !isOnline || isAllowShow) {
                    // Header rows are subtracted to get the adapter index: with one header, list
                    // position 3 becomes adapter index 2.
                    int checkPos = pos - listView.getHeaderViewsCount();
                    if (checkPos < adapter.getCount()) {
                        KGSong song = KGSong.fromMusic((KGMusicForUI) adapter.getItem(checkPos));
                        if (song == null)
                            return;
                        // Tapping the song that is already playing pauses it and skips the rest.
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song) && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }
                        boolean isLocalSong = song.isLocal();
                        if (KGSongDao.getDownloadFileCacheType(song, VolumeUtils.getDownloadVolumes(getApplicationContext())) == -1 && !isLocalSong) {
                            if (!isNetworkUsable) {
                                showToast(R.string.bx5);
                                return;
                            }
                            if (!isOnline) {
                                DisplayUtils.showOfflineTips(getContext());
                                return;
                            }
                            if (DisplayUtils.needTrafficConfirm(getContext())) {
                                DisplayUtils.showTrafficDialog(getContext(), "继续播放");
                                return;
                            }
                        }
                    }
                }
                // Same header offset as above. A position that lands on a footer row is at or past
                // getCount, so it starts nothing and only sets skipMetaChange.
                final int position = pos - listView.getHeaderViewsCount();
                if (position < adapter.getCount()) {
                    KGSong song = KGSong.fromMusic((KGMusicForUI) adapter.getItem(position));
                    notifyDataSetChanged(adapter);
                    // If the tapped song is the current one, this toggles between pause and play
                    // without restarting the list.
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                        if (PlaybackServiceUtil.isPlaying())
                            PlaybackServiceUtil.pause(7);
                        else
                            PlaybackServiceUtil.play();
                        lastClickedPosition = position;
                    } else if (lastClickedPosition == position && PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                        View innerChild = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        View animView = innerChild == null ? childView : innerChild;
                        ViewAnimUtils.startPlayAnimation(getApplicationContext(), animView, new ViewAnimUtils.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                PlaybackServiceUtil.play();
                            }
                        });
                    } else {
                        // Moves the progress view from the previous song's row to the tapped row.
                        // getChildAt returns null for an index outside the visible rows, such as
                        // an old row scrolled off screen, and the null check covers that.
                        View oldChild = listView.getChildAt(progressPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        if (oldChild != null && oldChild.findViewById(0x102000a) != null)
                            oldChild.findViewById(0x102000a).setVisibility(View.INVISIBLE);
                        if (childView.findViewById(0x102000a) != null)
                            childView.findViewById(0x102000a).setVisibility(View.VISIBLE);
                        progressPosition = position;
                        if (song != null) {
                            // Prefers the list's current child for this position and falls back to
                            // childView when that lookup returns null.
                            View innerChild = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                            View animView = innerChild == null ? childView : innerChild;
                            ViewAnimUtils.startPlayAnimation(getApplicationContext(), animView, new ViewAnimUtils.Callback() {
                                @Override
                                public void onAnimationEnd() {
                                    // The array is read when the animation ends. The whole array
                                    // is queued for playback, starting at the tapped index.
                                    KGMusicForUI list[] = adapter.getSongArray();
                                    if (list != null && list.length > 0) {
                                        PlaybackTraceTask.trace(ServiceSongUtil.create((new KGMusicForUI[]{list[position]})[0].getHashValue(), "", 1));
                                        Initiator initiator = Initiator.create(getPageKey());
                                        PlaybackServiceUtil.playMusicArray(getContext(), list, position, -3L, initiator, getContext().getMusicFeesDelegate());
                                    }
                                }
                            });
                            lastClickedPosition = position;
                        }
                    }
                }
                // Reached only when no check above returned early.
                skipMetaChange = true;
            }

            @Override
            public void onMenuItemClick(final MenuItem item, final int position, View view) {
                MenuTraceTask.trace(item.getItemId(), getApplicationContext(), getSourcePath());
                int id = item.getItemId();
                KGMusicForUI track = (KGMusicForUI) adapter.getItem(position);
                if (id == R.id.cy0) {
                    KGMusicForUI kgmusic = (KGMusicForUI) adapter.getItem(position);
                    List<KGMusic> list = new ArrayList<>();
                    list.add(kgmusic);
                    // Parks the song in SearchSession under this class name before adding it, so
                    // the vip_state_change broadcast can submit it again through VipStateHandler.
                    SearchSession.getInstance().setPending(new SearchSession.Item(getClass().getName(), list));
                    Initiator initiator = Initiator.create(getPageKey());
                    KGSong song = KGSong.fromMusic((KGMusicForUI) adapter.getItem(position));
                    KGSystemUtil.addToPlayList(getContext(), initiator, song, -1L, "");
                } else if (id == R.id.cxy)
                    FavoriteManager.getInstance().addFavorite(getPageKey(), track, pageKey, getContext().getMusicFeesDelegate());
                else if (id == R.id.cyo) {
                    // Sharing needs both a usable network and online mode, and each failure shows
                    // its own prompt.
                    if (DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                        if (!EnvManager.isOnline()) {
                            DisplayUtils.showOfflineTips(getContext());
                            return;
                        }
                        ShareSong shareSong = ShareSong.fromSong(KGSong.fromMusic((KGMusicForUI) adapter.getItem(position)));
                        shareSong.shareSource = "14";
                        shareSong.shareType = "1";
                        Initiator initiator = Initiator.create(getPageKey());
                        ShareUtils.shareSong(getContext(), initiator, shareSong);
                    } else {
                        showToast(R.string.bx5);
                    }
                } else if (id == R.id.cy4 || id == R.id.cys || id == R.id.cy5) {
                    KGSong kgsong = KGSong.fromMusic((KGMusicForUI) adapter.getItem(position));
                    // Only the cys item sets useSqMode to true; cy4 and cy5 download with it
                    // false. The song's source type is set to 10013 before the download trace is
                    // built.
                    boolean useSqMode = id == R.id.cys;
                    if (kgsong != null) {
                        kgsong.setSourceType(10013);
                        String filePath = StoragePaths.get("/kugou/down_c/default/");
                        DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                        downloadTraceModel.setKind(TraceType.Kind.Single);
                        downloadTraceModel.setType("单曲");
                        downloadTraceModel.setSource("下载弹窗");
                        downloadTraceModel.setCount(1);
                        downloadTraceModel.setSongId(kgsong.getSongId());
                        downloadMusicWithSelector(kgsong, filePath, useSqMode, downloadTraceModel);
                    }
                } else if (id == R.id.cyh) {
                    // Queues the position and waits for the add animation. messageHandler then
                    // inserts every queued song into the play queue.
                    pendingDeletePositions.add(Integer.valueOf(position));
                    ViewAnimUtils.startAddAnimation(getApplicationContext(), view, new ViewAnimUtils.Callback() {
                        @Override
                        public void onAnimationEnd() {
                            messageHandler.sendEmptyMessage(1);
                        }
                    });
                } else if (id == com.zaltatro.common.R.id.pop_rightmenu_play) {
                    Initiator initiator = Initiator.create(getPageKey());
                    PlaybackServiceUtil.insertPlay(getApplicationContext(), KGSong.fromMusic((KGMusicForUI) adapter.getItem(position)), true, initiator, getContext().getMusicFeesDelegate());
                } else if (id == R.id.cy_)
                    SongInfoHelper.showSongInfo((KGMusicForUI) adapter.getItem(position), 0, 0, NewSongSelectHistoryListFragment.this, false);
                else if (id == R.id.cy2) {
                    KGSong song = KGSong.fromMusic((KGMusicForUI) adapter.getItem(position));
                    CommentHost.openComment(NewSongSelectHistoryListFragment.this,
                            song.getHashValue(),
                            song.getDisplayName(), 3, null, "播放展开栏",
                            song);
                } else if (id == R.id.cyc) {
                    // Related MVs open with every song in the list, and the tapped position is
                    // passed alongside.
                    ArrayList<KGSong> list = new ArrayList<>();
                    for (int i = 0; i < adapter.getSongCount(); i++)
                        list.add(KGSong.fromMusic((KGMusicForUI) adapter.getItem(i)));

                    MvLauncher.openRelatedSongMvs(list, getSourcePath(), position, -1);
                } else if (id == R.id.cy3) {
                    KGSong song = KGSong.fromMusic((KGMusicForUI) adapter.getItem(position));
                    if (song == null)
                        return;
                    List<SongWrapper> list = new ArrayList<>();
                    SongWrapper wrapper = SongWrapper.fromSong(song);
                    // A wrapper built from the song has no playlist-song id, so it is copied from
                    // songWrappers at the same index; showDeleteDialog deletes by that id.
                    wrapper.setPlaylistSongId(songWrappers.get(position).getPlaylistSongId());
                    list.add(wrapper);
                    // With a null playlist, showDeleteDialog shows this notice and deletes only
                    // the first wrapper from the playlist with this id. selectedPositions is set
                    // right after show(), before any dialog button can be tapped, and
                    // removeDeletedSongs reads it later.
                    showDeleteDialog(list, null, historyPlaylist.getId(), "你确定删除歌曲\"" + song.getDisplayName() + "\"?");
                    selectedPositions = (new int[]{
                            position
                    });
                } else if (id == R.id.cxv && track != null) {
                    // Looks for a local copy of the track for KTV recording. When either hash
                    // conversion gives a non-empty value, the local hash is preferred over the
                    // track's own, and KGMusicDao is searched by mix id and that hash. A found
                    // copy supplies all recording fields; otherwise the track's fields are used
                    // with the hash chosen here.
                    KGMusic newSongLocalMusic = null;
                    String hash = track.getHashValue();
                    long ownerId = track.getMixId();
                    if (!TextUtils.isEmpty(HashConverter.toLocalHash(track.getHashValue())) || !TextUtils.isEmpty(HashConverter.toOriginalHash(track.getHashValue()))) {
                        if (!TextUtils.isEmpty(HashConverter.toLocalHash(track.getHashValue())))
                            hash = HashConverter.toLocalHash(track.getHashValue());
                        else
                            hash = track.getHashValue();
                        newSongLocalMusic = KGMusicDao.getMusic(ownerId, hash);
                    }
                    if (newSongLocalMusic != null) {
                        KGMusic music = newSongLocalMusic;
                        FxRoomUtil.startKtvRecord(music.getTrackName(), music.getArtistName(), music.getHashValue(), getActivity(), "ktv_ting_yueku_gorecord", StatisticsBuilder.create().append(getSourcePath()).append("挑歌历史").toString(), music.getMixId(), music.getAudioId());
                    } else {
                        FxRoomUtil.startKtvRecord(track.getTrackName(), track.getArtistName(), hash, getActivity(), "ktv_ting_yueku_gorecord", StatisticsBuilder.create().append(getSourcePath()).append("挑歌历史").toString(), track.getMixId(), track.getAudioId());
                    }
                }
            }

            @Override
            public boolean onLongClick(int pos) {
                // Reports every long press as handled without doing anything.
                return true;
            }

            @Override
            public void onPullStateChanged(int state) {
            }
        });
        // Keeps the header bars in step with edit mode. onEditExit puts back the normal bars on
        // both the list header and the inflated header and unchecks select-all.
        enableEditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onTitleChanged(String title) {
                if (editModeTitle != null)
                    editModeTitle.setText(title);
            }

            @Override
            public void onSelectAll() {
                // onSelectAll toggles the checkbox, while onSelectionChanged sets it from the
                // delegate's isAllSelected, so the box follows the real selection after
                // single-item changes.
                if (selectAllCheckBox != null)
                    selectAllCheckBox.toggle();
            }

            @Override
            public void onSelectionChanged(boolean isSelectedAll) {
                if (selectAllCheckBox != null)
                    selectAllCheckBox.setChecked(getEditModeDelegate().isAllSelected());
            }

            @Override
            public void onEditExit() {
                if (listEditModeBar != null)
                    listEditModeBar.setVisibility(View.GONE);
                if (listNormalBar != null)
                    listNormalBar.setVisibility(View.VISIBLE);
                if (editModeBar != null)
                    editModeBar.setVisibility(View.GONE);
                if (normalModeBar != null)
                    normalModeBar.setVisibility(View.VISIBLE);
                if (selectAllCheckBox != null)
                    selectAllCheckBox.setChecked(false);
            }
        });
        // These delegates are enabled before initDelegates runs, and the title and pull-list
        // delegates are read right after it.
        enableSongSourceDelegate();
        enableTitleDelegate(null);
        enablePlayModeDelegate();
        initDelegates();
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (getKGPullListDelegate() != null && getKGPullListDelegate().getListView() != null)
                    getKGPullListDelegate().getListView().setSelection(0);//回到顶部
            }
        });
        getKGPullListDelegate().getListView().setOnScrollListener(this);
    }

    /**
     * Runs initListDelegates first, because the adapter and footer below are attached through the
     * pull-list delegate it enables.
     */
    private void initViews(View view) {
        initListDelegates();
        contentLayout = (LinearLayout) view.findViewById(R.id.c5t);
        loginLayout = (LinearLayout) view.findViewById(R.id.d4j);
        listHeaderContainer = view.findViewById(R.id.vr);
        emptyView = view.findViewById(com.zaltatro.common.R.id.common_empty);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.dgt);
        emptyText.setText("您还没有挑歌历史~");
        emptyText.setVisibility(View.VISIBLE);
        resultView = view.findViewById(R.id.dlw);
        initListHeaderViews();
        // The retry button in the login layout reloads the history when LoginChecker.check passes.
        // It clears the adapter first so old rows are not shown during the reload, and otherwise
        // shows the login layout again.
        loginLayout.findViewById(R.id.m9).setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View v) {
                if (LoginChecker.check(getContext())) {
                    showContent();
                    if (adapter != null) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                    }
                    requestHistory();
                } else {
                    showLogin();
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignored) {
                }
                onViewClick(v);
            }
        });
        // The click and long-click proxies come from the pull-list delegate enabled above, so
        // initListDelegates must have run first.
        adapter = new NewSongSelectAdapter(this, null, getKGPullListDelegate().getClickProxy(), getKGPullListDelegate().getClickProxy(), getKGPullListDelegate().getLongClickProxy(), null, ListSelectionUtils.from(this), ListSelectionUtils.from(this));
        locationHelper = new LocationViewDelegate.Helper(getKGPullListDelegate().getListView(), adapter);
        // The location indicator follows the pull list through locationHelper, whose scrolling
        // flag onScrollStateChanged keeps up to date.
        enableLocationViewDeleagate(locationHelper, this, 1, false);
        getLocationViewDeleagate().init();
        countHeaderView = getContext().getLayoutInflater().inflate(R.layout.bnr, null);
        moreFooter = createMoreFooter();
        // The more footer is added here, and registerReceivers swaps it for the count view.
        getKGPullListDelegate().addFooterView(moreFooter, null, false);
        initHeaderViews();
        getKGPullListDelegate().setAdapter(adapter);
        getTitleDelegate().setTitle("挑歌历史");
        getTitleDelegate().setRightIconVisible(false);
        getKGPullListDelegate().getPullListView().setSlideHeaderBackground(com.zaltatro.common.R.drawable.kg_cloud_music_list_header_def);
        getKGPullListDelegate().getPullListView().setSlideEnable(false);
        // This must be set before the first load finishes, since setMusicList passes it to
        // updateFavState.
        favPlaylistName = "高潮挑歌历史";
    }

    /**
     * Chooses the saved or unsaved save-button state. With no type-2 playlist of this name, or
     * with preference value 1 after a delete, it shows unsaved. With value 0 it merges the saved
     * rows and the history rows into a set, so equality is SongWrapper's equals and hashCode. If
     * the set outgrows the saved rows, a history song is missing and the state is unsaved: 10
     * saved rows with 12 distinct entries gives unsaved. Any other value, such as -1 after a save,
     * asks for the saved state.
     */
    private void updateFavState(String playlistName) {
        boolean isFav = KGPlayListDao.hasPlaylist(playlistName, 2);
        Log.e("jdoe", "isFav = " + isFav + " " + playlistName);
        int state = PreferenceUtils.getInt(getActivity(), "high_listen_fav", 0);
        if (isFav) {
            switch (state) {
                case 0:
                    // Looks the playlist up by the literal name, which equals favPlaylistName.
                    List<SongWrapper> list = PlaylistSongDao.getSongs(KGPlayListDao.getPlaylist("高潮挑歌历史", 2).getId(), getSourcePath());
                    Set set = new HashSet<>();
                    set.addAll(list);
                    set.addAll(songWrappers);
                    if (set.size() > list.size())
                        updateLoginState(false);
                    else
                        updateLoginState(true);
                    break;

                case 1:
                    updateLoginState(false);
                    break;

                default:
                    updateLoginState(true);
                    break;
            }
        } else
            updateLoginState(false);
    }

    private View createMoreFooter() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.bcg, null);
        moreText = (TextView) footer.findViewById(R.id.czz);
        moreText.setText(com.zaltatro.common.R.string.more);
        return footer;
    }

    /**
     * With songs, this writes the count into the count view (for 5 songs the text reads 共有5首歌曲)
     * and shows the result container. With zero songs it shows the empty view.
     */
    private void refreshCount() {
        if (adapter != null && countHeaderView != null && moreFooter != null && adapter.getCount() > 0) {
            ((TextView) countHeaderView.findViewById(R.id.c3e)).setText("共有" + adapter.getCount() + "首歌曲");
            showResult();
        } else if (adapter != null && adapter.getCount() == 0)
            showEmpty();
    }

    /**
     * Wires the header inflated from the ayw layout. The save button goes to onClick, and edit,
     * done and select-all go to editClickListener. Play is bound to the play-mode delegate when
     * one exists, and otherwise to editClickListener's play branch.
     */
    public void initHeaderViews() {
        headerView = getContext().getLayoutInflater().inflate(R.layout.ayw, null);
        normalModeBar = headerView.findViewById(R.id.xr);
        loginButton = headerView.findViewById(R.id.xe);
        loginHint = headerView.findViewById(R.id.xg);
        loginHintAlt = headerView.findViewById(R.id.xh);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setOnClickListener(this);
        playButton = normalModeBar.findViewById(R.id.c2p);
        editButton = normalModeBar.findViewById(R.id.c2l);
        editButton.setOnClickListener(editClickListener);
        editModeBar = headerView.findViewById(R.id.xn);
        editModeBar.setOnClickListener(editClickListener);
        editModeBar.setVisibility(View.GONE);
        doneButton = editModeBar.findViewById(R.id.x5);
        selectAllButton = editModeBar.findViewById(R.id.c2i);
        editModeTitle = (TextView) editModeBar.findViewById(R.id.zb);
        selectAllCheckBox = (CheckBox) editModeBar.findViewById(R.id.gk);
        doneButton.setOnClickListener(editClickListener);
        selectAllButton.setOnClickListener(editClickListener);
        if (getPlayModeDelegate() != null)
            getPlayModeDelegate().bindHeaderPlayAll(playButton, getSourcePath());
        else
            playButton.setOnClickListener(editClickListener);
    }

    /**
     * Shows the saved hint and makes both save buttons unclickable only when asked and a user id
     * is set. Otherwise it shows the unsaved hint and makes both buttons clickable. The inflated
     * header and the list header are updated together.
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin && EnvironmentHelper.getUserId() > 0L) {
            this.loginHint.setVisibility(View.GONE);
            this.loginHintAlt.setVisibility(View.VISIBLE);
            this.loginButton.setClickable(false);
            this.listLoginHint.setVisibility(View.GONE);
            this.listLoginHintAlt.setVisibility(View.VISIBLE);
            this.listLoginButton.setClickable(false);
            return;
        }
        this.loginHint.setVisibility(View.VISIBLE);
        this.loginHintAlt.setVisibility(View.GONE);
        this.loginButton.setClickable(true);
        this.listLoginHint.setVisibility(View.VISIBLE);
        this.listLoginHintAlt.setVisibility(View.GONE);
        this.listLoginButton.setClickable(true);
    }

    /**
     * Wires the header inside the fragment layout like initHeaderViews does. The save button and
     * its hints are found from the fragment's whole view, and play is bound with bindPlayAll.
     */
    private void initListHeaderViews() {
        listNormalBar = listHeaderContainer.findViewById(R.id.xr);
        listLoginButton = findViewById(R.id.xe);
        listLoginHint = findViewById(R.id.xg);
        listLoginHintAlt = findViewById(R.id.xh);
        listLoginButton.setVisibility(View.VISIBLE);
        listLoginButton.setOnClickListener(this);
        listPlayButton = listNormalBar.findViewById(R.id.c2p);
        listEditButton = listNormalBar.findViewById(R.id.c2l);
        listEditButton.setOnClickListener(editClickListener);
        listEditModeBar = listHeaderContainer.findViewById(R.id.xn);
        listEditModeBar.setOnClickListener(editClickListener);
        listEditModeBar.setVisibility(View.GONE);
        if (getPlayModeDelegate() != null)
            getPlayModeDelegate().bindPlayAll(listPlayButton, getSourcePath());
        else
            listPlayButton.setOnClickListener(editClickListener);
    }

    /**
     * Switches both headers to their edit bars and hands the adapter and list to the edit-mode
     * delegate with menu type 11 and the history playlist id, so historyPlaylist must be set. An
     * empty list only shows a toast.
     */
    @Override
    public void turnToEditMode() {
        if (adapter != null && adapter.getCount() > 0) {
            listNormalBar.setVisibility(View.GONE);
            listEditModeBar.setVisibility(View.VISIBLE);
            normalModeBar.setVisibility(View.GONE);
            editModeBar.setVisibility(View.VISIBLE);
            getEditModeDelegate().setMenuType(11);
            getEditModeDelegate().setPlaylistId((long) historyPlaylist.getId());
            adapter.setEditMode(true);
            getEditModeDelegate().setSourcePath(getSourcePath());
            getEditModeDelegate().bindList(adapter, getListDelegate().getListView());
            EnvManager.setSeleteIsUseID(true);
        } else {
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
        }
    }

    /**
     * Besides registering the receiver, this creates both handlers, finds the history playlist,
     * creates musicList and replaces the more footer with the count view.
     */
    private void registerReceivers() {
        uiHandler = new UiHandler(this);
        workHandler = new WorkHandler(getWorkLooper(), this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.listchanged");
        intentFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        intentFilter.addAction("com.zaltatro.android.action.local_audio_change");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.add_net_fav_success");
        intentFilter.addAction("com.zaltatro.android.cloud_music_saved");
        intentFilter.addAction("com.zaltatro.android.add_net_has_fav_list");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.action.finish_login");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        intentFilter.addAction("com.zaltatro.android.action.vip_state_change");

        BroadcastHelper.register(playbackReceiver, intentFilter);
        if (getArguments() != null)
            fromRecPage = getArguments().getBoolean("isfromrecpage");
        // Stops at the first playlist whose name matches. If none matches, historyPlaylist keeps
        // its previous value.
        List list = KGPlayListDao.getPlaylists(-1);
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                Playlist playlist = (Playlist) iterator.next();
                if (!playlist.getName().equals("高潮挑歌历史log"))
                    continue;
                historyPlaylist = playlist;
                break;
            } while (true);
        }
        musicList = new ArrayList<>();
        getKGPullListDelegate().removeFooterView(moreFooter);
        // The count view is added as a footer, so refreshCount's total shows below the list.
        getKGPullListDelegate().addFooterView(countHeaderView, null, false);
        getDelegate().setScrollTitleEnabled(true);
    }

    /**
     * Removing any queued load first means repeated requests collapse into one message 1.
     */
    private void requestHistory() {
        workHandler.removeMessages(1);
        workHandler.sendEmptyMessage(1);
    }

    public UiHandler getUiHandler() {
        return uiHandler;
    }

    /**
     * Each of the four show methods makes exactly one of the content, login, empty and result
     * containers visible.
     */
    private void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
    }

    private void showLogin() {
        contentLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
    }

    private void showResult() {
        contentLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // Showing results also shows the location indicator for the current songs; showEmpty hides
        // it.
        getLocationViewDeleagate().showLocation(adapter.getSongList(), true, true);
    }

    private void showEmpty() {
        contentLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        getLocationViewDeleagate().hideLocation();
    }

    private void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Handles the save button (xe) on both headers, play-all (h8) and download-all (h6). Saving
     * with no user opens login and records the pending save and the playlist name, so the
     * cloud-saved broadcast can finish it. With a user, it saves right away.
     */
    public void handleClick(View v) {

        int id = v.getId();
        if (id == R.id.xe) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.COLLECT_HISTORY));
            if (EnvironmentHelper.getUserId() == 0L) {
                KGSystemUtil.startLoginFragment(getContext(), false, "收藏");
                pendingCloudSave = true;
                CloudPlaylistHelper.setPendingName(favPlaylistName);
            } else
                addToCloud();
        } else if (id == R.id.h8) {
            if (!NetworkChecker.isAvailable()) {
                NetworkChecker.notifyUnavailable(1001);
                return;
            }
            // Play-all starts at index 0 unless the play mode is random. In random mode,
            // ArrayUtils.randomIndex picks the start from the song count and lastClickedPosition.
            int from = PlaybackServiceUtil.getPlayMode() != PlayMode.RANDOM ? 0 : ArrayUtils.randomIndex(adapter.getSongCount(), lastClickedPosition);
            playFromPosition(from, v);
            BackgroundServiceUtil.trace((new EasyTraceTask2(getContext(), EasyTraceIds.PLAY_ALL)).setSource(getSourcePath()));
        } else if (id == R.id.h6) {
            // Download-all is ignored while MusicFeeUtils reports processing, and refused with a
            // toast when there is no network.
            if (MusicFeeUtils.isProcessing())
                return;
            if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                showToast(R.string.bx5);
                return;
            }
            if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                String filePath = StoragePaths.get("/kugou/down_c/default/");
                int arr_size = adapter.getDatas().size();
                KGMusicForUI list1[] = new KGMusicForUI[arr_size];
                // Every song gets source type 10013 before the batch download, as the single
                // download in the menu does. The trace takes its song id and trace source from the
                // first song, which the size check above guarantees exists.
                for (int i = 0; i < arr_size; i++) {
                    list1[i] = adapter.getDatas().get(i);
                    list1[i].setSourceType(10013);
                }

                DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                downloadTraceModel.setKind(TraceType.Kind.ALl);
                downloadTraceModel.setType("歌单");
                downloadTraceModel.setSource("下载弹窗");
                downloadTraceModel.setCount(list1.length);
                downloadTraceModel.setSongId(list1[0].getSongId());
                Playlist playlist = historyPlaylist;
                downloadTraceModel.setPlaylistId(playlist == null ? "0" : String.valueOf(playlist.getListId()));
                downloadTraceModel.setTraceSource(list1[0].getTraceSource());
                downloadMusicWithSelector(list1, filePath, downloadTraceModel);
            }
            // The download-all trace is sent even when the list was empty and nothing was
            // downloaded.
            BackgroundServiceUtil.trace((new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL)).setSource(getSourcePath()));

        }
    }

    /**
     * Playback starts only after the play animation ends, and lastClickedPosition is updated at
     * that point rather than at the tap.
     */
    private void playFromPosition(final int position, View view) {
        ViewAnimUtils.startPlayAnimation(getContext(), view, new ViewAnimUtils.Callback() {
            @Override
            public void onAnimationEnd() {
                playListFrom(position);
                lastClickedPosition = position;
                notifyAdapterChanged();
            }
        });
    }

    /**
     * playAll runs on BackgroundExecutor and reads the adapter's song list there. The index goes
     * through getRealPosition before it is used.
     */
    private void playListFrom(final int position) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<KGMusicForUI> list = adapter.getSongList();
                Initiator initiator = Initiator.create(getPageKey());
                PlaybackServiceUtil.playAll(getApplicationContext(), list, adapter.getRealPosition(position), historyPlaylist.getId(), initiator, getContext().getMusicFeesDelegate());
            }
        });
    }

    private void notifyAdapterChanged() {
        notifyDataSetChanged(adapter);
    }

    @Override
    public void onPlayAllClick(View v) {
        // Called through LocationViewDelegate.Listener; asks the location delegate to locate
        // within the current song list.
        getLocationViewDeleagate().locate(adapter.getSongList(), true, true, true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle counts as scrolling for the location indicator.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            locationHelper.setScrolling(false);
        else
            locationHelper.setScrolling(true);
        // The indicator is refreshed after every scroll state change, including the return to
        // idle.
        getLocationViewDeleagate().updateLocation(adapter.getSongList());
    }

    /**
     * Replaces the adapter's songs, then updates the save-button state and the count view; a null
     * or empty list shows the empty view. removeDeletedSongs passes musicList itself, so deleting
     * the last song lands in that empty branch.
     */
    public void setMusicList(List<KGMusicForUI> musicList) {
        if (adapter == null)
            return;
        if (musicList != null && musicList.size() != 0) {
            adapter.clearData();
            adapter.addSongs(musicList);
            adapter.notifyDataSetChanged();
            updateFavState(favPlaylistName);
            refreshCount();
        } else {
            showEmpty();
        }
    }

    @Override
    public int getThisPage() {
        return 42;
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and EventBus registrations made in onActivityCreated.
        super.onDestroy();
        BroadcastHelper.unregister(playbackReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread by its method name; rows are repainted for the new
     * network state.
     */
    public void onEventMainThread(NetworkStateEvent event) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Same DataCollector wrapping as the header buttons, before the click is dispatched by id.
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable ignored) {
        }
        handleClick(v);
    }

    @Override
    public void onSlideCallback(boolean isShow){
        super.onSlideCallback(isShow);
        if(isShow){//退出页面
            BroadcastHelper.send(new Intent("new_song_select_exit_fragment"));
            if(KGLog.DEBUG)
                KGLog.debug("amy log new song select 发送广播:");
        }
    }

    /**
     * Saves the history into the cloud playlist, and an empty adapter only shows a toast. If the
     * playlist exists, only songs whose playlist-song id is not in it are added. When none are
     * missing, a success toast and the saved state follow after 250 ms without a request. If the
     * playlist does not exist, it is created with type 2 and all of musicList is added.
     */
    protected void addToCloud() {
        if (adapter == null || adapter.getCount() <= 0) {
            showToast(com.zaltatro.common.R.string.all_favorite_song_is_empty);
            return;
        }
        Initiator initiator = Initiator.create(getPageKey());
        Playlist playlist = KGPlayListDao.getPlaylist("高潮挑歌历史", 2);
        if (playlist != null) {
            List list = new ArrayList<>();
            // musicList.get(i) relies on musicList and songWrappers sharing indices: if wrapper 3
            // is missing from the playlist, musicList entry 3 is the song added.
            for (int i = 0; i < songWrappers.size(); i++)
                if (!PlaylistSongDao.containsSong(songWrappers.get(i).getPlaylistSongId(), playlist.getId()))
                    list.add(musicList.get(i));

            if (list.size() == 0) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes historyPlaylist's id as the count, so a positive id with a user
                        // logged in shows the saved hint; the preference is then set to -1 to mark
                        // the history as saved.
                        updateLoginStateByCount(historyPlaylist.getId());
                        ToastUtils.makeText(KGCommonApplication.getContext(), R.drawable.d6z, R.string.agk, 0).show();
                        PreferenceUtils.putInt(getActivity(), "high_listen_fav", -1);
                    }
                }, 250L);
            } else {
                CloudMusicModel add2CloudMusicModel = new CloudMusicModel(true, true, getContext().getString(R.string.agk), "", false);
                add2CloudMusicModel.setShowResult(true);
                add2CloudMusicModel.setSourceName("高潮挑歌历史");
                CloudMusicUtil.getInstance().addToPlaylist(initiator, true, list, playlist, add2CloudMusicModel, getContext().getMusicFeesDelegate());
            }
        } else {
            Playlist destPlayList = new Playlist();
            destPlayList.setName(favPlaylistName);
            destPlayList.setSource(1);
            destPlayList.setType(2);
            destPlayList.setSort(0);
            CloudMusicModel model = new CloudMusicModel();
            model.setSuccessTips(getContext().getString(R.string.agk));
            model.setShowSuccessTips(true);
            model.setAddToCloud(true);
            model.setShowResult(true);
            model.setFailTips("");
            model.setTraceKind(TraceType.Kind.ALl);
            model.setSourceName("其他");
            CloudMusicUtil.getInstance().createPlaylistAndAdd(initiator, musicList, destPlayList, model, getActivity(), getContext().getMusicFeesDelegate());
        }
    }

    /**
     * Chooses the same two states as updateLoginState, using a positive argument instead of a
     * flag. Callers pass a playlist id, or 0 to force the unsaved state after a delete or logout.
     */
    public void updateLoginStateByCount(int count) {
        if (count > 0 && EnvironmentHelper.getUserId() > 0L) {
            loginHint.setVisibility(View.GONE);
            loginHintAlt.setVisibility(View.VISIBLE);
            loginButton.setClickable(false);
            listLoginHint.setVisibility(View.GONE);
            listLoginHintAlt.setVisibility(View.VISIBLE);
            listLoginButton.setClickable(false);
        } else {
            loginHint.setVisibility(View.VISIBLE);
            loginHintAlt.setVisibility(View.GONE);
            loginButton.setClickable(true);
            listLoginHint.setVisibility(View.VISIBLE);
            listLoginHintAlt.setVisibility(View.GONE);
            listLoginButton.setClickable(true);
        }
    }

    /**
     * Called by the edit-mode machinery with adapter positions. Each wrapper takes its
     * playlist-song id from songWrappers at the same position, and the positions are kept for
     * removeDeletedSongs.
     */
    @Override
    public void deleteSongs(int positions[]) {
        List<SongWrapper> songs = new ArrayList<>(positions.length);
        selectedPositions = positions;
        for (int position : positions) {
            SongWrapper wrapper = SongWrapper.fromSong(KGSong.fromMusic((KGMusicForUI) adapter.getItem(position)));
            wrapper.setPlaylistSongId(songWrappers.get(position).getPlaylistSongId());
            songs.add(wrapper);
        }

        Playlist playlist = historyPlaylist;
        // Passing the playlist makes the dialog show the count message and delete all the ids in
        // one call.
        showDeleteDialog(songs, playlist, playlist.getId(), null);
    }

    /**
     * The dialog attaches to the parent activity when there is one. With a playlist it deletes
     * every wrapper's playlist-song id from it; without one it deletes only the first wrapper's id
     * from playlistId.
     */
    private void showDeleteDialog(final List<SongWrapper> songs, final Playlist playlist, final long playlistId, final String notice) {
        PopDialog dialog = new PopDialog(getActivity().getParent() == null ? getActivity() : getActivity().getParent());
        dialog.setTitle(getActivity().getString(com.zaltatro.common.R.string.kg_pop_delete_audio));
        dialog.setMessage(playlist != null ? getActivity().getString(com.zaltatro.common.R.string.kg_dialog_delete_edit_title, songs.size(), "挑歌历史") : notice);
        dialog.setNegativeHint("取消");
        dialog.setPositiveHint("确定");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onOptionClick(DialogOption option) {
            }

            @Override
            public void onPositiveClick() {
                int count;
                if (playlist != null) {
                    long songIds[] = new long[songs.size()];
                    // Fills songIds from the last index down to 0, so every slot is set.
                    int i = songs.size() - 1;
                    do {
                        if (i <= -1)
                            break;
                        songIds[i] = songs.get(i).getPlaylistSongId();
                        i--;
                    } while (true);
                    count = PlaylistSongDao.deleteSongs((long) playlist.getId(), songIds);
                } else {
                    SongWrapper song = songs.get(0);
                    count = PlaylistSongDao.deleteSongs(playlistId, (new long[]{song.getPlaylistSongId()}));
                }
                // Only a positive deleted count removes rows from the lists. Message 4 leads to
                // removeDeletedSongs, and preference value 1 marks the history as changed since
                // its last save. Edit mode is finished whether or not the delete worked.
                if (count > 0) {
                    Message msg = workHandler.obtainMessage(4);
                    workHandler.sendMessage(msg);
                    ToastHelper.show(getActivity(), getActivity().getString(R.string.bbc));
                    PreferenceUtils.putInt(getActivity(), "high_listen_fav", 1);
                    updateLoginStateByCount(0);
                } else {
                    ToastHelper.show(getActivity(), "删除歌曲失败");
                }
                getListDelegate().getEditHelper().finishEditMode();
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();
    }

    /**
     * Removes the rows at selectedPositions from musicList and songWrappers, then re-renders with
     * setMusicList. Positions must be in ascending order, because each removal shifts later rows
     * up by one and sub corrects for it. For positions {2, 5}, index 2 is removed, then index 5 -
     * 1 = 4.
     */
    public void removeDeletedSongs() {
        // The lists are changed and the adapter refreshed on the UI thread, where the menu
        // handlers and addToCloud read them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int sub = 0;
                int positions[] = selectedPositions;
                for (int position : positions) {
                    position = position - sub;
                    if (KGLog.DEBUG) {
                        KGLog.debug("amy log 删除歌曲pos：" + position);
                    }
                    musicList.remove(position);
                    songWrappers.remove(position);
                    sub++;
                }
                setMusicList(musicList);
            }
        });
    }

    /**
     * Runs on the looper passed in, which registerReceivers takes from getWorkLooper(). It holds
     * the fragment weakly and drops messages once the fragment is gone or not alive. Message 1
     * loads the history, 2 plays the adapter's songs, 3 refreshes local marks and 4 removes
     * deleted rows.
     */
    private static class WorkHandler extends MainThreadHandler {

        private WeakReference<NewSongSelectHistoryListFragment> ref;

        public WorkHandler(Looper looper, NewSongSelectHistoryListFragment fragment) {
            super(looper);
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewSongSelectHistoryListFragment fragment = ref.get();
            if (fragment == null || !fragment.isAlive())
                return;
            switch (msg.what) {
                default:
                    break;
                case 1:
                    // Without a history playlist no rows are read, and songWrappers keeps its
                    // earlier value.
                    if (fragment.historyPlaylist != null) {
                        fragment.songWrappers = PlaylistSongDao.getSongs(fragment.historyPlaylist.getId(), fragment.getSourcePath());
                        // Sorts newest first by add time, so the last element is always the
                        // oldest. Songs with equal times keep their loaded order.
                        Collections.sort(fragment.songWrappers, new Comparator<SongWrapper>() {

                            @Override
                            public int compare(SongWrapper o1, SongWrapper o2) {
                                return compareBySongTime(o1, o2);
                            }

                            public int compareBySongTime(SongWrapper l1, SongWrapper l2) {
                                if (l1.getAddTime() < l2.getAddTime())
                                    return 1;
                                if (l1.getAddTime() > l2.getAddTime())
                                    return -1;
                                return 0;
                            }
                        });

                        // Keep at most 200 entries; the oldest ones are removed from the playlist too
                        while (fragment.songWrappers.size() > 200) {
                            // Each trimmed row is deleted by hash and playlist-song id: with 203
                            // rows, the three oldest are deleted and 200 remain.
                            SongWrapper wrapper = fragment.songWrappers.get(fragment.songWrappers.size() - 1);
                            PlaylistSongDao.deleteSong((long) fragment.historyPlaylist.getId(), wrapper.getHashValue(), wrapper.getPlaylistSongId());
                            fragment.songWrappers.remove(fragment.songWrappers.size() - 1);
                        }

                    }
                    // The fees state for the loaded rows is requested, with false, before the
                    // display items are built.
                    MusicFeesManager.getInstance().with(fragment.songWrappers).load(false);

                    if (fragment.songWrappers != null && fragment.songWrappers.size() > 0) {
                        for (SongWrapper songWrapper : fragment.songWrappers) {
                            // Items are appended to musicList, one per wrapper, in the sorted
                            // order.
                            KGMusicForUI track = new KGMusicForUI(songWrapper.getMusic());
                            fragment.musicList.add(track);
                        }
                        // After ScanUtil sets the local marks, mark 2 is turned into 1 and every
                        // item gets show type 4 before the list is handed on.
                        ScanUtil.setupLocalMark(fragment.musicList, false);
                        int i = 0;
                        do {
                            if (i >= fragment.musicList.size())
                                break;
                            KGMusicForUI track = fragment.musicList.get(i);
                            if (track.getLocalMark() == 2)
                                track.setLocalMark(1);
                            track.setShowType(4);
                            i++;
                        } while (true);
                        Message resultMsg = new Message();
                        resultMsg.obj = fragment.musicList;
                        resultMsg.what = 1;
                        // waitForFragmentFirstStart is called before posting, and any undelivered
                        // earlier result is removed so only the newest list reaches setMusicList.
                        fragment.waitForFragmentFirstStart();
                        fragment.getUiHandler().removeMessages(1);
                        fragment.getUiHandler().sendMessage(resultMsg);
                    } else {
                        // An empty history goes to UiHandler message 5, which shows the empty view
                        // and the unsaved state.
                        fragment.waitForFragmentFirstStart();
                        fragment.getUiHandler().removeMessages(5);
                        fragment.getUiHandler().sendEmptyMessage(5);
                    }
                    break;
                case 2:
                    // Converts the adapter's array to KGSong and plays it from the real position
                    // of index 0, within the history playlist.
                    KGMusicForUI list[] = fragment.adapter.getSongArray();
                    KGSong songs[] = new KGSong[list.length];
                    for (int i = 0; i < songs.length; i++)
                        songs[i] = list[i].toKGSong();

                    Initiator initiator = Initiator.create(fragment.getPageKey());
                    PlaybackServiceUtil.playSongArray(fragment.getApplicationContext(), songs, fragment.adapter.getRealPosition(0), fragment.historyPlaylist.getId(), initiator, fragment.getContext().getMusicFeesDelegate());
                    break;
                case 3:
                    // Sent by the receiver when local audio or cache files change. It recomputes
                    // the local marks on the adapter's own list and asks UiHandler to repaint with
                    // message 4.
                    List<KGMusicForUI> list1 = fragment.adapter.getSongList();
                    if (list1 == null)
                        return;
                    ScanUtil.setupLocalMark(list1, false);
                    for (int i = 0; i < list1.size(); i++)
                        if (list1.get(i).getLocalMark() == 2)
                            list1.get(i).setLocalMark(1);

                    fragment.getUiHandler().sendEmptyMessage(4);
                    break;
                case 4:
                    // Runs on the work thread; removeDeletedSongs posts the list changes and UI
                    // update to the UI thread.
                    fragment.removeDeletedSongs();
                    break;
            }
        }
    }

    /**
     * Holds the fragment weakly, like WorkHandler. Message 1 sets the loaded list, 2 shows login,
     * 3 refreshes the count, 4 repaints, 5 shows empty with the unsaved state, and 6 shows the
     * content container.
     */
    private static class UiHandler extends MainThreadHandler {

        private WeakReference<NewSongSelectHistoryListFragment> ref;

        public UiHandler(NewSongSelectHistoryListFragment fragment) {
            super();
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewSongSelectHistoryListFragment fragment = ref.get();
            if (fragment == null || !fragment.isAlive())
                return;
            switch (msg.what) {
                default:
                    break;
                case 1:
                    // msg.obj carries the fragment's musicList from WorkHandler message 1.
                    List<KGMusicForUI> musicList = (List<KGMusicForUI>) msg.obj;
                    if (musicList != null)
                        fragment.setMusicList(musicList);
                    break;
                case 2:
                    fragment.showLogin();
                    break;
                case 3:
                    fragment.refreshCount();
                    break;
                case 4:
                    fragment.refreshAdapter();
                    break;
                case 5:
                    fragment.showEmpty();
                    fragment.updateLoginState(false);
                    break;
                case 6:
                    fragment.showContent();
                    break;
            }
        }
    }
}
