/*
 * Shows the signed-in user's cloud playlists in a RecyclerView and leaves loading, syncing,
 * sorting and collapse state to a PlaylistPresenter, which reports back through the PlaylistView
 * callbacks. Setup runs in a fixed order. onCreateView raises initialLoading. onViewCreated builds
 * the exposure tracker and the edit entry. onActivityCreated wires the recycler delegates, starts
 * the presenter, builds the views and adapter in bindViews (which sets viewReady), registers on
 * EventBus and then calls loadInitialData. Presenter callbacks and bus events swap visibility
 * among the loading, empty and list views, guarded by the shared flags viewReady, initialLoading
 * and dataInitialized. Deleting playlists resolves their songs to local files on an IO thread,
 * then confirms and deletes on the main thread.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.dialog.DeleteConfirmCallback;
import com.zaltatro.android.app.dialog.create.CreatePlaylistCallback;
import com.zaltatro.android.app.minelist.playlistrec.helper.PlaylistRecHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tab.PlaylistTabHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerEditModeDelegate;
import com.zaltatro.android.common.delegate.RecyclerViewDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ToolUtils;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.mymusic.BackupRecoveryState;
import com.zaltatro.android.mymusic.FavAndAssetMainFragment;
import com.zaltatro.android.mymusic.FavAudioSubFragmentBase;
import com.zaltatro.android.mymusic.RecommendTraceHelper;
import com.zaltatro.android.mymusic.event.PcEntranceEvent;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddLocalToPlaylistFragment;
import com.zaltatro.android.mymusic.playlist.event.PlaylistCreatedEvent;
import com.zaltatro.android.mymusic.playlist.event.PlaylistStateEvent;
import com.zaltatro.android.mymusic.playlist.event.RecHeightEvent;
import com.zaltatro.common.event.SwitchTabEvent;
import com.zaltatro.android.mymusic.playlist.pclist.PCDefaultListSongFragment;
import com.zaltatro.android.mymusic.playlist.pclist.PCListStats;
import com.zaltatro.android.mymusic.playlist.sync.PlaylistSyncEvent;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.event.CollectStateEvent;
import com.zaltatro.android.netmusic.discovery.exposure.ExposureTracker;
import com.zaltatro.android.netmusic.discovery.model.DiscoveryRecResponse;
import com.zaltatro.android.share.countersign.CounterSignShareHelper;
import com.zaltatro.android.share.countersign.bean.PlaylistShareInfo;
import com.zaltatro.common.useraccount.entity.UserInfoUpdateEvent;
import com.zaltatro.common.utils.StatTrace;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.unicom.entity.UnicomStateEvent;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.event.ListRefreshEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.exec.TraceExecutor;
import com.zaltatro.common.statistics.report.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.toast.KGToast;
import com.zaltatro.common.toptip.TopTip;
import com.zaltatro.common.toptip.TopTipFactory;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PlaylistChecker;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.database.PlaylistExtraDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.mymusic.CloudSyncTask;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistDeleter;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncEvents;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncStatus;
import com.zaltatro.framework.rxview.RxViewUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.FavTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.SelectTraceTask;
import com.zaltatro.framework.statistics.path.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyCloudPlayListFragment extends FavAudioSubFragmentBase implements View.OnClickListener, PlaylistContract.PlaylistView {

    /**
     * Built when the fragment is constructed, with the fragment itself as the view, so presenter
     * results arrive in onPlaylistsLoaded, onSyncSuccess and onLoadFailed. The literal 1 matches
     * the type passed to playlistAdapter.setPlaylists.
     */
    public PlaylistContract.Presenter playlistPresenter = new PlaylistPresenter(this, 1);
    protected View loginView;
    /**
     * Created in bindViews from the presenter's list and null before then, which is why the
     * lifecycle callbacks and event handlers check it before use.
     */
    protected PlaylistAdapter2 playlistAdapter;
    /**
     * True between onFragmentResume and onFragmentPause.
     */
    protected boolean resumed = false;
    /**
     * Set by setPcDeviceAvailable and onPcDevicesAvailable. showPlaylistList reads it to decide
     * whether to post a visible PcEntranceEvent, and it gates the one-time entrance show trace.
     */
    private boolean pcDeviceAvailable;
    private RecPlaylistAdapter recAdapter;
    private RecyclerView recyclerWrapper;
    private View recHeaderView, editBar, createPlaylistButton, pcHeaderView, pcEntranceView, pcDividerView;
    /**
     * Adapter position of the row whose item menu was last used, or -1 before any menu use. The
     * add-to and set-top menu actions read the row through it, and getCloudPlaylistId falls back
     * to the superclass while it is negative.
     */
    private int selectedIndex = -1;
    private TextView selectedCountText, loginTipText, entranceHintText;
    /**
     * dataLoaded becomes true after the first onPlaylistsLoaded. hasRecommend gates the
     * recommendation show trace in onFragmentResume and the exposure trace in
     * updateRecommendVisibility.
     */
    private boolean dataLoaded = false, hasRecommend = false;
    private KGCommonButton retryButton;
    /**
     * Playlist under the last item menu click. getSelectedPlaylist exposes it so presenter
     * operations started from that menu, such as add-to-playlist or batch select, can find their
     * target.
     */
    private Playlist currentPlaylist;
    /**
     * Path segment for the menu's playlist, returned by getSelectedPlaylistTag and joined into the
     * statistics paths built in onMenuItemClick.
     */
    private String currentPlaylistPath;
    private View loggedInView, createPlaylistView, noDataView, listContainer, emptyStateView, loadingView;
    /**
     * Holds the pending Rx pipeline from deleteSelectedPlaylists. It is unsubscribed before a new
     * one starts and in onDestroyView, so a late result cannot touch views that are gone.
     */
    private Subscription loadSubscription;
    /**
     * fragmentShown follows onFragmentShow and onFragmentHide, and onFragmentResume passes it to
     * the adapter as its visibility.
     */
    private boolean fragmentShown, needRefresh;
    /**
     * Top tip handle built in requestLoadingToken after a successful sync, used for the success
     * and failure tips, and released in onDestroyView.
     */
    private TopTip loadingToken;
    private PopDialog loadingDialog;
    /**
     * initialLoading is raised in onCreateView and cleared by the first showEmptyPlaylist or
     * showPlaylistList. viewReady turns true only at the end of bindViews, and the view-switching
     * methods that check it do nothing before then.
     */
    private boolean initialLoading = false, viewReady = false;
    /**
     * Runs on every adapter data change and keeps the count label, the edit bar and the list or
     * empty state in step with the adapter's playlist count.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // A missing adapter counts as zero playlists, so the empty state is shown.
            final int totalCount = playlistAdapter == null ? 0 : playlistAdapter.getPlaylistCount();
            if (totalCount > 0) {
                selectedCountText.setText(String.valueOf(totalCount));
                showPlaylistList();
                // The edit bar is shown again only outside edit mode, because turnToEditMode hides
                // it and onExitEditMode restores it.
                if (!getRecyclerEditModeDelegate().isEditMode() && editBar != null) {
                    editBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (editBar != null) {
                    editBar.setVisibility(View.GONE);
                }
                showEmptyPlaylist();
            }
        }
    };
    /**
     * Handles clicks on the group header views inside adapter rows. Each header carries an Integer
     * tag that tells which group or action it stands for.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onViewClick(View view) {
            int id = view.getId();

            // Sort only opens when DisplayUtils.checkNetwork passes. Tag -1 opens
            // MyPlaylistSortFragment with playlist_type 1 and tag -2 with playlist_type 2. Any
            // other tag does nothing.
            if (id == R.id.playlist_group_sort) {
                int flag = (Integer) view.getTag();
                if (DisplayUtils.checkNetwork(getContext())) {
                    Bundle b = new Bundle();
                    if (flag == -1) {
                        TraceExecutor.execute(new EasyTraceTask2(KGApplication.getContext(),
                                EasyTraceIds.MY_PLAYLIST_SORT).setFo("/收藏/歌单/自建歌单"));
                        b.putInt("playlist_type", 1);
                        MyCloudPlayListFragment.this.startFragment(MyPlaylistSortFragment.class, b);
                    } else if (flag == -2) {
                        TraceExecutor.execute(new EasyTraceTask2(KGApplication.getContext(),
                                EasyTraceIds.MY_PLAYLIST_SORT).setFo(""));

                        b.putInt("playlist_type", 2);
                        MyCloudPlayListFragment.this.startFragment(MyPlaylistSortFragment.class, b);
                    }
                }
                // Returns so a sort click never reaches the collapse or entry branches below.
                return;
            }

            if (id == R.id.playlist_group_arrow || id == R.id.playlist_group_title) {
                // Views without an Integer tag are ignored, so the cast below cannot fail.
                if (!(view.getTag() instanceof Integer)) {
                    return;
                }
                int flag = (Integer) view.getTag();
                // The section is toggled and its state persisted first. The adapter is then
                // cleared and refilled from the presenter's list so the rows match the new
                // collapse state, and updateAdapterState applies the collapsed or expanded layout.
                playlistPresenter.toggleSection(flag);
                playlistPresenter.saveSectionState(flag);
                playlistAdapter.clearPlaylists();
                playlistAdapter.setPlaylists(playlistPresenter.getPlaylists(), 1);
                playlistAdapter.notifyDataSetChanged();
                updateAdapterState();
                // A one-pixel scroll dispatches onScrolled whenever the list can move, so the
                // visible range, recommendation check and exposure tracking below recompute for
                // the new layout.
                getRecyclerViewDelegate().getRecyclerView().scrollBy(0, 1);
                return;
            }
            if (id == R.id.playlist_group_entry) {
                // The group entry row opens the playlist page with argument 0.
                NavigationUtils.openPlaylistPage(MyCloudPlayListFragment.this, 0);
            }
        }

        @Override
        public void onClick(View view) {
            // Data collection sits in a try block that swallows every Throwable, so a collection
            // failure never stops the real click handling in onViewClick.
            try {
                DataCollector.getInstance().collect(view);
            } catch (Throwable e) {
            }

            onViewClick(view);
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            KGRecyclerView kgRecyclerView = (KGRecyclerView) recyclerView;
        }
    };
    /**
     * Set in onLoginStateChanged when the account's expire time lies in the past.
     */
    private boolean musicFeeExpired = false;
    /**
     * Last login-state event type seen while logged in.
     */
    private int lastEventType = 0;
    /**
     * Title-bar sync icon and its rotation. startCloudSync starts them, and resetNormalStateOnUI
     * stops the animation and makes the icon clickable again.
     */
    private ImageView syncIcon;
    private Animation syncAnimation;
    /**
     * Title menu handler: starts a cloud sync through startCloudSync, then records a sync trace
     * with the page's source path.
     */
    public FragmentMenuDelegate.MenuClickListener syncDelegate = new FragmentMenuDelegate.MenuClickListener() {

        @Override
        public void onMenuClick(View v) {
            startCloudSync();
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                    EasyTraceIds.CLOUD_SYNC).setSource(getSourcePath()));
        }
    };
    /**
     * Passed to RecommendTraceHelper.getSvar1 when the recommendation show trace is sent.
     */
    private RecommendTraceHelper.RecommendInfo syncState;
    /**
     * Set to true when logging out switched auto sync off in resetPlaylistView.
     */
    private boolean autoTurnedOff = false;
    /**
     * Arms a single recommendation exposure trace. onResume, onFragmentResume and hiding the
     * fragment set it, and updateRecommendVisibility clears it once its conditions hold.
     */
    protected boolean resumeFlag = false;
    public PlaylistRecHelper playlistRecHelper;
    private ExposureTracker exposureTracker;
    /**
     * Latest first and last visible adapter positions from the scroll listener, reused when
     * visibility changes without scrolling.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Both places that send the PC entrance show trace set this first, so the trace goes out at
     * most once per fragment instance.
     */
    private boolean entranceTraceSent;

    @Override
    public PlaylistActionListener getActionListener() {
        // The adapter acts as the action listener, so this returns null until bindViews has run.
        return getPlaylistAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Marks the first load as pending. The first call to showEmptyPlaylist or showPlaylistList
        // clears it.
        initialLoading = true;
        return inflater.inflate(R.layout.fragment_my_cloud_playlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ExposureTracker gets the integer list 3 and 4 with the page's source path and page-from.
        // It is then driven by the scroll listener added in bindViews and released in
        // onDestroyView.
        ArrayList<Integer> datas = new ArrayList<>();
        datas.add(3);
        datas.add(4);
        exposureTracker = new ExposureTracker(datas);
        exposureTracker.setSourcePath(getSourcePath());
        exposureTracker.setPageFrom(getPageFrom());
        // Shows the playlist header and edit bar and hides the shared edit-mode header from the
        // common layout.
        findViewById(R.id.edit_bar).setVisibility(View.VISIBLE);
        findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        findViewById(R.id.playlist_header_bar).setVisibility(View.VISIBLE);
        View view1 = findViewById(R.id.edit_mode_entry);
        view1.setVisibility(View.VISIBLE);
        // The edit entry logs a click record and then switches the list into edit mode through
        // turnToEditMode.
        view1.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View v) {
                TraceReporter.report(new TypedTraceRecord(StatEventRegistry.EDIT_MODE_CLICK));
                turnToEditMode();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }

                onViewClick(v);
            }
        });
    }

    /**
     * Runs from onActivityCreated before bindViews, so the adapter does not exist yet. The
     * listeners below only touch playlistAdapter when they are later invoked. It starts the data
     * load, installs item and edit-mode listeners, disables pull-to-refresh, then turns off
     * sorting and adding inside edit mode.
     */
    private void setupRecyclerDelegates() {
        startDataLoad();
        enableRecyclerViewDelegate(new RecyclerViewDelegate.OnItemActionListener() {

            @Override
            public void onItemMenuShow(int position) {
                // Positions that give no playlist get no menu.
                Playlist entity = playlistAdapter.getPlaylist(position);
                if (entity == null || !(entity instanceof Playlist)) {
                    return;
                }
                Playlist playlist = (Playlist) entity;

                // Rows with a non-positive id get no menu, and neither do special-type rows or
                // rows PlaylistHelper treats as special lists.
                if (playlist.getId() <= 0) {
                    return;
                }
                if (playlist.getSpecialType() > 0 || PlaylistHelper.isSpecialList(playlist)) {
                    return;
                }
                if (playlistAdapter != null) {
                    playlistAdapter.showItemMenu(position);
                }
            }

            @Override
            public void onItemClick(KGRecyclerView recyclerView, View view, int position, long arg3) {
                // Rows with a non-positive id do nothing. Special rows start playback directly
                // instead of opening a detail page.
                Playlist entity = playlistAdapter.getPlaylist(position);
                if (entity == null || !(entity instanceof Playlist)) {
                    return;
                }
                Playlist playlist = (Playlist) entity;
                if (playlist.getId() <= 0) {
                    return;
                } else if (playlist.getSpecialType() > 0 || PlaylistHelper.isSpecialList(playlist)) {
                    PlaylistHelper.playPlaylist(MyCloudPlayListFragment.this.getContext(), playlist, playlistAdapter, getPageKey(), getSourcePath());
                    return;
                }
                // A list kind of 2 is handled as an album here and below: AlbumDetailFragment,
                // album arguments, album share and album trace ids.
                boolean isAlbum = playlist.getListKind() == 2;
                TraceReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYLIST_ITEM_CLICK).put("type", isAlbum ? "" : "").put("svar1", playlist.getName()));

                // The presenter is told about the click before navigation, and the 42127 stat
                // trace is started with the tab derived from the list's type and name.
                playlistPresenter.onPlaylistClicked(playlist, false);
                StatTrace.start("42127");
                StatTrace.addParam("42127", "tab", PlaylistTabHelper.getTab(playlist.getType(),
                        playlist.getName()));
                // Net lists open the album or special detail page. A new-flag is cleared and saved
                // on first open, so the marker disappears after one visit.
                if (playlist.isNetList() || PlaylistHelper.isNetPlaylist(playlist)) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("", "globalid: " + playlist.getGlobalId());
                    }
                    if (playlist.getListKind() == 2) {
                        Bundle bundle = PlaylistHelper.buildAlbumArgs(playlist, (GuestSpecialListEntity) null);
                        MyCloudPlayListFragment.this.startFragment(AlbumDetailFragment.class, bundle);
                    } else {

                        MyCloudPlayListFragment.this.startFragment(SpecialDetailFragment.class,
                                PlaylistHelper.buildDetailArgs(3, false, playlist));
                    }
                    if (playlist.hasNewFlag()) {
                        playlist.setNewFlag(false);
                        playlistPresenter.saveNewFlag(playlist);
                    }
                } else {
                    // A local auto-update list with a nonzero update count and update state 2 has
                    // its updated flag cleared and persisted before its detail page opens.
                    if (playlist.isAutoUpdate() && playlist.getUpdateCount() != 0 && playlist.getUpdateState() == 2) {
                        //选中自动更新时勾选已经更新
                        playlist.setUpdated(false);
                        playlistPresenter.updateAutoUpdateFlag(playlist);
                    }
                    MyCloudPlayListFragment.this.startFragment(SpecialDetailFragment.class, PlaylistHelper.buildDetailArgs(3, false,
                            playlist));
                }
            }

            @Override
            public void onMenuItemClick(MenuItem menuItem, int position, View button) {
                // Stores the row and its index so getSelectedPlaylist, getSelectedPlaylistTag and
                // getCloudPlaylistId refer to this row while the chosen action runs. A null row
                // ends the handler.
                currentPlaylist = playlistAdapter.getPlaylist(position);
                if (currentPlaylist == null) {
                    return;
                }
                currentPlaylistPath = currentPlaylist.getType() == 0 ? ""
                        : "";
                // Statistics path made of the source path, PLAYLIST_PATH, the playlist's path
                // segment and its name, separated by slashes. It is used by batch select and
                // add-to-playlist.
                String playlistPath = getSourcePath()
                        + StatisticsBuilder.PLAYLIST_PATH + "/"
                        + currentPlaylistPath + "/"
                        + currentPlaylist.getName();
                selectedIndex = position;
                switch (menuItem.getItemId()) {
                    case R.id.menu_playlist_share: // 分享
                        // Empty playlists cannot be shared, and a tip is shown instead.
                        if (PlaylistChecker.isEmpty(currentPlaylist)) {
                            MyCloudPlayListFragment.this.showTip("歌单中还没有歌曲哦");
                            return;
                        }
                        Initiator initiator = Initiator.create(getPageKey());
                        String channelId = "15";
                        String sharename = PlaylistHelper.getShareName(currentPlaylist);
                        // There are three share routes: net albums by list id, net specials by
                        // list id and global id, and the user's own lists through
                        // PlaylistShareInfo. For type-0 own lists the creator shown is the guest
                        // label when logged out, or otherwise the account nickname.
                        if (currentPlaylist.isNetList() || PlaylistHelper.isNetPlaylist(currentPlaylist)) {
                            if (currentPlaylist.getListKind() == 2) {
                                CounterSignShareHelper.shareAlbum(MyCloudPlayListFragment.this.getContext(), initiator, currentPlaylist.getListId(), ShareUtils.shareAlbumShareList(
                                        MyCloudPlayListFragment.this.getContext(), currentPlaylist.getListId(),
                                        currentPlaylist.getName(), currentPlaylist.getAlbumCover(0),
                                        "", currentPlaylist.getCreatorName(), getSourcePath()), null);
                            } else {
                                CounterSignShareHelper.shareSpecial(MyCloudPlayListFragment.this.getContext(), initiator, currentPlaylist.getListId(),
                                        currentPlaylist.getGlobalId(), ShareUtils.shareSpecialBillShareList(
                                                MyCloudPlayListFragment.this.getActivity(), currentPlaylist.getListId(),
                                                currentPlaylist.getGlobalId(), currentPlaylist.getName(), sharename,
                                                "", currentPlaylist.getCover(), currentPlaylist.getDescription(), getSourcePath(), currentPlaylist.getCreatorName(), "", true), null,
                                        getSourcePath());
                            }
                        } else {
                            CounterSignShareHelper.sharePlaylist(MyCloudPlayListFragment.this.getContext(), initiator, new PlaylistShareInfo(currentPlaylist.getListUserId(), currentPlaylist.getGlobalId(),
                                    currentPlaylist.getType(), currentPlaylist.getCreatorName(), currentPlaylist.getCover()),
                                    ShareUtils.shareTypePlayListShareList(MyCloudPlayListFragment.this.getActivity(), currentPlaylist.getName(),
                                            currentPlaylist.getSizedCover(0, false), null,
                                            EnvironmentHelper.getUserId(), currentPlaylist.getListUserId(), currentPlaylist.getGlobalId(),
                                            currentPlaylist.isNetList(), getSourcePath(), currentPlaylist.getType(),
                                            currentPlaylist.getType() == 0 ? (!EnvironmentHelper.isLoggedIn() ? getResources().getString(com.zaltatro.common.R.string.ku_user_name_guest)
                                                    : EnvironmentHelper.getNickname()) : currentPlaylist.getCreatorName()).setChannel(channelId).setShareType("2"), null, currentPlaylist.getCreateTime(), currentPlaylist.getVersion(), true);
                        }
                        PlaylistStatistics.getInstance().traceShare(currentPlaylist.getType(), currentPlaylist.getName(), 21);
                        break;
                    case com.zaltatro.common.R.id.pop_rightmenu_rename:
                        // A guest (user id 0) renames through CloudPlaylistManager. A logged-in
                        // user is traced first and renamed through PlaylistHelper.
                        if (EnvironmentHelper.getUserId() == 0L) {
                            CloudPlaylistManager.getInstance().rename(MyCloudPlayListFragment.this.getContext(), currentPlaylist);
                        } else {
                            PlaylistStatistics.getInstance().traceAction(currentPlaylist.getType(), 23);
                            PlaylistHelper.rename(MyCloudPlayListFragment.this, currentPlaylist);
                        }
                        break;
                    case com.zaltatro.common.R.id.pop_menu_play_list_post:
                        TraceExecutor.execute(EasyTraceTask2.create(getContext(),
                                EasyTraceIds.PLAYLIST_POST, "自建歌单菜单列表").setFo("/收藏/歌单/自建歌单"));
                        PlaylistHelper.postPlaylist(MyCloudPlayListFragment.this, currentPlaylist);
                        break;
                    case com.zaltatro.common.R.id.pop_rightmenu_addsong:
                        MyCloudPlayListFragment.this.startFragment(AddLocalToPlaylistFragment.class, PlaylistHelper.buildAddSongArgs(currentPlaylist));
                        break;
                    case com.zaltatro.common.R.id.pop_rightmenu_play: // 播放所有
                        // Play all refuses an empty playlist with a toast. Songs are read from
                        // PlaylistSongDao and turned into a KGMusic array in list order. If the
                        // DAO returns null or nothing, nothing plays and no message is shown.
                        if (currentPlaylist.getSongCount() <= 0) {
                            showToast(getContext().getString(com.zaltatro.common.R.string.kg_my_cloud_playlist_activity_playlist_empty_message));
                            return;
                        }
                        String backPath = StatisticsBuilder.PLAYLIST_PATH + "/" + currentPlaylistPath + "/" + currentPlaylist.getName();
                        List<SongWrapper> list = PlaylistSongDao.getSongs(currentPlaylist.getId(), backPath);
                        if (list != null && list.size() > 0) {
                            KGMusic[] mixMusics = new KGMusic[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                mixMusics[i] = list.get(i).getMusic();
                            }
                            Initiator initiatorPlayAll = Initiator.create(getPageKey());
                            PlaybackServiceUtil.playAll(getContext(), mixMusics, true, initiatorPlayAll, getContext().getMusicFeesDelegate());
                        }
                        break;
                    case R.id.menu_playlist_batch: // 选歌
                        // Batch select needs at least one song, and ToolUtils.checkBeforeBatch
                        // decides through onPass whether the presenter actually starts batch
                        // selection.
                        if (currentPlaylist.getSongCount() <= 0) {
                            showToast(getContext().getString(com.zaltatro.common.R.string.kg_my_cloud_playlist_activity_playlist_empty_message));
                            return;
                        }
                        SelectTraceTask.trace(EasyTraceIds.BATCH_SELECT, currentPlaylistPath, playlistPath);
                        ToolUtils.checkBeforeBatch(getContext(), button, new ToolUtils.Callback() {
                            @Override
                            public void onPass() {
                                playlistPresenter.startBatchSelect();
                            }
                        });
                        break;
                    case R.id.menu_playlist_delete: // 删除
                        // Logged-in users must be in online mode and have a network connection
                        // before deleting, while guests skip both checks. The deletion itself
                        // works from EnvManager's selected ids.
                        PlaylistStatistics.getInstance().traceAction(currentPlaylist.getType(), 24);
                        if (EnvironmentHelper.getUserId() != 0L) {
                            if (!EnvironmentHelper.isOnline()) {
                                DisplayUtils.showOfflineDialog(getContext());
                                return;
                            } else if (!DisplayUtils.isNetworkConnected(getContext())) {
                                MyCloudPlayListFragment.this.showToastRes(com.zaltatro.common.R.string.kg_mycloud_playlist_cant_delete);
                                return;
                            }
                        }
                        deleteSelectedPlaylists();
                        break;
                    case R.id.menu_playlist_add_to: // 添加至歌单
                        // Add-to-playlist stops silently when a music fee intercept is needed,
                        // then requires a network and a non-empty playlist, re-read through
                        // selectedIndex, before the presenter adds it.
                        if (MusicFeeUtils.isInterceptNeeded()) {
                            return;
                        }
                        if (!DisplayUtils.isNetworkConnected(getApplicationContext())) {
                            MyCloudPlayListFragment.this.showToastRes(R.string.no_network_add_tip);
                            return;
                        }
                        Playlist pList = playlistAdapter.getPlaylist(selectedIndex);
                        if (PlaylistChecker.isEmpty(pList)) {
                            MyCloudPlayListFragment.this.showTip("歌单中还没有歌曲哦");
                            return;
                        }
                        String by = "";
                        if ("".equals(pList.getName())) {
                            by = "";
                        } else if ("".equals(pList.getName())) {
                            by = "";
                        } else if (pList.getType() != 0) {
                            by = "";
                        }
                        playlistPresenter.addToPlaylist(MyCloudPlayListFragment.this, getArguments(), playlistPath, pList);
                        TraceExecutor.execute(new EasyTraceTask2(KGApplication.getContext(),
                                EasyTraceIds.ADD_TO_PLAYLIST).setFo(by));
                        break;
                    case com.zaltatro.common.R.id.pop_rightmenu_settop:
                        // Pinning uses the playlist at selectedIndex and is skipped when that
                        // position gives no row.
                        Playlist pListTop = playlistAdapter.getPlaylist(selectedIndex);
                        if (pListTop != null) {
                            setPlaylistTop(pListTop);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

        });
        // Pull-to-refresh is disabled, so reloads come only from the presenter and bus events.
        getRecyclerViewDelegate().setPullEnabled(false);

        enableRecyclerEditModeDelegate(new RecyclerEditModeDelegate.EditModeListener() {

            @Override
            public void onExitEditMode() {
                // Restores the edit bar that turnToEditMode hid.
                editBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnterEditMode() {

            }

            @Override
            public void onTitleChanged(String attachTitle) {
            }

            @Override
            public void onSelectAllChanged(boolean isAll) {
            }
        });
        initDelegates();
        getRecyclerEditModeDelegate().setSortEnabled(false);
        getRecyclerEditModeDelegate().setAddEnabled(false);
    }

    /**
     * Hands the presenter a new ArrayList holding the adapter's rows, so reordering for pin-to-top
     * changes that copy and not the adapter's own list. It does nothing when the adapter has no
     * data.
     */
    private void setPlaylistTop(Playlist playlist) {
        if (playlistAdapter.getDatas() != null) {
            ArrayList<Playlist> newdatas = new ArrayList<>();
            newdatas.addAll(playlistAdapter.getDatas());
            playlistPresenter.setTop(newdatas, playlist.getId(), playlist.getType());
        }
    }

    @Override
    public void turnToEditMode() {
        // Edit mode uses edit type 36 and takes its title from the title_key argument. It assumes
        // the host activity is a MediaActivity, whose floating footer supplies the delete action.
        getView().findViewById(R.id.edit_bar).setVisibility(View.GONE);
        getRecyclerEditModeDelegate().setEditType(36);
        getRecyclerEditModeDelegate().setSourcePath(getSourcePath());
        getRecyclerEditModeDelegate().setTitle(getArguments().getString("title_key"));
        getRecyclerEditModeDelegate().enterEditMode(playlistAdapter, getRecyclerViewDelegate().getRecyclerView());
        MediaActivity mediaActivity = (MediaActivity) getActivity();
        mediaActivity.getFloatingWidget().show();
        mediaActivity.getFloatingWidget().setListener(new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(View view) {
                // Delete in the footer needs at least one selected playlist. Otherwise a toast
                // asks the user to select first.
                if (view.getId() == R.id.btn_remove) { // 删除
                    if (EnvManager.isSelectedEmpty()) {
                        ToastUtils.show(KGCommonApplication.getContext(), "请先选择要删除的歌单");
                        return;
                    }
                    deleteSelectedPlaylists();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: the delegates are set up before bindViews uses
        // getRecyclerViewDelegate, bindViews sets viewReady before loadInitialData calls
        // showLoadingView, and bus registration comes before the first load so reload events are
        // not missed.
        super.onActivityCreated(savedInstanceState);
        setupRecyclerDelegates();
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.kg_navigation_cloud_playlist);
        getTitleDelegate().setLeftVisible(false);
        playlistPresenter.start();
        bindViews();
        getActivity().getWindow().setSoftInputMode(50);
        // Registers the onEvent handlers below. onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        loadInitialData();
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        resumed = true;
        // The recommendation show trace is sent only when recommendations exist, their header view
        // is set and the page is visible.
        if (hasRecommend && recHeaderView != null && pageVisible) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.REC_SHOW).setFo("").setSvar1(RecommendTraceHelper.getSvar1(syncState)));
        }
        if (playlistAdapter != null) {
            playlistAdapter.setFragmentVisible(fragmentShown);
        }
        resumeFlag = true;
        // resumeFlag arms the next recommendation exposure trace, and needRefresh is cleared.
        needRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = true;
        if (KGLog.DEBUG) {
            KGLog.debug("", "onresume " + KGLog.getCallerInfo());
        }
        // Rechecks recommendation exposure with the positions stored by the last scroll, because
        // resuming does not scroll.
        updateRecommendVisibility(firstVisiblePos, lastVisiblePos);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Marks the adapter invisible and disarms exposure tracing until the next resume.
        if (playlistAdapter != null) {
            playlistAdapter.setFragmentVisible(false);
        }
        resumeFlag = false;
        resumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleanup: dismiss the dialog, cancel any pending delete pipeline so its main-thread
        // callback never runs, release the tip, reset BackupRecoveryState to 0, stop bus delivery,
        // then destroy the presenter and release both trackers.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        PlaylistHelper.releaseTip(loadingToken);
        BackupRecoveryState.getInstance().setState(0);
        EventBus.getDefault().unregister(this);
        playlistPresenter.destroy();
        if (exposureTracker != null) {
            exposureTracker.release();
        }
        if (playlistRecHelper != null) {
            playlistRecHelper.release();
        }
    }

    /**
     * 初始化view
     */
    private void bindViews() {
        // Clicks are throttled to one per second, so a double tap cannot start two playlist
        // creations.
        createPlaylistButton = findViewById(R.id.create_playlist); // 创建歌单
        RxViewUtil.clicks(createPlaylistButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                createNewPlaylist();
            }
        });

        // The sync icon is the title's menu view. Its clicks go to syncDelegate.
        getTitleDelegate().setMenuIcon(R.drawable.ic_title_cloud_sync);
        syncIcon = (ImageView) getTitleDelegate().getMenuView();
        getTitleDelegate().setOnMenuClickListener(syncDelegate);

        syncAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cloud_sync_rotate);
        // During the rotation the icon's background is removed, and it is restored when the
        // animation ends. A linear interpolator keeps the spin speed constant.
        syncAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                if (syncIcon != null) {
                    syncIcon.setBackgroundDrawable(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (syncIcon != null)
                    syncIcon.setBackgroundResource(R.drawable.bg_title_cloud_sync);
            }
        });
        LinearInterpolator lir = new LinearInterpolator();
        syncAnimation.setInterpolator(lir);

        // Sync is offered only to logged-in users. onLoginStateChanged and resetPlaylistView
        // update the icon later.
        if (EnvironmentHelper.isLoggedIn()) {
            syncIcon.setVisibility(View.VISIBLE);
        } else {
            syncIcon.setVisibility(View.GONE);
        }

        // 登陆状态
        loginView = getView().findViewById(R.id.login_layout);
        // Clicks on the login view go through onClick to handleClick.
        loginView.setOnClickListener(this);
        loginTipText = (TextView) findViewById(R.id.login_tip);
        loginTipText.setText(getString(com.zaltatro.common.R.string.kg_my_playlist_no_login_tip));

        loggedInView = getView().findViewById(R.id.logged_in_layout);
        createPlaylistView = getView().findViewById(R.id.create_playlist_layout);
        createPlaylistView.setVisibility(View.GONE);
        noDataView = getView().findViewById(R.id.no_data_layout);
        entranceHintText = (TextView) getView().findViewById(R.id.entrance_hint);

        pcEntranceView = getView().findViewById(R.id.pc_entrance);
        pcDividerView = getView().findViewById(R.id.pc_divider);

        // Empty state: tip text plus a button that also creates a playlist, with the same
        // one-second throttle.
        emptyStateView = findViewById(com.zaltatro.common.R.id.common_empty);
        emptyStateView.findViewById(R.id.empty_tips).setVisibility(View.VISIBLE);
        ((TextView) emptyStateView.findViewById(R.id.empty_tips)).setText(getString(com.zaltatro.common.R.string.kg_my_playlist_empty_tips));
        retryButton = (KGCommonButton) emptyStateView.findViewById(R.id.empty_create_button);
        RxViewUtil.clicks(retryButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                createNewPlaylist();
            }
        });

        loadingView = findViewById(R.id.loading_layout);
        listContainer = findViewById(R.id.list_container);
        editBar = findViewById(R.id.edit_bar);
        selectedCountText = (TextView) findViewById(R.id.playlist_count);
        // Built from the presenter's playlist list with type 1, the delegate's drag helper and the
        // group click listener. Registering dataObserver keeps the count and the empty state in
        // step with later changes.
        playlistAdapter = new PlaylistAdapter2(this, playlistPresenter.getPlaylists(), 1,
                getRecyclerViewDelegate().getDragHelper(), itemClickListener, getSourcePath());
        playlistAdapter.registerAdapterDataObserver(dataObserver);
        playlistAdapter.setFragmentVisible(true);
        playlistAdapter.setListener(new PlaylistAdapter2.Listener() {
        });

        createPlaylistView.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View v) {
                // Tapping the create area posts a hidden PcEntranceEvent for the current user.
                EventBus.getDefault().post(new PcEntranceEvent(false, EnvironmentHelper.getUserId()));
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }

                onViewClick(v);
            }
        });

        getRecyclerViewDelegate().setAdapter(playlistAdapter);
        getRecyclerViewDelegate().getRecyclerView().addOnScrollListener(scrollListener);
        // Drives exposure tracking and the recommendation check from actual scrolling.
        getRecyclerViewDelegate().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                exposureTracker.onScrollStateChanged(playlistAdapter, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the visible range for later rechecks. ExposureTracker gets the first
                // position, last minus first and the total item count, so positions 2 to 7 are
                // passed as 2 and 5.
                LinearLayoutManager linearLayoutManager = ((KGRecyclerView) recyclerView).getLinearLayoutManager();
                firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                updateRecommendVisibility(firstVisiblePos, lastVisiblePos);
                exposureTracker.onScroll(playlistAdapter, firstVisiblePos, lastVisiblePos - firstVisiblePos, itemCount);
            }
        });
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                // Tapping the title scrolls the list back to the top.
                if (getRecyclerViewDelegate() != null)
                    getRecyclerViewDelegate().scrollToTop();
            }
        });
        // Logged out: every login and PC view is hidden here. showLoginHint may show the login
        // view later if guest data exists.
        if (!EnvironmentHelper.isLoggedIn()) { // 未登录
            createPlaylistView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            pcDividerView.setVisibility(View.GONE);
            pcEntranceView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.GONE);
            loginView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            showCloudHeader();
            loggedInView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
        }

        // From here on the view-switching methods are allowed to touch the views.
        viewReady = true;
    }

    /**
     * Redraws rows when user info changes so user-dependent row content refreshes.
     */
    public void onEventMainThread(UserInfoUpdateEvent event) {
        if (playlistAdapter != null) {
            playlistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Playlist getSelectedPlaylist() {
        return this.currentPlaylist;
    }

    @Override
    public String getSelectedPlaylistTag() {
        return currentPlaylistPath;
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // Redraws rows after a skin change. This assumes bindViews has already created the
        // adapter.
        playlistAdapter.notifyDataSetChanged();
    }

    private void startCloudSync() {
        // The network check comes first. With a network but not online, the offline dialog is
        // shown. Otherwise the icon starts spinning and stops accepting clicks until
        // resetNormalState, and the presenter syncs with true.
        if (!DisplayUtils.isNetworkConnected(getContext().getApplicationContext())) {
            MyCloudPlayListFragment.this.showToastRes(R.string.no_network_sync_tip);
            return;
        }
        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineDialog(getContext());
        } else {
            getTitleDelegate().setMenuIcon(R.drawable.ic_title_cloud_sync);
            syncIcon.startAnimation(syncAnimation);
            syncIcon.setClickable(false);
            logCloudSync("cloudSync");
            playlistPresenter.syncCloud(true);
        }
    }

    private void deleteSelectedPlaylists() {
        // Each selected id contributes the first adapter row with that id, and ids with no
        // matching row are skipped. If nothing matches, the method returns without showing the
        // loading state.
        final ArrayList<Playlist> selectedPlaylists = new ArrayList<>();
        final ArrayList<Playlist> playlists = playlistAdapter.getDatas();
        long[] playlistIds = EnvManager.getSelectedIds();
        for (int j = 0; j < playlistIds.length; j++) {
            for (int i = 0; i < playlists.size(); i++) {
                Playlist tmpList = playlists.get(i);
                if (tmpList.getId() == playlistIds[j]) {
                    selectedPlaylists.add(playlists.get(i));
                    break;
                }
            }
        }
        if (selectedPlaylists.isEmpty()) {
            return;
        }

        // Cancels any earlier pipeline so only one delete preparation is in flight.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        showLoadingState();
        // On the IO scheduler each song becomes a KGSong key: the file id when positive, otherwise
        // the wrapper's hash, otherwise the hash of its music. Songs with neither are left out.
        // Matching local music is stored under key 10057 in EnvironmentSettings, and the file ids
        // of matches with a positive id are returned.
        loadSubscription = Observable.just("").observeOn(Schedulers.io()).map(new Func1<String, long[]>() {
            @Override
            public long[] call(String str) {
                ArrayList<KGSong> songs = new ArrayList<KGSong>();
                for (Playlist playlist : selectedPlaylists) {
                    List<SongWrapper> songWappers = PlaylistSongDao.getSongs(playlist.getId(), getSourcePath());
                    for (SongWrapper sw : songWappers) {
                        if (sw == null)
                            continue;
                        KGSong kgsong = new KGSong("");
                        long fileId = sw.getFileId();
                        if (fileId > 0) {
                            kgsong.setFileId(fileId);
                            songs.add(kgsong);
                        } else {
                            if (TextUtils.isEmpty(sw.getHash())) {
                                if (sw.getMusic() != null && !TextUtils.isEmpty(sw.getMusic().getHash())) {
                                    kgsong.setHash(sw.getMusic().getHash());
                                    songs.add(kgsong);
                                }
                            } else {
                                kgsong.setHash(sw.getHash());
                                songs.add(kgsong);
                            }
                        }
                    }
                }

                ArrayList<LocalMusic> sameLocalMusics = LocalMusicDao.getSameMusicListInSongs(songs);
                ArrayList<Long> fileIds = new ArrayList<Long>();
                for (LocalMusic localMusic : sameLocalMusics) {
                    if (localMusic != null && localMusic.getFileId() > 0) {
                        localMusic.setSource(getSourcePath());
                        fileIds.add(localMusic.getFileId());
                    }
                }
                EnvironmentSettings.getInstance().putParcelables(10057,
                        (Parcelable[]) sameLocalMusics.toArray(new LocalMusic[sameLocalMusics.size()]));

                long[] result_ids = new long[fileIds.size()];
                for (int i = 0; i < fileIds.size(); i++) {
                    result_ids[i] = fileIds.get(i);
                }
                return result_ids;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<long[]>() {
            @Override
            public void call(long[] resultids) {
                // Back on the main thread the loading state is hidden and a confirm dialog opens
                // for the matched local files, with the number of selected playlists in its
                // message. Cancel does nothing.
                hideLoadingState();
                KGSystemUtil.deleteLocalAudioByFileId(getContext(), resultids, 14, "", "确定删除所选的"
                        + selectedPlaylists.size() + "", "同时删除已下载的本地文件", null, new DeleteConfirmCallback() {
                    @Override
                    public void onCancel(Intent intent) {
                    }

                    @Override
                    public void onConfirm(Intent intent) {
                        // On confirm, every selected playlist gets a delete trace model. Albums,
                        // meaning list kind 2, carry an album id. Other lists carry special and
                        // global ids only when their list id is positive. Type-0 lists, and lists
                        // whose name contains the fixed text, also lose their extra rows by name.
                        ArrayList<Integer> deleteIds = new ArrayList<>();
                        ArrayList<CloudFavTraceModel> traceModels = new ArrayList<>();
                        for (Playlist playlist : selectedPlaylists) {
                            deleteIds.add(playlist.getId());

                            CloudFavTraceModel traceModel;
                            if (playlist.getListKind() == 2) {
                                traceModel = CloudFavTraceModel.create("", getSourcePath(), "", FavTraceTask.Action.DELETE, playlist.getSongCount(), "");
                                traceModel.setAlbumId(String.valueOf(playlist.getListId()));
                            } else {
                                traceModel = CloudFavTraceModel.create("", getSourcePath(), "", FavTraceTask.Action.DELETE, playlist.getSongCount(), "");
                                if (playlist.getListId() > 0) {
                                    traceModel.setSpecialId(String.valueOf(playlist.getListId()));
                                    traceModel.setGlobalId(playlist.getGlobalId());
                                }
                            }
                            traceModel.setName(playlist.getName());
                            traceModel.setUserId(String.valueOf(playlist.getListUserId()));
                            traceModels.add(traceModel);
                            if (playlist.getType() == 0
                                    || playlist.getName().contains("每日儿歌推荐")) {
                                PlaylistExtraDao.deleteByName(playlist.getName());
                            }
                        }
                        Initiator initiator = Initiator.create(getPageKey());
                        // Extra rows are deleted by id whatever the cloud delete returns. Only on
                        // success are the rows removed from the adapter's own list, the selection
                        // cleared and the list or empty state redrawn. Loading is hidden and edit
                        // mode is left in both cases.
                        boolean result = CloudPlaylistDeleter.getInstance().delete(getContext(), initiator,
                                selectedPlaylists, 2, traceModels);

                        PlaylistExtraDao.deleteByIds(deleteIds);
                        if (result) {

                            playlists.removeAll(selectedPlaylists);
                            EnvManager.clearSelectedList();
                            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.PLAYLIST_DELETE).put("type", playlists.isEmpty() ? "" : ""));
                            if (playlists.isEmpty()) {
                                showEmptyPlaylist();
                                if (playlistAdapter != null) {
                                    playlistAdapter.notifyDataSetChanged();
                                }
                            } else {
                                showPlaylistList();
                                if (playlistAdapter != null) {
                                    playlistAdapter.setData(playlists);
                                    playlistAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        hideLoadingState();
                        if (getRecyclerEditModeDelegate() != null) {
                            getRecyclerEditModeDelegate().exitEditMode();
                        }
                    }
                }, false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the loading state is hidden and the stack trace is printed. No
                // message is shown.
                hideLoadingState();
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onPlaylistsLoaded() {
        ArrayList<Playlist> playlist = playlistPresenter.getPlaylists();
        playlistAdapter.setPlaylists(playlist, 1);
        updateAdapterState();
        getRecyclerViewDelegate().refreshData(playlistAdapter);
        dataLoaded = true;
    }

    @Override
    public void onItemChanged(int position) {

    }

    @Override
    public void onSyncEvent(CloudSyncEvents.SyncEvent event) {

    }

    @Override
    public void onSyncResult(final boolean success, final int tipsResId, final int duration) {
        // Only a successful sync creates the top tip token on the UI thread and shows the toast. A
        // failure does nothing here.
        if (success) {
            runOnUIThread(new Runnable() {
                public void run() {
                    MyCloudPlayListFragment.this.requestLoadingToken();
                }
            });
            showToastResWithDuration(tipsResId, duration);
        }
    }

    @Override
    public void onLoadFailed(final boolean withMessage) {
        // Resets to the list view and then switches to the empty state when the presenter holds no
        // playlists. The failure tip appears only when asked for and a user is logged in, and the
        // presenter's sync is always finished.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                showPlaylistList();
                hideLoadingState();
                resetNormalState();
                if (playlistPresenter.getPlaylists() == null || playlistPresenter.getPlaylists().size() == 0) {
                    showEmptyPlaylist();
                }

                if (withMessage && EnvironmentHelper.getUserId() > 0) {
                    PlaylistHelper.showFailTip(loadingToken, getString(com.zaltatro.common.R.string.kg_get_cloud_list_fail));
                }
                playlistPresenter.finishSync();
            }
        });
    }

    @Override
    public void onSyncSuccess() {
        // Shows the success tip, restores the sync icon, reloads from the presenter and then
        // closes the sync.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                PlaylistHelper.showSuccessTip(loadingToken);
                showPlaylistList();
                resetNormalState();
                playlistPresenter.reload();
                hideLoadingState();
                playlistPresenter.finishSync();
            }
        });
    }

    @Override
    public void resetNormalState() {
        // Runs directly on the main thread and posts to it otherwise, since the icon changes must
        // happen on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resetNormalStateOnUI();
        } else {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    resetNormalStateOnUI();
                }
            });
        }
    }

    public void resetNormalStateOnUI() {
        logCloudSync("resetNormalStateOnUI");
        getTitleDelegate().setMenuIcon(R.drawable.ic_title_cloud_sync);
        // Makes the icon clickable again and stops the spin that startCloudSync began.
        syncIcon.setClickable(true);
        syncIcon.clearAnimation();
    }

    public void handleClick(View v) {
        ClickTraceTask.trace(v.getId(), getSourcePath());
        int id = v.getId();
        // Because the clicked id must equal login_layout, the other two checks always pass. Only a
        // click on the login view with auto sync off starts the login screen and its trace.
        if (id != R.id.empty_create_button && id != R.id.create_playlist
                && id == R.id.login_layout && !AppSettings.getInstance().isAutoSyncEnabled()) {
            KGSystemUtil.startLoginFragment(getContext(), false, "");
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                    EasyTraceIds.LOGIN_CLICK));
        }
    }

    private void createNewPlaylist() {
        // Logged in: creates an empty cloud playlist with a success message and records a create
        // trace with 11 once it exists. Logged out: opens login.
        if (EnvironmentHelper.isLoggedIn()) {
            Initiator initiator = Initiator.create(getPageKey());
            CloudPlaylistManager.getInstance().create(getContext(), initiator, new ArrayList<SongWrapper>(), getContext()
                            .getString(com.zaltatro.common.R.string.kg_my_cloud_playlist_activity_new_playlist_success_message),
                    new CreatePlaylistCallback() {
                        @Override
                        public void onCreated() {
                            PlaylistStatistics.getInstance().traceCreate(11);
                        }
                    }, null, false, true);
        } else {
            NavigationUtils.startLoginFragment(this.getContext(), "");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }

        handleClick(v);
    }

    @Override
    public void showEmptyPlaylist() {
        // If the global sync status says idle while the presenter still reports syncing, the
        // presenter's sync is closed so the two agree.
        if (initialLoading) {
            initialLoading = false;
        }
        if (!CloudSyncStatus.syncing) {
            if (playlistPresenter.isSyncing()) {
                playlistPresenter.finishSync();
                playlistPresenter.setSyncing(false);
            }
        }
        // The empty view lives inside the list container, so the container stays visible while the
        // RecyclerView is hidden. Logged-in users get no login view and no create button. Guests
        // may get the login hint.
        emptyStateView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        getRecyclerViewDelegate().getRecyclerView().setVisibility(View.GONE);
        if (EnvironmentHelper.getUserId() > 0) {

            loginView.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        } else {
            showLoginHint();
            createPlaylistView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        // Does nothing before bindViews, because the views it touches are still unbound.
        if (viewReady) {
            loadingView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            getRecyclerViewDelegate().getRecyclerView().setVisibility(View.GONE);
            if (EnvironmentHelper.getUserId() > 0) {

                loginView.setVisibility(View.GONE);
            } else {
                showLoginHint();
            }
        }
    }

    @Override
    public void showPlaylistList() {
        // With no network the presenter's sync is finished even before the views exist.
        if (!DisplayUtils.isNetworkConnected(KGApplication.getContext())) {
            playlistPresenter.finishSync();
        }
        if (!viewReady) {
            return;
        }

        if (!CloudSyncStatus.syncing) {
            if (playlistPresenter.isSyncing()) {
                playlistPresenter.finishSync();
                playlistPresenter.setSyncing(false);
            }
        }

        if (initialLoading) {
            initialLoading = false;
        }
        // The presenter's initData runs at most once, shared with loadInitialData through
        // dataInitialized.
        if (!dataInitialized && playlistPresenter != null) {
            playlistPresenter.initData();
        }
        dataInitialized = true;
        loadingView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        getRecyclerViewDelegate().getRecyclerView().setVisibility(View.VISIBLE);
        long userId = EnvironmentHelper.getUserId();
        // Logged in: the cloud header is shown and, if a PC device is known, a visible
        // PcEntranceEvent is posted. Guests get the login hint and every logged-in and PC view is
        // hidden.
        if (userId > 0) {
            loginView.setVisibility(View.GONE);
            showCloudHeader();

            loggedInView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            if (pcEntranceView != null && pcDeviceAvailable) {
                EventBus.getDefault().post(new PcEntranceEvent(true, userId));
            }
        } else {
            showLoginHint();
            pcDividerView.setVisibility(View.GONE);
            pcEntranceView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }
    }

    void logCloudSync(String message) {
        if (KGLog.DEBUG) {
            KGLog.info("devCloudSync", "MyCloudPlayListFragment-->log," + message);
        }
    }

    @Override
    public void onLoginStateChanged(int type) {
        // Ignored unless the delegate's current tab is 0, or there is no delegate.
        if (getDelegate() != null && getDelegate().getCurrentTab() != 0) {// 只接受本页事件
            return;
        }
        if (EnvironmentHelper.getUserId() == 0L) {// 退出登陆
            KGLog.info("", "current Fragment :" + (getDelegate() != null ? getDelegate().getCurrentFragment() : null));
            // On logout the page resets to its logged-out look when the event type is positive,
            // when the current fragment is FavAndAssetMainFragment, or when more than one playlist
            // has a positive id. Otherwise a SwitchTabEvent is posted.
            if (type > 0 || getDelegate() != null && getDelegate().getCurrentFragment() instanceof FavAndAssetMainFragment
                    || hasMultiplePlaylists((ArrayList<Playlist>) playlistPresenter.getPlaylists().clone())) {
                resetToLoggedOut();
            } else {
                EventBus.getDefault().post(new SwitchTabEvent());
            }
        } else {// 登陆
            // On login, auto sync is switched off and, once views exist, the sync icon and
            // logged-in layout are shown.
            AppSettings.getInstance().setAutoSyncEnabled(false);
            if (viewReady) {
                syncIcon.setVisibility(View.VISIBLE);

                loginView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.VISIBLE);
                showCloudHeader();
            }
            musicFeeExpired = false;
            // The expire time must be a numeric string, since Long.parseLong throws otherwise. A
            // positive time before now, for example 1000 ms, marks the fee as expired. Zero never
            // does.
            long time = Long.parseLong(EnvironmentHelper.getExpireTime());
            if (time > 0 && time < System.currentTimeMillis()) {
                musicFeeExpired = true;
            }
            lastEventType = type;
            hideEntranceHint();
        }
    }

    /**
     * Counts playlists with a positive id and returns true as soon as a second one is found. Ids
     * 0, 5, 7 return true at 7. Ids 0, 5 return false, and null returns false.
     */
    private boolean hasMultiplePlaylists(ArrayList<Playlist> temp) {
        if (temp == null) {
            return false;
        }
        int i = 0;
        for (Playlist pl : temp) {
            if (pl.getId() > 0) {
                i++;
                if (i > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void resetToLoggedOut() {
        // Dispatches to the UI thread the same way resetNormalState does.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            resetPlaylistView();
        } else {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    resetPlaylistView();
                }
            });
        }
    }

    public void resetPlaylistView() {
        // Does nothing before bindViews. After that it shows the login hint and hides the
        // logged-in, PC and sync views.
        if (!viewReady) {
            return;
        }

        showLoginHint();
        loggedInView.setVisibility(View.GONE);
        pcEntranceView.setVisibility(View.GONE);
        pcDividerView.setVisibility(View.GONE);
        syncIcon.setVisibility(View.GONE);
        // Turning off auto sync here is remembered in autoTurnedOff.
        if (AppSettings.getInstance().isAutoSyncEnabled()) {
            AppSettings.getInstance().setAutoSyncEnabled(false);
            autoTurnedOff = true;
        }
    }

    @Override
    public void updateLoginTip(boolean hasCache) {
        // The logged-out tip text depends on whether cached playlist data exists.
        if (hasCache) {
            loginTipText.setText(com.zaltatro.common.R.string.kg_my_playlist_no_login_has_data);
        } else {
            loginTipText.setText(com.zaltatro.common.R.string.kg_my_playlist_no_login_no_data);
        }
    }

    public PlaylistAdapter2 getPlaylistAdapter() {
        return this.playlistAdapter;
    }

    public void showToast(String content) {
        // A duration of -1 is passed to KGToast unchanged, as the default length.
        showToastMessage(content, -1);
    }

    private void showToastRes(int resId) {
        showToastResWithDuration(resId, -1);
    }

    @Override
    public void showToastResWithDuration(int resId, int duration) {
        // Skips the toast once the fragment has no context.
        if (getContext() != null) {
            showToastMessage(getContext().getResources().getString(resId), duration);
        }

    }

    @Override
    public void setPcDeviceAvailable(boolean b) {
        // Stores availability and posts it for the current user straight away.
        pcDeviceAvailable = b;
        EventBus.getDefault().post(new PcEntranceEvent(b, EnvironmentHelper.getUserId()));
    }

    @Override
    public void onPcDevicesAvailable(final ArrayList<DeviceInforsResult.DeviceSubEntity> devices) {
        // Builds the entrance click to open the PC list with the given devices and the current
        // user's last selected PC mid and name. After the trace it posts a hidden PcEntranceEvent.
        pcDeviceAvailable = true;
        pcEntranceView.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View v) {
                long userId = EnvironmentHelper.getUserId();
                String lastNameMid = PlayerConfig.getInstance().getLastPcMid(userId);
                String lastName = PlayerConfig.getInstance().getLastPcName(userId);

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_device_list", devices);
                bundle.putString("key_last_pc_selected_mid", lastNameMid);
                bundle.putString("key_last_pc_selected_name", lastName);
                startFragment(PCDefaultListSongFragment.class, bundle);

                PCListStats.trace(EasyTraceIds.PC_ENTRANCE_CLICK);

                EventBus.getDefault().post(new PcEntranceEvent(false, userId));
            }


            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().collect(view);
                } catch (Throwable e) {
                }

                onViewClick(view);
            }
        });
        pcEntranceView.setVisibility(View.VISIBLE);
        pcDividerView.setVisibility(View.VISIBLE);
        // The visible event is posted only while the list is showing, and the one-time show trace
        // only while the page is visible.
        if (getRecyclerViewDelegate().getRecyclerView().getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new PcEntranceEvent(true, EnvironmentHelper.getUserId()));
        }
        if (!entranceTraceSent && pcDeviceAvailable && pageVisible) {
            entranceTraceSent = true;
            KGLog.info("", "send show entrance trace in add PCHeaderView");
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.PC_ENTRANCE_SHOW).setSource(""));
        }
    }

    @Override
    public void hidePcEntrance() {
        // Hides only the entrance view. The divider keeps its visibility.
        if (pcEntranceView != null) {
            pcEntranceView.setVisibility(View.GONE);
        }
    }

    private void showToastMessage(final String content, final int duration) {
        // Posted to the UI thread, so callers on any thread can toast.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                KGToast.make(MyCloudPlayListFragment.this.getContext(), duration, content, 0).show();
            }
        });
    }

    protected void showLoginHint() {
        // Can only show the login view, for guests that have guest data. It never hides it.
        if (!EnvironmentHelper.isLoggedIn()) {
            if (playlistPresenter.hasGuestData()) {
                loginView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showCloudHeader() {
        isSyncSupported();
    }

    /**
     * Sync support is false for login types 65530, 0 and 5 and true for every other type.
     */
    private boolean isSyncSupported() {
        return EnvironmentHelper.getLoginType() != 65530
                && EnvironmentHelper.getLoginType() != 0
                && EnvironmentHelper.getLoginType() != 5;
    }

    @Override
    public void loadInitialData() {
        // Does nothing once the fragment is no longer alive. The first call shows the loading
        // view, initialises the presenter's data and reloads it. Later calls only keep
        // dataInitialized set.
        if (!isAlive()) {
            return;
        }
        if (!dataInitialized) {
            showLoadingView();
            playlistPresenter.initData();
            playlistPresenter.reload();
        }
        dataInitialized = true;
    }

    @Override
    public void hideEntranceHint() {
        // Guarded because events can arrive before bindViews has found the view.
        if (entranceHintText != null) {
            entranceHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on a background thread, so the adapter's state update runs off the main thread.
     */
    public void onEventBackgroundThread(PlaylistStateEvent event) {
        if (playlistAdapter != null) {
            playlistAdapter.updatePlaylistState(event.getPlaylistId(), event.getState());
        }
    }

    public void onEventMainThread(CollectStateEvent event) {
        if (event == null)
            return;
        // Skipped while the recommendation header is absent or hidden.
        if (recHeaderView == null || recHeaderView.getVisibility() == View.GONE)
            return;
        List<DiscoveryRecResponse.Item> discoryRecItems = recAdapter.items;
        if (discoryRecItems != null && discoryRecItems.size() > 0) {
            boolean needRefresh = false;
            int i = 0, size = discoryRecItems.size();
            // Finds the first item whose id or global id matches the event and whose state
            // differs, updates it and stops, so i is that item's index. With items 10 and 20, an
            // event for 20 refreshes index 1.
            for (i = 0; i < size; i++) {
                DiscoveryRecResponse.Item recItem = discoryRecItems.get(i);
                if (recItem == null)
                    continue;
                String evtId = String.valueOf(recItem.id);

                if (TextUtils.equals(evtId, event.getId()) || TextUtils.equals(recItem.globalId, event.getId()))
                    if (recItem.collectState != event.getState()) {
                        recItem.collectState = event.getState();
                        needRefresh = true;
                        break;
                    }
            }
            if (needRefresh)
                recAdapter.notifyItemChanged(i);
        }
    }

    public void onEventMainThread(UnicomStateEvent event) {
        if (KGLog.DEBUG) {
            KGLog.warn("", "playlist--onevent");
        }
        // Only the listen-slide refresh action hides the entrance hint.
        if ("notify_refresh_listen_slide_fragment".equals(event.getAction())) {
            hideEntranceHint();
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Sends the PC entrance show trace once, when a device is already known. Unlike the trace
        // in onPcDevicesAvailable, it does not check page visibility.
        if (!entranceTraceSent && pcDeviceAvailable) {
            entranceTraceSent = true;
            KGLog.info("", "send show entrance trace in onFragmentShow");
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.PC_ENTRANCE_SHOW).setSource(""));
        }
        if (playlistAdapter != null) {
            playlistAdapter.setFragmentVisible(true);
        }
        fragmentShown = true;
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // Marks the adapter invisible while the fragment is hidden.
        if (playlistAdapter != null) {
            playlistAdapter.setFragmentVisible(false);
        }
        fragmentShown = false;
    }

    private void updateAdapterState() {
        if (playlistAdapter != null) {
            // Applies the collapsed or expanded layout to match the adapter's current collapse
            // state.
            if (playlistAdapter.isCollapsed()) {
                playlistAdapter.applyCollapsed();
            } else {
                playlistAdapter.applyExpanded();
            }
        }
        if (recHeaderView != null) {
            View dividerLine = pcHeaderView;
        }
    }

    public void onEventMainThread(RecHeightEvent event) {
        if (KGLog.DEBUG) {
            KGLog.debug("", "height : " + event.getHeight());
        }
        if (recyclerWrapper == null)
            return;
        // Grows the wrapper to twice the reported height but never shrinks it. At height 300, an
        // event of 200 sets 400, while at 500 it stays unchanged.
        LinearLayout.LayoutParams wrapLp = (LinearLayout.LayoutParams) recyclerWrapper.getLayoutParams();
        if (wrapLp.height < ((event.getHeight()) * 2)) {
            wrapLp.height = (event.getHeight()) * 2;
            recyclerWrapper.setLayoutParams(wrapLp);
        }
    }

    public void onEventMainThread(ListRefreshEvent event) {
        // Asks the adapter to refresh its items. This assumes bindViews has already created it.
        playlistAdapter.refreshItems();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hiding re-arms the exposure trace so the next visible showing can trace again.
        if (!isVisibleToUser) {
            resumeFlag = true;
        }
        updateRecommendVisibility(firstVisiblePos, lastVisiblePos);
    }

    private void updateRecommendVisibility(int firstVisibleItem, int lastVisible) {
        if (KGLog.DEBUG) {
            KGLog.debug("", "" + firstVisibleItem + ", last:" + lastVisible + ", count:" + (playlistAdapter == null ? 0 : playlistAdapter.getCount()));
        }
        if (KGLog.DEBUG) {
            KGLog.debug("", " hasrec ： " + hasRecommend + ", visible:" + userVisible + "" + resumeFlag + " local：" + (recAdapter == null ? -1 : recAdapter.getRecCount()));
        }
        // Traces exposure only when recommendations exist, the page is user visible, the rec
        // adapter has items and the last visible position has reached the playlist count, meaning
        // the rows past the playlists are on screen. For example, a count of 8 passes at last
        // position 8 but not at 7.
        if (hasRecommend && userVisible && !(playlistAdapter == null || playlistAdapter.getCount() > lastVisible || recAdapter == null || recAdapter.getRecCount() <= 0)) {
            if (KGLog.DEBUG) {
                KGLog.debug("", "needbi：");
            }
            if (resumeFlag) {
                recAdapter.traceExposure();
            }
            // Disarmed after one pass, so scrolling does not repeat the trace until the next
            // resume or hide.
            resumeFlag = false;
        }
    }

    /**
     * Any playlist change, creation or sync event makes the presenter reload, which ends in
     * onPlaylistsLoaded.
     */
    public void onEventMainThread(PlaylistChangedEvent event) {
        playlistPresenter.reload();
    }


    public void onEventMainThread(PlaylistCreatedEvent event) {
        playlistPresenter.reload();
    }

    public void onEventMainThread(PlaylistSyncEvent event) {
        playlistPresenter.reload();
    }

    @Override
    public long getCloudPlaylistId() {
        // Uses the playlist at the last menu row when there is one, and otherwise falls back to
        // the superclass.
        if (selectedIndex >= 0 && playlistAdapter != null) {
            Playlist list = playlistAdapter.getPlaylist(selectedIndex);
            if (list != null) {
                return list.getId();
            }
        }
        return super.getCloudPlaylistId();
    }

    private void requestLoadingToken() {
        // The tip is built for this fragment and reused by the success and failure tips.
        loadingToken = TopTipFactory.getInstance().with(this).build();
    }

    @Override
    public boolean isEditable() {
        // The list is not editable through the base class, its list type is -1, and it supplies no
        // sync task callback. The sync hooks below do nothing.
        return false;
    }

    @Override
    public int getListType() {
        return -1;
    }

    @Override
    public CloudSyncTask.Callback getSyncTaskCallback() {
        return null;
    }

    @Override
    public void showSyncing() {

    }

    @Override
    public void hideSyncing() {

    }

    @Override
    public boolean isSyncRunning() {
        return false;
    }

    @Override
    public void onSyncCanceled() {

    }

    @Override
    public void onSyncFinished() {

    }

    @Override
    public int getThisPage() {
        // Page number 22 identifies this page to the base class.
        return 22;
    }

}
