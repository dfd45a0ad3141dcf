package com.zaltatro.android.mymusic.playlist.pclist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.dialog.cloud.CloudCallback;
import com.zaltatro.android.app.event.PcListStateEvent;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerEditModeDelegate;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.delegate.TaskHolder;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.android.common.utils.SongSearchHelper;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.KGScrollHeadListener;
import com.zaltatro.android.common.widget.KGScrollRelateLayout;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.scroll.anim.HeaderAnimator;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.HeaderBitmapHelper;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.bean.DeviceInforsResult;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.view.DeviceSelectDialog;
import com.zaltatro.android.mymusic.playlist.pclist.PCDevicePresenter.SongEntry;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.bills.widget.LayBtnTextView;
import com.zaltatro.android.netmusic.watcher.PageWatchListener;
import com.zaltatro.android.netmusic.watcher.PageWatcher;
import com.zaltatro.android.recentweek.util.BroadcastReceiverUtils;
import com.zaltatro.android.rx.RxUtils;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinBasicIconText;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ScreenUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.common.widget.roundedimageview.RoundedDrawable;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.checker.task.FeeCheckTask;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.service.PlayTraceHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment that implements the presenter's view contract and also handles its own header, title
 * and list clicks. It must go through onFragmentInit, then onViewCreated (which builds every view
 * field), then onActivityCreated (which registers the receiver and picks the first visible state).
 * Most other methods dereference view fields without null checks, so they are only valid after
 * onViewCreated.
 */
