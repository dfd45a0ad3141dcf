/*
 * Runs application startup and shutdown for whichever process hosts it, choosing the fore-process
 * path, the support-process path, or both in one process. attach must run before startup, because
 * startup and the initializers it reaches read the Application and mini-app helper that attach
 * stores. startup checks permissions and privacy and then calls initAppEnvironment, which branches
 * on process type into initSupportProcess, initUserAccount and initForeground. The two IPC
 * connector fields are set during these steps and released in release. loadOfflinePkg and
 * unzipOfflinePkg are static and keep the offline mini-app package for id "90" current, comparing
 * versions against "0.0.868".
 */
package com.zaltatro.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.confirmdialog.ConfirmDialogPrefs;
import com.zaltatro.android.app.hicar.HiCarInitializer;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.download.MiniAppRepository;
import com.zaltatro.android.app.miniapp.engine.download.QueryResultEntity;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.miniapp.utils.CacheHelper;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.miniapp.utils.VersionUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.appwidget.WidgetOperation;
import com.zaltatro.android.appwidget.WidgetUpdater;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.common.handler.AppHandler;
import com.zaltatro.android.msgcenter.delegate.MsgCenterDelegate;
import com.zaltatro.android.mymusic.program.ProgramPlayController;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishCache;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishManager;
import com.zaltatro.android.setting.Setting;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.AppLifecycleHelper;
import com.zaltatro.common.app.AppStartMonitor;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.app.init.AppInitializer;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomSettings;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.config.MiniConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.entity.CrashInfo;
import com.zaltatro.common.entity.Entities;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.storage.MessageDbMigrator;
import com.zaltatro.common.network.NetworkStateHolder;
import com.zaltatro.common.permission.PermissionTraceOp;
import com.zaltatro.common.player.kugouplayer.JniGlobal;
import com.zaltatro.common.player.kugouplayer.LibraryManager;
import com.zaltatro.common.preferences.CommonPreferences;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.UserAccountInitializer;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.common.utils.FrameworkUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.RadioDao;
import com.zaltatro.framework.handler.HandlerRegistry;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.impl.queue.server.QueueServer;
import com.zaltatro.framework.service.ipc.support.ForeServer;
import com.zaltatro.framework.service.ipc.support.IpcServer;
import com.zaltatro.framework.service.ipc.support.SupportServer;
import com.zaltatro.framework.service.util.ServiceSettings;
import com.zaltatro.framework.service.widget.WidgetOperationHolder;
import com.zaltatro.framework.service.widget.WidgetUpdaterHolder;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.setting.preferences.PlayQueueStore;
import com.zaltatro.framework.setting.preferences.PlaybackPositionStore;
import com.zaltatro.framework.setting.preferences.SettingsInitializer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Application 生命周期管理器
 * <p>
 * 处理 KGApplication 中与生命周期相关的操作，
 * 包括前台进程和后台进程的初始化、释放等逻辑。
 */
public class AppBootstrap {

    private KGApplication app;
    /**
     * Host Application from KGApplication.getApplication(); the package manager lookup, the
     * SharedPreferences reads and the server factories all go through it, so it must be set by
     * attach first.
     */
    private Application application;

    // IPC 连接器
    private IpcServer ipcConnector;

    // Support 端 IPC 连接器（前台进程同时承担 Support 端时保留）
    private IpcServer supportIpcConnector;

    // 小程序帮助类
    private AppLifecycleHelper miniAppHelper;

    /**
     * Package-private, so instances come only from code in this package; the object does nothing
     * until attach is called.
     */
    AppBootstrap() {
    }

    /**
     * 绑定 KGApplication 的生命周期
     */
    void attach(KGApplication application) {
        // Both references come from the same KGApplication: app is the wrapper itself, application
        // is the Android Application it returns.
        this.app = application;
        this.application = application.getApplication();
        miniAppHelper = MiniAppManager.getLifecycleHelper();
        miniAppHelper.attach(application.getApplication());
        // Marks the attach point for the start monitor; startup later reports onCreateFinished to
        // the same monitor.
        AppStartMonitor.getInstance().onAttach();
    }

