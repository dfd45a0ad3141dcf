/*
 * Singleton that ties the kids' main screen to app-wide signals and keeps baby info, the global
 * task view and first-run defaults in step with login, playback and network changes. start()
 * registers this object with EventBus, registers a broadcast receiver and a foreground listener,
 * adds one message-center listener for five message types, then fetches baby info; destroy()
 * removes the receiver, the bus subscription and the foreground listener. Broadcast and bus
 * handlers refresh, release or hide the task view through ETaskManager, sync VIP state, register
 * users with TaskController and trigger market-guide checks. Baby info comes from the server for
 * logged-in users and from local settings otherwise, and in both cases ends as JSON in
 * ChildManager.babyName, with a BabyInfoEvent posted. setActivity must be called before start(),
 * because start() and several handlers use the activity without a null check.
 */
package com.zaltatro.android.child;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.AppState;
import com.zaltatro.android.app.ForegroundHelper;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.android.app.event.ActionEvent;
import com.zaltatro.android.app.event.DefaultSettingsAppliedEvent;
import com.zaltatro.android.app.event.PlaybackInitializedEvent;
import com.zaltatro.android.app.event.TaskCheckEvent;
import com.zaltatro.android.app.marketguide.MarketGuideManager;
import com.zaltatro.android.app.setting.FinishEvent;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.entity.KGChildUserInfo;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.ServiceProvider;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.VideoPlayerHolder;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.CommonResponse;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.holder.BabyInfoEvent;
import com.zaltatro.android.child.holder.CancelListenerHolder;
import com.zaltatro.android.child.holder.EmptyMarkerTwo;
import com.zaltatro.android.child.holder.FlagHolder;
import com.zaltatro.android.child.holder.MixedHolder;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.netmusic.bills.classfication.protocol.SongListFetcher;
import com.zaltatro.android.userCenter.MusicPackageStateEvent;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.auto.net.ApmNetInfo;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.FragmentNavigator;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.maincontainer.TabChangedEvent;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.config.ConfigUpdatedEvent;
import com.zaltatro.common.config.RemoteConfig;
import com.zaltatro.common.dialog8.DialogQueue;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentStore;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.event.SwitchTabEvent;
import com.zaltatro.common.msgcenter.MsgCenter;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.framework.service.ipc.playcontrol.ServiceStateHolder;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.common.useraccount.entity.UserAccountEvent;
import com.zaltatro.common.useraccount.event.GuideCheckEvent;
import com.zaltatro.common.useraccount.protocol.CheckGiftStateProtocol;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.SystemUtil;
import com.zaltatro.common.vip.VipState;
import com.zaltatro.framework.musicfees.MusicFeesUtil;
import com.zaltatro.framework.musicfees.ui.dialog.InviteGiftDialog;
import com.zaltatro.framework.musicfees.ui.dialog.VipGiftDialog;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavSync;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.service.KGMusicWrapperUtil;
import com.zaltatro.framework.service.ipc.remote.account.AccountServiceUtil;
import com.zaltatro.framework.service.notification.NotificationHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.store.SettingPrefs;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.TaskUserInfo;

