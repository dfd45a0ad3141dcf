package com.zaltatro.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.entity.CrashLogEntity;
import com.zaltatro.common.entity.SoCrashInfo;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.KgKeyChecker;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.stat.local.LocalMusicNumStatistics;
import com.zaltatro.framework.statistics.kpi.MediaActivityKpiTask;
import com.zaltatro.framework.statistics.utils.CrashHandler;
import java.lang.ref.WeakReference;

public class MediaActivity extends FrameworkActivity implements com.zaltatro.android.app.MediaActivityCallback,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    /**
     * Held weakly so that a static field never keeps a finished activity alive; callers must
     * handle a cleared or null reference.
     */
    public static WeakReference<MediaActivity> activityRef;
    private com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog sleepCountdownDialog;
    MediaActivityHelper helper;
    private final int msgWhatD;

    /**
     * Inner, not static, because instruction type 5 needs the enclosing activity for its KPI task.
     */
    private class InstructionHandler extends SliceWorkThread {
        public InstructionHandler(String s) {
            super(s);
        }

        @Override
        public void handleInstruction(Instruction inst) {
            // The base class handles the instruction first; the switch only adds work for the
            // types listed.
            super.handleInstruction(inst);
            switch (inst.type) {
                case 5:
                    // The task is built with this activity, so the activity stays reachable until
                    // the submitted task lets it go.
                    StatisticsManager.submit(new MediaActivityKpiTask(MediaActivity.this));
                    break;
            }
        }
    }

    /**
     * 启动时上传崩溃日志，并每天上报一次本地音乐数量
     */
    private static class CrashLogUploadTask implements Runnable {
        @Override
        public void run() {
            // The application context is used because this task has no activity to draw a context
            // from.
            final Context context = KGCommonApplication.getContext();

            CrashHandler.checkAndSendCrashLog();
            CrashReporter.uploadCrashLogs(context, false);
            SoCrashInfo so = KGLog.getSoCrashInfo();
            if (KGLog.DEBUG)
                KGLog.d("vz-so-exception", "handlermessage soinfo " + so);
            // A null record or one with empty content is skipped, so no blank native crash report
            // is sent.
            if (so != null && !TextUtils.isEmpty(so.getContent())) {
                CrashLogEntity soException = new CrashLogEntity(so.getContent(),
                        so.getDetail());
                soException.setTitle("<br />重启后Logcat中C崩溃日志:");
                soException.setType(String.valueOf(1003));
                soException.setCategory("native");
                CrashReporter.getInstance(context).report(soException.getContent(), soException.getCategory());
                if (KGLog.DEBUG)
                    KGLog.debug("SO exception : " + so.getContent());
            }

            // Cleared on every run, whether or not a report was sent above.
            KGLog.clearSoCrashInfo();
            // 上报本地音乐的数量
            if (!DateUtils.isToday(AppSettings.getInstance().getLocalMusicReportTime())) {
                // The time is stored before counting, so a count or report that throws below is
                // not retried until another day.
                AppSettings.getInstance().setLocalMusicReportTime(System.currentTimeMillis());
                try {
                    LocalMusicNumStatistics statistics = new LocalMusicNumStatistics(context);
                    int localKGMusicsCount = LocalMusicDao.countLocalKGMusics();
                    statistics.report(localKGMusicsCount);
                    if (KGLog.DEBUG)
                        KGLog.info("local-music", "LocalMusicNumStatistics: " + localKGMusicsCount);
                } catch (Exception e) {
                    // A failure here is only logged; the kgkey check below still runs.
                    KGLog.e(e);
                }
            }
            // 检查结果异常时上报 kgkey.so 的信息
            if (KgKeyChecker.isNormal() == false) {
                CrashLogEntity soException = KGLog.createKgKeyCrashLog(KgKeyChecker.readSoInfo());
                soException.setTitle("<br> 被catch住的值的注意的崩溃,kgkey.so <br>");
                // Any exception from reporting is swallowed so that this task ends quietly.
                try {
                    CrashReporter.getInstance(KGCommonApplication.getContext()).report(soException.getContent(),
                            soException.getCategory(), true);
                } catch (Exception e) {
                }
            }
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        private boolean registered = true;

        public void register() {

            // One filter covers every action this activity listens for; an action left out here is
            // never delivered to this receiver.
            IntentFilter filter = new IntentFilter();

            filter.addAction("com.zaltatro.android.get_config_complete");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("com.zaltatro.android.update_queue");
            filter.addAction("com.zaltatro.android.action.kingcard_downgrade");
            filter.addAction("com.zaltatro.android.song.change.name.success");
            filter.addAction("com.zaltatro.android.show_forbidden_tips");
            filter.addAction("com.zaltatro.android.action.audio_list_changed");
            filter.addAction("com.zaltatro.android.action_sdcard_enough_space");
            filter.addAction(KGIntent.ACTION_COMMON_BROADCAST);
            filter.addAction("com.zaltatro.android.no_network_toast.action");
            filter.addAction("com.zaltatro.android.action.wifi.transfer.goto.local");

            filter.addAction("com.zaltatro.android.action_unicom_proxy_tip");
            filter.addAction("com.zaltatro.android.action_unicom_go_to_buy");
            filter.addAction("com.zaltatro.android.action_unicom_traffic_dialog");

            filter.addAction("com.zaltatro.android.action_singer_detail_open");
            filter.addAction("com.zaltatro.android.action.ACTION_CHECK_KUGOU_UPDATE");

            filter.addAction("android.intent.action.HEADSET_PLUG");

            filter.addAction("com.zaltatro.android.user_logout");
            filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");

            // 添加播放灰名单歌曲事件监听
            filter.addAction("com.zaltatro.android.action_play_gray_list_music");

            // 添加灰名单歌曲显示事件监听
            filter.addAction("com.zaltatro.android.action_update_gray_list_music_display");

            // 添加 手机蓝牙状态 filter
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");

            //fm播放状态改变
            filter.addAction("android.kugou.fm.poll.newdatas");
            filter.addAction("android.kugou.fm.playdata.complete.init");
            filter.addAction("android.kugou.fm.playdata.complete.refresh");
            filter.addAction("android.intent.action.cloudmusic.success");
            filter.addAction("android.intent.action.cloudmusic.failed");
            filter.addAction("com.zaltatro.android.cloud_music_delete_success");
            filter.addAction("com.zaltatro.android.add_net_fav_success");
            filter.addAction("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH");
            filter.addAction("com.zaltatro.android.mediatransfer.wifi_connect_success");
            filter.addAction("om.kugou.android.action.ACTION_PLAYBACK_REMOVE_SONG");
            filter.addAction("login_token_err");
            filter.addAction("com.zaltatro.android.action.token_is_null");
            filter.addAction("com.zaltatro.android.action.token_illegal");
            filter.addAction("com.zaltatro.android.ACTION_BROADCAST_FILE_NOTIFY");
            filter.addAction("com.zaltatro.android.OfflineManager.offline_finish");
            filter.addAction("com.zaltatro.android.action.show_vip_speed_off_dialog");
            filter.addAction("com.zaltatro.android.vip_bar_show");
            filter.addAction("action_push_logout_dialog");
            filter.addAction("action_go_to_vip");
            filter.addAction("android.intent.action.ACTION_PLAYER_INSER_SECESS");
            filter.addAction("android.intent.action.cloudmusic.fail.fav.outofspace");
            filter.addAction("android.intent.action.cloudmusic.fail.song.outofspace");

            filter.addAction("com.zaltatro.android.start_play_mv_fragment");
            filter.addAction("com.zaltatro.android.start_ringtone_fragment");
            //隐藏开屏
            filter.addAction("action_media_act_hide_splash_from_other_act");

            //监听登录成功事件
            filter.addAction("com.zaltatro.android.user_login_success");
            //监听登录界面取消登录按钮事件
            filter.addAction("action_login_activity_cancel");
            //监听 酷狗vip购买成功事件
            filter.addAction("com.zaltatro.android.action.buy_vip_success");
            //监听下载对话框跳转广告事件
            filter.addAction("music.download.dialog.jump.ad");
            //监听 锁屏跳转逻辑
            filter.addAction("android.intent.action.lock.screen.jump.to.livelist");

            // SCREEN_OFF and SCREEN_ON cannot be declared in a manifest, so they reach the app
            // only through a runtime registration such as this one.
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");

            //监听歌手艺人上线通知
            filter.addAction("android.intent.action.fx.artist.online.notice");
            //监听网络歌曲读取完成后添加
            filter.addAction("com.zaltatro.android.netsong_read_to_add");
            filter.addAction("com.zaltatro.android.action.show.fee.program.dialog");
            filter.addAction("com.zaltatro.android.action.restart.fee.program");
            filter.addAction("action_music_fees_buy_success");
            filter.addAction("com.zaltatro.android.action.buy_music_success");

            filter.addAction("com.zaltatro.android.music.lyrloadfail");
            filter.addAction("com.zaltatro.android.music.lyrloadsuccess");
            filter.addAction("action_music_not_prepare");

            // The device model may be null, and is checked before use.
            String deviceModel = DisplayUtil.getDeviceModel();
            // These hardware key and sing actions are added only on devices whose model contains
            // "Kugou-K9"; elsewhere they are never received.
            if (deviceModel != null && deviceModel.contains("Kugou-K9")) {
                filter.addAction("com.zaltatro.hw.adv.bt.keyevent");
                filter.addAction("com.zaltatro.hw.action.s.dibble.sing");
                filter.addAction("com.zaltatro.hw.action.s.download.sing");
            }
            filter.addAction("android.intent.action.cloudmusic.call.login.action");
            filter.addAction("com.zaltatro.android.start_comment_fragment");
            filter.addAction("android.intent.action.player.manager.call.login.action");
            filter.addAction("android.intent.action.SIM_STATE_CHANGED");
            filter.addAction("com.zaltatro.android.download_current_song");
            filter.addAction("headset_double_click_action");
            filter.addAction(RegBaseFragment.ACTION_KGID_UPDATE);
            filter.addAction("action_login_activity_finish");
            filter.addAction("com.zaltatro.android.action_standrad_sim_status_change");
            filter.addAction("android.intent.action.DATE_CHANGED");

            filter.addAction("com.zaltatro.android.action.skin.auto.update");
            filter.addAction("com.zaltatro.android.share_weibo");
            filter.addAction("com.zaltatro.android.player_pause");
            filter.addAction("com.zaltatro.android.share");
            filter.addAction("com.zaltatro.android.action.listen_play_time");

            filter.addAction("action_show_audio_identify");
            filter.addAction("com.zaltatro.android.spp_open_dj_flash");

            filter.addAction("com.zaltatro.android.x5.exit");
            filter.addAction("com.zaltatro.android.LOCKSCREEN");

            filter.addAction("com.zaltatro.android.download_net_music_fail");
            filter.addAction("com.zaltatro.android.action.download_mv_complete");
            filter.addAction("com.zaltatro.android.PLAYSONG");
            filter.addAction("com.zaltatro.android.KUGOUPLAYFLOAT");

            filter.addAction("com.zaltatro.android.show_forbidden_tips");

            // Registers this instance; unregister passes the same instance, so the two calls must
            // be paired on one object.
            BroadcastHelper.registerReceiver(this, filter);
        }

        public void unregister() {
            BroadcastHelper.unregisterReceiver(this);
        }

    }
}
