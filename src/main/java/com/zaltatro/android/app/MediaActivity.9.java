package com.zaltatro.android.app;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.eq.AudioDeviceDialog;
import com.zaltatro.android.app.eq.EqStatistics;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.app.eq.fragment.commu.ViperCommunityFragment;
import com.zaltatro.android.app.eq.popup.PopupFlags;
import com.zaltatro.android.app.miniapp.utils.MiniAppSongParser;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.audiobook.AudioBookRecFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.kuqun.kuqunMembers.util.KuqunMemberUtil;
import com.zaltatro.android.msgcenter.notify.MsgCenterManager;
import com.zaltatro.android.mymusic.FavAndAssetMainFragment;
import com.zaltatro.android.mymusic.localmusic.LocalMusicMainFragment;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.DiscoverySpecialFragment;
import com.zaltatro.android.netmusic.discovery.ui.DiscoveryMainFragment;
import com.zaltatro.android.voicehelper.BluetoothDeviceHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.statistics.StatisticsUtil;
import com.zaltatro.common.statistics.easytrace.EasyTraceReporter;
import com.zaltatro.common.thread.Instruction;
import com.zaltatro.common.thread.SliceWorkThread;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DiskCache;
import com.zaltatro.common.utils.IntentExtraUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.youngmode2.YoungModeDialog;
import com.zaltatro.framework.netmusic.car.bluetooth.CarBluetoothState;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.ActivityKpiTask;