    /**
     * 启动 Application 生命周期
     */
    void startup() {
        // Handler registration, the JNI crash listener and AppInitializer run before the
        // permission check, so they happen in every process even if it is killed just after.
        HandlerRegistry.getInstance().register(new AppHandler());
        JniGlobal.setEventListen(CrashReporter.getInstance(KGCommonApplication.getContext()));
        AppInitializer.getInstance().init();

        // A support process that lacks basic permission, or has it while privacy is denied, kills
        // itself. A fore process without permission skips initAppEnvironment but still reaches the
        // mini-app onCreate below.
        if (KGCommonApplication.hasBasicPermission()) {
            if (KGApplication.isSupportProcess() && PrivacyUtil.isPrivacyDenied()) {
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                initAppEnvironment();
            }
        } else if (KGApplication.isSupportProcess()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        if (miniAppHelper != null) {
            // Checked for null because attach may not have run, and then no helper exists.
            miniAppHelper.onCreate();
        }

        AppStartMonitor.getInstance().onCreateFinished();
    }

    /**
     * Runs only in the fore process. The locally cached route entity is read up front on the
     * calling thread, so the error path and the no-update path can unzip with it even when the
     * remote query fails.
     */
    public static void loadOfflinePkg() {
        if (KGLog.DEBUG) {
            KGLog.debug("mini_pkg", "load offlinePkg");
        }

        if (!KGApplication.isForeProcess()) {
            return;
        }

        final AppRouteEntity routeEntity = RouteCache.getRouteEntity("90");
        rx.Observable.just("90")
                .map(new Func1<String, AppRouteEntity>() {
                    @Override
                    public AppRouteEntity call(String appId) {
                        // Runs on an io thread from subscribeOn. A null query result is turned
                        // into an IllegalStateException so Rx sends it to the error action below
                        // instead of onNext.
                        QueryResultEntity queryResult = MiniAppRepository.queryAppInfo(appId);
                        if (queryResult == null) {
                            throw new IllegalStateException();
                        }
                        // The query result is stored in ChildManager before the entity is built;
                        // unzipOfflinePkg later saves ChildManager.getRouteEntity(), not the
                        // entity built here.
                        ChildManager.setQueryResult(queryResult);
                        //处理获取到的内容, 构建最终的entity
                        return RouteEntityFactory.create(appId, 3, queryResult);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<AppRouteEntity>() {
                    @Override
                    public void call(AppRouteEntity appRouteEntity) {
                        if (appRouteEntity != null) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("mini_pkg", "appRouteEntity :" + appRouteEntity.toString());
                            }
                            // The result of comparing the built-in "0.0.868" with the queried
                            // version picks the branch: false leads to unzipping from the cached
                            // route entity, true only logs and nothing is unzipped here.
                            boolean needUpdate = VersionUtils.isNewerVersion("0.0.868", appRouteEntity.getVersion());
                            if (!needUpdate) {
                                if (KGLog.DEBUG) {
                                    KGLog.debug("mini_pkg", "不需要更新线上包，直接使用本地包或者apk中");
                                }
                                unzipOfflinePkg(routeEntity);
                            } else {
                                if (KGLog.DEBUG) {
                                    KGLog.debug("mini_pkg", "需要更新");
                                }
                            }
                        } else {
                            // A null entity from the factory is treated like a failed query: fall
                            // back to the cached route entity.
                            unzipOfflinePkg(routeEntity);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //离线包信息获取失败的时候，直接使用本地保存的AppRouteEntity路由信息
                        unzipOfflinePkg(routeEntity);

                    }
                });
    }

    /**
     * Returns true only when the package was extracted and the route entity saved. It returns
     * false when no extraction was needed or when delete, unzip or save threw; the Throwable is
     * logged, not rethrown.
     */
    public static boolean unzipOfflinePkg(AppRouteEntity routeEntity) {
        boolean needUnzipApk = false;
        // With a local package, the cached version is compared against "0.0.868" to decide; with
        // no local package, the bundled archive is always extracted.
        if (RouteCache.hasLocalPackage(routeEntity)) {
            //存在本地离线包，比较本地离线包与apk中的版本
            needUnzipApk = VersionUtils.isNewerVersion(routeEntity.getVersion(), "0.0.868");

            if (KGLog.DEBUG) {
                KGLog.debug("mini_pkg", "存在本地离线包，比较本地离线包与apk中的离线包版本 oldVer:" + routeEntity.getVersion() + " apkVer:0.0.868");
            }

        } else {
            //不存在本地保存的离线包，需要解压apk中的离线包
            if (KGLog.DEBUG) {
                KGLog.debug("mini_pkg", "不存在本地离线包，同样需要解压apk中的离线包到本地");
            }

            needUnzipApk = true;
        }

        if (needUnzipApk) {
            try {

                // The package directory is deleted before "dist.zip" is extracted into it, so
                // files from an older package cannot remain beside the new ones.
                FileHelper.deleteDirectory(MiniAppUtils.getPackageDir(false, "90"));
                KGChildUtil.unZip(KGCommonApplication.getContext(), "dist.zip", MiniAppUtils.getPackageDir(false, "90"), true);

                if (KGLog.DEBUG) {
                    KGLog.debug("mini", "unzipfile and save init AppRouteEntity, " + KGLog.getStackInfo());
                }

                // Saved only after a successful unzip, so the stored route entity describes files
                // that were actually extracted.
                CacheHelper.saveRouteEntity(ChildManager.getRouteEntity());
                return true;
            } catch (Throwable e) {
                KGLog.logException(e);
            }
        }
        return false;
    }

    /**
     * 初始化应用环境
     * <p>
     * 根据进程类型（前台/Support）执行不同的初始化逻辑。
     */
    void initAppEnvironment() {
        // The commit and branch string is written on a background thread, so the read does not
        // delay startup; its timing relative to the rest of init is not fixed.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ServiceSettings.put("gitver", DeviceInfoHelper.getGitCommit() + ", " + DeviceInfoHelper.getGitBranch());
            }
        });

