package com.zaltatro.android.app;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.zaltatro.android.advertise.task.AdConfigLoader;
import com.zaltatro.android.app.additionalui.AdditionalLayout;
import com.zaltatro.android.app.additionalui.AdditionalUiManager;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.additionalui.playingbar.BottomTabView;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.boot.touch.BootTouchInterceptor;
import com.zaltatro.android.app.deeplink.DeepLinkHelper;
import com.zaltatro.android.app.fanxing.FxOpenPushGiftEvent;
import com.zaltatro.android.app.flexowebview.FlexoActivityResultDispatcher;
import com.zaltatro.android.app.flexowebview.KugouWebCallBackUtil;
import com.zaltatro.android.app.guide.x5.X5GuideHelper;
import com.zaltatro.android.app.lockscreen.LockScreenActivity;
import com.zaltatro.android.app.lockscreen.LockScreenNotificationCancelEvent;
import com.zaltatro.android.app.marketguide.MarketGuideDialog;
import com.zaltatro.android.app.marketguide.MarketGuidePrefs;
import com.zaltatro.android.app.marketguide.MarketHelper;
import com.zaltatro.android.app.marketguide.PlayRateListener;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.display.AvatarModes;
import com.zaltatro.android.app.player.runmode.RunModeDialogHelper;
import com.zaltatro.android.app.player.runmode.RunModeEvent;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.app.userfeedback.UserFeedbackTips;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.event.ChildModeEvent;
import com.zaltatro.android.child.event.ChildTaskProgressEvent;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ViewLayoutHelper;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.cpm.core.CpmManager;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingListEvent;
import com.zaltatro.android.netmusic.discovery.memory.DiscoveryCache;
import com.zaltatro.android.netmusic.discovery.refresh.DiscoveryRefreshManager;
import com.zaltatro.android.playbar.callback.PageStateListener;
import com.zaltatro.android.share.countersign.event.CountersignDismissEvent;
import com.zaltatro.android.share.countersign.event.CountersignShowEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ChildModeChangeEvent;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.base.graymode.GrayModeManager;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;
import com.zaltatro.common.base.maincontainer.MainContainerChangeEvent;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.config.ConfigUpdateEvent;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.event.PanelTipEvent;
import com.zaltatro.common.event.PendingTaskClearEvent;
import com.zaltatro.common.instruction.Instruction;
import com.zaltatro.android.app.InstructionHandler;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.network.event.NetworkForbiddenEvent;
import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.avatar.protocol.AvatarApmReporter;
import com.zaltatro.framework.avatar.protocol.AvatarDownloadApm;
import com.zaltatro.framework.mymusic.cloud.event.FeedbackTipEvent;
import com.zaltatro.framework.service.util.PlaybackListenerManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.task.FragmentExitTask;
import com.zaltatro.framework.statistics.kpi.KpiActiveTask;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MediaActivity extends FrameworkActivity implements MainActivityCallback,
        GuideAppRecommendUtil.VersionGuideCallBack, AdditionalUiHost {
    private static final String TAG = MediaActivity.class.getName();

    private final int guideDismissRequestCode;
    private final int guideActivityRequestCode;
    private final int adSkinCheckMsg;
    private final int ktvRequestCode;
    private final int touchDownMsg;

    private int childProgress;
    private boolean isPaused;
    private boolean forbiddenDialogShowing;
    private PopDialog popDialog;
    private PopDialog popDialog2;

    private FeedbackTipHelper deviceHelper;
    private MediaHandler handler;
    private MessageHandler uiHandler;
    private Runnable pendingRunnable;
    private MsgEntity messageEntity;
    /**
     * Held weakly, so this static does not keep a finished activity alive.
     */
    public static WeakReference<MediaActivity> activityRef;
    private GuideAppRecommendUtil guideRecommendUtil;

    private boolean guideShown;
    private EditModeFooterBar floatingWidget;
    private MarketGuideDialog bannerHelper;
    private PlayRateListener extraController;
    private GuideTipPopup startGuideDialog;
    MediaActivityHelper helper;
    NotificationManager notificationManager;
    private AdditionalUiManager additionalUi;
    private NavigationDimens additionalUi2;
    private AdditionalPanel additionalPanel;
    private NavigationMoreWindow moreWindow;
    private NavigationDimens.PlayingBarCallback playingBarCallback;
    private NavigationDimens.OnPlayingBarClickListener playingBarListener;
    private ChildModeManager childModeController;
    private int currentTabIndex;
    private X5GuideHelper x5GuideHelper;
    private CpmManager cpmManager;
    private boolean childModeActive;

    private class KpiInstructionHandler extends InstructionHandler {
        public KpiInstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);
            // The base handling always runs first. Only instruction 5 adds the KPI active task.
            if (instruction.what == 5) {
                StatisticsSender.send(new KpiActiveTask(MediaActivity.this));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Popups and the more window are closed only when a tablet turns to portrait. Other
        // configuration changes leave them open.
        if (DisplayUtils.isTabletMode() && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (additionalUi != null) {
                additionalUi.dismissPopups();
            }

            if (moreWindow != null && moreWindow.isShowing()) {
                moreWindow.dismiss();
            }
        }
    }

    @Override
    public void onFragmentExitByKey() {
        super.onFragmentExitByKey();
        FragmentExitTask.traceFragmentExit(2);
    }

    @Override
    public void onFinishFragment(int num) {
        super.onFinishFragment(num);

        // Only runs when num is 0. Source types 2 and 3 keep the discovery cache. Any other type,
        // including having no top fragment (type 0), clears it.
        if (num == 0) {
            boolean shouldDetectMem = false;
            AbsFrameworkFragment currentFragment = getTopFragment();
            int currentFragmentType = 0;
            if (currentFragment != null)
                currentFragmentType = currentFragment.getFragmentSourceType();
            if (currentFragmentType == 2 || currentFragmentType == 3)
                shouldDetectMem = true;

            if (!shouldDetectMem) {
                DiscoveryCache.clear(null);
                if (KGLog.isDebug)
                    KGLog.warn("devthree-onFinishFragment", "clearCache");
            } else {
                if (KGLog.isDebug)
                    KGLog.warn("devthree-onFinishFragment", "detectMemory");
            }
        }

        refreshTaskFloatView();
    }

    @Override
    public void onFragmentExitBySlide() {
        super.onFragmentExitBySlide();
        if (additionalPanel != null)
            additionalPanel.dismissTip();
        // Set once the playing bar has triggered a discovery refresh, so the bottom-tab check
        // below cannot refresh a second time. At most one refresh happens per exit.
        int i = 0;
        if (additionalUi2 != null) {
            additionalUi2.setPageStateListener((PageStateListener) null);
            if (additionalUi2.isPageResume()) {
                i = 1;
                DiscoveryRefreshManager.getInstance().refresh();
            }
        }
        if (additionalUi != null) {
            additionalUi.bottomTabView.setPageStateListener(null);
            if (additionalUi.bottomTabView.isPageResume() && i == 0) {
                DiscoveryRefreshManager.getInstance().refresh();
            }
        }

        FragmentExitTask.traceFragmentExit(4);
    }

    @Override
    public void onFragmentExitByClick() {
        super.onFragmentExitByClick();
        if (additionalPanel != null)
            additionalPanel.dismissTip();
        // Same one-refresh guard as the slide exit. Only the trace code passed at the end differs:
        // key exit uses 2, slide uses 4, click uses 5.
        int i = 0;
        if (additionalUi2 != null) {
            additionalUi2.setPageStateListener((PageStateListener) null);
            if (additionalUi2.isPageResume()) {
                i = 1;
                DiscoveryRefreshManager.getInstance().refresh();
            }
        }
        if (additionalUi != null) {
            additionalUi.bottomTabView.setPageStateListener(null);
            if (additionalUi.bottomTabView.isPageResume() && i == 0) {
                DiscoveryRefreshManager.getInstance().refresh();
            }
        }

        FragmentExitTask.traceFragmentExit(5);
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (additionalUi != null)
            additionalUi.onSkinChanged();
        if (floatingWidget != null) {
            floatingWidget.updateSkin();
        }

        showMenuCard(false);

        // setPackage limits the broadcast to receivers in this app's own package.
        BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));

        DeepLinkHelper.onSkinChanged();

        MyCloudMusicListFragment.notifySkinChanged();
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
    }

    @Override
    public void dismissCallBack() {
        if (KGLog.isDebug)
            KGLog.debug("HotSkinPushManager", "dismissCallBack");
        guideShown = false;
    }

    private void scheduleDelayedCheck() {
        // Runs 10 seconds (10000 ms) after scheduling. Message 76 is sent only if the screen is on
        // and the keyguard is not locked at that moment.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DisplayUtils.isScreenOn() && !DisplayUtils.isKeyguardLocked(MediaActivity.this)) {
                    final Message localMessage = Message.obtain();
                    localMessage.what = 76;
                    // Any pending 76 is removed first, so repeated checks leave only one queued.
                    handler.removeMessages(76);
                    handler.sendMessage(localMessage);
                }
            }
        }, TimeUnit.SECONDS.toMillis(10L));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult: ==========================");
        // A result consumed by the Flexo dispatcher returns at once. The web callback, Tencent,
        // the account helper and super are then all skipped.
        if (FlexoActivityResultDispatcher.getInstance().handleActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        if (KugouWebCallBackUtil.getCallBack() != null)
            KugouWebCallBackUtil.getCallBack().onActivityResult(requestCode, resultCode, intent);

        if (intent != null) {
            if (intent.getComponent() != null) {
                if (intent.getComponent().getClassName() != null) {
                    // Only results whose component class name contains the Tencent AssistActivity
                    // name are handed to the Tencent SDK.
                    if (intent.getComponent().getClassName().contains("com.tencent.connect.common.AssistActivity"))
                        Tencent.onActivityResultData(requestCode, resultCode, intent, null);
                }
            }
        }

        if (requestCode == 10)
            FxRoomUtil.loadPaymentEvent(intent);
        if (requestCode == 100) {
            if (resultCode == 999)
                dismissCallBack();
        }

        getUserAccountHelper().onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 101) {
            Log.d(TAG, "onActivityResult: showGuideActivity(): resultCode: " + resultCode);
        }
        if (requestCode == 1000 || requestCode == 1001) {
            FxOpenPushGiftEvent event = new FxOpenPushGiftEvent(requestCode);
            EventBus.getDefault().post(event);
        }
        // super runs last, after every handler above has seen the result.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private boolean isLockScreenOnTop() {
        return getTopActivityName().
                endsWith(LockScreenActivity.class.getSimpleName());
    }

    private String getTopActivityName() {
        return KGSystemUtil.getTopTaskInfo(false).className;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN. When the boot interceptor consumes the touch, message 65 is not
        // scheduled and the event is not dispatched further.
        if (ev.getAction() == 0) {
            if (KGLog.isDebug)
                KGLog.info("devtwo-dispatchTouchEvent", "ACTION_DOWN on MediaActivity");
            if (BootTouchInterceptor.getInstance().intercept(ev, this)) {
                return true;
            }
            // Every ACTION_DOWN queues its own message 65 without removing earlier ones, so quick
            // taps can queue several.
            uiHandler.sendEmptyMessageDelayed(65, 500);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onEvent(ConfigUpdateEvent event) {
        if (KGLog.isDebug)
            KGLog.debug("devone_admaster", "config is updated");
        // The sticky copy is removed so that a later subscriber does not receive the same update
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        // Removing before sending leaves at most one message 19 pending, however many updates
        // arrive.
        uiHandler.removeMessages(19);
        uiHandler.sendEmptyMessage(19);
        // The ad config load runs on the background executor, off the thread that posted the
        // event.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdConfigLoader.load();
            }
        });
    }

    public void onEvent(GameLoginEvent event) {
        // Only the latest runnable is kept. A PendingTaskClearEvent drops it.
        pendingRunnable = event.runnable;
    }

    public void onEvent(PendingTaskClearEvent event) {
        pendingRunnable = null;
    }

    private void applyAvatarApm(AvatarDownloadApm.AvatarApm apm) {
        // Nothing is reported while kuqun playback runs. FullScreen mode uses its own report call.
        if (apm != null && !PlaybackServiceUtil.isKuqunPlaying()) {
            AvatarModes.AvatarMode avatarAuto = AppSettings.getInstance().getAlbumScreenAvatarDefault();
            switch (avatarAuto) {
                case None:
                case Album:
                case Run:
                    AvatarApmReporter.getInstance().report(apm);
                    break;
                case FullScreen:
                    AvatarApmReporter.getInstance().reportFullScreen(apm);
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(CountersignShowEvent event) {
        if (additionalPanel != null) {
            additionalPanel.showTip(AdditionalPanel.TIP_COUNTERSIGN);
        }
    }

    public void onEventMainThread(LockScreenNotificationCancelEvent event) {
        // notificationManager must be set before this event arrives.
        notificationManager.cancel(2000);
    }

    public void onEventMainThread(ChildTaskProgressEvent event) {
        if (additionalPanel == null)
            return;
        // The stored total is reset to 0 on every event. A positive total shows "progress/total",
        // for example 3 and 5 give "3/5", and stops message 4. A total of 0 with positive progress
        // sends message 4 instead. Anything else hides the progress.
        childProgress = 0;
        if (event.total > 0) {
            childProgress = event.total;
            handler.removeMessages(4);
            additionalPanel.setProgress(true, event.progress + "/" + childProgress);
        } else if (event.progress > 0) {
            handler.sendEmptyMessage(4);
        } else {
            hideChildProgress();
        }
    }

    private void refreshChildProgress() {
        if (EnvManager.isBackgroundProcess())
            return;
        int dayProgress = EnvironmentSettings.getInstance().getInt(168, 0);

        if (dayProgress > 0) {
            // Example: childProgress 5 and a stored day progress of 2 show "3/5". Nothing is shown
            // unless the stored value is above 0.
            int autoProgress = childProgress - dayProgress;
            autoProgress = autoProgress > childProgress ? childProgress : autoProgress;
            if (additionalPanel != null) {
                additionalPanel.setProgress(true, autoProgress + "/" + childProgress);
            }
        } else {
            hideChildProgress();
        }
    }

    private void hideChildProgress() {
        if (additionalPanel == null)
            return;
        handler.removeMessages(4);
        additionalPanel.setProgress(false, "");
    }

    public void onEventMainThread(CountersignDismissEvent event) {
        if (additionalPanel != null)
            additionalPanel.dismissTip();
    }

    public void onEventMainThread(PanelTipEvent event) {
        if (additionalPanel != null) {
            additionalPanel.showTip(AdditionalPanel.TIP_NOTICE);
        }
    }

    public void onEventMainThread(RankingListEvent event) {
        getDelegate().getContainer().notifyRankingChanged(event.getValue());
    }

    public void onEventMainThread(NetworkForbiddenEvent event) {
        if (forbiddenDialogShowing)
            return;
        if (!KGSystemUtil.isMediaActivityAlive())
            return;

        final ForbiddenDialogHelper forbiddenDialog = new ForbiddenDialogHelper();
        // The flag comes from the show call and is cleared by the dismiss listener. While it is
        // set, further forbidden events show no second dialog.
        forbiddenDialogShowing = forbiddenDialog.show(event.title, event.code, event.message, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                forbiddenDialogShowing = false;
            }
        });
    }

    private void showUserFeedbackTips() {
        int function = 0;
        if (deviceHelper.isShowing()) {
            deviceHelper.dismiss();
        }
        if (DisplayUtil.canShowTips((Context) getActivity())) {
            deviceHelper.show();
        }
        // The setting is underscore-separated. The first field must parse as true. The second
        // field is the tip text, and an empty one becomes a single space. An optional third field
        // is an integer function, and 0 is used when it is not numeric. Example: "true_hello_3"
        // shows "hello" with function 3.
        String[] dataArray = AppSettings.getInstance().getFeedbackTips().split("_");
        if (dataArray != null && Boolean.parseBoolean(dataArray[0])) {
            if (dataArray.length > 2) {
                try {
                    function = Integer.parseInt(dataArray[2]);
                } catch (NumberFormatException e) {
                    function = 0;
                }
            }
            UserFeedbackTips.show(TextUtils.isEmpty(dataArray[1]) ? " " : dataArray[1], false, function);
        }
    }

    /**
     * Delivered by EventBus on a background thread, not the main thread.
     */
    public void onEventBackgroundThread(FeedbackTipEvent event) {
        UserFeedbackTips.show(" ", false, event.getFunction());
    }

    public void onEventMainThread(RunModeEvent event) {
        if (isPaused)
            return;
        if (!KGSystemUtil.isMediaActivityAlive())
            return;
        final RunModeDialogHelper runModeChangeDialog = new RunModeDialogHelper();
        // isPaused holds whether the run-mode dialog is up. An event that arrives while it is set
        // is ignored, and either button clears it.
        this.isPaused = runModeChangeDialog.show(this, new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                isPaused = false;
                runModeChangeDialog.switchRunMode();
            }

            @Override
            public void onNegativeClick() {
                isPaused = false;
                ActivityLauncher.startFragment(PlayerFragment.class, null);
            }

            @Override
            public void onOptionClick(DialogOption dialogOption) {

            }
        });
    }

    public NavigationDimens getPlayingBarView() {
        return additionalUi2;
    }

    @Override
    protected void clearAdditionalContent() {
        super.clearAdditionalContent();
        // Every call builds a new manager, so the cached playing bar and panel below must be taken
        // from it again.
        additionalUi = new AdditionalUiManager(this, this.playingBarCallback, this.playingBarListener);
        additionalUi.attach(this, getAdditionalContainer());
        additionalUi2 = additionalUi.getPlayingBar();
        additionalPanel = additionalUi.getPanel();
        // A value above -1 means a container change arrived while additionalUi was still null. Its
        // stored choice is applied now: 1 shows the bottom tab and 0 hides it.
        if (currentTabIndex > -1)
            additionalUi.setBottomTabShown(currentTabIndex > 0 ? true : false);
        ViewLayoutHelper.bind(additionalUi.getTabContainer(), additionalUi.getBarContainer());

        AbsFrameworkFragment currentFragment = getTopFragment();
        if (currentFragment != null) {
            additionalUi2.setPlayingBarEnabled(currentFragment.hasPlayingBar());
            // Source type 3 adds the K-song playing bar and type 1 sets up the AI bar. Other types
            // only set the playing bar's enabled state.
            if (currentFragment.getFragmentSourceType() == 3) {
                //K歌播放条
                initKtvPlayingBar();
                getDelegate().showKtvMiniBar(currentFragment.hasKtvMiniBar());
            } else if (currentFragment.getFragmentSourceType() == 1) {
                ensureAiBar();
                getDelegate().updateAiBar(currentFragment);
            }
        }

        // These must follow the manager setup. The guide helper reads getAdditionalLayout, and the
        // gray filter needs the bar and tab views to exist.
        initGuideHelper();
        initSyncManager();
        initPlayingBarState();
    }

    private void initPlayingBarState() {
        GrayModeManager.getInstance().refresh();
        if (GrayModeManager.getInstance().isGrayType2()) {
            if (additionalUi != null) {
                GrayModeManager.getInstance().applyGrayFilter(additionalUi.bottomTabView, 0f);
            }
            if (additionalUi2 != null) {
                GrayModeManager.getInstance().applyGrayFilter(additionalUi2.getBarView(), 0f);
            }
        }
    }

    private void initSyncManager() {
        if (MarketHelper.isMarketGuideEnabled()) {
            // When the stored version differs from the app's version code, the play time and shown
            // flag are reset and the new version is stored. The guide is therefore offered once
            // per version.
            if (MarketGuidePrefs.getInstance().getCurrentVersion() != DisplayUtils.getVersionCode(this)) {
                MarketGuidePrefs.getInstance().setPlayTimeCurrentVersion(0);
                MarketGuidePrefs.getInstance().setShownCurrentVersion(false);
                MarketGuidePrefs.getInstance().setCurrentVersion(DisplayUtils.getVersionCode(this));
            }
            if (!MarketGuidePrefs.getInstance().isShownCurrentVersion()) {
                // The listener is created once and reused by later calls.
                if (extraController == null) {
                    extraController = new PlayRateListener();
                }
                PlaybackListenerManager.getInstance().addListener(extraController);
            }
        }
    }

    private void initGuideHelper() {
        x5GuideHelper = new X5GuideHelper(this, getContentView(), getAdditionalLayout());
    }

    /**
     * Not null-checked, unlike getBottomTabView. Calling it before clearAdditionalContent has
     * built additionalUi throws.
     */
    public AdditionalLayout getAdditionalLayout() {
        return additionalUi.additionalLayout;
    }

    public BottomTabView getBottomTabView() {
        return (additionalUi != null) ? additionalUi.bottomTabView : null;
    }

    /**
     * 添加k歌播放条
     */
    private void initKtvPlayingBar() {
        // The K-song bar is created only once. It is registered with the delegate only when
        // additionalUi exists to hold it.
        if ((getDelegate().getKtvPlayingBar() == null)) {
            KtvPlayingBar ktvTabView = new KtvPlayingBar(this);
            if (additionalUi != null) {
                additionalUi.addKtvPlayingBar(ktvTabView);
                getDelegate().setKtvPlayingBar(ktvTabView);
            }
        }
    }

    /**
     * 儿童版通知
     */
    public void onEventMainThread(ChildModeEvent event) {
        if (event == null)
            return;
        if ("queue".equals(event.type)) {
            if (startGuideDialog != null && startGuideDialog.isShowing()) {
                startGuideDialog.dismiss();
            }
        }
        if ("alarm".equals(event.type)) {
            // additionalPanel is used without a null check, so an "alarm" event requires the
            // additional UI to be built already.
            additionalPanel.showAlarm();
        }

    }

    /**
     * when fragment changed in container
     */
    public void onEventMainThread(MainContainerChangeEvent event) {
        if (event == null)
            return;
        // No UI exists yet, so only whether the tab should show is remembered, as 1 or 0.
        // clearAdditionalContent applies it once the UI is built.
        if (additionalUi == null) {
            currentTabIndex = event.showBottomTab ? 1 : 0;
            return;
        }

        if (YoungModeManager.isYoungModeOn()) {
            // The event object itself is changed, so from here on it carries false for both flags.
            event.showBottomTab = false;
            event.showPlayingBar = false;
        }
        // -1 marks that no remembered tab state is pending any more.
        currentTabIndex = -1;
        additionalUi.setAdditionalVisible(event.showBottomTab || event.showPlayingBar);
        // The bottom tab shows only when the top fragment is a MainFragmentContainer.
        additionalUi.setBottomTabShown(event.showBottomTab && getTopFragment() instanceof MainFragmentContainer);
    }

    /**
     * 儿童模式是否开启
     */
    public void onEventMainThread(ChildModeChangeEvent event) {
        if (event == null)
            return;
        ETaskManager.getInstance().checkCalendarPermission(getDelegate().getContainer().getCurrentFragment());
        childModeActive = !event.normalMode;
        boolean em = ETaskManager.getInstance().taskView != null;
        if (em) {
            // The task view is hidden on the child tab or when task content cannot be shown.
            boolean believe = ChildModeManager.isChildTab(getDelegate().getContainer().getTab()) || !KGChildUtil.canShowTaskContent();
            ETaskManager.getInstance().taskView.setVisibility(believe ? View.GONE : View.VISIBLE);
        }
    }
}
