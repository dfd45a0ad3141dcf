/*
 * Starts a set of support components inside one service process and makes them reachable through
 * ServiceLocator under fixed string keys. create builds the server and calls start at once. start
 * runs the base start, then creates, initializes and registers each component, wiring listeners
 * only after the objects they call exist. A shared event listener reacts to three global event
 * types by refreshing traffic stats and updating the file manager, and stop unregisters it before
 * releasing the components it touches. The fields keep each started component so stop can shut
 * down the same instances.
 */
package com.zaltatro.framework.service.ipc.support;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.android.download.DownloadManagerProgressListener;
import com.zaltatro.common.business.unicom.MonthlyProxyThrafficReceiver;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.equalizer.config.EqualizerConfig;
import com.zaltatro.common.filemanager.FileManager;
import com.zaltatro.common.filemanager.clean.FileCleaner;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.registry.FileManagerRegistry;
import com.zaltatro.common.msgcenter.CommentControllerImpl;
import com.zaltatro.common.network.traffic.NetTrafficStat;
import com.zaltatro.common.playerinfo.PlayerInfoHub;
import com.zaltatro.common.playerinfo.PlayerInfoListener;
import com.zaltatro.common.push.PushController.PushManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.miniapp.MiniAppManager;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.ack.AckManager;
import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventListener;
import com.zaltatro.framework.service.ipc.iservice.event.GlobalEventManager;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.ipc.iservice.transfer.PcTransferManager;
import com.zaltatro.framework.service.ipc.peripheral.PeripheralLog;
import com.zaltatro.framework.service.lyric.CommentHost;
import com.zaltatro.framework.service.util.LogUtil;

public class SupportServer extends ServiceBase {

    private NetTrafficStat netTrafficStat;
    private FileManager fileManager;
    private MonthlyProxyThrafficReceiver trafficReceiver;
    private PushManager pushManager;
    private AckManager ackManager;
    private CommentHost lyrAvatarOperator;
    private CommentControllerImpl msgManager;
    private PlaybackManager playbackManager;
    /**
     * Kept so stop can unregister exactly the instance passed to GlobalEventManager.
     */
    private GlobalEventListener peripheralReceiver;

    /**
     * Returns an already started server; callers do not call start again.
     */
    public static IpcServer create(Context context) {
        SupportServer service = new SupportServer(context);
        service.start();
        return service;
    }

    private SupportServer(Context context) {
        super(context);
    }

    @Override
    public void start() {
        super.start();

        // 初始化网络流量统计
        netTrafficStat = NetTrafficStat.getInstance();
        netTrafficStat.init();
        // Other code looks components up by these exact key strings, so renaming a key breaks its
        // lookups.
        ServiceLocator.register("@2:@manual:NetTrafficStat", netTrafficStat);

        // 设置网络流量统计监听器
        setupNetTrafficListener();

        // 初始化确认机制管理器
        ackManager = new AckManager();
        ackManager.start();
        ServiceLocator.register("@2:@manual:Ack", ackManager);

        // 初始化歌词头像
        lyrAvatarOperator = new CommentHost(context);
        lyrAvatarOperator.init();
        ServiceLocator.register("@2:@manual:LyrAvatarOperator", lyrAvatarOperator);

        // 初始化消息管理
        msgManager = CommentControllerImpl.getInstance();
        msgManager.init();
        ServiceLocator.register("@2:@manual:MsgManager", msgManager);

        // 初始化文件管理器
        fileManager = FileManager.getInstance();
        fileManager.init();
        ServiceLocator.register("@2:@manual:FileManager", fileManager);

        // 注册监听器
        setupDownloadListeners();

        playbackManager = PlaybackManager.getInstance();
        try {
            playbackManager.init();
        } catch (Exception e) {
            LogUtil.e("SupportServer", "playbackManager.init err", e);
            // Rethrowing stops start here, so nothing after this point is registered or started.
            throw e;
        }
        ServiceLocator.register("@2:@manual:PlaybackManager",
                playbackManager);
        LogUtil.i("SupportServer", "addService PLAYBACK_MANAGER");

        // Fetches the player from the mini-app manager by the same key it is then registered
        // under.
        ServiceLocator.register("@2:@manual:MiniAppPlayerManager",
                MiniAppManager.getInstance().forApp("kugou").getPlayer()
                        .get("@2:@manual:MiniAppPlayerManager"));

        // 事件注册
        registerPeripheralEvents();

        // 包月代理流量监听
        trafficReceiver = new MonthlyProxyThrafficReceiver();
        trafficReceiver.start();

        // 推送管理
        pushManager = new PushManager();
        pushManager.start();

        // 文件系统注册
        FileManagerRegistry.getInstance().init();

        CrashReporter.init();

        // The start time is set before flush and upload, so both see it.
        DataCollector.getInstance().setStartTime(System.currentTimeMillis());
        DataCollector.getInstance().flush();
        DataCollector.getInstance().upload();
    }

