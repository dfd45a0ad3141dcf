package com.zaltatro.android.app;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.EqSwitchEvent;
import com.zaltatro.android.app.eq.ViperEqManager;
import com.zaltatro.android.app.eq.api.DeviceEqProtocol;
import com.zaltatro.android.app.eq.entity.DeviceEqResult;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.app.eq.fragment.commu.ViperCommunityFragment;
import com.zaltatro.android.app.exit.ExitHelper;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.common.entity.MediaStoreItem;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.denpant.helper.DenpantHelper;
import com.zaltatro.android.download.DownloadErrorCodes;
import com.zaltatro.android.download.DownloadTaskManager;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuQunIssueStuff;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.splash.SplashRepository;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigOnTimeObserver;
import com.zaltatro.common.config.ConfigUpdater;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.preferences.SettingPrefs;
import com.zaltatro.common.preferences.UserInfoPrefs;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.framework.database.author.AuthorIdStore;
import com.zaltatro.framework.database.media.MediaStoreDao;
import com.zaltatro.framework.musicfees.config.MusicFeesConfig;
import com.zaltatro.framework.musicfees.vip.VipChecker;
import com.zaltatro.framework.scan.AudioFormatUtil;
import com.zaltatro.framework.scan.EncryptFileUtil;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiStatisticsTask;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MediaActivity extends FrameworkActivity implements MainActivityContract,
        GuideAppRecommendUtil.VersionGuideCallBack, MediaHostActivity {
    private static final String TAG = MediaActivity.class.getName();
    MediaHandler helper;

    private final int msgWhatA;
    private final int msgWhatB;
    private final int msgWhatC;
    private final int msgWhatD;
    private final int s_showToast;
    private AppRouter appRouter;
    private MessageHandler uiHandler;
    private SecondaryHandler secondaryHandler;
    private NavigationDimens additionalUi2;
    private CpmManager cpmManager;
    String cachedText;

    private boolean isFirstLaunch;

    private int currentTabIndex;

    /**
     * Held weakly so the static field does not keep a finished activity alive.
     */
    public static WeakReference<MediaActivity> activityRef;

    DenpantHelper denpantHelper;

    private long lastAudioOffTime;
    private long headsetPlugTime;
    private Map<BluetoothDevice, Long> bluetoothDeviceTimes;

    private class InstructionHandler extends SliceWorkThread {

        public InstructionHandler(String tag) {
            super(tag);
        }

        @Override
        public void handleInstruction(Instruction in) {
            super.handleInstruction(in);
            // After the base handling, only instruction 5 sends the KPI report.
            if (in.what == 5) {
                StatisticsManager.send(new KpiStatisticsTask(MediaActivity.this));
            }
        }
    }

    private void playOpus(String opusId) {
        VideoApi.getInstance().requestOpus(opusId).execute(new BaseCallback<BaseResponse<OpusInfo>>() {
            @Override
            public void onSuccess(BaseResponse<OpusInfo> opusInfoBaseResponse) {
                ArrayList<OpusInfo> videos = new ArrayList<>(Arrays.asList(opusInfoBaseResponse.data));
                Bundle bundle = new Bundle();
                bundle.putInt("key.from", 53);
                bundle.putInt("key.position", 0);
                bundle.putInt("key.page.index", 0);
                VideoPlayerLauncher.launch(MediaActivity.this.getActivity(), videos, 0, "分享");
            }
        });
    }

    /**
     * 同步酷群信息到播放服务
     */
    private void syncKuqunInfo() {
        KuQunIssueStuff.setActive(true);
        PlaybackServiceUtil.setKuqunUrl(KuqunManager.getInstance().getKuqunUrl());
        PlaybackServiceUtil.setKuqunName(KuqunManager.getInstance().getKuqunName());
        PlaybackServiceUtil.setCurrentKuqunId(KuqunManager.getInstance().getKuqunId());
        // The UI may not exist yet. The service is updated first either way.
        if (this.additionalUi2 != null) {
            this.additionalUi2.updateKuqunState();
            this.additionalUi2.refresh();
        }
    }

    /**
     * 检测播放队列是否为空，如果为空，则重新加载队列
     */
    static void reloadQueueIfEmpty() {
        try {
            // Only failure to submit the task is caught here. Exceptions thrown inside run() are
            // not.
            BackgroundExecutor.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    if (PlaybackServiceUtil.isQueueEmpty()) {
                        PlaybackServiceUtil.reloadQueue();
                    }
                }
            });
        } catch (Throwable th) {
            KGLog.printException(th);
        }
    }

    private void startVoiceSearch(Intent intent) {
        Bundle args = new Bundle();
        args.putBoolean("isFromXF", true);
        args.putString(IntentUtils.getStringExtra(intent, "singer"), "");
        args.putString(IntentUtils.getStringExtra(intent, "songName"), "");
        args.putInt("searchType", 1);
        replaceFragment(null, SearchMainFragment.class, args, false, false, false);
    }

    private void handleViewIntent(Intent intent) {
        try {
            Uri uri = intent.getData();

            String path = uri.toString();
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                path = uri.getPath();
                // Only a leading "/sdcard" is rewritten, e.g. "/sdcard/Music/a.mp3" becomes the
                // external storage directory plus "/Music/a.mp3".
                if (path.startsWith("/sdcard")) {
                    path = path.replaceFirst("/sdcard", Environment.getExternalStorageDirectory().toString());
                }
            } else if (!TextUtils.isEmpty(path) && path.matches("content://([0-9]@)?media/.*")) {
                MediaStoreItem playItem = MediaStoreDao.queryById(this, ContentUris.parseId(Uri.parse(path)));
                if (playItem != null) {
                    path = playItem.getPath();
                    isFirstLaunch = true;
                }
            } else if (!TextUtils.isEmpty(path) && path.contains("content://com.android.fileexplorer.myprovider/external_files")) {
                final String tempPath = uri.getPath();
                if (!TextUtils.isEmpty(tempPath) && tempPath.startsWith("/external_files")) {
                    // "/external_files" is 15 characters, so this keeps the rest of the path, e.g.
                    // "/external_files/Music/a.mp3" gives "/Music/a.mp3" under EXTERNAL_ROOT.
                    String newPath = tempPath.substring(15, tempPath.length());
                    path = KugouPaths.EXTERNAL_ROOT + newPath;
                    ExceptionReporter.getInstance().report(11353401, uri.toString());
                }
            }
            // A content URI whose derived path does not exist on disk gets a second lookup through
            // the resolver before any copy is tried.
            if ("content".equals(scheme) && !FileHelper.isFileExists(path)) {
                String tempPath = MediaStoreDao.getFilePathByContentUri(this, uri);
                if (FileHelper.isFileExists(tempPath)) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("lzm", "handleOpenMusic-getFilePathByContentUri: " + tempPath);
                    }
                    path = tempPath;
                }
            }

            // path is reassigned above, so it is captured in a final copy for the background task.
            final String tempPath = path;
            if (FileHelper.isFileExists(path)) {
                playLocalFile(path);
            } else if ("content".equals(scheme)) {
                // 无法直接取得路径时，在后台复制内容后再播放
                BackgroundExecutor.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        String path = tempPath;
                        // This local shadows the outer tempPath. If the copy does not produce an
                        // existing file, the earlier path is still passed to playLocalFile.
                        String tempPath = MediaStoreDao.copyAndGetFilePathByContentUri(MediaActivity.this, uri);
                        if (FileHelper.isFileExists(tempPath)) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("lzm", "handleOpenMusic-copyAndGetFilePathByContentUri: " + tempPath);
                            }
                            path = tempPath;
                        }
                        playLocalFile(path);
                    }
                });
            }

            // The handled intent is replaced with one carrying no data, so later getIntent() calls
            // do not see this URI again.
            setIntent(new Intent().setPackage(KGCommonApplication.getAppPackageName()));
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.debug("MediaActivity", "couldn't start playback: " + e);
            }
        }
    }

    /**
     * 播放本地文件
     */
    private void playLocalFile(final String path) {
        if (EncryptFileUtil.isEncryptFile(path)) {
            // An encrypted file is refused only when both the global setting and the user's own
            // entitlement disallow it. Either one alone allows playback.
            if (!MusicFeesConfig.isEncryptPlayEnabled() && !canPlayEncrypted()) {
                showToast(com.zaltatro.common.R.string.info_play_failure_unsupported_encrypt);
                return;
            }
            isFirstLaunch = true;
        } else if (AudioFormatUtil.isSupported(path)) {
            isFirstLaunch = true;
        } else {
            showToast(com.zaltatro.common.R.string.info_play_failure_unsupported);
            return;
        }

        // The play-from source is set before playFile, on the same background task, so the two
        // stay in order.
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                PlaybackServiceUtil.setPlayFrom(15);
                PlaybackServiceUtil.playFile(path, getMusicFeesDelegate());
            }
        });
    }

    private boolean canPlayEncrypted() {
        // A logged-out user is never allowed, and the VIP type is not consulted.
        if (UserInfoPrefs.getInstance().isLogin()) {
            return VipChecker.canPlayEncrypted(UserInfoPrefs.getInstance().getVipType());
        }
        return false;
    }

    /**
     * 检查当前音频输出：扬声器时记录开始时间，否则查询已连接的 A2DP 设备
     */
    private void checkBluetoothOutput() {
        final AudioManager audioManager = (AudioManager) getSystemService("audio");
        // Neither A2DP nor a wired headset means the speaker is playing, so only the start of the
        // speaker period is recorded and no Bluetooth lookup is made.
        if (!audioManager.isBluetoothA2dpOn() && !audioManager.isWiredHeadsetOn()) {
            lastAudioOffTime = System.currentTimeMillis();
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // The listener fires asynchronously. The proxy is closed only inside the A2DP branch,
            // after the device list has been read.
            bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (profile == BluetoothProfile.A2DP) {
                        BluetoothA2dp profileStub = (BluetoothA2dp) proxy;
                        List devices = profileStub.getConnectedDevices();
                        if (devices != null && !devices.isEmpty()) {
                            BluetoothDevice device = (BluetoothDevice) devices.get(0);
                            if (device != null) {
                                BluetoothClass bluetoothClass = device.getBluetoothClass();
                                if (bluetoothClass != null) {
                                    int majorClass = bluetoothClass.getMajorDeviceClass();
                                    // 1024 is BluetoothClass.Device.Major.AUDIO_VIDEO. Only the
                                    // first connected A2DP device is looked at, and other device
                                    // classes are ignored.
                                    if (majorClass == 1024) {
                                        EnvironmentHelper.setBluetoothDeviceName(device.getName());
                                        ViperCommunityFragment.bluetoothDeviceName = device.getName();
                                        checkCarBluetoothDialog(device, true);
                                        // This is the same device as above.
                                        trackBluetoothDevice((BluetoothDevice) devices.get(0), true);
                                    }
                                }
                            }
                        }
                        bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
                    }
                }

                public void onServiceDisconnected(int profile) {
                }
            }, BluetoothProfile.A2DP);
        }
    }

    /**
     * 跟踪蓝牙设备输出
     *
     * @param device
     * @param connected
     */
    private void trackBluetoothDevice(BluetoothDevice device, boolean connected) {
        if (connected && device != null) {
            bluetoothDeviceTimes.put(device, System.currentTimeMillis());
            if (lastAudioOffTime > 0) {
                // The duration is in whole seconds by integer division, e.g. 90500 ms since
                // lastAudioOffTime reports "90". Resetting it to 0 closes the speaker period so it
                // is not reported twice.
                long l = (System.currentTimeMillis() - lastAudioOffTime) / 1000;
                BackgroundServiceUtil.trace(new EasyTraceTask2(traceContext, EasyTraceIds.AUDIO_OUTPUT_DURATION)
                        .setIvar1(String.valueOf(l)).setSvar1("扬声器").setSvar2("扬声器").setAbsSvar3(DisplayUtils.getModel()).setSvar4(DisplayUtils.getOsVersion()));
                lastAudioOffTime = 0;
            }
        } else {
            BluetoothDevice toRemove = null;
            for (Map.Entry<BluetoothDevice, Long> e1 : bluetoothDeviceTimes.entrySet()) {
                BluetoothDevice device1 = e1.getKey();
                String devName = device1.getName();
                // A null device matches every entry, so every tracked device is reported.
                // Otherwise matching is by name, and entries with an empty name never match.
                if (device == null || (!TextUtils.isEmpty(devName) && devName.equals(device.getName()))) {
                    if (device != null) {
                        toRemove = device1;
                    }
                    long l = (System.currentTimeMillis() - e1.getValue()) / 1000;
                    String typeDesc = "";
                    BluetoothClass bluetoothClass = device1.getBluetoothClass();
                    if (bluetoothClass != null) {
                        int deviceClass = bluetoothClass.getDeviceClass();
                        typeDesc = String.valueOf(deviceClass);
                    }
                    BackgroundServiceUtil.trace(new EasyTraceTask2(traceContext, EasyTraceIds.AUDIO_OUTPUT_DURATION)
                            .setIvar1(String.valueOf(l)).setSvar1(devName).setSvar2(typeDesc).setAbsSvar3(DisplayUtils.getModel()).setSvar4(DisplayUtils.getOsVersion()));
                }
            }
            // Every entry whose name matches is reported, but toRemove holds only the last one
            // matched, so only that entry leaves the map. With a null device nothing is assigned
            // here, and the speaker period is not restarted.
            if (toRemove != null) {
                bluetoothDeviceTimes.remove(toRemove);
                // When the last tracked device goes and no wired headset period is open, output
                // falls back to the speaker, so the speaker period starts again.
                if (bluetoothDeviceTimes.size() == 0 && headsetPlugTime == 0) {
                    lastAudioOffTime = System.currentTimeMillis();
                }
            }
            // Entries are cleared only after the loop, because removing from the map inside the
            // for-each would throw ConcurrentModificationException.
            if (device == null) {
                bluetoothDeviceTimes.clear();
            }

        }
    }

    /**
     * 上报扬声器、有线耳机及蓝牙设备的收听时长
     */
    private void reportAudioOutputStop() {
        if (lastAudioOffTime > 0) {
            long l = (System.currentTimeMillis() - lastAudioOffTime) / 1000;
            BackgroundServiceUtil.trace(new EasyTraceTask2(traceContext, EasyTraceIds.AUDIO_OUTPUT_DURATION)
                    .setIvar1(String.valueOf(l)).setSvar1("扬声器").setSvar2("扬声器").setAbsSvar3(DisplayUtils.getModel()).setSvar4(DisplayUtils.getOsVersion()));
            lastAudioOffTime = 0;
        }
        // Unlike lastAudioOffTime, headsetPlugTime is not reset here.
        if (headsetPlugTime > 0) {
            long l = (System.currentTimeMillis() - headsetPlugTime) / 1000;
            BackgroundServiceUtil.trace(new EasyTraceTask2(traceContext, EasyTraceIds.AUDIO_OUTPUT_DURATION)
                    .setIvar1(String.valueOf(l)).setSvar1("有线耳机").setSvar2("有线耳机").setAbsSvar3(DisplayUtils.getModel()).setSvar4(DisplayUtils.getOsVersion()));
        }
        // A null device with connected=false reports every tracked Bluetooth device and empties
        // the map.
        trackBluetoothDevice((BluetoothDevice) null, false);
    }

    private void releaseResources() {
        DownloadErrorCodes.reset();
        ExitHelper.release(KGCommonApplication.getContext());
        DownloadTaskManager.getInstance().release();
        ScanUtil.Scanner.stop();
        ConfigUpdater.getInstance().release();
        ConfigOnTimeObserver.getInstance().release();
        // SplashRepository is not released in child mode.
        if (!KGChildUtil.isKGChild()) {
            SplashRepository.release();
        }
    }

    private void switchViperEq(boolean delay) {
        // No automatic switch is made while the EQ settings page is open.
        if (EQSettingFragment.inSetting) {
            KGLog.debug(TAG, "try switch viper fail for setting");
            return;
        }
        if (ViperEqManager.getInstance().shouldAutoSwitch(true, false)) {
            KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
            if (wrapper == null) return;
            // Author ids take precedence. The singer name is used only when no ids are found.
            List ids = AuthorIdStore.getAuthorIds(wrapper.getHashValue(), wrapper.getAudioId(), wrapper.getMixId());
            ViperEqManager.ViperItem viper = null;
            if (ids != null && ids.size() > 0) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "swith eq singerId =" + ids);
                }
                viper = ViperEqManager.getInstance().findBySingerIds(ids);
                // delay is cleared whenever a lookup was attempted, so only a song with neither
                // ids nor a singer name can defer.
                delay = false;
            } else {
                String name = wrapper.getSong().getSingerName();
                if (!TextUtils.isEmpty(name)) {
                    if (KGLog.DEBUG) {
                        KGLog.debug(TAG, "switch eq singerName =" + name);
                    }
                    // Several singers in one name are split on "、", e.g. "A、B" is looked up as
                    // ["A", "B"].
                    viper = ViperEqManager.getInstance().findBySingerNames(Arrays.asList(name.split("、")));
                    delay = false;
                }
            }
            // A match whose file is not valid is treated like no match.
            if (viper != null && FileHelper.isValidFile(viper.filePath)) {
                EqManager.post(new EqSwitchEvent(true, 1, viper, true));
                return;
            }
            if (delay) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "switch eq delay for " + wrapper.getHashValue());
                }
                // The check is deferred by 1000 ms through message 77 on the UI handler, and the
                // setting-based effect below is skipped this time.
                this.uiHandler.sendMessageDelayed(Message.obtain(this.uiHandler, 77, 0, 0), 1000);
                return;
            } else {
                // After clearing with -1, execution continues to the setting-based effect below.
                EqManager.post(new EqSwitchEvent(-1));
            }
        }
        // The first enabled type wins in the order 0, 2, 3, 4. If none is enabled, nothing more is
        // posted.
        if (SettingPrefs.getInstance().isEffectType0Enabled()) {
            EqManager.post(new EqSwitchEvent(true, 0));
        } else if (SettingPrefs.getInstance().isEffectType2Enabled()) {
            EqManager.post(new EqSwitchEvent(true, 2));
        } else if (SettingPrefs.getInstance().isEffectType3Enabled()) {
            EqManager.post(new EqSwitchEvent(true, 3));
        } else if (SettingPrefs.getInstance().isEffectType4Enabled()) {
            EqManager.post(new EqSwitchEvent(true, 4));
        }
    }

    /**
     * 连接音频设备时，请求该设备的 EQ 数据
     *
     * @param devName 已连接的音频设备名称
     */
    private void requestEqForDevice(String devName) {
        if (KGChildUtil.isKGChild()) {
            return;
        }
        if (!EqFlagHelper.isEnabled(512)) {
            return;
        }
        // An empty name shows the dialog with false and skips the request.
        if (TextUtils.isEmpty(devName)) {
            showAudioDeviceConnectedDialog(false,"");
            return;
        }
        DeviceEqProtocol.request("", devName)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceEqResult>() {
                    @Override
                    public void call(DeviceEqResult result) {
                        // The dialog is always shown with true here. The label is filled only for
                        // status 1 with data, device and EQ info present and a non-empty device
                        // name.
                        if (result!=null&& result.getStatus()==1) {
                            if (result.getData()!=null && result.getData().getDevice()!=null && result.getData().getEqInfo()!=null) {
                                String btName = result.getData().getDevice().getName();
                                if (!TextUtils.isEmpty(btName)) {
                                    showAudioDeviceConnectedDialog(true,btName + "蓝牙设备");
                                }else {
                                    showAudioDeviceConnectedDialog(true,"");
                                }
                                return;
                            }
                        }
                        showAudioDeviceConnectedDialog(true,"");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request still shows the dialog, with an empty label.
                        showAudioDeviceConnectedDialog(true,"");
                    }
                });
    }

}
