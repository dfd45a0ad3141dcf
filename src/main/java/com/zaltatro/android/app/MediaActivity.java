package com.zaltatro.android.app;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.KGFragmentExpHandler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.kuqun.player.KuqunPlayer;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.msgcenter.notify.MsgCenterManager;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.voicehelper.VoiceAssistantProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.userCenter.UserInfoUpdateEvent;
import com.zaltatro.common.utils.AppInitHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PrefsStore;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;
import com.zaltatro.uilib.KGUI;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import net.wequick.small.webkit.WebView;

/**
 * 主界面 Activity
 *
 */
public class MediaActivity extends FrameworkActivity implements MediaActivityContract,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    /**
     * Worker thread whose instructions are handled by the base class, with a launch KPI hook added
     * on top.
     */
    private class InstructionHandler extends com.zaltatro.common.worker.SliceWorkThread {

        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(com.zaltatro.common.worker.Instruction instruction) {
            super.handleInstruction(instruction);

            // Every instruction goes to the base handler first. Only instruction 5 also submits
            // the launch KPI task, which holds this activity as its source.
            if (instruction.what == 5) {
                com.zaltatro.common.statistics.StatisticsManager.submit(new com.zaltatro.framework.statistics.kpi.LaunchKpiTask(MediaActivity.this));
            }
        }
    }

    /**
     * Tells the playing bar whether the activity is paused or playing in the foreground, and hands
     * out the kuqun player.
     */
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.StateProvider playingBarCallback = new com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.StateProvider() {
        @Override
        public boolean isPaused() {
            int state = getLifecycleState();
            // Lifecycle states 3, 4 and 5 all count as paused. Any other state, including 2, which
            // isPlayingInForeground checks for, reports not paused.
            if ((state == 3 || state == 4 || state == 5))
                return true;
            return false;
        }

        @Override
        public boolean isPlayingInForeground() {
            // All three conditions must hold. Something must be playing (normal or FM playback),
            // no fragment may be showing over the main page, and the lifecycle state must be
            // exactly 2.
            return (PlaybackServiceUtil.isPlaying() || KGFmPlaybackServiceUtil.isKGFmPlaying()) && !MediaActivity.this.isFragmentShowing() && getLifecycleState() == 2;
        }

        @Override
        public KuqunPlayer getKuqunPlayer(boolean init) {
            return helper.getPlayer(getBaseContext(), handler, init);
        }
    };

    /**
     * Playing bar gestures: touches toggle page swiping, and a swipe or a click opens the child
     * player page.
     */
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.Callback playingBarListener = new com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.Callback() {
        @Override
        public void onTouchDown() {
            // Swipe stays off while a finger is on the bar, and onTouchUp turns it back on.
            setSwipeEnabled(false);
        }

        @Override
        public void onTouchUp() {
            setSwipeEnabled(true);
        }

        @Override
        public void onTouchCancel() {
            setSwipeEnabled(false);
        }

        @Override
        public void onSwipeOpen(boolean isCollected) {
            BackgroundServiceUtil.trace(new EasyTraceTask(KGApplication.getContext(), EasyTraceIds.PLAYING_BAR_ENTER));
            openChildPlayerPage();
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onBarClick(View view, final int mode) {
            openChildPlayerPage();
            // Both trace reports run on the background executor, so the bar click opens the player
            // page without waiting on reporting.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    EasyTraceTask task = new EasyTraceTask(EasyTraceEvents.PLAYING_BAR_CLICK);
                    // Mode 1 is reported as the play circle; every other mode is reported as the
                    // play bar.
                    task.setFt(mode == 1 ? "播放圈" : "播放bar");
                    com.zaltatro.common.statistics.reporter.EasyTraceReporter.report(task);

                    com.zaltatro.common.statistics.trace.TraceReporter.report(new TypedTraceRecord(com.zaltatro.common.statistics.event.StatEventRegistry.CLICK_20263).put(
                            "svar1", "播放页").put("svar2", YoungModeManager.isYoungModeOn() ? "已开启" : "关闭"));
                }
            });
        }
    };

    private long lastPlayTime = -1;
    private static int sLaunchCount = 0;
    private final int mainMsgWhat = 20;
    private final int pendingRequestCode = 21;
    private final int queueMsgWhat = 22;
    private boolean isFirstLaunch = false;

    public static WeakReference<MediaActivity> activityRef;
    private static final String logTag = MediaActivity.class.getName();
    public static boolean sStartupDone;

    KuqunPlayerHelper helper;
    private MediaHandler handler;
    private MessageHandler uiHandler = null;
    private static boolean needReload = false;

    private final boolean enableFlag = false;
    private final int delayMsgWhat = 35;
    private final int checkMsgWhat = 55;
    private final int permissionRequestCode = 26;
    private final int settingsRequestCode = 4;
    private final int ktvRequestCode = 68;
    private final int bufferMsgWhat = 63;
    private final int loginMsgWhat = 64;
    private final int logoutMsgWhat = 65;
    private final int vipMsgWhat = 66;
    private final int fmRequestCode = 69;
    private final int initialDelayMs = 75;
    private final int startStateCode = 76;
    private final int stopStateCode = 77;
    private final int childMsgWhat = 78;
    private final int guideMsgWhat = 79;
    private final int fmMsgWhat = 80;
    private int childProgress = 0;

    private rx.l eventSubscription;
    private rx.l loadSubscription;
    private rx.l checkSubscription;
    private com.zaltatro.android.useraccount.presenter.AccountPresenter accountPresenter;
    public com.zaltatro.android.app.player.core.PlayerController playerController;
    private long lastClickTime;
    private com.zaltatro.android.app.dialog.DialogManager dialogManager;
    private com.zaltatro.common.utils.UiStateHelper uiStateHelper;
    private UsageStatsTracker.Listener adPresenter;
    private GuideAppRecommendUtil guideAppRecommendUtil;
    private com.zaltatro.common.msgcenter.entity.MsgCenterEntity msgCenterEntity;
    private boolean isGuideShown;
    public com.zaltatro.android.child.task.TaskRewardManager.Callback taskRewardCallback;
    private com.zaltatro.android.app.launch.LaunchHandler launchHandler;
    private ChildModeManager childModeController;
    private com.zaltatro.android.app.launch.LaunchDelegate launchDelegate;
    private com.zaltatro.android.app.startguide.StartGuideManager startGuideManager;
    private InstructionHandler instructionHandler;
    private NavigationMoreWindow navigationMoreWindow;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog popDialog;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog confirmPopDialog;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog tipPopDialog;
    private com.zaltatro.android.app.sleepcountdown.SleepCountdownHelper sleepCountdownHelper;
    private Dialog dialog;
    private MsgCenterManager msgCenterManager;
    private com.zaltatro.common.youngmode2.YoungModeDialog alertDialog;
    private ActivityFeatureHelper featureHelper;
    private Runnable delayedRunnable;
    private com.zaltatro.android.mymusic.localmusic.scan.LocalMusicScanner localMusicScanner;
    private com.zaltatro.android.app.guide.x5.X5GuideHelper x5GuideHelper;
    private PlayerStateCallback playerStateCallback;
    private com.zaltatro.android.skin.SkinHelper skinManager;
    private com.zaltatro.android.common.widget.TipsPopup tipsPopup;
    private com.zaltatro.android.cpm.core.CpmManager cpmManager;
    private com.zaltatro.android.app.additionalui.AdditionalUiManager additionalUi;
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens additionalUi2;
    private com.zaltatro.android.app.additionalui.panel.AdditionalPanel additionalPanel;
    private com.zaltatro.android.mymusic.LocalMusicState localMusicState;
    private com.zaltatro.common.useraccount.utils.UserAccountHelper userAccountHelper;
    NotificationManager notificationManager;
    private com.zaltatro.android.useraccount.UserLoginHelper userLoginHelper;

    private AppRouter appRouter = new AppRouter();
    /**
     * 通用通知器
     */
    private CommonNotifier notificationHelper = new CommonNotifier();

    String pendingSource;
    String pendingUrl;
    int pendingType;

    private Bundle pendingMsgBundle;

    private com.zaltatro.common.app.StartupTracer idleTaskRunner = new com.zaltatro.common.app.StartupTracer(102);

    private boolean isRestored = false;

    static {
        AppInitHelper.init(null);
        sStartupDone = false;
    }

    /**
     * Refreshes the playing bar and panel once the play queue has been reloaded.
     */
    private com.zaltatro.android.app.boot.PlayerStateNotifier bootLoader = new com.zaltatro.android.app.boot.PlayerStateNotifier() {

        @Override
        public void onQueueReloaded() {
            if (KGLog.DEBUG)
                KGLog.d("dev-", "mPlayerStateNotifyer.onQueueReloaded(), mPlayingBar = " + String.valueOf(additionalUi2));

            // The bar is not created yet. Returning here also skips the panel update below.
            if (additionalUi2 == null) {
                return;
            }
            String title = PlaybackServiceUtil.getDisplayName();
            additionalUi2.setReady(true);
            additionalUi2.refreshState();
            // While in a voice channel, the bar's title and empty state are left as they are.
            if (com.zaltatro.android.kuqun.kuqunMembers.voice.VoiceChannelHelper.isInVoiceChannel()) {
                //语音频道中
            } else {
                if (TextUtils.isEmpty(title)) {
                    additionalUi2.updateEmptyState(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else {
                    // While kuqun is playing, the bar keeps its current title instead of showing
                    // the queue's display name.
                    if (!PlaybackServiceUtil.isKuqunPlaying()) {
                        additionalUi2.updateEmptyState(false, PlaybackServiceUtil.isPlayChannelMusic());
                        additionalUi2.setTitle(title);
                    }
                }
            }

            // The panel is also left alone while kuqun is playing.
            if (!PlaybackServiceUtil.isKuqunPlaying())
                additionalPanel.update();
        }
    };

    /**
     * Refreshes fees and syncs tasks, then announces that with an event.
     */
    private Runnable refreshFeesRunnable = new Runnable() {

        @Override
        public void run() {
            com.zaltatro.framework.musicfees.feesmgr.FeesManager.getInstance().refresh();
            com.zaltatro.framework.tasksys.TaskSysManager.getInstance().sync();
            // The event is posted only after both the fees refresh and the task sync calls have
            // been issued.
            EventBus.getDefault().post(new com.zaltatro.android.app.event.FeesRefreshedEvent());
        }
    };

    private boolean shouldRefresh = false;

    private boolean isSuspended = false;

    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    private boolean isInitialized = false;
    private boolean isFinishingFlag = false;

    com.zaltatro.android.denpant.model.DenpantInfo denpantInfo = null;

    /**
     * Keyed by device, so each device keeps one time entry.
     */
    private Map<BluetoothDevice, Long> bluetoothDeviceTimes = new HashMap<>();

    private long headsetPlugTime = -1;

    private BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();

    private boolean isWindowFocused = false;
    private boolean isStarted = false;
    public String currentUrl = null;
    private boolean isChildModeChecked = false;
    private MediaActivityExtras activityExtras = new MediaActivityExtras();
    private int lastTabIndex = -1;
    private boolean isGuideChecked = false;

    public MediaActivity() {
        Log.d("dev_boot", "MediaActivity: trace start");
        // The tracer starts in the constructor, so every mark made in onCreate is measured from
        // the moment the instance was created.
        idleTaskRunner.start();
    }

    public void onEventBackgroundThread(com.zaltatro.android.kuqun.kuqunchat.event.KuqunBarRefreshEvent info) {
        try {
            // The player is initialised only when a special bar is showing. Any failure is logged
            // and dropped, so a background event never crashes the app.
            boolean specialBar = additionalUi2 != null && additionalUi2.isSpecialBar();
            KuqunPlayer player = helper.getPlayer(getBaseContext(), handler, specialBar);
            player.refresh(0);
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    public void onEventMainThread(com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmEvent event) {
        // If no activity context is current, the dialog falls back to the application context.
        Context context = ActivityStack.getInstance().getCurrentContext();
        if (context == null) {
            context = KGCommonApplication.getContext();
        }

        com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmDialog dialog = new com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmDialog(context, event.getTitle(), PrefsStore.get("install").getString("version"), event.getContent(), event.getAction());
        dialog.show();
    }

    public void onEvent(com.zaltatro.common.useraccount.app.KuqunEntryEvent event) {
        if (event == null)
            return;

        if (event.isOpenMainPage()) {
            com.zaltatro.framework.router.PageRouter.getInstance().open("kugou@moduleTingKuqun@CoolGroupMainFragment");
        } else if (!event.isOpenMainPage() && event.getGroupId() > 0) {
            com.zaltatro.android.kuqun.KuqunEntry.startChat(getCurrentFragment(), event.getGroupId(), "0");
        }
    }

    public void onEvent(UserInfoUpdateEvent event) {
        if (event == null)
            return;
        //没更新
        if (event.getUpdateType() == 0) {
            return;
        }
        //更新了
        com.zaltatro.common.userCenter.PgcUserInfo pgcUserInfo = new com.zaltatro.common.userCenter.PgcUserInfo();
        pgcUserInfo.setUserId(event.getUserId());
        com.zaltatro.common.userCenter.UserCenterDao.updateUserInfo(pgcUserInfo, com.zaltatro.common.environment.EnvironmentHelper.getUserId(), event.getUpdateType());

        // The manager is created on first use and kept for later updates.
        if (msgCenterManager == null) {
            msgCenterManager = new MsgCenterManager();
        }
        msgCenterManager.onUserInfoUpdated(event.getUserId(), event.getUpdateType());
        new com.zaltatro.android.musiccircle.data.MusicCircleUserUpdater().onUserInfoUpdated(event.getUserId(), event.getUpdateType());
    }

    public void onEventMainThread(com.zaltatro.framework.musicfees.vip.VipStateEvent event) {
        if (event == null)
            return;
        com.zaltatro.android.useraccount.VipStatusHandler.handle(event);
    }

    public void onEventMainThread(com.zaltatro.android.audiobook.event.AudioBookEvent event) {
        com.zaltatro.android.audiobook.helper.AudioBookHelper.handle(this);
    }

    public void onEventMainThread(com.zaltatro.android.app.event.ParentalDialogEvent event) {
        showParentalDialog(event.getType());
    }

    public void onEventMainThread(com.zaltatro.framework.audioad.event.AudioAdEvent event) {
        if (additionalUi != null) {
            additionalUi.refresh();
        }
    }

    /**
     * 青少年年龄验证弹窗
     */
    public void onEventMainThread(final com.zaltatro.common.youngmode2.YoungModeVerifyEvent event) {
        // A single dialog is reused. Its content is updated even while it is showing, but show is
        // called only when it is hidden.
        if (alertDialog == null) {
            alertDialog = new com.zaltatro.common.youngmode2.YoungModeDialog(getActivity(), event.getType(), event.getMessage());
        } else {
            alertDialog.update(event.getType(), event.getMessage());
        }

        if (alertDialog.isShowing())
            return;

        alertDialog.show();
    }

    public void onEventMainThread(com.zaltatro.android.useraccount.event.LoginVipEvent event) {
        if (event == null)
            return;
        // The back step is handled before tab 1 is selected and the container fragment is started.
        handleBack();
        MainFragmentContainer mainFragmentContainer = getCurrentFragment().getMainFragmentContainer();
        if (mainFragmentContainer != null) {
            mainFragmentContainer.setCurrentTab(1);
            com.zaltatro.common.base.ActivityLauncher.startFragment(MainFragmentContainer.class, null);
        }
    }


    public com.zaltatro.common.useraccount.utils.UserAccountHelper getUserAccountHelper() {
        // Created on first call and reused afterwards.
        if (userAccountHelper == null) {
            userAccountHelper = new com.zaltatro.common.useraccount.utils.UserAccountHelper();
        }
        return userAccountHelper;
    }

    public com.zaltatro.android.useraccount.UserLoginHelper getUserLoginHelper() {
        // Created on first call and reused afterwards.
        if (userLoginHelper == null) {
            userLoginHelper = new com.zaltatro.android.useraccount.UserLoginHelper();
        }
        return userLoginHelper;
    }

    public void attachUsageStats(UsageStatsTracker.Listener usageStats) {
        adPresenter = usageStats;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        idleTaskRunner.mark("onCreate() start");
        if (KGLog.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //init kugou ui lib
        KGUI.getInstance().init().setAppContext(getApplication());

        DataCollector.getTracker().init();//初始化数据获取工具
        DataCollector.getInstance().record(com.zaltatro.common.datacollect.startup.StartupEvent.Type.AppStart);
        KGApplication.setIsRestore(savedInstanceState != null);
        // The restore flag is set before super.onCreate so that anything running inside the
        // framework's onCreate already sees whether this launch rebuilds saved state.
        super.onCreate(savedInstanceState);
        idleTaskRunner.mark("super.onCreate() end");

        initActivity(savedInstanceState);

        idleTaskRunner.mark("handleOnCreate() end");
        idleTaskRunner.mark("onCreate() end");
        com.zaltatro.android.perf.LaunchMonitor.onCreateFinished();
    }

    private void initActivity(Bundle savedInstanceState) {

        // A weak reference lets static code reach the activity without keeping it alive after it
        // is destroyed.
        activityRef = new WeakReference<MediaActivity>(this);
        KGSystemUtil.setMediaActivityAlive(true);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        helper = new KuqunPlayerHelper(this);
        handler = new MediaHandler();

        /* 初始化，不在UI线程执行 */
        uiHandler = new MessageHandler(BackgroundExecutor.getInstance().getLooper());

        // 设置皮肤
        skinManager = new com.zaltatro.android.skin.SkinHelper(this);
        skinManager.init();

        connectivityReceiver.register();
        bluetoothReceiver.register();

        notificationHelper.init();

        LyricRefreshHandle.getInstance().init();
        com.zaltatro.android.mymusic.MyMusicManager.init();
        com.zaltatro.android.audiobook.asset.download.manager.AudioBookDownloadManager.init();

        // Registration comes after helper and handler are created, because onEventBackgroundThread
        // uses both as soon as events arrive.
        EventBus.getDefault().register(this.getClassLoader(), this.getClass().getName(), this);

        initFragmentExpHandler();

        com.zaltatro.common.base.uiframe.UiFrameManager.getInstance().setProvider(com.zaltatro.framework.uiframe.UiFrameProvider.getInstance());

        restoreState();
        localMusicState = new com.zaltatro.android.mymusic.LocalMusicState();
        checkBluetoothOutput();

        VoiceAssistantProtocol.getInstance().attach(this);
        VoiceAssistantProtocol.getInstance().setHandler(new com.zaltatro.android.app.voicehelper.VoiceCommandHandler(this));
        com.zaltatro.android.app.clipboardcmd.ClipboardCommandManager.getInstance().attach(this);

        // Only a rebuilt activity re-checks the skin here. A normal launch does not.
        if (savedInstanceState != null) {//Activity 重建则恢复（例如杀进程后恢复）
            KGLog.d("devStartUp", "启动时未走正常生命周期，需要额外处理换肤权限问题");
            requestStoragePermission();
        }

        ChildManager.requestReport();
        childModeController = ChildModeManager.getInstance();
        childModeController.setActivity(this);
        childModeController.start();

        ETaskManager.getInstance().initTaskSdk(this);

        YoungModeManager.enforceParentalLock(this);
    }

    @Override
    public void onRestoreState() {
        // showTaskFloatView is called before super.onRestoreState, and called again afterwards by
        // refreshTaskFloatView to decide visibility.
        getCurrentFragment().showTaskFloatView();
        super.onRestoreState();
        refreshTaskFloatView();
    }

    private void refreshTaskFloatView() {
        // The float view is visible only when the current fragment allows it and child mode allows
        // task content.
        boolean visible = getCurrentFragment().showTaskFloatView() && KGChildUtil.canShowTaskContent();
        ETaskManager.getInstance().setViewVisible(visible);
    }

    /**
     * 显示任务弹窗
     */
    public void showChildTaskDialog(final int taskId, final int coin, final DialogInterface.OnCancelListener listener) {
        // Invalid task ids are dropped without a dialog or a pending reward.
        if (!ETaskManager.isTaskIdValid(taskId)) {
            return;
        }
        // The reward is parked in ETaskManager instead of shown when MV playback is on top, when
        // KtvCallback forbids dialogs, or while the game is active.
        if (getCurrentFragment() instanceof MVPlaybackFragment || !KtvCallback.canShowDialog || com.zaltatro.android.child.game.yangyang.YangYangGameManager.gameActive) {
            ETaskManager.getInstance().setPendingReward(new com.zaltatro.android.child.task.PendingTaskReward(taskId, coin, listener));
        } else { // 延迟 1 秒显示
            // The dialog is shown one second later. Because the activity may start finishing
            // during that second, the runnable checks isFinishing before showing anything.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!MediaActivity.this.getActivity().isFinishing()) {
                        ETaskManager.getInstance().showTaskCompleteDialog(MediaActivity.this, taskId, coin, listener);
                    }
                }
            }, 1000);
        }
    }


    private void requestStoragePermission() {
        // A solid-colour or default skin is reloaded without asking for storage permission. Any
        // other skin needs the permission: granting it reloads the skin, and refusing it falls
        // back to the default skin.
        if (SkinConfig.isSolidColorSkin() || SkinConfig.isDefaultSkin()) {
            KGLog.d("devStartUp", "使用纯色或者默认皮肤，重新换一次皮肤。");
            SkinManager.getInstance().reloadSkin(4);
        } else {
            KGLog.d("devStartUp", "没有权限,并且非默认皮肤，申请权限");
            PermissionHandler.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", com.zaltatro.android.child.R.string.oe, com.zaltatro.common.R.string.comm_rational_storage_content_skin, "",
                    new Runnable() {
                        @Override
                        public void run() {
                            KGLog.d("devStartUp", "通过权限，需要重新执行一次换肤逻辑");
                            SkinManager.getInstance().reloadSkin(3);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            KGLog.d("devStartUp", "拒绝权限，恢复默认皮肤");
                            SkinManager.getInstance().restoreDefaultSkin();
                        }
                    });
        }
    }

    private void initFragmentExpHandler() {
        KGFragmentExpHandler.getInstance().setFragmentExpListener(new KGFragmentExpHandler.OnFragmentExpListener() {
            @Override
            public void onExp(Exception e) {
                // Debug builds show the stack trace on screen. Release builds format the exception
                // and report it, and any failure while reporting is swallowed so this listener
                // never throws.
                if (KGLog.DEBUG) {
                    CompatUtils.showDebugMessage(Log.getStackTraceString(e));
                } else {
                    try {
                        String fullCrashTxt = com.zaltatro.crash.util.format.CrashFormatter.format(e, 0, true);
                        com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11864184,
                                e == null ? "Null" : (e.getClass().getSimpleName() + fullCrashTxt));
                    } catch (Exception e1) {
                        // 上报失败时忽略
                    }
                }
            }
        });
    }

    @Override
    protected void onStateRestored() {
        super.onStateRestored();
        // Boot tasks are told the activity is ready only after the base class has finished
        // restoring state.
        com.zaltatro.android.app.boot.task.BootTaskManager.getInstance().onActivityReady(this);
    }
}