        // Runs for every process before the role-specific branches, with a flag saying whether
        // this is the fore process.
        ProcessInitializer.init(application, KGApplication.isForeProcess());

        // A pending reset flag is only cleared here; nothing else is done with it at this point.
        if (EnvironmentHelper.isResetPending()) {
            EnvironmentHelper.setResetPending(false);
        }

        if (KGApplication.isForeProcess()) {
            // Where the manifest puts no component in a support process, this process is the
            // support side too: its servers start first, so that the fore side connects to them.
            if (!hasSupportProcess()) {
                initSupportProcess();
                // User-account init is queued only in the process that ran initSupportProcess, so
                // only one process does it.
                initUserAccount();
            }
            // Fore-side release runs before initForeground, so initForeground starts from a
            // released state.
            releaseForeProcess();
            initForeground();
        } else {
            // A process that is neither fore nor support gets only ProcessInitializer and the
            // gitver write above.
            if (KGApplication.isSupportProcess()) {
                initSupportProcess();
                initUserAccount();
            }
        }
    }

    /**
     * Whether the manifest runs a service in the ":support" process.
     */
    private boolean hasSupportProcess() {
        // Scans declared services for a process name ending in ":support". A null services array
        // (none declared) or a missing package gives false, which makes the fore process take on
        // the support role.
        try {
            android.content.pm.ServiceInfo[] services = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (android.content.pm.ServiceInfo service : services) {
                    if (service.processName != null && service.processName.endsWith(":support")) {
                        return true;
                    }
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            KGLog.logException(e);
        }
        return false;
    }

    /**
     * 初始化用户账户
     */
    private void initUserAccount() {
        // Queued on the background executor; UserAccountInitializer.init runs after the caller
        // returns, not before initForeground.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserAccountInitializer.init();
            }
        });
    }

    /**
     * 初始化前台进程
     */
    private void initForeground() {
        // When checkVersionUpdate returns true, the what's-new flag is set before any other
        // fore-process setup.
        if (checkVersionUpdate()) {
            CommonPreferences.setShowWhatsNew(true);
        }

        PreferenceHelper.get(KGCommonApplication.getContext(), "versionName").load();
        SettingsManager.getInstance().setForeProcessPid(android.os.Process.myPid());
        PermissionTraceOp.handlePermissionTrace();
        // The SupportServer from initSupportProcess is kept here first, so it is still released in
        // release after ipcConnector is overwritten with ForeServer.
        supportIpcConnector = ipcConnector;
        ipcConnector = ForeServer.create(application);
        // The fore side starts with argument 0; initSupportProcess passes 1. When one process has
        // both roles, it starts with 1 first and then 0.
        RemoteConnector.getInstance().start(0);
        KGChildUtil.getInstance().replaceSystemDefaultFont(KGCommonApplication.getContext());
    }

    /**
     * 初始化 Support 进程
     */
    private void initSupportProcess() {
        // The message-center delegate is set with process 1 before anything else, and support
        // readiness is set to false before the servers and settings below are prepared.
        MsgCenterManager.getInstance().setDelegate(new MsgCenterDelegate().setProcess(1));
        SettingsManager.getInstance().setSupportReady(false);
        WidgetOperationHolder.set(new WidgetOperation(application, new MainThreadHandler()));
        WidgetUpdaterHolder.set(new WidgetUpdater(application));
        // The native library is loaded before FrameworkUtils, the queue server and SupportServer
        // are created, so later steps can rely on it.
        LibraryManager.loadLibrary();
        FrameworkUtils.init(application);

        NetworkStateHolder.getInstance().setNetworkType(NetworkUtils.getNetworkType(application));
        QueueServer.getInstance().init();
        // Environment percentages and install/upgrade settings are applied before SupportServer is
        // created, so they are already in place when the server starts.
        applyEnvConfig();
        initSettings();
        ipcConnector = SupportServer.create(application);
        RemoteConnector.getInstance().start(1);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Logger init and the data-file log run together on one background task;
                // logDataFiles writes through KGLog, so the init comes first.
                KGLog.init();
                logDataFiles();
            }
        });

        // 在后台线程初始化 HiCar
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // HiCar init runs as its own background task, separate from the logging task, so
                // neither waits for the other to finish.
                HiCarInitializer.init();
            }
        });
    }

    /**
     * 检查版本更新
     */
    private boolean checkVersionUpdate() {
        // The stored version_code defaults to -1 when absent. Any positive value counts as an
        // upgrade: 6200 gives isUpdate true, while -1 or 0 gives false.
        int oldVersion = application.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getInt("version_code", -1);
        Log.e("appVersion", "in kg app impl oldVersion :" + oldVersion);

        // The raw value, including -1, is also exposed as KGApplication.oldVersion for other code.
        KGApplication.oldVersion = oldVersion;

        boolean isUpdate = false;
        if (oldVersion > 0) {
            Entities.setOldVersion(oldVersion);
            isUpdate = true;
        }

        // The method returns what CommonPreferences.checkFirstLaunch returns, not isUpdate; the
        // first-launch check is told whether this is not an upgrade.
        boolean isFirstInstall = CommonPreferences.checkFirstLaunch(!isUpdate);
        if (KGLog.DEBUG) {
            KGLog.info("exit", "old version is" + oldVersion + "isupdate " + isUpdate);
        }
        return isFirstInstall;
    }

    /**
     * 应用环境配置
     * <p>
     * 从配置中读取百分比参数（最大 100）并应用到环境设置。
     */
    private void applyEnvConfig() {
        // Records this process's pid as the support pid; initForeground records the fore pid the
        // same way.
        SettingsManager.getInstance().setSupportProcessPid(android.os.Process.myPid());

        // Each configured value is made non-negative and capped at 100 before hitPercent: -150
        // becomes 100, -12.5 becomes 12.5, 37.5 stays 37.5.
        float percent10038 = Math.min(Math.abs(ConfigManager.getInstance().getFloat(AppConfigKeys.STAT_PERCENT_10038)), 100.0f);
        EnvironmentSettings.getInstance().set(10038, DisplayUtils.hitPercent(percent10038));
        float percent10037 = Math.min(Math.abs(ConfigManager.getInstance().getFloat(AppConfigKeys.STAT_PERCENT_10037)), 100.0f);
        EnvironmentSettings.getInstance().set(10037, DisplayUtils.hitPercent(percent10037));
        float percent10039 = Math.min(Math.abs(ConfigManager.getInstance().getFloat(AppConfigKeys.STAT_PERCENT_10039)), 100.0f);
        EnvironmentSettings.getInstance().set(10039, DisplayUtils.hitPercent(percent10039));
        float commonPercent = Math.min(Math.abs(ConfigManager.getInstance().getFloat(ConfigKey2.COMMON_STAT_PERCENT)), 100.0f);
        // The common stat value goes into EnvironmentHelper instead of EnvironmentSettings, and
        // the sent flag is set to false right after it.
        EnvironmentHelper.setCommonStatHit(DisplayUtils.hitPercent(commonPercent));
        EnvironmentHelper.setStatSent(false);

        float percent10040 = Math.min(Math.abs(ConfigManager.getInstance().getFloat(AppConfigKeys.STAT_PERCENT_10040)), 100.0f);
        EnvironmentSettings.getInstance().set(10040, DisplayUtils.hitPercent(percent10040));
    }

    /**
     * 初始化设置（版本覆盖/新安装处理）
     */
    private void initSettings() {
        // Three cases are possible: new install, cover install, or neither. Neither only sets the
        // cover flag to false. Any exception from the new-install or cover-install branch is
        // caught at the end and reported with crashType 1000.
        final Context context = KGApplication.getContext();
        final AppSettings settings = AppSettings.getInstance();
        try {
            if (KGLog.DEBUG) {
                KGLog.debug("SetupTag", "versionCode" + DisplayUtils.getVersionCode(context));
            }
            if (AppSettings.getInstance().isNewInstall()) {
                if (KGLog.DEBUG) {
                    KGLog.debug("SetupTag", "isNewInstall:true");
                }
                AppSettings.getInstance().setCoverInstall(false);
                FileHelper.deleteFile(KugouPaths.logDir + "scan.log");

                // Default radio data is filled in on a background thread, so it may not be ready
                // when initSettings returns.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (KGLog.DEBUG) {
                            KGLog.debug("SetupTag", "initSystem ---> 初始化电台数据");
                        }
                        RadioDao.getInstance().initDefaultData();
                    }
                });
                settings.setScanPromptShown(false);
                // Install time is stored in seconds, while last launch time is stored in
                // milliseconds.
                settings.setInstallTimeSeconds(System.currentTimeMillis() / 1000);
                settings.setLastLaunchTime(System.currentTimeMillis());
                SettingsInitializer.getInstance().initDefaults();

                int versionCode = DisplayUtils.getVersionCode(context);
                settings.setVersionCode(versionCode);
                SettingsManager.getInstance().setVersionCode(versionCode);
                // A new install gets play mode 2 and AR mode 0; the cover-install branch sets AR
                // mode 2 instead.
                settings.setPlayMode(2);
                settings.setUpdateTipShown(false);
                settings.setFeatureTipShown(false);
                settings.setArMode(0);
                settings.setNeedSyncPlaylist(true);
                settings.setNeedSyncFavorites(true);
                ProgramPlayController.getInstance().setNewInstall(true);
                UnicomSettings.getInstance().setNeedCheckProxy(true);
                UnicomSettings.getInstance().setNeedCheckFlow(true);
                UnicomHelper.setNeedRefresh(true);
            } else if (DisplayUtils.isCoverInstall(context)) {
                if (KGLog.DEBUG) {
                    KGLog.debug("SetupTag", "isCover:true");
                }
                AppSettings.getInstance().setCoverInstall(true);
                AppSettings.getInstance().setUpgradeInstall(true);
                PlayerConfig.getInstance().setSoundEffectEnabled(false);
                SettingsManager.getInstance().setGuideShown(false);
                ConfigManager.getInstance().clearCache();

                // The current state is copied into the previous state before any of the fields
                // below are changed.
                settings.setPreviousState(settings.getCurrentState());
                EnvironmentHelper.setCoverInstall(true);
                EnvironmentHelper.setVersionUpgraded(true);

                // The old version code drives the version-dependent steps below. For example, 7000
                // keeps the last user id (not below 5000), sets the 6200-or-later flag, and sets
                // Wi-Fi quality high and mobile quality low (below 7150).
                int oldVersion = settings.getOldVersionCode();
                EnvironmentHelper.setOldVersionCode(oldVersion);
                if (oldVersion < 5000) {
                    PlayerConfig.getInstance().setLastUserId("0");
                }

                FileHelper.deleteFile(KugouPaths.logDir + "scan.log");

                settings.setPreviousVersion(oldVersion);
                settings.setUpgradeFromVersion(oldVersion);

                settings.setUpgradeTimeSeconds(System.currentTimeMillis() / 1000);
                settings.setUpgradeDialogShown(false);
                settings.setLastLaunchTime(System.currentTimeMillis());
                int versionCode = DisplayUtils.getVersionCode(context);
                settings.setVersionCode(versionCode);
                SettingsManager.getInstance().setVersionCode(versionCode);
                if (oldVersion >= 6200) {
                    settings.setUpgradedFrom6200OrLater(true);
                } else {
                    settings.setUpgradedFrom6200OrLater(false);
                }
                settings.setNeedSyncPlaylist(true);
                settings.setNeedSyncFavorites(true);
                ProgramPlayController.getInstance().setNeedRefresh(true);
                ProgramPlayController.getInstance().setNeedShowTip(true);
                // Setting the last check time to 0 and the launch count to 0 resets them, as on a
                // first launch.
                SettingsManager.getInstance().setLastCheckTime(0L);

                settings.setLaunchCount(0);
                settings.setUpdateTipShown(false);
                settings.setFeatureTipShown(false);
                settings.setArMode(2);
                CommonPreferences.setLowPowerMode(0);
                SettingsManager.getInstance().setShareButtonsShown(false);
                UnicomSettings.getInstance().setNeedCheckProxy(true);
                UnicomSettings.getInstance().setNeedCheckFlow(true);
                UnicomHelper.setNeedRefresh(true);
                ConfirmDialogPrefs.setShowOnUpgrade(context, true);

                if (oldVersion < 7150) {
                    AppSettings.getInstance().setWifiQuality(AudioQuality.QUALITY_HIGH.getValue());
                    AppSettings.getInstance().setMobileQuality(AudioQuality.QUALITY_LOW.getValue());
                }


                // Copies the old "MusicQueue" preference value "queue" into PlayQueueStore and
                // clears the old preferences only when it is non-empty. The migrated flag is set
                // in both cases, so this runs at most once.
                if (!settings.isMusicQueueMigrated()) {


                    SharedPreferences mOldSp = context.getSharedPreferences("MusicQueue", android.content.Context.MODE_MULTI_PROCESS);
                    String queue = mOldSp.getString("queue", "");
                    if (!TextUtils.isEmpty(queue)) {
                        PlayQueueStore.getInstance().saveQueue(queue);
                        mOldSp.edit().clear().commit();
                    }
                    settings.setMusicQueueMigrated(true);

                }

                if (!settings.isMessageMigrated()) {

                    // Runs on a new thread. Migration is tried while the stored retry count is 0
                    // or 1; each failure increments the count and returns without marking done.
                    // The run that finds the count at 2 skips the migration and marks it done.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            int retry = settings.getMessageMigrateRetryCount();
                            if (retry <= 1) {
                                try {
                                    MessageDbMigrator.migrate();
                                } catch (Exception e) {

                                    KGLog.logException(e);
                                    settings.setMessageMigrateRetryCount(retry + 1);
                                    return;
                                }
                            }
                            settings.setMessageMigrated(true);

                        }
                    }).start();

                }


            } else {
                AppSettings.getInstance().setCoverInstall(false);
            }

        } catch (Exception e) {
            // The exception is not rethrown. reportCrash reports it and, in a support process,
            // kills that process.
            reportCrash(e, 1000, false);
        }
    }

    /**
     * 上报崩溃信息
     * <p>
     * 在后台线程执行，不阻塞主线程。
     */
    private void reportCrash(final Exception exception, final int crashType, final boolean isColdLaunch) {
        // All work runs on the background executor. With isColdLaunch false a CrashInfo is filled
        // in, but only its stack trace and extra info reach the reporter. The third argument is
        // false for crashType 1000 and true for any other type.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!isColdLaunch) {
                    CrashInfo crash = new CrashInfo();
                    crash.setTime(DateUtils2.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                    crash.setStackTrace(DisplayUtils.getStackTrace(exception));
                    crash.setException(exception);
                    crash.setActivityName(SplashActivity.class.getName());
                    crash.setPid(String.valueOf(android.os.Process.myPid()));
                    crash.setCrashType(String.valueOf(crashType));
                    crash.setDescription("<br> 被catch住的值的注意的崩溃，KGAppImpl.sendStartCrash;crashType:" + crashType + ",SplashActivityName:" + SplashActivity.class.getName() + "<br>");
                    CrashReporter.getInstance(KGCommonApplication.getContext()).report(crash.getStackTrace(), crash.getExtraInfo(),
                            crashType != 1000);
                }
                // Whether isColdLaunch is true or false, a support process kills itself after
                // reporting; a fore process, including one acting as support, keeps running.
                if (KGApplication.isSupportProcess()) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("exit", "dex加载失败杀掉后台进程");
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * 记录数据文件信息
     */
    private void logDataFiles() {
        // Each log line has the form path--exists--count, where count is "null" when the listing
        // returns null. The two cache directories are logged first, then the last played item.
        String dir;
        dir = KugouPaths.downloadCacheDir;
        File[] lst = FileHelper.listFiles(dir);
        KGLog.logToFile(dir + "--" + FileHelper.isFileExist(dir) + "--" + (lst != null ? String.valueOf(lst.length) : "null"));
        dir = PlayerConfig.getInstance().getCacheDirectory();
        lst = FileHelper.listFiles(dir);
        KGLog.logToFile(dir + "--" + FileHelper.isFileExist(dir) + "--" + (lst != null ? String.valueOf(lst.length) : "null"));
        dir = PlayQueueStore.getInstance().getQueue();
        int len = 0;
        if (dir != null) {
            len = dir.length();
        }
        // A stored queue of two characters or fewer, such as "[]", is skipped without parsing.
        if (len > 2) {
            try {
                JSONArray queue = new JSONArray(dir);
                int size = queue.length();
                int savedPos = PlaybackPositionStore.getInstance().getPosition();
                int pos = 0;
                // 保存的位置越界时退回到第一首
                if (savedPos < 0 || savedPos >= size) {
                    if (size <= 0) {
                        return;
                    }
                } else {
                    pos = savedPos;
                }
                JSONObject last = (JSONObject) queue.get(pos);
                dir = last.optString("path");
                // The listing is of the parent directory of the item's "path", so the count shows
                // how many files sit beside the last played file.
                lst = FileHelper.listFiles(new KGFile2(dir).getParent());
                KGLog.logToFile("loadlastdata--" + dir + "--pos:" + pos + "--" + FileHelper.isFileExist(dir) + "--" + (lst != null ? String.valueOf(lst.length) : "null"));
            } catch (JSONException e) {
                KGLog.logException(e);
            }
        }
    }

    /**
     * 执行 GC
     */
    void runGc() {
        System.gc();
    }

    /**
     * 释放 Application 资源
     */
    void release() {
        // Both connectors are released before RemoteConnector stops. supportIpcConnector is
        // non-null only when this fore process also acted as support.
        if (ipcConnector != null) {
            ipcConnector.release();
        }
        if (supportIpcConnector != null) {
            supportIpcConnector.release();
        }
        RemoteConnector.getInstance().stop();

        // After the shared teardown, the fore process stops its background tasks and the support
        // process runs its own release.
        if (KGApplication.isForeProcess()) {
            stopBackgroundTasks();
        } else if (KGApplication.isSupportProcess()) {
            releaseSupportProcess();
        }
    }

    /**
     * 停止后台任务
     */
    private void stopBackgroundTasks() {
        // The publish manager is released before its cache is cleared.
        NewSongPublishManager.getInstance().release();
        NewSongPublishCache.getInstance().clear();
    }

    /**
     * 初始化延迟设置
     */
    void initLateSettings() {
        // Runs only in the fore process. Local config files are deleted on a cover install or when
        // a reset is flagged, before Setting.init runs.
        if (!KGApplication.isForeProcess()) {
            return;
        }

        if (DisplayUtils.isCoverInstall(application) || AppSettings.getInstance().isConfigResetRequired()) {
            if (KGLog.DEBUG) {
                KGLog.debug("BLUE", "try to deleteLocalConfigFile");
            }
            ConfigManager.getInstance().deleteLocalConfigFile();
            MiniConfigManager.getInstance().deleteLocalConfigFile();
        }

        Setting.init(application);
        // Stores the current time in milliseconds under 10066 once late settings are applied.
        EnvironmentSettings.getInstance().set(10066, System.currentTimeMillis());
        EnvManager.setLyricType(AppSettings.getInstance().getLyricType());

        // Refreshes the network type in the fore process; initSupportProcess sets the same holder
        // during support init.
        NetworkStateHolder.getInstance().setNetworkType(NetworkUtils.getNetworkType(application));
    }

    private void releaseSupportProcess() {
    }

    private void releaseForeProcess() {
    }
}
