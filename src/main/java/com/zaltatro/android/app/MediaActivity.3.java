package com.zaltatro.android.app;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import com.zaltatro.android.advertise.parser.AdUrlParser;
import com.zaltatro.android.app.flexowebview.KugouWebCallBackUtil;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.app.userfeedback.history.event.FbMsgReceiver;
import com.zaltatro.android.audiobook.detail.widget.AudioBookFeeDialog;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.netmusic.ablumstore.AlbumStoreLauncher;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.startup.StartupKpiReporter;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.module.fm.FMMethodsUtils;
import com.zaltatro.common.notify.NotificationHelper;
import com.zaltatro.common.playerconfig.PlayerConfig;
import com.zaltatro.common.stats.StatisticsManager;
import com.zaltatro.common.stats.StatisticsType;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.UtilsInitializer;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.youngmode.v2.FamilyPushManager;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaActivity extends FrameworkActivity implements com.zaltatro.android.app.MediaActivityCallback, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    private static final String TAG = MediaActivity.class.getName();
    private rx.l rxSubscription;
    public com.zaltatro.android.app.player.controller.PlayerController playerController;
    private com.zaltatro.android.app.dialog.ConfirmDialog confirmDialog;
    private GuideAppRecommendUtil guideRecommendUtil;
    private com.zaltatro.common.msgcenter.entity.MsgListener msgEntity;
    private boolean hasPendingResume;
    public static WeakReference<MediaActivity> activityRef;
    public com.zaltatro.android.child.task.ChildTaskHelper.TaskListener childTaskListener;
    private ChildModeManager childModeController;
    private NavigationMoreWindow navigationMoreWindow;
    private Dialog feesDialog;
    String pendingSource;
    private PopDialog popDialog;
    private com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper localMusicHelper;
    KuqunCallbackHelper helper;
    private FmPlayStateListener fmPlayStateListener;
    private MediaHandler handler;
    private com.zaltatro.android.cpm.core.CpmManager cpmManager;
    private com.zaltatro.android.app.additionalui.AdditionalUiManager additionalUi;
    private com.zaltatro.android.app.additionalui.bar.PlayingBarManager additionalUi2;
    private com.zaltatro.android.app.additionalui.panel.AdditionalPanel additionalPanel;
    private final int msgWhatR;
    private final int msgWhatC;
    private final int ktvRequestCode;
    private final int fmRequestCode;
    private final int msgWhatD;
    private boolean isFirstLaunch;
    private MessageHandler uiHandler;
    private Runnable pendingRunnable2;
    private boolean shouldRefresh;
    private boolean isSuspended;
    com.zaltatro.android.denpant.core.DenpantManager denpantManager;
    public String launchSource;
    private boolean guideShown;

    @Override
    protected void onBootServiceReady() {
        FamilyPushManager.getInstance().register();

        msgEntity = new MediaMsgListener(this);
        com.zaltatro.common.msgcenter.MsgCenter.addListener("TAG_ALL", msgEntity);

        if (additionalUi2 != null) {
            rebindKuqunPlayCallback();
            additionalUi2.getPresenter().load("");
            // A non-null saved state means the activity was recreated, so the player status is
            // refreshed from the already-running service.
            if (savedInstanceState != null) {
                if (KGLog.isDebug) {
                    KGLog.debug("AudioClimaxPresenter", "background_service_connected");
                }
                refreshPlayerStatus();
            }
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IpcTextUtil.prepare();
            }
        });

        if (ConfigManager.getInstance().getInt(ConfigKey.UPDATE_STATE) == 1) {
            int isUpdate = ConfigManager.getInstance().getInt(ConfigKey.UPDATE_VERSION);
            StartupKpiReporter.getInstance().reportConfigSent("update success in mediaActivity", "" + isUpdate, "" + ConfigManager.getInstance().getInt(ConfigKey.UPDATE_STATE));
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //注册接收客服回复的广播
                if (KGLog.isDebug) {
                    KGLog.debug("burone-", "msg-register start");
                }
                FbMsgReceiver.register();
                com.zaltatro.ktv.android.common.message.KtvMsgManager.getInstance(MediaActivity.this).bindHandler(uiHandler);
                com.zaltatro.ktv.android.common.message.KtvMsgManager.getInstance(MediaActivity.this).start();
                com.zaltatro.ktv.android.common.message.KtvMsgManager.prepare();
            }
        });

        UtilsInitializer.init();
        releaseResources();

        IntentRecorder.record(getIntent());
        DataCollector.getInstance().start();
        AdUrlParser.attach(this);
        EventBus.getDefault().post(new com.zaltatro.android.app.event.MediaActivityReadyEvent());
        AlbumStoreLauncher.preload();
        disableSoundEffectIfNoHeadset();
        initFmState();
        initPlayerCache();
        // This is posted to the UI thread, and its argument is read when it runs, so a later
        // change to isSuspended still applies.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processIntentExtras2(!isSuspended);
            }
        });

        // The playing bar is shown only when the FM player is not in use, and never when the bar
        // is disabled in settings.
        if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (additionalUi2 != null) {
                        if (!DisplayUtils.isPlayingBarDisabled()) {
                            additionalUi2.showBar();
                        }
                        refreshKuqunStatus();
                    }
                }
            });
        }

        boolean isPlayingBarVisible = (this.additionalUi2 != null && this.additionalUi2.isBarVisible());
        PlaybackServiceUtil.registKuqunPlayCallback(this.helper.create(getBaseContext(), this.handler, isPlayingBarVisible));
        if (PlaybackServiceUtil.isPlayChannelMusic()) {
            // A default channel is set if channel music is playing with no channel, so later code
            // gets a non-null channel.
            if (PlaybackServiceUtil.getChannel() == null) {
                PlaybackServiceUtil.setChannel(com.zaltatro.framework.service.channel.ChannelProvider.getDefault());
            }
        }

        // Any active running mode and its radio service are stopped when the activity becomes
        // ready.
        if (PlaybackServiceUtil.isRuningMode()) {
            PlaybackServiceUtil.stopRun();
            PlaybackServiceUtil.stopRunnerRadioService();
        }
        localMusicHelper = new com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper(this);
    }

    private void bindServices() {
        KGLog.info("wwhVersion", "in mediaActivity oldVersion :" + KGApplication.oldVersion);
        if (!com.zaltatro.common.preferences.GuidePrefs.isVersionGuideChecked()) {
            shouldRefresh = true;
            KGLog.info("wwhVersion", "mediaactivity check is showGuide oldVersion :" + KGApplication.oldVersion);
            // The window is oldVersion 9051 to 9068 inclusive, with the installed version code at
            // most 9069.
            if (KGApplication.oldVersion >= 9051 && KGApplication.oldVersion < 9069 && DisplayUtils.getAppVersionCode(KGCommonApplication.getContext()) <= 9069) {
                // The guide is marked as checked only inside the version window. Outside it the
                // check stays unset and is repeated on every call, with shouldRefresh set each
                // time.
                com.zaltatro.common.preferences.GuidePrefs.setVersionGuideChecked(true);
                guideRecommendUtil = new GuideAppRecommendUtil(MediaActivity.this);
                guideShown = false;
                AppSettings.getInstance().setShowVersionGuide(false);

                if (uiHandler != null) {
                    // The message is skipped if uiHandler is not yet set.
                    uiHandler.sendEmptyMessage(22);
                }
            }
        }
    }

    private void checkProxyDialogCount() {
        // The counter grows only on calls where the proxy check passes, so calls made while it
        // fails do not advance the interval.
        int count = AppSettings.getInstance().getInt("SecondProxyDialogTime", 0);

        if (KGLog.isDebug) {
            KGLog.info("UnicomDialogCount", "count" + count);
        }
        if (isUnicomProxyAvailable()) {
            AppSettings.getInstance().putInt("SecondProxyDialogTime", ++count);
            if (KGLog.isDebug) {
                KGLog.info("UnicomDialogCount", "count" + count);
            }
        }
        // The flag is set only when the proxy check passes and the new count is a multiple of
        // SHOW_INTERVAL. If the interval were 3, that would be the 3rd, 6th and so on counted
        // call.
        if (count % com.zaltatro.android.monthlyproxy.ProxyDialogConfig.SHOW_INTERVAL == 0) {
            if (isUnicomProxyAvailable()) {
                AppSettings.getInstance().putBoolean("getDialogAutho", true);
            }
        }
    }


    private boolean isUnicomProxyAvailable() {
        // True only when the carrier is supported and neither the Unicom proxy state nor the flow
        // proxy state equals 1.
        return (UnicomAuth.isSupported(com.zaltatro.common.business.core.carrier.CarrierManager.getInstance().getCarrier())
                && com.zaltatro.common.business.unicom.UnicomManager.getInstance().getProxyState() != 1
                && com.zaltatro.common.business.flow.FlowProxyManager.getInstance().getProxyState() != 1);
    }

    /**
     * 追加开关打开/关闭情况的统计信息
     */
    private com.zaltatro.common.statistics.core.task.StatisticsTask appendSwitchStats(com.zaltatro.common.statistics.core.task.StatisticsTask svar) {
        long lastSendStatTime = AppSettings.getInstance().getLastSwitchStatTime();
        long currTime = System.currentTimeMillis();
        // 0/1 0是关闭，1是开启
        int wlan = PlayerConfig.getInstance().isWlanSwitchOn() ? 1 : 0;
        int wlanListening = PlayerConfig.getInstance().isWlanListeningOn() ? 1 : 0;
        int otherNetwork = PlayerConfig.getInstance().isOtherNetworkOn() ? 1 : 0;
        if (KGLog.isDebug) {
            KGLog.debug("zzk8", "发送消息开关统计，上次统计时间：" + lastSendStatTime + "现在时间：" + currTime);
        }
        StringBuilder sb = new StringBuilder();
        // 最大7天的统计
        if (lastSendStatTime <= 0 || (lastSendStatTime <= currTime && currTime - lastSendStatTime >= 1000L * 60 * 60 * 24 * 7)) {
            // The timestamp is written only when svar1 is filled, so a call inside the window
            // leaves both the stored time and svar unchanged.
            AppSettings.getInstance().setLastSwitchStatTime(currTime);
            if (KGLog.isDebug) {
                KGLog.debug("zzk8", "开始发送消息开关统计");
            }
            // The order is wlan, otherNetwork, wlanListening, which is not the order the flags are
            // read in. For example, wlan on, other network off and listening on gives "1,0,1".
            sb.append(wlan).append(",").append(otherNetwork).append(",").append(wlanListening);
            svar.setSvar1(sb.toString());
        }
        return svar;
    }

    private void disableSoundEffectIfNoHeadset() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                // The effect is turned off only when it is on, in mode 0, and neither a wired
                // headset nor Bluetooth A2DP is active. In every other case the method returns
                // without changes.
                if (!(PlayerConfig.getInstance().isWyfEffectOn() && (PlayerConfig.getInstance().getWyfEffectMode() == 0) &&
                        !mAudioManager.isWiredHeadsetOn() && !mAudioManager.isBluetoothA2dpOn())) {
                    return;
                }
                // The playback service is disabled first, then the persisted setting is cleared.
                // This runs on the background executor, not the UI thread.
                PlaybackServiceUtil.setWYFEffectEnable(false);

                PlayerConfig.getInstance().setWyfEffectOn(false);

            }
        });
    }

    public void onEventMainThread(com.zaltatro.android.app.player.musicpkg.MusicPackageEvent event) {
        com.zaltatro.common.feepkg.MusicPackageHelper.show(event.getInfo(), getMusicFeesDelegate());
    }

    public void onEventMainThread(com.zaltatro.android.child.event.DelayedTaskEvent event) {
        // Events with no task are ignored. The task runs after event.delay on this activity's
        // handler.
        if (event != null && event.task != null) {
            handler.postDelayed(event.task, event.delay);
        }
    }

    public void onEventMainThread(com.zaltatro.common.network.event.NetworkChangedEvent event) {
        if (additionalPanel != null) {
            additionalPanel.refresh();
        }
    }

    public void onEventMainThread(com.zaltatro.common.business.flow.FlowStateHelper.StateChangedEvent event) {
        if (uiHandler != null) {
            // Removing before sending collapses a burst of state changes into a single pending
            // message 18.
            uiHandler.removeMessages(18);
            uiHandler.sendEmptyMessage(18);
        }
    }

    public void onEventMainThread(com.zaltatro.framework.musicfees.dialog.FeeDialogHelper.ShowEvent event) {
        com.zaltatro.framework.musicfees.dialog.FeeDialogHelper.show(this);
    }

    public void onEventMainThread(com.zaltatro.common.event.EnsureKtvMiniBarEvent event) {
        if (KGLog.isDebug) {
            KGLog.debug("MediaActivity", "EnsureKtvMiniBarEvent " + event.isShow());
        }
        // The KTV bar is made to exist before its visibility is set.
        initKtvPlayingBar();
        getDelegate().setKtvMiniBarShow(event.isShow());
    }

    public void onEventMainThread(com.zaltatro.common.base.event.EnsureAIMiniBarEvent event) {
        if (KGLog.isDebug) {
            KGLog.debug("MediaActivity", "EnsureAIMiniBarEvent " + event.isShow());
        }
        ensureAiBar();
        getDelegate().updateAiMiniBar(getPlayingBarState().hasPlayingBar(), event.isShow(), getPlayingBarState().isAIRadioType());
    }

    private void ensureAiBar() {
        if(getDelegate().getAiPlayBar() == null) {
            com.zaltatro.android.aiRead.playbar.AiReadPlayBar aiBar = new com.zaltatro.android.aiRead.playbar.AiReadPlayBar(this);
            // The bar is stored only when additionalUi exists. Otherwise it is discarded, and the
            // next event tries again.
            if(additionalUi != null) {
                additionalUi.addAiPlayBar(aiBar);
                getDelegate().setAiPlayBar(aiBar);
            }
        }
    }

    private void initPlayerCache() {
        com.zaltatro.android.cache.PlayerCacheInitializer.init();
    }

    private void initFmState() {
        // The listener instance is created once and reused on later calls.
        if (fmPlayStateListener == null) {
           fmPlayStateListener = new FmPlayStateListener(this);
        }
        KGFmPlaybackServiceUtil.addKGKGFmPlayStateListener(fmPlayStateListener);

        boolean isFmSwitchOn = ConfigManager.getInstance().getBoolean(ConfigKey.FM_ENABLED);
        if (AppSettings.getInstance().isFmMode()) {
            // A leftover FM mode with the FM switch off is cleared and the queue is emptied. The
            // method returns before the FM statistics are recorded.
            if (!isFmSwitchOn) {
                AppSettings.getInstance().setFmMode(false);
                PlaybackServiceUtil.removeAllTrack();
                return;
            }
            StatisticsManager.getInstance(KGCommonApplication.getContext()).record(StatisticsType.FM);
            // FM data is initialized only once the playback service is up.
            if (PlaybackServiceUtil.isInitialized()) {
                if (KGFmPlaybackServiceUtil.isKGFmPlaying()) {//在播放fm
                    if (KGLog.isDebug) {
                        KGLog.debug("xhc", "FMMethodsUtils.initData(false)");
                    }
                    // When FM is already playing, data is initialized with false and completion is
                    // broadcast. setPackage limits that broadcast to this app.
                    FMMethodsUtils.initData(false);

                    BroadcastHelper.send(new Intent("android.kugou.fm.playdata.complete.init")
                            .setPackage(KGCommonApplication.getAppPackageName()), true);
                } else {
                    if (KGLog.isDebug) {
                        KGLog.debug("xhc", "FM init beta");
                    }

                    FMMethodsUtils.initData(true);
                    // Posted to the handler, so onFmInit runs after initData(true) has returned.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (additionalUi2 != null) {
                                additionalUi2.onFmInit();
                            }
                        }
                    });
                }
            }
        }
    }

    public com.zaltatro.android.app.player.controller.PlayerController getPlayer() {
        // Created lazily on first access and reused after that.
        if (playerController == null) {
            playerController = new com.zaltatro.android.app.player.controller.PlayerController(this);
        }
        return playerController;
    }

    private class InstructionHandler extends com.zaltatro.common.instruction.InstructionReceiver {
        public InstructionHandler(String tag) {
            super(tag);
        }

        @Override
        public void handleInstruction(com.zaltatro.common.instruction.Instruction instruction) {
            super.handleInstruction(instruction);
            // Only type 5 instructions post the KPI task, after the base handling has run.
            if (instruction.type == 5) {
                com.zaltatro.common.statistics.StatisticsSender.post(new com.zaltatro.framework.statistics.kpi.InstructionKpiTask(MediaActivity.this));
            }
        }
    }

    @Override
    protected void onStartReady() {
        super.onStartReady();
        if(additionalUi2!=null) {
            additionalUi2.getStatusPanel().update();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (childTaskListener != null) {
            // This pairs with unregister in onStop, so the listener is active only while the
            // activity is started.
            childTaskListener.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (childTaskListener != null) {
            childTaskListener.unregister(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (KGLog.isDebug) {
            KGLog.print("=========" + IntentUtils.getExtra(intent, "test"));
        }
        if (KGLog.isDebug) {
            KGLog.debug(TAG, ": intent=====" + intent.getDataString());
        }
        if (KugouWebCallBackUtil.getCallBack() != null) {
            KugouWebCallBackUtil.getCallBack().onNewIntent(intent);
        }
        super.onNewIntent(intent);

        // This replaces the stored intent so that later getIntent calls see this one.
        setIntent(intent);
        // The launcher dispatch runs only when the notification helper did not handle the intent.
        if (!NotificationHelper.getInstance().handleIntent(this, intent)) {
            ActivityLauncher.dispatch(intent, getDelegate());
        }
        getMusicFeesDelegate().refresh();
        if (KGLog.isDebug) {
            KGLog.debug("burone6", "onNewIntent >>");
        }
        // Before the playback service is initialized, extras are not processed here. The flag
        // makes the boot-ready path call processIntentExtras2 with false instead of true.
        if (!PlaybackServiceUtil.isInitialized()) {
            isSuspended = true;
        } else {
            processIntentExtras2(false);
        }
        com.zaltatro.android.app.splash.foresplash.ForeSplashManager.getInstance().check(this);
        // 显示短视频发布进度
        if (IntentUtils.getBooleanExtra(intent, "KEY_EXTRA_SHOW_PUBLIS_PROGRESS", false)) {
            com.zaltatro.fanxing.shortvideo.ShortVideoHelper.showPublishProgress(this, 1);
        }
    }

    public void addTaskItem(int picId, String desc) {
        // An empty description adds nothing and leaves pendingSource unchanged.
        if (!TextUtils.isEmpty(desc)) {
            TaskItemEntity entity = new TaskItemEntity();
            entity.setTaskType(7);
            entity.setTaskState(2);
            entity.setLabel(desc);
            entity.setDesc("");
            entity.setIconId(picId);
            PlaybackServiceUtil.addFloatTask(entity);
            // pendingSource is cleared only once a task has been added.
            pendingSource = null;
        }
    }

    private void isClassAvailable(String url) {
        if (!isFeeDialogAllowed()) {
            return;
        }
        // Fee info is cleared before the empty-url check, so it is reset even when there is
        // nothing to parse.
        String mPicUrl = "";
        EnvironmentHelper.setFeeInfo("");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // If the JSON fails to parse, the VIP check is skipped and the dialog is still shown, with
        // an empty picture URL.
        try {
            JSONObject json = new JSONObject(url);
            mPicUrl = json.optString("albumImg");
            boolean isVipAble = json.optBoolean("isLBVIP");
            // optBoolean yields false when "isLBVIP" is absent, so a missing field blocks playback
            // with a toast.
            if (!isVipAble) {
                ToastUtils.show(getActivity(), "暂不支持播放");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In restricted young mode, teen mode only shows a toast, while other cases are sent to
        // login. Neither path shows the fee dialog.
        if (YoungModeManager.isRestricted()) {
            if (EnvironmentHelper.isTeenMode()) {
                ToastUtils.showText(KGCommonApplication.getContext(), "青少年模式无法开通VIP，请关闭青少年模式后重试");
            } else {
                MusicFeesUtils.startLoginActivity(this, "付费", 0);
            }
            return;
        }
        // The previous fee dialog is dismissed first so that two dialogs never stack.
        MusicFeesUtils.dismissDialog(feesDialog);
        feesDialog = new AudioBookFeeDialog(getActivity());
        ((AudioBookFeeDialog) feesDialog).setFeeType(1);
        ((AudioBookFeeDialog) feesDialog).setAlbumImage(mPicUrl, true);
        feesDialog.show();
    }




    private void handleFeeInfo(Intent intent) {
        String extra = intent.getStringExtra("key.fee.info.json");
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        com.zaltatro.framework.musicfees.entity.FeeInfo fee = com.zaltatro.framework.musicfees.entity.FeeInfo.getParser().fromJson(extra);
        if (fee == null) {
            return;
        }
        String hash = fee.getHash();

        // The fee is refreshed only when the hash is non-empty and matches the current track,
        // ignoring case.
        if (!TextUtils.isEmpty(hash) && hash.equalsIgnoreCase(PlaybackServiceUtil.getCurrentHashvalue())) {
            PlaybackServiceUtil.refreshCurrentFee();
        }
    }


}
