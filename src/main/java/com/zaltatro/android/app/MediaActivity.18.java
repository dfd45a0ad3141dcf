package com.zaltatro.android.app;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.additionalui.playbar.PlayingBarController;
import com.zaltatro.android.app.dialog.ChildModeDialog;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.monthlyproxy.MonthlyProxyManager;
import com.zaltatro.android.setting.helper.SettingHelper;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmTracker;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.config.SettingsManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PreferenceKeys;
import com.zaltatro.common.utils.PreferenceUtil;
import com.zaltatro.common.utils.UserFlowStat;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.ipc.module.timer.PlaybackFormatter;
import com.zaltatro.framework.service.ipc.module.timer.PlaybackTimeState;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.kpi.KpiStatTask;
import java.lang.ref.WeakReference;

/**
 * Main activity hosting the play bar and extra panel. Most of its UI and background work is driven
 * by messages to MediaHandler on the main thread.
 */
public class MediaActivity extends FrameworkActivity implements ActivityCallback, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    /**
     * Held weakly so this static field does not keep a destroyed activity from being garbage
     * collected.
     */
    public static WeakReference<MediaActivity> instanceRef;
    private static final String TAG = MediaActivity.class.getName();
    /**
     * Static, so it lasts across activity instances in the same process. Case 84 sets it after the
     * first settings check.
     */
    private static boolean needReload = false;
    private rx.l subscription;
    MediaActivityDelegate delegate;
    private MediaHandler handler;
    private PlayingBarController additionalUi2;
    private AdditionalPanel additionalPanel;
    int floatRecId;

    private final int msgWhatD;
    private long lastAudioOffTime;
    private GuideAppRecommendUtil guideRecommendUtil;

    private final int msgWhatC;
    private CpmManager cpmManager;
    private final int pendingMsgWhat;
    private final int delayedMsgWhat;

    private class InstructionHandler extends SliceWorkThread {
        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);

            // The superclass handles the instruction first. Code 5 additionally queues a KPI
            // statistics task.
            if (instruction.code == 5) {
                StatisticsManager.traceTask(new KpiStatTask(MediaActivity.this));
            }
        }
    }


    class MediaHandler extends MainThreadHandler {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case -1:
                    handleFmPlayState(msg);
                    break;

                case 75:
                    // Returning here ends handling just like break, because nothing follows the
                    // switch.
                    if (additionalUi2 == null)
                        return;
                    // Only arg1 == 1 means continue; any other value turns it off.
                    boolean isContinue = msg.arg1 == 1;
                    additionalUi2.setContinuePlay(isContinue);
                    break;
                case 21:
                    UnicomStatEvent ue = new UnicomStatEvent(MediaActivity.this, 8);
                    StatisticsManager.trace(ue);
                    MonthlyProxyManager.checkFlowProtection(MediaActivity.this);
                    break;

                case 20:
                    MonthlyProxyManager.checkOrder(MediaActivity.this, true);
                    break;
                case 35:
                    MonthlyProxyManager.checkOrder(MediaActivity.this, false);
                    break;
                case 4:
                    // Countdown text: relay time while running, remaining time otherwise
                    long displayTime = PlaybackTimeState.getRemainingTime();
                    boolean running = PlaybackTimeState.isRunning();

                    long relayTime = PlaybackTimeState.getRelayTime();

                    // While the timer runs, the relay time replaces the remaining time as the
                    // shown value.
                    if (running)
                        displayTime = relayTime;

                    String text = PlaybackFormatter.format(displayTime);
                    KGLog.info("qrsAlarm", "text : " + text);
                    additionalPanel.updateCountdown(true, text);
                    // Reposts itself each second until the shown time is 1000 ms or less. For
                    // example, 3500 shows at 3500, 2500 and 1500, then stops after the tick that
                    // reads about 500.
                    if (displayTime > 1000) {
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;


                case 26:
                    MonthlyProxyManager.setOrderPending(true);
                    MonthlyProxyManager.setCallback(monthlyProxyCallback);
                    break;

                case 27:
                    if (guideRecommendUtil != null && PlayerConfig.getInstance().needTrackRecommendApp()) {
                        guideRecommendUtil.trackRecommendAppInstallState();
                        PlayerConfig.getInstance().setNeedTrackRecommendApp(false);
                    }
                    break;
                case 10:
                    // The playlist is started off the main thread. getIntent() is read when the
                    // task runs, not when the message arrives.
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            playIntentPlaylist(getIntent());
                        }
                    });
                    break;
                case 11:
                    // Only String payloads are shown. Any other payload is dropped silently.
                    if (msg.obj != null && msg.obj instanceof String) {
                        showToast((String) msg.obj);
                    }
                    break;

                case 12:
                    // setPackage limits delivery to receivers in this app's own package.
                    BroadcastUtil.send(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));
                    break;

                case 60:
                    if (additionalUi2 == null) {
                        return;
                    }

                    // A disabled bar is re-enabled after 400 ms and its layout reset before
                    // refreshing.
                    if (!additionalUi2.getBarView().isEnabled()) {
                        ViewUtil2.enableDelayed(additionalUi2.getBarView(), 400);
                        additionalUi2.resetLayout();
                    }

                    if (additionalUi2.isBarVisible()) {
                        // The cover is reloaded only when it is stale or still a placeholder, not
                        // on every refresh.
                        if (additionalUi2.getCoverView().needsReload() || additionalUi2.getCoverView().isPlaceholder()) {
                            additionalUi2.getCoverView().setCoverUrl(PlaybackServiceUtil.getKuqunUrl());
                            additionalUi2.getCoverView().setKuqunStyle(true);
                            additionalUi2.loadCover(PlaybackServiceUtil.getKuqunUrl());
                        }

                        additionalUi2.refresh();
                        // The title is replaced only in kuqun mode; otherwise refresh() leaves it
                        // as is.
                        if (PlaybackServiceUtil.isKuqunMode()) {
                            additionalUi2.setTitle(PlaybackServiceUtil.getDisplayName());
                        }
                        additionalPanel.onPlayBarShown();
                    }

                    break;

                case 61:
                    if (additionalUi2 != null)
                        additionalUi2.onLocalChanged();
                    break;
                case 62:
                    boolean isSwitch = SettingsManager.getInstance().isSwitchOn();
                    PreferenceUtil.putBoolean(PreferenceKeys.COVER_SWITCH, isSwitch);
                    break;
                case 93:
                    // The young-mode check runs only while this activity is in front.
                    if ((ActivityTracker.getInstance().getCurrentActivity() instanceof MediaActivity)) {
                        YoungModeManager.check(getActivity());
                    }
                    // Clearing pending 93 messages first keeps at most one poll queued. It repeats
                    // every 30 s while young mode is on and its mode is not 2.
                    removeMessages(93);
                    if (YoungModeManager.isEnabled() && YoungModeManager.getMode() != 2) {
                        this.sendEmptyMessageDelayed(93, 30000L);
                    }
                    break;
                case 84:
                    // Runs only once per process
                    if (!needReload) {
                        SettingHelper.checkSettings(MediaActivity.this, 0L, 1);
                        needReload = true;
                    }
                    break;
                case 72:
                    // msg.obj must be a UsageInfo or null; any other type throws
                    // ClassCastException here.
                    UserFlowStat.UsageInfo info = (UserFlowStat.UsageInfo) msg.obj;
                    attachUsageStats(info);
                    break;
                case 76:
                    // The dialog is skipped if the activity is finishing or child mode is already
                    // active.
                    if (!isFinishing() && !KGChildUtil.isKGChild()) {
                        new ChildModeDialog(MediaActivity.this)
                                .show();
                    }
                    break;
                case 46:
                    int state = msg.arg1;
                    if (PlayerConfig.getInstance().isHeadsetListenEnabled()) {
                        // Any positive block count skips headset handling entirely.
                        if (EnvironmentHelper.getBlockCount() > 0) {
                            break;
                        }

                        int mode = PlayerConfig.getInstance().getHeadsetMode();

                        if (KGLog.DEBUG) KGLog.debug(TAG, "handleMessage: bluethooth change state=" + state + ", mode=" + mode);
                        switch (mode) {
                            case 0:
                                //蓝牙耳机连接或断开
                                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                // The effect is enabled only when connected and audio is routed
                                // over A2DP. It is disabled on disconnect unless a wired headset
                                // is still plugged in.
                                if (state == BluetoothProfile.STATE_CONNECTED && mAudioManager.isBluetoothA2dpOn()) {
                                    if (KGLog.DEBUG) KGLog.debug("QiuBC-STATE_CONNECTED", "true");
                                    PlaybackServiceUtil.setWYFEffectEnable(true);
                                } else if (state == BluetoothProfile.STATE_DISCONNECTED && !mAudioManager.isWiredHeadsetOn()) {
                                    PlaybackServiceUtil.setWYFEffectEnable(false);
                                }
                                break;
                            // On connect, disconnect or disconnecting with no wired headset, the
                            // EQ level is saved as 127 after 500 ms. Other modes do nothing.
                            case -10:
                                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                if ((state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_DISCONNECTING) && !mAudioManager.isWiredHeadsetOn()) {
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EqManager.EqSettings settings = EqManager.getSettings();
                                            settings.level = 127;
                                            EqManager.saveSettings(settings);
                                        }
                                    }, 500);
                                }
                                break;
                        }

                    }
                    break;

            }
        }

        /**
         * Maps FM play-state codes in arg1 to play-bar loading and paused state. Nothing happens
         * when the bar is null, and unknown codes are ignored.
         */
        private void handleFmPlayState(Message msg) {
            if (additionalUi2 == null)
                return;
            switch (msg.arg1) {
                // Playback started: the FM-entry APM record is closed as a success.
                case 13140:
                    if (KGLog.DEBUG) {
                        KGLog.trace("playingBarBuffering", "FMPlayStateCode.STATE_ONPLAY");
                    }
                    additionalUi2.hideLoading();
                    additionalUi2.setPaused(false);
                    ApmTracker.getInstance().setSuccess(ApmDataEnum.APM_ENITER_FM_PLAY, true);
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "sty", "1");
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "state_2", "3");
                    ApmTracker.getInstance().finish(ApmDataEnum.APM_ENITER_FM_PLAY, -2L);
                    break;

                case 13142:
                    // Buffering: the spinner shows while the bar stays in playing state.
                    additionalUi2.showLoading();
                    additionalUi2.setPaused(false);
                    break;
                case 13143:
                    // Only the spinner is cleared; the paused state is left unchanged.
                    additionalUi2.hideLoading();
                    break;
                case 13144:
                    additionalUi2.hideLoading();
                    additionalUi2.setPaused(true);
                    break;
                case 13141:
                    additionalUi2.hideLoading();
                    additionalUi2.setPaused(true);

                    break;
                case 13145:
                    additionalUi2.hideLoading();
                    additionalUi2.setPaused(true);

                    // Failure: the same APM record is closed as unsuccessful, with fs set to 1.
                    ApmTracker.getInstance().setSuccess(ApmDataEnum.APM_ENITER_FM_PLAY, false);
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "fs", String.valueOf(1));
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "sty", "1");
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "state_2", "3");
                    ApmTracker.getInstance().finish(ApmDataEnum.APM_ENITER_FM_PLAY, -2L);
                    break;
                default:
                    break;
            }
        }
    }
}
