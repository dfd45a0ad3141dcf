package com.zaltatro.android.app;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.EqTraceEvents;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.eq.fragment.commu.ViperCommunityFragment;
import com.zaltatro.android.app.lockscreen.LockScreenActivity;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.mymusic.FavAudioListFragment;
import com.zaltatro.android.mymusic.localmusic.LocalMusicFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.netmusic.bills.AbsRanklistNetSongListFragment;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.BillsClassficationFragment;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishMainFragment;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillPlaySongCounter;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.config.SettingsManager;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.dialog8.queue.DialogQueueManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.module.fm.FmDataCache;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.permission.overlay.setting.CheckFloatWindowPermissionUtils;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.easytrace.StatisticsReporter;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.GlobalCache;
import com.zaltatro.common.utils.IntentExtraUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.diversion.DiversionIdParser;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.framework.lyric.LyricApmReporter;
import com.zaltatro.framework.lyric.LyricDownloaderApm;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.musicfees.program.PayBlockChecker;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.TraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.MusicActionTaskData;
import com.zaltatro.framework.statistics.easytrace.task.CloudFavTraceReporter;
import com.zaltatro.framework.statistics.easytrace.task.CollectTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiReporter;

import de.greenrobot.event.EventBus;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * The main host activity. Its ActionReceiver turns app-wide broadcasts into UI, playback and
 * statistics actions.
 */
