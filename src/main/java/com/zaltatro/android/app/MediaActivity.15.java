package com.zaltatro.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.zaltatro.android.app.additionalui.AdditionalUi;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.additionalui.playingbar.AdditionalUi2;
import com.zaltatro.android.app.boot.BootLoader;
import com.zaltatro.android.app.entry.EntryManager;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppMusicUtils;
import com.zaltatro.android.app.personalfm.manager.PersonalFmManager;
import com.zaltatro.android.app.personalfm.middlepage.MiddlePageDataManager;
import com.zaltatro.android.app.personalfm.middlepage.MiddlePageFragment;
import com.zaltatro.android.app.personalfm.prefetch.PersonalFmPrefetch;
import com.zaltatro.android.app.player.PlayerController;
import com.zaltatro.android.app.player.domain.queue.QueueAdapter;
import com.zaltatro.android.app.player.widget.progress.PlayProgressHolder;
import com.zaltatro.android.app.playbar.PlaybarEvent;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.denpant.helper.DenpantHelper;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuqunMemberChecker;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.mv.manager.MvManager;
import com.zaltatro.android.mymusic.PersonalFmUtil;
import com.zaltatro.android.mymusic.personalfm.PersonalFmCache;
import com.zaltatro.android.mymusic.personalfm.PersonalFmEvent;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillPlaySongCounter;
import com.zaltatro.android.source.SourceChecker;
import com.zaltatro.android.useraccount.helper.UserAccountHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.module.fm.RadioManager;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skin.SkinUtil;
import com.zaltatro.common.statistics.PlayStatistics;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.ActivityMonitor;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.avatar.protocol.AvatarDownloadApm;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.musicfees.listen.MusicFeesHelper;
import com.zaltatro.framework.netmusic.cloud.radio.NetMusicState;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.alarm.PlaybackIpc;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiEvent;
import com.zaltatro.framework.tasksys.TaskSystemManager;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaActivity extends FrameworkActivity
        implements CommentPopupWindow, GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {

    /**
     * A weak reference lets other code reach the activity without keeping it alive after it is
     * destroyed.
     */
    public static WeakReference<MediaActivity> activityRef;

    private final static String TAG = MediaActivity.class.getName();

    private static boolean needReload = false;
    /**
     * Set by the hash-related broadcasts below. Nothing in this receiver resets it.
     */
    public static boolean hashCalculated;

    private rx.l subscription;
    private UserAccountHelper accountHelper;
    private ActivityMonitor activityMonitor;
    private AdController.Presenter adPresenter;
    private EntryManager entryManager;
    private SleepCountdownDialog sleepCountdownDialog;
    MediaHelper helper;
    private MediaVolumeKeyHelper volumeKeyHelper;
    private CpmManager cpmManager;
    private AdditionalUi additionalUi;
    private AdditionalUi2 additionalUi2;
    private AdditionalPanel additionalPanel;

    private final int updateCheckWhat;
    private final int showGuideWhat;
    private final int loadAdWhat;
    private final int initViewWhat;
    private final int delayInitWhat;
    private final int restoreQueueWhat;
    private final int refreshBarWhat;
    private final int reportWhat;
    private final int showDialogWhat;
    private final int hideDialogWhat;

    private boolean isFirstLaunch;
    private MessageHandler uiHandler;
    private int childProgress;
    private BootLoader bootLoader;
    DenpantHelper denpantHelper;
    private DeviceHelper deviceHelper;

    private class StatisticsWorker extends SliceWorkThread {
        public StatisticsWorker(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            // Base handling runs for every instruction before the KPI branch.
            super.handleInstruction(instruction);
            // instruction 5 submits the KPI statistics of this activity
            if (instruction.what == 5) {
                StatisticsManager.submit(new KpiEvent(MediaActivity.this));
            }
        }
    }

    /**
     * Dispatches on the broadcast action. Actions before the FM-player check are always handled.
     * Actions after it are dropped while the FM player is in use. Each branch either returns or
     * reaches the end, so one broadcast runs at most one branch.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (KGLog.enabled) {
                KGLog.log("TEST", "media,action:" + action);
            }
            // The offline dialog is skipped while the lock screen is on top. Otherwise it needs
            // both a live connection and permission from DisplayUtils.
            if ("com.zaltatro.android.action.show_offline_dialog".equals(action)) {
                if (isLockScreenOnTop()) {
                    return;
                }
                if ((NetworkUtils.isOnline(MediaActivity.this))
                        && (DisplayUtils.shouldShowOfflineDialog(MediaActivity.this))) {
                    DisplayUtils.showOfflineDialog(MediaActivity.this);
                }
                return;
            } else if (("music_alarm_stop_action".equals(action))
                    || ("music_alarm_click_next_after_timing".equals(action))) {
                // The position is read before being reset to -1 because the statistics below still
                // need it. A saved position of 5 is reported as flag 1, any other value as 0.
                int musicAlarmSelectedPosition = EnvManager.getMusicAlarmSelectedPosition();
                EnvManager.setMusicAlarmSelectedPosition(-1);
                PlaybackIpc.getInstance().cancelTimer();
                if ((sleepCountdownDialog != null) && (sleepCountdownDialog.isShowing())) {
                    sleepCountdownDialog.dismiss();
                }
                hideChildProgress();
                // showToast defaults to true and passive to false. A broadcast without extras
                // therefore shows the end-of-timer toast and reports the stop event. The
                // statistics are sent only in the non-passive case.
                if (IntentUtils.getBoolExtra(intent, "showToast", true)) {
                    if (IntentUtils.getBoolExtra(intent, "passive", false)) {
                        ToastUtils.showToast(activityContext, "定时功能已取消");
                    } else {
                        ToastUtils.showToast(activityContext, "定时结束，已停止播放");
                        EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.ALARM_STOP_EVENT);
                        // Converts the timer length from milliseconds to whole minutes using long
                        // division, then casts to int. For example, 1,500,000 ms gives 25, and
                        // 89,999 ms truncates to 1.
                        int timerDurationMs = (int) (EnvManager.getTimerDurationMs() / 60L / 1000L);
                        // svar2 is "flag,minutes". For example, position 5 with a 25-minute timer
                        // gives "1,25".
                        task.setSvar2((musicAlarmSelectedPosition == 5 ? 1 : 0) + "," + timerDurationMs);
                        task.setAbsSvar3(String.valueOf(0));
                        task.setSvar1(SettingsManager.getInstance().isMusicAlarmEnabled() ? "1" : "0");
                        StatisticsReporter.report(task);
                    }
                }
                return;
            } else if ("com.zaltatro.android.action.sleep.alarm.timer".equals(action)) {
                // A missing extra defaults to -1, so only an explicit 0 sent from the dialog hides
                // the child progress.
                int intExtra = intent.getIntExtra("alarm_time", -1);
                if ((intExtra == 0) && (intent.getBooleanExtra("from_dialog", false))) {
                    hideChildProgress();
                }
            } else if ("com.zaltatro.android.update_child_player_alarm_stop".equals(action)) {
                hideChildProgress();
            } else if ("com.zaltatro.android.action.traffic.protection".equals(action)) {
                if (isLockScreenOnTop()) {
                    return;
                }
                // The flag is set only when extras exist and "from" equals "running_radio".
                boolean flag = false;
                if (intent.getExtras() != null) {
                    String sString;
                    sString = intent.getStringExtra("from");
                    if ((!NumberFormatUtils.isEmpty(sString)) && (sString.equals("running_radio"))) {
                        flag = true;
                    }
                }
                if (flag) {
                    // On the running-radio path this branch returns even when the dialog cannot be
                    // shown. It therefore never falls through to the general continue dialog
                    // below.
                    if (PlaybackServiceUtil.isRunnerRunning()) {
                        // The bpm defaults to the configured value when the extra is absent. It is
                        // captured as final so the click listener can use it later.
                        final int iInt = intent.getIntExtra("bpm", SettingsManager.getInstance().getDefaultBpm());
                        if (DisplayUtils.canShowContinueDialog(MediaActivity.this)) {
                            DisplayUtils.showContinueDialog(MediaActivity.this, "继续播放", new View.OnClickListener() {
                                public void resumePlayback(View view) {
                                    PlaybackServiceUtil.playWithBpm(iInt, true, null);
                                }

                                @Override
                                public void onClick(View view) {
                                    // Any failure while recording the click is swallowed, so
                                    // resumePlayback always runs.
                                    try {
                                        DataCollector.getInstance().record(view);
                                    } catch (Throwable e) {
                                    }
                                    resumePlayback(view);
                                }
                            });
                        }
                        return;
                    }
                }
                if (DisplayUtils.canShowContinueDialog(MediaActivity.this)) {
                    DisplayUtils.showContinueDialog(MediaActivity.this, "继续播放", new View.OnClickListener() {
                        public void resumePlayback(View view) {
                            // Connectivity is checked at click time, not when the dialog opens.
                            // Clicking while offline does nothing.
                            if (NetworkUtils.isConnected(activityContext)) {
                                if ((additionalUi2 != null) && (additionalUi2.isFmMode())) {
                                    KGFmPlaybackServiceUtil.playKGFm();
                                } else {
                                    PlaybackServiceUtil.retryDownloadAndPlayMusic();
                                    PlaybackServiceUtil.play();
                                    // The lyric text is cleared, then the row index and the
                                    // refresh handle are reset, before refreshing resumes. This
                                    // makes the lyric display restart from the first row for the
                                    // resumed song.
                                    LyricManager.getInstance().clear();
                                    PlaybackServiceUtil.resetLyricRowIndex();
                                    LyricRefreshHandle.getInstance().reset();
                                    LyricRefreshHandle.getInstance().resume();
                                    if (additionalUi2 != null) {
                                        additionalUi2.updateProgressBar(false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            try {
                                DataCollector.getInstance().record(view);
                            } catch (Throwable e) {
                            }
                            resumePlayback(view);
                        }
                    });
                }
                return;
            } else if ("com.zaltatro.recovery.playing.bar.album".equals(action)) {
                if (additionalUi2 == null) {
                    return;
                }
                // FM mode is read once and reused in both checks. In FM mode the FM channel image
                // is shown first, then the kuqun style and cover are applied on top.
                boolean isFmPlaying = additionalUi2.isFmMode();
                if ((KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) || (isFmPlaying)) {
                    RadioEntry entry = RadioManager.getCurrentRadio();
                    if (entry != null) {
                        additionalUi2.showFmChannel(entry.getImageUrl(), true, false);
                    }
                }
                if ((PlaybackServiceUtil.isKuqunPlaying()) || (isFmPlaying) || KuqunMemberChecker.isMemberMode()) {
                    additionalUi2.getCoverState().setKuqunStyle(true);
                    additionalUi2.loadCover(PlaybackServiceUtil.getKuqunUrl());
                }
                return;
            }
            // the actions below are ignored while the FM player is in use
            if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                return;
            }
            if (KGLog.enabled) {
                KGLog.log("TEST", "media,action:" + action + "isUsingFM false");
            }
            if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                // Branches below this check also use additionalPanel and additionalUi without null
                // checks of their own. Both must therefore be set whenever additionalUi2 is.
                if (additionalUi2 == null) {
                    return;
                }
                refreshChildProgress();
                MvManager.getInstance().refresh();
                PlayStatistics.report(PlaybackServiceUtil.isPlaying());

                if (additionalUi2.isFmMode()) {
                    BroadcastHelper.send(
                            new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));
                    additionalPanel.refreshList();
                    additionalPanel.applySkin(SkinUtil.getSkinTheme(activityContext));
                    additionalUi.refreshAvatar();
                    additionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else if (additionalUi2.isKuqunMode()) {
                    // Kuqun mode resets the panel to mode 0 and index 0 before notifying.
                    additionalPanel.setMode(0);
                    additionalPanel.setIndex(0);
                    additionalPanel.notifyChanged();
                    if (KuqunMemberChecker.isMemberMode()) {
                        boolean visible = additionalPanel.isExpanded();
                        additionalPanel.setExpanded(visible, true);
                    }
                    // When nothing is playing and the member live status flag is set, the play
                    // icon is drawn directly and event 304 is posted instead of refreshing from
                    // the player state.
                    if ((!PlaybackServiceUtil.isPlaying()) && (PlaybackServiceUtil.getKuqunMemberNewLiveStatus())) {
                        additionalUi2.setPlayButtonDrawable(activityContext.getResources().getDrawable(com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_play_default));
                        additionalUi2.setPlayingState(false);
                        EventBus.getDefault().post(new PlaybarEvent(304, null));
                    } else {
                        additionalUi2.refreshPlayState();
                    }
                } else {
                    additionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                }
                additionalPanel.updateView();
                additionalUi2.scheduleRefresh(1L);
                if ((additionalPanel.isQueueShown()) && (!PlaybackServiceUtil.isPlayChannelMusic())) {
                    if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                        int index = additionalPanel.findIndex(PlaybackServiceUtil.getCurrentHashvalue());
                        additionalPanel.setIndex(index);
                        additionalPanel.notifyChanged();
                    }
                }
            } else if ("com.zaltatro.android.music.playbackcomplete".equals(action)) {
                if (additionalUi2 == null) {
                    return;
                }
                // On first launch a completion does not refresh the play button.
                if (!isFirstLaunch) {
                    additionalUi2.refreshPlayState();
                }
            } else if ("com.zaltatro.android.music.ad_mode_changed".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.refreshAdMode();
                }
            } else if ("com.zaltatro.android.music.listen_part_changed".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.refreshListenPart();
                    if (MusicFeesHelper.needShowTip(intent)) {
                        additionalUi2.showListenPartTip();
                    }
                }
                // The ad mode is refreshed after every listen-part change, whether or not the tip
                // is shown.
                if (additionalUi2 != null) {
                    additionalUi2.refreshAdMode();
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                YoungModeManager.enforceParentalLock(MediaActivity.this);
                // Offline and free-flow flags are cleared when neither personal FM nor net radio
                // is playing, or when the FM player is in use.
                if ((!PersonalFmUtil.isPersonalFmPlaying() && !NetMusicState.isRadioPlaying())
                        || KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                    EnvironmentHelper.setOfflineMode(false);
                    EnvironmentHelper.setFreeFlow(false);
                }
                refreshChildProgress();
                MiddlePageDataManager.getInstance().refreshState();
                String sourcePath = PlaybackServiceUtil.getSongSource();
                // Songs whose source path contains the daily-bill marker text are counted by hash.
                if ((sourcePath != null) && (sourcePath.contains("每日歌曲推荐"))) {
                    DailyBillPlaySongCounter.getInstance().count(PlaybackServiceUtil.getHashvalue());
                }
                if (SourceChecker.isPersonalFmSource(PlaybackServiceUtil.getSongSource())) {
                    PersonalFmCache.getInstance().clear();
                }
                PersonalFmManager.getInstance().onSongChanged((Context) MediaActivity.this);
                // The player is disabled on every song change. The EQ switch runs on the
                // background executor rather than on the receiver's thread.
                PlayerController.getInstance().setPlayerEnabled(false);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        switchViperEq(true);
                    }
                });
                // Everything above runs even when there is no playing bar. This return only skips
                // the playing-bar and panel updates.
                if (additionalUi2 == null) {
                    return;
                }
                additionalUi2.onMetaChanged();
                // While the cover is pending for kuqun playback, the URL is stored in the cover
                // state before loading. The state then records what was requested.
                if (((PlaybackServiceUtil.isKuqunPlaying()) || (additionalUi2.isKuqunMode()))
                        && (additionalUi2.getCoverState().isPending())) {
                    additionalUi2.getCoverState().setKuqunStyle(true);
                    String sString1 = PlaybackServiceUtil.getKuqunUrl();
                    additionalUi2.getCoverState().setCoverUrl(sString1);
                    additionalUi2.loadCover(sString1);
                }
                additionalUi2.refreshPlayState();
                String sString2 = IntentUtils.getStringExtra(intent, "display");
                IntentUtils.getStringExtra(intent, "artist");
                IntentUtils.getStringExtra(intent, "track");

                if ((KuqunMemberChecker.isMemberMode())) {
                } else if (TextUtils.isEmpty(sString2)) {
                    additionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else {
                    additionalUi2.showDefaultTitle(false, PlaybackServiceUtil.isPlayChannelMusic());
                    additionalUi2.showDisplayName(sString2);
                }
                additionalUi2.setProgress(0);
                // The buffer bar and the shared progress holder are reset only when the holder
                // still carries a nonzero value from the previous song.
                if (PlayProgressHolder.progress != 0.0F) {
                    PlayProgressHolder.progress = 0.0F;
                    additionalUi2.setBufferProgress(0);
                }
                if ((PlaybackServiceUtil.isInitialized()) && (PlaybackServiceUtil.isNetPlay())) {
                    additionalUi2.setNetProgress(0);
                }

                if ((PlaybackServiceUtil.isInitialized()) && (!PlaybackServiceUtil.isKuqunPlaying())
                        && (!additionalUi2.isKuqunMode())) {
                    // Event 307 is posted only for an initialized player outside any kuqun
                    // playback or kuqun mode.
                    EventBus.getDefault().post(new PlaybarEvent(307, null));
                }
                // In kuqun mode the panel index is pinned to 0. Radio mode and prefetch are left
                // untouched.
                if (additionalUi2.isKuqunMode()) {
                    additionalPanel.setIndex(0);
                    return;
                }
                if ((additionalPanel.isQueueShown()) && (!PlaybackServiceUtil.isPlayChannelMusic())
                        && (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer())) {
                    int index = additionalPanel.findIndex(PlaybackServiceUtil.getCurrentHashvalue());
                    additionalPanel.setIndex(index);
                    additionalPanel.notifyChanged();
                } else {
                    additionalPanel.refreshList();
                }
                // Personal FM playing outside the FM player switches to radio mode and refreshes
                // the middle page and prefetch data. Net radio only sets radio mode. Everything
                // else clears radio mode.
                if ((PersonalFmUtil.isPersonalFmPlaying()) && (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer())) {
                    PlaybackServiceUtil.setRadioMode(true);
                    MiddlePageDataManager.getInstance().reset();
                    MiddlePageDataManager.getInstance().setPlayPos(PlaybackServiceUtil.getPlayPos());

                    KGMusicWrapper[] queueWrapper = PlaybackServiceUtil.getQueueWrapper();
                    int playPos = PlaybackServiceUtil.getPlayPos();
                    ArrayList<KGSong> songs = new ArrayList<>();
                    ArrayList<MusicConInfo> musicConInfos = new ArrayList<>();
                    boolean isNewPlayerMode = PlayerConfig.getInstance().getPlayerMode() == 1282;
                    int count1 = 0;
                    // An empty queue or a negative playPos such as -1 skips the prefetch entirely.
                    // The previously saved songs are then left as they were.
                    if ((queueWrapper.length > 0) && (playPos >= 0)) {
                        // keep the current song and up to two following ones
                        for (int i = playPos; (i < queueWrapper.length && count1 < 3); i++) {
                            songs.add(queueWrapper[i].getKGMusic().toKGSong());
                            if (isNewPlayerMode) {
                                musicConInfos.add(PlaybackServiceUtil.toMusicConInfo(queueWrapper[i].getConInfo()));
                            }
                            count1++;
                        }
                        // Fewer than three songs are saved when the current song is near the end
                        // of the queue.
                        PersonalFmPrefetch.saveSongs(songs);
                        if (isNewPlayerMode) {
                            PersonalFmPrefetch.saveConInfos(musicConInfos);
                        }
                    }
                } else if (NetMusicState.isRadioPlaying()) {
                    PlaybackServiceUtil.setRadioMode(true);
                } else {
                    PlaybackServiceUtil.setRadioMode(false);
                }
            } else if (("com.zaltatro.android.music.meta.had.changed".equals(action))
                    || ("com.zaltatro.android.action.notify_refresh_climax_point_again".equals(action))) {
                if (KGLog.enabled) {
                    KGLog.info("AudioClimaxPresenter", "action: " + action);
                }
                // This path clears the hash and refreshes unconditionally. The hash-finish path
                // below stores the computed hash and refreshes only when the player is neither
                // calculating nor ready.
                hashCalculated = true;
                getPlayer().setHashValue(null);
                refreshPlayerStatus();
            } else if ("com.zaltatro.android.music.musicservicecommand.calcu_music_hash_finish".equals(action)) {
                hashCalculated = true;
                getPlayer().setHashValue(intent.getStringExtra("hash"));
                if ((!getPlayer().isCalculating()) && (!getPlayer().isReady())) {
                    if (KGLog.enabled) {
                        KGLog.info("AudioClimaxPresenter", "calculate_music_finish_action");
                    }
                    refreshPlayerStatus();
                }
            } else if ("com.zaltatro.android.music.nextsong".equals(action)) {
                if (additionalPanel != null) {
                    // Panel data is cleared before the list is rebuilt for the next song.
                    additionalPanel.setData((int[]) null);
                    additionalPanel.refreshList();
                }
            } else if ("com.zaltatro.android.reload_queue".equals(action)) {
                // bootLoader is dereferenced without a check, so it must be set before this
                // broadcast can arrive. The ad presenter is refreshed after the queue reloads.
                bootLoader.reload();
                if (adPresenter != null) {
                    adPresenter.refresh();
                }
            } else if ("com.zaltatro.android.music.playbackend".equals(action)) {
                if (additionalUi2 == null) {
                    return;
                }
                // The cover is marked pending and loading stops, unless a kuqun stream is playing
                // in kuqun mode with a cover that is not pending.
                if ((!PlaybackServiceUtil.isKuqunPlaying()) || additionalUi2.getCoverState().isPending()
                        || (!additionalUi2.isKuqunMode())) {
                    additionalUi2.getCoverState().setPending(true);
                    additionalUi2.stopLoading();
                }
            } else if ("com.zaltatro.android.music.avatarchanged".equals(action)) {
                if (additionalUi == null) {
                    return;
                }
                String sString4 = IntentUtils.getStringExtra(intent, "bar_avatar");
                if (KGLog.enabled) {
                    String sString6 = IntentUtils.getStringExtra(intent, "hash");
                    String curHash = PlaybackServiceUtil.getPlayingHashvalue();
                    KGLog.log(TAG,
                            "onReceive: notifyAvatarChanged hash=" + sString6 + " curHashvalue=" + curHash + " avatarPath="
                                    + sString4);
                }
                additionalUi.setAvatarPath(sString4);
                // Download APM details are forwarded only when the broadcast carries them.
                AvatarDownloadApm.AvatarApm parcelableExtra = (AvatarDownloadApm.AvatarApm) intent.getParcelableExtra("download_apm");
                if (parcelableExtra != null) {
                    updateAvatar(parcelableExtra);
                }
            } else if ("com.zaltatro.android.music.startbuffer".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.START_BUFFER");
                }
                if (additionalUi2 != null) {
                    additionalUi2.startBuffering();
                }
            } else if ("com.zaltatro.android.play_buffering".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.PLAY_BUFFERING");
                }
                if (additionalUi2 != null) {
                    additionalUi2.updateBufferingState();
                }
            } else if ("com.zaltatro.android.buffering_resume_play".equals(action)) {
                if (additionalUi2 == null) {
                    return;
                }
                // FM and kuqun modes ignore the buffering-resume signal. The task system resumes
                // only for ordinary playback.
                if ((additionalUi2.isFmMode()) || (additionalUi2.isKuqunMode())) {
                    return;
                }
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.BUFFERING_RESUME_PLAY");
                }
                additionalUi2.updateBufferingState();
                TaskSystemManager.getInstance().resume();
            } else if ("com.zaltatro.android.cancel_buffering".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.updateBufferingState();
                }
            } else if ("com.zaltatro.android.turn_on_loading_radio_mode".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.startLoading();
                }
            } else if ("com.zaltatro.android.turn_off_loading_radio_mode".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.stopLoading();
                }
            } else if ("com.zaltatro.android.music.queuechanged".equals(action)) {
                if (additionalUi2 == null) {
                    return;
                }
                additionalPanel.refreshList();
                String sString7 = IntentUtils.getStringExtra(intent, "display");
                IntentUtils.getStringExtra(intent, "artist");
                IntentUtils.getStringExtra(intent, "track");
                // The title is rewritten only outside FM mode, and only in one of three cases:
                // kuqun UI without member mode, member mode without kuqun UI, or kuqun UI in
                // member mode while no kuqun stream is playing.
                if (!additionalUi2.isFmMode() && (additionalUi2.isKuqunMode() && !KuqunMemberChecker.isMemberMode()
                        || !additionalUi2.isKuqunMode() && KuqunMemberChecker.isMemberMode()
                        || !PlaybackServiceUtil.isKuqunPlaying() && additionalUi2.isKuqunMode()
                        && KuqunMemberChecker.isMemberMode())) {
                    if (TextUtils.isEmpty(sString7)) {
                        additionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                    } else {
                        additionalUi2.showDefaultTitle(false, PlaybackServiceUtil.isPlayChannelMusic());
                        additionalUi2.showDisplayName(sString7);
                    }
                }
                // Pending message 36 is removed before it is sent again, so a burst of queue
                // changes collapses into a single pending message.
                uiHandler.removeMessages(36);
                uiHandler.sendEmptyMessage(36);
                TaskSystemManager.getInstance().onQueueChanged();
            } else if (("com.zaltatro.android.update_fav_btn_state".equals(action))
                    || ("com.zaltatro.android.update_audio_list".equals(action))) {
                if (additionalPanel == null) {
                    return;
                }
                // Refresh is skipped for the fav-raise tag and for "*". Any other value, including
                // a missing extra, refreshes the list.
                String favRaise = intent.getStringExtra("fav_raise");
                if (QueueAdapter.FAV_RAISE_TAG.equals(favRaise)) {
                } else if ("*".equals(favRaise)) {
                } else {
                    additionalPanel.refreshList();
                }
            } else if ("music_alarm_refresh_progressbar".equals(action)) {
                if (additionalUi2 != null) {
                    additionalUi2.updateProgressBar(false);
                }
            } else if (action.equals("com.zaltatro.android.action.network_has_ready")) {
                if (DisplayUtils.isNetworkReady(getActivity())) {
                    deviceHelper.setNetworkReady(true);
                    if (!deviceHelper.hasLoaded()) {
                        // Removing before sending keeps at most one pending message 78. It is only
                        // sent while the device helper has not loaded yet.
                        uiHandler.removeMessages(78);
                        uiHandler.sendEmptyMessage(78);
                    }
                }
            } else if (action.equals("com.zaltatro.android.play_queue_cycle")) {
                // The cycling toast is shown only for personal FM played outside the FM player.
                if ((PersonalFmUtil.isPersonalFmPlaying()) && (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer())) {
                    ToastUtils.showText(getActivity(), "因网络异常，已开始为你循环播放");
                }
            } else if (action.equals("com.zaltatro.android.intercept_cycle")) {
                PersonalFmEvent event = new PersonalFmEvent(279);
                event.needRefresh = true;
                EventBus.getDefault().post(event);
                // The intercept skip is cleared after the refresh event is posted. The toast
                // appears only while the middle page is not showing, and the counter resets last.
                MiddlePageDataManager.getInstance().skipInterceptNext = false;
                if (!MiddlePageFragment.isShowing) {
                    ToastUtils.showText(getActivity(), "正在获取歌曲，请稍候");
                }
                EnvironmentHelper.resetCounter();
            } else if (action.equals("com.zaltatro.android.use_coupon_failed")) {
                if (KGLog.enabled) {
                    KGLog.info("jdoe-log", "使用券失败强制更新接口");
                }
                String couponID = IntentUtils.getStringExtra(intent, "couponID");
                // The coupon id is stored before the forced refresh so that the refresh sees it.
                TaskSystemManager.getInstance().setCouponId(couponID);
                TaskSystemManager.getInstance().forceRefresh(true);
            } else if ("com.zaltatro.android.action.action_mini_app_add_play_queue".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info(TAG, "ACTION_MINI_APP_ADD_PLAY_QUEUE");
                }
                final Bundle bundle = intent.getBundleExtra("music_list_data");
                // A missing bundle does nothing. Otherwise the queue work runs on the background
                // executor.
                if (bundle != null) {
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            playMiniMusic(bundle);
                        }
                    });
                }
            } else if ("com.zaltatro.android.action.action_mini_app_insert_play_queue".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info(TAG, "ACTION_MINI_APP_INSERT_PLAY_QUEUE");
                }
                final Bundle insertBundle = intent.getBundleExtra("music_list_data");
                if (insertBundle != null) {
                    // The copy flag is read here and captured as final for the background
                    // runnable.
                    final boolean isCopyList = intent.getBooleanExtra("is_copy_list", false);
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (isCopyList) {
                                ArrayList bundleArrayList = insertBundle.getParcelableArrayList("insert_lists");
                                // In the copy path a missing or empty insert list inserts nothing.
                                if ((bundleArrayList != null) && (bundleArrayList.size() > 0)) {
                                    KGMusic[] array = MiniAppMusicUtils.toKGMusics(bundleArrayList);
                                    Initiator initiator = Initiator.of(4194304L);
                                    PlaybackServiceUtil.insertPlay(activityContext, array, false, initiator,
                                            getMusicFeesDelegate());
                                }
                            } else {
                                insertMiniMusic(insertBundle);
                            }
                        }
                    });
                }
            } else if ("com.zaltatro.android.action.action_mini_collect_music".equals(action)) {
                MiniAppMusicUtils.collectMusic(intent, getMusicFeesDelegate());
            } else if ("com.zaltatro.android.action.action_mini_uncollect_music".equals(action)) {
                MiniAppMusicUtils.uncollectMusic(intent);
            } else if ("com.zaltatro.android.action.action_mini_collect_music_sheet".equals(action)) {
                MiniAppMusicUtils.collectMusicSheet(intent, getMusicFeesDelegate(), MediaActivity.this);
            } else if ("com.zaltatro.android.action.action_mini_uncollect_music_sheet".equals(action)) {
                MiniAppMusicUtils.uncollectMusicSheet(intent, activityContext);
            } else if ("com.zaltatro.android.action.action_mini_collect_album".equals(action)) {
                MiniAppMusicUtils.collectAlbum(intent, getMusicFeesDelegate(), MediaActivity.this);
            } else if ("com.zaltatro.android.action.action_mini_uncollect_album".equals(action)) {
                MiniAppMusicUtils.uncollectAlbum(intent, activityContext);
            } else if ("com.zaltatro.android.action.action_mini_collect_mv".equals(action)) {
                MiniAppMusicUtils.collectMv(activityContext, intent);
            } else if ("com.zaltatro.android.action.action_mini_uncollect_mv".equals(action)) {
                MiniAppMusicUtils.uncollectMv(intent);
            } else if ("com.zaltatro.android.action.action_mini_open_vip_h5".equals(action)) {
                DiskSpaceUtils.openVipH5(activityContext, intent);
            } else if ("com.zaltatro.android.action.action_mini_open_pay_album_h5".equals(action)) {
                DiskSpaceUtils.openPayAlbumH5(MediaActivity.this, intent);
            } else if ("com.zaltatro.android.action.action_mini_open_entrance".equals(action)) {
                DiskSpaceUtils.openEntrance(MediaActivity.this, intent);
            }
        }
    }

}
