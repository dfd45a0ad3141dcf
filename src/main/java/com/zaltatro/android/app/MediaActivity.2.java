package com.zaltatro.android.app;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.zaltatro.android.advertise.cache.AdCacheCleaner;
import com.zaltatro.android.app.additionalui.AdditionalUiController;
import com.zaltatro.android.app.additionalui.bar.BarController;
import com.zaltatro.android.app.additionalui.panel.PanelController;
import com.zaltatro.android.app.boot.manager.BootManager;
import com.zaltatro.android.app.boot.manager.BootTaskScheduler;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.ConfirmDialog;
import com.zaltatro.android.app.dialog.confirmdialog.InstallApkDialog;
import com.zaltatro.android.app.display.DisplayConfig;
import com.zaltatro.android.app.flexowebview.event.NormalFlexWebPayFinishEvent;
import com.zaltatro.android.app.player.PlayerHelper;
import com.zaltatro.android.app.player.PlayerInitializer;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.domain.menu.font.utils.CheckNewFontUtils;
import com.zaltatro.android.app.player.domain.menu.font.utils.FontDownloadChecker;
import com.zaltatro.android.app.player.shortvideo.config.ShortVideoConfig;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.app.splash.foresplash.ForeSplashManager;
import com.zaltatro.android.app.splash.foresplash.ForeSplashState;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.appwidget.WidgetTypes;
import com.zaltatro.android.appwidget.WidgetUtils;
import com.zaltatro.android.audiobook.helper.AudioBookAutoBuyHelper;
import com.zaltatro.android.audiobook.helper.AudioBookStartupHelper;
import com.zaltatro.android.child.state.ShareFinishEvent;
import com.zaltatro.android.child.event.ShowDialogEvent;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.PendingTask;
import com.zaltatro.android.common.task.ConfigSyncTask;
import com.zaltatro.android.common.utils.CacheCleaner;
import com.zaltatro.android.common.utils.PerfMonitor;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.denpant.control.DenpantController;
import com.zaltatro.android.device.NotificationChecker;
import com.zaltatro.android.global.GlobalInitializer;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.mymusic.localmusic.LocalMusicScanner;
import com.zaltatro.android.netmusic.bills.singer.detail.SingerDetailCache;
import com.zaltatro.android.share.dynamic.delegate.DynamicShareManager;
import com.zaltatro.android.splash.SplashManager;
import com.zaltatro.android.update.UpdateManager;
import com.zaltatro.android.userCenter.invite.InviteManager;
import com.zaltatro.android.useraccount.UserInfoRefresher;
import com.zaltatro.common.apm.core.ApmLaunchTracker;
import com.zaltatro.common.app.IdleTaskRunner;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.app.monitor.AppStateEvents;
import com.zaltatro.common.app.monitor.AppStateMonitor;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.GlobalConstants;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.event.TaskTriggerEvent;
import com.zaltatro.common.notify.NotificationHelper;
import com.zaltatro.common.perf.PerfModes;
import com.zaltatro.common.perf.PerfScene;
import com.zaltatro.common.player.core.CommonPlayerManager;
import com.zaltatro.common.preferences.LaunchPrefs;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.common.privacy.PrivacyPolicyInfo;
import com.zaltatro.common.privacy.PrivacyPolicyManager;
import com.zaltatro.common.push.oppo.OppoPushRegister;
import com.zaltatro.common.push.vivo.VivoPushRegister;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.setting.GlobalSettingPrefs;
import com.zaltatro.common.share.model.ShareConfigLoader;
import com.zaltatro.common.startup.StartupConfigManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.report.TraceReporter;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.useraccount.AccountDialogHelper;
import com.zaltatro.common.useraccount.visitor.VisitorAccount;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.KVStore;
import com.zaltatro.common.utils.PerformanceManager;
import com.zaltatro.common.utils.ScreenAdapter;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeDialog;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.youngmode.YoungModeSettings;
import com.zaltatro.fanxing.ums.UmsAgent;
import com.zaltatro.framework.audioad.manager.AudioAdManager;
import com.zaltatro.framework.common.utils.UninstallObserver;
import com.zaltatro.framework.component.ComponentManager;
import com.zaltatro.framework.database.FontDao;
import com.zaltatro.framework.database.utils.MusicNameRevert;
import com.zaltatro.framework.font.FontInfo;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigLoader;
import com.zaltatro.framework.musicfees.feesmgr.FeesCache;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.feesmgr.cache.FeesCacheManager;
import com.zaltatro.framework.musicfees.musicv3.MusicV3Manager;
import com.zaltatro.framework.musicfees.vip.VipInfoManager;
import com.zaltatro.framework.service.ipc.access.playback.PlaybackIpcProxy;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.service.util.ServiceLogger;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.TraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.StartupTraceTask;
import com.zaltatro.framework.statistics.kpi.KpiStatTask;
import com.zaltatro.framework.tasksys.TaskSystemManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MediaActivity extends FrameworkActivity implements MainHost, GuideAppRecommendUtil.VersionGuideCallBack, MainCallback {

    /**
     * A weak reference lets this static field refer to the activity without keeping it alive.
     */
    public static WeakReference<MediaActivity> activityRef;
    private static final String TAG = MediaActivity.class.getName();
    private static boolean needReload = false;
    public static boolean isSplashShow;
    private rx.l subscription;
    private long lastAudioOffTime;

    private ConfirmDialog confirmDialog;
    private boolean hasPendingResume;
    private SleepCountdownDialog sleepCountdownDialog;

    private YoungModeDialog alertDialog;

    int floatRecId;

    private PopDialog noUpdateDialog;

    MediaActivityHelper helper;
    private MediaHandler handler;
    private CpmManager cpmManager;
    private AdditionalUiController additionalUi;
    private BarController additionalUi2;
    private PanelController additionalPanel;
    private final int firstCode;
    private final int secondCode;
    private final int thirdCode;
    private final int fourthCode;
    private final int fifthCode;
    private final int sixthCode;
    private final int seventhCode;
    private final int eighthCode;
    private final int ninthCode;
    private final int tenthCode;
    private final int eleventhCode;
    private final int twelfthCode;
    private UiHandler uiHandler;
    private IdleTaskRunner idleTaskRunner;
    private boolean isRestored;
    private Runnable pendingRunnable2;
    DenpantController denpantController;
    private Map<BluetoothDevice, Long> bluetoothConnectTimes;
    private FeatureController featureController;

    private class InstructionHandler extends SliceWorkThread {

        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);
            // Instruction 5 posts a KPI stat task. Every other instruction gets only the base
            // class handling.
            switch (instruction.what) {
                case 5:
                    StatisticsManager.post(new KpiStatTask(MediaActivity.this));
                    break;
            }
        }
    }

    @Override
    protected void onPrepareContent(Bundle bundle) {
        PerfMonitor perfmon = new PerfMonitor("MediaActivity");
        perfmon.begin();
        super.onPrepareContent(bundle);
        // The exited flag is cleared at every start of content preparation.
        CommonSettingPrefs.getInstance().setAppExited(false);
        // pendingRunnable2 is run once the playback manager service is ready.
        ServiceLocator.runWhenReady("@2:@manual:PlaybackManager", pendingRunnable2);
        GlobalConstants.init();
        perfmon.mark("onCreateAsync");

        // A guest outside the child build gets a visitor account. A logged-in user gets VIP info
        // loaded for their user id instead.
        if (!CommonEnvManager.isLogin()) {
            if (!KGChildUtil.isKGChild()) {
                VisitorAccount.init("");
            }
        } else {
            VipInfoManager.getInstance().load(CommonEnvManager.getUserId());
        }
        FeeConfigLoader.load();
        StartupConfigManager.getInstance().refresh();
        PrivacyPolicyManager.getInstance().checkPolicy(new PrivacyPolicyManager.Callback() {
            @Override
            public void onPolicyUpdated(PrivacyPolicyInfo privacyPolicyInfo) {
                // A null policy info means there is nothing new, so no dialog is shown.
                // Confirmation is recorded only from the dialog's runnable.
                if (privacyPolicyInfo != null) {
                    new PrivacyNoticeDialog(MediaActivity.this, privacyPolicyInfo, new Runnable() {
                        @Override
                        public void run() {
                            PrivacyPolicyManager.getInstance().onPolicyConfirmed();
                        }
                    }, true).display();
                }
            }
        });
        ShortVideoConfig.init();
    }

    @Override
    public void onFirstFace() {
        PerfMonitor perfMonitor = new PerfMonitor("MediaActivity");
        perfMonitor.begin();
        super.onFirstFace();
        Log.d("qrs_boot", "MediaActivity trace end: ");
        // The idle runner is started before it is handed to the boot manager. The first-start flag
        // comes from the launch prefs before boot starts.
        idleTaskRunner.start();
        BootManager.getInstance().attachIdleRunner(idleTaskRunner);
        boolean isFirst = !LaunchPrefs.hasLaunchedBefore();
        Log.e("nimbus-boot", "firstStart = " + isFirst);
        BootManager.getInstance().startBoot(getSavedInstanceState(), isFirst);
        BootTaskScheduler.getInstance().runFirstFaceTasks();

        NotificationHelper.getInstance().handleIntent(this, getIntent());

        //华为手机消息通道
        if (!TextUtils.isEmpty(DisplayUtils.getHuaweiSystemVersion())) {
            HMSAgent.init(this);
            HMSAgent.connect(this, new com.huawei.android.hms.agent.common.a.a_2() {
                @Override
                public void a(int result) {
                    System.out.println("hwmessage HMS connect end:" + result);
                }
            });
        }

        EnvManager.setActivityIndex(1);

        perfMonitor.mark("onFirstFace");

        // cpmManager stays null until this runnable runs, 1 second after first face. Code reading
        // it earlier must expect null.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cpmManager = CpmManager.create(prepareHost());
                cpmManager.start();
            }
        }, 1000L);
    }

    @Override
    protected void onFirstFaceShown() {
        PerfMonitor perfMonitor = new PerfMonitor("MediaActivity");
        perfMonitor.begin();

        super.onFirstFaceShown();

        // Screen adaptation and display config are applied only on high-resolution displays.
        if (DisplayUtils.isHighResolution(KGApplication.getContext())) {
            ScreenAdapter.getInstance().init(KGApplication.getContext());
            DisplayConfig.apply();
        }

        // A save time and a 30 day validity are recorded only when a token exists and no save time
        // was stored yet (zero or negative). Later launches keep the first save time.
        if (!TextUtils.isEmpty(CommonSettingPrefs.getInstance().getUserToken()) && CommonSettingPrefs.getInstance().getTokenSaveTime() <= 0) {
            CommonSettingPrefs.getInstance().setTokenSaveTime(System.currentTimeMillis());
            CommonSettingPrefs.getInstance().setTokenValidDays(30);
        }

        CommonEnvManager.setUserToken(CommonSettingPrefs.getInstance().getUserToken());
        CommonEnvManager.setYoungMode(YoungModeSettings.getInstance().getMode());

        KGApplication.doAfterFirstFace();
        AppSettings.getInstance().setOneKeyIncreaseVolumnOpen(false);

        // The applied flag is set once, only when the global sync flag is on and it was not
        // applied before.
        if (GlobalSettingPrefs.getInstance().isSyncFlagEnabled() && !CommonSettingPrefs.getInstance().isSyncFlagApplied()) {
            CommonSettingPrefs.getInstance().setSyncFlagApplied(true);
        }

        // The toast is shown only when this is not the latest version.
        if (!DisplayUtils.isLatestVersion()) {
            showToast(com.zaltatro.android.child.R.string.bx8);
        }

        // The network state is posted only when the Wi-Fi-only alert has not been shown yet.
        if (!CommonSettingPrefs.getInstance().isOnlyWifiAlerted()) {
            postNetworkState(2);
        }

        ComponentManager.getInstance().start();

        ActivityLauncher.dispatch(getIntent(), getDelegate());

        loadFirstFragment(true);

        uiHandler.sendEmptyMessage(55);
        uiHandler.sendEmptyMessage(38);

        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.app_start").setPackage(KGCommonApplication.getAppPackageName()));
        new AppStartTask().execute();
        BackgroundExecutor.getInstance().execute(new MediaActivity.CrashLogUploadTask());
        InviteManager.getInstance().check();
        DataCollector.getInstance().init();

        PerformanceManager performanceManager = PerformanceManager.getInstance();
        performanceManager.setMode(PerfModes.Mode.Battery_Saving);
        performanceManager.enterScene(null, PerfScene.of("MediaActivity"));

        ApmLaunchTracker.getInstance().setSource(1);
        ForeSplashManager.init();
        // The fore-splash count is handed to the splash manager and then reset to 0, so each count
        // is used by one launch only.
        SplashManager.setForeSplashCount(ForeSplashState.getInstance().getCount());
        ForeSplashState.getInstance().setCount(0);
        PlayerInitializer.init();

        perfMonitor.mark("onFirstFaceAsync");

        FeesManager.getInstance().init();
        MusicV3Manager.getInstance().init();
        FeesCache.getInstance().load();
        AudioBookStartupHelper.initConfig();
        AudioBookStartupHelper.initCache();
        TaskSystemManager.getInstance().start();

        // The run avatar is prepared only when the default album-screen avatar mode is Run.
        if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == PlayerAvatarEnums.AvatarMode.Run) {
            PlayerHelper.prepareRunAvatar();
        }
        // The guest young-mode check applies only when no user is logged in.
        if (!CommonEnvManager.isLogin()) {
            YoungModeManager.checkGuestMode();
        }
    }

    @Override
    protected void scheduleDelayedInit() {
        super.scheduleDelayedInit();
        new IntentJumpHandler().handle(this, getIntent());
        AccountDialogHelper.showPending();
        AudioBookAutoBuyHelper.check();
    }

    @Override
    protected void onDelayedInit() {
        super.onDelayedInit();

        MusicNameRevert.start();
        FeesCacheManager.getInstance().clean();
        LocalMusicScanner.init();

        // 服务未就绪时每2秒重试
        Runnable rn = new Runnable() {
            @Override
            public void run() {
                // The check reschedules itself every 2 seconds until the service locator is ready.
                // Only then are the startup trace and the post-service init task sent, so each
                // runs once.
                if (ServiceLocator.isReady()) {
                    BackgroundServiceUtil.trace(attachSource(new StartupTraceTask(launchSource, getIntent().getAction(), getIntent().getBooleanExtra("isWiget", false))));
                    new PostServiceInitTask().execute();
                } else {
                    if (!isFinishing()) {
                        // Removing pending copies before reposting keeps at most one retry queued
                        // for this runnable. Once the activity is finishing, retries stop and the
                        // service-dependent work never runs.
                        uiHandler.removeCallbacks(this);
                        uiHandler.postDelayed(this, 2000L);
                    }
                }
            }
        };

        // Posting at the front of the queue makes the first readiness check run before messages
        // already queued on the UI handler.
        uiHandler.postAtFrontOfQueue(rn);

        // A failure while loading the share config is swallowed, so the rest of delayed init still
        // runs.
        try {
            ShareConfigLoader.load();
        } catch (Throwable th) {
        }
        uiHandler.sendEmptyMessageDelayed(56, 1000L);
        // Removing queued 54 messages before sending keeps a single 54 message with argument 1 in
        // the queue.
        uiHandler.removeMessages(54);
        uiHandler.obtainMessage(54, Integer.valueOf(1)).sendToTarget();

        GlobalInitializer.init();
        CommonPlayerManager.getInstance();
        hasPendingResume = true;
        // Removing queued 91 messages first means repeated delayed init leaves one 91 message
        // pending. The flag set just above is already true when that message is handled.
        uiHandler.removeMessages(91);
        uiHandler.sendEmptyMessage(91);

        uiHandler.sendEmptyMessageDelayed(74, 5000L);
        initDelayedComponents();
        uiHandler.sendEmptyMessageAtTime(89, 5000L);
        uiHandler.sendEmptyMessageDelayed(79, 10000L);
        uiHandler.sendEmptyMessageDelayed(68, 15000L);
        if (!KGChildUtil.isKGChild()) {
            SplashManager.preload();
        }
        new StartupChecker().check(this);
        CacheCleaner.clean();
        UninstallObserver.start(getApplication());
        BootTaskScheduler.getInstance().runDelayedTasks();
        handler.sendEmptyMessage(62);
        // Feature availability is checked on a background executor thread. The controller toggle
        // and onFeatureActivated also run on that thread, not the UI thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (DisplayUtils.isFeatureAvailable(MediaActivity.this)) {
                    featureController.setActive(true);
                    onFeatureActivated();
                } else {
                    featureController.deactivate();
                }
            }
        });
        DataCollector.getInstance().start();
        TraceReporter.onEvent(new TraceTask(KGCommonApplication.getContext(), TraceEvents.CPU_ABI_INFO)
                .setSvar1("" + DisplayUtils.getAbiType(this))
                .setSvar2(Build.CPU_ABI.toLowerCase()));
        uiHandler.sendEmptyMessageDelayed(80, 10000L);
        new ConfigSyncTask().execute();
        uiHandler.sendEmptyMessage(81);
        uiHandler.sendEmptyMessage(82);
        uiHandler.sendEmptyMessage(85);
        DynamicShareManager.getInstance().refresh();
        // Oppo and Vivo push registration waits 60 seconds after delayed init.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OppoPushRegister.register(KGCommonApplication.getContext());
                VivoPushRegister.register(KGCommonApplication.getContext());
            }
        }, 60000L);
        uiHandler.sendEmptyMessageDelayed(83, TimeUnit.SECONDS.toMillis(15L));
        int sdkInt = Build.VERSION.SDK_INT;
        String enabledValue = "1";
        // The notification-enabled event is sent only on API 19 and above. It reports "1" or "0".
        if (sdkInt >= 19) {
            UmsAgent.onEvent(this, "fx_live_tab_push", null, NotificationChecker.isEnabled(this) ? "1" : "0", null);
        }
        // The install dialog needs an "installed" flag of 0 and an existing file at the stored
        // path. The flag is set to 1 before the dialog is shown, so the dialog appears at most
        // once per stored package, even if it is dismissed.
        if (KVStore.of("install").getInt("installed") == 0 && new File(KVStore.of("install").getString("path")).exists()) {
            KVStore.of("install").putInt("installed", 1);
            new InstallApkDialog(this, KVStore.of("install").getString("path"),
                    KVStore.of("install").getString("version"), KVStore.of("install").getString("apk_hash"),
                    KVStore.of("install").getInt("version_number")).show();
        }
        SingerDetailCache.clear();
        uiHandler.sendEmptyMessageDelayed(87, 3500L);
        // The manufacturer falls back to "unknown" when the build reports none.
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.APP_LAUNCH)
                .setSvar1(GlobalSettingPrefs.getInstance().isDesktopLyricOn() ? "1" : "0").setSvar2("\u542f\u52a8\u58f0\u6d6a")
                .setAbsSvar3(GlobalSettingPrefs.getInstance().isLockScreenOn() ? "1" : "0")
                .setIvar1(GlobalSettingPrefs.getInstance().isHeadsetControlOn() ? "1" : "0")
                .setIvarr2(!GlobalSettingPrefs.getInstance().isNotificationOn() ? "0" : enabledValue)
                .setSvar4(Build.MANUFACTURER == null ? "unknown" : Build.MANUFACTURER));
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.LAUNCH_SWITCH)
                .setSvar1(GlobalSettingPrefs.getInstance().isLaunchSwitchOn() ? "\u6253\u5f00" : "\u5173\u95ed").setSvar2("\u542f\u52a8"));
        traceWidgetState();
        traceLyricFont();
        UpdateManager.getInstance().check(getApplicationContext());
        FontDownloadChecker.check();
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "search bar keyword get app start");
        }
        AudioBookStartupHelper.initLater();
        CheckNewFontUtils.check(ConfigManager.getInstance().getConfig(AppConfigKeys.NEW_FONT_CONFIG));
        registerAppStateListener();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdCacheCleaner.clean();
            }
        });
        AudioAdManager.getInstance().init();
    }

    private void registerAppStateListener() {
        AppStateMonitor.getInstance().addListener(new AppStateEvents.Listener() {
            @Override
            public void onBringToFront(boolean value) {
                ServiceLogger.log("MediaActivity", "onAppBringToFront");
            }

            @Override
            public void onThrowToBehind(boolean value) {
                ServiceLogger.log("MediaActivity", "onAppThrowToBehind");
            }
        });
        ServiceLogger.log("MediaActivity", "CarLyricOpen: " + GlobalSettingPrefs.getInstance().isCarLyricOpen());
    }

    private void traceLyricFont() {
        FontInfo fontInfo = FontDao.getCurrentFont();
        // Falls back to the fixed default name when no current font is stored or its id is -1.
        String fontName = fontInfo != null && fontInfo.getId() != -1 ? fontInfo.getName() : "\u9ed8\u8ba4\u5b57\u4f53";
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.FONT_SETTING)
                .setSvar1(GlobalSettingPrefs.getInstance().isCustomFontOn() ? "\u6253\u5f00" : "\u5173\u95ed").setSvar2(fontName)
                .setAbsSvar3("\u542f\u52a8"));
    }

    private void traceWidgetState() {
        boolean hasPlayerWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.PLAYER_WIDGET);
        boolean hasLyricWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.LYRIC_WIDGET);
        boolean hasMiniWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.MINI_WIDGET);
        // Each added widget contributes its code, and the trailing comma is trimmed below. For
        // example, player and mini widgets give "1,3". With no widgets the string is empty and the
        // first value is "0".
        StringBuilder builder = new StringBuilder();
        if (hasPlayerWidget) {
            builder.append("1,");
        }
        if (hasLyricWidget) {
            builder.append("2,");
        }
        if (hasMiniWidget) {
            builder.append("3,");
        }
        // 去掉末尾的逗号
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.WIDGET_STATE)
                .setSvar1(!hasPlayerWidget && !hasLyricWidget && !hasMiniWidget ? "0" : "1").setSvar2(builder.toString()));
        prepareHost();
    }

    public void onEventMainThread(TaskTriggerEvent event) {
        // Only a non-null event marked as triggered reports the task.
        if (event != null && event.triggered) {
            ETaskManager.getInstance().reportTask(1014, 0, null);
        }
    }

    public void onEventMainThread(ShowDialogEvent event) {
        // A null event is ignored, so no loading dialog is shown.
        if (event != null) {
            showLoadingDialog(event.titleRes, event.messageRes, event.cancelListener);
        }
    }

    public void onEventMainThread(ShareFinishEvent event) {
        // The share result is applied only while a task is pending. Both the pending task and a
        // live, non-finishing activity are checked again after the 1 second delay, because either
        // may be gone by then.
        if (ETaskManager.getInstance().getPendingTask() != null) { //积分任务中 分享
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PendingTask task;
                    if (ETaskManager.getInstance().getPendingTask() != null && getActivity() != null && !getActivity().isFinishing()) {
                        task = ETaskManager.getInstance().getPendingTask();
                        task.extra = event.result;
                        ETaskManager.getInstance().finishTask(getActivity(), task.taskId, task.progress, task.extra);
                        // Clearing the pending task after finishing it stops a second share event
                        // from finishing the same task again.
                        ETaskManager.getInstance().setPendingTask((PendingTask) null);
                    }
                }
            }, 1000L);
        }
    }

    public void onEventBackgroundThread(NormalFlexWebPayFinishEvent event) {
        // Only a status of "1", in any letter case, refreshes user info. This handler runs on a
        // background thread.
        if ("1".equalsIgnoreCase(event.status)) {
            if (KGLog.DEBUG)
                KGLog.fileLog("pkw-log", "NormalFlexWebPayFinishEvent event:" + event.status);
            UserInfoRefresher.refresh(false);
        }
    }

    /**
     * Returns the flag set in onAdditionalContentPrepared, not the activity's resumed state.
     */
    public boolean isFront() {
        return isRestored;
    }

    @Override
    protected void onAdditionalContentPrepared() {
        super.onAdditionalContentPrepared();

        // After this point isFront reports true.
        isRestored = true;

        // Kuqun info is synced only when the user is in a room and the bar is not already showing
        // it.
        if (KuqunManager.getInstance().isInRoom() && !additionalUi2.isKuqunShowing()) {
            syncKuqunInfo();
        }

        // Play state is pushed only when the playback service is initialized and has a path, a
        // positive audio id, or is playing. A fresh service with nothing loaded is left alone.
        if (PlaybackServiceUtil.isInitialized() && (PlaybackServiceUtil.getPath() != null
                || PlaybackServiceUtil.getAudioId() > 0L || PlaybackServiceUtil.isPlaying())) {
            additionalUi2.refreshPlayState();
            PlaybackIpcProxy.notifyStateChanged();
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));
        }
        additionalPanel.refresh();
        additionalPanel.updateLayout();

        additionalUi.refreshViews();

        if (PlaybackServiceUtil.isFavoriteSyncEnabled())
            additionalUi.refreshFavorite();
    }
}
