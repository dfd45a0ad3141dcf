/*
 * Shows a per-day list of recommended songs and lets the user play, favorite, download, delete or
 * extend it. onViewCreated builds the list, header and bars. onActivityCreated creates both
 * handlers in registerReceivers and then sends a load message, so no handler may be used before
 * that call. WorkerHandler resolves the day's DailyBillData from DailyBillManager's cache or from
 * DailyBillLoader on the work looper, then posts a result code to UiHandler, which fills
 * SongListAdapter on the main thread. Per-song favorite state lives in FavCache and is refreshed
 * through scheduleDataRefresh, while musicReceiver and EventBus events keep icons and the listened
 * text current.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.LaunchTimeTracker;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.callback.ActionCallback;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.delegate.location.LocationViewCallback;
import com.zaltatro.android.common.delegate.location.LocationViewDelegate;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.FavImageView;
import com.zaltatro.android.download.DownloadQueueManager;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.callback.SongDeleteCallback;
import com.zaltatro.android.netmusic.discovery.advertise.dailybill.DailyBillAdClickHandler;
import com.zaltatro.android.netmusic.discovery.advertise.dailybill.DailyBillAdLoader;
import com.zaltatro.android.netmusic.discovery.advertise.dailybill.protocol.DailyBillAdEntity;
import com.zaltatro.android.netmusic.discovery.dailybills.protocol.UploadShowedRequest;
import com.zaltatro.android.netmusic.discovery.dailybills.protocol.UploadShowedResult;
import com.zaltatro.android.netmusic.discovery.dailybills.protocol.VipSongsRequest;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.netmusic.radio.protocol.channel.RadioChannelLoader;
import com.zaltatro.android.netmusic.search.PendingAddManager;
import com.zaltatro.android.share.countersign.event.FavStateEvent;
import com.zaltatro.android.useraccount.ZodiacUtil;
import com.zaltatro.android.useraccount.dialog.BirthdayPickerDialog;
import com.zaltatro.android.useraccount.event.AccountEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.BlurUtil;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.dialog8.ChildAnimLoadingDialog;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.network.check.NetworkStateEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.service.helper.ServiceHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.toast.IconToast;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;
import com.zaltatro.common.useraccount.request.UserInfoRequest;
import com.zaltatro.common.useraccount.utils.UserErrorUtil;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.KtvRecordUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.RandomUtil;
import com.zaltatro.common.utils.RequestParamsUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.common.widget.KGTransImageButton;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.database.entity.SongKey;
import com.zaltatro.framework.lifecycle.event.LifecycleEvent;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.trace.TimeTracer;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.CloudToolManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudPlaylistManager;
import com.zaltatro.framework.netmusic.loader.SongDataLoader;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.PlayTraceKey;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.SongTraceTask;
import com.zaltatro.framework.statistics.path.SourcePathBuilder;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Besides its own clicks, the fragment receives row deletions from edit mode through
 * onDeletePositions and location-button callbacks through LocationViewCallback. View clicks reach
 * handleClick only after ClickCollector has seen them, the same wrapping used by the anonymous
 * click listeners here; a failure inside the collector is swallowed so the click is still handled.
 */