import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaActivity extends FrameworkActivity implements MediaActivityCallback,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaActivityListener {
    private static final String TAG = MediaActivity.class.getName();
    public static WeakReference<MediaActivity> activityRef = null;
    private static boolean needReload = false;
    private MediaHandler handler;
    KuqunCallbackHelper helper;
    private rx.l subscription;
    private ParentalDialog parentalDialog;
    private YoungModeDialog alertDialog;
    private NavigationDimens additionalUi2;
    private AdditionalPanel additionalPanel;
    private final int mainMsgWhat;
    private final int msgWhatB;
    private final int msgWhatC;
    private final int requestCodeA;
    private final int msgWhatD;
    private boolean hasPendingResume;
    private MsgCenterManager msgCenterManager;
    private MessageHandler uiHandler;

    private void showAudioDeviceConnectedDialog(boolean isBluetooth, String str) {
        AbsFrameworkFragment fragment;
        fragment = getCurrentFragment();
        if (fragment instanceof MainFragmentContainer) {
            int n = ((MainFragmentContainer) fragment).getCurrentTab();
            // Inside the main container the dialog is only allowed on tabs 4 and 0.
            if (n != 4 && n != 0) {
                return;
            }
        } else if (!(fragment instanceof PlayerFragment) && !(fragment instanceof LocalMusicMainFragment)
                && !(fragment instanceof FavAndAssetMainFragment) && !(fragment instanceof DownloadManagerMainFragment)
                && !(fragment instanceof HistoryMainFragment) && !(fragment instanceof DiscoveryMainFragment)
                && !(fragment instanceof AudioBookRecFragment) && !(fragment instanceof DiscoverySpecialFragment)) {
            // Any other fragment type suppresses the dialog entirely.
            return;
        }
        if (EnvironmentHelper.shouldSkipPopup()) {
            return;
        }
        final AudioDeviceDialog dialog = new AudioDeviceDialog(this.getActivity(), com.zaltatro.android.child.R.style.jo);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(com.zaltatro.android.child.R.layout.le);
        if (TextUtils.isEmpty(str)) {
            // An empty device name falls back to a generic label for bluetooth devices or
            // headphones.
            str = isBluetooth ? "蓝牙设备" : "耳机";
        }
        String format = String.format(this.getResources().getString(com.zaltatro.common.R.string.dialog_viper_audiodevice_connected), str);
        SpannableString string = new SpannableString(format);
        // Highlights the first place the device name appears in the formatted message.
        int index = format.indexOf(str);
        string.setSpan(new ForegroundColorSpan(this.getResources().getColor(com.zaltatro.common.R.color.dark_blue)), index, index + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) dialog.findViewById(com.zaltatro.android.child.R.id.dyo)).setText(string);
        dialog.findViewById(com.zaltatro.android.child.R.id.axt).setOnClickListener((v) -> {
            try {
                // A tracking failure is swallowed so it can never stop the dismiss below.
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            dialog.dismiss();
        });
        dialog.findViewById(com.zaltatro.android.child.R.id.ffl).setOnClickListener((v) -> {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable ignored) {
            }
            // In Kugou Play mode the button only shows a toast. The dialog stays open and no trace
            // is sent.
            if (PlaybackServiceUtil.isKugouPlayMode()) {
                ToastUtils.show(KGCommonApplication.getContext(), "酷狗Play暂不支持切换音效");
                return;
            } else {
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.AUDIO_DEVICE_DIALOG_EFFECT_CLICK));
                dialog.dismiss();
                // Already on the EQ settings page, so the button opens the community page
                // directly. From anywhere else it opens EQSettingFragment with "pageindex" set to
                // 5.
                if (MediaActivity.this.getCurrentFragment() instanceof EQSettingFragment) {
                    MediaActivity.this.getCurrentFragment().startFragment(ViperCommunityFragment.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageindex", 5);
                    MediaActivity.this.getCurrentFragment().startFragment(EQSettingFragment.class, bundle, false);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                // Flag 512 is cleared however the dialog closes: outside touch, the close button
                // or the effect button.
                PopupFlags.clear(512);
            }
        });
        Window window = dialog.getWindow();
        // Drops the decor padding so the 265dp width set below is the full dialog width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = DisplayUtil.dip2px(getBaseContext(), 265.0f);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.AUDIO_DEVICE_DIALOG_SHOW));
        dialog.show();
    }

    private void updateViperEcho(Context context, boolean auto) {
        if (auto) {
            // The auto path does nothing unless the setting is on. Echo is enabled only after
            // RECORD_AUDIO is granted.
            if (!CommonSettingPrefs.getInstance().isViperEchoAutoEnabled())
                return;
            KGPermission.with(context).runtime()
                    .permission("android.permission.RECORD_AUDIO")
                    .rationale(new KGCommonRational.Builder(this).setTitleResId(com.zaltatro.android.child.R.string.nz)
                            .setContentResId(com.zaltatro.common.R.string.comm_rational_record_content_viper_echo)
                            .setLocationResId(com.zaltatro.android.child.R.string.o0)
                            .build())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            enableViperEchoAuto(context);

                        }
                    }).start();
        } else {
            // Turning off only acts when echo is on, and it touches the playback service only if
            // echo is active there.
            if (EnvManager.isViperEchoOn()) {
                EnvManager.setViperEchoOn(false);
                if (PlaybackServiceUtil.isViperEchoActive()) {
                    PlaybackServiceUtil.setViperEchoActive(false);
                }
                // The broadcast is limited to the app's own package.
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.viper_echo")
                        .setPackage(KGCommonApplication.getAppPackageName()));
            }
        }
    }

    private void enableViperEchoAuto(Context context) {
        if (!DisplayUtils.isAvailable(context)) {
            return;
        }
        // The stored flag and the playback service are both switched on before the broadcast and
        // the report.
        EnvManager.setViperEchoOn(true);
        PlaybackServiceUtil.setViperEchoActive(true);
        ToastUtils.showRes(context, com.zaltatro.common.R.string.viper_echo_toast_auto);
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.viper_echo")
                .setPackage(KGCommonApplication.getAppPackageName()));
        EasyTraceReporter.report(new EasyTraceTask2(EqStatistics.VIPER_ECHO_AUTO_ENABLED));
    }

    private void checkShouldShowCarBluetoothDialog(BluetoothDevice device, boolean connected) {
        final String deviceName = device.getName();
        // Devices without a name skip the car check entirely, and no subscription is made.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        // The cache lookup is handed the io scheduler and the result step the main-thread
        // scheduler. The subscription is kept in subscription.
        subscription = BluetoothDeviceHelper.getInstance().observeDeviceName(device).a(Schedulers.io()).d(new rx.b.e_2() {
            @Override
            public Object call(Object name) {
                return matchCarBluetooth((String) name);
            }

            // 1: listed as a car device, 0: not listed, -1: car list not available
            public Integer matchCarBluetooth(String name) {
                try {
                    JSONArray carList = DiskCache.get(MediaActivity.this.activityContext).getJsonArray("bluetooth_name");
                    if (carList != null && carList.length() > 0) {
                        for (int i = 0; i < carList.length(); i++) {
                            JSONObject item = carList.getJSONObject(i);
                            String title = item.optString("title", "");
                            int type = item.optInt("type", -1);
                            // Only entries with a non-empty title and type 1 count. Names are
                            // compared lower-cased on both sides, so "MyCar" matches "mycar".
                            if (!TextUtils.isEmpty(title) && type == 1 && name.toLowerCase().equals(title.toLowerCase())) {
                                return 1;
                            }
                        }
                        // A list with entries but no match counts as an ordinary bluetooth device.
                        return 0;
                    }
                    // A missing or empty list is reported as -1, not 0, so no dialog or non-car
                    // handling follows.
                    return -1;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Malformed cached JSON is treated the same as a list that is not ready.
                    return -1;
                }
            }
        }).a(AndroidSchedulers.mainThread()).d(new rx.b.e_2() {
            @Override
            public Object call(Object result) {
                return onCarBluetoothChecked((Integer) result);
            }

            public Object onCarBluetoothChecked(Integer result) {
                if (result.intValue() == -1) {
                    if (KGLog.DEBUG) {
                        KGLog.log(MediaActivity.TAG, "checkShouldShowCarBluetoothDialog: car list not ready");
                    }
                    return null;
                }
                if (result.intValue() == 1) {
                    // Car state and the event are set before the car-mode and blocked checks. They
                    // stay set even when the dialog is suppressed.
                    CarBluetoothState.getInstance().setConnected(true);
                    EventBus.getDefault().post(new PlayerEvent((short) 132));
                    if (MediaActivity.this.isInCarMode()) {
                        return null;
                    }
                    if (MediaActivity.this.isCarDialogBlocked()) {
                        return null;
                    }
                    MediaActivity.this.showCarModeDialog();
                } else {
                    MediaActivity.this.onNonCarBluetoothConnected(deviceName);
                }
                return null;
            }
        }).h();
    }

    private void refreshKuqunStatus() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                // The two checks below are not exclusive. When kuqun is active and the bar is not
                // yet in kuqun mode, both syncKuqunInfo and switchToKuqun get posted.
                if (KuqunManager.getInstance().isKuqunActive()) {
                    if (KGLog.DEBUG) KGLog.d("zhangsan", "StatusChangeListener-->onReceive,");
                    if (additionalUi2 != null && !additionalUi2.isKuqunMode()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                syncKuqunInfo();
                            }
                        });
                    }
                }
                // The normal bar is restored only when the user is neither in a room nor has kuqun
                // active. Any other case takes the kuqun branch.
                if (!KuqunMemberUtil.isInKuqunRoom() && !KuqunManager.getInstance().isKuqunActive()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (additionalUi2 == null) return;
                            // Song info and avatar are refreshed only when something is loaded: a
                            // path, an audio id above 0, or playback running.
                            if (PlaybackServiceUtil.getPath() != null || PlaybackServiceUtil.getAudioId() > 0 || PlaybackServiceUtil.isPlaying()) {
                                additionalUi2.updatePlayingState(true, PlaybackServiceUtil.isPlayChannelMusic());
                                additionalUi2.refreshSongInfo();
                                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar")
                                        .setPackage(KGCommonApplication.getAppPackageName()));
                            }
                            // Progress, buttons and visibility are refreshed even when nothing is
                            // loaded.
                            additionalUi2.refreshProgress();
                            additionalUi2.refreshButtons();
                            additionalUi2.setVisible(true);
                            additionalPanel.refresh();
                        }
                    });
                } else {
                    if (KGLog.DEBUG)
                        KGLog.d("zhangsan", "StatusChangeListener-->onReceive, PlaybackServiceUtil.isKuqunPlaying()=" + PlaybackServiceUtil.isKuqunPlaying());
                    PlaybackServiceUtil.setOpenAppKuqunState(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (additionalUi2 != null) {
                                additionalUi2.switchToKuqun();
                                additionalPanel.refresh();
                            }
                        }
                    });
                }
            }
        });
    }

    private void rebindKuqunPlayCallback() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is read once, so both calls below get the same value.
                final boolean isInKuqun = (additionalUi2 != null && additionalUi2.isKuqunMode());
                // The callback is removed before it is added again.
                PlaybackServiceUtil.unregistKuqunPlayCallback(helper.getKuqunPlayCallback(getBaseContext(), handler, isInKuqun));
                PlaybackServiceUtil.registKuqunPlayCallback(helper.getKuqunPlayCallback(getBaseContext(), handler, isInKuqun));
            }
        });
    }

    private void scheduleHandlerMessage() {
        // Posts message 10 to the handler after 1000 ms.
        this.handler.sendEmptyMessageDelayed(10, 1000);
    }


    private void playIntentPlaylist(Intent intent) {
        if (intent == null) {
            return;
        }
        Initiator mInitiator = Initiator.create(4194304L);
        String playListName = IntentExtraUtil.getString(intent, "title");
        boolean bIsCreatePlaylist = IntentExtraUtil.getBoolean(intent, "isCreatePlaylist", false);
        boolean bPlay = IntentExtraUtil.getBoolean(intent, "isPlay", false);
        int positionSong = IntentExtraUtil.getInt(intent, "position", 0);
        // A negative position is made positive before wrapping.
        int iPlayIndex = Math.abs(positionSong);
        String data = IntentExtraUtil.getString(intent, "data");
        // Both a title and song data are required. Otherwise the intent is ignored.
        if (!TextUtils.isEmpty(playListName) && !TextUtils.isEmpty(data)) {
            ArrayList<KGSong> songs = parseSongsFromJson(data);
            // Unparseable data comes back as null and an empty array as an empty list. Either way
            // no playlist is created and nothing plays.
            if (songs == null || songs.size() == 0) {
                return;
            }

            // The playlist is created before playback, so both can happen for one intent.
            if (bIsCreatePlaylist) {
                createPlaylistAndAddSongs(mInitiator, playListName, songs);
            }

            if (bPlay) {
                KGSong[] songsArr = new KGSong[songs.size()];
                songs.toArray(songsArr);
                // The index wraps over the song count. With position -7 and 5 songs, playback
                // starts at 7 % 5 = 2.
                PlaybackServiceUtil.playAll(this, songsArr, iPlayIndex % songsArr.length, 0L, mInitiator, getMusicFeesDelegate());
            }
        }
    }

    private void playMiniMusic(Bundle bundle) {
        if (KGLog.DEBUG) {
            KGLog.print(TAG, "setMiniMusic extra:" + bundle);
        }

        Initiator mInitiator = Initiator.create(4194304L);

        int index = bundle.getInt("index");
        String miniMusicList = bundle.getString("lists");
        if (TextUtils.isEmpty(miniMusicList)) {
            return;
        }

        List songs = MiniAppSongParser.parse(miniMusicList);
        if (songs != null && songs.size() != 0) {

            // Lists longer than 1000 songs are cut to the first 1000 before playing.
            if (songs.size() > 1000) {
                songs = songs.subList(0, 1000);
            }

            KGSong[] songsArr = new KGSong[songs.size()];
            songs.toArray(songsArr);
            int iPlayIndex = index;
            // The index wraps over the song count. Index 12 with 5 songs starts at 2.
            iPlayIndex = iPlayIndex % songsArr.length;
            PlaybackServiceUtil.playAll(this, songsArr, iPlayIndex, -3L, mInitiator, getMusicFeesDelegate());
        }
    }

    private void insertMiniMusic(Bundle bundle) {
        if (KGLog.DEBUG) {
            KGLog.print(TAG, "insertMiniMusic extra:" + bundle);
        }
        Initiator mInitiator = Initiator.create(4194304L);
        String miniMusicList = bundle.getString("lists");
        // Without a "play" extra the songs are inserted without starting playback.
        boolean bPlay = bundle.getBoolean("play", false);
        if (KGLog.DEBUG) {
            KGLog.print(TAG, "insertMiniMusic isPlayNow=" + bPlay);
        }
        if (TextUtils.isEmpty(miniMusicList)) {
            return;
        }

        List songs = MiniAppSongParser.parse(miniMusicList);
        if (songs != null && songs.size() != 0) {

            // Inserted lists are capped at 1000 songs, the same as in playMiniMusic.
            if (songs.size() > 1000) {
                songs = songs.subList(0, 1000);
            }

            KGSong[] songsArr = new KGSong[songs.size()];
            songs.toArray(songsArr);
            PlaybackServiceUtil.insertPlay(this, songsArr, bPlay, mInitiator, getMusicFeesDelegate());
        }
    }

    /**
     * Builds songs from a JSON array string. Returns null for empty input or any parse error. One
     * bad element, such as a non-object or a field of the wrong type, discards the whole list
     * rather than just that entry.
     */
    private ArrayList<KGSong> parseSongsFromJson(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                ArrayList<KGSong> songs = new ArrayList();
                int count = jsonArray.length();

                for (int i = 0; i < count; ++i) {
                    KGSong kgSong = new KGSong("未知来源");
                    // A non-object element throws here and is caught below, which yields null for
                    // the whole call.
                    JSONObject jsonObj = (JSONObject) jsonArray.get(i);
                    // Entries without "hash" are skipped, so the result can be shorter than the
                    // array.
                    if (jsonObj.has("hash")) {
                        kgSong.setHashValue(jsonObj.getString("hash"));
                        if (jsonObj.has("filename")) {
                            kgSong.setDisplayName(jsonObj.getString("filename"));

                        }

                        if (jsonObj.has("mp3size")) {
                            kgSong.setSize(jsonObj.getLong("mp3size"));
                        }

                        if (jsonObj.has("bitrate")) {
                            kgSong.setBitrate(jsonObj.getInt("bitrate"));
                        }

                        if (jsonObj.has("m4asize")) {
                            // m4asize is read as an int, unlike mp3size, which is read as a long.
                            kgSong.setM4aSize(jsonObj.getInt("m4asize"));
                        }

                        // The extension defaults to "mp3" when none is given.
                        if (jsonObj.has("extname")) {
                            kgSong.setExtName(jsonObj.getString("extname"));
                        } else {
                            kgSong.setExtName("mp3");
                        }

                        if (jsonObj.has("timelength")) {
                            kgSong.setDuration(jsonObj.getLong("timelength"));
                        }

                        if (jsonObj.has("type")) {
                            kgSong.setType(jsonObj.getInt("type"));
                        }

                        songs.add(kgSong);
                    }
                }
                return songs;
            } catch (Exception ex) {
                //ignore
                return null;
            }
        }
        return null;
    }

    /**
     * Worker thread that runs base instruction handling first, then posts an ActivityKpiTask for
     * instruction 5.
     */
    private class InstructionHandler extends SliceWorkThread {
        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(Instruction instruction) {
            super.handleInstruction(instruction);
            if (instruction.what == 5) {
                StatisticsUtil.post(new ActivityKpiTask(MediaActivity.this));
            }
        }
    }

}