import okhttp3.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChildTaskManager {

    /** The type of the main screen's task listener field (MediaActivity.listener); it declares no calls. */
    public interface Listener {
    }

    /**
     * Global task view. Every use checks it for null first; it is refreshed on playback, network
     * and unlock events, and its visibility follows tab changes.
     */
    private ETaskGlobalView taskView;
    /**
     * Host screen set by setActivity. It is used as the notification context, as the playback and
     * dialog context and for tab lookups, with no null checks.
     */
    private MediaActivity activity;
    /**
     * Default songs held back while the playback service is not yet initialized; the
     * PlaybackInitializedEvent handler plays them and then clears this field.
     */
    private KGSong[] pendingSongs;
    /**
     * Last known network state. Starts true and is re-read in start(), so the connectivity branch
     * reacts only to a change from offline to online.
     */
    private boolean networkConnected = true;

    /**
     * Kept so that destroy() can remove the same listener instance it registered.
     */
    ForegroundHelper.ForegroundListener foregroundListener;

    /**
     * Makes applyDefaultSettings run only for the first FinishEvent this instance receives.
     */
    private boolean settingsApplied = false;

    /**
     * The JVM initializes InstanceHolder, and so creates the single instance, on the first call
     * only.
     */
    public static ChildTaskManager getInstance() {
        return ChildTaskManager.InstanceHolder.INSTANCE;
    }

    public void setActivity(MediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers with EventBus, which refuses a second registration of the same subscriber, so a
     * second call needs a destroy() in between.
     */
    public void start() {
        EventBus.getDefault().register(this);
        registerReceivers();
        // Read after the receiver is registered, so the first connectivity broadcast is compared
        // against the state at start-up.
        networkConnected = DeviceInfoUtil.isNetworkAvailable(KGCommonApplication.getContext());
        registerForegroundListener();
        ServiceStateHolder.setKeepAlive(true);


        // Builds a minimal notification on channel "kg_normal" with a small icon and the current
        // time, and hands it to NotificationHelper as the default.
        Notification notification = new NotificationCompat.Builder(activity, "kg_normal").setSmallIcon(R.drawable.b0a).setWhen(System.currentTimeMillis()).build();
        NotificationHelper.setDefaultNotification(activity, notification);

        // VIP state is synced only for a logged-in user who is not VIP yet; the receiver repeats
        // the same check after each login change.
        if (UserEnvironment.isLogin() && !VipState.isVip()) {
            AccountServiceUtil.syncVipState();
        }

        // One listener instance serves all five message types. On any delivery it clears the
        // "kid_msg" unread count once while the global flag is set, then posts EmptyMarkerTwo so
        // that subscribers can refresh.
        MsgListener msgListener = new MsgListener() {
            @Override
            public int onMsgReceived(final MsgEntity[] entitys, boolean loadMore, int type) throws RemoteException {
                if (KGChildUtil.needRefreshUnreadMsg) {
                    MsgCenter.updateUnread("kid_msg", -1L);
                    KGChildUtil.needRefreshUnreadMsg = false;
                }
                EventBus.getDefault().post(new EmptyMarkerTwo());
                return 0;
            }
        };

        MsgCenter.addListener("kid_msg", msgListener);
        MsgCenter.addListener("kid_like", msgListener);
        MsgCenter.addListener("kid_follow", msgListener);
        MsgCenter.addListener("kid_system", msgListener);
        MsgCenter.addListener("kid_comment", msgListener);

        // needPostEvent is true so the outcome also reaches subscribers as a child-mode
        // BabyInfoEvent through postChildModeEvent.
        fetchBabyInfo(activity, true, false);
    }

    /**
     * The first branch handles the login and logout actions; the second handles playback,
     * connectivity, screen and other actions. The extra key_login_type defaults to false, and a
     * false value posts FlagHolder and, on login success, forces a fresh baby-info fetch.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login".equals(action) || "com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_logout".equals(action)) {
                boolean loginFlag = intent.getBooleanExtra("key_login_type", false);
                if (!loginFlag) {
                    EventBus.getDefault().post(new FlagHolder());
                }

                if (UserEnvironment.isLogin() && !VipState.isVip()) {
                    AccountServiceUtil.syncVipState();
                }

                // On login success the steps are: report the login, request VIP info unless the
                // user is VIP or a request is in flight, notify the market guide, re-fetch baby
                // info, register the user with TaskController by token and user id, dismiss any
                // global task view, then sync cloud favourites.
                if ("com.zaltatro.android.user_login_success".equals(action)) {
                    ChildApi.reportLoginEvent();

                    if (!VipState.isVip() && !VipState.requesting) {
                        VipState.requestVipInfo();
                    }

                    MarketGuideManager.getInstance().onLogin();
                    if (!loginFlag) {
                        // The cached baby info is reset before fetching, so the new account's
                        // server data replaces the previous account's data.
                        ChildManager.resetBabyInfo();
                        fetchBabyInfo(activity, false, true);
                    }

                    TaskUserInfo userInfo = new TaskUserInfo();
                    userInfo.setToken(EnvironmentHelper.getToken());
                    userInfo.setUserId(UserEnvironment.getUserId());

                    TaskController.getInstance().registerUser(userInfo);
                    TaskController.getInstance().systemProfile();

                    // Dismisses the global view for a logged-in user; this manager's own view is
                    // then refreshed only while music is playing.
                    if (ETaskManager.getInstance().taskView != null) {
                        if (UserEnvironment.isLogin()) {
                            ETaskManager.getInstance().dismissView();

                            if (PlaybackServiceUtil.isPlaying() && taskView != null) {
                                taskView.refresh();
                            }
                        }
                    }

                    if (UserEnvironment.isLogin()) {
                        if (KGLog.DEBUG) {

                            KGLog.d("yyt_sync", "登录开始同步fav ");
                        }
                        CloudFavSync.sync((CloudFavSync.Callback) null);
                    }
                } else if ("com.zaltatro.android.user_logout".equals(action)) {
                    EnvironmentStore.getInstance().put(179, "");
                    TaskController.getInstance().unRegisterUser();
                    SettingsManager.getInstance().setUserState(-1);
                    reportBabyInfoResult(KGChildUtil.hasSetLocalBabyInfo(), null);

                    if (taskView != null) {
                        taskView.setLoggedIn(false);
                    }

                    MarketGuideManager.getInstance().onLogout();
                }
            } else {
                // TaskController receives 1 as the first argument and 1 or 2 for playing or not
                // playing. When playback stops, the view is released only if no video is playing
                // either.
                if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                    TaskController.getInstance().updatePlayStatus(1, PlaybackServiceUtil.isPlaying() ? 1 : 2);
                    if (PlaybackServiceUtil.isPlaying()) {
                        ETaskManager.getInstance().resetTaskView();

                        if (taskView != null) {
                            taskView.refresh();
                        }
                    } else {
                        if (!VideoPlayerHolder.playing)
                            ETaskManager.getInstance().releaseView();
                    }
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    // Only a change from offline to online posts events. FlagHolder is posted
                    // whenever the main container is the current fragment, and MixedHolder(1, 0)
                    // is posted only when its current tab is 3.
                    if (!networkConnected && DeviceInfoUtil.isNetworkAvailable(KGCommonApplication.getContext())) {
                        if (ActivityLauncher.getCurrentFragment() instanceof MainFragmentContainer) {
                            if (activity.getDelegate().getContainer().getCurrentTab() == 3) {
                                EventBus.getDefault().post(new MixedHolder(1, 0));
                            }

                            EventBus.getDefault().post(new FlagHolder());
                        }
                    }

                    // Updated on every connectivity broadcast, whether or not events were posted
                    // above.
                    networkConnected = DeviceInfoUtil.isNetworkAvailable(KGCommonApplication.getContext());

                    if (taskView != null) {
                        taskView.refresh();
                    }
                } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    // Releasing on screen-off pairs with the reset and refresh on USER_PRESENT,
                    // which follows unlock.
                    ETaskManager.getInstance().releaseView();
                } else if ("android.intent.action.SCREEN_ON".equals(action)) {

                } else if ("android.intent.action.USER_PRESENT".equals(action)) {
                    ETaskManager.getInstance().resetTaskView();
                    if (taskView != null) {
                        taskView.refresh();
                    }
                } else if ("action_login_activity_finish".equals(action)) {
                    // Dropping the pending target and args stops a later fetchBabyInfo from
                    // navigating to a page that was requested before the login screen closed.
                    ChildManager.getInstance().args = null;
                    ChildManager.getInstance().targetClass = null;
                } else if ("com.zaltatro.android.action.listen_play_time".equals(action)) {
                    MarketGuideManager.getInstance().checkGuide(true);
                } else if ("com.zaltatro.android.action.music_package_state_change".equals(action)) {
                    EventBus.getDefault().post(new MusicPackageStateEvent());
                }
            }
        }
    };

    /**
     * Only actions added to this filter ever reach loginReceiver, so a new branch in onReceive
     * also needs its action added here.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.login_faild");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("action_login_activity_finish");
        intentFilter.addAction("com.zaltatro.android.action.listen_play_time");
        intentFilter.addAction("com.zaltatro.android.action.music_package_state_change");
        AppBroadcaster.registerReceiver(loginReceiver, intentFilter);
    }

    private void registerForegroundListener() {
        // The listener is stored in the field as it is registered, so that destroy() can remove
        // that same instance.
        ForegroundHelper.getInstance().addListener(foregroundListener = new ForegroundHelper.ForegroundListener() {
            @Override
            public void onResume() {
                if (KGLog.DEBUG) {
                    KGLog.d("yyt_task", "resumeToForeground");
                }

                if (PlaybackServiceUtil.isPlaying() && taskView != null) {
                    taskView.refresh();
                }

                // new Handler() binds to the calling thread's Looper. The conditions are checked
                // one second after resume, so CancelListenerHolder is posted only if, at that
                // moment, tasks are open, no MV playback page is on top, the main page is resumed
                // and no game is active.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (KGChildUtil.mTaskOpen && !(ActivityLauncher.getCurrentFragment() instanceof MVPlaybackFragment) && AppState.mainPageResumed && !YangYangGameManager.gameActive) {
                            EventBus.getDefault().post(new CancelListenerHolder());
                        }
                    }
                }, 1000L);
                ETaskManager.getInstance().playRenderAnimation();
            }

            @Override
            public void onStop() {
                if (KGLog.DEBUG) {
                    KGLog.d("yyt_task", "stopToBackground");
                }

                // Stop may be reported off the main thread, so the view work is moved onto the UI
                // thread; the view is released before it is reset, the same order used by the
                // playback branch.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ETaskManager.getInstance().releaseView();
                        ETaskManager.getInstance().resetTaskView();
                    }
                });
            }
        });
    }

    /**
     * 设置默认的歌单以及设置项
     */
    private void applyDefaultSettings() {

        // SettingsManager's first-run flag is cleared on every call, whichever branch follows; the
        // branch test reads SettingPrefs.isFirstStart and UserEnvironment.isNewUser.
        SettingsManager.getInstance().setFirstRun(false);


        // First start or new user: load the default song list, turn off mobile-data play, MV,
        // download and video, desktop lyric and auto-cache, then possibly queue the VIP gift
        // dialog. Every other user gets the four mobile-data permissions switched on.
        if (SettingPrefs.getInstance().isFirstStart() || UserEnvironment.isNewUser()) {
            loadDefaultSongList();

            SettingPrefs.getInstance().setAllowMobilePlay(false);
            SettingPrefs.getInstance().setAllowMobileMv(false);
            SettingPrefs.getInstance().setAllowMobileDownload(false);
            SettingPrefs.getInstance().setAllowMobileVideo(false);
            SettingPrefs.getInstance().setShowDesktopLyric(false);
            SettingPrefs.getInstance().setAutoCache(false);

            showVipGiftDialog();
            EventBus.getDefault().post(new DefaultSettingsAppliedEvent());
        } else {
            SettingPrefs.getInstance().setAllowMobilePlay(true);
            SettingPrefs.getInstance().setAllowMobileMv(true);
            SettingPrefs.getInstance().setAllowMobileDownload(true);
            SettingPrefs.getInstance().setAllowMobileVideo(true);
        }

        // Runs in both branches, so any dialog queued before this point, such as the one from
        // showVipGiftDialog, gets shown 1.5 s later.
        DialogQueue.showNextDelayed(1500L);
    }

    public void onEventMainThread(ConfigUpdatedEvent event) {
        // Remote config can arrive after the defaults were applied, so the gift dialog is tried
        // again. showVipGiftDialog re-checks the switch, the shown flag and VIP state.
        if (SettingPrefs.getInstance().isFirstStart() || UserEnvironment.isNewUser()) {
            showVipGiftDialog();
        }
    }

    /**
     * Fetches page 1 of list 634289 on an io thread and appends later pages until the songs
     * gathered reach the reported total. On the main thread it keeps only songs whose privilege
     * allows playback, then plays them from index 0 or stores them in pendingSongs until the
     * service is ready.
     */
    private void loadDefaultSongList() {
        if (KGLog.DEBUG) {
            KGLog.d("yyt_list", "loadDefaultList");
        }
        SongListFetcher classifier = new SongListFetcher("collection_3_509005494_32_0");
        Observable.just(634289)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, SongListResponse>() {
                    @Override
                    public SongListResponse call(Integer id) {
                        try {

                            SongListResponse response = classifier.fetchSongs(0, id, -1, 1, "首页默认歌单", "1", true, true, null);

                            if (response != null && response.isSuccess()) {
                                if (response.getSongs() != null && response.getSongs().size() > 0) {
                                    if (KGLog.DEBUG) {
                                        KGLog.d("songlist_dev", "get songs response success");
                                    }
                                    int page = 1;
                                    // Example: total 75 with 30 songs per page. Page 2 brings the
                                    // count to 60 and page 3 to 75, which ends the loop. A null or
                                    // empty page also ends it early, and the partial list is
                                    // returned.
                                    while (response.getSongs().size() < response.getTotal()) {
                                        page++;
                                        SongListResponse pageResponse = new SongListFetcher("collection_3_509005494_32_0").fetchPage(0, 634289, -1, page, "首页默认歌单", "1", true);
                                        if (pageResponse != null) {
                                            if (pageResponse.getSongs() != null && pageResponse.getSongs().size() > 0) {
                                                response.getSongs().addAll(pageResponse.getSongs());
                                                continue;
                                            }
                                        }
                                        break;
                                    }
                                    return response;
                                } else {
                                    if (KGLog.DEBUG) {
                                        KGLog.d("songlist_dev", "get songs fail,reason:songs is null");
                                    }
                                }
                            } else {
                                if (KGLog.DEBUG) {
                                    KGLog.d("songlist_dev", "get songs fail,reason:response is null");
                                }
                            }

                            // Unsuccessful or empty responses are still passed on unchanged; an
                            // exception becomes null instead, and the subscriber skips both null
                            // cases.
                            return response;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SongListResponse>() {
                    @Override
                    public void call(SongListResponse response) {
                        if (response != null && response.getSongs() != null) {
                            // The play source is the current fragment's page key with "123"
                            // appended; the deferred path in the PlaybackInitializedEvent handler
                            // builds the same value.
                            Initiator initiator = Initiator.create(ActivityLauncher.getCurrentFragment().getPageKey()).append("123");

                            List<KGSong> mSongs = new ArrayList<>();
                            if (KGLog.DEBUG) {
                                KGLog.d("yyt_list", "loadDefaultList size" + response.getSongs().size());
                            }

                            for (KGSong item : response.getSongs()) {
                                if (MusicFeesUtil.canPlay(item.getPrivilege())) {
                                    mSongs.add(item);
                                }
                            }


                            if (KGLog.DEBUG) {
                                KGLog.d("yyt_list", "isInitialized " + PlaybackServiceUtil.isInitialized());
                            }

                            if (mSongs.size() > 0) {
                                KGSong[] songs = new KGSong[mSongs.size()];
                                mSongs.toArray(songs);
                                // Playing needs an initialized service; otherwise the songs wait
                                // for PlaybackInitializedEvent.
                                if (PlaybackServiceUtil.isInitialized()) {
                                    PlaybackServiceUtil.playAll(activity, KGMusicWrapperUtil.wrap(songs, initiator), 0, -3L, activity.getMusicFeesDelegate(), false, false);
                                } else {
                                    pendingSongs = songs;
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KGLog.logError("yyt_list", throwable);
                    }
                });

    }

    public void onEventMainThread(PlaybackInitializedEvent event) {
        if (KGLog.DEBUG) {
            KGLog.d("yyt_list", "PlayBackInitializedEvent" + PlaybackServiceUtil.isInitialized());
        }
        // Both conditions are required, so an init event with nothing pending does nothing.
        // Clearing pendingSongs afterwards makes the default list play once.
        if (PlaybackServiceUtil.isInitialized() && pendingSongs != null) {
            if (KGLog.DEBUG) {
                KGLog.d("yyt_list", "size:" + pendingSongs.length);
            }
            Initiator initiator = Initiator.create(ActivityLauncher.getCurrentFragment().getPageKey()).append("123");
            PlaybackServiceUtil.playAll(activity, KGMusicWrapperUtil.wrap(pendingSongs, initiator), 0, -3L, activity.getMusicFeesDelegate(), false, false);
            pendingSongs = null;
        }
    }

    public void onEventMainThread(FinishEvent event) {
        if (!settingsApplied) {
            settingsApplied = true;
            applyDefaultSettings();
        }
    }

    /**
     * Pops back to MainFragmentContainer before switching to the target tab. Nothing happens while
     * the activity's container is null.
     */
    public void onEventMainThread(SwitchTabEvent event) {
        if (event == null) {
            return;
        }

        if (activity.getDelegate().getContainer() != null) {
            FragmentNavigator.backTo(MainFragmentContainer.class, null);
            MainFragmentContainer.switchTab(event.target, 1, true);
        }
    }

    public void onEventMainThread(TabChangedEvent event) {
        if (event == null) {
            return;
        }

        // The field is copied into a local before the null check and the visibility update.
        ETaskGlobalView taskView = this.taskView;
        if (taskView != null) {
            taskView.setVisibility(canShowTaskView(event.getTab()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Always false unless task content can be shown. Tab 3 then qualifies by itself; tab 4 also
     * needs the local video-task setting and remote VIDEO_TASK_SWITCH equal to 1. Example: tab 4
     * with the switch at 0 returns false, and tab 2 always returns false.
     */
    public static boolean canShowTaskView(int tabId) {
        return KGChildUtil.canShowTaskContent() && (tabId == 3 || (tabId == 4 && SettingPrefs.getInstance().isVideoTaskEnabled() && ConfigManager.getInstance().getIntValue(AppApiKeys.VIDEO_TASK_SWITCH) == 1));
    }

    public void onEventMainThread(TaskCheckEvent event) {
        // The check runs only on Wi-Fi; on mobile data or offline the event is ignored.
        if (!NetworkUtil.isWifiConnected(KGCommonApplication.getContext())) {
            return;
        }

        if (KGChildUtil.mTaskOpen) {
            EventBus.getDefault().post(new MixedHolder(1, 0));
        }
    }

    public void onEventMainThread(GuideCheckEvent event) {
        // Passes the event's force flag straight to the market guide check.
        MarketGuideManager.getInstance().checkGuide(event.force);
    }

    /**
     * EventBus runs this on a background thread when the event is posted from the main thread.
     * Only type 4 triggers a market-guide refresh.
     */
    public void onEventBackgroundThread(UserAccountEvent event) {
        if (event.type == 4 && MarketGuideManager.getInstance() != null) {
            MarketGuideManager.getInstance().refresh();
        }
    }

    /**
     * Same pattern as above: only action 274 refreshes the market guide, off the main thread.
     */
    public void onEventBackgroundThread(ActionEvent event) {
        if (event.action == 274 && MarketGuideManager.getInstance() != null) {
            MarketGuideManager.getInstance().refresh();
        }
    }

    /**
     * Builds the child-mode form of BabyInfoEvent: the request is marked finished, and success
     * carries the flag.
     */
    public static void postChildModeEvent(boolean childModeOpen) {
        BabyInfoEvent event = new BabyInfoEvent(false);
        event.requestFinished = true;
        event.success = childModeOpen;
        EventBus.getDefault().post(event);
    }

    /**
     * Every report records time, OS version and app version under key "42284", then ends it with
     * state 1 or 0. The failure path reads te, position and fs from apmInfo, so apmInfo must be
     * non-null whenever isSuccess is false.
     */
    public static void reportApmResult(boolean isSuccess, ApmNetInfo apmInfo) {
        ApmReporter2.getInstance().put("42284", "datetime", String.valueOf(System.currentTimeMillis()));
        ApmReporter2.getInstance().put("42284", "os", String.valueOf(SystemUtil.getOsVersion()));
        ApmReporter2.getInstance().put("42284", "ver", String.valueOf(SystemUtil.getVersionCode(KGCommonApplication.getContext())));
        if (isSuccess) {
            ApmReporter2.getInstance().put("42284", "state", String.valueOf(1));
            ApmReporter2.getInstance().end("42284");
        } else {
            ApmReporter2.getInstance().put("42284", "state", String.valueOf(0));
            ApmReporter2.getInstance().put("42284", "te", apmInfo.getTe());
            ApmReporter2.getInstance().put("42284", "position", String.valueOf(apmInfo.getPosition()));
            ApmReporter2.getInstance().put("42284", "fs", apmInfo.getFs());
            ApmReporter2.getInstance().end("42284");
        }
    }

    /**
     * Without login, no request is made and no APM timing starts: baby info is rebuilt from local
     * settings when they exist, or with null data otherwise. With login, the request runs on an io
     * thread, and the result is handled on the main thread under APM key "42284".
     */
    public static void fetchBabyInfo(AbsBaseActivity activity, boolean needPostEvent, boolean showInDlg) {
        if (!UserEnvironment.isLogin()) {
            if (KGChildUtil.hasSetLocalBabyInfo()) {
                reportBabyInfoResult(true, null);
            } else {
                reportBabyInfoResult(false, null);
            }
            return;
        }
        ApmReporter2.getInstance().start("42284");

        ChildApi.getBabyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<retrofit2.Response<okhttp3.ResponseBody>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves "failed" in babyName in place of JSON and reports the
                // failure, built from the throwable.
                ChildManager.getInstance().babyName = "failed";
                if (needPostEvent) {
                    postChildModeEvent(false);
                }
                reportApmResult(false, ApiUrls.apmFromError(e));
                e.printStackTrace();
            }

            @Override
            public void onNext(retrofit2.Response<okhttp3.ResponseBody> httpResponse) {
                String content = null;
                try {
                    // The raw body is stored as babyName before parsing, so it is kept even when
                    // the server reports an error. A read failure stores "failed" instead and
                    // leaves content null.
                    content = httpResponse.body().string();
                    ChildManager.getInstance().babyName = content;
                } catch (Exception e) {
                    ChildManager.getInstance().babyName = "failed";
                    e.printStackTrace();
                }

                if (needPostEvent) {
                    // The child-mode event reflects only the HTTP status, not the errcode or
                    // status parsed below.
                    postChildModeEvent(httpResponse.isSuccessful());
                }

                BabyInfoResponse babyInfoResponse = GsonUtils2.fromJson(content, BabyInfoResponse.class);
                // Counts as success only when the body parses, errcode is 0 and status is 1.
                if (babyInfoResponse != null && babyInfoResponse.getErrcode() == 0 && babyInfoResponse.getStatus() == 1) {
                    reportApmResult(true, ApiUrls.apmFromResponse(httpResponse));
                    ChildManager.onBabyInfoLoaded();

                    Class cls = ChildManager.getInstance().targetClass;
                    Bundle bundle = ChildManager.getInstance().args;
                    // Data with a non-zero id counts as set baby info: it is cached, its sex and
                    // age group are saved locally, and a local birthday is uploaded when the
                    // server has none. Navigation to a pending target then runs and clears the
                    // target and args.
                    if (babyInfoResponse.getData() != null && babyInfoResponse.getData().getId() != 0) {
                        ChildManager.getInstance().babyInfo = babyInfoResponse.getData();
                        SettingPrefs.getInstance().setBabySex(babyInfoResponse.getData().getSex());
                        SettingPrefs.getInstance().setBabyAgeGroup(babyInfoResponse.getData().getAgeGroup());
                        if (TextUtils.isEmpty(babyInfoResponse.getData().getBirthday()) && !TextUtils.isEmpty(SettingPrefs.getInstance().getBabyBirthday())) {
                            uploadBabyInfo(babyInfoResponse.getData());
                        }

                        if (cls != null) {
                            FragmentNavigator.startFragment(cls, bundle);
                            ChildManager.getInstance().targetClass = null;
                            ChildManager.getInstance().args = null;
                        }
                    } else {
                        //未设置宝宝信息
                        uploadBabyInfo(null);
                        // With no server info, navigation starts from the container's current
                        // fragment, which must be an AbsBaseFragment for this cast to succeed.
                        if (cls != null) {
                            NavigationUtils.startFragment((AbsBaseFragment) activity.getDelegate().getContainer().getCurrentFragment(), cls.getName(), bundle);
                            ChildManager.getInstance().targetClass = null;
                            ChildManager.getInstance().args = null;
                        }
                    }

                    // BabyInfoEvent is posted on both success paths and on the failure path below.
                    EventBus.getDefault().post(new BabyInfoEvent());
                } else {
                    ApmNetInfo apmInfo = ApiUrls.apmFromResponse(httpResponse);
                    // The reported error code falls back to the HTTP status when the body did not
                    // parse. Example: a null parse of a 500 reply reports "500"; a parsed errcode
                    // of 20 reports "20".
                    int errcode = babyInfoResponse == null ? httpResponse.code() : babyInfoResponse.getErrcode();
                    apmInfo.setErrorType(1);
                    apmInfo.setErrorCode(String.valueOf(errcode));
                    reportApmResult(false, apmInfo);

                    EventBus.getDefault().post(new BabyInfoEvent());
                }
            }
        });
    }

    private static boolean isBabyInfoExpired() {
        int days = ConfigManager.getInstance().getInt(ConfigKeys.BABY_INFO_DIALOG_INTERVAL, 1);
        long lastBabyInfoSyncTime = SettingPrefs.getInstance().getLastBabyInfoSyncTime();
        long diff = System.currentTimeMillis() - lastBabyInfoSyncTime;
        // The interval in days comes from config, default 1. Expired when more than that many days
        // have passed, or when diff is zero or negative. Example with 1 day: last sync 30 h ago is
        // expired, 10 h ago is not.
        return diff <= 0L || diff > TimeUnit.DAYS.toMillis(days);
    }

    private void showVipGiftDialog() {
        // The dialog needs all four: remote switch on, not shown before, VIP info loaded and user
        // not VIP. It is queued at priority 1 and shown after 1 s.
        boolean showVipGiftDialogByConfig = RemoteConfig.getInstance().getInt(ConfigKeys.Gift.VIP_GIFT_DIALOG_SWITCH, 0) == 1;
        boolean hasShownDialog = SettingsManager.getInstance().getBoolean("show_vip_gift_dialog", false);
        if (showVipGiftDialogByConfig && !hasShownDialog && VipState.infoLoaded && !VipState.isVip()) {
            VipGiftDialog dialog = new VipGiftDialog(activity);
            dialog.setPriority(1);
            DialogQueue.getInstance().enqueue(dialog);
            DialogQueue.showNextDelayed(1000L);
        }
    }

    /**
     * 宝宝信息过期或 force 为 true 时弹出宝宝信息弹窗
     */
    public static void showChildDialog(boolean force, Context context) {
        if (isBabyInfoExpired() || force) {
            // The dialog is only queued here. It appears when DialogQueue next shows a dialog, for
            // example through the delayed show in applyDefaultSettings.
            ChildInfoDialog dialog = new ChildInfoDialog(context);
            dialog.setPriority(2);
            DialogQueue.getInstance().enqueue(dialog);
        }
    }

    public void checkNewUserGift() {
        boolean showVipGiftDialogByConfig = RemoteConfig.getInstance().getInt(ConfigKeys.Gift.VIP_GIFT_DIALOG_SWITCH, 0) == 1;
        // The shown flag is kept per user by appending the user id to the key, so each account can
        // see the gift dialog once.
        boolean hasShownDialog = SettingsManager.getInstance().getInt("KEY_HAS_SHOW_GIFT" + UserEnvironment.getUserId(), 0) == 1 ? true : false;
        if (VipState.isVip() || !showVipGiftDialogByConfig || hasShownDialog) {
            return;
        }

        // Profile is_new equal to 1 leads to the gift-state query. Any other value shows the
        // invite dialog right away when its own switch is on, and marks the flag so it is not
        // shown again.
        ServiceProvider.getDataService().getUserProfile(UserEnvironment.getUserId()).enqueue(new ResponseCallback<BaseResponse<KGChildUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<KGChildUserInfo> childUserInfoBaseResponse) {
                if (childUserInfoBaseResponse == null)
                    return;
                if (childUserInfoBaseResponse.data.is_new == 1) {
                    queryGiftState(activity);
                } else {
                    boolean configCheck = RemoteConfig.getInstance().getInt(ConfigKeys.Gift.INVITE_GIFT_DIALOG_SWITCH, 0) == 1;
                    if (configCheck) {
                        InviteGiftDialog dialog = new InviteGiftDialog(activity);
                        dialog.showInviteResult(false, false);
                        dialog.show();
                        SettingsManager.getInstance().putInt("KEY_HAS_SHOW_GIFT" + UserEnvironment.getUserId(), 1);
                    }
                }
            }
        });
    }


    private void queryGiftState(final Activity activity) {
        // Waits 2 s, then runs the blocking gift-state request off the main thread. An IOException
        // yields null, which the subscriber ignores.
        Observable.just((Object) null).delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).map(new Func1<Object, CheckGiftStateProtocol.Response>() {
            @Override
            public CheckGiftStateProtocol.Response call(Object o) {
                try {
                    return (CheckGiftStateProtocol.Response) CheckGiftStateProtocol.create().request().execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CheckGiftStateProtocol.Response>() {
            @Override
            public void call(CheckGiftStateProtocol.Response response) {
                if (response == null || response.getData() == null)
                    return;
                // Any has_gift_member other than 2 passes true to showInviteResult. Example: 1
                // gives true and logs GIFT_MEMBER_SHOW, 0 gives true with no stat, 2 gives false.
                // The flag is set whenever a response with data arrives.
                int has_gift_member = response.getData().getHas_gift_member();
                InviteGiftDialog dialog = new InviteGiftDialog(activity);
                dialog.showInviteResult(has_gift_member != 2, false);
                dialog.showSafely();
                SettingsManager.getInstance().putInt("KEY_HAS_SHOW_GIFT" + UserEnvironment.getUserId(), 1);
                if (response.getData().getHas_gift_member() == 1) {
                    StatisticsManager.onEvent(new StatEvent(StatKeys.GIFT_MEMBER_SHOW));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KGLog.printException(throwable);
            }
        });
    }

    // 生成宝宝信息结果（未传入时按本地设置构造）并保存
    public static void reportBabyInfoResult(boolean hasSetLocalBabyInfo, BabyInfoResponse.BabyInfo babyInfo) {
        BabyInfoResponse babyInfoResponse = new BabyInfoResponse();

        // When local info exists and no server info is passed, a BabyInfo is built from local
        // settings and stored in ChildManager. Otherwise the given object is used as it is, and
        // it may be null.
        if (hasSetLocalBabyInfo && babyInfo == null) {

            BabyInfoResponse.BabyInfo localInfo = new BabyInfoResponse.BabyInfo();

            localInfo.setSex(SettingPrefs.getInstance().getBabySex());
            localInfo.setBirthday(SettingPrefs.getInstance().getBabyBirthday());
            localInfo.setAgeGroup(SettingPrefs.getInstance().getBabyAgeGroup());
            localInfo.setUpdateTime(Long.parseLong(StringUtil.toNumberString(DeviceInfoUtil.getDeviceId(KGCommonApplication.getContext())).substring(0, 13)));
            localInfo.setAvatar(ChildManager.getInstance().getDefaultAvatarUrl());
            localInfo.setInfoStatus(1);
            localInfo.setNickname(UserEnvironment.getUserName());

            ChildManager.getInstance().babyInfo = localInfo;
            babyInfoResponse.setData(localInfo);
        } else {
            babyInfoResponse.setData(babyInfo);
        }


        // The result is always stamped with status 1 and an empty error, whether its data is
        // local, passed in or null.
        babyInfoResponse.setStatus(1);
        babyInfoResponse.setError("");

        EventBus.getDefault().post(new BabyInfoEvent());

        // 校正性别和年龄段
        if (babyInfoResponse.getData() != null) {
            // Sex is normalised first because the age-group check uses the corrected sex.
            babyInfoResponse.getData().setSex(KGChildUtil.getValidSex(babyInfoResponse.getData().getSex()));
            babyInfoResponse.getData().setAgeGroup(KGChildUtil.getValidAgeGroup(babyInfoResponse.getData().getSex(), babyInfoResponse.getData().getAgeGroup()));
        }

        // Stored as serialized JSON, the same field fetchBabyInfo fills with the raw server body,
        // so readers see the same response shape from either path.
        ChildManager.getInstance().babyName = GsonUtils2.toJson(babyInfoResponse);
        if (KGLog.DEBUG) {
            KGLog.d("yyt_log", "unlogin babyinfo:" + ChildManager.getInstance().babyName);
        }
    }

    // 上传本地设置的宝宝信息
    static boolean uploadBabyInfo(BabyInfoResponse.BabyInfo babyInfo) {
        int localSex = SettingPrefs.getInstance().getBabySex();
        int localAgegroup = SettingPrefs.getInstance().getBabyAgeGroup();

        // -1 marks an unset local sex or age group. When both are -1 nothing is sent and false is
        // returned.
        if (localSex != -1 || localAgegroup != -1) {
            // With server info passed in, info is that same object, so the edits below change the
            // caller's BabyInfo as well.
            BabyInfoResponse.BabyInfo info = babyInfo == null ? new BabyInfoResponse.BabyInfo() : babyInfo;
            if (TextUtils.isEmpty(info.getNickname())) {
                info.setNickname(UserEnvironment.getUserName());

                if (babyInfo != null) {
                    babyInfo.setNickname(UserEnvironment.getUserName());
                }
            }

            // Only set local values override. Example: local sex 1 and age -1 with server sex 0
            // and age 3 give sex 1 and age 3, which are then validated.
            if (localSex != -1) {
                info.setSex(localSex);
            }

            if (localAgegroup != -1) {
                info.setAgeGroup(localAgegroup);
            }


            info.setSex(KGChildUtil.getValidSex(info.getSex()));
            info.setAgeGroup(KGChildUtil.getValidAgeGroup(info.getSex(), info.getAgeGroup()));
            // The local birthday always replaces the birthday being uploaded.
            info.setBirthday(SettingPrefs.getInstance().getBabyBirthday());

            if (babyInfo != null)
                babyInfo.setBirthday(SettingPrefs.getInstance().getBabyBirthday());


            ChildApi.saveBabyInfo(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommonResponse>() {
                @Override
                public void call(CommonResponse response) {
                    if (response != null && response.getStatus() == 1) {
                        // Once the save reports status 1, the result is rebuilt: from local
                        // settings when babyInfo is null, or from the updated server object.
                        // Errors are dropped, and the true return only means a request was sent.
                        reportBabyInfoResult(true, babyInfo);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
            return true;
        }
        return false;
    }

    public void destroy() {
        // Undoes the receiver, bus and foreground registrations made by start(); a later start()
        // can register them again.
        AppBroadcaster.unregisterReceiver(loginReceiver);
        EventBus.getDefault().unregister(this);
        if (foregroundListener != null) {
            ForegroundHelper.getInstance().removeListener(foregroundListener);
        }
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens inside getInstance().
         */
        private static final ChildTaskManager INSTANCE = new ChildTaskManager();
    }

    /** Reports a kids' task (its type) done; show: whether the task view tells it. */
    public void reportTask(com.zaltatro.android.child.task.entity.ChildTaskInfo info, boolean show) {
        if (info != null) {
            // A null info is ignored; otherwise ETaskManager's count for the task's type is
            // incremented.
            com.zaltatro.android.child.task.ETaskManager.getInstance().incrementTaskCount(info.getType());
        }
    }
}