@PageId(id = 641187264)
@PageConfig(title = "\u6bcf\u65e5\u6b4c\u66f2\u63a8\u8350")
public class DailyBillFragment extends DelegateFragment implements View.OnClickListener, LocationViewCallback, SongDeleteCallback {
    /**
     * Quiet period in milliseconds after a song favorite click. FavCache drops query results that
     * arrive inside it, and scheduleDataRefresh delays its query by the full period: a refresh
     * requested 1200 ms after a click waits 3000 ms, one requested 3500 ms after runs at once.
     */
    private static final long REFRESH_DATA_PERIOD = 3000L;
    /**
     * Both handlers are created in registerReceivers during onActivityCreated and are null before
     * it. uiHandler runs on the main looper; workerHandler runs on getWorkLooper() and does the
     * database, file and network work, posting its results back through uiHandler by message code.
     */
    private UiHandler uiHandler;
    private WorkerHandler workerHandler;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView moreText;
    private View moreFooter;
    private View listHeaderView;
    private View emptyView;
    private View loadingView;
    private SongListAdapter songAdapter;
    /**
     * Local id of the saved playlist named billId; values above zero mean the day's list is saved.
     * It is re-read from KGPlayListDao before saving or syncing and is also set from the
     * add_net_fav_success broadcast.
     */
    private int playlistId_ = 0;
    private LocationViewDelegate locationViewDelegate;
    private CommentControllerImpl actionDelegate;
    /**
     * Name of the day's playlist: a fixed prefix plus the date as yyyyMMdd, built once in
     * initViews. It keys every playlist lookup here, the pending login favorite and
     * getCloudIdentifySourceName, so a fragment kept open past midnight keeps the earlier day's
     * name.
     */
    private String billId;
    /**
     * Entry flags read from the arguments in registerReceivers. markSongSource checks them in the
     * order rec page, navigation, queue, so only the first true one decides each song's source
     * path.
     */
    private boolean isFromRecPage;
    private boolean isFromQueue;
    private boolean isFromNavi;
    private ImageButton autoPlayButton;
    /**
     * One-shot flag from the scheme argument; handleAutoPlay sets it, acts on it and clears it on
     * its normal path.
     */
    private boolean autoPlay;
    private FavCache favCache = new FavCache();
    /**
     * Adapter index of the song this page last started, -1 before any play. handleAutoPlay passes
     * it to RandomUtil.randomIndex when the play mode is random.
     */
    private int playingPosition = -1;
    /**
     * Adapter index of the row whose progress indicator was last made visible; the next click on a
     * different song hides that indicator before showing its own.
     */
    private int clickedPosition = 0;
    /**
     * elapsedRealtime of the latest song favorite click, 0 until one happens. It is volatile so
     * readers on other threads, such as the favorite query subscriber and scheduleDataRefresh, see
     * the newest value.
     */
    private volatile long lastFavTime = 0L;
    /**
     * Snapshot of the adapter's songs taken by the bottom play-all button; WorkerHandler code 2
     * plays this array from the first song.
     */
    private KGSong[] songsToPlay;
    /**
     * Current day's bill, written on the worker thread when a load finishes and read on the main
     * thread, hence volatile. It is null before a load and after an empty result, and several
     * methods dereference it directly, so they may only run once a list is shown.
     */
    private volatile DailyBillData dailyBillData;
    private TextView playedCountText;
    /**
     * Adapter positions chosen through the enqueue menu item, waiting for their animation to end.
     * playHandler drains the whole list on code 1, so a second pick that lands before the first
     * message is handled is queued by the same pass.
     */
    private List<Integer> pendingPlayPositions = new ArrayList<>();
    /**
     * Main-thread handler that appends every pending position to the play queue, passing false
     * where the menu's own play item passes true, and then clears the list. Code 1 is the only
     * message it acts on.
     */
    private Handler playHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                Initiator a2 = Initiator.create(DailyBillFragment.this.getPageKey());
                for (Integer num : DailyBillFragment.this.pendingPlayPositions) {
                    PlaybackServiceUtil.addSongToQueue(DailyBillFragment.this.getApplicationContext(), DailyBillFragment.this.songAdapter.getSong(num.intValue()), false, a2, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                }
                DailyBillFragment.this.pendingPlayPositions.clear();
            }
        }
    };
    private View editModeBar;
    private View editDoneView;
    private TextView editTitleText;
    private CheckBox editSelectAllBox;
    private View editSelectAllView;
    private View normalModeBar;
    /**
     * Set when the user taps the playlist favorite while logged out. After login, the
     * cloud_music_saved broadcast sees it, runs favoritePlaylist with a null view to finish the
     * favorite, and clears it.
     */
    private boolean waitLoginFav = false;

    HeaderScrollHelper headerScrollHelper;
    private SkinMainFramLyout skinLayout;
    /**
     * Makes the VIP footer exposure trace fire at most once per fragment instance.
     */
    boolean footerTraced;

    /**
     * Starts true and is cleared by the no-network, loading and empty states. The 500 ms runnable
     * posted in onActivityCreated shows the content layout only while it is still true, so a load
     * that finished first is not covered up.
     */
    private boolean shouldShowList = true;

    PopDialog confirmDialog;

    private Subscription favLoadSubscription;
    /**
     * Tag derived from this instance's hash code, passed to FavoriteManager and CloudToolManager
     * so their requests can be attributed to this page instance.
     */
    private final String instanceTag = String.valueOf(hashCode());

    /**
     * Load diagnostics handed to LaunchTimeTracker.finish. loadDailyBill replaces the object with
     * the loader's report, and the worker adds error codes to it when a load yields nothing.
     */
    private ReportData reportData = new ReportData();
    private boolean needRefreshPlayState = false;

    private View topPaddingView;
    private View bottomBarView;
    private View normalHeaderView;
    private View editHeaderView;

    private View playAllButton;
    private TextView totalCountText;
    private TextView listenCountText;
    private Button privilegeButton;
    private View slideHeaderView;
    private KGTransImageButton favButton;
    private View collapsingTopView;
    private View collapsingBottomView;
    private TextView greetingText;
    private TextView subtitleText;
    private ChildAnimLoadingDialog loadingDialog;
    private ImageView backgroundImageView;
    private ImageView adPlaceholder;

    protected KtvScrollableLayout scrollableLayout;
    private int statusBarHeight;

    /**
     * adLoader exists only when shouldHideAd allowed loading and is released in onDestroyView.
     * songDataLoader is created on the first playFocusSongs call. pendingAdData holds an ad that
     * arrived before initSlideHeader found adPlaceholder; initSlideHeader shows it and clears it.
     */
    private DailyBillAdLoader adLoader;
    private SongDataLoader songDataLoader;
    private DailyBillAdLoader.AdData pendingAdData;

    /**
     * Listener for the bottom bars: edit entry, play all, select all and leaving edit mode. Play
     * all first copies the adapter's song array into songsToPlay.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        public void handleViewClick(View view) {
            int id = view.getId();
            if (id == R.id.c2l) {
                DailyBillFragment.this.turnToEditMode();
            } else if (id == R.id.fbl) {
                DailyBillFragment.this.songsToPlay = DailyBillFragment.this.songAdapter.getSongArray();
                // Only a non-null empty array stops here with a toast. A null array still runs the
                // animation, and playSongAt then reads the adapter again and does nothing if there
                // are no songs.
                if (DailyBillFragment.this.songsToPlay != null && DailyBillFragment.this.songsToPlay.length == 0) {
                    DailyBillFragment.this.showToast(R.string.yj);
                    return;
                }
                DailyBillFragment.this.playWithAnimation(0, view);
            } else if (id == R.id.c2i) {
                DailyBillFragment.this.getEditModeDelegate().toggleSelectAll();
            } else if (id == R.id.x5) {
                DailyBillFragment.this.getEditModeDelegate().quitEditMode();
            }
        }

        @Override
        public void onClick(View view) {
            try {
                ClickCollector.getInstance().onClick(view);
            } catch (Throwable e) {
            }
            handleViewClick(view);
        }
    };

    /**
     * Favorite flags shown by the adapter through isFav. favMap is keyed by SongKey and is filled
     * by queryFavState and by click results; favTimeMap records, per hash, the click time and new
     * state for logged-in users. Concurrent maps are used because callbacks write them while list
     * drawing reads them.
     */
    class FavCache implements SongListAdapter.OnFavFilter {
        public Map<SongKey, Boolean> favMap = new ConcurrentHashMap<>();
        public Map<String, Pair<Long, Boolean>> favTimeMap = new ConcurrentHashMap<>();

        @Override
        public boolean isFav(KGSong song) {
            // A song missing from favMap counts as not favorited, so rows render unfavorited until
            // the first query answers.
            if (this.favMap.containsKey(SongKey.of(song))) {
                return this.favMap.get(SongKey.of(song)).booleanValue();
            }
            return false;
        }

        /**
         * Looks up which songs are in the favorites playlist. Any earlier query still running is
         * unsubscribed first, so only the newest answer is applied. A null collection returns at
         * once without touching the adapter.
         */
        public void queryFavState(Collection<KGSong> collection) {
            if (collection == null) {
                return;
            }
            if (DailyBillFragment.this.favLoadSubscription != null && !DailyBillFragment.this.favLoadSubscription.isUnsubscribed()) {
                DailyBillFragment.this.favLoadSubscription.unsubscribe();
            }
            DailyBillFragment.this.favLoadSubscription = Observable.just(collection).subscribeOn(Schedulers.io()).map(new Func1<Collection<KGSong>, Map<SongKey, Boolean>>() {
                @Override
                public Map<SongKey, Boolean> call(Collection<KGSong> collection) {
                    Playlist playlist;
                    // Logged-in users are matched against the type-2 playlist named by a string
                    // resource, anonymous users against the playlist with local id 1. Without such
                    // a playlist the map step returns null and the subscriber only redraws.
                    if (EnvironmentHelper.isLogin()) {
                        playlist = KGPlayListDao.getPlaylistByName(DailyBillFragment.this.getContext().getString(R.string.b0d), 2);
                    } else {
                        playlist = KGPlayListDao.getPlaylistById(1L);
                    }
                    if (playlist == null) {
                        return null;
                    }
                    // Builds a key set from the playlist, then maps each non-null song to whether
                    // its key is in that set. For playlist keys {A, B} and songs [A, C] the result
                    // is {A: true, C: false}; null songs are skipped.
                    List<SongKey> keys = PlaylistSongDao.getPlaylistSongKeys(playlist.getId());
                    Map<SongKey, Boolean> hashMap = new HashMap<>();
                    Map<SongKey, Boolean> hashMap2 = new HashMap<>();
                    for (SongKey key : keys) {
                        hashMap.put(key, false);
                    }
                    for (KGSong next : collection) {
                        if (next != null) {
                            boolean containsKey = hashMap.containsKey(SongKey.of(next));
                            hashMap2.put(SongKey.of(next), containsKey);
                        }
                    }
                    return hashMap2;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<SongKey, Boolean>>() {
                @Override
                public void call(Map<SongKey, Boolean> map) {
                    // skip while a fav click was made recently, its local state is newer
                    if (SystemClock.elapsedRealtime() - DailyBillFragment.this.lastFavTime < DailyBillFragment.REFRESH_DATA_PERIOD) {
                        return;
                    }
                    // putAll merges rather than replaces, so songs absent from this answer keep
                    // their earlier flag; the adapter is redrawn even when the map is null.
                    if (map != null) {
                        FavCache.this.favMap.putAll(map);
                    }
                    DailyBillFragment.this.songAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Main-thread dispatcher for UI result codes. It holds the fragment weakly and drops every
     * message once the fragment is gone or not alive, so queued work never touches dead views.
     * Codes: 1 show list, 2 no network, 3 list header, 4 redraw, 5 empty, 6 delete-playlist dialog
     * with an Integer id in obj, 7 title image, 8 header background, 9 birthday check.
     */
    private static class UiHandler extends MainThreadHandler {
        private WeakReference<DailyBillFragment> fragmentRef;

        public UiHandler(DailyBillFragment dailyBillFragment) {
            this.fragmentRef = new WeakReference<>(dailyBillFragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DailyBillFragment dailyBillFragment = this.fragmentRef.get();
            if (dailyBillFragment != null && dailyBillFragment.isAlive()) {
                int i = message.what;
                List<KGSong> list = null;
                // Shows the loaded bill. The upload of shown ids runs first, then the current
                // section is marked shown and saved. Any exception here, such as dailyBillData
                // having been cleared, leaves list null, so showSongList is skipped but the rest
                // of this step still runs.
                if (i == 1) {
                    dailyBillFragment.uploadShowedSongs();
                    try {
                        list = dailyBillFragment.dailyBillData.getSongs();
                        dailyBillFragment.dailyBillData.getCurrentSection().setShown(true);
                        dailyBillFragment.dailyBillData.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null) {
                        dailyBillFragment.showSongList(list);
                    }
                    // Builds the title message from the first song's image URL, replacing only the
                    // first occurrence of 120 with 480, so a URL like a/120/b.jpg becomes
                    // a/480/b.jpg. The literal value album, an empty URL or an empty list leave
                    // obj null. Pending title messages are removed so only this one is handled.
                    Message message2 = new Message();
                    message2.what = 7;
                    if (list != null && list.size() > 0) {
                        KGSong firstSong = list.get(0);
                        if (!"album".equals(firstSong.getImageUrl())) {
                            String url = firstSong.getImageUrl();
                            if (!TextUtils.isEmpty(url)) {
                                message2.obj = url.replaceFirst("120", "480");
                            }
                        }
                    }
                    dailyBillFragment.getUiHandler().removeMessages(7);
                    dailyBillFragment.getUiHandler().sendMessage(message2);
                    // loadingView and scrollableLayout look up the same view id, so this call
                    // reveals the list container and the bottom bar and hides contentLayout, the
                    // layout that claimPrivilegeSongs also uses as its busy overlay.
                    dailyBillFragment.showLoadingState();
                    // arg1 is 1 only when the worker saved freshly fetched data in this load, so
                    // the cloud sync of the saved day playlist runs once per new bill rather than
                    // on every redisplay.
                    if (message.arg1 == 1) {
                        dailyBillFragment.syncFavPlaylistToCloud();
                    }
                    // Checks the birthday prompt 3 s after each display; checkBirthdayDialog
                    // itself limits the prompt to once per day.
                    dailyBillFragment.getUiHandler().sendEmptyMessageDelayed(9, 3000L);
                } else if (i == 2) {
                    dailyBillFragment.showNoNetworkState();
                } else if (i == 3) {
                    dailyBillFragment.updateListHeader();
                } else if (i == 4) {
                    dailyBillFragment.refreshAdapter();
                } else if (i == 5) {
                    dailyBillFragment.showEmptyState();
                } else if (i == 6) {
                    dailyBillFragment.showDeletePlaylistDialog(((Integer) message.obj).intValue());
                } else if (i == 7) {
                    String str = (String) message.obj;
                    if (!TextUtils.isEmpty(str)) {
                        dailyBillFragment.applyCustomTitle(str);
                    } else {
                        dailyBillFragment.applyCustomTitle(null);
                    }
                } else if (i == 8) {
                    dailyBillFragment.loadHeaderBackground();
                } else if (i == 9) {
                    dailyBillFragment.checkBirthdayDialog();
                }
            }
        }
    }

    /**
     * Background dispatcher on the work looper for loading, local file checks, favorite queries
     * and the birthday update. It holds the fragment weakly and ignores messages once it is not
     * alive. Codes: 1 load, 2 play songsToPlay, 3 local file check, 4 favorite query, 5 birthday
     * update.
     */
    private static class WorkerHandler extends MainThreadHandler {
        private WeakReference<DailyBillFragment> fragmentRef;

        public WorkerHandler(Looper looper, DailyBillFragment dailyBillFragment) {
            super(looper);
            this.fragmentRef = new WeakReference<>(dailyBillFragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            DailyBillFragment dailyBillFragment = this.fragmentRef.get();
            if (dailyBillFragment != null && dailyBillFragment.isAlive()) {
                int i = message.what;
                // Load step. obj carries the refresh flag, and the bundle's mill value carries the
                // time whose day key is looked up first. loaded ends true whenever a bill was
                // found. isNewData is 1 only when a bill fetched from the network was saved here
                // for the first time, or when nothing was found at all.
                if (i == 1) {
                    LaunchTimeTracker.start("42215");
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    boolean booleanValue = (Boolean) message.obj;
                    DailyBillData data = DailyBillManager.getData(DailyBillManager.getDateKey(message.getData().getLong("mill")));
                    boolean loaded;
                    int isNewData;
                    // No cached bill for the requested day, so it is fetched. The fetched bill's
                    // own date key is checked against the cache again, because it may name a day
                    // other than the requested one; an existing cached copy wins and isNewData
                    // stays 0. Example: the cache holds the previous day and the network returns
                    // that day, so the cached copy is used.
                    if (data == null) {
                        DailyBillData netData = dailyBillFragment.loadDailyBill(booleanValue);
                        if (netData != null) {
                            data = netData;
                            loaded = true;
                        } else {
                            loaded = false;
                        }
                        if (data != null) {
                            DailyBillData cachedData = DailyBillManager.getData(data.getDateKey());
                            if (cachedData != null) {
                                data = cachedData;
                                isNewData = 0;
                            } else {
                                DailyBillManager.saveData(data);
                                isNewData = 1;
                            }
                        } else {
                            // The fetch failed, so the newest cached bill is used instead. If
                            // there is none, data stays null, loaded stays false and the
                            // no-network code is posted below.
                            data = DailyBillManager.getData(DailyBillManager.getLatestKey());
                            if (data != null) {
                                loaded = true;
                                isNewData = 0;
                            } else {
                                isNewData = 1;
                            }
                        }
                    } else {
                        loaded = true;
                        isNewData = 0;
                    }
                    LaunchTimeTracker.record("42215", "1", String.valueOf(SystemClock.elapsedRealtime()));
                    List<KGSong> list;
                    if (data == null) {
                        list = new ArrayList<>();
                    } else {
                        list = data.getSongs();
                    }
                    // With a bill in hand the play counter is switched to its day, songs, played
                    // songs and user, and a refresh event is posted so the listened text updates.
                    if (data != null) {
                        DailyBillPlaySongCounter.getInstance().changeData(data.getDateKey(), list, data.getPlayedSongs(), EnvironmentHelper.getUserId());
                        dailyBillFragment.postRefreshEvent();
                    }
                    if (list != null && loaded) {
                        if (KGLog.DEBUG) {
                            KGLog.i("dailybill_time", "time1:" + (SystemClock.elapsedRealtime() - elapsedRealtime));
                        }
                        dailyBillFragment.markSongSource(list);
                        // An empty list counts as empty content only when the bill is new or never
                        // had songs. A cached bill with a non-zero original count and no songs
                        // left still takes the display path and shows an empty list. Empty content
                        // clears dailyBillData and records error 999, type E5.
                        if (list.size() == 0 && (isNewData != 0 || data.getOriginalCount() == 0)) {
                            dailyBillFragment.dailyBillData = null;
                            dailyBillFragment.reportData.getErrorInfo().setErrorCode("999");
                            dailyBillFragment.reportData.getErrorInfo().setErrorType("E5");
                            Message message2 = new Message();
                            ScanUtil.checkLocalFiles(list, false);
                            message2.what = 5;
                            // isAlive is checked again after waitForFragmentFirstStart, so nothing
                            // is posted to a fragment that died in between. The pending message of
                            // the same code is removed first so only the newest result is shown.
                            dailyBillFragment.waitForFragmentFirstStart();
                            if (!dailyBillFragment.isAlive()) {
                                return;
                            }
                            dailyBillFragment.getUiHandler().removeMessages(5);
                            dailyBillFragment.getUiHandler().sendMessage(message2);
                        } else {
                            Message message3 = new Message();
                            ScanUtil.checkLocalFiles(list, false);
                            for (KGSong kGSong : list) {
                                if (KGLog.DEBUG) {
                                    KGLog.i("dailybill_recomm", kGSong.getName() + "isDownloaded:" + kGSong.isDownloaded());
                                }
                            }
                            // dailyBillData is set before code 1 is posted because UiHandler reads
                            // it while handling that code.
                            dailyBillFragment.dailyBillData = data;
                            message3.what = 1;
                            message3.arg1 = isNewData;
                            dailyBillFragment.waitForFragmentFirstStart();
                            if (!dailyBillFragment.isAlive()) {
                                return;
                            }
                            dailyBillFragment.getUiHandler().removeMessages(1);
                            dailyBillFragment.getUiHandler().sendMessage(message3);
                        }
                    } else {
                        dailyBillFragment.waitForFragmentFirstStart();
                        if (!dailyBillFragment.isAlive()) {
                            return;
                        }
                        dailyBillFragment.getUiHandler().removeMessages(2);
                        dailyBillFragment.getUiHandler().sendEmptyMessage(2);
                    }
                    // A refresh load, which onActivityCreated requests only when no network was
                    // detected, that found nothing records error 112, type 4, E6 in the report.
                    if (!loaded && booleanValue) {
                        dailyBillFragment.reportData.getErrorInfo().setErrorCode("112");
                        dailyBillFragment.reportData.getErrorInfo().setType(4);
                        dailyBillFragment.reportData.getErrorInfo().setErrorType("E6");
                    }
                    dailyBillFragment.postRefreshEvent();
                    if (KGLog.DEBUG) {
                        KGLog.i("dailybill_time", "time1:" + (SystemClock.elapsedRealtime() - elapsedRealtime));
                    }
                    LaunchTimeTracker.record("42215", "2", String.valueOf(SystemClock.elapsedRealtime()));
                    LaunchTimeTracker.finish("42215", loaded, dailyBillFragment.reportData);
                } else if (i == 2) {
                    Initiator a5 = Initiator.create(dailyBillFragment.getPageKey());
                    PlaybackServiceUtil.playAll(dailyBillFragment.getApplicationContext(), dailyBillFragment.songsToPlay, 0, -3L, a5, dailyBillFragment.getContext().getMusicFeesDelegate());
                } else if (i == 3) {
                    if (!dailyBillFragment.isAlive()) {
                        return;
                    }
                    ScanUtil.checkLocalFiles(dailyBillFragment.songAdapter.getDatas(), false);
                    dailyBillFragment.getUiHandler().sendEmptyMessage(4);
                } else if (i == 4) {
                    // Queries with a clone of the adapter data so the IO thread never iterates the
                    // list the adapter keeps changing.
                    dailyBillFragment.favCache.queryFavState(dailyBillFragment.songAdapter.getDatasClone());
                } else if (i == 5) {
                    // The birthday network update runs here, off the main thread; showResultToast
                    // moves its toast back to the UI thread.
                    dailyBillFragment.handleBirthdayUpdate(message);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.kw, viewGroup, false);
    }

    /**
     * onViewCreated runs before onActivityCreated, so initViews runs while both handlers are still
     * null. It uses uiHandler only inside the song favorite callback, which fires only after the
     * user taps a row.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
        if (KGLog.DEBUG) {
            TimeTracer.markEnd("dailybillAdDelegate_init", "end");
        }
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        handleAutoPlay();
    }

    /**
     * Plays on entry when the scheme argument asks for it and the auto-play button view is set.
     * Without a ready network a tip is shown and nothing plays. In random mode the start index
     * comes from RandomUtil.randomIndex with the song count and playingPosition, otherwise it is
     * 0. The feedback flag is cleared before playing.
     */
    private void handleAutoPlay() {
        this.autoPlay = getArguments() != null && getArguments().getBoolean("kugou_scheme_page_auto_paly", false);
        if (this.autoPlay && this.autoPlayButton != null) {
            if (!NetworkChecker.isNetworkReady()) {
                NetworkChecker.showNetworkTip(1001);
                return;
            }
            int i = PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM ? RandomUtil.randomIndex(this.songAdapter.getSongCount(), this.playingPosition) : 0;
            DailyBillPrefs.getInstance().putBoolean("show_feedback_dialog", false);
            playWithAnimation(i, this.autoPlayButton);
        }
        this.autoPlay = false;
    }

    /**
     * The ad request starts here, apart from view creation. Its listener may fire before
     * initSlideHeader has found adPlaceholder, in which case the ad is parked in pendingAdData.
     */
    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        if (KGLog.DEBUG) {
            TimeTracer.mark("dailybillAdDelegate_init", "begin");
        }
        loadDailyBillAd();
    }

    /**
     * Registration order matters: registerReceivers creates both handlers, and the delayed content
     * runnable and sendLoadMessage below need them. The early DailyBillEvent runs while
     * dailyBillData is still null, so the listened text shows 0/0 until a bill loads.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new DailyBillEvent(1));
        this.actionDelegate = new CommentControllerImpl(this);
        enableRxLifeDelegate();
        registerReceivers();
        this.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DailyBillFragment.this.shouldShowList) {
                    DailyBillFragment.this.showContentState();
                }
            }
        }, 500L);
        // Chooses the load mode. Network available and environment online loads with refresh
        // false; network available but environment offline first checks, on an IO thread, whether
        // today's cache has songs; no network at all loads with refresh true.
        if (DisplayUtils.isNetworkAvailable(getContext())) {
            if (!EnvManager.isOnline()) {
                // The mapper returns the current time when today's cached bill has at least one
                // song and 0 otherwise; a positive value starts a cache-based load, 0 shows the
                // offline tip and the no-network state. The chain is bound to DESTROY so no result
                // reaches a destroyed fragment. The return after it skips handleAutoPlay on this
                // path.
                Observable.just("").compose(bindUntilEvent(LifecycleEvent.DESTROY)).subscribeOn(Schedulers.io()).map(new Func1<String, Long>() {
                    @Override
                    public Long call(String str) {
                        long currentTimeMillis = System.currentTimeMillis();
                        DailyBillData todayData = DailyBillManager.getData(DailyBillManager.getDateKey(currentTimeMillis));
                        Long none = 0L;
                        if (todayData != null && todayData.getSongs() != null && todayData.getSongs().size() > 0) {
                            return currentTimeMillis;
                        }
                        return none;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long l) {
                        if (l > 0L) {
                            DailyBillFragment.this.sendLoadMessage(false, l.longValue());
                        } else {
                            DisplayUtils.showOfflineTip(DailyBillFragment.this.getContext());
                            DailyBillFragment.this.showNoNetworkState();
                        }
                    }
                });
                return;
            }
            sendLoadMessage(false, System.currentTimeMillis());
        } else {
            sendLoadMessage(true, System.currentTimeMillis());
        }
        handleAutoPlay();
    }

    /**
     * Releases view-bound work: dismisses the dialog, releases the ad loader and drops any parked
     * ad so it is not applied to new views, resets the static FavImageView flag shared across
     * pages, drops queued UI messages and cancels the worker handler. EventBus and broadcast
     * unregistration happen later, in onDestroy.
     */
    @Override
    public void onDestroyView() {
        ChildAnimLoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        DailyBillAdLoader adLoader = this.adLoader;
        if (adLoader != null) {
            adLoader.release();
            this.pendingAdData = null;
        }
        FavImageView.isFavAnimating = false;
        clearUiMessages();
        cancleHandler(this.workerHandler);
        super.onDestroyView();
    }

    /**
     * A null token removes every pending message and runnable, including the delayed birthday
     * check and the 500 ms content runnable.
     */
    public void clearUiMessages() {
        UiHandler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Edit-mode deletion entry. Positions index the adapter data and positions past its end are
     * ignored, so [0, 5] with three songs deletes only the first. Nothing happens without a bill
     * or a current section; otherwise the songs go to the confirm dialog.
     */
    @Override
    public void onDeletePositions(int[] positions) {
        if (this.dailyBillData != null && this.dailyBillData.getCurrentSection() != null) {
            List datas = this.songAdapter.getDatas();
            List selectedSongs = new ArrayList<>();
            if (datas != null) {
                for (int i : positions) {
                    if (i < datas.size()) {
                        selectedSongs.add(datas.get(i));
                    }
                }
            }
            deleteSongs(selectedSongs);
        }
    }

    /**
     * Sets up the list, edit-mode, song-source, title and play-mode delegates. initDelegates runs
     * after the enable calls and before the first getTitleDelegate use below.
     */
    private void initListDelegates() {
        enableRxLifeDelegate();
        enableKGPullListDelegate(new ListDelegate.Callback() {
            // Row click. ListView positions include header rows, so the adapter index is i minus
            // the header count. When the network is missing, the environment is offline or offline
            // mode is on, a song neither downloaded nor cached (cache type -1) is blocked with a
            // tip for the first failing condition, and a tap on the song now playing just pauses
            // it.
            @Override
            public void onItemClick(ListView listView, View view, int i, long j) {
                boolean networkAvailable = DisplayUtils.isNetworkAvailable(DailyBillFragment.this.getApplicationContext());
                boolean isOnline = EnvManager.isOnline();
                boolean offlineMode = SettingsManager.getInstance().isOfflineMode();
                if (!networkAvailable || !isOnline || offlineMode) {
                    int headerViewsCount = i - listView.getHeaderViewsCount();
                    if (headerViewsCount < DailyBillFragment.this.songAdapter.getCount()) {
                        KGSong a2 = DailyBillFragment.this.songAdapter.getSong(headerViewsCount);
                        if (a2 == null) {
                            return;
                        }
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(a2) && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }
                        boolean downloaded = a2.isDownloaded();
                        if (KGSongDao.getDownloadFileCacheType(a2, VolumeUtils.getDownloadVolumes(DailyBillFragment.this.getApplicationContext())) == -1 && !downloaded) {
                            if (!networkAvailable) {
                                DailyBillFragment.this.showToast(R.string.bx5);
                                return;
                            }
                            if (!isOnline) {
                                DisplayUtils.showOfflineTip(DailyBillFragment.this.getContext());
                                return;
                            }
                            // Reached only with the network up and the environment online, which
                            // leaves offline mode as the cause; mobile data may still need the
                            // user's consent first.
                            if (DisplayUtils.isMobileNetNeedConfirm(DailyBillFragment.this.getContext())) {
                                DisplayUtils.showMobileNetDialog(DailyBillFragment.this.getContext(), "\u7ee7\u7eed\u64ad\u653e");
                                return;
                            }
                        }
                    }
                }
                // Main path. A tap on the song the player already holds toggles pause and play. A
                // tap on another song moves the progress indicator from clickedPosition to this
                // row, runs the row animation and starts the whole list at this index when it
                // ends.
                final int headerViewsCount2 = i - listView.getHeaderViewsCount();
                if (headerViewsCount2 < DailyBillFragment.this.songAdapter.getCount()) {
                    KGSong a3 = DailyBillFragment.this.songAdapter.getSong(headerViewsCount2);
                    DailyBillFragment.this.notifyDataSetChanged(DailyBillFragment.this.songAdapter);
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(a3)) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else {
                            PlaybackServiceUtil.play();
                        }
                        DailyBillFragment.this.playingPosition = headerViewsCount2;
                    } else if (DailyBillFragment.this.playingPosition == headerViewsCount2 && PlaybackServiceUtil.comparePlaySongAndInputSong(a3)) {
                        View childAt = listView.getChildAt(headerViewsCount2 - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        View animView = childAt == null ? view : childAt;
                        PlayAnimUtils.playItemAnim(DailyBillFragment.this.getApplicationContext(), animView, new PlayAnimUtils.AnimCallback() {
                            @Override
                            public void onAnimEnd() {
                                PlaybackServiceUtil.play();
                            }
                        });
                    } else {
                        // clickedPosition is an adapter position, so it is converted to a
                        // visible child index here.
                        View childAt = DailyBillFragment.this.getListDelegate().getListView().getChildAt(DailyBillFragment.this.clickedPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        if (childAt != null && childAt.findViewById(android.R.id.progress) != null) {
                            childAt.findViewById(android.R.id.progress).setVisibility(View.INVISIBLE);
                        }
                        if (view.findViewById(android.R.id.progress) != null) {
                            view.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
                        }
                        DailyBillFragment.this.clickedPosition = headerViewsCount2;
                        if (a3 != null) {
                            View childAt2 = listView.getChildAt(headerViewsCount2 - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                            View animView = childAt2 == null ? view : childAt2;
                            PlayAnimUtils.playItemAnim(DailyBillFragment.this.getApplicationContext(), animView, new PlayAnimUtils.AnimCallback() {
                                @Override
                                public void onAnimEnd() {
                                    // The array is read again when the animation ends, so an index
                                    // that no longer fits the list is skipped. The chosen song is
                                    // traced and flagged as a manual play, and every song gets
                                    // playSourceType 1014 before the list is handed to the player.
                                    KGSong[] u = DailyBillFragment.this.songAdapter.getSongArray();
                                    if (u != null && u.length > headerViewsCount2) {
                                        KGSong kGSong = u[headerViewsCount2];
                                        PlaybackTraceTask.trace(PlayTraceKey.build(kGSong.getHashValue(), "", kGSong.getTraceId()));
                                        if (u.length > headerViewsCount2 && u[headerViewsCount2] != null) {
                                            u[headerViewsCount2].setManualPlay(true);
                                        }
                                        for (KGSong kGSong1 : u) {
                                            kGSong1.playSourceType = 1014;
                                        }
                                        Initiator a2 = Initiator.create(DailyBillFragment.this.getPageKey());
                                        PlaybackServiceUtil.playSongs(DailyBillFragment.this.getContext(), u, headerViewsCount2, -3L, a2, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                                    }
                                }
                            });
                            DailyBillFragment.this.playingPosition = headerViewsCount2;
                        }
                    }
                    // Any song tap clears the feedback-dialog preference, the same flag that auto
                    // play and play all clear.
                    DailyBillPrefs.getInstance().putBoolean("show_feedback_dialog", false);
                }
                DailyBillFragment.this.needRefreshPlayState = true;
            }

            // Row menu actions, where i is already an adapter index passed straight to getSong.
            // Add-to-playlist also registers a pending add under this class name so the
            // vip_state_change broadcast can replay it. Sharing needs network and an online
            // environment. Enqueue defers the queue insert to playHandler until its animation
            // ends.
            @Override
            public void onMenuItemClick(MenuItem menuItem, int i, View view) {
                ClickTraceTask.traceMenuClick(menuItem.getItemId(), DailyBillFragment.this.getApplicationContext(), DailyBillFragment.this.getSourcePath());
                int itemId = menuItem.getItemId();
                if (itemId == R.id.cy0) {
                    KGSong a2 = DailyBillFragment.this.songAdapter.getSong(i);
                    List<KGSong> arrayList = new ArrayList<>();
                    arrayList.add(a2);
                    PendingAddManager.getInstance().setPending(new PendingAddManager.PendingAdd(DailyBillFragment.this.getClass().getName(), KGMusic.fromSongList(arrayList)));
                    Initiator a3 = Initiator.create(DailyBillFragment.this.getPageKey());
                    KGSystemUtil.addToPlayList(DailyBillFragment.this.getContext(), a3, a2, -1L, "", DailyBillFragment.this.getCloudIdentifySourceName());
                } else if (itemId == R.id.cxy) {
                    KGSong a4 = DailyBillFragment.this.songAdapter.getSong(i);
                    FavoriteManager.getInstance().addToFavorite(DailyBillFragment.this.getPageKey(), a4.toKGMusic(), DailyBillFragment.this.instanceTag, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                } else if (itemId == R.id.cyo) {
                    if (!DisplayUtils.isNetworkAvailable(DailyBillFragment.this.getApplicationContext())) {
                        DailyBillFragment.this.showToast(R.string.bx5);
                        return;
                    }
                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineTip(DailyBillFragment.this.getContext());
                        return;
                    }
                    Initiator a5 = Initiator.create(DailyBillFragment.this.getPageKey());
                    ShareSong a6 = ShareSong.fromSong(DailyBillFragment.this.songAdapter.getSong(i));
                    a6.sourceCode = "14";
                    a6.shareType = "1";
                    ShareUtils.shareSong(DailyBillFragment.this.getContext(), a5, a6);
                } else if (itemId == R.id.cy4 || itemId == R.id.cys || itemId == R.id.cy5) {
                    KGSong a7 = DailyBillFragment.this.songAdapter.getSong(i);
                    boolean z = false;
                    if (itemId == R.id.cys) {
                        z = true;
                    }
                    if (a7 != null) {
                        String c = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                        downloadTraceModel.setScope(SongTraceTask.Scope.Single);
                        downloadTraceModel.setType("\u5355\u66f2");
                        downloadTraceModel.setFrom("\u4e0b\u8f7d\u5f39\u7a97");
                        downloadTraceModel.setCount(1);
                        downloadTraceModel.setSource(a7.getSource());
                        downloadTraceModel.setPageId(200602);
                        DailyBillFragment.this.downloadMusicWithSelector(a7, c, z, downloadTraceModel);
                    }
                } else if (itemId == R.id.cyh) {
                    // The position is recorded before the animation starts so that playHandler,
                    // triggered when it ends, finds it in the list.
                    DailyBillFragment.this.pendingPlayPositions.add(Integer.valueOf(i));
                    PlayAnimUtils.enqueueAnim(DailyBillFragment.this.getApplicationContext(), view, new PlayAnimUtils.AnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            DailyBillFragment.this.playHandler.sendEmptyMessage(1);
                        }
                    });
                } else if (itemId == com.zaltatro.common.R.id.pop_rightmenu_play) {
                    Initiator a8 = Initiator.create(DailyBillFragment.this.getPageKey());
                    PlaybackServiceUtil.addSongToQueue(DailyBillFragment.this.getApplicationContext(), DailyBillFragment.this.songAdapter.getSong(i), true, a8, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                } else if (itemId == R.id.cy_) {
                    SongInfoHelper.showSongInfo(DailyBillFragment.this.songAdapter.getSong(i).toKGMusic(), 0, 0, (DelegateFragment) DailyBillFragment.this, false);
                } else if (itemId == R.id.cy2) {
                    KGSong a9 = DailyBillFragment.this.songAdapter.getSong(i);
                    CommentHost.openComment(DailyBillFragment.this, a9.getHashValue(), a9.getDisplayName(), 3, null, "\u64ad\u653e\u5c55\u5f00\u680f", a9);
                } else if (itemId == R.id.cyc) {
                    MvLauncher.openRelatedSongMvs(DailyBillFragment.this.songAdapter.getDatas(), DailyBillFragment.this.getSourcePath(), i, -1);
                } else if (itemId == R.id.cy3) {
                    KGSong a10 = DailyBillFragment.this.songAdapter.getSong(i);
                    List arrayList2 = new ArrayList<>();
                    arrayList2.add(a10);
                    DailyBillFragment.this.showDeleteConfirm(arrayList2, true);
                } else if (itemId == R.id.cxv) {
                    DailyBillFragment.this.openSongRecord(i);
                }
            }

            // Selectability by adapter index. The row right after the last song is selectable, as
            // is a position with no song; downloaded songs are not. With one header and 10 songs,
            // list index 11 maps to 10, equal to the count, so it returns true.
            @Override
            public boolean isItemSelectable(int i) {
                int position = i - DailyBillFragment.this.getListDelegate().getListView().getHeaderViewsCount();
                if (position == DailyBillFragment.this.songAdapter.getSongCount()) {
                    return true;
                }
                KGSong song = DailyBillFragment.this.songAdapter.getSong(position);
                return song == null || !song.isDownloaded();
            }

            @Override
            public void onItemLongClick(int i) {
            }
        });
        getListDelegate().setHeaderHideEnabled(false);
        // Edit-mode callbacks keep the bars in step: onSelectChanged reads isAllSelected instead
        // of its argument, and leaving edit mode swaps the normal header and bar back in and
        // unchecks select-all. Entering is handled by turnToEditMode.
        enableEditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onTitleChanged(String newTitle) {
                if (DailyBillFragment.this.editTitleText != null) {
                    DailyBillFragment.this.editTitleText.setText(newTitle);
                }
            }

            @Override
            public void onEnterEditMode() {
                CheckBox box = DailyBillFragment.this.editSelectAllBox;
            }

            @Override
            public void onSelectChanged(boolean selectedAll) {
                if (DailyBillFragment.this.editSelectAllBox != null) {
                    DailyBillFragment.this.editSelectAllBox.setChecked(DailyBillFragment.this.getEditModeDelegate().isAllSelected());
                }
            }

            @Override
            public void onExitEditMode() {
                if (DailyBillFragment.this.editHeaderView != null) {
                    DailyBillFragment.this.editHeaderView.setVisibility(View.GONE);
                }
                if (DailyBillFragment.this.normalHeaderView != null) {
                    DailyBillFragment.this.normalHeaderView.setVisibility(View.VISIBLE);
                }
                if (DailyBillFragment.this.editModeBar != null) {
                    DailyBillFragment.this.editModeBar.setVisibility(View.GONE);
                }
                if (DailyBillFragment.this.normalModeBar != null) {
                    DailyBillFragment.this.normalModeBar.setVisibility(View.VISIBLE);
                }
                if (DailyBillFragment.this.editSelectAllBox != null) {
                    DailyBillFragment.this.editSelectAllBox.setChecked(false);
                }
            }
        });
        enableSongSourceDelegate();
        enableTitleDelegate(null);
        enablePlayModeDelegate();
        initDelegates();
        getTitleDelegate().setLeftIcon(R.drawable.eow);
        getTitleDelegate().setSearchIcon(com.zaltatro.common.R.drawable.skin_kg_comm_ic_main_top_search_normal);
        // Tapping the title jumps the list to its first row.
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (DailyBillFragment.this.getKGPullListDelegate() != null && DailyBillFragment.this.getKGPullListDelegate().getListView() != null) {
                    DailyBillFragment.this.getKGPullListDelegate().getListView().setSelection(0);
                }
            }
        });
        // Back from the title bar first offers the exit confirm; the page finishes directly only
        // when no confirm is shown.
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.BackClickListener() {
            @Override
            public void onBackClick(View view) {
                if (DailyBillFragment.this.checkExitConfirm()) {
                    return;
                }
                DailyBillFragment.this.finish();
            }
        });
        getEditModeDelegate().setPageId(200602);
    }

    /**
     * Builds all views once per view lifecycle. initListDelegates runs first because the title and
     * list delegates used below come from it. The adapter is created and wired to the favorite
     * callback and FavCache, and is attached only after the footer and slide header exist.
     */
    private void initViews(View view) {
        initListDelegates();
        getTitleDelegate().setTitleBackground(0);
        getTitleDelegate().getSearchView().setColorFilter(-1);
        getTitleDelegate().setSearchVisible(true);
        getTitleDelegate().setOnSearchClickListener(new FragmentMenuDelegate.SearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                NavigationUtils.startSearch(DailyBillFragment.this, "/\u6bcf\u65e5\u63a8\u8350/\u641c\u7d22", null, null, null, null, null);
            }
        });
        view.findViewById(R.id.fd8).setVisibility(View.VISIBLE);
        topPaddingView = view.findViewById(R.id.c01);
        // Top padding equals the status bar height so the header clears the status bar.
        topPaddingView.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        contentLayout = (LinearLayout) view.findViewById(R.id.c5t);
        emptyLayout = (LinearLayout) view.findViewById(R.id.d4j);
        emptyView = view.findViewById(com.zaltatro.common.R.id.common_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.dgt);
        textView.setText("\u8981\u591a\u542c\u6b4c\uff0c\u624d\u80fd\u7ed9\u4f60\u63a8\u8350\u54e6");
        textView.setVisibility(View.VISIBLE);
        loadingView = view.findViewById(R.id.dlw);
        initPlaceholder();
        // The empty-layout button retries the load through reloadData.
        emptyLayout.findViewById(R.id.m9).setOnClickListener(new View.OnClickListener() {
            public void handleViewClick(View view) {
                DailyBillFragment.this.reloadData();
            }

            @Override
            public void onClick(View view) {
                try {
                    ClickCollector.getInstance().onClick(view);
                } catch (Throwable e) {
                }
                handleViewClick(view);
            }
        });
        songAdapter = new SongListAdapter(this, false, null, getListDelegate().getListController(), null, ListSelectionUtils.getSelectMode(getContext()), SongListAdapter.MODE_EXTENDED.shortValue());
        this.songAdapter.setFavEnabled(true);
        songAdapter.initState();
        songAdapter.setFavCallback(new SongListAdapter.OnFavClickListener() {
            // Song favorite toggle. The static animation flag is reset 300 ms later on uiHandler.
            // The song must exist in the music table; if absent it is inserted and read back, and
            // the method gives up when either read fails. lastFavTime is set before any playlist
            // change so favorite queries arriving within 3 s cannot overwrite the state set here.
            @Override
            public void onFavClick(KGSong kGSong) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FavImageView.isFavAnimating = false;
                    }
                }, 300L);
                if (kGSong == null) {
                    return;
                }
                KGMusic au = kGSong.toKGMusic();
                String f = kGSong.getHashValue();
                long aR = kGSong.getMixId();
                KGMusic a2 = KGMusicDao.getMusic(aR, f);
                if (a2 == null) {
                    if (au == null) {
                        return;
                    }
                    KGMusicDao.insertMusic(kGSong.toKGMusic());
                    a2 = KGMusicDao.getMusic(aR, f);
                }
                if (a2 == null) {
                    return;
                }
                lastFavTime = SystemClock.elapsedRealtime();
                a2.setSource(kGSong.getSource());
                a2.setSourceType(4);
                // Target playlist: the named type-2 playlist when a user id is set and it exists,
                // otherwise local id 1. z is true when the song is already in it, which decides
                // add or remove; the FavStateEvent carries that prior state.
                Playlist a3 = KGPlayListDao.getPlaylistByName("\u6211\u559c\u6b22", 2);
                Playlist c = EnvironmentHelper.getUserId() == 0L || a3 == null ? KGPlayListDao.getPlaylistById(1L) : a3;
                boolean z;
                if (PlaylistSongDao.getSongCountInPlaylist((long) c.getId(), aR, f) > 0) {
                    z = true;
                } else {
                    z = false;
                }
                EventBus.getDefault().post(new FavStateEvent(z));
                Initiator a4 = Initiator.create(DailyBillFragment.this.getPageKey());
                // Adding runs only after the capacity check passes. For logged-in users the local
                // flag becomes true at once with the click time; anonymous users rely on the next
                // query.
                if (!z) {
                    List<KGMusic> arrayList = new ArrayList<>();
                    arrayList.add(a2);
                    if (CloudMusicUtil.getInstance().checkCapacity(getActivity(), c, arrayList, null, true)) {
                        CloudMusicUtil.getInstance().addToPlaylist(a4, true, arrayList, c, false, true, null, "personal_fm", false, ((AbsBaseActivity) getActivity()).getMusicFeesDelegate(), null, "\u6b4c\u66f2\u5217\u8868");
                        if (EnvironmentHelper.isLogin()) {
                            favCache.favMap.put(SongKey.of(kGSong), true);
                            favCache.favTimeMap.put(f, new Pair<>(SystemClock.elapsedRealtime(), true));
                        }
                    }
                } else {
                    // Removing uses the stored playlist row. On success, any auto-download is
                    // cancelled when the playlist has auto download on, the audio list update is
                    // broadcast and the logged-in flag becomes false; on failure the logged-in
                    // flag stays true. No row found means no change.
                    SongWrapper c2 = PlaylistSongDao.getPlaylistSong(c.getId(), aR, f);
                    if (c2 != null) {
                        PlayerViewUtils.notifyUnfavorite(c2.getMusic());
                        List<SongWrapper> arrayList2 = new ArrayList<>();
                        arrayList2.add(c2);
                        CloudFavTraceModel a5 = CloudFavTraceModel.create("\u6211\u559c\u6b22", kGSong.getSource(), "\u5355\u66f2", SongTraceTask.Scope.Single, 1, "\u6b4c\u66f2\u5217\u8868");
                        if (CloudMusicUtil.getInstance().removeFromPlaylist(getContext(), a4, arrayList2, c.getId(), false, a5)) {
                            if (c.getAutoDownloadFlag() == 1) {
                                DownloadQueueManager.getInstance().removeAutoDownload(c2.getMusic(), c2.getFileId(), c.getId());
                            }
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list"));
                            if (EnvironmentHelper.isLogin()) {
                                favCache.favMap.put(SongKey.of(kGSong), false);
                                favCache.favTimeMap.put(f, new Pair<>(SystemClock.elapsedRealtime(), false));
                            }
                        } else if (EnvironmentHelper.isLogin()) {
                            favCache.favMap.put(SongKey.of(kGSong), true);
                            favCache.favTimeMap.put(f, new Pair<>(SystemClock.elapsedRealtime(), true));
                        }
                    }
                }
                songAdapter.notifyDataSetChanged();
            }
        }, this.favCache);
        // The location view delegate tracks the list and adapter; onScrollStateChanged feeds it
        // the scrolling state.
        this.locationViewDelegate = new LocationViewDelegate(getKGPullListDelegate().getListView(), this.songAdapter);
        enableLocationViewDeleagate(this.locationViewDelegate, this, 6);
        // listHeaderView holds the count text and the VIP privilege button and is attached through
        // ensureFooterView in updateListHeader, after moreFooter. moreFooter starts hidden.
        this.listHeaderView = getContext().getLayoutInflater().inflate(R.layout.bnr, null);
        this.moreFooter = createMoreFooter();
        this.moreFooter.setVisibility(View.GONE);
        this.listHeaderView.findViewById(R.id.k1d).setVisibility(View.VISIBLE);
        this.privilegeButton = (Button) this.listHeaderView.findViewById(R.id.k1e);
        this.privilegeButton.setVisibility(View.VISIBLE);
        this.privilegeButton.setText("VIP\u5c0a\u4eab\u591a\u542c30\u9996\u6b4c\uff0c\u70b9\u51fb\u6dfb\u52a0");
        this.privilegeButton.setOnClickListener(this);
        getKGPullListDelegate().addFooterView(this.moreFooter, null, false);
        getTitleDelegate().setTitle("\u6bcf\u65e5\u513f\u6b4c\u63a8\u8350");
        getTitleDelegate().hideBottomLine();
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setLogoVisible(false);
        initSlideHeader();
        getKGPullListDelegate().setAdapter(this.songAdapter);
        getKGPullListDelegate().getPullListView().setSlideEnable(true);
        headerScrollHelper = new HeaderScrollHelper(getKGPullListDelegate().getListView(), findViewById(R.id.fd8));
        getKGPullListDelegate().setOnScrollListener(this.scrollListener);
        // billId is fixed here with the current date, and the favorite icon starts from whether a
        // type-2 playlist of that name exists.
        this.billId = buildBillTag();
        refreshFavState(this.billId);
        scrollableLayout = (KtvScrollableLayout) findViewById(R.id.dlw);
        scrollableLayout.setHandleCancalCus(true);
        // The scrollable layout is given the pull list view as its inner scrolling view.
        scrollableLayout.getHelper().setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return getKGPullListDelegate().getPullListView();
            }
        });
        // Collapse distance: 290 dp minus the R.dimen.nw size minus the title bar height. With
        // density 3, nw at 150 px and a 144 px title bar it is 870 - 150 - 144 = 576 px; scrolling
        // to y = 288 then gives a header alpha fraction of 0.5.
        scrollableLayout.setMaxY(DisplayUtil.dip2px(getContext(), 290.0F) - (int) getContext().getResources().getDimension(R.dimen.nw) - DisplayUtils.getTitleBarHeight(getContext()), true);
        scrollableLayout.setOnScrollListener(new KtvScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int maxY, int currentY) {
                updateHeaderAlpha((float) y / maxY);
            }

            @Override
            public void onAction(MotionEvent ev, int action, int deltaX, int deltaY) {
            }
        });
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    /**
     * Full reload after a retry or user change. When LoginChecker passes, the rows and favorite
     * flags are cleared before a non-refresh load so no stale rows remain; otherwise the
     * no-network state is shown.
     */
    public void reloadData() {
        if (LoginChecker.check(getContext())) {
            showContentState();
            SongListAdapter songAdapter = this.songAdapter;
            if (songAdapter != null) {
                songAdapter.clearData();
                favCache.favMap.clear();
                this.songAdapter.notifyDataSetChanged();
            }
            sendLoadMessage(false, System.currentTimeMillis());
        } else {
            showNoNetworkState();
        }
    }

    /**
     * Fixed title prefix followed by the current date as eight digits, year month day, formatted
     * in the default locale.
     */
    private String buildBillTag() {
        StringBuilder sb = new StringBuilder("\u6bcf\u65e5\u513f\u6b4c\u63a8\u8350");
        Date date = new Date();
        String format = new SimpleDateFormat("yyyyMMdd").format(date);
        if (!TextUtils.isEmpty(format)) {
            sb.append(format);
        }
        return sb.toString();
    }

    /**
     * Sets the favorite icon from whether a type-2 playlist with this name exists locally; the log
     * line is diagnostic only.
     */
    private void refreshFavState(String playlistName) {
        boolean isFav = KGPlayListDao.isPlaylistExist(playlistName, 2);
        Log.e("dailybill", "isFav = " + isFav + " " + playlistName);
        updateFavIcon(isFav);
    }

    private View createMoreFooter() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bcg, null);
        this.moreText = (TextView) inflate.findViewById(R.id.czz);
        this.moreText.setText(com.zaltatro.common.R.string.more);
        return inflate;
    }

    /**
     * Updates the count line and shows the VIP privilege button only while the bill has exactly
     * one section; claimPrivilegeSongs adds a second section, which hides it. The two footers are
     * ensured in this order: moreFooter, then listHeaderView.
     */
    private void updateListHeader() {
        if (this.songAdapter != null && this.listHeaderView != null && this.moreFooter != null) {
            ((TextView) this.listHeaderView.findViewById(R.id.c3e)).setText("\u5171\u6709" + this.songAdapter.getCount() + "\u9996\u6b4c\u66f2");
            if (this.dailyBillData == null || this.dailyBillData.getSections().size() != 1) {
                this.privilegeButton.setVisibility(View.GONE);
            } else {
                this.privilegeButton.setVisibility(View.VISIBLE);
            }
            getKGPullListDelegate().ensureFooterView(this.moreFooter);
            getKGPullListDelegate().ensureFooterView(this.listHeaderView);
        }
    }

    /**
     * Traces the VIP footer exposure once, when the last list item is on screen, the privilege
     * button is visible and the bill still has one section. Example: first visible 5, 8 visible,
     * 13 in total gives 5 + 8 = 13, so the list is at its end.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            headerScrollHelper.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            if (firstVisibleItem + visibleItemCount == totalItemCount && !footerTraced && privilegeButton != null && privilegeButton.getVisibility() == View.VISIBLE && dailyBillData != null && dailyBillData.getSections() != null && dailyBillData.getSections().size() == 1) {
                BackgroundServiceUtil.trace(EasyTraceEvents.VIP_MORE_SONGS_SHOWN);
                footerTraced = true;
            }
            if (firstVisibleItem == 0) {
                View childAt = absListView.getChildAt(0);
                if (childAt != null) {
                    int top = childAt.getTop();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            headerScrollHelper.onScrollStateChanged(absListView, i);
            // Scroll state reaches the location button only outside edit mode.
            if (!getEditModeDelegate().isEditMode()) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    locationViewDelegate.setScrolling(false);
                } else {
                    locationViewDelegate.setScrolling(true);
                }
            }
        }
    };

    private void initPlaceholder() {
    }

    /**
     * Crossfades the header: f is y / maxY, so the top view and the blurred background fade out
     * while the collapsed bottom view fades in. At f = 0.25 the top is 0.75 opaque and the bottom
     * 0.25.
     */
    private void updateHeaderAlpha(float f) {
        View collapsingTopView = this.collapsingTopView;
        float reverse = 1.0F - f;
        collapsingTopView.setAlpha(reverse);
        this.blurBackgroundView.setAlpha(reverse);
        this.collapsingBottomView.setAlpha(f);
    }

    /**
     * Binds the slide header and both bottom bars; the header starts at 290 dp. On the user's
     * birthday the background image and birthday title are applied. An ad that arrived before
     * these views existed is shown now and cleared.
     */
    public void initSlideHeader() {
        slideHeaderView = getListHeaderContainer();
        getKGPullListDelegate().getPullListView().setSlideHeaderView(slideHeaderView);
        listenCountText = (TextView) slideHeaderView.findViewById(R.id.fdk);
        totalCountText = (TextView) slideHeaderView.findViewById(R.id.fdl);
        collapsingTopView = slideHeaderView.findViewById(R.id.fdc);
        collapsingBottomView = slideHeaderView.findViewById(R.id.fdb);
        blurBackgroundView = findViewById(R.id.fdh);
        statusBarHeight = DisplayUtils.getStatusBarHeight();
        getKGPullListDelegate().getPullListView().setDefaultSlideHeaderViewHeight(DisplayUtil.dip2px(getContext(), 290.0F));
        favButton = (KGTransImageButton) slideHeaderView.findViewById(R.id.h9);
        favButton.setOnClickListener(this);
        slideHeaderView.findViewById(R.id.fdi).setOnClickListener(this);
        bottomBarView = findViewById(R.id.fda);
        normalModeBar = bottomBarView.findViewById(R.id.xr);
        playedCountText = (TextView) findViewById(R.id.go9);
        findViewById(R.id.fbm).setVisibility(View.VISIBLE);
        playAllButton = normalModeBar.findViewById(R.id.fbl);
        playAllButton.setOnClickListener(editClickListener);
        editModeBar = bottomBarView.findViewById(R.id.xn);
        editModeBar.setOnClickListener(editClickListener);
        editModeBar.setVisibility(View.GONE);
        editDoneView = editModeBar.findViewById(R.id.x5);
        editSelectAllView = editModeBar.findViewById(R.id.c2i);
        editTitleText = (TextView) editModeBar.findViewById(R.id.zb);
        editSelectAllBox = (CheckBox) editModeBar.findViewById(R.id.gk);
        editDoneView.setOnClickListener(editClickListener);
        editSelectAllView.setOnClickListener(editClickListener);
        slideHeaderView.findViewById(R.id.h6).setOnClickListener(this);
        adPlaceholder = (ImageView) slideHeaderView.findViewById(R.id.esc);
        backgroundImageView = (ImageView) slideHeaderView.findViewById(R.id.fde);
        subtitleText = (TextView) findViewById(R.id.hb);
        greetingText = (TextView) findViewById(R.id.ha);
        if (DateUtils2.isBirthdayToday()) {
            loadHeaderBackground();
            showBirthdayTitle();
        }
        String nickname = ChildManager.getInstance().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            greetingText.setText("\u4f60\u7684\u6bcf\u65e5\u63a8\u8350");
        } else {
            greetingText.setText(nickname + "\u7684\u6bcf\u65e5\u63a8\u8350");
        }
        subtitleText.setText("\u6839\u636e\u5b9d\u5b9d\u559c\u597d\u63a8\u8350\uff0c\u6bcf\u65e56:00\u66f4\u65b0");
        DailyBillAdLoader.AdData pendingAdData = this.pendingAdData;
        if (pendingAdData != null) {
            showAdBanner(pendingAdData);
            this.pendingAdData = null;
        }
        initHeaderExtras();
    }

    /**
     * Birthday prompt, run 3 s after the list shows. It is skipped when already shown today, and
     * otherwise runs only when DateUtils2 reports a birthday today and the stored birthday equals
     * the fixed literal compared below. The day is stored before the dialog opens, so it appears
     * at most once a day even if dismissed. The positive button opens the date picker.
     */
    private void checkBirthdayDialog() {
        if (DateUtils2.getToday() == DailyBillPrefs.getInstance().getBirthdayTipDay()) {
            return;
        }
        if (DateUtils2.isBirthdayToday() && SettingsManager.getInstance().getBirthday().equals("1900-01-01")) {
            DailyBillPrefs.getInstance().setBirthdayTipDay(DateUtils2.getToday());
            final PopDialog popDialog = new PopDialog(getContext());
            popDialog.setTitleVisible(false);
            popDialog.setMessage("\u5c0f\u52a9\u624b\u8bb0\u9519\u4f60\u7684\u751f\u65e5\u4e86\u5417\uff1f");
            popDialog.getmText().setTextSize(0, getResources().getDimension(com.zaltatro.common.R.dimen.dialog8_bottom_area_text_size));
            popDialog.setNegativeHint("\u6ca1\u9519\uff0c\u5c31\u662f\u4eca\u5929");
            popDialog.setPositiveHint("\u9519\u4e86\uff0c\u53bb\u5b8c\u5584\u4fe1\u606f");
            popDialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    showBirthdayInputDialog();
                    popDialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    popDialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogOption dialogOption) {
                }
            });
            popDialog.show();
        }
    }

    private BirthdayPickerDialog birthdayDialog;

    /**
     * Date picker for a logged-in user, preset to the stored birthday. The chosen date goes to the
     * worker thread as code 5 because the update is a network request.
     */
    private void showBirthdayInputDialog() {
        if (!EnvironmentHelper.isLogin()) {
            return;
        }
        this.birthdayDialog = new BirthdayPickerDialog(getContext());
        this.birthdayDialog.addOptionRow("\u786e\u5b9a");
        this.birthdayDialog.setTitleText("");
        this.birthdayDialog.setMessageText("");
        this.birthdayDialog.setDate(SettingsManager.getInstance().getBirthday());
        this.birthdayDialog.initViews();
        this.birthdayDialog.setOptionListener(new OptionClickListener() {
            @Override
            public void onOptionClick(DialogOption dialogOption) {
                String date = birthdayDialog.getSelectedDate();
                birthdayDialog.dismiss();
                Message obtain = Message.obtain();
                obtain.what = 5;
                obtain.obj = date;
                workerHandler.sendMessage(obtain);
            }

            @Override
            public void onNegativeClick() {
            }
        });
        this.birthdayDialog.show();
    }

    /**
     * Runs on the worker thread. Sends the new birthday with its zodiac index; status 1 means
     * success, after which an AccountEvent is posted and the local setting is updated. Otherwise
     * the server error text is shown, or a fixed failure text when that is empty.
     */
    public void handleBirthdayUpdate(Message message) {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        String birthday = (String) message.obj;
        updateUserInfo.setBirthday(birthday);
        updateUserInfo.setNeedAvatar(false);
        updateUserInfo.setConstellation(String.valueOf(ZodiacUtil.getZodiacIndex(birthday)));
        UserInfoRequest.Result result = userInfoRequest.updateUserInfo(String.valueOf(EnvironmentHelper.getUserId()), updateUserInfo);
        if (result.status == 1) {
            EventBus.getDefault().post(new AccountEvent(2).withNameValue(birthday));
            SettingsManager.getInstance().setBirthday(birthday);
            showResultToast(true, "\u4fee\u6539\u751f\u65e5\u6210\u529f");
        } else {
            String errorMessage = UserErrorUtil.getErrorMessage(result.errorCode, result.errorMsg);
            showResultToast(false, TextUtils.isEmpty(errorMessage) ? "\u4fee\u6539\u751f\u65e5\u5931\u8d25" : errorMessage);
        }
    }

    /**
     * Callable from the worker thread: the toast is posted to the UI thread, and nothing is shown
     * once the fragment is no longer alive.
     */
    public void showResultToast(boolean success, final String message) {
        final int icon = success ? R.drawable.d70 : R.drawable.d6y;
        if (!isAlive()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IconToast.makeText(KGApplication.getContext(), icon, message, 0).show();
            }
        });
    }

    private void showBirthdayTitle() {
        TextView subtitleText = this.subtitleText;
        if (subtitleText != null) {
            subtitleText.setText("\u795d\u4f60\u751f\u65e5\u5feb\u4e50");
        }
        TextView greetingText = this.greetingText;
        if (greetingText != null) {
            greetingText.setText("\u4eb2\u7231\u7684" + EnvironmentHelper.getNickName());
        }
        getTitleDelegate().setTitle("\u751f\u65e5\u5feb\u4e50");
    }

    /**
     * Ads are hidden on the user's birthday or when the user id ends with one of the
     * comma-separated suffixes from the config. Empty entries are skipped, so an empty config
     * allows ads. Example: id 12345 with suffixes 5,77 ends with 5, so the ad is hidden.
     */
    private boolean shouldHideAd() {
        if (DateUtils2.isBirthdayToday()) {
            return true;
        }
        String valueOf = String.valueOf(EnvironmentHelper.getUserId());
        String[] blockedSuffixes = getBlockedSuffixes();
        if (KGLog.isDebug()) {
            KGLog.i("Daily-AD", "\u7981\u7528\u5c3e\u53f7\uff1a" + NumberFormatUtils.join(blockedSuffixes, "|"));
        }
        if (blockedSuffixes != null && blockedSuffixes.length > 0) {
            for (String suffix : blockedSuffixes) {
                if (TextUtils.isEmpty(suffix) || !valueOf.endsWith(suffix)) {
                    continue;
                }
                if (KGLog.isDebug()) {
                    KGLog.i("Daily-AD", "\u7981\u7528\u5e7f\u544a\uff0c\u5f53\u524d\u5c3e\u53f7\uff1a" + EnvironmentHelper.getUserId());
                }
                return true;
            }
        }
        if (KGLog.isDebug()) {
            KGLog.i("Daily-AD", "\u5141\u8bb8\u5e7f\u544a\uff0c\u5f53\u524d\u5c3e\u53f7\uff1a" + EnvironmentHelper.getUserId());
        }
        return false;
    }

    private String[] getBlockedSuffixes() {
        return ConfigManager.getInstance().getString(AppConfigKeys.DAILY_AD_BLOCK_SUFFIX).split(",");
    }

    /**
     * Shows the header background, loads the image into it and also feeds the bitmap to
     * blurHeaderBackground with level 3. Returning false from the listener lets Glide still set
     * the image on the view.
     */
    private void loadHeaderBackground() {
        ImageView backgroundImageView = this.backgroundImageView;
        if (backgroundImageView != null) {
            backgroundImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.fdg).setVisibility(View.VISIBLE);
            Glide.with(getContext()).load("http://static.example/b4fc33a5906a3e2975c360f8e6f9fd7f.jpg").asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    blurHeaderBackground(bitmap, 3, 1.0f);
                    return false;
                }

                @Override
                public boolean onException(Exception exception, String model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(this.backgroundImageView);
        }
    }

    /**
     * Creates the ad loader unless shouldHideAd forbids it. A ready ad is shown at once when the
     * header exists, otherwise it is parked until initSlideHeader.
     */
    private void loadDailyBillAd() {
        if (shouldHideAd()) {
            return;
        }
        if (KGLog.DEBUG) {
            TimeTracer.mark("dailybillAdDelegate", "begin");
        }
        this.adLoader = new DailyBillAdLoader(this);
        this.adLoader.setListener(new DailyBillAdLoader.Listener() {
            @Override
            public void onAdReady(DailyBillAdLoader.AdData adData) {
                if (adPlaceholder == null) {
                    pendingAdData = adData;
                } else {
                    showAdBanner(adData);
                }
                if (KGLog.DEBUG) {
                    TimeTracer.mark("dailybillAdDelegate", "setupAd");
                }
                if (KGLog.DEBUG) {
                    TimeTracer.markEnd("dailybillAdDelegate", "end");
                }
            }
        });
        this.adLoader.load();
    }

    @Override
    public void onClick(View view) {
        try {
            ClickCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }

    /**
     * Routes header and bar clicks by view id. The privilege button and R.id.fdi go to the comment
     * controller; R.id.xe and the favorite button toggle the day playlist; R.id.h8 and R.id.c6v
     * play all from the first song; R.id.h6 downloads all; R.id.goa opens the played count; the ad
     * image opens its ad only when it carries an ad tag.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id != R.id.fdi && id != R.id.k1e) {
            if (id != R.id.xe && id != R.id.h9) {
                if (id != R.id.h8 && id != R.id.c6v) {
                    if (id == R.id.h6) {
                        // Download all is stopped by the fee check or a missing network. The trace
                        // is sent even for an empty list, but the download itself needs at least
                        // one song.
                        if (MusicFeeUtils.isDownloadBlocked()) {
                            return;
                        }
                        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                            showToast(R.string.bx5);
                            return;
                        }
                        SongListAdapter songAdapter = this.songAdapter;
                        if (songAdapter != null && songAdapter.getDatas() != null && this.songAdapter.getDatas().size() > 0) {
                            String c = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                            int size = this.songAdapter.getDatas().size();
                            KGSong[] kGSongArr = new KGSong[size];
                            for (int i = 0; i < size; i++) {
                                kGSongArr[i] = this.songAdapter.getDatas().get(i);
                            }
                            // The day playlist's cloud id is reported when the list has been
                            // saved, 0 otherwise; source and extra come from the first song.
                            Playlist a2 = KGPlayListDao.getPlaylistByName(billId, 2);
                            DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                            downloadTraceModel.setScope(SongTraceTask.Scope.ALl);
                            downloadTraceModel.setType("\u6b4c\u5355");
                            downloadTraceModel.setFrom("\u4e0b\u8f7d\u5f39\u7a97");
                            downloadTraceModel.setCount(size);
                            downloadTraceModel.setSource(kGSongArr[0].getSource());
                            downloadTraceModel.setPlaylistId(String.valueOf(a2 == null ? 0 : a2.getCloudListId()));
                            downloadTraceModel.setPageId(200602);
                            downloadTraceModel.setExtra(kGSongArr[0].getTraceExtra());
                            downloadMusicWithSelector(kGSongArr, c, downloadTraceModel);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL).setSource(getSourcePath()));
                    } else if (id == R.id.goa) {
                        this.actionDelegate.onPlayedCountClick();
                    } else if (id == R.id.fdd) {
                        if (!(view.getTag() instanceof DailyBillAdEntity.DataBean.AdsBean)) {
                            return;
                        }
                        DailyBillAdClickHandler.handle(this, (DailyBillAdEntity.DataBean.AdsBean) view.getTag());
                    }
                } else {
                    if (!NetworkChecker.isNetworkReady()) {
                        NetworkChecker.showNetworkTip(1001);
                        return;
                    }
                    DailyBillPrefs.getInstance().putBoolean("show_feedback_dialog", false);
                    playWithAnimation(0, view);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.PLAY_ALL).setSource(getSourcePath()));
                }
            } else {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.FAVORITE_PLAYLIST));
                // A logged-out user is sent to login; the pending name and waitLoginFav let the
                // cloud_music_saved broadcast finish the favorite after login.
                if (EnvironmentHelper.getUserId() == 0L) {
                    KGSystemUtil.startLoginFragment(getContext(), false, "\u6536\u85cf");
                    waitLoginFav = true;
                    CloudPlaylistHelper.setPendingName(billId);
                    return;
                }
                PendingAddManager.getInstance().clearPending();
                favoritePlaylist(view);
            }
        } else {
            this.actionDelegate.onHeaderClick(id);
        }
    }

    /**
     * Returns true only when the network is up and no mobile-data confirmation is needed. When
     * confirmation is needed a dialog is shown and false is returned now; the dialog's confirm
     * button runs action later, which lets a caller pass itself in to retry.
     */
    private boolean checkNetworkThen(final Action1<Object> action) {
        FragmentActivity activity = getActivity();
        if (!DisplayUtils.checkNetworkAvailable(activity)) {
            return false;
        }
        if (DisplayUtils.isMobileNetNeedConfirm(activity)) {
            DisplayUtils.showMobileNetConfirm(activity, "\u7ee7\u7eed\u6d4f\u89c8", new View.OnClickListener() {
                public void handleViewClick(View view) {
                    action.call(null);
                }

                @Override
                public void onClick(View view) {
                    try {
                        ClickCollector.getInstance().onClick(view);
                    } catch (Throwable th) {
                    }
                    handleViewClick(view);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Requests the VIP extra songs. More than one section means they were already added today, and
     * dailyBillData must be set. The current song ids are sent on an IO thread; a success with a
     * non-empty section is appended, shown, saved and synced to the cloud playlist. contentLayout
     * is shown while the request runs and hidden on every outcome.
     */
    public void claimPrivilegeSongs() {
        if (this.dailyBillData.getSections() != null && this.dailyBillData.getSections().size() > 1) {
            ToastUtils.showToast(getContext(), "\u60a8\u5df2\u4eab\u53d7\u7279\u6743\uff0c\u660e\u5929\u518d\u6765\u5427");
            return;
        }
        if (!checkNetworkThen(new Action1<Object>() {
            @Override
            public void call(Object o) {
                DailyBillFragment.this.claimPrivilegeSongs();
            }
        })) {
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<String, VipSongsRequest.Result>() {
            @Override
            public VipSongsRequest.Result call(String s) {
                List<KGSong> list = new ArrayList<>();
                List<Long> ids = new ArrayList<>();
                list.addAll(DailyBillFragment.this.songAdapter.getDatas());
                for (int i = 0; i < list.size(); i++) {
                    ids.add(Long.valueOf(list.get(i).getSongId()));
                }
                return new VipSongsRequest().request(DailyBillFragment.this.getContext(), ids);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VipSongsRequest.Result>() {
            @Override
            public void call(VipSongsRequest.Result result) {
                if (result != null && result.isSuccess() && result.getSection() != null && result.getSection().getSongs() != null && result.getSection().getSongs().size() > 0) {
                    DailyBillFragment.this.dailyBillData.addSection(result.getSection());
                    DailyBillFragment.this.showSongList(DailyBillFragment.this.dailyBillData.getSongs());
                    DailyBillFragment.this.dailyBillData.save();
                    DailyBillFragment.this.syncFavPlaylistToCloud();
                    ToastUtils.showToast(DailyBillFragment.this.getContext(), "\u6dfb\u52a0\u6210\u529f\uff0c\u5df2\u5c0a\u4eab\u591a\u542c30\u9996\u6b4c\u66f2\u7279\u6743");
                } else {
                    ToastUtils.showToast(DailyBillFragment.this.getContext(), "\u6dfb\u52a0\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\u4e00\u8bd5\u5427");
                }
                DailyBillFragment.this.contentLayout.setVisibility(View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
                ToastUtils.showToast(DailyBillFragment.this.getContext(), "\u6dfb\u52a0\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\u4e00\u8bd5\u5427");
                DailyBillFragment.this.contentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports the current section's song ids once. A section already marked uploaded is skipped,
     * and status 1 marks it uploaded and saves the bill so later displays do not send it again.
     * Failures are dropped, so the next display retries.
     */
    private void uploadShowedSongs() {
        if (this.dailyBillData != null) {
            final DailyBillData.Section section = this.dailyBillData.getCurrentSection();
            if (section != null && !section.isUploaded()) {
                Map<String, Object> params = RequestParamsUtil.getBaseParams(getContext());
                new JSONArray();
                long[] ids = new long[1];
                List<KGSong> songs = this.dailyBillData.getCurrentSection().getSongs();
                if (songs != null) {
                    ids = new long[songs.size()];
                    for (int i = 0; i < songs.size(); i++) {
                        ids[i] = songs.get(i).getSongId();
                    }
                }
                params.put("songid_list", ids);
                new UploadShowedRequest().upload(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<UploadShowedResult>() {
                    @Override
                    public void call(UploadShowedResult uploadShowedResult) {
                        if (uploadShowedResult.getStatus() == 1) {
                            section.setUploaded(true);
                            DailyBillFragment.this.dailyBillData.save();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable th) {
                        th.getMessage();
                    }
                });
            }
        }
    }

    public void onEventMainThread(NetworkStateEvent event) {
    }

    /**
     * Playback starts only when the button animation ends; playingPosition and the row state are
     * updated at that moment too.
     */
    private void playWithAnimation(final int i, View view) {
        PlayAnimUtils.playAllAnim(getContext(), view, new PlayAnimUtils.AnimCallback() {
            @Override
            public void onAnimEnd() {
                DailyBillFragment.this.playSongAt(i);
                DailyBillFragment.this.playingPosition = i;
                DailyBillFragment.this.refreshSongList();
            }
        });
    }

    /**
     * Plays the adapter's songs from index i, which must lie inside the array. The started song is
     * traced and every song gets playSourceType 1014; an empty or null array does nothing.
     */
    private void playSongAt(int i) {
        KGSong[] e = this.songAdapter.getSongArray();
        if (e != null && e.length > 0) {
            KGSong kGSong = e[i];
            PlaybackTraceTask.trace(PlayTraceKey.build(kGSong.getHashValue(), "", kGSong.getTraceId()));
            for (KGSong song : e) {
                song.playSourceType = 1014;
            }
            Initiator a2 = Initiator.create(getPageKey());
            PlaybackServiceUtil.playAll(getContext(), e, i, -3L, a2, getContext().getMusicFeesDelegate(), true);
        }
    }

    private void refreshSongList() {
        notifyDataSetChanged(this.songAdapter);
    }

    private View getListHeaderContainer() {
        return findViewById(R.id.fd_);
    }

    /**
     * Plays the songs behind a focus image. The loader is created once, with the first call's
     * source path or the page path; each later call sets the path again, using a fixed default
     * when str is null. Loading needs adPlaceholder, so calls before the header exists do nothing.
     */
    public void playFocusSongs(int i, int i2, String str) {
        if (this.songDataLoader == null) {
            this.songDataLoader = new SongDataLoader(this, new SongDataLoader.Callback() {
                @Override
                public void onGetSongDataComplete(KGSong[] kGSongArr) {
                    if (kGSongArr != null && kGSongArr.length > 0) {
                        String pagePath = DailyBillFragment.this.getPagePath();
                        Initiator initiator = Initiator.create(DailyBillFragment.this.getPageKey()).appendPath(pagePath);
                        PlaybackServiceUtil.playSongs(DailyBillFragment.this.getActivity(), kGSongArr, -1, -3L, initiator, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                    }
                }

                // Radio results: a missing channel is built from the two ids, and a missing cover
                // is filled from the first item of a channel list load before the channel is set
                // on the player.
                @Override
                public void onGetRadioSongDataComplete(KGSong[] kGSongArr, int i, int i2, Channel channel) {
                    if (channel == null || TextUtils.isEmpty(channel.getImageUrl())) {
                        if (channel == null) {
                            channel = new Channel();
                            channel.setFmId(String.valueOf(i2));
                            channel.setFmType(String.valueOf(i));
                        }
                        RadioChannelLoader.RadioChannelResult response = new RadioChannelLoader(DailyBillFragment.this.getActivity()).load(i, i2);
                        if (response != null && response.isSuccess() && response.items.size() > 0) {
                            channel.setImageUrl(response.items.get(0).coverUrl);
                        }
                    }
                    Initiator a2 = Initiator.create(DailyBillFragment.this.getPageKey()).appendPath(DailyBillFragment.this.getPagePath() + ",90");
                    PlaybackServiceUtil.setRadioChannel(channel, a2);
                    PlaybackServiceUtil.playSongs(DailyBillFragment.this.getContext(), kGSongArr, 0, i, -4L, a2, DailyBillFragment.this.getContext().getMusicFeesDelegate());
                }

                @Override
                public void onGetSongDataWithProgress(KGSong[] kGSongArr, long j, int i) {
                    if (kGSongArr != null && kGSongArr.length > 0) {
                        String pagePath = DailyBillFragment.this.getPagePath();
                        Initiator initiator = Initiator.create(DailyBillFragment.this.getPageKey()).appendPath(pagePath);
                        PlaybackServiceUtil.playAll(DailyBillFragment.this.getActivity(), kGSongArr, -1, -3L, initiator, DailyBillFragment.this.getContext().getMusicFeesDelegate(), j, i);
                    }
                }
            }, str != null ? str : getSourcePath());
        }
        if (this.adPlaceholder != null) {
            this.songDataLoader.setSourcePath(str == null ? "\u6bcf\u65e5\u63a8\u8350\u7126\u70b9\u56fe/\u5e7f\u544a/\u7535\u53f0" : str);
            this.songDataLoader.load(this.adPlaceholder, i, i2, 5);
        }
    }

    /**
     * Fetches the bill from the network. On success the load day and bill date are stored in
     * prefs. The loader's report replaces reportData either way. It returns null whenever the
     * fetch returns null, and a bill without sections is returned only when refresh is false.
     */
    private DailyBillData loadDailyBill(boolean refresh) {
        DailyBillLoader dailyBillLoader = new DailyBillLoader(getApplicationContext());
        DailyBillData data = dailyBillLoader.loadFromNet(refresh);
        List<DailyBillData.Section> sections;
        if (data != null) {
            sections = data.getSections();
            DailyBillPrefs.getInstance().setLastLoadDay(DailyBillManager.getDayStamp(System.currentTimeMillis()));
            DailyBillPrefs.getInstance().setLastBillDate(data.getDateKey());
        } else {
            sections = null;
        }
        this.reportData = dailyBillLoader.getReportData();
        this.reportData.getErrorInfo().setType(1);
        if (sections != null) {
            return data;
        }
        if (refresh) {
            return null;
        }
        return data;
    }

    /**
     * Stamps every non-null song with a source path chosen by the entry flags; the first true flag
     * of rec page, navigation and queue wins, with a default path when none is set.
     */
    public void markSongSource(List<KGSong> list) {
        if (list == null) {
            return;
        }
        for (KGSong kGSong : list) {
            if (kGSong != null) {
                if (this.isFromRecPage) {
                    kGSong.setSongSource("/\u4e50\u5e93/\u63a8\u8350\u9875/\u4e2a\u6027\u5316\u63a8\u8350/\u4eca\u65e5\u6b4c\u5355");
                } else if (this.isFromNavi) {
                    kGSong.setSongSource("\u9996\u9875/\u53d1\u73b0/\u63a8\u8350/\u4e3a\u4f60\u63a8\u8350\u6b4c\u5355/\u6bcf\u65e5\u6b4c\u66f2\u63a8\u8350");
                } else if (this.isFromQueue) {
                    kGSong.setSongSource("/\u64ad\u653e\u961f\u5217\u8df3\u8f6c/\u6bcf\u65e5\u6b4c\u66f2\u63a8\u8350");
                } else {
                    kGSong.setSongSource("/\u4e50\u5e93/\u63a8\u8350\u9875/\u4e2a\u6027\u5316\u63a8\u8350/\u66f4\u591a/\u4eca\u65e5\u6b4c\u5355");
                }
            }
        }
    }

    /**
     * Fills the adapter with a copy, so later changes to list do not alter the rows. The play
     * counter gets the songs, a refresh event is posted and a favorite refresh is scheduled 200 ms
     * later. The header and footers are updated, a guide overlay appears once ever and hides on
     * tap or after 5 s, and the worker re-checks local files.
     */
    public void showSongList(List<KGSong> list) {
        if (this.songAdapter == null) {
            return;
        }
        ArrayList<KGSong> songsCopy = new ArrayList<>();
        songsCopy.addAll(list);
        markSongSource(list);
        list.size();
        this.songAdapter.setData(songsCopy);
        this.songAdapter.notifyDataSetChanged();
        DailyBillPlaySongCounter.getInstance().addData(list, 0, EnvironmentHelper.getUserId());
        postRefreshEvent();
        Observable.just("").subscribeOn(Schedulers.io()).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String dummy) {
                DailyBillFragment.this.scheduleDataRefresh();
            }
        });
        getListDelegate().getListView().requestLayout();
        updateListHeader();
        if (!DailyBillPrefs.getInstance().isGuideShown()) {
            final View findViewById = findViewById(R.id.fdm);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(new View.OnClickListener() {
                public void handleViewClick(View view) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onClick(View view) {
                    try {
                        ClickCollector.getInstance().onClick(view);
                    } catch (Throwable th) {
                    }
                    handleViewClick(view);
                }
            });
            findViewById.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById.setVisibility(View.GONE);
                }
            }, 5000L);
            DailyBillPrefs.getInstance().setGuideShown();
        }
        this.workerHandler.sendEmptyMessage(3);
    }

    /**
     * Writes the listened text as listened/total plus the two header numbers. Counts of 100 or
     * more use a 40 dp size and smaller counts 50 dp, so 120 gets 40 dp and 99 gets 50 dp. Size
     * unit 0 means pixels.
     */
    public void updateListenProgress(int listenedCount, int totalCount) {
        this.playedCountText.setText("\u5df2\u542c" + listenedCount + "/" + totalCount);
        TextView listenCountText = this.listenCountText;
        if (listenCountText != null) {
            listenCountText.setText("" + listenedCount);
            if (listenedCount >= 100) {
                this.listenCountText.setTextSize(0, DisplayUtil.dip2px(getContext(), 40.0F));
            } else {
                this.listenCountText.setTextSize(0, DisplayUtil.dip2px(getContext(), 50.0F));
            }
        }
        TextView totalCountText = this.totalCountText;
        if (totalCountText != null) {
            totalCountText.setText(totalCount + "\u9996");
        }
    }

    /**
     * Shows the ad image in the header except on the user's birthday. The ad bean is stored as the
     * view tag, which handleClick checks before opening the ad. The bitmap is also blurred into
     * the header background at level 2, and the image fades in over 100 ms, hiding the placeholder
     * when the fade ends or is cancelled.
     */
    private void showAdBanner(DailyBillAdLoader.AdData adData) {
        if (DateUtils2.isBirthdayToday()) {
            return;
        }
        final ImageView imageView = (ImageView) findViewById(R.id.fdd);
        imageView.setTag(adData.getAdBean());
        imageView.setImageBitmap(adData.getBitmap());
        blurHeaderBackground(adData.getBitmap(), 2, 1.0f);
        imageView.setOnClickListener(this);
        imageView.setVisibility(View.VISIBLE);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(100L);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                imageView.setAlpha(floatValue);
            }
        });
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                adPlaceholder.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                adPlaceholder.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        ofFloat.start();
        findViewById(R.id.fdf).setVisibility(View.VISIBLE);
    }

    private void applyCustomTitle(String str) {
    }

    private void initHeaderExtras() {
    }

    @Override
    public void onLocationClick(View view) {
    }

    @Override
    public int getThisPage() {
        return 41;
    }

    @Override
    protected boolean disableWaitFirstStartInRTMode() {
        return true;
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        this.songAdapter.notifyDataSetChanged();
    }

    /**
     * Posts to this fragment's own onEventMainThread(DailyBillEvent), which updates the listened
     * text on the main thread even when posted from the worker.
     */
    public void postRefreshEvent() {
        EventBus.getDefault().post(new DailyBillEvent(1));
    }

    /**
     * Unregisters the EventBus and both receivers, since musicReceiver was registered globally and
     * locally, then cancels a running favorite query and releases the comment controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(this.musicReceiver);
        BroadcastHelper.unregisterLocalReceiver(this.musicReceiver);
        SkinMainFramLyout skinLayout = this.skinLayout;
        if (skinLayout != null) {
            skinLayout.release();
        }
        Subscription subscription = this.favLoadSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.favLoadSubscription.unsubscribe();
        }
        this.actionDelegate.release();
    }

    private void deleteSongs(List<KGSong> list) {
        showDeleteConfirm(list, false);
    }

    @Override
    public String getCloudIdentifySourceName() {
        return this.billId;
    }

    /**
     * Confirms removal of songs from the bill. The dialog is attached to the parent activity when
     * there is one. The positive button removes the songs, saves the bill and re-posts UI code 1
     * so the list is rebuilt from it; without a bill a failure toast is shown. Edit mode is left
     * either way.
     */
    private void showDeleteConfirm(final List<KGSong> list, boolean singleSong) {
        PopDialog popDialog = new PopDialog(getActivity().getParent() == null ? getActivity() : getActivity().getParent());
        popDialog.setTitle(getActivity().getString(com.zaltatro.common.R.string.kg_pop_delete_audio));
        String string = getActivity().getString(com.zaltatro.common.R.string.kg_dialog_delete_edit_title, Integer.valueOf(list.size()), "\u6bcf\u65e5\u63a8\u8350");
        // singleSong selects the single-song message used by the row menu; otherwise the count message is
        // used.
        popDialog.setMessage(singleSong ? String.format("\u786e\u5b9a\u5c06\u8be5\u6b4c\u66f2\u4ece\u201c%s\u201d\u4e2d\u79fb\u9664?", "\u6bcf\u65e5\u63a8\u8350") : string);
        popDialog.setNegativeHint("\u53d6\u6d88");
        popDialog.setPositiveHint("\u786e\u5b9a");
        popDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                if (dailyBillData != null) {
                    dailyBillData.removeSongs((Collection) list);
                    DailyBillManager.saveData(dailyBillData);
                    Message message = new Message();
                    message.what = 1;
                    getUiHandler().removeMessages(1);
                    getUiHandler().sendMessage(message);
                } else {
                    ToastUtils.showFailToast(getActivity(), "\u5220\u9664\u6b4c\u66f2\u5931\u8d25");
                }
                getListDelegate().getEditHelper().exitEditMode();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {
            }
        });
        popDialog.show();
    }

    /**
     * Edit mode needs at least one row: the normal bar is swapped for the edit bar and the
     * delegate enters mode 28 on this adapter; an empty list shows a toast instead.
     */
    @Override
    public void turnToEditMode() {
        SongListAdapter songAdapter = this.songAdapter;
        if (songAdapter != null && songAdapter.getCount() > 0) {
            normalModeBar.setVisibility(View.GONE);
            editModeBar.setVisibility(View.VISIBLE);
            getEditModeDelegate().setMode(28);
            getEditModeDelegate().setSourcePath(getSourcePath());
            getEditModeDelegate().enterEditMode(this.songAdapter, getListDelegate().getListView());
        } else {
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
        }
    }

    /**
     * Keeps the page in step with app broadcasts. Playback changes redraw rows, download and cache
     * changes re-check local files, cloud and user-info changes refresh favorite flags, and
     * playlist results update the day playlist icon.
     */
    private BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("dailybill", "action = " + action);
            if ("com.zaltatro.android.music.listchanged".equals(action)) {
                // nothing to do for list changes
            } else if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                String stringExtra = intent.getStringExtra("currentplayhashvalue");
                String stringExtra2 = intent.getStringExtra("currentplayextname");
                if (stringExtra != null && stringExtra2 != null && songAdapter != null) {
                    songAdapter.onPlayStopped(stringExtra, stringExtra2);
                }
            } else if ("com.zaltatro.android.action.download_complete".equals(action) || "com.zaltatro.android.action.cache_complete".equals(action) || "com.zaltatro.android.clear_song_cache".equals(action)) {
                workerHandler.sendEmptyMessage(3);
            } else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
                // After a cloud save the icon follows the day playlist; a favorite deferred for
                // login is finished now with a null view, and the wait flag is cleared.
                Playlist a = KGPlayListDao.getPlaylistByName(billId, 2);
                if (a != null) {
                    int b = a.getId();
                    updateFavStatus(b);
                }
                if (waitLoginFav) {
                    favoritePlaylist((View) null);
                }
                waitLoginFav = false;
            } else if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                // The icon changes only when the saved playlist is this day's playlist. A toast
                // follows only for a collect, not a delete; cloudResult 0, 1 and 2 pick the text,
                // and other values show none.
                dismissProgressDialog();
                int intExtra = intent.getIntExtra("playlistId", 0);
                Playlist a2 = KGPlayListDao.getPlaylistByName(billId, 2);
                if (a2 != null && a2.getId() == intExtra) {
                    playlistId_ = intExtra;
                    updateFavStatus(intExtra);
                }
                boolean booleanExtra = intent.getBooleanExtra("is_delete", false);
                boolean booleanExtra2 = intent.getBooleanExtra("iscollectPlaylist", false);
                int intExtra2 = intent.getIntExtra("cloudResult", 0);
                if (!booleanExtra && booleanExtra2) {
                    switch (intExtra2) {
                        case 0:
                            ToastUtil.makeText(getActivity(), "\u6536\u85cf\u6b4c\u5355\u6210\u529f", 0).show();
                            return;
                        case 1:
                            ToastUtil.makeText(getActivity(), com.zaltatro.common.R.string.fees_cloud_success_some_need_buy, 0).show();
                            return;
                        case 2:
                            ToastUtil.makeText(getActivity(), R.string.a1c, 0).show();
                            return;
                        default:
                            return;
                    }
                }
            } else if ("com.zaltatro.android.add_net_has_fav_list".equals(action)) {
                Playlist a3 = KGPlayListDao.getPlaylistByName(billId, 2);
                if (a3 != null) {
                    int b2 = a3.getId();
                    updateFavStatus(b2);
                }
            } else if ("com.zaltatro.android.user_logout".equals(action)) {
                updateFavStatus(0);
            } else if ("com.zaltatro.android.action.finish_login".equals(action)) {
                if (waitLoginFav && intent.getBooleanExtra("result_login", false)) {
                    waitLoginFav = true;
                } else {
                    waitLoginFav = false;
                }
            } else if ("com.zaltatro.android.action.vip_state_change".equals(intent.getAction())) {
                // A pending add made from this page is replayed through CloudToolManager when VIP
                // state changes, then cleared; pending adds from other pages are left alone.
                Initiator a4 = Initiator.create(getPageKey());
                PendingAddManager.PendingAdd a5 = PendingAddManager.getInstance().getPending();
                if (a5 != null && a5.getPageName().equals(DailyBillFragment.this.getClass().getName())) {
                    CloudToolManager.getInstance().addPending(getContext(), a4, a5.getMusics(), -1L, new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }, instanceTag);
                    PendingAddManager.getInstance().clearPending();
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }
                needRefreshPlayState = false;
            } else if ("com.zaltatro.android.cloud_music_delete_success".equals(action)) {
                scheduleDataRefresh();
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                scheduleDataRefresh();
            } else if ("android.intent.action.cloudmusic.fail.song.outofspace".equals(action) || "android.intent.action.cloudmusic.fail.fav.outofspace".equals(action)) {
                scheduleDataRefresh();
            } else if (ServiceHelper.ACTION_USER_INFO_CHANGED.equals(action)) {
                scheduleDataRefresh();
                reloadData();
            }
        }
    };

    /**
     * Schedules a favorite query on the worker, replacing any pending one. It runs at once unless
     * a song favorite click happened within 3000 ms, in which case it waits the full 3000 ms: a
     * click 1000 ms ago gives a 3000 ms delay, a click 4000 ms ago none.
     */
    private void scheduleDataRefresh() {
        this.workerHandler.removeMessages(4);
        WorkerHandler handler = this.workerHandler;
        long elapsed = SystemClock.elapsedRealtime() - this.lastFavTime;
        handler.sendEmptyMessageDelayed(4, elapsed >= REFRESH_DATA_PERIOD ? 0L : REFRESH_DATA_PERIOD);
    }

    public UiHandler getUiHandler() {
        return this.uiHandler;
    }

    /**
     * Creates both handlers before anything else, then registers musicReceiver for the app actions
     * and reads the three entry flags from the arguments.
     */
    private void registerReceivers() {
        this.uiHandler = new UiHandler(this);
        this.workerHandler = new WorkerHandler(getWorkLooper(), this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.listchanged");
        intentFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.add_net_fav_success");
        intentFilter.addAction("com.zaltatro.android.cloud_music_saved");
        intentFilter.addAction("com.zaltatro.android.add_net_has_fav_list");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.action.finish_login");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.action.vip_state_change");
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        intentFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        intentFilter.addAction("android.intent.action.cloudmusic.success");
        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("android.intent.action.cloudmusic.fail.song.outofspace");
        intentFilter.addAction("android.intent.action.cloudmusic.fail.fav.outofspace");
        BroadcastHelper.registerReceiver(this.musicReceiver, intentFilter);
        // The user-info change is sent as a local broadcast.
        BroadcastHelper.registerLocalReceiver(this.musicReceiver, new IntentFilter(ServiceHelper.ACTION_USER_INFO_CHANGED));
        if (getArguments() != null) {
            this.isFromRecPage = getArguments().getBoolean("isfromrecpage");
            this.isFromNavi = getArguments().getBoolean("isfromnavi");
            this.isFromQueue = getArguments().getBoolean("is_from_queue");
        }
    }

    /**
     * Queues a load on the worker: the refresh flag rides in obj and the time in the mill extra. A
     * pending load is removed first, so rapid calls run only the last one.
     */
    private void sendLoadMessage(boolean refresh, long timeMillis) {
        Message obtainMessage = this.workerHandler.obtainMessage(1);
        obtainMessage.obj = refresh;
        Bundle bundle = new Bundle();
        bundle.putLong("mill", timeMillis);
        obtainMessage.setData(bundle);
        this.workerHandler.removeMessages(1);
        this.workerHandler.sendMessage(obtainMessage);
    }

    /**
     * showContentState leaves shouldShowList as it is; the other three states clear it so the
     * delayed content runnable cannot override them.
     */
    private void showContentState() {
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        topPaddingView.setClickable(true);
    }

    /**
     * Shows the retry layout and makes the bottom bar invisible while keeping its space.
     */
    private void showNoNetworkState() {
        shouldShowList = false;
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        bottomBarView.setVisibility(View.INVISIBLE);
        topPaddingView.setClickable(true);
    }

    private void showLoadingState() {
        shouldShowList = false;
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        bottomBarView.setVisibility(View.VISIBLE);
        topPaddingView.setClickable(false);
    }

    private void showEmptyState() {
        shouldShowList = false;
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshAdapter() {
        SongListAdapter songAdapter = this.songAdapter;
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the saved day playlist in step with the list: when a local playlist named billId
     * exists and the list has songs, all current songs are added to it after a capacity check.
     */
    protected void syncFavPlaylistToCloud() {
        this.playlistId_ = KGPlayListDao.getPlaylistId(this.billId, 2);
        if (this.playlistId_ > 0) {
            SongListAdapter songAdapter = this.songAdapter;
            if (songAdapter != null && songAdapter.getCount() > 0) {
                ArrayList<KGMusic> arrayList = new ArrayList<>();
                for (KGSong song : this.songAdapter.getDatas()) {
                    arrayList.add(song.toKGMusic());
                }
                Playlist c = KGPlayListDao.getPlaylistById((long) this.playlistId_);
                CloudMusicModel cloudMusicModel = new CloudMusicModel();
                cloudMusicModel.setSourceName(getContext().getString(R.string.agk));
                cloudMusicModel.setShowToast(false);
                cloudMusicModel.setExtraSource("");
                cloudMusicModel.setScope(SongTraceTask.Scope.ALl);
                Initiator a = Initiator.create(getPageKey());
                if (CloudMusicUtil.getInstance().checkCapacity(getActivity(), c, arrayList, null, false)) {
                    CloudMusicUtil.getInstance().addToPlaylist(a, false, arrayList, c, false, false, "", "", false, getContext().getMusicFeesDelegate(), null, "\u6b4c\u66f2\u5217\u8868");
                }
            }
        }
    }

    /**
     * Toggles the day playlist favorite and needs network and an online environment. An existing
     * playlist opens the delete dialog when called from a view; the login retry path, with a null
     * view, shows a toast instead. Otherwise a new type-2 playlist named billId is created with
     * all current songs, behind a 1000 ms double-click guard on the view.
     */
    protected void favoritePlaylist(View view) {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        this.playlistId_ = KGPlayListDao.getPlaylistId(this.billId, 2);
        if (this.playlistId_ > 0) {
            if (KGLog.DEBUG) {
                KGLog.d("SpecialDetailFragment", "\u5220\u9664\u6bcf\u65e5\u63a8\u8350");
            }
            if (view != null) {
                showDeletePlaylistDialog(this.playlistId_);
            } else {
                showToast(R.string.bbj);
            }
        } else {
            SongListAdapter songAdapter = this.songAdapter;
            if (songAdapter != null && songAdapter.getCount() > 0) {
                DisplayUtils.preventDoubleClick(view, 1000);
                ArrayList arrayList = new ArrayList<>();
                List datas = this.songAdapter.getDatas();
                if (datas != null) {
                    for (KGSong song : (List<KGSong>) datas) {
                        arrayList.add(song.toKGMusic());
                    }
                }
                Playlist playlist = new Playlist();
                playlist.setName(this.billId);
                playlist.setSource(1);
                playlist.setType(2);
                playlist.setSortType(0);
                CloudMusicModel cloudMusicModel = new CloudMusicModel();
                cloudMusicModel.setSourceName(getContext().getString(R.string.agk));
                cloudMusicModel.setShowToast(true);
                cloudMusicModel.setExtraSource("");
                cloudMusicModel.setScope(SongTraceTask.Scope.ALl);
                cloudMusicModel.setClickFrom("\u6b4c\u5355\u5c01\u9762");
                Initiator a = Initiator.create(getPageKey());
                CloudMusicUtil.getInstance().createPlaylistAndAdd(a, arrayList, playlist, cloudMusicModel, getActivity(), getContext().getMusicFeesDelegate());
            } else {
                showToast(com.zaltatro.common.R.string.all_favorite_song_is_empty);
            }
        }
    }

    /**
     * The icon is on only for a positive playlist id and a logged-in user.
     */
    public void updateFavStatus(int i) {
        if (i > 0 && EnvironmentHelper.getUserId() > 0L) {
            setFavIcon(true);
        } else {
            setFavIcon(false);
        }
    }

    /**
     * For type 1, updates the listened text from the play counter against the adapter count, or
     * 0/0 when no bill is loaded.
     */
    public void onEventMainThread(DailyBillEvent event) {
        if (event.type == 1) {
            DailyBillPlaySongCounter instance = DailyBillPlaySongCounter.getInstance();
            if (this.dailyBillData != null) {
                updateListenProgress(instance.getCount(), this.songAdapter.getCount());
            } else {
                updateListenProgress(0, 0);
            }
        }
    }

    private void updateFavIcon(boolean isFav) {
        if (isFav && EnvironmentHelper.getUserId() > 0L) {
            setFavIcon(isFav);
        } else {
            setFavIcon(isFav);
        }
    }

    /**
     * Favorited shows the filled icon with no tint; otherwise the outline icon is tinted with -1,
     * the int for opaque white, and gets a different content description.
     */
    private void setFavIcon(boolean isFav) {
        KGTransImageButton button = this.favButton;
        if (button != null) {
            if (isFav) {
                button.setImageResource(R.drawable.ac);
                this.favButton.setColorFilter(0);
                this.favButton.setContentDescription(getContext().getString(R.string.fk));
            } else {
                button.setImageResource(R.drawable.diq);
                this.favButton.setColorFilter(-1);
                this.favButton.setContentDescription(getContext().getString(com.zaltatro.common.R.string.accessibility_fav_playlist));
            }
        }
    }

    /**
     * Returns true when ExitConfirmHelper needs a confirm and its dialog reports being shown,
     * telling the caller to stay; the dialog's negative button finishes the page.
     */
    private boolean checkExitConfirm() {
        if (!ExitConfirmHelper.needConfirm()) {
            return false;
        }
        return ExitConfirmHelper.showConfirm(getContext(), new DialogClickListener() {
            @Override
            public void onNegativeClick() {
                DailyBillFragment.this.finish();
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {
            }

            @Override
            public void onPositiveClick() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is consumed while the exit confirm is shown.
        if (i == KeyEvent.KEYCODE_BACK && checkExitConfirm()) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Confirms removing the saved day playlist. Any open dialog is dismissed first so only one is
     * shown. On confirm the playlist is deleted through CloudPlaylistManager and the icon is
     * cleared when that call returns true; the trace reads dailyBillData's song count, so a bill
     * must be loaded.
     */
    private void showDeletePlaylistDialog(final int i) {
        PopDialog dialog = this.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        this.confirmDialog = new PopDialog(getContext());
        this.confirmDialog.setCanceledOnTouchOutside(false);
        this.confirmDialog.setTitleVisible(false);
        this.confirmDialog.setMessage(getContext().getString(com.zaltatro.common.R.string.kg_tip_delete_playlist));
        this.confirmDialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                Initiator a = Initiator.create(getPageKey());
                CloudFavTraceModel a2 = CloudFavTraceModel.create("\u6536\u85cf\u6b4c\u5355", getSourcePath(), "\u6b4c\u5355", SongTraceTask.Scope.ALl, dailyBillData.getSongs().size(), "\u6b4c\u5355\u5c01\u9762");
                if (CloudPlaylistManager.getInstance().deletePlaylist(getContext(), a, i, getContext().getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_success), getContext().getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_fail), a2)) {
                    setFavIcon(false);
                }
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {
            }
        });
        this.confirmDialog.show();
    }

    /**
     * Starts recording for the song at adapter index i; it needs network and an online environment
     * and does nothing for a missing song.
     */
    private void openSongRecord(int i) {
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getActivity());
            return;
        }
        KGSong song = this.songAdapter.getSong(i);
        if (song != null) {
            KtvRecordUtil.startRecord(song.getSingerName(), song.getTrackName(), song.getHashValue(), getActivity(), "ktv_ting_yueku_category_gorecord", SourcePathBuilder.create().append(getSourcePath()).append("\u5206\u7c7b\u9875").build(), song.getMixId(), "");
        }
    }

    /**
     * Halves the bitmap in each dimension, darkens it with a translucent black mask and blurs it
     * with radius f * 25, so f = 1.0 gives 25 and a 1080 x 720 bitmap is blurred at 540 x 360.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float f) {
        Bitmap masked = BitmapCropUtils.addColorMask(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true), Color.parseColor("#30000000"));
        return BlurUtil.blur(KGCommonApplication.getContext(), masked, (int) (f * 25.0F));
    }

    /**
     * State of the header blur: the last source bitmap, the running blur job, the view whose alpha
     * follows the header collapse, and the level each request is compared against.
     */
    private Bitmap blurSourceBitmap;
    private volatile Subscription blurSubscription;
    private View blurBackgroundView;
    private volatile int pendingBlurLevel;

    /**
     * Blurs a header bitmap on an IO thread and sets it as the background of R.id.fdb on the main
     * thread. A request whose level is below pendingBlurLevel is ignored, and a running blur is
     * cancelled so only the newest bitmap lands. The method is synchronized so concurrent callers
     * replace blurSubscription one at a time, and the job is bound to DESTROY.
     */
    private synchronized void blurHeaderBackground(Bitmap bitmap, int i, final float f) {
        if (this.pendingBlurLevel > i) {
            return;
        }
        if (this.blurSubscription != null && !this.blurSubscription.isUnsubscribed()) {
            this.blurSubscription.unsubscribe();
            this.blurSubscription = null;
        }
        this.blurSourceBitmap = bitmap;
        this.blurSubscription = Observable.just(bitmap).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap source) {
                return DailyBillFragment.blurBitmap(DailyBillFragment.this.getContext(), source, f);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(LifecycleEvent.DESTROY)).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap blurred) {
                View findViewById = DailyBillFragment.this.findViewById(R.id.fdb);
                if (findViewById != null) {
                    findViewById.setBackground(new BitmapDrawable(DailyBillFragment.this.getResources(), blurred));
                    findViewById.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