    /**
     * 设置网络流量统计监听器
     */
    private void setupNetTrafficListener() {
        netTrafficStat.addListener(new NetTrafficStat.NetTrafficListener() {
            @Override
            public void onTraffic(String network, long trafficBytes) {
                // Only the exact string "wifi" takes the false branch; any other name, null
                // included, records with true, so "mobile" gives recordTraffic(bytes, true).
                if ("wifi".equals(network)) {
                    UnicomHelper.recordTraffic(trafficBytes, false);
                } else {
                    UnicomHelper.recordTraffic(trafficBytes, true);
                }
            }
        });
    }

    /**
     * 设置下载监听器
     */
    private void setupDownloadListeners() {
        // One listener instance serves both the song and MV download holder types.
        DownloadManagerProgressListener downloadListener = new DownloadManagerProgressListener();

        // 增加下载列表的监听
        fileManager.addListener(
                FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(),
                downloadListener,
                true
        );

        fileManager.addListener(
                FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(),
                downloadListener,
                true
        );

        fileManager.addHolder(new EqualizerConfig(context).build());

        // Registration goes through BackgroundExecutor, and each key the hub reports as changed is
        // passed on to fileManager.updateKey.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PlayerInfoHub.getInstance().addListener(new PlayerInfoListener() {
                    @Override
                    public void onChanged(String key) {
                        fileManager.updateKey(key);
                    }
                });
            }
        });
    }

    /**
     * 注册事件监听器
     */
    private void registerPeripheralEvents() {
        // These must match the branches in onEvent; a registered type with no branch is only
        // logged.
        int[] eventTypes = {1, 2, 3};

        GlobalEventListener receiver = new GlobalEventListener() {
            @Override
            public void onEvent(int eventType, Bundle bundle) {
                PeripheralLog.log("onEvent() start, type = " + eventType);

                if (eventType == 1) {
                    netTrafficStat.refresh();
                    fileManager.setNetworkState(NetworkUtils.getNetworkState(context));
                } else if (eventType == 2) {
                    netTrafficStat.refresh();
                    // A null bundle gives false, and Bundle.getBoolean also returns false when
                    // "arg0" is absent.
                    fileManager.setFlag(bundle == null ? false : bundle.getBoolean("arg0"));
                } else if (eventType == 3) {
                    // Event 3 clears the config cache, the file manager and cleaned files, in that
                    // order, without touching traffic stats.
                    ConfigManager.getInstance().clearCache();
                    fileManager.clear();
                    FileCleaner.clean();
                }

                PeripheralLog.log("onEvent() end");
            }
        };

        GlobalEventManager.getInstance().register(eventTypes, receiver);
        peripheralReceiver = receiver;
    }

    @Override
    public void stop() {
        PcTransferManager.stop();

        // 关闭文件系统
        FileManagerRegistry.getInstance().shutdown();

        // 停止推送管理
        pushManager.stop();

        // 停止包月代理流量监听
        trafficReceiver.stop();

        // Unregistered before fileManager and netTrafficStat are released, so no event reaches
        // them afterwards.
        GlobalEventManager.getInstance().unregister(peripheralReceiver);

        // The remaining components shut down in reverse of their start order, from playback back
        // to traffic stats.
        playbackManager.stop();
        fileManager.release();
        msgManager.release();
        lyrAvatarOperator.release();
        netTrafficStat.stop();
    }
}