public class MediaActivity extends FrameworkActivity implements MainPageCallback,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    /**
     * A static weak reference lets other code reach the activity without keeping it alive.
     */
    public static WeakReference<MediaActivity> activityRef;
    private static final String TAG = MediaActivity.class.getName();
    private rx.l subscription;
    private com.zaltatro.android.useraccount.helper.UserAccountHelper accountHelper;
    /**
     * Time in ms when audio last fell back to the speaker; 0 once that interval has been reported.
     */
    private long lastAudioOffTime;
    private InstructionHandler instructionHandler;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog popDialog;
    private com.zaltatro.android.app.sleepcountdown.MusicAlarmDialog sleepCountdownDialog;
    private ParentalGuardDialog parentalDialog;
    String pendingSource;
    String floatLabelCopy;
    int floatRecId;
    private Runnable pendingRunnable;
    MediaActivityHelper helper;
    private MediaHandler handler;
    private com.zaltatro.android.cpm.manager.CpmManager cpmManager;
    private com.zaltatro.android.app.additionalui.AdditionalUiManager additionalUi;
    private com.zaltatro.android.app.additionalui.playingbar.PlayingBarManager additionalUi2;
    private com.zaltatro.android.app.additionalui.panel.QueuePanelManager additionalPanel;
    NotificationManager notificationManager;
    private final int msgShowGuide;
    private final int msgCheckUpdate;
    private final int msgInitPlayer;
    private final int msgShowAd;
    private final int msgLoadSkin;
    private final int msgRefreshUi;
    private final int msgStartFm;
    private final int msgCheckLogin;
    private final int msgShowDialog;
    private final int msgPlayMusic;
    private final int msgRegister;
    private final int msgReport;
    private UiHandler uiHandler;
    private Runnable delayedTask;
    private boolean forbiddenDialogShowing;
    com.zaltatro.android.denpant.helper.DenpantHelper denpantHelper;
    /**
     * An empty map is taken to mean no Bluetooth audio device is being tracked.
     */
    private Map<BluetoothDevice, Long> bluetoothDeviceTimes;
    /**
     * Time in ms of the last wired plug-in: 0 when unplugged, and -1 when only the next event
     * should set it.
     */
    private long headsetPlugTime;
    private boolean guideShown;

    /**
     * Runs instructions on its own worker thread. After the base handling, instruction 5 posts the
     * activity KPI task immediately.
     */
    private class InstructionHandler extends com.zaltatro.common.worker.SliceWorkThread {
        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(com.zaltatro.common.worker.Instruction message) {
            super.handleInstruction(message);
            if (message.what == 5) {
                StatisticsManager.postNow(new com.zaltatro.framework.statistics.kpi.ActivityKpiTask(MediaActivity.this));
            }
        }
    }

    /**
     * Dispatches on the action string through three independent if chains. Several actions share
     * the handler messages 18, 34, 46 and 54.
     */
    private class ActionReceiver extends BroadcastReceiver {
        // the first SIM state broadcast after registering is skipped
        private boolean registered = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (KGLog.DEBUG)
                KGLog.verbose("onReceive", "" + action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                EnvironmentHelper.updateNetworkInfo(null);
                if (uiHandler != null) {
                    // Remove-then-send leaves at most one message 18 queued, however many
                    // connectivity broadcasts arrive.
                    uiHandler.removeMessages(18);
                    uiHandler.sendEmptyMessage(18);
                }

                if (additionalUi2 != null) {
                    additionalUi2.onNetworkChanged();
                }

                com.zaltatro.common.webviewproxy.proxy.flowcontrol.FlowControlManager.getInstance().onNetworkChanged();
                com.zaltatro.common.sim.standard.SimStatusManager.getInstance().checkStatus();
                EventBus.getDefault().post(new com.zaltatro.common.webviewproxy.proxy.event.ProxyNetworkEvent());
                com.zaltatro.common.business.kingcard.KingCardManager.getInstance().checkStatus();
            } else if ("android.intent.action.SIM_STATE_CHANGED".equals(action)) {
                com.zaltatro.common.business.unicom.state.UnicomSimManager.getInstance(KGCommonApplication.getContext()).refresh();
                EnvironmentHelper.updateNetworkInfo(null);
                // Every SIM state broadcast after the skipped first one schedules message 54, 600
                // ms later.
                if (!registered) {
                    // Removing the pending message first collapses a burst of SIM changes into one
                    // delayed message.
                    uiHandler.removeMessages(54);
                    Message msg = Message.obtain();
                    msg.what = 54;
                    // obj is a boxed Integer 0.
                    msg.obj = 0;
                    uiHandler.sendMessageDelayed(msg, 600L);
                } else {
                    registered = false;
                }
            } else if ("com.zaltatro.android.action.kingcard_downgrade".equals(action)) {
                com.zaltatro.common.business.kingcard.KingCardManager.getInstance().showDowngradeDialog(MediaActivity.this);
            } else if ("com.zaltatro.android.get_config_complete".equals(action)) {
                // nothing to do here
            } else if ("com.zaltatro.android.song.change.name.success".equals(action)) {
                long nowAudioId = IntentExtraUtil.getLong(intent, "_id", Long.MIN_VALUE);
                if (nowAudioId == PlaybackServiceUtil.getAudioId() && additionalUi2 != null) {
                    additionalUi2.updateSongName(PlaybackServiceUtil.getDisplayName());
                }
            }
            // This is a second, independent if chain, and the one at the
            // "com.zaltatro.hw.adv.bt.keyevent" check is a third. Each action string matches at most
            // one branch per chain, and a return in an earlier chain ends onReceive before later
            // chains are tested.
            if ("com.zaltatro.android.show_forbidden_tips".equals(action)) {
                if (!forbiddenDialogShowing && KGSystemUtil.isMediaActivityAlive()) {
                    ForbiddenTipsDialog tips = new ForbiddenTipsDialog();
                    // A missing forbidden_type falls back to 1000.
                    int forbiddenType = IntentExtraUtil.getInt(intent, "forbidden_type", 1000);
                    String requestName = IntentExtraUtil.getString(intent, "request_name");
                    // The flag takes show()'s return value and is cleared only by the dismiss
                    // listener. While it is true, further forbidden-tips broadcasts are dropped,
                    // so at most one such dialog is open.
                    forbiddenDialogShowing = tips.show(MediaActivity.this, forbiddenType, requestName, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            forbiddenDialogShowing = false;
                        }
                    });
                }
            } else if ("com.zaltatro.android.action.audio_list_changed".equals(action)) {
                // nothing to do here
            } else if ("com.zaltatro.android.action_sdcard_enough_space".equals(action)) {
                showToast(com.zaltatro.common.R.string.sdcard_enough_fail);
            } else if (KGIntent.ACTION_SHOW_MUSIC_ALARM.equals(action)) {
                KGLog.info("|devalarm_musicalarm", "receive broadcast and show dialog");
                // Any alarm dialog still showing is dismissed before the field is replaced, so
                // only one is ever on screen.
                if (sleepCountdownDialog != null && sleepCountdownDialog.isShowing()) {
                    sleepCountdownDialog.dismiss();
                }

                sleepCountdownDialog = new com.zaltatro.android.app.sleepcountdown.MusicAlarmDialog(hostActivity);
                sleepCountdownDialog.setTitle(com.zaltatro.common.R.string.music_alarm_title);
                sleepCountdownDialog.setPositiveHint("知道了");
                sleepCountdownDialog.setupButtons();
                // The dialog is narrowed to 340 dp only while MV playback is the current fragment.
                if (getCurrentFragment() instanceof MVPlaybackFragment)
                    sleepCountdownDialog.getWindow().getAttributes().width = DisplayUtils.dp2px(340.0F);
                sleepCountdownDialog.show();
            } else if ("com.zaltatro.android.no_network_toast.action".equals(action)) {
                ToastUtils.showFailure(KGCommonApplication.getContext(), com.zaltatro.android.child.R.string.bx5);
            } else if ("com.zaltatro.android.action.wifi.transfer.goto.local".equals(action)) {
                NavigationUtils.openLocalMusic(getCurrentFragment());
            } else if ("com.zaltatro.android.action_unicom_proxy_tip".equals(action)) {
                Message message = Message.obtain();
                message.what = 34;
                message.arg1 = IntentExtraUtil.getInt(intent, "tip_key", 0);
                // obj carries a boxed Boolean and arg1 the tip key. Removing the pending message
                // 34 first means only the latest tip is delivered.
                message.obj = IntentExtraUtil.getBoolean(intent, "isFromGuideActivity", false);
                uiHandler.removeMessages(34);
                uiHandler.sendMessage(message);
            } else if ("com.zaltatro.android.action_unicom_go_to_buy".equals(action)) {
                final AbsFrameworkFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    boolean isGiveVip = IntentExtraUtil.getInt(intent, "give_vip_entry", 0) == 1;
                    NavigationMoreUtils.openUnicomPurchase(fragment.getActivity(), IntentExtraUtil.getString(intent, "from"), isGiveVip);
                    boolean fromChainnet = IntentExtraUtil.getBoolean(intent, "from_chainnet", false);
                    // A purchase opened from chainnet skips the unicom statistics below. This
                    // return also ends onReceive.
                    if (fromChainnet) {
                        return;
                    }

                    int unicomSource = IntentExtraUtil.getInt(intent, "unicom_source_key", -1);
                    // Only unicom sources 3 and 4 produce a stat event (39 and 40); any other
                    // source, including the default -1, reports nothing.
                    if (unicomSource == 3) {
                        StatisticsManager.post(new com.zaltatro.common.business.unicom.UnicomStatEvent(KGApplication.getContext(), 39));
                    } else if (unicomSource == 4) {
                        StatisticsManager.post(new com.zaltatro.common.business.unicom.UnicomStatEvent(KGApplication.getContext(), 40));
                    }
                }
            } else if ("com.zaltatro.android.action_unicom_traffic_dialog".equals(action)) {
                if (KGSystemUtil.isMediaActivityAlive()) {
                    boolean iswifi = IntentExtraUtil.getBoolean(intent, "iswifi", true);
                    String traffic = IntentExtraUtil.getString(intent, "traffic");
                    int type = IntentExtraUtil.getInt(intent, "type", 0);
                    com.zaltatro.android.monthlyproxy.TrafficDialogHelper.show(MediaActivity.this, traffic, iswifi, type);
                }

            } else if ("com.zaltatro.android.action_singer_detail_open".equals(action)) {
                AbsFrameworkFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    Bundle data = new Bundle();
                    data.putString("singer_search", IntentExtraUtil.getString(intent, "singer_search"));
                    data.putBoolean("from_music_identify", true);
                    int singedId = IntentExtraUtil.getInt(intent, "singer_id_search", 0);
                    // The singer id is put only when positive, so the receiving fragment sees no
                    // key, rather than 0, when the extra is missing.
                    if (singedId > 0) {
                        data.putInt("singer_id_search", singedId);
                    }
                    fragment.startFragment(SingerDetailFragment.class, data);
                }
            } else if ("com.zaltatro.android.action.ACTION_CHECK_KUGOU_UPDATE".equals(action)) {
                // While guideShown is true, the update check is skipped.
                if (!guideShown && DisplayUtils.getAppConfig().doAutoCheckUpdate()) {
                    com.zaltatro.android.update.UpdateChecker updateHelper = new com.zaltatro.android.update.UpdateChecker(MediaActivity.this);
                    updateHelper.check();
                }
            } else if ("android.kugou.fm.poll.newdatas".equals(action)) {
                // The FM line is updated only in FM mode with a current radio and a non-null
                // singer. A null singer drops the update, while an empty song name is replaced by
                // the singer name.
                if (additionalUi2 == null) {
                    return;
                }
                if (!additionalUi2.isFmMode()) {
                    return;
                }
                RadioEntry radioEntry = FmDataCache.getCurrentRadio();
                if (radioEntry == null) {
                    return;
                }
                String song = FmDataCache.getSongName();
                String artist = FmDataCache.getSingerName();
                String channelTitle = radioEntry.getTitle();
                if (artist == null) {
                    return;
                }
                if (TextUtils.isEmpty(song)) {
                    song = artist;
                }

                additionalUi2.updateFmInfo(channelTitle, song);
            } else if ("android.kugou.fm.playdata.complete.init".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("devfm", "FM init OK");
                if (additionalUi2 == null) {
                    return;
                }
                additionalUi2.setFmReady(true);
                // The channel id is set before reload(), so the cache reloads for the channel the
                // FM service reports now.
                FmDataCache.setChannelId(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId());
                FmDataCache.reload();
                additionalUi2.showFm();
            } else if ("android.kugou.fm.playdata.complete.refresh".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("devfm", "FM refresh");
                if (additionalUi2 == null) {
                    return;
                }
                additionalUi2.setFmReady(true);
                if (additionalPanel.isFmPanelShowing()) {
                    additionalPanel.refreshFmPanel();
                }
                FmDataCache.setChannelId(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId());
                FmDataCache.reload();
            } else if ("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH".equals(action)) {
                int fromType = IntentExtraUtil.getInt(intent, "download_audio_type", 0);
                // Program downloads and song downloads keep separate managers; only the one
                // matching the download type is reloaded and notified.
                if (PayBlockChecker.isProgram(fromType)) {
                    com.zaltatro.android.download.ProgramDownloadManager.getInstance().reload();
                    com.zaltatro.android.download.ProgramDownloadManager.getInstance().notifyChanged();
                } else {
                    com.zaltatro.android.download.SongDownloadManager.getInstance().reload();
                    com.zaltatro.android.download.SongDownloadManager.getInstance().notifyChanged();
                }

                // The panel refresh is posted rather than run inline, so it runs after this
                // receiver returns, on the handler's looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (additionalPanel != null) {
                            additionalPanel.update();
                        }
                    }
                });
            } else if ("com.zaltatro.android.mediatransfer.wifi_connect_success".equals(action)) {
                System.out.println("TransferSongActivity---> MediaActivity");
                try {
                    com.zaltatro.common.mode.AppModeManager.getInstance(KGCommonApplication.getContext()).enter(com.zaltatro.common.mode.AppMode.TRANSFER);
                    // The transfer screen is looked up by name at run time. If the class is not
                    // present, the mode entered just above is exited again, so the app does not
                    // stay in TRANSFER mode.
                    Class<?> transferSongActivityClass = Class.forName("com.zaltatro.android.mediatransfer.pctransfer.activity.TransferSongActivity");
                    Intent intent1 = new Intent(MediaActivity.this, transferSongActivityClass);
                    startActivity(intent1);
                } catch (ClassNotFoundException e) {
                    com.zaltatro.common.mode.AppModeManager.getInstance(KGCommonApplication.getContext()).exit();
                    KGLog.printException(e);
                }

            } else if (AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
                int headsetState = IntentExtraUtil.getInt(intent, "state", -1);
                // The state defaults to -1 when the extra is missing, so only a real 0 or 1 is
                // collected.
                if (headsetState == 0 || headsetState == 1) {
                    boolean plugin = headsetState == 1;
                    com.zaltatro.common.datacollect.DataCollector.getInstance()
                            .collect(com.zaltatro.common.datacollect.vo.HeadsetEvent.of(plugin ? 1 : 0));
                }

                // This also runs for a missing state (-1), which passes false just as an unplug
                // does.
                updateViperEcho(getActivity(), headsetState == 1);
                if (headsetState == 0) {
                    // The device name is cleared on unplug and set to the manufacturer on plug-in.
                    ViperCommunityFragment.deviceName = "";
                    // A headsetPlugTime of -1 means this event only seeds the timestamp and
                    // reports nothing. An unplug resets it to 0, and a plug stores the current
                    // time.
                    if (headsetPlugTime == -1) {
                        headsetPlugTime = 0;
                        return;
                    }
                    String headsetName = IntentExtraUtil.getString(intent, "name");
                    // Wired usage in whole seconds, truncated. A plug at 1,000,000 ms and an
                    // unplug at 1,125,500 ms report 125.
                    long time = (System.currentTimeMillis() - headsetPlugTime) / 1000;
                    BackgroundServiceUtil.trace(new EasyTraceTask2(hostActivity, TraceIds.HEADSET_USAGE)
                            .setIvar1(String.valueOf(time))
                            .setSvar1(headsetName == null ? "有线耳机" : headsetName)
                            .setSvar2("有线耳机")
                            .setAbsSvar3(DisplayUtils.getNetworkType())
                            .setSvar4(DisplayUtils.getDeviceModel()));
                    headsetPlugTime = 0;
                    // Speaker time starts counting only when no Bluetooth device is in the map, so
                    // switching from wired to Bluetooth does not count as speaker use.
                    if (bluetoothDeviceTimes.size() == 0) {
                        lastAudioOffTime = System.currentTimeMillis();
                    }
                } else if (headsetState == 1) {
                    ViperCommunityFragment.deviceName = Build.MANUFACTURER;
                    requestEqForDevice("");
                    if (headsetPlugTime == -1) {
                        headsetPlugTime = System.currentTimeMillis();
                        return;
                    }
                    // Speaker time is reported on the next plug-in and then zeroed, so each
                    // speaker interval is reported at most once.
                    if (lastAudioOffTime > 0) {
                        long time = (System.currentTimeMillis() - lastAudioOffTime) / 1000;
                        BackgroundServiceUtil.trace(new EasyTraceTask2(hostActivity, TraceIds.HEADSET_USAGE)
                                .setIvar1(String.valueOf(time))
                                .setSvar1("扬声器")
                                .setSvar2("扬声器")
                                .setAbsSvar3(DisplayUtils.getNetworkType())
                                .setSvar4(DisplayUtils.getDeviceModel()));
                        // Zeroing here means a second plug without an unplug in between reports no
                        // speaker time.
                        lastAudioOffTime = 0;
                    }
                    headsetPlugTime = System.currentTimeMillis();
                }

                // In any special play mode, the EQ handling below is skipped entirely; the usage
                // tracing above has already run.
                if (EnvironmentHelper.getSpecialPlayMode() > 0) {
                    return;
                }

                //  EQ没有开，直接返回
                if (!PlayerConfig.getInstance().isEqEnabled()) {
                    return;
                }

                int mode = PlayerConfig.getInstance().getEqMode();
                if (KGLog.DEBUG)
                    KGLog.debug(TAG, "onReceive: headset plug state=" + headsetState + ", mode=" + mode);

                // Only EQ modes 0 and -10 react to plug changes; other modes leave the effects
                // untouched.
                switch (mode) {
                    case 0:
                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        // 拔出有线耳机，并且没有连接蓝牙，就不要WYF音效了
                        if (headsetState == 0 && !audioManager.isBluetoothA2dpOn()) {
                            PlaybackServiceUtil.setWYFEffectEnable(false);
                        } else if (headsetState == 1) {
                            // The auto-enabled flag is set only when this code turned the effect
                            // on, so an effect the user had already enabled is not marked as
                            // automatic.
                            if (!PlaybackServiceUtil.isWYFEffectEnable()) {
                                PlaybackServiceUtil.setWYFEffectEnable(true);
                                PlayerConfig.getInstance().setWyfAutoEnabled(true);
                            }
                        }
                        break;
                    case -10:
                        AudioManager audioManager2 = (AudioManager) getSystemService(AUDIO_SERVICE);
                        // Level 127 is written on both plug and unplug, but only when Bluetooth
                        // A2DP is off.
                        if (headsetState == 0 || headsetState == 1) {
                            if (!audioManager2.isBluetoothA2dpOn()) {
                                EqManager.ViperParams viperEqParams = EqManager.getViperParams();
                                viperEqParams.level = 127;
                                EqManager.applyViperParams(viperEqParams);
                            }
                        }
                        break;
                }

            } else if ("om.kugou.android.action.ACTION_PLAYBACK_REMOVE_SONG".equals(action)) {
                String songKey = IntentExtraUtil.getString(intent, "songkey");
                if (!TextUtils.isEmpty(songKey)) {
                    // Empty song keys are ignored.
                    ScanUtil.RemovedSongs.add(songKey);
                }
            } else if ("login_token_err".equals(action)) {
                // A token error logs out locally: user id "0", and VIP and music package types 0.
                KGSystemUtil.showLoginTipsDialog(hostActivity);
                EnvironmentHelper.setLoggedIn(false);
                SettingsManager.getInstance().setLoginUserId("0");
                SettingsManager.getInstance().setVipType(0);
                SettingsManager.getInstance().setMusicPackageType(0);
            } else if ("com.zaltatro.android.action.token_is_null".equals(action)) {
                //弹出登录通知
                KGSystemUtil.showLoginDialogWithTokenNull(MediaActivity.this);
            } else if ("com.zaltatro.android.action.token_illegal".equals(action)) {
                //弹出登录通知
                KGSystemUtil.showLoginDialogWithTokenIllegal(hostActivity);
                // An illegal token also triggers a young-mode sync.
                com.zaltatro.common.youngmode2.YoungModeManager.sync();
            } else if ("com.zaltatro.android.ACTION_BROADCAST_FILE_NOTIFY".equals(action)) {
                new FileNotifyHandler().handle(MediaActivity.this, intent);
            } else if ("com.zaltatro.android.OfflineManager.offline_finish".equals(action)) {
                // nothing to do here
            } else if ("com.zaltatro.android.user_logout".equals(action)) {
                postNetworkState(2);
                com.zaltatro.android.child.game.blh.BlhSdkManager.getInstance().onAction(action);
                //退出登录的时候如果正在播放酷群, 则暂停
                if (PlaybackServiceUtil.isKuqunPlaying() || (additionalUi2 != null && additionalUi2.isKuqunBarShowing()))
                    PlaybackServiceUtil.pauseKuqun();

                com.zaltatro.common.msgcenter.notify.MsgNotifyManager.getInstance().refresh();
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.UserLogoutEvent());
                // The personal FM queue is cleared before the manager is reset.
                com.zaltatro.android.app.personalfm.middlepage.PersonalFmMiddlePageManager.getInstance().getPlayQueue().clear();
                com.zaltatro.android.app.personalfm.middlepage.PersonalFmMiddlePageManager.getInstance().reset();

                com.zaltatro.android.mymusic.cloud.CloudListSyncManager.getInstance().setSynced(false);
                com.zaltatro.android.app.common.comment.helper.CommentState.loaded = false;
                // Nickname and avatar are cleared to empty strings on logout.
                SettingsManager.getInstance().setNickname("");
                SettingsManager.getInstance().setAvatarUrl("");
                com.zaltatro.android.app.common.comment.helper.CommentConfigManager.getInstance().setLoaded(false);
                com.zaltatro.framework.musicfees.listen.ListenPrivilegeCache.clear();
                com.zaltatro.fanxing.shortvideo.ShortVideoCache.clear();
                DialogQueueManager.getInstance().onLogout();
                if (KGLog.isDebugOn()) {
                    KGLog.verbose("devyoung", "checkYoungModoCloudInfo:logout");
                }
            } else if ("action_push_logout_dialog".equals(action)) {
                com.zaltatro.framework.useraccount.PushLogoutDialog.show((Context) hostActivity);
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {//监听蓝牙开关
                // The adapter state defaults to 0 when missing. 10 is BluetoothAdapter.STATE_OFF;
                // only turning the adapter off clears the stored Bluetooth name.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                switch (state) {
                    case 10:
                        EnvironmentHelper.setBluetoothName("");
                        break;
                    default:
                        break;
                }
            } else if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {//监听蓝牙连接
                int state = IntentExtraUtil.getInt(intent, "android.bluetooth.profile.extra.STATE", 0);
                BluetoothDevice device = (BluetoothDevice) IntentExtraUtil.getParcelable(intent, "android.bluetooth.device.extra.DEVICE");
                if (device != null) {
                    BluetoothClass clazz = device.getBluetoothClass();
                    // 1024: audio/video major device class
                    if (clazz != null && clazz.getMajorDeviceClass() == 1024) {
                        // The state values are BluetoothProfile constants: 2 is connected, and 0
                        // and 3 are disconnected and disconnecting. 1 (connecting) is ignored.
                        switch (state) {
                            case 2:
                                String name = device.getName();
                                EnvironmentHelper.setBluetoothName(name);
                                ViperCommunityFragment.deviceName = name;
                                checkCarBluetoothDialog(device, false);
                                trackBluetoothDevice(device, true);
                                break;
                            case 0:
                            case 3:
                                ViperCommunityFragment.deviceName = "";
                                trackBluetoothDevice(device, false);
                                com.zaltatro.framework.netmusic.car.bluetooth.CarBluetoothManager.getInstance().setConnected(false);
                                EnvironmentHelper.setBluetoothName("");
                                break;
                        }
                    }
                }
                // Message 46 carries the profile state in arg1 and is sent 500 ms later for every
                // connection change. This includes a null device and non-audio devices, and
                // earlier copies are not removed.
                Message msg = new Message();
                msg.what = 46;
                msg.arg1 = state;
                handler.sendMessageDelayed(msg, 500L);
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                String fromTag = IntentExtraUtil.getString(intent, "android.intent.action.cloudmusic.success.tag");
                int result = IntentExtraUtil.getInt(intent, "android.intent.action.cloudmusic.fail.result", 0);
                CloudMusicModel model = (CloudMusicModel) IntentExtraUtil.getParcelable(intent, "android.intent.action.cloudmusic.success.model");
                CloudFavTraceModel cloudFavTraceModel = (CloudFavTraceModel) IntentExtraUtil.getParcelable(intent, "android.intent.action.cloudmusic.fav.trace.model");
                // Results are shown when the tag names this activity, or when there is no tag but
                // a non-zero result code.
                if (fromTag.equals(TAG) || (TextUtils.isEmpty(fromTag) && result != 0)) {
                    // A missing success flag counts as success for the result dialog here, but as
                    // failure for the recovery trace and the statistics below, which default it to
                    // false.
                    boolean isSuccess = IntentExtraUtil.getBoolean(intent, "android.intent.action.cloudmusic.success.flag", true);
                    boolean isShowDialog = IntentExtraUtil.getBoolean(intent, "android.intent.action.cloudmusic.success.isshowdialog", true);
                    String playlistName = IntentExtraUtil.getString(intent, "android.intent.action.cloudmusic.success.playlistname");
                    showAddFavoriteResult(isSuccess, isShowDialog, playlistName, result);
                }
                if (model != null) {
                    if ("BackupAndRecoveryFragment".equals(model.getFromPage())) {
                        if (IntentExtraUtil.getBoolean(intent, "android.intent.action.cloudmusic.success.flag", false)) {
                            EasyTraceTask2 trace = new EasyTraceTask2(MediaActivity.this, TraceIds.RECOVERY_FAVORITE, "恢复助手-收藏");
                            trace.setSource("本地音乐/恢复助手");
                            BackgroundServiceUtil.trace(trace);
                        }
                    }
                }

                if (intent.getBooleanExtra("android.intent.action.cloudmusic.success.flag", false)) {
                    // Only the "我喜欢" playlist feeds the favourite-song cache.
                    if (cloudFavTraceModel.getPlaylistName().equals("我喜欢")) {
                        try {
                            // Generic casts are unchecked, so a wrongly typed element throws
                            // inside the loop. Ids added before it stay in the cache, and the
                            // update event is not posted.
                            ArrayList<MusicActionTaskData> data = (ArrayList<MusicActionTaskData>) (ArrayList) intent.getSerializableExtra("MusicActionTask_key_music_data");
                            for (MusicActionTaskData item : data) {
                                com.zaltatro.android.mymusic.personalfm.FavSongCache.getInstance().add(item.audioId);
                            }
                            EventBus.getDefault().post(new com.zaltatro.android.mymusic.personalfm.FavSongCache.UpdateEvent());
                        } catch (ClassCastException e) {
                        }

                    }
                    String playListName = intent.getStringExtra("android.intent.action.cloudmusic.success.playlistname");
                    // Because && binds tighter than ||, the name keeps its bare form only when the
                    // tag is "PlayerFragment" or contains the queue source tag, and the name is
                    // exactly "我喜欢". Every other case gets the "我的歌单" prefix. For example, adding
                    // to "我喜欢" from the player stays "我喜欢", but the same add from a list page
                    // becomes "我的歌单我喜欢".
                    if (!fromTag.equals("PlayerFragment")
                            && !fromTag.contains(com.zaltatro.android.app.player.domain.queue.QueueTags.SOURCE_TAG)
                            || playListName == null || !playListName.equals("我喜欢")) {
                        playListName = "我的歌单" + playListName;
                    }
                    CollectTraceTask.SelectMode selectMode = (CollectTraceTask.SelectMode) intent.getSerializableExtra("android.intent.action.cloudmusic.success.select.mode");
                    int cloudMusicFrom = intent.getIntExtra("android.intent.action.cloudmusic.cloud_from_type", 0);

                    // A playlist id of -1 skips both the collect and the cloud-favourite
                    // statistics.
                    if (cloudFavTraceModel.getPlaylistId() != -1) {
                        //收藏 统计
                        CollectTraceTask.report(MediaActivity.this,
                                TraceIds.ADD_TO_PLAYLIST,
                                (ArrayList) intent.getSerializableExtra("MusicActionTask_key_music_data"),
                                playListName, selectMode);
                        CloudFavTraceReporter.reportAdd(MediaActivity.this, (ArrayList) intent.getSerializableExtra("MusicActionTask_key_music_data"), playListName, selectMode, cloudFavTraceModel, cloudMusicFrom);
                    }
                }

            } else if ("android.intent.action.cloudmusic.failed".equals(action)) {
                if (intent.getBooleanExtra("needNotify", false)) {// 需要弹出文字提示
                    if (intent.getBooleanExtra("isFromLimit", false)) {
                        int maxCount = intent.getIntExtra("maxCount", 0);
                        // The limit tip needs a positive maxCount. Without a server message,
                        // maxCount 1000 shows "该歌单收藏歌曲超过上限1000，无法收藏，请删除后再添加。".
                        if (maxCount > 0) {
                            String msg = intent.getStringExtra("msg");
                            CloudMusicUtil
                                    .getInstance()
                                    .showLimitTip(hostActivity,
                                            TextUtils.isEmpty(msg) ? "该歌单收藏歌曲超过上限" + maxCount + "，无法收藏，请删除后再添加。" : msg);
                        }
                    }
                }
            } else if ("com.zaltatro.android.cloud_music_delete_success".equals(action)) {
                CloudFavTraceModel traceModel = (CloudFavTraceModel) intent.getParcelableExtra("del_cloud_music_trace_model");
                ArrayList data = (ArrayList) intent.getSerializableExtra("MusicActionTask_key_music_data");
                CloudFavTraceReporter.reportDelete(MediaActivity.this, data, traceModel);
                if (additionalUi != null) {
                    additionalUi.refreshFavorite();
                }
            } else if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                boolean is_delete = intent.getBooleanExtra("is_delete", false);
                boolean is_multi = intent.getBooleanExtra("is_multi", false);
                // Cancel traces are reported only for deletes, single or multiple. The favourite
                // state is refreshed for every broadcast of this action.
                if (is_delete) {
                    if (!is_multi) {
                        CloudFavTraceModel traceModel = (CloudFavTraceModel) intent.getParcelableExtra("del_cloud_music_trace_model");
                        if (traceModel != null) {
                            CloudFavTraceReporter.reportCancel(traceModel);
                        }
                    } else {
                        ArrayList traceModels = intent.getParcelableArrayListExtra("multi_del_cloud_music_trace_model");
                        if (traceModels != null && !traceModels.isEmpty()) {
                            CloudFavTraceReporter.reportCancelAll(traceModels);
                        }
                    }
                }
                if (additionalUi != null) {
                    additionalUi.refreshFavorite();
                }
            } else if ("com.zaltatro.android.action.show_vip_speed_off_dialog".equals(action)) {
                com.zaltatro.framework.musicfees.VipSpeedOffDialog.show(hostActivity);
            } else if ("com.zaltatro.android.action.show.fee.program.dialog".equals(action)) {
                String entityJson = intent.getStringExtra("key.fee.info.json");
                showFeeProgramDialog(entityJson);
            } else if ("action_music_fees_buy_success".equals(action)
                    || "com.zaltatro.android.action.buy_music_success".equals(action)
                    || "com.zaltatro.android.action.restart.fee.program".equals(action)) {
                handleFeeInfo(intent);
            } else if ("action_go_to_vip".equals(action)) {
                System.out.println("gotovip");
                NavigationUtils.gotoVipFragment(MediaActivity.this);
            } else if ("android.intent.action.ACTION_PLAYER_INSER_SECESS".equals(action)) {
                // 播放提示
                boolean isSpecialTrack = IntentExtraUtil.getBoolean(intent, "audioType", false);
                int insertCount = IntentExtraUtil.getInt(intent, "insertCount", 0);
                int allCount = IntentExtraUtil.getInt(intent, "allCount", 0);
                int noExitTmpCountCount = IntentExtraUtil.getInt(intent, "noExitstmpCount", 0);
                boolean isInsertNow = IntentExtraUtil.getBoolean(intent, "playNow", false);
                boolean isUseCoupon = IntentExtraUtil.getBoolean(intent, "use_coupon", false);
                if (isUseCoupon) {
                    showToast(getString(com.zaltatro.common.R.string.use_coupon_listen_vip_song_tips));
                } else if (insertCount > 0 && insertCount == allCount || (insertCount < allCount && insertCount > 0 && noExitTmpCountCount == 0)) {
                    // When the songs are played at once, the success toast and the play-later
                    // dialog are both skipped; the failure branches below ignore playNow.
                    if (!isInsertNow) {
                        Drawable drawable = hostActivity.getResources().getDrawable(
                                com.zaltatro.android.child.R.drawable.d70);
                        int restId = isSpecialTrack ? com.zaltatro.common.R.string.play_at_once_tips_program : com.zaltatro.common.R.string.play_at_once_tips;
                        String msg = getString(
                                restId, insertCount);
                        showIconToast(drawable, msg, 0);
                        KGSystemUtil.showPlayLaterTipDialog(MediaActivity.this);
                    }
                } else if (insertCount == 0 && allCount > 0 && noExitTmpCountCount == 0) {
                    String faileMsg = PayBlockChecker
                            .formatText(getString(com.zaltatro.common.R.string.fees_insert_play_faile_fee),
                                    isSpecialTrack);
                    Drawable drawable = hostActivity.getResources().getDrawable(
                            com.zaltatro.android.child.R.drawable.d6y);
                    showIconToast(drawable, faileMsg, 0);
                    KGSystemUtil.showPlayLaterTipDialog(MediaActivity.this);
                } else if (insertCount < allCount && insertCount > 0 && noExitTmpCountCount > 0) {
                    Drawable drawable = hostActivity.getResources().getDrawable(
                            com.zaltatro.android.child.R.drawable.d70);
                    int resId = isSpecialTrack ? com.zaltatro.common.R.string.localmusic_inser_play_half_sucess_program
                            : com.zaltatro.common.R.string.localmusic_inser_play_half_sucess;
                    String msg = getString(resId, insertCount);
                    showIconToast(drawable, msg, 0);
                    KGSystemUtil.showPlayLaterTipDialog(MediaActivity.this);
                } else if (allCount > 0 && insertCount == 0 && noExitTmpCountCount == allCount) {
                    String faileMsg = PayBlockChecker
                            .formatText(getString(com.zaltatro.common.R.string.localmusic_inser_play_failed),
                                    isSpecialTrack);
                    Drawable drawable = hostActivity.getResources().getDrawable(
                            com.zaltatro.android.child.R.drawable.d6y);
                    showIconToast(drawable, faileMsg, 0);
                }
            } else if ("android.intent.action.cloudmusic.fail.fav.outofspace".equals(action)) {
                String msg = context.getString(com.zaltatro.common.R.string.kg_fav_out_of_space);
                // A VIP type of 1 or more switches to the VIP wording of the space-full message.
                if (EnvironmentHelper.getVipType() >= 1) {
                    msg = context.getString(com.zaltatro.common.R.string.kg_vip_fav_out_of_space);
                }
                // The progress dialog is dismissed before the space-full dialog is queued.
                dismissProgressDialog();
                final String finalMsg = msg;
                // runOnUiThread runs the block at once when already on the UI thread, and posts it
                // otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.zaltatro.common.dialog8.popdialogs.PopDialog mDialog = new com.zaltatro.android.app.dialog.confirm.SpaceFullDialog(MediaActivity.this, getString(com.zaltatro.common.R.string.kg_dialog_title_tip) + finalMsg);
                        mDialog.setTitle(com.zaltatro.android.child.R.string.ql);
                        mDialog.setMessage(finalMsg);
                        mDialog.setButtonMode(2);
                        mDialog.setPositiveHint("开通VIP");

                        mDialog.setOnDialogClickListener(new com.zaltatro.common.dialog8.DialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                com.zaltatro.framework.statistics.kpi.entity.BuyVipEntity event = new com.zaltatro.framework.statistics.kpi.entity.BuyVipEntity();
                                // Page id 2018 goes both to the KPI event and to openBuyVip, so
                                // the two reports carry the same page.
                                event.setPageId(2018);
                                event.setEntryId(3013);
                                event.setPositionId(4001);
                                KpiReporter.report(new com.zaltatro.framework.statistics.kpi.BuyVipKpiTask(event));
                                com.zaltatro.framework.musicfees.MusicFeesHelper.openBuyVip(MediaActivity.this, 1, 2, 2, null, 2018);
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onOptionClick(com.zaltatro.common.dialog8.DialogOption popDialogOption) {
                            }
                        });
                        mDialog.show();
                    }
                });
                // The lock-screen copy of the notice is restricted to this app's package. Both the
                // favourite and the song space-full branches send this same action.
                Intent intent1 = new Intent("android.intent.action.cloudmusic.fail.fav.outofspace.lock_screen").setPackage(KGCommonApplication.getAppPackageName());
                com.zaltatro.common.broadcast.BroadcastHelper.send(intent1);
            } else if ("android.intent.action.cloudmusic.fail.song.outofspace".equals(action)) {
                String msg = context.getString(com.zaltatro.common.R.string.kg_fav_out_of_space);
                if (EnvironmentHelper.getVipType() >= 1) {
                    msg = context.getString(com.zaltatro.common.R.string.kg_song_vip_out_of_space);
                }
                // Same sequence as the favourite space-full case; only the VIP message text
                // differs.
                dismissProgressDialog();
                final String finalMsg = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.zaltatro.common.dialog8.popdialogs.PopDialog mDialog = new com.zaltatro.android.app.dialog.confirm.SpaceFullDialog(MediaActivity.this, getString(com.zaltatro.common.R.string.kg_dialog_title_tip) + finalMsg);
                        mDialog.setTitle(com.zaltatro.android.child.R.string.ql);
                        mDialog.setMessage(finalMsg);
                        mDialog.setButtonMode(2);
                        mDialog.setPositiveHint("开通VIP");

                        mDialog.setOnDialogClickListener(new com.zaltatro.common.dialog8.DialogClickListener() {
                            @Override
                            public void onPositiveClick() {

                                com.zaltatro.framework.statistics.kpi.entity.BuyVipEntity event = new com.zaltatro.framework.statistics.kpi.entity.BuyVipEntity();
                                event.setPageId(2018);
                                event.setEntryId(3013);
                                event.setPositionId(4001);
                                KpiReporter.report(new com.zaltatro.framework.statistics.kpi.BuyVipKpiTask(event));
                                com.zaltatro.framework.musicfees.MusicFeesHelper.openBuyVip(MediaActivity.this, 1, 2, 2, null, 2018);
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onOptionClick(com.zaltatro.common.dialog8.DialogOption popDialogOption) {
                            }
                        });
                        mDialog.show();
                    }
                });
                Intent intent1 = new Intent("android.intent.action.cloudmusic.fail.fav.outofspace.lock_screen").setPackage(KGCommonApplication.getAppPackageName());
                com.zaltatro.common.broadcast.BroadcastHelper.send(intent1);
            } else if ("android.intent.action.cloudmusic.call.login.action".equals(action)) {
                //弹登录弹窗之前的统计
                StatisticsReporter.report(EasyTraceEvents.FAV_LOGIN);
                //宿主请求登录
                if (com.zaltatro.android.app.dialog.LoginDialog.shouldShow()) {
                    com.zaltatro.android.app.dialog.LoginDialog mDailog = new com.zaltatro.android.app.dialog.LoginDialog(hostActivity);
                    mDailog.setOnLoginListener(new com.zaltatro.android.app.dialog.LoginDialog.OnLoginListener() {

                        @Override
                        public void onLogin() {
                            NavigationUtils.startLoginFragment(hostActivity, "收藏");
                        }
                    });
                    mDailog.show();
                } else {
                    NavigationUtils.startLoginFragment(hostActivity, "收藏");
                }

            } else if ("android.intent.action.player.manager.call.login.action".equals(action)) {
                //宿主请求登录
                NavigationUtils.startLoginFragment(hostActivity, "其他");
            } else if ("com.zaltatro.android.start_ringtone_fragment".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("devring-privilage", "recieve ACTION_START_RINGTONE");
                KGSong song = (KGSong) intent.getExtras().getParcelable("kgSong");
                boolean isfromSearch = intent.getExtras().getBoolean("isFromSearch");
                new com.zaltatro.framework.musicfees.ringtone.check.RingtoneChecker<>(MediaActivity.this, song).check(isfromSearch);
            } else if ("com.zaltatro.android.start_play_mv_fragment".equals(action)) {
                Bundle bundle = intent.getExtras();
                // The class loader is set before reading the list, so Parcelable song classes of
                // the app can be unmarshalled from the bundle.
                bundle.setClassLoader(getClass().getClassLoader());
                ArrayList tempSongList = bundle.getParcelableArrayList("kgSongs");
                int pos = bundle.getInt("audioSelectedPos", 0);

                String source = "";
                String sourcePath = "";
                final AbsFrameworkFragment fragment = getCurrentFragment();
                // Only DelegateFragment pages can start MV playback from here; anything else drops
                // the request.
                if (fragment == null || !(fragment instanceof DelegateFragment)) {
                    return;
                }
                sourcePath = ((DelegateFragment) fragment).getSourcePath();
                if (fragment instanceof AlbumDetailFragment || fragment instanceof SingerDetailFragment || fragment instanceof SpecialDetailFragment || fragment instanceof BillsClassficationFragment || fragment instanceof NewSongPublishMainFragment || fragment instanceof FavAudioListFragment || fragment instanceof MyCloudMusicListFragment) {
                    // Detail pages use the last path segment as the source: "a/b/c" gives "c". A
                    // path without "/" gives the whole path, since lastIndexOf returns -1.
                    source = sourcePath.substring(sourcePath.lastIndexOf("/") + 1, sourcePath.length());
                } else if (fragment instanceof SearchMainFragment) {
                    SearchMainFragment searchFrag = (SearchMainFragment) fragment;
                    source = "搜索/";
                    // Search reports "搜索/歌词" for sub page 9 and "搜索/单曲" for every other sub page.
                    // Fragments matched by no branch leave the source empty.
                    if (searchFrag.getSubPage() == searchFrag.getSubPageByIndex(9)) {
                        source += "歌词";
                    } else {
                        source += "单曲";
                    }
                } else if (fragment instanceof LocalMusicFragment) {
                    source = sourcePath;
                } else if (fragment instanceof AbsRanklistNetSongListFragment) {
                    source = ((AbsRanklistNetSongListFragment) fragment).getSourceName();
                }

                com.zaltatro.android.app.player.helper.MvLauncher.play(tempSongList, sourcePath, pos, source, 2);
            } else if ("action_media_act_hide_splash_from_other_act".equals(action)) {
                // nothing to do here
            } else if ("action_login_activity_cancel".equals(action)) {
                DialogQueueManager.getInstance().onLoginCancel();

            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("HotSkinPushManager", "USER_LOGIN_SUCCESS_ACTION");
                com.zaltatro.framework.service.ipc.client.msgcenter.MsgCenterIpc.onUserLogin();
                DialogQueueManager.getInstance().onLogin();
                DailyBillsManager.getInstance().onLoginEvent(1, MediaActivity.this);
                com.zaltatro.android.child.game.blh.BlhSdkManager.getInstance().onAction(action);

                // The pending action runs once on the first login success after it is set, then is
                // cleared.
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                    pendingRunnable = null;
                }

                int loginMode = intent.getIntExtra("key_login_mode", 1);
                boolean needJump = intent.getBooleanExtra("key_login_jump_url", false);
                boolean fromMusicFeesCenter = intent.hasExtra("source") &&
                        "source_from_MusicFeesCenterUtils".equals(intent.getStringExtra("source"));

                // A login that asked to jump to a URL is handled like one from the music fees
                // centre.
                fromMusicFeesCenter = fromMusicFeesCenter || needJump;

                boolean allowBack = false;
                // Login mode 2 is the only mode that allows going back; a missing mode counts as
                // 1.
                int loginModel = intent.getIntExtra("key_login_mode", 1);
                if (loginModel == 2) {
                    allowBack = true;
                }
                getUserLoginHelper().onLoginSuccess(fromMusicFeesCenter, allowBack, loginMode, getUserAccountHelper(), MediaActivity.this);
                // A missing or false login type resumes listen-save and reloads listen privileges
                // for the new user id.
                if (!intent.getBooleanExtra("key_login_type", false)) {
                    com.zaltatro.common.listensave.ListenSaveManager.getInstance().resume();
                    com.zaltatro.framework.musicfees.listen.ListenPrivilegeManager.getInstance().load(EnvironmentHelper.getUserId());
                    com.zaltatro.framework.musicfees.listen.ListenPrivilegeCache.clear();
                }
                new OnlineDataRefresher().refresh();
                com.zaltatro.common.msgcenter.notify.MsgNotifyManager.getInstance().refresh();
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.UserLoginEvent());
                if (additionalPanel != null) {
                    additionalPanel.update();
                }

                // The personal FM queue is also cleared on login, so no queue carries over between
                // users.
                com.zaltatro.android.app.personalfm.middlepage.PersonalFmMiddlePageManager.getInstance().getPlayQueue().clear();
                NavigationUtils.refreshMainPage(getCurrentFragment());

                com.zaltatro.android.app.common.comment.helper.CommentConfigManager.getInstance().setLoaded(false);
                // Tasks are reset before refresh, so the new user's tasks are not merged with the
                // old ones.
                com.zaltatro.framework.tasksys.TaskManager.reset();
                com.zaltatro.framework.tasksys.TaskManager.getInstance().refresh();
                com.zaltatro.common.youngmode2.YoungModeManager.sync();
                // The recorder stores the user id as a string.
                com.zaltatro.common.UserIdRecorder.getInstance().setUserId(String.valueOf(EnvironmentHelper.getUserId()));
            } else if ("music.download.dialog.jump.ad".equals(action)) {
                // The class loader must be set before hasExtra, because hasExtra already unparcels
                // the extras.
                intent.setExtrasClassLoader(KGApplication.getContext().getClassLoader());
                if (intent.hasExtra("ad_info")) {
                    MusicPackageAdInfo adInfo = (MusicPackageAdInfo) intent.getParcelableExtra("ad_info");
                    dispatchAdClick(adInfo);
                }
            } else if ("android.intent.action.lock.screen.jump.to.livelist".equals(action)) {
                //判断是否需要提示进入看现场
                Boolean isNeeconfirm = intent
                        .getBooleanExtra(
                                "NEED_CONFIRM_JUMP_2_KAN_LIVE_LIST",
                                false);
                // Without the confirm flag, the jump event is posted directly.
                if (Boolean.TRUE.equals(isNeeconfirm)) {

                    long roomId = DiversionIdParser.parseRoomId(intent.getStringExtra("KEY_ROOM_ID"));
                    Source source = Source.OTHER;
                    Serializable obj = intent
                            .getSerializableExtra("KEY_SOURCE");
                    // The source stays OTHER when the extra is missing or not a Source.
                    if (obj != null && obj instanceof Source) {
                        source = (Source) obj;
                    }
                    // When the diversion filter intercepts, the jump event below is not posted.
                    if (FxDiversionFilterHelper.intercept(
                            MediaActivity.this,
                            roomId,
                            source)) {
                        return;
                    }
                }
                EventBus.getDefault().post(
                        new com.zaltatro.android.app.lockscreen.event.LockScreenJumpEvent(
                                "fx_click_ting_lock_screen_bubble"));
            } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                com.zaltatro.android.mv.floatplay.MvFloatPlayManager.screenOn = true;
                com.zaltatro.android.mv.floatplay.MvFloatPlayManager.getInstance().resume();
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                com.zaltatro.android.mv.floatplay.MvFloatPlayManager.screenOn = false;
            } else if ("android.intent.action.fx.artist.online.notice".equals(action)) {
                Intent intent_fx = new Intent(MediaActivity.this, MediaActivity.class);
                startActivity(intent_fx);
                EventBus.getDefault()
                        .post(new com.zaltatro.android.app.lockscreen.event.LockScreenJumpEvent(""));

            } else if ("com.zaltatro.android.action.buy_vip_success".equals(action)) {
                postNetworkState(4);
                DialogQueueManager.getInstance().onVipBought();
            } else if ("com.zaltatro.android.netsong_read_to_add".equals(action)) {
                intent.getStringExtra("songHash");
                boolean isLocal = intent.getBooleanExtra("songIsLocal", false);
                KGSong song = (KGSong) intent.getParcelableExtra("song");
                // Only songs that are not local are collected.
                if (song != null && !isLocal) {
                    com.zaltatro.android.mymusic.NetSongCollector.add(song);
                }
            } else if ("com.zaltatro.android.music.lyrloadsuccess".equals(action)) {
                KGLog.debug("devlyric", "load success");
                LyricDownloaderApm.LyricApm apm = (LyricDownloaderApm.LyricApm) intent.getParcelableExtra("download_apm");
                if (apm != null) {
                    // Load and not-prepared reports pass isSwitch as true only when both the lyric
                    // switch and the reporter are enabled.
                    boolean isSwitch = isLyricSwitchEnabled() && LyricApmReporter.getInstance().isEnabled();
                    LyricApmReporter.getInstance().reportLoad(apm, isSwitch);
                }
                // The lyric lookup runs on a background thread. Only a lyric with at least one
                // line is traced.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        com.zaltatro.framework.lyric.entity.LyricData lyr = com.zaltatro.framework.database.LyricDao
                                .query(com.zaltatro.framework.service.ipc.client.playback.PlaybackIpc.getCurrentSongKey());
                        if (lyr != null && lyr.getLines() != null
                                && lyr.getLines().size() != 0) {
                            int lyrId = lyr.getLyricId();
                            BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(), TraceIds.LYRIC_DISPLAY)
                                    .setSn(PlaybackServiceUtil.getDisplayName())
                                    .setSh(PlaybackServiceUtil.getCurrentSongHash())
                                    .setKid(String.valueOf(lyrId))
                                    .setFo("/播放页/"));
                        }
                    }
                });
            } else if ("com.zaltatro.android.music.lyrloadfail".equals(action)) {
                LyricDownloaderApm.LyricApm apm = (LyricDownloaderApm.LyricApm) intent.getParcelableExtra("download_apm");
                if (apm != null) {
                    boolean isSwitch = isLyricSwitchEnabled() && LyricApmReporter.getInstance().isEnabled();
                    LyricApmReporter.getInstance().reportLoad(apm, isSwitch);
                }
            } else if ("action_music_not_prepare".equals(action)) {
                LyricDownloaderApm.LyricApm apm = (LyricDownloaderApm.LyricApm) intent.getParcelableExtra("apm");
                if (apm != null) {
                    boolean isSwitch = isLyricSwitchEnabled() && LyricApmReporter.getInstance().isEnabled();
                    LyricApmReporter.getInstance().reportNotPrepared(apm, isSwitch);
                }
            } else if ("com.zaltatro.android.start_comment_fragment".equals(action)) {
                Bundle bundle = intent.getExtras();
                bundle.setClassLoader(getClass().getClassLoader());
                KGSong cstSong = (KGSong) bundle.getParcelable("kgSong");
                final AbsFrameworkFragment fragment = getCurrentFragment();
                if (fragment == null) {
                    return;
                }
                com.zaltatro.android.app.common.comment.helper.CommentNavigator.open(
                        fragment,
                        cstSong.getHashValue(), cstSong.getDisplayName(), 3,
                        null, null, cstSong);
            } else if ("com.zaltatro.android.download_current_song".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug(TAG, "voice helper keyguardManager 下载当前歌曲");
                KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (wrapper != null && wrapper.getMusic() != null) {
                    KGMusic song = wrapper.getMusic();
                    DownloadTraceModel traceModel = new DownloadTraceModel();
                    traceModel.setSelectMode(CollectTraceTask.SelectMode.Single);
                    traceModel.setCategory("单曲");
                    traceModel.setEntry("下载弹窗");
                    traceModel.setCount(1);
                    traceModel.setSourceType(song.getSourceType());
                    // The trace model always describes a single-song download with count 1.
                    downloadMusicWithSelectorWithType(
                            wrapper.getDownloadSource(),
                            song, null, false, false, traceModel, 5);
                }
            } else if (RegBaseFragment.ACTION_REGISTER_SUCCESS.equals(action)) {
                DailyBillsManager.getInstance().onLoginEvent(2, MediaActivity.this);
                com.zaltatro.common.useraccount.app.RegisterBroadcastHandler.handle(intent);
            } else if ("action_login_activity_finish".equals(action)) {
                DailyBillsManager.getInstance().onLoginEvent(3, MediaActivity.this);
                NavigationUtils.onLoginFinish();
            } else if ("com.zaltatro.android.action_standrad_sim_status_change".equals(action)) {
                com.zaltatro.common.sim.standard.SimStatusManager.getInstance().checkStatus();

            } else if ("com.zaltatro.android.action.skin.auto.update".equals(action)) {
                handleSkinAutoUpdate();

            }

            if ("com.zaltatro.hw.adv.bt.keyevent".equals(action)) {
                int keyCode = IntentExtraUtil.getInt(intent, "KEYEVENT", 0);
                if (keyCode == 1) {//唱歌
                    // Key presses less than 700 ms apart are ignored.
                    if (com.zaltatro.ktv.utils.click.FastClickChecker.isFastClick(700)) {
                        return;
                    }
                    AbsFrameworkFragment fragment = getCurrentFragment();
                    // The main container switches to tab 3 before the KTV page opens.
                    if (fragment instanceof MainFragmentContainer) {
                        ((MainFragmentContainer) fragment).switchToTab(3);
                    }
                    // An open recording page is finished first, so the KTV target does not open on
                    // top of it.
                    if (fragment != null && ("RecordFragment".equals(
                                    fragment.getClass()
                                            .getSimpleName())
                            || "RecordPlayFragment".equals(
                                    fragment.getClass()
                                            .getSimpleName()))) {
                        fragment.finish();
                    }
                    com.zaltatro.ktv.loader.KtvTargetLoader
                            .load("ACTION_HW_KTV_CONTROLLER")
                            .a(new rx.b.b_2<com.zaltatro.ktv.loader.DaoProvider>() {

                                @Override
                                public void call(
                                        com.zaltatro.ktv.loader.DaoProvider daoProvider) {

                                    daoProvider
                                            .getKtvTarget()
                                            .startFragmentFromRecent(
                                                    "SongMainFragment",
                                                    null);

                                }
                            }, new com.zaltatro.ktv.loader.KtvErrorAction());
                }
            } else if ("com.zaltatro.hw.action.s.dibble.sing".equals(action)
                    || "com.zaltatro.hw.action.s.download.sing".equals(action)) {
                final int songId = IntentExtraUtil.getInt(intent, "SONGID", 0);
                final String hashKey = IntentExtraUtil.getString(intent, "HASHKEY");
                final String songName = IntentExtraUtil.getString(intent, "SONGNAME");
                final String singerName = IntentExtraUtil.getString(intent, "SIGERNAME");
                if (KGLog.DEBUG)
                    KGLog.debug(TAG, "Intent: songId" + songId + "hashKey:" + hashKey + "songName:" + songName + "singerName:" + singerName);
                // Singing needs a positive song id, a non-empty hash and KTV available; otherwise
                // both actions do nothing.
                if (songId > 0 && !TextUtils.isEmpty(hashKey) && isKtvAvailable()) {
                    if ("com.zaltatro.hw.action.s.dibble.sing".equals(action)) {
                        AbsFrameworkFragment fragment = getCurrentFragment();
                        // 如果已经进入唱歌页,退出再进;
                        if (handler != null && fragment != null && ("RecordFragment".equals(
                                        fragment.getClass()
                                                .getSimpleName())
                                || "RecordPlayFragment".equals(
                                        fragment.getClass()
                                                .getSimpleName()))) {
                            fragment.finish();
                            // The sing page starts 300 ms after finish() rather than at once.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FxRoomUtil.startSing(songId, singerName, songName, hashKey, MediaActivity.this, "MediaActivity", "MediaActivity");
                                }
                            }, 300L);
                        } else {
                            FxRoomUtil.startSing(songId, singerName, songName, hashKey, MediaActivity.this, "MediaActivity", "MediaActivity");
                        }
                    } else if ("com.zaltatro.hw.action.s.download.sing".equals(action)) {
                        FxRoomUtil.downloadSing(MediaActivity.this, songId, hashKey, songName, singerName);
                    }
                }
            } else if ("android.intent.action.DATE_CHANGED".equals(action)) {
                com.zaltatro.android.netmusic.discovery.dailybills.reminder.DailyBillDateWatcher.onDateChanged(getActivity());
            } else if ("com.zaltatro.android.share_weibo".equals(action)) {
                // nothing to do here
            } else if ("com.zaltatro.android.player_pause".equals(action)) {
                // Nothing happens until the playback service is initialized.
                if (!PlaybackServiceUtil.isInitialized())
                    return;
                // A playing or buffering FM stream is paused first. Normal playback is paused only
                // when FM is idle, and the event is posted only when neither was active.
                if (KGFmPlaybackServiceUtil.isKGFmPlaying() || KGFmPlaybackServiceUtil.isKGFmBuffering()) {
                    KGFmPlaybackServiceUtil.pauseKGFm();
                } else if (PlaybackServiceUtil.isBuffering() || PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause(38);
                } else {
                    EventBus.getDefault().post(new com.zaltatro.common.event.PlayerPauseEvent(2));
                }

            } else if ("com.zaltatro.android.share".equals(action)) {
                String shareUrl = intent.getStringExtra("title");
                String shareJson = intent.getStringExtra("json");
                Initiator initiator = (Initiator) intent.getParcelableExtra("Initiator");

                // The x5Share flag is set before sharing starts.
                GlobalCache.getInstance().put("x5Share", true);
                ShareUtils.shareWebContent(MediaActivity.this, null, getActivity().getApplicationContext(), initiator, shareJson, shareUrl, null, null, null);
            } else if ("com.zaltatro.android.action.listen_play_time".equals(action)) {
                // The listen-time report needs needReport, but the daily-bill counter always
                // receives the call with the flag passed through.
                if (intent.getBooleanExtra("needReport", false)) {
                    com.zaltatro.android.listen.report.ListenTimeReporter.report(intent.getStringExtra("reportInfo"),
                            intent.getStringExtra("globalId"),
                            intent.getIntExtra("specialId", -1),
                            intent.getLongExtra("play_duration", 0L),
                            intent.getStringExtra("song_hash"));
                }

                DailyBillPlaySongCounter.getInstance().report(
                        intent.getBooleanExtra("needReport", false),
                        intent.getIntExtra("specialId", -1),
                        intent.getStringExtra("globalId"),
                        intent.getLongExtra("play_duration", 0L),
                        intent.getStringExtra("reportInfo"));

                String source = intent.getStringExtra("source");
                // Only plays whose source path contains "/每日歌曲推荐" are counted for the daily
                // recommendation.
                if (source != null && source.contains("/每日歌曲推荐")) {
                    DailyBillPlaySongCounter.getInstance().count(intent.getStringExtra("song_hash"));
                }

                if (KGLog.isDebugOn()) {
                    KGLog.debug("ACTION_LISTEN_PLAY_TIME", intent.getStringExtra("song_hash"));
                }

                com.zaltatro.android.app.personalfm.report.PersonalFmListenReporter.report(
                        intent.getStringExtra("song_hash"),
                        intent.getLongExtra("play_duration", 0L),
                        intent.getIntExtra("personal_fm_mode", 1281),
                        intent.getIntExtra("guessYouLikeMark", 0),
                        intent.getStringExtra("source"),
                        intent.getIntExtra("songSource", 0)
                );
            } else if ("action_show_audio_identify".equals(action)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_start_identify", true);
                bundle.putString("from_source", intent.getStringExtra("from_source"));
                NavigationMoreUtils.openAudioIdentify(getCurrentFragment(), bundle);
            } else if ("com.zaltatro.android.spp_open_dj_flash".equals(action)) {
                boolean isHardwareEnable = PlaybackServiceUtil.isHardwareEffectEnabled();
                boolean isPlayerEnable = PlaybackServiceUtil.isPlayerEffectEnabled();
                String str = null;
                // With either effect on, both are turned off; with both off, both are turned on.
                // str records which way the switch went for the final report.
                if (isHardwareEnable || isPlayerEnable) {
                    int curPlayerId = PlaybackServiceUtil.getPlayerEffectId();
                    int curHardwareId = PlaybackServiceUtil.getHardwareEffectId();
                    str = "一键DJ全关";
                    // 硬件效果全关
                    EventBus.getDefault().post(new com.zaltatro.android.app.player.event.EqSelectEvent("硬件", true));
                    if (PlaybackServiceUtil.isHardwareEffectEnabled()) {
                        PlaybackServiceUtil.setHardwareEffectEnabled(false);
                        StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.HARDWARE_EFFECT_SWITCH)
                                .setSvar1("关闭").setSvar2(EqManager.getHardwareEffectName(curHardwareId)));
                    }
                    if (PlaybackServiceUtil.isPlayerEffectEnabled()) {
                        boolean isEq = PlayerConfig.getInstance().isEqEnabled();
                        // EQ mode -8 is applied again when the player effect goes off. Turning the
                        // effect on switches mode -8 to 1 first.
                        if (EnvironmentHelper.getSpecialPlayMode() == 0 && isEq) {
                            int customPlayerEq = PlayerConfig.getInstance().getEqMode();
                            if (customPlayerEq == -8) {
                                EqManager.setEqMode(customPlayerEq);
                            }
                        }
                        PlaybackServiceUtil.setPlayerEffectEnabled(false);
                        StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.PLAYER_EFFECT_SWITCH)
                                .setSvar1("关闭").setSvar2(EqManager.getPlayerEffectName(curPlayerId)));
                    }
                } else {
                    str = "一键DJ全开";
                    // 硬件效果全开
                    if (PlaybackServiceUtil.isQueueEmpty()) {
                        ToastUtils.show(KGApplication.getContext(), com.zaltatro.android.child.R.string.clo);
                        return;
                    }

                    // Playback starts before the video-mode check, so a refused request in video
                    // mode still leaves music playing.
                    if (!PlaybackServiceUtil.isPlaying())
                        PlaybackServiceUtil.play();
                    if (com.zaltatro.android.app.player.mode.PlayerModeState.isVideoMode()) {
                        ToastUtils.show(KGApplication.getContext(), "视频模式暂不支持一键DJ闪灯");
                        return;
                    }
                    int curPlayerId = PlaybackServiceUtil.getPlayerEffectId();
                    int curHardwareId = PlaybackServiceUtil.getHardwareEffectId();
                    // With the player page open, it receives the effect ids and handles the switch
                    // itself. Otherwise the effects are toggled here.
                    AbsFrameworkFragment playerFrag = getDelegate().findFragment(PlayerFragment.class);
                    if (playerFrag != null) {
                        EventBus.getDefault().post(new com.zaltatro.android.app.player.event.EqSelectEvent("硬件", curPlayerId, curHardwareId));
                    } else {
                        final KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                        if (wrapper == null) {
                            ToastUtils.show(KGApplication.getContext(), com.zaltatro.android.child.R.string.clo);
                            return;
                        }
                        // This check uses the policy already known for the song; the policy loaded
                        // below can still revoke the effects afterwards.
                        PolicyEntity entity = PlaybackServiceUtil.getAudioPolicy(wrapper.getHashKey(), wrapper.getMixSongId(), wrapper.getAlbumAudioId(), wrapper.getSongSource());
                        if (entity != null && entity.isRestricted()) {
                            ToastUtils.show(KGApplication.getContext(), "当前歌曲暂不支持一键DJ闪灯");
                            return;
                        }
                        if (!isPlayerEnable) {
                            boolean isEq = PlayerConfig.getInstance().isEqEnabled();
                            if (EnvironmentHelper.getSpecialPlayMode() == 0 && isEq
                                    && PlayerConfig.getInstance().getEqMode() == -8) {
                                EqManager.setEqMode(1);
                            }
                            PlaybackServiceUtil.setPlayerEffectEnabled(true);
                            StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.PLAYER_EFFECT_SWITCH)
                                    .setSvar1("打开").setSvar2(EqManager.getPlayerEffectName(curPlayerId)));
                        }
                        if (!isHardwareEnable) {
                            PlaybackServiceUtil.setHardwareEffectEnabled(true);
                            StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.HARDWARE_EFFECT_SWITCH)
                                    .setSvar1("打开").setSvar2(EqManager.getHardwareEffectName(curHardwareId)));
                        }

                        PlaybackServiceUtil.loadAudioPolicy(wrapper.getHashKey(), wrapper.getMixSongId(), wrapper.getAlbumAudioId(), wrapper.getSongSource(), new com.zaltatro.android.app.eq.audiopolicy.AudioPolicyLoader.Callback() {
                            @Override
                            public void onLoaded(PolicyEntity entity) {
                                KGMusicWrapper curWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                                if (curWrapper == null) {
                                    return;
                                }
                                // The loaded policy is applied only if the same song is still
                                // current and at least one effect is still on.
                                if (!curWrapper.isSameSong(wrapper)) {
                                    return;
                                }
                                boolean isHardwareEnable = PlaybackServiceUtil.isHardwareEffectEnabled();
                                boolean isPlayerEnable = PlaybackServiceUtil.isPlayerEffectEnabled();
                                if (!isHardwareEnable && !isPlayerEnable) {
                                    return;
                                }
                                if (entity != null && entity.isRestricted()) {
                                    //不支持，将硬件效果界面关闭，并恢复音效
                                    EventBus.getDefault().post(new com.zaltatro.android.app.player.event.EqSelectEvent("硬件", true));
                                    EventBus.getDefault().post(new com.zaltatro.android.app.player.event.PanelHideEvent());
                                    ToastUtils.show(KGApplication.getContext(), "当前歌曲暂不支持一键DJ闪灯");
                                    if (PlaybackServiceUtil.isHardwareEffectEnabled()) {
                                        PlaybackServiceUtil.setHardwareEffectEnabled(false);
                                    }
                                    if (PlaybackServiceUtil.isPlayerEffectEnabled()) {
                                        PlaybackServiceUtil.setPlayerEffectEnabled(false);
                                    }
                                }
                            }
                        });

                    }

                }
                StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.DJ_FLASH_SWITCH)
                        .setSvar1(str));
            } else if ("com.zaltatro.android.x5.exit".equals(action)) {
                Intent x5idx = new Intent(MediaActivity.this, MediaActivity.class);
                x5idx.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                x5idx.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(x5idx);

            } else if ("com.zaltatro.android.LOCKSCREEN".equals(action)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The lock-screen prompt is posted only on Android O and later, only when the
                    // "lockscreen" channel has high importance, and only when the activity is not
                    // in the foreground.
                    NotificationChannel channel = com.zaltatro.framework.service.notification.NotificationChannels.get("lockscreen");
                    if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_HIGH) {
                        if (!isInForeground()) {
                            Intent intentFile = new Intent(MediaActivity.this, LockScreenActivity.class);
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                            // refreshes its extras each time.
                            PendingIntent pendingFile = PendingIntent.getActivity(MediaActivity.this, 0, intentFile, PendingIntent.FLAG_UPDATE_CURRENT);

                            Notification notification = new NotificationCompat.Builder(MediaActivity.this, "lockscreen")
                                    .setSmallIcon(com.zaltatro.android.child.R.drawable.b4k)
                                    .setContentTitle("连续点击两下打开锁屏歌词")
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setVibrate(null)
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setFullScreenIntent(pendingFile, true)
                                    .build();
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            KGCommonApplication.getContext();
                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // The fixed id 2000 makes each new prompt replace the previous one.
                            notificationManager.notify(2000, notification);
                        }
                    }
                }

            } else if ("com.zaltatro.android.download_net_music_fail".equals(action)) {
                long dataNoEnough = intent.getLongExtra("fileSize", 0L);
                com.zaltatro.android.setting.storage.StorageTipHelper.showDownloadFail(hostActivity, dataNoEnough);
            } else if ("com.zaltatro.android.action.download_mv_complete".equals(action)) {
                com.zaltatro.android.setting.storage.StorageTipHelper.showSpaceTip(hostActivity, 1000L, 3);
            } else if ("com.zaltatro.android.PLAYSONG".equals(action)) {

                // The normal volume is restored at once; play and seek follow 1500 ms later, and
                // only when isPlay is set.
                com.zaltatro.android.common.utils.VolumeUtils.setVolume(EnvironmentHelper.getNormalVolume());
                if (intent.getBooleanExtra("isPlay", false)) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlaybackServiceUtil.play();
                            // The seek position is a long extra narrowed to int milliseconds.
                            PlaybackServiceUtil.seek((int) intent.getLongExtra("position", 0L));
                        }
                    }, 1500L);
                }
            } else if ("com.zaltatro.android.action_play_gray_list_music".equals(action)) {
                DisplayUtils.showTipDialog(MediaActivity.this,
                        "\u9752\u5c11\u5e74\u6a21\u5f0f\u4e0b\uff0c\u8be5\u5185\u5bb9\u65e0\u6cd5\u64ad\u653e\u548c\u4e0b\u8f7d",
                        null, true);
            } else if ("com.zaltatro.android.action_update_gray_list_music_display".equals(action)) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The extras are read on the background thread. "display" feeds setDisplay
                        // and "displayRate" feeds setDisplayRate.
                        Bundle extras = intent.getExtras();
                        long albumId = extras.getLong("albumid");
                        long mixId = extras.getLong("mixid");
                        int displayRateV2 = extras.getInt("display");
                        int displayRate = extras.getInt("displayRate");
                        String hash = extras.getString("hash");
                        KGMusic music = new KGMusic();
                        music.setMixId(mixId);
                        music.setAlbumId(albumId);
                        music.setHashValue(hash);
                        MusicTransParamEnenty enenty = new MusicTransParamEnenty();
                        enenty.setDisplayRate(displayRate);
                        enenty.setDisplay(displayRateV2);
                        music.setTransParam(enenty);
                        // A minimal song with only ids, hash and display rates is enough to run
                        // the fee check.
                        KGMusicWrapper wrapper = new KGMusicWrapper(music, "");
                        com.zaltatro.framework.musicfees.feesmgr.FeeCheckManager.getInstance().createRequest(wrapper).execute();
                    }
                });
            } else if ("com.zaltatro.android.KUGOUPLAYFLOAT".equals(action)) {
                final boolean isUsing = intent.getBooleanExtra("isUsing", false);
                // The confirm callback reads floatRecId and pendingSource when it runs. A later
                // broadcast before confirmation changes what gets added.
                pendingSource = intent.getStringExtra("label");
                floatLabelCopy = pendingSource;
                floatRecId = intent.getIntExtra("recId", 0);

                if (!CheckFloatWindowPermissionUtils.checkHasPermission(MediaActivity.this)) {
                    int repeatAlertCount = com.zaltatro.android.app.miniapp.utils.FloatPermissionCounter.getInstance().getCount();
                    // the permission guide is shown at most three times
                    if (repeatAlertCount < 3) {
                        com.zaltatro.android.desktoplyric.FloatPermissionDialog.show(MediaActivity.this,
                                new com.zaltatro.android.app.floatwindow.FloatPermissionGuide(), 0,
                                new com.zaltatro.android.desktoplyric.FloatPermissionDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                if (isUsing)
                                    addTaskItem(floatRecId, pendingSource);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        // The counter rises only when the guide is shown. A count of 2 shows it
                        // once more and stores 3, after which it is never shown.
                        com.zaltatro.android.app.miniapp.utils.FloatPermissionCounter.getInstance().setCount(repeatAlertCount + 1);
                    }

                } else {
                    // With the permission already granted, the item is added at once, and only
                    // when isUsing is set.
                    if (isUsing)
                        addTaskItem(floatRecId, pendingSource);
                }
            } else {
                action.equals("com.zaltatro.android.action.show_forbidden_dialog");
            }
        }
    }
}