@PageId(id = 507458457)
public class PCDefaultListSongFragment extends DelegateFragment implements View.OnClickListener,
                                                                          FragmentMenuDelegate.BackClickListener,
                                                                          FragmentMenuDelegate.TitleClickListener,
                                                                          PCDefaultListContract.IView {
    /**
     * Placeholder shown as the sync time. loadArguments assigns it whenever arguments exist; it is
     * replaced once a device's update time is formatted.
     */
    private static final String SYNC_TIME_DEFAULT = "暂无";
    private KGRecyclerView recyclerView;
    private PCSongAdapter adapter;
    private PCDevicePresenter presenter;
    private View loadingView;
    private TextView footerText;
    private TextView emptyText;
    private View emptyView;
    private TextView headerTextView;
    private TextView finishView;
    private TextView hintView;
    private View noNetworkView;
    private Button retryButton;
    private SkinBasicIconText titleIcon;
    private SkinMainFramLyout mainFrameLayout;
    private View normalBar, editBar;
    private ScrollListener scrollListener;
    private LinearLayout shareLayout, editLayout, playLayout, downloadLayout;
    private SkinBasicTransIconBtn shareBtn, editBtn, playBtn, downloadBtn;
    private View footerView, headerView;
    private LayBtnTextView playText, downloadText, shareText, editText;
    private TextView countView, countBadgeView;
    private TextView pcTitleView, authorView, secondaryTitleView;
    /**
     * Position in deviceList of the device currently shown, or -1 when none has been picked in the
     * dialog yet. The dialog listener uses -1 to show the full loading view instead of a progress
     * dialog, and showDeviceSelector recomputes it from selectedMid before reopening the dialog.
     */
    private int selectedIndex = -1;

    /**
     * Height at which the header stops collapsing, passed to scrollLayout: 219dp, plus the system
     * bar height on SDK levels below 19.
     */
    private int limitHeight;

    /**
     * The fragment's own list of the current device's songs. setSongs refills it, onDeleteResult
     * removes deleted songs from it, and ActionReceiver passes it back to loadSongs when cached
     * files change. The adapter receives this same list through setData.
     */
    final private ArrayList<KGSong> songs = new ArrayList<>();

    /**
     * Per-user flag read from PlayerConfig in loadArguments. When true, onFragmentInit goes
     * through device selection instead of reloading the last selected device.
     */
    private boolean firstEnter = false;
    private TextView primaryTitleView;
    private KGScrollRelateLayout scrollLayout;

    private View titleContainer;
    private ImageView arrowView;
    private String primaryTitle, secondaryTitle;
    /**
     * Devices that can be picked, taken from the arguments or replaced in place by setDeviceList.
     * showDeviceSelector and showDeviceDialog read it.
     */
    private ArrayList<DeviceInforsResult.DeviceSubEntity> deviceList;
    /**
     * Identity, label and formatted update time of the device being shown. selectedMid is the key
     * sent to presenter.requestSongs and presenter.deleteSongs, and it is also the value matched
     * when locating the device in deviceList.
     */
    private String selectedMid, selectedName, syncTime;
    private int deviceType;
    private long userId;
    private ActionReceiver receiver;
    /**
     * Together with preloadIndex, bounds the half-open range of adapter positions [preloadIndex,
     * lastLoadIndex) whose song states have already been requested. Both equal to -1 means nothing
     * has been requested yet for the current device.
     */
    private int lastLoadIndex = -1;
    private int preloadIndex = -1;
    /**
     * Set by loadSongs whenever a state query goes out. When scrolling next becomes idle,
     * ScrollListener clears it and refreshes the list once, so results that arrived mid-scroll
     * still get drawn.
     */
    private boolean loadPending = false;
    /**
     * Kept up to date by ScrollListener. onSongStatesLoaded repaints right away only while this is
     * true; otherwise the repaint is left to the idle callback.
     */
    private boolean scrollIdle = true;
    /**
     * Set by onFragmentInit on first entry when more than one device was passed in.
     * onActivityCreated then opens the device dialog instead of showing the loading view.
     */
    private boolean needDeviceDialog;
    /**
     * Package-visible subscription that onDestroyView unsubscribes if it is still active.
     */
    Subscription pendingSubscription;
    private Subscription playSubscription;
    /**
     * Adapter position of the song most recently started from this page. In random play mode it is
     * passed to ArrayUtils.getRandomIndex when the play-all button is tapped.
     */
    private int lastClickIndex = -1;

    /**
     * Source bitmap that setTitleBackground turns into the cover, bar and title backgrounds on a
     * background thread.
     */
    private Bitmap coverBitmap;
    private ImageView coverBgView;
    private ImageView coverImage;
    private Bitmap blurBitmap;
    /**
     * The running header-bitmap job. setTitleBackground cancels the previous one before starting a
     * new job, and onDestroyView cancels the last one.
     */
    private Subscription coverSubscription;
    private View topShade;
    private View bottomShade;
    /**
     * True while the empty hint page is shown or the list is scrolled past scrollThreshold.
     * onSkinAllChanged uses it to decide whether to reset the title skin and show the main frame
     * background.
     */
    private boolean emptyShown;

    // 标题处理
    private HeaderOffsetHelper headerScroller = new HeaderOffsetHelper();
    /**
     * headerScroller moves the status-bar background and fades the cover background as the header
     * scrolls. titleScroller fades the title layout, and its alpha is also applied to the title
     * and bar drawables built in setTitleBackground and to the title in onSkinAllChanged.
     */
    private HeaderOffsetHelper titleScroller = new HeaderOffsetHelper();
    /**
     * Screen metrics filled in at the end of initViews. setTitleBackground reads headerOffset
     * (219dp plus the display width), titleBarHeight (50dp) and displayWidth when building header
     * bitmaps.
     */
    protected int statusBarHeight;
    private int headHeight;
    private int colorChangeLimit;
    protected int headerOffset;
    protected int titleBarHeight;
    protected int displayWidth;
    /**
     * Scroll offset past which the title starts fading in. ScrollListener's constructor sets it
     * from calcScrollThreshold.
     */
    int scrollThreshold = 0;

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        initPresenter();
        loadArguments();
        if (firstEnter) {
            if (KGLog.DEBUG) {
                KGLog.debug("PCDefaultListFragment", "首次进入");
            }
            if (deviceList != null && deviceList.size() > 0) {
                if (deviceList.size() == 1) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("PCDefaultListFragment", "传入设备，但数量只有一个，不需要弹窗");
                    }
                    // Only the sync time comes from the single passed device; the mid used for the
                    // request is still the one read from the arguments.
                    syncTime = DateUtils2.format(deviceList.get(0).updateTime, "yyyy-MM-dd HH:mm");
                    presenter.requestSongs(selectedMid, false);
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.debug("PCDefaultListFragment", "传入设备，数量多个，需要弹窗");
                    }
                    needDeviceDialog = true;
                }
            } else {
                if (KGLog.DEBUG) {
                    KGLog.debug("PCDefaultListFragment", "没有传入设备");
                }
                presenter.requestDevices();
            }
        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("PCDefaultListFragment", "非首次进入");
            }
            presenter.requestSongs(selectedMid, true);
        }
    }

    /**
     * Creates the presenter only once, so a repeated init keeps the same presenter and any state
     * it holds.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new PCDevicePresenter(this);
        }
    }

    /**
     * Without arguments, deviceList, selectedMid and selectedName stay null and syncTime is never
     * set to the placeholder. userId and firstEnter are read in every case, so the first-entry
     * check always uses the current user.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            deviceList = getArguments().getParcelableArrayList("key_device_list");
            selectedMid = getArguments()
                    .getString("key_last_pc_selected_mid", "");
            selectedName = getArguments()
                    .getString("key_last_pc_selected_name", "");
            syncTime = SYNC_TIME_DEFAULT;
        }
        userId = EnvironmentHelper.getUserId();
        firstEnter = PlayerConfig.getInstance().isFirstEnterPcList(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under the class name and removed under the same key in onDestroy, so two live
        // instances of this fragment share one registration.
        PageWatcher.register(getClass().getName(), new PageWatchListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageWatcher.unregister(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view itself.
        return inflater.inflate(com.zaltatro.android.child.R.layout.qu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view lookup happens here, so none of the view fields exist before onViewCreated.
        initViews();
    }

    @Override
    public void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void onTitleClick(View v) {
        // Tapping the title scrolls smoothly back to the first row, but only when the adapter has
        // songs.
        if (adapter != null && adapter.getCount() > 0) {
            getRecyclerViewDelegate().getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * 根据给定的列表，展示删除对话框
     */
    public void showDeleteDialog(final ArrayList<SongEntry> songs) {
        // Does nothing for a missing adapter, an empty list or a null selection. An empty non-null
        // selection still shows a dialog, with the count-based message.
        if (adapter == null || adapter.getCount() <= 0 || songs == null) {
            return;
        }
        int size = songs.size();
        String msg = "";
        // Picks the message from how many songs are selected. Example with 10 songs listed:
        // selecting 10 gives the remove-all text, selecting 1 gives the single-song text, and
        // selecting 3 gives the counted text with 3 inserted.
        if (size == adapter.getCount()) {
            msg = "确认将全部歌曲从该列表移除吗？";
        } else {
            if (size == 1) {
                msg = "确定将该歌曲从该列表移除吗？";
            } else {
                msg = "确认将" + size + "首歌曲从该列表移除吗？";
            }
        }
        final PopDialog dialog = new PopDialog(getContext());
        dialog.setButtonMode(2);
        dialog.setPositiveHint("确定");
        dialog.setNegativeHint("取消");
        dialog.setMessage(msg);
        dialog.setTitle("删除歌曲");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirming re-checks connectivity first, then the online state. Failing either
                // check dismisses the dialog and shows the matching tip without contacting the
                // presenter.
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showResource(getContext(), com.zaltatro.android.child.R.string.bx5);
                    dialog.dismiss();
                    return;
                }
                if (!EnvManager.isOnline()) {
                    dialog.dismiss();
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }
                // The progress dialog stays up until the presenter answers through onDeleteResult,
                // which dismisses it on both success and failure. selectedMid tells the presenter
                // which device list to edit.
                showProgressDialog(false, getResources().getString(com.zaltatro.android.child.R.string.cto));
                presenter.deleteSongs(songs, selectedMid);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {

            }
        });
        dialog.show();
    }

    /**
     * 获取当前操作视图中，已经被选中的列表数据
     */
    private ArrayList<SongEntry> getSelectedSongs() {
        // Selected positions come from EnvManager, not from the adapter, and each one is used as
        // an index into adapter.getDatas(). Each selected song is reduced to its hash, mixId and
        // audioId, the three fields the delete request carries. Returns null, not an empty list,
        // when the adapter is empty or nothing is selected.
        int[] positions = EnvManager.getSelectedPositions();
        if (adapter != null && adapter.getCount() > 0 && positions != null
            && positions.length > 0) {
            ArrayList<SongEntry> entries = new ArrayList<>();
            for (int i = 0; i < positions.length; i++) {
                if (adapter.getDatas() != null
                    && adapter.getDatas().get(positions[i]) != null) {
                    SongEntry entry = new SongEntry();
                    entry.hash = adapter.getDatas().get(positions[i]).getHash();
                    entry.mixId = adapter.getDatas().get(positions[i]).getMixId();
                    entry.audioId = adapter.getDatas().get(positions[i]).getAudioId();
                    entries.add(entry);
                }
            }
            return entries;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers the receiver here so it pairs with the unregister in onDestroyView. If the
        // device dialog is needed, the list area is hidden and actions disabled while the header
        // stays visible, and the dialog opens with the first device checked. Otherwise the first
        // state is no-network, offline or loading, and the loading view stays until the presenter
        // calls a show method.
        super.onActivityCreated(savedInstanceState);
        registerReceiver();
        if (needDeviceDialog) {
            setMainFrameVisible(false);
            setActionButtonsEnabled(false);
            setHeaderVisible(true);
            showDeviceDialog(0, deviceList);
        } else {
            if (!DisplayUtils.isNetworkAvailable(getContext())) {
                showNoNetwork();
            } else if (!EnvManager.isOnline()) {
                showNoNetwork();
                DisplayUtils.showOfflineTip(getContext());
            } else {
                showLoading();
            }
        }
    }

    /**
     * Listens for six actions: list changes, local-audio changes, cache completion, cache
     * clearing, cloud upload success and logout. ActionReceiver.handleReceive dispatches them.
     */
    private void registerReceiver() {
        receiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.listchanged");
        filter.addAction("com.zaltatro.android.action.local_audio_change");
        filter.addAction("com.zaltatro.android.action.cache_complete");
        filter.addAction("com.zaltatro.android.clear_song_cache");
        filter.addAction("android.intent.action.cloudmusic.success");
        filter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.register(receiver, filter);
    }

    /**
     * Static receiver that gets the fragment handed to handleReceive by BroadcastReceiverUtils, so
     * it holds no implicit reference to an outer instance.
     */
    private static class ActionReceiver extends BroadcastReceiverUtils<PCDefaultListSongFragment> {

        public ActionReceiver(PCDefaultListSongFragment reference) {
            super(reference);
        }

        @Override
        public void handleReceive(Context context, Intent intent, PCDefaultListSongFragment reference) {
            String action = intent.getAction();
            // A list change only repaints the rows already loaded. The cache-related actions clear
            // the cloud keys and query the state of every song in songs again through
            // loadSongs(true, ...).
            if ("com.zaltatro.android.music.listchanged".equals(action)) {
                // 列表数据发生改变，需要更新展示
                reference.reloadSongs();
            } else if ("com.zaltatro.android.action.local_audio_change".equals(action)
                       || "com.zaltatro.android.action.cache_complete".equals(action)
                       || "com.zaltatro.android.clear_song_cache".equals(action)) {
                // 本地文件有所改变（歌曲缓存、缓存删除、本地文件删除），需要对列表进行重新预查询
                reference.loadSongs(true, reference.songs);
            } else if ("com.zaltatro.android.user_logout".equals(action)) {
                // On logout the page closes, since the list belongs to the signed-in user.
                reference.finish();
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                // 收藏广播返回
                CloudMusicModel model = intent.getParcelableExtra(
                        "android.intent.action.cloudmusic.success.model");
                boolean execute = intent.getBooleanExtra(
                        "android.intent.action.cloudmusic.success.flag", false);
                // The tip is shown only when four conditions hold: the execute flag is set, the
                // model's source is this fragment's tag (the same tag addToCloud puts on its
                // model), the result extra equals 1, and the model is not quiet. An empty tip
                // shows nothing.
                boolean failed = false;
                if (model != null) {
                    String from = model.getSource();
                    int result = intent.getIntExtra("android.intent.action.cloudmusic.fail.result", 0);
                    if (execute && "PCDefaultListFragment".equals(from) && 1 == result
                        && !model.isQuiet()) {
                        failed = true;
                    }
                }
                if (failed) {
                    String message = model.getTip();
                    if (!TextUtils.isEmpty(message)) {
                        reference.showMessage(message);
                    }
                }
            }
        }
    }

    @Override
    public void showDeviceDialog(int checkedIndex, final ArrayList<DeviceInforsResult.DeviceSubEntity> devices) {
        if (devices == null || devices.size() <= 0) {
            return;
        }
        DeviceListAdapter wrapper = new DeviceListAdapter(devices, getContext());
        DeviceSelectDialog dialog = new DeviceSelectDialog(getContext(), wrapper);
        dialog.setDialogTitle("我的PC");
        dialog.setSelectedIndex(checkedIndex);
        dialog.setOnDeviceSelectedListener(new DeviceSelectDialog.OnDeviceSelectedListener() {
            @Override
            public void onDeviceSelected(int newSelectedIndex) {
                // Picking the device already shown does nothing, as does an index outside the
                // list. Both network checks run before any field changes, so a failed switch keeps
                // the previous device on screen.
                if (selectedIndex != newSelectedIndex) {
                    if (newSelectedIndex < 0 || newSelectedIndex >= devices.size()) {
                        return;
                    }

                    if (!DisplayUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.showResource(getContext(), com.zaltatro.android.child.R.string.bx5);
                        return;
                    }

                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineTip(getContext());
                        return;
                    }

                    // The first pick (selectedIndex still -1) replaces the page with the loading
                    // view. Switching from an already shown device keeps the list and shows a
                    // progress dialog over it.
                    if (selectedIndex < 0) {
                        // 当前没有选中PC设备时显示加载视图
                        showLoading();
                    } else {
                        showProgressDialog(false, getResources().getString(com.zaltatro.android.child.R.string.cto));
                    }

                    // Resets the preload window and clears the cloud keys so that state queries
                    // for the new device start from its top. Without this, preloadRange would
                    // treat the old device's rows as already requested.
                    loadPending = false;
                    scrollIdle = true;
                    preloadIndex = -1;
                    lastLoadIndex = -1;
                    adapter.clearCloudKeys();

                    PCDefaultListSongFragment.this.selectedIndex = newSelectedIndex;
                    selectedMid = devices.get(newSelectedIndex).mid;
                    selectedName = devices.get(newSelectedIndex).deviceName;
                    deviceType = devices.get(newSelectedIndex).deviceType;
                    syncTime = DateUtils2.format(devices.get(newSelectedIndex).updateTime, "yyyy-MM-dd HH:mm");
                    updateHeaderInfo();
                    // Saves the chosen mid and name per user. This is what later entries reload
                    // without showing the dialog.
                    PlayerConfig.getInstance().saveLastPcMid(userId, selectedMid);
                    PlayerConfig.getInstance().saveLastPcName(userId, selectedName);
                    // Requested with false as the second argument, the same value used for a
                    // single device on first entry.
                    presenter.requestSongs(selectedMid, false);
                }
            }
        });
        dialog.show();
        // Clears the first-entry flag as soon as the dialog is shown, whether or not a device is
        // then picked. The retry button reads this flag again to choose between requesting devices
        // and requesting songs.
        PlayerConfig.getInstance().setFirstEnterPcList(false, userId);
    }

    @Override
    public void onSongStatesLoaded(final ArrayList<KGSong> songs) {
        if (songs == null || songs.size() <= 0 || adapter == null || adapter.getCount() <= 0) {
            return;
        }
        ConcurrentHashMap cloudedKeys = adapter.getCloudKeys();
        if (cloudedKeys != null) {
            for (int i = 0; i < songs.size(); i++) {
                cloudedKeys.put(songs.get(i).getSongKey(), songs.get(i).getCloudKey());
            }
        }
        // In edit mode the map is updated but no repaint happens here, so the edit-mode rows are
        // not redrawn underneath the user.
        if (adapter.isInEditMode()) {
            return;
        }
        // While the list is still scrolling the repaint is skipped. loadSongs has already set
        // loadPending, so ScrollListener repaints once scrolling stops.
        if (scrollIdle) {
            refreshList(false);
        }
    }

    @Override
    public void setMainFrameVisible(boolean setVisible) {
        if (mainFrameLayout != null) {
            mainFrameLayout.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDeviceList(ArrayList<DeviceInforsResult.DeviceSubEntity> devices) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        deviceList.clear();
        if (devices != null && devices.size() > 0) {
            deviceList.addAll(devices);
        }
    }

    @Override
    public void setDeviceInfo(String mid, String name, String syncTime, int deviceType) {
        selectedMid = mid;
        selectedName = name;
        this.deviceType = deviceType;
        setSyncTime(syncTime);
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public void onDeleteResult(boolean success, ArrayList<PCDevicePresenter.SongEntry> songEntries) {
        if (success) {
            if (songEntries != null && songs != null) {
                int entriesSize = songEntries.size();
                getRecyclerEditModeDelegate().exitEditMode();
                if (entriesSize == adapter.getCount()) {
                    showEmptyState(false);
                    songs.clear();
                } else {
                    Iterator<KGSong> iterator = songs.iterator();
                    for (SongEntry entry : songEntries) {
                        String hash = entry.hash;
                        if (!TextUtils.isEmpty(hash)) {
                            while (iterator.hasNext()) {
                                KGSong song = iterator.next();
                                if (song != null && hash.equals(song.getHash())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    // Rebinds the adapter to the trimmed list, then refreshList(true) recounts it
                    // and posts the synthetic scroll.
                    adapter.setData(songs);
                    refreshList(true);
                }
            }
            // The footer and header counts are rebuilt from songs after removal, so both show 0
            // once everything was deleted.
            String text = "共" + songs.size() + "首歌曲";
            footerText.setText(text);
            countView.setText(text);
            dismissProgressDialog();
            ToastUtils.showMessage(getContext(), "删除歌曲成功");
        } else {
            // On failure only the progress dialog is dismissed and a failure toast is shown. The
            // list and the edit mode are left as they were.
            dismissProgressDialog();
            ToastUtils.showMessage(getContext(), "删除歌曲失败");
        }
    }

    /**
     * Recounts and repaints the adapter. When from is true and the list is visible, a
     * zero-distance scroll is posted to ScrollListener. Because it is posted, it runs after the
     * next layout pass, so preloadVisible sees the visible rows of the new data and the header
     * alpha is recomputed for the current offset.
     */
    private void refreshList(boolean from) {
        if (adapter != null) {
            refreshSongCount();
            adapter.notifyDataSetChanged();
        }
        if (from && recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollListener.onListScrolled(recyclerView, 0, 0);
                }
            });
        }
    }

    /**
     * Builds the whole view tree, and the call order matters. The title, recycler and edit-mode
     * delegates are enabled before their getters are used. recyclerView must exist before the
     * header is set up. initHeader (called inside the ScrollListener constructor argument) assigns
     * coverBgView before initHeaderAnimation registers it for fading. The metrics at the end are
     * computed before setTitleBackground starts the job that reads them.
     */
    private void initViews() {
        titleScroller.setScrollValue(0.0F);

        enableTitleDelegate();
        initDelegates();
        initTitleBar();
        loadingView = findViewById(com.zaltatro.android.child.R.id.c69);
        emptyView = findViewById(com.zaltatro.android.child.R.id.a8h);
        // The empty view's text is fixed to the no-songs label and colored with the skin's primary
        // text color. The color is not reapplied here when the skin changes.
        emptyText = (TextView) emptyView.findViewById(com.zaltatro.android.child.R.id.dgt);
        emptyText.setText("暂无歌曲");
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        noNetworkView = findViewById(com.zaltatro.android.child.R.id.d4q);
        retryButton = (Button) noNetworkView.findViewById(com.zaltatro.android.child.R.id.m9);
        retryButton.setOnClickListener(this);
        headerTextView = (TextView) findViewById(com.zaltatro.android.child.R.id.diy);
        // The shared bar's edit-mode icon is stripped of drawables and hidden, and the view with
        // id gob is shown in its place.
        titleIcon = (SkinBasicIconText) findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode);
        titleIcon.setCompoundDrawables(null, null, null, null);
        findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        findViewById(com.zaltatro.android.child.R.id.gob).setVisibility(View.VISIBLE);
        mainFrameLayout = (SkinMainFramLyout) findViewById(com.zaltatro.android.child.R.id.sf);
        normalBar = findViewById(com.zaltatro.android.child.R.id.gp);
        editBar = findViewById(com.zaltatro.android.child.R.id.go);
        // The bar's edit button; handleClick toggles edit mode for it.
        findViewById(com.zaltatro.android.child.R.id.c2l).setOnClickListener(this);

        countBadgeView = (TextView) findViewById(com.zaltatro.android.child.R.id.hn3);

        // The bar's play-all button, handled in handleClick together with the header play layout.
        findViewById(com.zaltatro.android.child.R.id.c6v).setVisibility(View.VISIBLE);
        findViewById(com.zaltatro.android.child.R.id.c6v).setOnClickListener(this);

        enablePlayModeDelegate();
        // The edit bar's finish label. ScrollListener later shows it only while the header is
        // fully collapsed in edit mode.
        finishView = (TextView) editBar.findViewById(com.zaltatro.android.child.R.id.e04);
        finishView.setVisibility(View.VISIBLE);
        finishView.setText(com.zaltatro.common.R.string.commond_finish);
        // Binds the play-mode control to this page's source path.
        getPlayModeDelegate().bindPlayModeView(findViewById(com.zaltatro.android.child.R.id.c2p), getSourcePath(), false);
        // Handles row menus and clicks. Every menu action is followed by refreshList(true), so the
        // counts and visible states are recomputed even when the action opened another page. A
        // long press returns false, so no custom long-press behaviour runs here.
        enableRecyclerViewDelegate(new RecyclerMenuDelegate.MenuActionListener() {
            @Override
            public void onMenuItemClick(MenuItem menuItem, final int clickPos, View anchorView) {
                handleMenuItem(menuItem, clickPos);
                refreshList(true);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(KGRecyclerView recyclerView, View view, int position, long itemId) {
                onSongItemClick(position);
                PCListStats.trace(8);
            }

            @Override
            public void onItemSelect(int position) {

            }
        });
        // Leaving edit mode from any route restores the normal bar, the title arrow, the clickable
        // title and the header share, download and edit buttons. This is why turnToEditMode only
        // has to set these up on entry.
        enableRecyclerEditModeDelegate(new RecyclerEditModeDelegate.EditModeListener() {
            @Override
            public void onSourceChanged(String from) {

            }

            @Override
            public void onSelectAllChanged(boolean editing) {

            }

            @Override
            public void onEditModeExit() {
                switchEditHeader(false);
                setEditButtons(true);
            }

            @Override
            public void onEditModeEnter() {

            }
        });
        getRecyclerEditModeDelegate().setup();
        // The same flag value is set again on every entry in turnToEditMode.
        getRecyclerEditModeDelegate().setEditFlags(17);
        getRecyclerEditModeDelegate().setOnEditActionListener(new RecyclerEditModeDelegate.EditActionListener() {
            @Override
            public void onAction() {
                PCListStats.trace(4);
            }
        });
        // Songs picked through the edit-mode action are uploaded to the cloud as a batch through
        // addToCloud.
        getRecyclerEditModeDelegate().setOnSongsSelectedListener(new TaskHolder.TaskAdapter() {
            @Override
            public void onSongsSelected(ArrayList<KGSong> tasks) {
                PCListStats.trace(2);
                addToCloud(tasks);
            }
        });
        getRecyclerEditModeDelegate().setOnEditOptionListener(new RecyclerEditModeDelegate.EditOptionListener() {
            @Override
            public void onOption() {
                PCListStats.trace(3);
            }
        });
        // Deletion in edit mode reads the selection from EnvManager and opens the confirmation
        // dialog only when at least one song resolves.
        getRecyclerEditModeDelegate().setOnDeleteListener(new RecyclerEditModeDelegate.DeleteListener() {
            @Override
            public void onDelete() {
                ArrayList<SongEntry> songs = getSelectedSongs();
                if (songs != null && !songs.isEmpty()) {
                    PCListStats.trace(13);
                    showDeleteDialog(songs);
                }
            }
        });
        getRecyclerViewDelegate().initRecyclerView();
        recyclerView = getRecyclerViewDelegate().getRecyclerView();
        // initHeader runs here as the constructor argument. The constructor also stores
        // scrollThreshold on this fragment, so the threshold is ready before any scroll event.
        scrollListener = new ScrollListener(this, initHeader());
        recyclerView.setOnScrollListener(scrollListener);
        initHeaderAnimation();
        // Adds a transparent spacer as the first header row. Its height equals the header height
        // plus the common bar height, so the first song starts below the collapsing header.
        addHeaderSpace(calcHeaderHeight());
        initFooter();
        initAdapter();

        displayWidth = DisplayUtils.getDisplayWidth(KGCommonApplication.getContext());
        statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        // headerOffset is 219dp plus the display width in pixels; HeaderBitmapHelper receives it
        // when cropping header bitmaps.
        headerOffset = DisplayUtils
                .dip2px(KGCommonApplication.getContext(), 219) + displayWidth;
        titleBarHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50);
        // Starts with a 100x100 bitmap of the header background color. This runs
        // setTitleBackground's background job, which fills the cover, bars and title with that
        // color.
        setTitleBackground(BitmapCropUtils
                .createColorBitmap(
                        getResources().getColor(com.zaltatro.common.R.color.pc_default_list_header_bg),
                        100, 100));
    }

    /**
     * The title starts fully transparent (scroll value 0) with no search or menu, and the back
     * icon is tinted white to sit on the dark header. The device title is set in a posted runnable
     * because setTitleTexts measures titleContainer's width, which is still 0 before the first
     * layout.
     */
    private void initTitleBar() {
        titleScroller.setScrollValue(0.0F);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setTransparent(true);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setOnBackClickListener(this);
        getTitleDelegate().setOnTitleClickListener(this);
        getTitleDelegate().getBackIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        titleContainer = findViewById(com.zaltatro.android.child.R.id.zh);
        secondaryTitleView = (TextView) findViewById(com.zaltatro.android.child.R.id.clh);
        primaryTitleView = (TextView) findViewById(com.zaltatro.android.child.R.id.a2t);
        arrowView = (ImageView) findViewById(com.zaltatro.android.child.R.id.abc);
        titleContainer.setOnClickListener(this);
        primaryTitle = getResources().getString(com.zaltatro.common.R.string.pc_default_list_primary_title_label1);
        secondaryTitle = getResources().getString(com.zaltatro.common.R.string.pc_default_list_primary_title_label2);
        arrowView.setVisibility(View.VISIBLE);
        secondaryTitleView.post(new Runnable() {
            @Override
            public void run() {
                // Without a selected device name, only the primary label is shown. Otherwise the
                // second label is shown with the device name after it.
                boolean noSelected = TextUtils.isEmpty(selectedName);
                setTitleTexts(noSelected ? primaryTitle : secondaryTitle, noSelected ? "" : selectedName);
            }
        });
    }

    /**
     * Sets how far each scroller may travel. Example with head height 300px, title bar 75px and
     * color limit 50px: the header scroller runs over 225px and the title scroller over 175px. The
     * header scroller also drives the status-bar background (dn4) through a HeaderAnimator.
     */
    private void initHeaderAnimation() {
        int d = HeaderOffsetHelper.getTitleBarHeight();
        int t = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.new_special_title_change_color_limit);
        int i = (int) getResources().getDimension(com.zaltatro.common.R.dimen.singer_detail_head_height);
        colorChangeLimit = t;
        headHeight = i;
        View statusBg = findViewById(com.zaltatro.android.child.R.id.dn4);
        headerScroller.setMaxOffset(headHeight - d);
        headerScroller.setTargetView(statusBg);
        headerScroller.addAlphaView(coverBgView);

        headerScroller.setAnimator(new HeaderAnimator());

        titleScroller.setMaxOffset(headHeight - t - d);
        titleScroller.addAlphaView(getTitleDelegate().getTitleLayout());
    }

    /**
     * Fits the device name between the primary label and the arrow. Example: container 300px,
     * visible arrow 20px, primary text 100px, leaving 180px. A name measuring 240px is cut with a
     * trailing ellipsis to fit 180px, and an ellipsized result that is empty becomes "".
     */
    private void setTitleTexts(String primaryText, String secondaryText) {
        int willUsedWidth = 0;
        int titleMaxWidth = 0;
        String secondText = secondaryText;
        int width = titleContainer.getWidth();
        int arrowWidth = arrowView.getVisibility() == View.VISIBLE ? arrowView.getWidth() : 0;
        int primaryWidth = (int) primaryTitleView.getPaint()
                .measureText(primaryText);

        // An empty secondary text leaves secondaryTitleView untouched, so it keeps whatever text
        // it had. Callers hide that view in this case.
        if (!TextUtils.isEmpty(secondText)) {
            TextPaint textPaint = secondaryTitleView.getPaint();
            willUsedWidth = (int) textPaint.measureText(secondText);
            titleMaxWidth = width - arrowWidth - primaryWidth;
            if (titleMaxWidth < willUsedWidth) {
                CharSequence ellipsizedText = TextUtils.ellipsize(secondText,
                        textPaint, titleMaxWidth, TextUtils.TruncateAt.END);
                if (!TextUtils.isEmpty(ellipsizedText)) {
                    secondText = ellipsizedText.toString();
                } else {
                    secondText = "";
                }
            }
            secondaryTitleView.setText(secondText);
        }
        primaryTitleView.setText(primaryText);
    }

    /**
     * Looks up every header child, wires the header buttons to onClick and sets the fixed heights.
     * The header is status-bar offset plus 219dp tall, its inner spacer (dn5) is offset plus 15dp,
     * and the status background (dn4) is 204dp. Returns scrollLayout for ScrollListener.
     */
    private KGScrollRelateLayout initHeader() {
        // 初始化Header及子View
        scrollLayout = (KGScrollRelateLayout) findViewById(com.zaltatro.android.child.R.id.d_2);
        headerView = scrollLayout.findViewById(com.zaltatro.android.child.R.id.c2v);

        shareLayout = (LinearLayout) headerView.findViewById(com.zaltatro.android.child.R.id.hg);
        editLayout = (LinearLayout) headerView.findViewById(com.zaltatro.android.child.R.id.hd);
        editLayout.setVisibility(View.VISIBLE);
        editLayout.setOnClickListener(this);
        playLayout = (LinearLayout) headerView.findViewById(com.zaltatro.android.child.R.id.hf);
        // The header play layout stays hidden. Play-all is reached through the bar button c6v,
        // which shares its click case.
        playLayout.setVisibility(View.GONE);
        downloadLayout = (LinearLayout) headerView.findViewById(com.zaltatro.android.child.R.id.he);

        shareBtn = (SkinBasicTransIconBtn) shareLayout.findViewById(com.zaltatro.android.child.R.id.h9);
        editBtn = (SkinBasicTransIconBtn) editLayout.findViewById(com.zaltatro.android.child.R.id.h5);
        editBtn.setColorFilter(0xFFFFFFFF);
        playBtn = (SkinBasicTransIconBtn) playLayout.findViewById(com.zaltatro.android.child.R.id.h8);
        downloadBtn = (SkinBasicTransIconBtn) downloadLayout.findViewById(com.zaltatro.android.child.R.id.h6);

        shareText = (LayBtnTextView) shareLayout.findViewById(com.zaltatro.android.child.R.id.hl);
        editText = (LayBtnTextView) editLayout.findViewById(com.zaltatro.android.child.R.id.hi);
        playText = (LayBtnTextView) playLayout.findViewById(com.zaltatro.android.child.R.id.hk);
        downloadText = (LayBtnTextView) downloadLayout.findViewById(com.zaltatro.android.child.R.id.hj);

        pcTitleView = (TextView) headerView.findViewById(com.zaltatro.android.child.R.id.hna);
        pcTitleView.setText("PC默认列表");

        playLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        if (headParams != null) {
            headParams.height = (int) (DisplayUtils.getStatusBarOffset()
                           + DisplayUtils.dip2px(KGApplication.getContext(), 219));
        }
        ViewGroup.LayoutParams innerLp = headerView.findViewById(com.zaltatro.android.child.R.id.dn5).getLayoutParams();
        ((RelativeLayout.LayoutParams) innerLp)
                .height = (int) DisplayUtils.getStatusBarOffset()
                           + DisplayUtils.dpToPixel(15);
        ViewGroup.LayoutParams sign = findViewById(com.zaltatro.android.child.R.id.dn4).getLayoutParams();
        ((RelativeLayout.LayoutParams) sign)
                .height = DisplayUtils.dpToPixel(204);
        // Initially share, play and download are enabled while the edit icon is disabled. Its text
        // is only set to full alpha. setActionButtonsEnabled later overrides all of these.
        setButtonState(true, shareBtn, 1f);
        setButtonState(false, editBtn, 1f);
        setButtonState(true, playBtn, 1f);
        setButtonState(true, downloadBtn, 1f);
        setTextButtonState(true, shareText, 1f);
        editText.setAlpha(1f);
        setTextButtonState(true, playText, 1f);
        setTextButtonState(true, downloadText, 1f);

        coverImage = (ImageView) scrollLayout.findViewById(com.zaltatro.android.child.R.id.cth);
        topShade = scrollLayout.findViewById(com.zaltatro.android.child.R.id.eth);
        bottomShade = scrollLayout.findViewById(com.zaltatro.android.child.R.id.eti);
        coverBgView = (ImageView) scrollLayout.findViewById(com.zaltatro.android.child.R.id.rg);

        // RoundedDrawable.fromDrawable's result is cast back to RoundedDrawable so that the corner
        // radius can be set before it becomes the cover background.
        RoundedDrawable drawable = (RoundedDrawable) RoundedDrawable.fromDrawable(
                getResources().getDrawable(com.zaltatro.android.child.R.drawable.eho));
        drawable.setCornerRadius(getResources().getDimension(com.zaltatro.common.R.dimen.kg_playlist_icon_corner_radius));
        coverBgView.setBackgroundDrawable(drawable);
        authorView = (TextView) scrollLayout.findViewById(com.zaltatro.android.child.R.id.cup);
        authorView.setClickable(true);
        authorView.setOnClickListener(this);
        authorView.setText("by ");
        updateTitleState(true);
        // The author line shows the signed-in user's name only when a device name is already
        // known; otherwise it is blank and not clickable.
        if (!TextUtils.isEmpty(selectedName)) {
            authorView.setText(String.format("by %s", EnvironmentHelper.getUserName()));
            authorView.setClickable(true);
        } else {
            authorView.setText("");
            authorView.setClickable(false);
        }
        // Limit height for the header collapse. On SDK levels below 19 the system bar height is
        // added to it.
        limitHeight = DisplayUtils.dip2px(KGApplication.getContext(), 219);
        if (DisplayUtils.getSdkInt() < 19) {
            limitHeight += DisplayUtils.getSystemBarHeight(KGCommonApplication.getContext());
        }
        scrollLayout.setLimitHeight(limitHeight);

        countView = (TextView) scrollLayout.findViewById(com.zaltatro.android.child.R.id.awb);
        return scrollLayout;
    }

    /**
     * Height of the spacer row. Example with a 24px status offset, 219dp equal to 657px at density
     * 3, and a 150px bar dimension: 24 + 657 + 150 = 831px.
     */
    private int calcHeaderHeight() {
        Resources resources = getResources();
        int height = (int) (DisplayUtils.getStatusBarOffset()
                            + DisplayUtils.dip2px(KGApplication.getContext(), 219));
        int barHeight = resources.getDimensionPixelSize(com.zaltatro.common.R.dimen.common_bar_header_bg_height);
        return height + barHeight;
    }

    /**
     * The spacer is inflated without a parent. The layout params of its dn5 child come from the
     * FrameLayout it sits in, which is why they are cast to FrameLayout.LayoutParams before the
     * height is set.
     */
    private void addHeaderSpace(int height) {
        if (recyclerView != null) {
            View spaceView = LayoutInflater.from(getContext())
                    .inflate(com.zaltatro.android.child.R.layout.bc2, null);
            View spaceChild = spaceView.findViewById(com.zaltatro.android.child.R.id.dn5);
            FrameLayout.LayoutParams innerParams = (FrameLayout.LayoutParams) spaceChild.getLayoutParams();
            innerParams.height = height;
            spaceChild.setLayoutParams(innerParams);
            recyclerView.addHeaderView(spaceView);
        }
    }

    /**
     * Changes only the alpha and press effect of a text label; the label stays enabled and
     * clickable.
     */
    private void setTextButtonState(boolean useable, LayBtnTextView btn, float alpha) {
        btn.setAlpha(alpha);
        btn.setIsPressTrans(useable);
    }

    /**
     * Unlike the text variant, this also enables or disables the icon button itself.
     */
    private void setButtonState(boolean useable, SkinBasicTransIconBtn btn, float alpha) {
        btn.setEnabled(useable);
        btn.setAlpha(alpha);
        btn.setIsPressTrans(useable);
    }

    /**
     * In edit mode the edit bar replaces the normal bar, and the arrow and title tap are disabled,
     * so the device picker cannot open while songs are selected.
     */
    private void switchEditHeader(boolean edit) {
        updateTitleState(!edit);
        if (edit) {
            editBar.setVisibility(View.VISIBLE);
            normalBar.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            titleContainer.setClickable(false);
        } else {
            editBar.setVisibility(View.GONE);
            normalBar.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            titleContainer.setClickable(true);
        }
    }

    /**
     * The bounds check uses the adapter count, so taps on positions past it are ignored. Tapping
     * the song that is playing pauses it and stops. A null song stops here. A song without a local
     * file and without a cached download (any cache type other than -1 counts as cached) needs a
     * network and the online state, and on mobile data it needs the user's confirmation before
     * playSong runs.
     */
    private void onSongItemClick(final int position) {
        if (position < adapter.getCount()) {
            final KGSong song = adapter.getItem(position);
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(song) && PlaybackServiceUtil.isPlaying()) {
                // 当前点击的歌曲项为正在播放的歌曲，拦截事件处理
                PlaybackServiceUtil.pause(7);
                return;
            }

            if (song == null) {
                return;
            }

            boolean isLocal = song.hasLocalFile();
            boolean available = KGSongDao.getDownloadFileCacheType(song,
                    VolumeUtils.getDownloadVolumes(getApplicationContext())) != -1;
            final int playPosition = position;
            if (!available && !isLocal) {
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    showToast(com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }
                if (DisplayUtils.isMobileNetwork(getActivity())) {
                    // On mobile data, playback starts only from the dialog's confirm button, and
                    // the click is tracked first. Tracking errors are swallowed so they cannot
                    // block playback.
                    DisplayUtils.showMobileNetworkDialog(getActivity(), "继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable e) {
                            }
                            continuePlay(v);
                        }

                        public void continuePlay(View view) {
                            playSong(playPosition, song);
                        }
                    });
                    return;
                }
            }

            playSong(playPosition, song);
        }
    }

    /**
     * Records lastClickIndex before anything else. If this song is the current one, play and pause
     * are toggled. Otherwise the song array is snapshotted and the row's view is looked up at
     * position plus the header count, because layout-manager positions include header rows.
     */
    private void playSong(int playPosition, KGSong song) {
        if (song == null) {
            return;
        }

        // 记录最近播放项索引
        lastClickIndex = playPosition;
        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
            // 当前点击的歌曲项为正在播放的歌曲，切换播放状态
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause(7);
            } else {
                PlaybackServiceUtil.play();
            }
            return;
        } else {

            final KGSong[] playlist = adapter.getSongArray();
            final int position = playPosition;
            View view = recyclerView.getLinearLayoutManager()
                    .findViewByPosition(
                            position + recyclerView.headerAreaCount());
            // The whole list is played from the tapped position only after the row animation ends.
            // A play trace is recorded with the song's key and listen source, and -3 and this
            // page's initiator are passed through.
            PlayAnimUtils.startPlayAnim(getContext(), view,
                    new PlayAnimUtils.AnimListener() {
                        @Override
                        public void onAnimEnd() {
                            if (playlist != null && playlist.length > 0) {
                                KGSong[] songToPlayArray = new KGSong[]{playlist[position]};
                                PlaybackTraceTask.recordPlay(PlayTraceHelper.create(songToPlayArray[0].getSongKey(), "",
                                        songToPlayArray[0].getListenSource()));
                                Initiator initiator = Initiator.fromPageKey(getPageKey());
                                PlaybackServiceUtil.playAll(
                                        getContext(),
                                        playlist,
                                        position,
                                        -3,
                                        initiator,
                                        getContext().getMusicFeesDelegate()
                                );
                            }
                        }
                    });
        }
    }

    @Override
    public void turnToEditMode() {
        if (adapter != null && adapter.getCount() > 0) {
            if (getRecyclerEditModeDelegate().isEditMode()) {
                getRecyclerEditModeDelegate().exitEditMode();
            } else {
                switchEditHeader(true);
                setEditButtons(false);
                getRecyclerEditModeDelegate().setEditFlags(17);
                getRecyclerEditModeDelegate().setSource(getSourcePath());
                getRecyclerEditModeDelegate().enterEditMode(adapter, recyclerView);
                refreshList(true);
            }
        }
    }

    /**
     * Dims disabled views to 30% alpha and also blocks their clicks, so a dimmed control cannot be
     * triggered.
     */
    public void setViewEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.3f);
        }
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    /**
     * Share and download are dimmed during edit mode. The edit label switches between its select
     * text and its finish text.
     */
    private void setEditButtons(boolean enable) {
        setViewEnabled(shareLayout, enable);
        setViewEnabled(downloadLayout, enable);

        editText.setText(enable ? "多选" : "完成");
    }

    /**
     * Inserts the song at position on an io thread and ignores the result. The subscription is
     * kept so onDestroyView can cancel it. The position is captured from the method argument, not
     * from the value flowing through the Observable.
     */
    private void playSongInBackground(final int position) {
        playSubscription = Observable.just(position)
                .subscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return playSongAsync((Integer) o);
                    }

                    public Object playSongAsync(Integer header) {
                        Initiator initiator = Initiator.fromPageKey(getPageKey());
                        PlaybackServiceUtil.insertPlay(getApplicationContext(),
                                adapter.getItem(position),
                                false, initiator, getContext().getMusicFeesDelegate());
                        return null;
                    }
                }).subscribe();
    }

    @SuppressWarnings("ConstantConditions")
    private void handleMenuItem(final MenuItem item, final int clickPos) {
        boolean canSelectDir;
        switch (item.getItemId()) {
            case com.zaltatro.android.child.R.id.cxv:
                openKtvRecord(clickPos);
                return;
            case com.zaltatro.android.child.R.id.cy_:
                // Searches for the song by its display name.
                String keyword = adapter.getItem(clickPos).getDisplayName();
                SongSearchHelper.searchKeyword(keyword, this);
                return;
            case com.zaltatro.android.child.R.id.cyo:
                // 一键分享歌曲
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    showToast(com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }

                KGSong song = adapter.getItem(clickPos);
                if (song != null) {
                    ShareSong shareSong = ShareSong.fromSong(song);
                    shareSong.shareSource = "14";
                    shareSong.shareType = "1";
                    Initiator initiator = Initiator.fromPageKey(getPageKey());
                    ShareUtils.shareSong(getContext(), initiator, shareSong);
                }
                return;
            case com.zaltatro.android.child.R.id.cxy:
                // Adds the song to favorites, tagged with this page's key and the same source tag
                // used for cloud uploads.
                KGSong song2 = adapter.getItem(clickPos);
                FavoriteManager.getInstance().addFavorite(getPageKey(), song2.getDisplayName(), "PCDefaultListFragment",
                        getContext().getMusicFeesDelegate());
                return;
            case com.zaltatro.android.child.R.id.cye:
                // 查看关联视频
                MvLauncher.openRelatedSongMvs(adapter.getDatas(), getSourcePath(), clickPos, 2);
                return;
            case com.zaltatro.android.child.R.id.cy0:
                // 添加到歌单
                Initiator initiator = Initiator.fromPageKey(getPageKey());
                KGSong song3 = adapter.getItem(clickPos);
                KGSystemUtil.addToPlayList(getContext(), initiator, song3, -1L, "PCDefaultListFragment");
                PCListStats.trace(5);
                return;
            case com.zaltatro.android.child.R.id.cym:
                checkMusicFees(clickPos);
                return;
            case com.zaltatro.android.child.R.id.cys:
                canSelectDir = true;
                break;
            case com.zaltatro.android.child.R.id.cy5:
            case com.zaltatro.android.child.R.id.cy4:
                canSelectDir = false;
                break;
            // A single-song delete uses the same confirmation dialog and presenter call as a
            // multi-select delete.
            case com.zaltatro.android.child.R.id.cy3:
                // 删除歌曲
                KGSong song5 = adapter.getItem(clickPos);
                if (song5 != null) {
                    ArrayList<SongEntry> songs = new ArrayList<>();
                    SongEntry entry = new SongEntry();
                    entry.hash = song5.getHash();
                    entry.mixId = song5.getMixId();
                    entry.audioId = song5.getAudioId();
                    songs.add(entry);
                    showDeleteDialog(songs);
                    PCListStats.trace(12);
                }
                return;
            case com.zaltatro.android.child.R.id.cyh: {
                // Queues an insert-play animation from the row's view, then inserts the song on a
                // background thread once the animation ends.
                PCListStats.trace(7);
                View view = recyclerView.getLinearLayoutManager()
                        .findViewByPosition(recyclerView.headerAreaCount() + clickPos);
                PlayAnimUtils.enqueueAnim(getApplicationContext(), view,
                        new PlayAnimUtils.AnimListener() {
                            @Override
                            public void onAnimEnd() {
                                playSongInBackground(clickPos);
                            }
                        });
                return;
            }
            case com.zaltatro.android.child.R.id.cy2: {
                KGSong commentSong = adapter.getItem(clickPos);
                CommentHost.openComment(this, commentSong.getSongKey(), commentSong.getSongName(), 3, null,
                        "播放展开栏", commentSong);
                return;
            }
            default:
                return;
        }
        // 下载
        KGSong song4 = adapter.getItem(clickPos);

        if (song4 != null) {
            String downloadDirString =
                    IpcPathHelper
                            .getPath("/kugou/down_c/default/");
            DownloadTraceModel traceModel = new DownloadTraceModel();
            traceModel.setDownloadType(DownloadTraceTask.Mode.Single);
            traceModel.setSourceName("单曲");
            traceModel.setFrom("下载弹窗");
            traceModel.setCount(1);
            traceModel.setFeeType(song4.getFeeType());
            downloadMusicWithSelector(song4, downloadDirString, canSelectDir, traceModel);
        }
        PCListStats.trace(6);
    }

    private void checkMusicFees(int position) {
        KGSong song = adapter.getItem(position);
        // Runs a fee check task for the single song at position, using the host's fee delegate.
        new FeeCheckTask<KGSong>(this,
                getContext().getMusicFeesDelegate(), song).execute();
    }

    private void openKtvRecord(int clickPos) {
        // Entering karaoke needs a network and the online state. It then passes the song's singer,
        // track, key and audio id to FxRoomUtil.enterKtv.
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }

        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
            return;
        }

        final KGSong song = adapter.getItem(clickPos);
        if (song != null) {
            FxRoomUtil.enterKtv(song.getSingerName(), song.getTrackName(),
                    song.getSongKey(), getActivity(), "ktv_ting_isonglist_gorecord", "", song.getAudioId(), "");
        }
    }

    private void initFooter() {
        // The footer is added once. setSongs and onDeleteResult later write the song count into
        // footerText.
        footerView = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.bbt, null);
        footerText = (TextView) footerView.findViewById(com.zaltatro.android.child.R.id.a19);
        recyclerView.addFooterView(footerView);
    }

    private void initAdapter() {
        // The adapter gets the delegate's item menu and a selection helper for this fragment. Its
        // per-row play button inserts that song with an initiator that also carries this page's
        // source path.
        adapter = new PCSongAdapter(getContext(), getRecyclerViewDelegate().getItemMenu(),
                ListSelectionUtils.createSelector(this), null, this);
        adapter.setOnSongClickListener(new PCSongAdapter.SongClickListener() {
            @Override
            public void onPlayClick(KGSong song) {
                Initiator initiator
                        = Initiator.fromPageKey(getPageKey()).setSourcePath(getSourcePath());
                PlaybackServiceUtil.insertPlay(getContext(), song, false, initiator,
                        getContext().getMusicFeesDelegate());
                PCListStats.trace(7);
            }
        });
        getRecyclerViewDelegate().setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Click tracking is wrapped so that any Throwable from the collector is swallowed and the
        // click is still handled.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    public void handleClick(View view) {
        // Routes header and bar clicks by view id. The list-related cases read the adapter without
        // checking that the list is shown.
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.c2l:
                // 编辑按钮
                turnToEditMode();
                PCListStats.trace(1);
                break;
            case com.zaltatro.android.child.R.id.hf:
            case com.zaltatro.android.child.R.id.c6v:
                // 播放
                int index = 0;
                if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
                    index = ArrayUtils.getRandomIndex(adapter.getSongTotal(), lastClickIndex);
                }
                playSongWithAnimation(index, view, true);
                PCListStats.trace(10); // 统计
                break;
            case com.zaltatro.android.child.R.id.zh:
                showDeviceSelector();
                break;
            // Retry checks the network and online state again. It then repeats the first-entry
            // decision using the flag freshly read from PlayerConfig, not the cached firstEnter,
            // because showDeviceDialog may have cleared it.
            case com.zaltatro.android.child.R.id.m9:
                // 重试
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    showNoNetwork();
                    ToastUtils.showResource(getContext(), com.zaltatro.android.child.R.string.bx5);
                    return;
                }

                if (!EnvManager.isOnline()) {
                    showNoNetwork();
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }

                showLoading();
                if (PlayerConfig.getInstance().isFirstEnterPcList(userId)) {
                    presenter.requestDevices();
                } else {
                    presenter.requestSongs(selectedMid, true);
                }
                break;
            // Uploads the whole current list to the cloud in one batch.
            case com.zaltatro.android.child.R.id.xe:
                if (adapter != null && adapter.getCount() > 0) {
                    addToCloud(adapter.getDatas());
                }
                break;
            case com.zaltatro.android.child.R.id.hd:
                // 多选
                turnToEditMode();
                break;
            case com.zaltatro.android.child.R.id.hg:
                // 一键分享歌单
                if (MusicFeeUtils.isFeeBlocked()) return;
                if (!EnvironmentHelper.isLogin())
                    return;
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showResource(getContext(), com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }

                Initiator initiator = Initiator.fromPageKey(getPageKey());
                ShareUtils.sharePCDefaultList(getContext(), initiator, deviceType, userId,
                        EnvironmentHelper.getUserName());

                EasyTraceTask2 traceTask = new EasyTraceTask2(getContext(), EasyTraceIds.SHARE_PC_LIST);
                traceTask.setFo("收藏/歌单/PC列表");
                BackgroundServiceUtil.trace(traceTask);
                break;
            case com.zaltatro.android.child.R.id.he:
                // 下载
                PCListStats.trace(11);
                if (MusicFeeUtils.isFeeBlocked()) return;
                if (adapter == null || adapter.getCount() == 0) {
                    ToastUtils.showResource(getContext(), com.zaltatro.common.R.string.no_song);
                    return;
                }
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showResource(getContext(), com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (adapter != null && adapter.getCount() > 0) {
                    String downloadDirString =
                            IpcPathHelper
                                    .getPath("/kugou/down_c/default/");

                    KGSong[] allSongs = adapter.getSongArray();
                    DownloadTraceModel traceModel = new DownloadTraceModel();
                    traceModel.setDownloadType(DownloadTraceTask.Mode.ALl);
                    traceModel.setSourceName("歌单");
                    traceModel.setFrom("下载弹窗");
                    traceModel.setCount(allSongs.length);
                    traceModel.setFeeType(allSongs[0].getFeeType());
                    traceModel.setExtra("0");
                    downloadMusicWithSelector(allSongs, downloadDirString, traceModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same cache and network rules as a row tap, using the song at index. Playback of
     * the whole list starts from index only after the play-all animation, and lastClickIndex is
     * updated only once playback has been requested.
     */
    private void playSongWithAnimation(final int index, final View anchorView, final boolean showSwitchTips) {
        KGSong song = adapter.getSongArray()[index];
        boolean isLocal = song.hasLocalFile();
        if (!(KGSongDao.getDownloadFileCacheType(song,
                VolumeUtils.getDownloadVolumes(getApplicationContext())) != -1) && !isLocal) {
            if (!DisplayUtils.isNetworkAvailable(getContext())) {
                showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            }
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineTip(getContext());
                return;
            }
            if (DisplayUtils.isMobileNetwork(getActivity())) {
                DisplayUtils.showMobileNetworkDialog(getActivity(), "继续播放", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                        }
                        continuePlay(v);
                    }

                    public void continuePlay(View view) {
                        PlayAnimUtils.playAllAnim(getContext(), anchorView,
                                new PlayAnimUtils.AnimListener() {
                                    @Override
                                    public void onAnimEnd() {
                                        playSongAtIndex(index, showSwitchTips);
                                        lastClickIndex = index;
                                    }
                                });
                    }
                });
                return;
            }
        }

        PlayAnimUtils.playAllAnim(getContext(), anchorView,
                new PlayAnimUtils.AnimListener() {
                    @Override
                    public void onAnimEnd() {
                        playSongAtIndex(index, showSwitchTips);
                        lastClickIndex = index;
                    }
                });
    }

    @Override
    public String getSourcePath() {
        return getTitleDelegate() != null ?
                "/" + getResources().getString(com.zaltatro.common.R.string.kg_navigation_my_fav_renamed)
                + "/歌单/PC列表" : "未知来源";
    }

    /**
     * Same as playSong's animation callback, but it takes the index directly and passes
     * showSwitchTips through to playAll.
     */
    private void playSongAtIndex(int index, boolean showSwitchTips) {
        KGSong[] songs = adapter.getSongArray();
        if (songs != null && songs.length > 0) {
            KGSong[] songToPlayArray = new KGSong[]{songs[index]};
            PlaybackTraceTask.recordPlay(PlayTraceHelper.create(songToPlayArray[0].getSongKey(), "",
                    songToPlayArray[0].getListenSource()));
            Initiator initiator = Initiator.fromPageKey(getPageKey());
            PlaybackServiceUtil.playAll(getContext(), songs,
                    index, -3, initiator, getContext().getMusicFeesDelegate(), showSwitchTips);
        }
    }

    /**
     * The trace mode follows the batch size. Example with 10 songs listed: uploading 1 is Single,
     * uploading 10 is ALl, and uploading 4 is Mutil. The model's source tag matches the one
     * ActionReceiver checks before showing the upload tip.
     */
    private void addToCloud(ArrayList<KGSong> songs) {
        if (songs != null && songs.size() > 0) {
            boolean isAll = adapter.getDatas().size() == songs.size();

            CloudMusicModel model = new CloudMusicModel(true, true,
                    null, "PCDefaultListFragment",
                    false);
            if (songs.size() == 1) {
                model.setTraceMode(DownloadTraceTask.Mode.Single);
            } else {
                if (isAll) {
                    model.setTraceMode(DownloadTraceTask.Mode.ALl);
                } else {
                    model.setTraceMode(DownloadTraceTask.Mode.Mutil);
                }
            }
            Initiator initiator = Initiator.fromPageKey(getPageKey());
            CloudMusicHelper.getInstance().addToCloud(getContext(), initiator, KGMusic.fromSongs(songs), -2,
                    new CloudCallback() {

                        @Override
                        public void onFinish() {

                        }
                    }, model);
        }
    }

    /**
     * Finds the shown device by mid before opening the dialog. If no device matches, selectedIndex
     * keeps its previous value, which may be -1. Nothing happens when no devices are known.
     */
    private void showDeviceSelector() {
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (!TextUtils.isEmpty(deviceList.get(i).mid) && deviceList.get(i).mid.equals(selectedMid)) {
                    selectedIndex = i;
                    break;
                }
            }
            showDeviceDialog(selectedIndex, deviceList);
            PCListStats.trace(9);
        }
    }

    @Override
    public void showSongList() {
        setHeaderVisible(true);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(0);
        setMainFrameVisible(true);
        headerTextView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        dismissProgressDialog();
        setActionButtonsEnabled(true);
        switchEditHeader(false);
        preloadVisible(recyclerView);
    }

    @Override
    public void setSongs(ArrayList<KGSong> list) {
        songs.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) continue;
                list.get(i).setSourcePath(getSourcePath());
            }
        }
        if (list != null) {
            FeesManager.getInstance().with(list).refresh(false);
            songs.addAll(list);
        }
        adapter.setData(songs);
        String text = "共" + songs.size() + "首歌曲";
        footerText.setText(text);
        refreshSongCount();
        if (adapter != null) {
            adapter.setLoading(false);
        }
        refreshList(true);
    }

    /**
     * Writes the count into the header text and the badge, saves it in PlayerConfig, and posts a
     * PcListStateEvent that is false only when the count is 0.
     */
    private void refreshSongCount() {
        String text = "共" + adapter.getCount() + "首歌曲";
        countView.setText(text);
        countBadgeView.setText(String.valueOf(adapter.getCount()));
        countBadgeView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        PlayerConfig.getInstance().setPcListCount(adapter.getCount());
        if (adapter != null && adapter.getCount() == 0) {
            EventBus.getDefault().post(new PcListStateEvent(false));
        } else {
            EventBus.getDefault().post(new PcListStateEvent(true));
        }
    }

    @Override
    public void updateHeaderInfo() {
        if (TextUtils.isEmpty(selectedMid) || TextUtils.isEmpty(selectedName)) {
            authorView.setClickable(false);
            secondaryTitleView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            setTitleTexts(primaryTitle, "");
        } else {
            authorView.setClickable(true);
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(String.format("by %s", EnvironmentHelper.getUserName()));
            arrowView.setVisibility(View.VISIBLE);
            secondaryTitleView.setVisibility(View.VISIBLE);
            setTitleTexts(secondaryTitle, selectedName);
        }
        refreshSongCount();
    }

    @Override
    public void showEmptyState(boolean useHintView) {
        recyclerView.setVisibility(View.GONE);
        setMainFrameVisible(false);
        loadingView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        dismissProgressDialog();
        setActionButtonsEnabled(false);
        if (useHintView && TextUtils.isEmpty(selectedMid)) {
            // 列表为空
            emptyView.setVisibility(View.VISIBLE);
            setHeaderVisible(false);
            // Runs after the header is hidden, so alignBelow anchors the empty view under the
            // title bar id instead of under the header.
            alignBelow(emptyView, scrollLayout);
            headerTextView.setVisibility(View.GONE);
            addHintView();
            emptyShown = true;
            getTitleDelegate().setTitleBackground((Drawable) null);
            getTitleDelegate().resetTitleSkin();
            titleScroller.setScrollValue(1.0F);
            PlayerConfig.getInstance().setPcListCount(0);
            EventBus.getDefault().post(new PcListStateEvent(false));
        } else {
            emptyShown = false;
            getTitleDelegate().setTitleBackgroundResource(com.zaltatro.common.R.drawable.common_title_bar_translucent_bg);
            setHeaderVisible(true);
            emptyView.setVisibility(View.GONE);
            headerTextView.setVisibility(View.VISIBLE);
            if (scrollLayout != null) {
                scrollLayout.scrollTo(0, 0);
            }
            PlayerConfig.getInstance().setPcListCount(0);
            EventBus.getDefault().post(new PcListStateEvent(true));
        }
    }

    @Override
    public void setActionButtonsEnabled(boolean enable) {
        playLayout.setClickable(enable);
        downloadLayout.setClickable(enable);
        shareLayout.setClickable(enable);
        editLayout.setClickable(enable);
        setButtonState(enable, downloadBtn, enable ? 1f : 0.3f);
        setButtonState(enable, editBtn, enable ? 1f : 0.3f);
        setButtonState(enable, shareBtn, enable ? 1f : 0.3f);
        setButtonState(enable, playBtn, enable ? 1f : 0.3f);
        setTextButtonState(enable, downloadText, enable ? 1f : 0.6f);
        setTextButtonState(enable, playText, enable ? 1f : 0.6f);
        setTextButtonState(enable, shareText, enable ? 1f : 0.6f);
        setTextButtonState(enable, editText, enable ? 1f : 0.6f);
    }

    @Override
    public void setHeaderVisible(boolean setVisible) {
        if (scrollLayout != null) {
            scrollLayout.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces any earlier hint before adding a new one, so repeated empty states never stack
     * hints. emptyView must be a LinearLayout for the casts to hold. The 10px top padding is in
     * pixels, not dp.
     */
    private void addHintView() {
        if (hintView != null) {
            ((LinearLayout) emptyView).removeView(hintView);
        }
        hintView = new TextView(getContext());
        hintView.setText("在PC端登录后可在此查看默认列表");
        hintView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        hintView.setVisibility(View.VISIBLE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setSingleLine(true);
        hintView.setTextSize(12f);
        hintView.setPadding(0, 10, 0, 0);
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        hintView.setLayoutParams(p);
        ((LinearLayout) emptyView).removeView(hintView);
        ((LinearLayout) emptyView).addView(hintView);
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (hintView != null) {
            hintView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        }
        if (emptyShown) {
            getTitleDelegate().resetTitleSkin();
            mainFrameLayout.showBackground();
        }
        getTitleDelegate().setTitleAlpha((int) (titleScroller.getAlpha() * 255));
        getTitleDelegate().getBackIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        if (emptyView.getVisibility() != View.VISIBLE) {
            setTitleBackground(BitmapCropUtils.createColorBitmap(
                    getResources().getColor(com.zaltatro.common.R.color.pc_default_list_header_bg),
                    100, 100));
        }
        countBadgeView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
    }

    @Override
    public void showNoNetwork() {
        recyclerView.setVisibility(View.GONE);
        setMainFrameVisible(false);
        headerTextView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.VISIBLE);
        alignBelow(noNetworkView, scrollLayout);
        dismissProgressDialog();
        setActionButtonsEnabled(false);
    }

    /**
     * Anchors subView below the header (d_2) when the header is visible, and below the view with
     * id yg otherwise. subView must already have RelativeLayout params.
     */
    private void alignBelow(View subView, View parentView) {
        if (subView == null || parentView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subView.getLayoutParams();
        if (parentView.getVisibility() == View.VISIBLE) {
            params.addRule(RelativeLayout.BELOW, com.zaltatro.android.child.R.id.d_2);
        } else {
            params.addRule(RelativeLayout.BELOW, com.zaltatro.android.child.R.id.yg);
        }
        subView.setLayoutParams(params);
    }

    /**
     * Hides every other state and disables actions. Unlike showNoNetwork, it leaves any progress
     * dialog open.
     */
    public void showLoading() {
        recyclerView.setVisibility(View.GONE);
        setMainFrameVisible(false);
        headerTextView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        alignBelow(loadingView, scrollLayout);
        setActionButtonsEnabled(false);
    }

    @Override
    public void waitForFirstStart() {
        super.waitForFragmentFirstStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastHelper.unregister(receiver);
        if (presenter != null) {
            presenter.release();
        }
        if (adapter != null) {
            adapter.clearCloudKeys();
        }
        if (playSubscription != null && !playSubscription.isUnsubscribed()) {
            playSubscription.unsubscribe();
        }
        if (mainFrameLayout != null) {
            mainFrameLayout.release();
        }
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        RxUtils.unsubscribe(coverSubscription);
    }

    @Override
    public boolean hasPlayingBar() {
        return true;
    }

    /**
     * Only repaints rows that are already loaded; it does not fetch songs or states again.
     */
    private void reloadSongs() {
        if (adapter != null && adapter.getCount() > 0) {
            refreshList(false);
        }
    }

    private void showMessage(String message) {
        ToastUtils.showMessage(getContext(), message);
    }

    /**
     * Always sets loadPending, so the next idle scroll repaints once. With all set, nothing is
     * queried for an empty adapter; otherwise the cloud keys are cleared first so stale states are
     * dropped before the requery. Without all, only the given subset is queried and existing keys
     * are kept.
     */
    private void loadSongs(boolean all, ArrayList<KGSong> songs) {
        loadPending = true;
        if (all) {
            if (adapter != null && adapter.getCount() > 0) {
                adapter.clearCloudKeys();
                ArrayList<KGSong> songsT = new ArrayList<>();
                songsT.addAll(songs);
                presenter.querySongStates(songs);
            }
        } else {
            presenter.querySongStates(songs);
        }
    }

    /**
     * Asks for song states in a window of 15 rows around the visible range. Example with 100
     * songs, first visible 40 and 10 visible: the first call queries [25, 65). Scrolling up to
     * first 20 gives a start of 5, below 25, so [10, 25) is queried. Scrolling down to first 60
     * gives an end of 85, past 65, so [65, 80) is queried. Each call extends one side by at most
     * 15.
     */
    private void preloadRange(int firstVisible, int visibleCount) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        long startTime = System.currentTimeMillis();
        int loadStart = firstVisible - 15;
        int loadEnd = firstVisible + visibleCount + 15;
        loadStart = loadStart < 0 ? 0 : loadStart;
        loadEnd = loadEnd >= adapter.getCount() ? adapter.getCount() : loadEnd;
        // If no non-null song was found, both bounds stay -1, so the next call tries the initial
        // load again.
        if (preloadIndex == -1 && lastLoadIndex == -1) {
            // 初始加载
            ArrayList<KGSong> loadSongs = new ArrayList<>();
            for (int index = loadStart; index < loadEnd; index++) {
                KGSong song = adapter.getItem(index);
                if (song != null) {
                    loadSongs.add(song);
                }
            }
            if (loadSongs.size() > 0) {
                preloadIndex = loadStart;
                lastLoadIndex = loadEnd;
                loadSongs(false, loadSongs);
            }
            if (KGLog.DEBUG) {
                KGLog.info("lihua_scan",
                        "frist preloadIndex = " + preloadIndex + ", lastLoadIndex = " + lastLoadIndex +
                        ", time = " + (System.currentTimeMillis() - startTime));
            }
        } else if (loadStart < preloadIndex) {
            // 向上加载
            ArrayList<KGSong> loadSongs = new ArrayList<>();
            // The upward step is always the 15 rows just above preloadIndex, clamped at 0,
            // whatever the size of the scroll jump. Later scroll events keep extending it.
            loadStart = preloadIndex - 15;
            loadEnd = preloadIndex;
            loadStart = loadStart < 0 ? 0 : loadStart;
            for (int index = loadStart; index < loadEnd; index++) {
                KGSong song = adapter.getItem(index);
                if (song != null) {
                    loadSongs.add(song);
                }
            }
            if (loadSongs.size() > 0) {
                preloadIndex = loadStart;
                loadSongs(false, loadSongs);
            }
            if (KGLog.DEBUG) {
                KGLog.info("lihua_scan",
                        "向上" + "  preloadIndex = " + preloadIndex + ", lastLoadIndex = " + lastLoadIndex +
                        ", time = " + (System.currentTimeMillis() - startTime));
            }
        } else if (loadEnd > lastLoadIndex) {
            // 向下加载
            ArrayList<KGSong> loadSongs = new ArrayList<>();
            // The downward step is always the 15 rows from lastLoadIndex on, clamped to the count.
            // The check order means a single call never extends both sides.
            loadStart = lastLoadIndex;
            loadEnd = lastLoadIndex + 15;
            loadEnd = loadEnd > adapter.getCount() ? adapter.getCount() : loadEnd;
            for (int index = loadStart; index < loadEnd; index++) {
                KGSong song = adapter.getItem(index);
                if (song != null) {
                    loadSongs.add(song);
                }
            }
            if (loadSongs.size() > 0) {
                lastLoadIndex = loadEnd;
                loadSongs(false, loadSongs);
            }
            if (KGLog.DEBUG) {
                KGLog.info("lihua_scan",
                        "向下" + "  preloadIndex = " + preloadIndex + ", lastLoadIndex = " + lastLoadIndex +
                        ", time = " + (System.currentTimeMillis() - startTime));
            }
        }
    }

    /**
     * RecyclerView returns -1 when no row is visible. Both positions are clamped to 0, so an empty
     * viewport becomes a range starting at 0 with a count of 1.
     */
    private void preloadVisible(RecyclerView recyclerView) {
        KGRecyclerView kgRecyclerView = (KGRecyclerView) recyclerView;
        LinearLayoutManager layoutManager = kgRecyclerView.getLinearLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        firstVisibleItemPosition = firstVisibleItemPosition < 0 ? 0 : firstVisibleItemPosition;
        lastVisibleItemPosition = lastVisibleItemPosition < 0 ? 0 : lastVisibleItemPosition;
        preloadRange(firstVisibleItemPosition,
                lastVisibleItemPosition - firstVisibleItemPosition + 1);
    }

    /**
     * Stores the bitmap and cancels any earlier job, so only the latest call's bitmaps are
     * applied. HeaderBitmapHelper runs on an io thread with the screen size and the metrics from
     * initViews, and its result is applied on the main thread. Errors are swallowed and leave the
     * current backgrounds in place.
     */
    public void setTitleBackground(Bitmap bitmap) {
        this.coverBitmap = bitmap;
        RxUtils.unsubscribe(coverSubscription);
        final int screenWidth = ScreenUtils.getScreenWidth(getContext());
        final int screenHeight = ScreenUtils.getScreenHeight(getContext());
        coverSubscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return createHeaderBitmaps(o);
                    }

                    public SpecialHeadView.BlurResult createHeaderBitmaps(Object o) {
                        return HeaderBitmapHelper.createHeaderBitmaps(getContext(), screenWidth, screenHeight,
                                headerOffset, titleBarHeight, displayWidth, coverBitmap, blurBitmap, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        applyHeaderBitmaps((SpecialHeadView.BlurResult) o);
                    }

                    public void applyHeaderBitmaps(SpecialHeadView.BlurResult result) {
                        // Each bitmap is applied only if valid. The bars are faded by the title
                        // alpha only with a custom translucent skin. The title background is
                        // always faded by that alpha and is left alone while the empty view is
                        // visible.
                        if (result != null) {
                            if (BitmapCropUtils.isValid(result.coverBitmap)) {
                                coverImage.setImageDrawable(new BitmapDrawable(result.coverBitmap));
                            }
                            if (BitmapCropUtils.isValid(result.barBitmap)) {
                                Drawable drawable = new BitmapDrawable(result.barBitmap);
                                if (SkinConfig.isCustomSkin() && CommonSettings.getInstance().isTitleTranslucent()) {
                                    drawable.setAlpha((int) (titleScroller.getAlpha() * 255.0F));
                                }
                                normalBar.setBackgroundDrawable(drawable);
                                editBar.setBackgroundDrawable(drawable);
                            }
                            if (BitmapCropUtils.isValid(result.titleBitmap)) {
                                Drawable drawable = new BitmapDrawable(result.titleBitmap);
                                drawable.setAlpha((int) (titleScroller.getAlpha() * 255.0F));
                                if (emptyView.getVisibility() != View.VISIBLE) {
                                    getTitleDelegate().setTitleBackground(drawable);
                                }
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Holds the fragment weakly and checks isAlive on every callback, so the listener neither
     * keeps a destroyed fragment alive nor touches its released views.
     */
    private static class ScrollListener extends KGScrollHeadListener {

        private WeakReference<PCDefaultListSongFragment> fragmentRef;

        public ScrollListener(PCDefaultListSongFragment fragment, KGScrollRelateLayout headerLayout) {
            super(headerLayout);
            fragmentRef = new WeakReference<>(fragment);
            fragment.scrollThreshold = calcScrollThreshold();
        }

        /**
         * The threshold is the dimension nw, plus the system bar height on SDK level 19 and above.
         * It is 0 if the fragment is already gone.
         */
        private int calcScrollThreshold() {
            PCDefaultListSongFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Resources resources = fragment.getResources();
                int height = resources.getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
                if (DisplayUtils.getSdkInt() >= 19) {
                    return height + DisplayUtils.getSystemBarHeight(KGCommonApplication.getContext());
                } else {
                    return height;
                }
            } else {
                return 0;
            }
        }

        @Override
        public void onListScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            PCDefaultListSongFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAlive()) {
                super.onListScrollStateChanged(recyclerView, scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("PCDefaultListFragment", "列表静止");
                    }
                    fragment.scrollIdle = true;
                    if (fragment.loadPending) {
                        fragment.loadPending = false;
                        fragment.refreshList(false);
                    }
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.debug("PCDefaultListFragment", "列表滑动中");
                    }
                    fragment.scrollIdle = false;
                }
            }
        }

        @Override
        public void onListScrolled(RecyclerView recyclerView, int x, int y) {
            final PCDefaultListSongFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAlive()) {
                super.onListScrolled(recyclerView, x, y);
                // 滚动时执行预加载
                fragment.preloadVisible(recyclerView);
                int scrollY = relateLayout.getScrollY();
                fragment.headerScroller.setScrollValue(scrollY);
                if (scrollY > fragment.scrollThreshold) {
                    fragment.emptyShown = true;
                    fragment.titleScroller.onScroll(scrollY - fragment.colorChangeLimit);
                } else {
                    fragment.emptyShown = false;
                    fragment.titleScroller.setScrollValue(0.0F);
                }
                // At or beyond the layout's limit height the main frame background appears, and in
                // edit mode the finish label becomes visible. Below it both are hidden again.
                if (scrollY >= relateLayout.getLimmitHeight()) {
                    fragment.mainFrameLayout.showBackground();
                    if (fragment.getRecyclerEditModeDelegate().isEditMode()) {
                        fragment.finishView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.mainFrameLayout.hideBackground();
                    if (fragment.getRecyclerEditModeDelegate().isEditMode()) {
                        fragment.finishView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void updateTitleState(boolean normalState) {
    }
}
