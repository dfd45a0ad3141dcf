package com.zaltatro.android.app;

import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.KGFragmentExpHandler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.zaltatro.android.app.startguide.recommend.GuideAppRecommendUtil;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.kuqun.player.KuqunPlayer;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.mv.MVPlaybackFragment;
import com.zaltatro.android.voicehelper.VoiceAssistantProtocol;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.skinpro.util.SkinConfig;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.userCenter.UserInfoUpdateEvent;
import com.zaltatro.common.utils.AppInitHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PrefsStore;
import com.zaltatro.common.widget.NavigationMoreWindow;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;
import com.zaltatro.uilib.KGUI;
import de.greenrobot.event.EventBus;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import net.wequick.small.webkit.WebView;
import android.content.Intent;
import android.os.Build;
import com.huawei.android.hms.agent.HMSAgent;
import com.zaltatro.android.advertise.cache.AdCacheCleaner;
import com.zaltatro.android.app.additionalui.AdditionalUiController;
import com.zaltatro.android.app.additionalui.bar.BarController;
import com.zaltatro.android.app.additionalui.panel.PanelController;
import com.zaltatro.android.app.boot.manager.BootManager;
import com.zaltatro.android.app.boot.manager.BootTaskScheduler;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.confirmdialog.InstallApkDialog;
import com.zaltatro.android.app.display.DisplayConfig;
import com.zaltatro.android.app.flexowebview.event.NormalFlexWebPayFinishEvent;
import com.zaltatro.android.app.player.PlayerInitializer;
import com.zaltatro.android.app.player.domain.menu.font.utils.CheckNewFontUtils;
import com.zaltatro.android.app.player.domain.menu.font.utils.FontDownloadChecker;
import com.zaltatro.android.app.player.shortvideo.config.ShortVideoConfig;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.sleepcountdown.SleepCountdownDialog;
import com.zaltatro.android.app.splash.foresplash.ForeSplashManager;
import com.zaltatro.android.app.splash.foresplash.ForeSplashState;
import com.zaltatro.android.appwidget.WidgetTypes;
import com.zaltatro.android.appwidget.WidgetUtils;
import com.zaltatro.android.audiobook.helper.AudioBookAutoBuyHelper;
import com.zaltatro.android.audiobook.helper.AudioBookStartupHelper;
import com.zaltatro.android.child.state.ShareFinishEvent;
import com.zaltatro.android.child.event.ShowDialogEvent;
import com.zaltatro.android.child.task.PendingTask;
import com.zaltatro.android.common.task.ConfigSyncTask;
import com.zaltatro.android.common.utils.CacheCleaner;
import com.zaltatro.android.common.utils.PerfMonitor;
import com.zaltatro.android.cpm.manager.CpmManager;
import com.zaltatro.android.device.NotificationChecker;
import com.zaltatro.android.global.GlobalInitializer;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.mymusic.localmusic.LocalMusicScanner;
import com.zaltatro.android.netmusic.bills.singer.detail.SingerDetailCache;
import com.zaltatro.android.share.dynamic.delegate.DynamicShareManager;
import com.zaltatro.android.splash.SplashManager;
import com.zaltatro.android.update.UpdateManager;
import com.zaltatro.android.userCenter.invite.InviteManager;
import com.zaltatro.android.useraccount.UserInfoRefresher;
import com.zaltatro.common.apm.core.ApmLaunchTracker;
import com.zaltatro.common.app.IdleTaskRunner;
import com.zaltatro.common.app.monitor.AppStateEvents;
import com.zaltatro.common.app.monitor.AppStateMonitor;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.GlobalConstants;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.event.TaskTriggerEvent;
import com.zaltatro.framework.service.notification.NotificationHelper;
import com.zaltatro.common.perf.PerfModes;
import com.zaltatro.common.perf.PerfScene;
import com.zaltatro.common.player.core.CommonPlayerManager;
import com.zaltatro.common.preferences.LaunchPrefs;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.common.privacy.PrivacyPolicyInfo;
import com.zaltatro.common.privacy.PrivacyPolicyManager;
import com.zaltatro.common.push.oppo.OppoPushRegister;
import com.zaltatro.common.push.vivo.VivoPushRegister;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.setting.GlobalSettingPrefs;
import com.zaltatro.common.share.model.ShareConfigLoader;
import com.zaltatro.common.startup.StartupConfigManager;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.useraccount.AccountDialogHelper;
import com.zaltatro.common.useraccount.visitor.VisitorAccount;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KVStore;
import com.zaltatro.common.utils.PerformanceManager;
import com.zaltatro.common.utils.ScreenAdapter;
import com.zaltatro.common.worker.Instruction;
import com.zaltatro.common.worker.SliceWorkThread;
import com.zaltatro.common.youngmode2.YoungModeDialog;
import com.zaltatro.fanxing.ums.UmsAgent;
import com.zaltatro.framework.audioad.manager.AudioAdManager;
import com.zaltatro.framework.common.utils.UninstallObserver;
import com.zaltatro.framework.component.ComponentManager;
import com.zaltatro.framework.database.FontDao;
import com.zaltatro.framework.database.utils.MusicNameRevert;
import com.zaltatro.framework.font.FontInfo;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigLoader;
import com.zaltatro.framework.musicfees.feesmgr.FeesCache;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.feesmgr.cache.FeesCacheManager;
import com.zaltatro.framework.musicfees.musicv3.MusicV3Manager;
import com.zaltatro.framework.musicfees.vip.VipInfoManager;
import com.zaltatro.framework.service.ipc.access.playback.PlaybackIpcProxy;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.util.ServiceLogger;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.TraceIds;
import com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.StartupTraceTask;
import com.zaltatro.framework.tasksys.TaskSystemManager;
import java.io.File;
import java.util.concurrent.TimeUnit;
import android.media.AudioManager;
import com.zaltatro.android.advertise.parser.AdUrlParser;
import com.zaltatro.android.app.flexowebview.KugouWebCallBackUtil;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.app.userfeedback.history.event.FbMsgReceiver;
import com.zaltatro.android.audiobook.detail.widget.AudioBookFeeDialog;
import com.zaltatro.android.netmusic.ablumstore.AlbumStoreLauncher;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.datacollect.startup.StartupKpiReporter;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.module.fm.FMMethodsUtils;
import com.zaltatro.common.stats.StatisticsType;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.UtilsInitializer;
import com.zaltatro.common.youngmode.v2.FamilyPushManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens;
import com.zaltatro.android.app.drivemode.view.DriveModeGuideDialog;
import com.zaltatro.android.app.eq.CarEffectDialog;
import com.zaltatro.android.app.eq.EqTraceEvents;
import com.zaltatro.android.app.eq.entity.ViperCarEntity;
import com.zaltatro.android.app.eq.flag.EqFlagHelper;
import com.zaltatro.android.app.eq.fragment.EQSettingFragment;
import com.zaltatro.android.app.eq.fragment.navi.CarEffectNavigator;
import com.zaltatro.android.app.event.DialogShowType;
import com.zaltatro.android.app.event.MarketGuideEvent;
import com.zaltatro.android.app.marketguide.MarketGuideDialog;
import com.zaltatro.android.app.marketguide.MarketGuidePrefs;
import com.zaltatro.android.app.marketguide.MarketHelper;
import com.zaltatro.android.app.marketguide.PlayRateListener;
import com.zaltatro.android.app.setting.ParentalPatternStateActivity;
import com.zaltatro.android.app.setting.YoungModeSwitchEvent;
import com.zaltatro.android.child.CashTaskHintHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ChildTaskManager;
import com.zaltatro.android.setting.activity.MoreFragment;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.android.useraccount.helper.AccountHelper;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.base.maincontainer.YoungModeStateEvent;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.DialogQueue;
import com.zaltatro.common.dialog8.popdialogs.PopConfirmDialog;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.youngmode2.YoungModePrefs;
import com.zaltatro.framework.netmusic.guide.state.DriveModeGuideState;
import com.zaltatro.framework.service.util.PlayStateListenerManager;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.android.app.additionalui.AdditionalUi;
import com.zaltatro.android.app.boot.core.PlayingBarViewFactory;
import com.zaltatro.android.app.clipboardcmd.ClipboardCmdManager;
import com.zaltatro.android.app.dialog.manager.DialogManager;
import com.zaltatro.android.app.fanxing.PlayerDisplayStateEvent;
import com.zaltatro.android.app.flexowebview.KGImmersionWebFragment;
import com.zaltatro.android.app.guide.x5.X5GuideHelper;
import com.zaltatro.android.app.listener.PlaybackStateListener;
import com.zaltatro.android.app.playbar.PlaybarEvent;
import com.zaltatro.android.app.player.controller.PlayerController;
import com.zaltatro.android.app.player.domain.progress.PlayerEvents;
import com.zaltatro.android.app.player.domain.queue.PlayQueueManager;
import com.zaltatro.android.app.player.helper.PlayerHelper;
import com.zaltatro.android.audiobook.asset.download.manager.AudioBookDownloadManager;
import com.zaltatro.android.audiobook.starter.AudioBookStarter;
import com.zaltatro.android.audioidentify.manager.AudioIdentifyManager;
import com.zaltatro.android.child.ChildModeController;
import com.zaltatro.android.common.utils.AudioHelper;
import com.zaltatro.android.common.utils.CommonUtils;
import com.zaltatro.android.denpant.manager.DenpantManager;
import com.zaltatro.android.download.DownloadEngine;
import com.zaltatro.android.download.DownloadManagerFragment;
import com.zaltatro.android.msgcenter.fxonlinemsg.FxArtistOnlineMsgHelper;
import com.zaltatro.android.mv.player.MvPlayer;
import com.zaltatro.android.mymusic.MyMusicCache;
import com.zaltatro.android.mymusic.MyMusicHelper;
import com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.main.manager.SingerMainManager;
import com.zaltatro.android.netmusic.discovery.helper.DiscoveryHelper;
import com.zaltatro.android.netmusic.search.SearchManager;
import com.zaltatro.android.useraccount.utils.UserAccountUtils;
import com.zaltatro.android.voicehelper.VoiceHelper;
import com.zaltatro.common.business.unicom.status.UnicomBusiness;
import com.zaltatro.common.filemanager.protocol.FileProtocol;
import com.zaltatro.common.fxdialog.FxDialogManager;
import com.zaltatro.common.module.fm.FmQueue;
import com.zaltatro.common.module.loader.ModuleManager;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgListener;
import com.zaltatro.common.preferences.PreferenceHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.utils.UserAccountHelper;
import com.zaltatro.common.utils.DataPreloader;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.PrefKeys;
import com.zaltatro.common.utils.PreferenceCache;
import com.zaltatro.common.utils.PrefsUtil;
import com.zaltatro.fanxing.main.manager.FanxingMainManager;
import com.zaltatro.fanxing.shortvideo.ShortVideoManager;
import com.zaltatro.framework.cache.StateCache;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric2.manager.LyricV2Manager;
import com.zaltatro.framework.musicfees.MusicPackageAdInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeesSyncManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.MediaScanner;
import com.zaltatro.framework.service.util.PlaybackServiceHelper;
import com.zaltatro.framework.statistics.kpi.KpiEvent;
import com.zaltatro.framework.tasksys.TaskManager;
import com.zaltatro.ktv.android.common.manager.KtvManager;
import rx.Subscription;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import com.zaltatro.android.app.additionalui.AdditionalUiManager;
import com.zaltatro.android.app.additionalui.playingbar.PlayingBarController;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.crossplatform.CrossPlatformTrace;
import com.zaltatro.android.app.crossplatform.history.ScanHistoryManager;
import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.lockscreen.event.KanLiveEntryEvent;
import com.zaltatro.android.app.player.event.PlayingBarEvent;
import com.zaltatro.android.app.skin.SkinRestoreEvent;
import com.zaltatro.android.audioidentify.util.AudioIdentifyConfig;
import com.zaltatro.android.concerts.ui.ConcertListFragment;
import com.zaltatro.android.concerts.ui.ConcertsDetailsFragment;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.event.DenpantDataEvent;
import com.zaltatro.android.denpant.event.DenpantDismissEvent;
import com.zaltatro.android.denpant.event.DenpantShowEvent;
import com.zaltatro.android.denpant.ui.DenpantDialog;
import com.zaltatro.android.msgcenter.event.ConcertJumpEvent;
import com.zaltatro.android.msgcenter.event.ConcertJumpResumeEvent;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.qrcodescan.UserQRCodeFragment;
import com.zaltatro.android.userCenter.invite.addfriend.AddFriendFragment;
import com.zaltatro.android.useraccount.UserAccountChecker;
import com.zaltatro.android.useraccount.vip.VipPageCloseHandler;
import com.zaltatro.common.base.MainFragmentEvent;
import com.zaltatro.common.business.unicom.entity.UnicomStateEntity;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.event.AccountCheckEvent;
import com.zaltatro.common.event.WebUrlEvent;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.common.network.state.NetworkStateEvent;
import com.zaltatro.common.statistics.trace.EasyTraceSender;
import com.zaltatro.common.useraccount.entity.AccountMessageEvent;
import com.zaltatro.common.useraccount.event.UnsafeAccountEvent;
import com.zaltatro.common.userinfo.AccountSafety;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.utils.SharedHelper;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceKeys;
import com.zaltatro.android.app.clipboardcmd.ClipboardCommandManager;
import com.zaltatro.android.app.miniapp.route.MiniAppShortCutEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.android.app.personalfm.middlepage.PersonalFmLauncher;
import com.zaltatro.android.app.splash.shortcut.ShortcutHandler;
import com.zaltatro.android.app.x5.X5SplashActivity;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.audioidentify.AudioIdentifyResultFragment;
import com.zaltatro.android.audioidentify.NewAudioIdentifyFragment;
import com.zaltatro.android.audioidentify.invoke.ThirdAppInvokeHandler;
import com.zaltatro.android.audioidentify.player.IdentifyPlayHelper;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment;
import com.zaltatro.android.child.voicediary.ChildVoicePublishFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceRecordFragment;
import com.zaltatro.android.child.wxapi.WXEntryActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.mymusic.playlist.MyCloudPlayListFragment;
import com.zaltatro.android.third.api.KGMusicApiService;
import com.zaltatro.android.x5.X5Helper;
import com.zaltatro.android.x5.X5WebLauncher;
import com.zaltatro.common.intercept.IntentInterceptor;
import com.zaltatro.common.module.game.GameCenterModule;
import com.zaltatro.common.msgcenter.entity.FxArtistOnlineMsg;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgTagUtil;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.PreferenceStore;
import com.zaltatro.fanxing.core.common.user.FxUserInfo;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.enterproxy.parser.EnterUrlParser;
import com.zaltatro.fanxing.livelist.LiveListLauncher;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleProvider;
import com.zaltatro.fanxing.push.FxPushHelper;
import com.zaltatro.fanxing.push.FxWakenHelper;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.ums.report.UmsReporter;
import com.zaltatro.framework.share.common.ShareBundleBuilder;
import com.zaltatro.framework.statistics.kpi.ListenSongTask;
import com.zaltatro.framework.statistics.kpi.PushStatisticsTask;
import com.zaltatro.framework.statistics.kpi.entity.ListenStatEntity;
import com.zaltatro.ktv.android.common.push.KtvPushHandler;
import com.zaltatro.ktv.target.DaoProvider;
import com.zaltatro.ktv.target.KtvErrorAction;
import com.zaltatro.ktv.target.KtvTargetLoader;
import java.net.URLDecoder;
import java.util.List;
import rx.functions.Action1;
import rx.functions.Func1;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothProfile;
import android.content.ContentUris;
import android.os.Environment;
import android.os.Message;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.eq.EqSwitchEvent;
import com.zaltatro.android.app.eq.ViperEqManager;
import com.zaltatro.android.app.eq.api.DeviceEqProtocol;
import com.zaltatro.android.app.eq.entity.DeviceEqResult;
import com.zaltatro.android.app.eq.fragment.commu.ViperCommunityFragment;
import com.zaltatro.android.app.exit.ExitHelper;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.common.entity.MediaStoreItem;
import com.zaltatro.android.download.DownloadErrorCodes;
import com.zaltatro.android.download.DownloadTaskManager;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuQunIssueStuff;
import com.zaltatro.android.splash.SplashRepository;
import com.zaltatro.common.config.ConfigOnTimeObserver;
import com.zaltatro.common.config.ConfigUpdater;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.preferences.SettingPrefs;
import com.zaltatro.common.preferences.UserInfoPrefs;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.framework.database.author.AuthorIdStore;
import com.zaltatro.framework.database.media.MediaStoreDao;
import com.zaltatro.framework.musicfees.config.MusicFeesConfig;
import com.zaltatro.framework.musicfees.vip.VipChecker;
import com.zaltatro.framework.scan.AudioFormatUtil;
import com.zaltatro.framework.scan.EncryptFileUtil;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.zaltatro.android.app.additionalui.panel.AdditionalPanel;
import com.zaltatro.android.app.eq.AudioDeviceDialog;
import com.zaltatro.android.app.eq.EqStatistics;
import com.zaltatro.android.app.eq.popup.PopupFlags;
import com.zaltatro.android.app.miniapp.utils.MiniAppSongParser;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.audiobook.AudioBookRecFragment;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.kuqun.kuqunMembers.util.KuqunMemberUtil;
import com.zaltatro.android.mymusic.FavAndAssetMainFragment;
import com.zaltatro.android.mymusic.localmusic.LocalMusicMainFragment;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.DiscoverySpecialFragment;
import com.zaltatro.android.netmusic.discovery.ui.DiscoveryMainFragment;
import com.zaltatro.android.voicehelper.BluetoothDeviceHelper;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.statistics.StatisticsUtil;
import com.zaltatro.common.statistics.easytrace.EasyTraceReporter;
import com.zaltatro.common.utils.DiskCache;
import com.zaltatro.common.utils.IntentExtraUtil;
import com.zaltatro.framework.netmusic.car.bluetooth.CarBluetoothState;
import org.json.JSONArray;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import com.zaltatro.android.app.boot.state.BootState;
import com.zaltatro.android.app.dialog.PromptDialog;
import com.zaltatro.android.app.player.PlayerMenuController;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.skin.update.SkinUpdateHelper;
import com.zaltatro.android.userCenter.UserCenterUtil;
import com.zaltatro.common.base.FragmentNavigator;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.datacollect.model.CollectEvent;
import com.zaltatro.common.msgcenter.entity.MsgPopupLoginEntity;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorProvider;
import com.zaltatro.common.skinpro.manager.SkinSettings;
import com.zaltatro.common.skinpro.utils.SkinNotifier;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.userinfo.manager.UserInfoManager;
import com.zaltatro.common.utils.FlagKeys;
import com.zaltatro.common.utils.FlagUtil;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.PromptDialogUtil;
import com.zaltatro.framework.database.KGPlayListDao;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.content.res.Configuration;
import android.view.MotionEvent;
import com.zaltatro.android.advertise.task.AdConfigLoader;
import com.zaltatro.android.app.additionalui.AdditionalLayout;
import com.zaltatro.android.app.additionalui.playingbar.BottomTabView;
import com.zaltatro.android.app.boot.touch.BootTouchInterceptor;
import com.zaltatro.android.app.deeplink.DeepLinkHelper;
import com.zaltatro.android.app.fanxing.FxOpenPushGiftEvent;
import com.zaltatro.android.app.flexowebview.FlexoActivityResultDispatcher;
import com.zaltatro.android.app.lockscreen.LockScreenActivity;
import com.zaltatro.android.app.lockscreen.LockScreenNotificationCancelEvent;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums;
import com.zaltatro.android.app.player.runmode.RunModeDialogHelper;
import com.zaltatro.android.app.player.runmode.RunModeEvent;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.app.userfeedback.UserFeedbackTips;
import com.zaltatro.android.child.event.ChildModeEvent;
import com.zaltatro.android.child.event.ChildTaskProgressEvent;
import com.zaltatro.android.common.utils.ViewLayoutHelper;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingListEvent;
import com.zaltatro.android.netmusic.discovery.memory.DiscoveryCache;
import com.zaltatro.android.netmusic.discovery.refresh.DiscoveryRefreshManager;
import com.zaltatro.android.playbar.callback.PageStateListener;
import com.zaltatro.android.share.countersign.event.CountersignDismissEvent;
import com.zaltatro.android.share.countersign.event.CountersignShowEvent;
import com.zaltatro.common.base.ChildModeChangeEvent;
import com.zaltatro.common.base.graymode.GrayModeManager;
import com.zaltatro.common.base.ktvplayingbar.KtvPlayingBar;
import com.zaltatro.common.base.maincontainer.MainContainerChangeEvent;
import com.zaltatro.common.config.ConfigUpdateEvent;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.event.PanelTipEvent;
import com.zaltatro.common.event.PendingTaskClearEvent;
import com.zaltatro.common.network.event.NetworkForbiddenEvent;
import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.framework.avatar.protocol.AvatarApmReporter;
import com.zaltatro.framework.avatar.protocol.AvatarDownloadApm;
import com.zaltatro.framework.mymusic.cloud.event.FeedbackTipEvent;
import com.zaltatro.framework.service.util.PlaybackListenerManager;
import com.zaltatro.framework.statistics.easytrace.task.FragmentExitTask;
import com.zaltatro.framework.statistics.kpi.KpiActiveTask;
import com.tencent.tauth.Tencent;
import android.os.Looper;
import android.os.RemoteException;
import com.zaltatro.android.app.video.home.MyCommentedFragment;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.app.video.home.MyLikeFragment;
import com.zaltatro.android.child.event.UnreadMsgRefreshEvent;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.msgcenter.MessageSystemFragment;
import com.zaltatro.android.msgcenter.notify.NotifyTextUtils;
import com.zaltatro.android.mymusic.ValidLocalMusicRecord;
import com.zaltatro.android.mymusic.event.ValidMusicEvent;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.msgcenter.ChildMsgUtil;
import com.zaltatro.common.msgcenter.entity.MsgCallback;
import com.zaltatro.common.msgcenter.entity.MsgMultiListEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;
import com.zaltatro.common.msgcenter.entity.NotificationEntity;
import com.zaltatro.common.push.PushMessageEvent;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.statistics.easytrace.task.ValidLocalMusicTask;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.format.DateUtils;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.common.setting.CommonPrefs;
import com.zaltatro.common.utils.IndependentNotifier;
import com.zaltatro.common.utils.MemoryUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.framework.statistics.kpi.DayUseTask;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import com.zaltatro.android.app.additionalui.playingbar.AdditionalUi2;
import com.zaltatro.android.app.boot.BootLoader;
import com.zaltatro.android.app.miniapp.utils.DiskSpaceUtils;
import com.zaltatro.android.app.miniapp.utils.MiniAppMusicUtils;
import com.zaltatro.android.app.personalfm.manager.PersonalFmManager;
import com.zaltatro.android.app.personalfm.middlepage.MiddlePageDataManager;
import com.zaltatro.android.app.personalfm.middlepage.MiddlePageFragment;
import com.zaltatro.android.app.personalfm.prefetch.PersonalFmPrefetch;
import com.zaltatro.android.app.player.domain.queue.QueueAdapter;
import com.zaltatro.android.app.player.widget.progress.PlayProgressHolder;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuqunMemberChecker;
import com.zaltatro.android.mv.manager.MvManager;
import com.zaltatro.android.mymusic.PersonalFmUtil;
import com.zaltatro.android.mymusic.personalfm.PersonalFmCache;
import com.zaltatro.android.mymusic.personalfm.PersonalFmEvent;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillPlaySongCounter;
import com.zaltatro.android.source.SourceChecker;
import com.zaltatro.common.module.fm.RadioManager;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.skin.SkinUtil;
import com.zaltatro.common.statistics.PlayStatistics;
import com.zaltatro.common.utils.ActivityMonitor;
import com.zaltatro.framework.musicfees.listen.MusicFeesHelper;
import com.zaltatro.framework.netmusic.cloud.radio.NetMusicState;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.zaltatro.framework.service.ipc.core.alarm.PlaybackIpc;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.entity.CrashLogEntity;
import com.zaltatro.common.entity.SoCrashInfo;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.utils.KgKeyChecker;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.stat.local.LocalMusicNumStatistics;
import com.zaltatro.framework.statistics.utils.CrashHandler;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.FavAudioListFragment;
import com.zaltatro.android.mymusic.localmusic.LocalMusicFragment;
import com.zaltatro.android.netmusic.bills.AbsRanklistNetSongListFragment;
import com.zaltatro.android.netmusic.bills.classfication.BillsClassficationFragment;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishMainFragment;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.dialog8.queue.DialogQueueManager;
import com.zaltatro.common.module.fm.FmDataCache;
import com.zaltatro.common.permission.overlay.setting.CheckFloatWindowPermissionUtils;
import com.zaltatro.common.utils.GlobalCache;
import com.zaltatro.fanxing.diversion.DiversionIdParser;
import com.zaltatro.fanxing.diversion.FxDiversionFilterHelper;
import com.zaltatro.framework.lyric.LyricApmReporter;
import com.zaltatro.framework.lyric.LyricDownloaderApm;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.musicfees.program.PayBlockChecker;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.entity.MusicActionTaskData;
import com.zaltatro.framework.statistics.easytrace.task.CloudFavTraceReporter;
import com.zaltatro.framework.statistics.easytrace.task.CollectTraceTask;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import java.io.Serializable;
import com.zaltatro.android.app.dialog.ChildModeDialog;
import com.zaltatro.android.monthlyproxy.MonthlyProxyManager;
import com.zaltatro.android.setting.helper.SettingHelper;
import com.zaltatro.common.apm.ApmTracker;
import com.zaltatro.common.business.unicom.UnicomStatEvent;
import com.zaltatro.common.utils.PreferenceKeys;
import com.zaltatro.common.utils.PreferenceUtil;
import com.zaltatro.common.utils.UserFlowStat;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.framework.service.ipc.module.timer.PlaybackFormatter;
import com.zaltatro.framework.service.ipc.module.timer.PlaybackTimeState;

/**
 * 主界面 Activity
 *
 */
public class MediaActivity extends FrameworkActivity implements MediaActivityContract, EditModeActivity,
        GuideAppRecommendUtil.VersionGuideCallBack,
        MediaHostActivity,
        MainHost,
        MainCallback,
        com.zaltatro.android.app.MediaActivityCallback,
        CommentPopupWindow,
        MediaCallback,
        FragmentHostActivity,
        MainActivityContract,
        MediaActivityListener,
        MediaPageCallbacks,
        MainActivityCallback,
        AdditionalUiHost,
        ActivityDelegate,
        AppHostCallback,
        MessageHandler,
        MainPageCallback,
        ActivityCallback {
    /**
     * Worker thread whose instructions are handled by the base class, with a launch KPI hook added
     * on top.
     */
    private class InstructionHandler extends com.zaltatro.common.worker.SliceWorkThread {

        public InstructionHandler(String name) {
            super(name);
        }

        @Override
        public void handleInstruction(com.zaltatro.common.worker.Instruction instruction) {
            super.handleInstruction(instruction);

            // Every instruction goes to the base handler first. Only instruction 5 also submits
            // the launch KPI task, which holds this activity as its source.
            if (instruction.what == 5) {
                com.zaltatro.common.statistics.StatisticsManager.submit(new com.zaltatro.framework.statistics.kpi.LaunchKpiTask(MediaActivity.this));
            }
        }
    }

    /**
     * Tells the playing bar whether the activity is paused or playing in the foreground, and hands
     * out the kuqun player.
     */
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.StateProvider playingBarStateProvider = new com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.StateProvider() {
        @Override
        public boolean isPaused() {
            int state = getLifecycleState();
            // Lifecycle states 3, 4 and 5 all count as paused. Any other state, including 2, which
            // isPlayingInForeground checks for, reports not paused.
            if ((state == 3 || state == 4 || state == 5))
                return true;
            return false;
        }

        @Override
        public boolean isPlayingInForeground() {
            // All three conditions must hold. Something must be playing (normal or FM playback),
            // no fragment may be showing over the main page, and the lifecycle state must be
            // exactly 2.
            return (PlaybackServiceUtil.isPlaying() || KGFmPlaybackServiceUtil.isKGFmPlaying()) && !MediaActivity.this.isFragmentShowing() && getLifecycleState() == 2;
        }

        @Override
        public KuqunPlayer getKuqunPlayer(boolean init) {
            return helper.getPlayer(getBaseContext(), handler, init);
        }
    };

    /**
     * Playing bar gestures: touches toggle page swiping, and a swipe or a click opens the child
     * player page.
     */
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.Callback playingBarListener = new com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens.Callback() {
        @Override
        public void onTouchDown() {
            // Swipe stays off while a finger is on the bar, and onTouchUp turns it back on.
            setSwipeEnabled(false);
        }

        @Override
        public void onTouchUp() {
            setSwipeEnabled(true);
        }

        @Override
        public void onTouchCancel() {
            setSwipeEnabled(false);
        }

        @Override
        public void onSwipeOpen(boolean isCollected) {
            BackgroundServiceUtil.trace(new EasyTraceTask(KGApplication.getContext(), EasyTraceIds.PLAYING_BAR_ENTER));
            openChildPlayerPage();
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onBarClick(View view, final int mode) {
            openChildPlayerPage();
            // Both trace reports run on the background executor, so the bar click opens the player
            // page without waiting on reporting.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    EasyTraceTask task = new EasyTraceTask(EasyTraceEvents.PLAYING_BAR_CLICK);
                    // Mode 1 is reported as the play circle; every other mode is reported as the
                    // play bar.
                    task.setFt(mode == 1 ? "播放圈" : "播放bar");
                    com.zaltatro.common.statistics.reporter.EasyTraceReporter.report(task);

                    com.zaltatro.common.statistics.trace.TraceReporter.report(new TypedTraceRecord(com.zaltatro.common.statistics.event.StatEventRegistry.CLICK_20263).put(
                            "svar1", "播放页").put("svar2", YoungModeManager.isYoungModeOn() ? "已开启" : "关闭"));
                }
            });
        }
    };

    private long lastPlayTime = -1;
    private static int sLaunchCount = 0;
    private final int mainMsgWhat = 20;
    private final int pendingRequestCode = 21;
    private final int queueMsgWhat = 22;
    private boolean isFirstLaunch = false;

    public static WeakReference<MediaActivity> activityRef;
    private static final String logTag = MediaActivity.class.getName();
    public static boolean sStartupDone;

    KuqunPlayerHelper helper;
    private MediaHandler handler;
    private MessageHandler uiHandler = null;
    private static boolean needReload = false;

    private final boolean enableFlag = false;
    private final int delayMsgWhat = 35;
    private final int checkMsgWhat = 55;
    private final int permissionRequestCode = 26;
    private final int settingsRequestCode = 4;
    private final int ktvRequestCode = 68;
    private final int bufferMsgWhat = 63;
    private final int loginMsgWhat = 64;
    private final int logoutMsgWhat = 65;
    private final int vipMsgWhat = 66;
    private final int fmRequestCode = 69;
    private final int initialDelayMs = 75;
    private final int startStateCode = 76;
    private final int stopStateCode = 77;
    private final int childMsgWhat = 78;
    private final int guideMsgWhat = 79;
    private final int fmMsgWhat = 80;
    private int childProgress = 0;

    private rx.Subscription eventSubscription;
    private rx.Subscription loadSubscription;
    private rx.Subscription checkSubscription;
    public com.zaltatro.android.app.player.controller.PlayerController playerController;
    private long lastClickTime;
    private UsageStatsTracker.Listener adPresenter;
    private boolean isGuideShown;
    private ChildModeManager childModeManager;
    private InstructionHandler instructionHandler;
    private NavigationMoreWindow navigationMoreWindow;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog popDialog;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog confirmPopDialog;
    private com.zaltatro.common.dialog8.popdialogs.PopDialog tipPopDialog;
    private Dialog dialog;
    private MsgCenterManager msgCenterManager;
    private com.zaltatro.common.youngmode2.YoungModeDialog alertDialog;
    private Runnable delayedRunnable;
    private com.zaltatro.android.app.guide.x5.X5GuideHelper x5GuideHelper;
    private com.zaltatro.android.skin.SkinHelper skinHelper;
    private CpmManager cpmManager;
    private com.zaltatro.android.app.additionalui.AdditionalUiManager additionalUi;
    private com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens additionalUi2;
    private com.zaltatro.android.app.additionalui.panel.AdditionalPanel additionalPanel;
    private com.zaltatro.android.mymusic.LocalMusicState localMusicState;
    private com.zaltatro.common.useraccount.utils.UserAccountHelper userAccountHelper;
    NotificationManager notificationManager;
    private com.zaltatro.android.useraccount.UserLoginHelper userLoginHelper;

    private AppRouter appRouter = new AppRouter();
    /**
     * 通用通知器
     */
    private CommonNotifier commonNotifier = new CommonNotifier();

    String pendingSource;
    String pendingUrl;
    int pendingType;

    private Bundle pendingMsgBundle;

    private com.zaltatro.common.app.StartupTracer startupTracer = new com.zaltatro.common.app.StartupTracer(102);

    private boolean isRestored = false;

    static {
        AppInitHelper.init(null);
        sStartupDone = false;
    }

    /**
     * Refreshes the playing bar and panel once the play queue has been reloaded.
     */
    private com.zaltatro.android.app.boot.PlayerStateNotifier bootLoader = new com.zaltatro.android.app.boot.PlayerStateNotifier() {

        @Override
        public void onQueueReloaded() {
            if (KGLog.DEBUG)
                KGLog.d("dev-", "mPlayerStateNotifyer.onQueueReloaded(), mPlayingBar = " + String.valueOf(additionalUi2));

            // The bar is not created yet. Returning here also skips the panel update below.
            if (additionalUi2 == null) {
                return;
            }
            String title = PlaybackServiceUtil.getDisplayName();
            additionalUi2.setReady(true);
            additionalUi2.refreshState();
            // While in a voice channel, the bar's title and empty state are left as they are.
            if (com.zaltatro.android.kuqun.kuqunMembers.voice.VoiceChannelHelper.isInVoiceChannel()) {
                //语音频道中
            } else {
                if (TextUtils.isEmpty(title)) {
                    additionalUi2.updateEmptyState(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else {
                    // While kuqun is playing, the bar keeps its current title instead of showing
                    // the queue's display name.
                    if (!PlaybackServiceUtil.isKuqunPlaying()) {
                        additionalUi2.updateEmptyState(false, PlaybackServiceUtil.isPlayChannelMusic());
                        additionalUi2.setTitle(title);
                    }
                }
            }

            // The panel is also left alone while kuqun is playing.
            if (!PlaybackServiceUtil.isKuqunPlaying())
                additionalPanel.update();
        }
    };

    /**
     * Refreshes fees and syncs tasks, then announces that with an event.
     */
    private Runnable refreshFeesRunnable = new Runnable() {

        @Override
        public void run() {
            com.zaltatro.framework.musicfees.feesmgr.FeesManager.getInstance().refresh();
            com.zaltatro.framework.tasksys.TaskSysManager.getInstance().sync();
            // The event is posted only after both the fees refresh and the task sync calls have
            // been issued.
            EventBus.getDefault().post(new com.zaltatro.android.app.event.FeesRefreshedEvent());
        }
    };

    private boolean shouldRefresh = false;

    private boolean isSuspended = false;

    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    private boolean isInitialized = false;
    private boolean isFinishingFlag = false;

    com.zaltatro.android.denpant.model.DenpantInfo denpantInfo = null;

    /**
     * Keyed by device, so each device keeps one time entry.
     */
    private Map<BluetoothDevice, Long> bluetoothDeviceTimes = new HashMap<>();

    private long headsetPlugTime = -1;

    private BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();

    private boolean isWindowFocused = false;
    private boolean isStarted = false;
    public String currentUrl = null;
    private boolean isChildModeChecked = false;
    private MediaActivityExtras activityExtras = new MediaActivityExtras();
    private int lastTabIndex = -1;
    private boolean isGuideChecked = false;

    public MediaActivity() {
        Log.d("dev_boot", "MediaActivity: trace start");
        // The message and request codes that the pieces declare without their values; none of them is read.
        firstCode = secondCode = thirdCode = fourthCode = fifthCode = sixthCode = seventhCode = eighthCode =
                ninthCode = tenthCode = eleventhCode = twelfthCode = msgWhatR = msgWhatC = msgWhatD =
                requestCode = messageWhat = delayMillis = retryDelayMillis = nextMessageWhat = maxRetryCount =
                messageType = presetValue = presetMode = presetType = msgCenterUnreadWhat = playerRequestCode =
                cpmNoticeWhat = pushOpenWhat = exitWhat = msgWhatA = msgWhatB = s_showToast = requestCodeA =
                INTEMPT_KEY_DOWN = INTEMPT_KEY_UP = primaryMsgWhat = secondaryMsgWhat =
                guideDismissRequestCode = guideActivityRequestCode = adSkinCheckMsg = touchDownMsg =
                installRequestCode = overlayRequestCode = bluetoothRequestCode = loginRequestCode =
                updateCheckWhat = showGuideWhat = loadAdWhat = initViewWhat = delayInitWhat =
                restoreQueueWhat = refreshBarWhat = reportWhat = showDialogWhat = hideDialogWhat =
                msgShowGuide = msgCheckUpdate = msgInitPlayer = msgShowAd = msgLoadSkin = msgRefreshUi =
                msgStartFm = msgCheckLogin = msgShowDialog = msgPlayMusic = msgRegister = msgReport =
                pendingMsgWhat = delayedMsgWhat = 0;
        // The tracer starts in the constructor, so every mark made in onCreate is measured from
        // the moment the instance was created.
        startupTracer.start();
    }

    public void onEventBackgroundThread(com.zaltatro.android.kuqun.kuqunchat.event.KuqunBarRefreshEvent info) {
        try {
            // The player is initialised only when a special bar is showing. Any failure is logged
            // and dropped, so a background event never crashes the app.
            boolean specialBar = additionalUi2 != null && additionalUi2.isSpecialBar();
            KuqunPlayer player = helper.getPlayer(getBaseContext(), handler, specialBar);
            player.refresh(0);
        } catch (Exception e) {
            KGLog.e(e);
        }
    }

    public void onEventMainThread(com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmEvent event) {
        // If no activity context is current, the dialog falls back to the application context.
        Context context = ActivityStack.getInstance().getCurrentContext();
        if (context == null) {
            context = KGCommonApplication.getContext();
        }

        com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmDialog dialog = new com.zaltatro.android.app.dialog.confirmdialog.InstallConfirmDialog(context, event.getTitle(), KVStore.of("install").getString("version"), event.getContent(), event.getAction());
        dialog.show();
    }

    public void onEvent(com.zaltatro.common.useraccount.app.KuqunEntryEvent event) {
        if (event == null)
            return;

        if (event.isOpenMainPage()) {
            com.zaltatro.framework.router.PageRouter.getInstance().open("kugou@moduleTingKuqun@CoolGroupMainFragment");
        } else if (!event.isOpenMainPage() && event.getGroupId() > 0) {
            com.zaltatro.android.kuqun.KuqunEntry.startChat(getCurrentFragment(), event.getGroupId(), "0");
        }
    }

    public void onEvent(UserInfoUpdateEvent event) {
        if (event == null)
            return;
        //没更新
        if (event.getUpdateType() == 0) {
            return;
        }
        //更新了
        com.zaltatro.common.userCenter.PgcUserInfo pgcUserInfo = new com.zaltatro.common.userCenter.PgcUserInfo();
        pgcUserInfo.setUserId(event.getUserId());
        com.zaltatro.common.userCenter.UserCenterDao.updateUserInfo(pgcUserInfo, com.zaltatro.common.environment.EnvironmentHelper.getUserId(), event.getUpdateType());

        // The manager is created on first use and kept for later updates.
        if (msgCenterManager == null) {
            msgCenterManager = new MsgCenterManager();
        }
        msgCenterManager.onUserInfoUpdated(event.getUserId(), event.getUpdateType());
        new com.zaltatro.android.musiccircle.data.MusicCircleUserUpdater().onUserInfoUpdated(event.getUserId(), event.getUpdateType());
    }

    public void onEventMainThread(com.zaltatro.framework.musicfees.vip.VipStateEvent event) {
        if (event == null)
            return;
        com.zaltatro.android.useraccount.VipStatusHandler.handle(event);
    }

    public void onEventMainThread(com.zaltatro.android.audiobook.event.AudioBookEvent event) {
        com.zaltatro.android.audiobook.helper.AudioBookHelper.handle(this);
    }

    public void onEventMainThread(com.zaltatro.android.app.event.ParentalDialogEvent event) {
        showParentalDialog(event.getType());
    }

    public void onEventMainThread(com.zaltatro.framework.audioad.event.AudioAdEvent event) {
        if (additionalUi != null) {
            additionalUi.refresh();
        }
    }

    /**
     * 青少年年龄验证弹窗
     */
    public void onEventMainThread(final com.zaltatro.common.youngmode2.YoungModeVerifyEvent event) {
        // A single dialog is reused. Its content is updated even while it is showing, but show is
        // called only when it is hidden.
        if (alertDialog == null) {
            alertDialog = new com.zaltatro.common.youngmode2.YoungModeDialog(getActivity(), event.getType(), event.getMessage());
        } else {
            alertDialog.update(event.getType(), event.getMessage());
        }

        if (alertDialog.isShowing())
            return;

        alertDialog.show();
    }

    public void onEventMainThread(com.zaltatro.android.useraccount.event.LoginVipEvent event) {
        if (event == null)
            return;
        // The back step is handled before tab 1 is selected and the container fragment is started.
        handleBack();
        MainFragmentContainer mainFragmentContainer = getCurrentFragment().getMainFragmentContainer();
        if (mainFragmentContainer != null) {
            mainFragmentContainer.setCurrentTab(1);
            com.zaltatro.common.base.ActivityLauncher.startFragment(MainFragmentContainer.class, null);
        }
    }


    public com.zaltatro.common.useraccount.utils.UserAccountHelper getUserAccountHelper() {
        // Created on first call and reused afterwards.
        if (userAccountHelper == null) {
            userAccountHelper = new com.zaltatro.common.useraccount.utils.UserAccountHelper();
        }
        return userAccountHelper;
    }

    public com.zaltatro.android.useraccount.UserLoginHelper getUserLoginHelper() {
        // Created on first call and reused afterwards.
        if (userLoginHelper == null) {
            userLoginHelper = new com.zaltatro.android.useraccount.UserLoginHelper();
        }
        return userLoginHelper;
    }

    public void attachUsageStats(UsageStatsTracker.Listener usageStats) {
        adPresenter = usageStats;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startupTracer.mark("onCreate() start");
        if (KGLog.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //init kugou ui lib
        KGUI.getInstance().init().setAppContext(getApplication());

        DataCollector.getTracker().init();//初始化数据获取工具
        DataCollector.getInstance().record(com.zaltatro.common.datacollect.startup.StartupEvent.Type.AppStart);
        KGApplication.setIsRestore(savedInstanceState != null);
        // The restore flag is set before super.onCreate so that anything running inside the
        // framework's onCreate already sees whether this launch rebuilds saved state.
        super.onCreate(savedInstanceState);
        startupTracer.mark("super.onCreate() end");

        initActivity(savedInstanceState);

        startupTracer.mark("handleOnCreate() end");
        startupTracer.mark("onCreate() end");
        com.zaltatro.android.perf.LaunchMonitor.onCreateFinished();
    }

    private void initActivity(Bundle savedInstanceState) {

        // A weak reference lets static code reach the activity without keeping it alive after it
        // is destroyed.
        activityRef = new WeakReference<MediaActivity>(this);
        KGSystemUtil.setMediaActivityAlive(true);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        helper = new KuqunPlayerHelper(this);
        kuqunCallbackHelper = helper;
        handler = new MediaHandler();

        /* 初始化，不在UI线程执行 */
        uiHandler = new MessageHandler(BackgroundExecutor.getInstance().getLooper());

        // 设置皮肤
        skinHelper = new com.zaltatro.android.skin.SkinHelper(this);
        skinHelper.init();

        connectivityReceiver.register();
        bluetoothReceiver.register();
        playbackEventReceiver = new PlaybackEventReceiver();
        playbackEventReceiver.registerActions();

        commonNotifier.init();

        LyricRefreshHandle.getInstance().init();
        com.zaltatro.android.mymusic.MyMusicManager.init();
        com.zaltatro.android.audiobook.asset.download.manager.AudioBookDownloadManager.init();

        // Registration comes after helper and handler are created, because onEventBackgroundThread
        // uses both as soon as events arrive.
        EventBus.getDefault().register(this);

        initFragmentExpHandler();

        com.zaltatro.common.base.uiframe.UiFrameManager.getInstance().setProvider(com.zaltatro.framework.uiframe.UiFrameProvider.getInstance());

        restoreState();
        localMusicState = new com.zaltatro.android.mymusic.LocalMusicState();
        checkBluetoothOutput();

        VoiceAssistantProtocol.getInstance().attach(this);
        VoiceAssistantProtocol.getInstance().setHandler(new com.zaltatro.android.app.voicehelper.VoiceCommandHandler(this));
        com.zaltatro.android.app.clipboardcmd.ClipboardCommandManager.getInstance().attach(this);

        // Only a rebuilt activity re-checks the skin here. A normal launch does not.
        if (savedInstanceState != null) {//Activity 重建则恢复（例如杀进程后恢复）
            KGLog.d("devStartUp", "启动时未走正常生命周期，需要额外处理换肤权限问题");
            requestStoragePermission();
        }

        ChildManager.requestReport();
        childModeManager = ChildModeManager.getInstance();
        childModeManager.setActivity(this);
        childModeManager.start();

        ETaskManager.getInstance().initTaskSdk(this);

        YoungModeManager.enforceParentalLock(this);
    }

    @Override
    public void onRestoreState() {
        // showTaskFloatView is called before super.onRestoreState, and called again afterwards by
        // refreshTaskFloatView to decide visibility.
        getCurrentFragment().showTaskFloatView();
        super.onRestoreState();
        refreshTaskFloatView();
    }

    private void refreshTaskFloatView() {
        // The float view is visible only when the current fragment allows it and child mode allows
        // task content.
        boolean visible = getCurrentFragment().showTaskFloatView() && KGChildUtil.canShowTaskContent();
        ETaskManager.getInstance().setViewVisible(visible);
    }

    /**
     * 显示任务弹窗
     */
    public void showChildTaskDialog(final int taskId, final int coin, final DialogInterface.OnCancelListener listener) {
        // Invalid task ids are dropped without a dialog or a pending reward.
        if (!ETaskManager.isTaskIdValid(taskId)) {
            return;
        }
        // The reward is parked in ETaskManager instead of shown when MV playback is on top, when
        // KtvCallback forbids dialogs, or while the game is active.
        if (getCurrentFragment() instanceof MVPlaybackFragment || !KtvCallback.canShowDialog || com.zaltatro.android.child.game.yangyang.YangYangGameManager.gameActive) {
            ETaskManager.getInstance().setPendingReward(new com.zaltatro.android.child.task.PendingTaskReward(taskId, coin, listener));
        } else { // 延迟 1 秒显示
            // The dialog is shown one second later. Because the activity may start finishing
            // during that second, the runnable checks isFinishing before showing anything.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!MediaActivity.this.getActivity().isFinishing()) {
                        ETaskManager.getInstance().showTaskCompleteDialog(MediaActivity.this, taskId, coin, listener);
                    }
                }
            }, 1000);
        }
    }


    private void requestStoragePermission() {
        // A solid-colour or default skin is reloaded without asking for storage permission. Any
        // other skin needs the permission: granting it reloads the skin, and refusing it falls
        // back to the default skin.
        if (SkinConfig.isSolidColorSkin() || SkinConfig.isDefaultSkin()) {
            KGLog.d("devStartUp", "使用纯色或者默认皮肤，重新换一次皮肤。");
            SkinManager.getInstance().reloadSkin(4);
        } else {
            KGLog.d("devStartUp", "没有权限,并且非默认皮肤，申请权限");
            PermissionHandler.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", com.zaltatro.android.child.R.string.oe, com.zaltatro.common.R.string.comm_rational_storage_content_skin, "",
                    new Runnable() {
                        @Override
                        public void run() {
                            KGLog.d("devStartUp", "通过权限，需要重新执行一次换肤逻辑");
                            SkinManager.getInstance().reloadSkin(3);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            KGLog.d("devStartUp", "拒绝权限，恢复默认皮肤");
                            SkinManager.getInstance().restoreDefaultSkin();
                        }
                    });
        }
    }

    private void initFragmentExpHandler() {
        KGFragmentExpHandler.getInstance().setFragmentExpListener(new KGFragmentExpHandler.OnFragmentExpListener() {
            @Override
            public void onExp(Exception e) {
                // Debug builds show the stack trace on screen. Release builds format the exception
                // and report it, and any failure while reporting is swallowed so this listener
                // never throws.
                if (KGLog.DEBUG) {
                    CompatUtils.showDebugMessage(Log.getStackTraceString(e));
                } else {
                    try {
                        String fullCrashTxt = com.zaltatro.crash.util.format.CrashFormatter.format(e, 0, true);
                        com.zaltatro.common.exceptionreport.ExceptionReporter.getInstance().report(11864184,
                                e == null ? "Null" : (e.getClass().getSimpleName() + fullCrashTxt));
                    } catch (Exception ignored) {
                        // 上报失败时忽略
                    }
                }
            }
        });
    }

    @Override
    protected void onStateRestored() {
        super.onStateRestored();
        // Boot tasks are told the activity is ready only after the base class has finished
        // restoring state.
        com.zaltatro.android.app.boot.task.BootTaskManager.getInstance().onActivityReady(this);
    }
    private static final String TAG = MediaActivity.class.getName();
    public static boolean isSplashShow;
    private rx.Subscription subscription;
    private long lastAudioOffTime;

    private boolean hasPendingResume;
    private SleepCountdownDialog sleepCountdownDialog;

    int floatRecId;

    private PopDialog noUpdateDialog;

    private AdditionalUiController additionalUiController;
    private BarController barController;
    private PanelController panelController;
    private final int firstCode;
    private final int secondCode;
    private final int thirdCode;
    private final int fourthCode;
    private final int fifthCode;
    private final int sixthCode;
    private final int seventhCode;
    private final int eighthCode;
    private final int ninthCode;
    private final int tenthCode;
    private final int eleventhCode;
    private final int twelfthCode;
    private IdleTaskRunner idleTaskRunner = new IdleTaskRunner();
    private Runnable pendingRunnable2;
    private Map<BluetoothDevice, Long> bluetoothConnectTimes;
    private FeatureController featureController = new FeatureController();

    @Override
    protected void onPrepareContent(Bundle bundle) {
        PerfMonitor perfmon = new PerfMonitor("MediaActivity");
        perfmon.begin();
        super.onPrepareContent(bundle);
        // The exited flag is cleared at every start of content preparation.
        CommonSettingPrefs.getInstance().setAppExited(false);
        // pendingRunnable2 is run once the playback manager service is ready.
        ServiceLocator.runWhenReady("@2:@manual:PlaybackManager", pendingRunnable2);
        GlobalConstants.init();
        perfmon.mark("onCreateAsync");

        // A guest outside the child build gets a visitor account. A logged-in user gets VIP info
        // loaded for their user id instead.
        if (!CommonEnvManager.isLogin()) {
            if (!KGChildUtil.isKGChild()) {
                VisitorAccount.init("");
            }
        } else {
            VipInfoManager.getInstance().load(CommonEnvManager.getUserId());
        }
        FeeConfigLoader.load();
        StartupConfigManager.getInstance().refresh();
        PrivacyPolicyManager.getInstance().checkPolicy(new PrivacyPolicyManager.Callback() {
            @Override
            public void onPolicyUpdated(PrivacyPolicyInfo privacyPolicyInfo) {
                // A null policy info means there is nothing new, so no dialog is shown.
                // Confirmation is recorded only from the dialog's runnable.
                if (privacyPolicyInfo != null) {
                    new PrivacyNoticeDialog(MediaActivity.this, privacyPolicyInfo, new Runnable() {
                        @Override
                        public void run() {
                            PrivacyPolicyManager.getInstance().onPolicyConfirmed();
                        }
                    }, true).showSafely();
                }
            }
        });
        ShortVideoConfig.init();
    }

    @Override
    public void onFirstFace() {
        PerfMonitor perfMonitor = new PerfMonitor("MediaActivity");
        perfMonitor.begin();
        super.onFirstFace();
        Log.d("qrs_boot", "MediaActivity trace end: ");
        // The idle runner is started before it is handed to the boot manager. The first-start flag
        // comes from the launch prefs before boot starts.
        idleTaskRunner.start();
        BootManager.getInstance().attachIdleRunner(idleTaskRunner);
        boolean isFirst = !LaunchPrefs.hasLaunchedBefore();
        Log.e("nimbus-boot", "firstStart = " + isFirst);
        BootManager.getInstance().startBoot(getSavedInstanceState(), isFirst);
        BootTaskScheduler.getInstance().runFirstFaceTasks();

        NotificationHelper.getInstance().handleIntent(this, getIntent());

        //华为手机消息通道
        if (!TextUtils.isEmpty(DisplayUtils.getHuaweiSystemVersion())) {
            HMSAgent.init(this);
            HMSAgent.connect(this, new com.huawei.android.hms.agent.common.handler.ConnectHandler() {
                @Override
                public void onConnect(int result) {
                    System.out.println("hwmessage HMS connect end:" + result);
                }
            });
        }

        EnvManager.setActivityIndex(1);

        perfMonitor.mark("onFirstFace");

        // cpmManager stays null until this runnable runs, 1 second after first face. Code reading
        // it earlier must expect null.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cpmManager = CpmManager.create(prepareHost());
                cpmManager.start();
            }
        }, 1000L);
    }

    @Override
    protected void onFirstFaceShown() {
        PerfMonitor perfMonitor = new PerfMonitor("MediaActivity");
        perfMonitor.begin();

        super.onFirstFaceShown();

        // Screen adaptation and display config are applied only on high-resolution displays.
        if (DisplayUtils.isHighResolution(KGApplication.getContext())) {
            ScreenAdapter.getInstance().init(KGApplication.getContext());
            DisplayConfig.apply();
        }

        // A save time and a 30 day validity are recorded only when a token exists and no save time
        // was stored yet (zero or negative). Later launches keep the first save time.
        if (!TextUtils.isEmpty(CommonSettingPrefs.getInstance().getUserToken()) && CommonSettingPrefs.getInstance().getTokenSaveTime() <= 0) {
            CommonSettingPrefs.getInstance().setTokenSaveTime(System.currentTimeMillis());
            CommonSettingPrefs.getInstance().setTokenValidDays(30);
        }

        CommonEnvManager.setUserToken(CommonSettingPrefs.getInstance().getUserToken());
        CommonEnvManager.setYoungMode(YoungModeManager.getMode());

        KGApplication.doAfterFirstFace();
        AppSettings.getInstance().setOneKeyIncreaseVolumnOpen(false);

        // The applied flag is set once, only when the global sync flag is on and it was not
        // applied before.
        if (GlobalSettingPrefs.getInstance().isSyncFlagEnabled() && !CommonSettingPrefs.getInstance().isSyncFlagApplied()) {
            CommonSettingPrefs.getInstance().setSyncFlagApplied(true);
        }

        // The toast is shown only when this is not the latest version.
        if (!DisplayUtils.isLatestVersion()) {
            showToast(com.zaltatro.android.child.R.string.bx8);
        }

        // The network state is posted only when the Wi-Fi-only alert has not been shown yet.
        if (!CommonSettingPrefs.getInstance().isOnlyWifiAlerted()) {
            postNetworkState(2);
        }

        ComponentManager.getInstance().start();

        ActivityLauncher.dispatch(getIntent(), getDelegate());

        loadFirstFragment(true);

        uiHandler.sendEmptyMessage(55);
        uiHandler.sendEmptyMessage(38);

        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.app_start").setPackage(KGCommonApplication.getAppPackageName()));
        new AppStartTask().execute();
        BackgroundExecutor.getInstance().execute(new MediaActivity.CrashLogUploadTask());
        InviteManager.getInstance().check();
        DataCollector.getInstance().init();

        PerformanceManager performanceManager = PerformanceManager.getInstance();
        performanceManager.setMode(PerfModes.Mode.Battery_Saving);
        performanceManager.enterScene(null, PerfScene.of("MediaActivity"));

        ApmLaunchTracker.getInstance().setSource(1);
        ForeSplashManager.init();
        // The fore-splash count is handed to the splash manager and then reset to 0, so each count
        // is used by one launch only.
        SplashManager.setForeSplashCount(ForeSplashState.getInstance().getCount());
        ForeSplashState.getInstance().setCount(0);
        PlayerInitializer.init();

        perfMonitor.mark("onFirstFaceAsync");

        FeesManager.getInstance().init();
        MusicV3Manager.getInstance().init();
        FeesCache.getInstance().load();
        AudioBookStartupHelper.initConfig();
        AudioBookStartupHelper.initCache();
        TaskSystemManager.getInstance().start();

        // The run avatar is prepared only when the default album-screen avatar mode is Run.
        if (AppSettings.getInstance().getAlbumScreenAvatarDefault() == PlayerAvatarEnums.AvatarMode.Run) {
            PlayerHelper.prepareRunAvatar();
        }
        // The guest young-mode check applies only when no user is logged in.
        if (!CommonEnvManager.isLogin()) {
            YoungModeManager.checkGuestMode();
        }
    }

    @Override
    protected void scheduleDelayedInit() {
        super.scheduleDelayedInit();
        new IntentJumpHandler().handle(this, getIntent());
        AccountDialogHelper.showPending();
        AudioBookAutoBuyHelper.check();
    }

    @Override
    protected void onDelayedInit() {
        super.onDelayedInit();

        MusicNameRevert.start();
        FeesCacheManager.getInstance().clean();
        LocalMusicScanner.init();

        // 服务未就绪时每2秒重试
        Runnable rn = new Runnable() {
            @Override
            public void run() {
                // The check reschedules itself every 2 seconds until the service locator is ready.
                // Only then are the startup trace and the post-service init task sent, so each
                // runs once.
                if (ServiceLocator.isReady()) {
                    BackgroundServiceUtil.trace(attachSource(new StartupTraceTask(launchSource, getIntent().getAction(), getIntent().getBooleanExtra("isWiget", false))));
                    new PostServiceInitTask().execute();
                } else {
                    if (!isFinishing()) {
                        // Removing pending copies before reposting keeps at most one retry queued
                        // for this runnable. Once the activity is finishing, retries stop and the
                        // service-dependent work never runs.
                        uiHandler.removeCallbacks(this);
                        uiHandler.postDelayed(this, 2000L);
                    }
                }
            }
        };

        // Posting at the front of the queue makes the first readiness check run before messages
        // already queued on the UI handler.
        uiHandler.postAtFrontOfQueue(rn);

        // A failure while loading the share config is swallowed, so the rest of delayed init still
        // runs.
        try {
            ShareConfigLoader.load();
        } catch (Throwable th) {
        }
        uiHandler.sendEmptyMessageDelayed(56, 1000L);
        // Removing queued 54 messages before sending keeps a single 54 message with argument 1 in
        // the queue.
        uiHandler.removeMessages(54);
        uiHandler.obtainMessage(54, Integer.valueOf(1)).sendToTarget();

        GlobalInitializer.init();
        CommonPlayerManager.getInstance();
        hasPendingResume = true;
        // Removing queued 91 messages first means repeated delayed init leaves one 91 message
        // pending. The flag set just above is already true when that message is handled.
        uiHandler.removeMessages(91);
        uiHandler.sendEmptyMessage(91);

        uiHandler.sendEmptyMessageDelayed(74, 5000L);
        initDelayedComponents();
        uiHandler.sendEmptyMessageAtTime(89, 5000L);
        uiHandler.sendEmptyMessageDelayed(79, 10000L);
        uiHandler.sendEmptyMessageDelayed(68, 15000L);
        if (!KGChildUtil.isKGChild()) {
            SplashManager.preload();
        }
        new StartupChecker().check(this);
        CacheCleaner.clean();
        UninstallObserver.start(getApplication());
        BootTaskScheduler.getInstance().runDelayedTasks();
        handler.sendEmptyMessage(62);
        // Feature availability is checked on a background executor thread. The controller toggle
        // and onFeatureActivated also run on that thread, not the UI thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (DisplayUtils.isFeatureAvailable(MediaActivity.this)) {
                    featureController.setActive(true);
                    onFeatureActivated();
                } else {
                    featureController.deactivate();
                }
            }
        });
        DataCollector.getInstance().start();
        TraceReporter.onEvent(new TraceTask(KGCommonApplication.getContext(), TraceEvents.CPU_ABI_INFO)
                .setSvar1("" + DisplayUtils.getAbiType(this))
                .setSvar2(Build.CPU_ABI.toLowerCase()));
        uiHandler.sendEmptyMessageDelayed(80, 10000L);
        new ConfigSyncTask().execute();
        uiHandler.sendEmptyMessage(81);
        uiHandler.sendEmptyMessage(82);
        uiHandler.sendEmptyMessage(85);
        DynamicShareManager.getInstance().refresh();
        // Oppo and Vivo push registration waits 60 seconds after delayed init.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OppoPushRegister.register(KGCommonApplication.getContext());
                VivoPushRegister.register(KGCommonApplication.getContext());
            }
        }, 60000L);
        uiHandler.sendEmptyMessageDelayed(83, TimeUnit.SECONDS.toMillis(15L));
        int sdkInt = Build.VERSION.SDK_INT;
        String enabledValue = "1";
        // The notification-enabled event is sent only on API 19 and above. It reports "1" or "0".
        if (sdkInt >= 19) {
            UmsAgent.onEvent(this, "fx_live_tab_push", null, NotificationChecker.isEnabled(this) ? "1" : "0", null);
        }
        // The install dialog needs an "installed" flag of 0 and an existing file at the stored
        // path. The flag is set to 1 before the dialog is shown, so the dialog appears at most
        // once per stored package, even if it is dismissed.
        if (KVStore.of("install").getInt("installed") == 0 && new File(KVStore.of("install").getString("path")).exists()) {
            KVStore.of("install").putInt("installed", 1);
            new InstallApkDialog(this, KVStore.of("install").getString("path"),
                    KVStore.of("install").getString("version"), KVStore.of("install").getString("apk_hash"),
                    KVStore.of("install").getInt("version_number")).show();
        }
        SingerDetailCache.clear();
        uiHandler.sendEmptyMessageDelayed(87, 3500L);
        // The manufacturer falls back to "unknown" when the build reports none.
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.APP_LAUNCH)
                .setSvar1(GlobalSettingPrefs.getInstance().isDesktopLyricOn() ? "1" : "0").setSvar2("\u542f\u52a8\u58f0\u6d6a")
                .setAbsSvar3(GlobalSettingPrefs.getInstance().isLockScreenOn() ? "1" : "0")
                .setIvar1(GlobalSettingPrefs.getInstance().isHeadsetControlOn() ? "1" : "0")
                .setIvarr2(!GlobalSettingPrefs.getInstance().isNotificationOn() ? "0" : enabledValue)
                .setSvar4(Build.MANUFACTURER == null ? "unknown" : Build.MANUFACTURER));
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.LAUNCH_SWITCH)
                .setSvar1(GlobalSettingPrefs.getInstance().isLaunchSwitchOn() ? "\u6253\u5f00" : "\u5173\u95ed").setSvar2("\u542f\u52a8"));
        traceWidgetState();
        traceLyricFont();
        UpdateManager.getInstance().check(getApplicationContext());
        FontDownloadChecker.check();
        if (KGLog.DEBUG) {
            KGLog.d(TAG, "search bar keyword get app start");
        }
        AudioBookStartupHelper.initLater();
        CheckNewFontUtils.check(ConfigManager.getInstance().getConfig(AppConfigKeys.NEW_FONT_CONFIG));
        registerAppStateListener();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdCacheCleaner.clean();
            }
        });
        AudioAdManager.getInstance().init();
    }

    private void registerAppStateListener() {
        AppStateMonitor.getInstance().addListener(new AppStateEvents.Listener() {
            @Override
            public void onBringToFront(boolean value) {
                ServiceLogger.log("MediaActivity", "onAppBringToFront");
            }

            @Override
            public void onThrowToBehind(boolean value) {
                ServiceLogger.log("MediaActivity", "onAppThrowToBehind");
            }
        });
        ServiceLogger.log("MediaActivity", "CarLyricOpen: " + GlobalSettingPrefs.getInstance().isCarLyricOpen());
    }

    private void traceLyricFont() {
        FontInfo fontInfo = FontDao.getCurrentFont();
        // Falls back to the fixed default name when no current font is stored or its id is -1.
        String fontName = fontInfo != null && fontInfo.getId() != -1 ? fontInfo.getName() : "\u9ed8\u8ba4\u5b57\u4f53";
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.FONT_SETTING)
                .setSvar1(GlobalSettingPrefs.getInstance().isCustomFontOn() ? "\u6253\u5f00" : "\u5173\u95ed").setSvar2(fontName)
                .setAbsSvar3("\u542f\u52a8"));
    }

    private void traceWidgetState() {
        boolean hasPlayerWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.PLAYER_WIDGET);
        boolean hasLyricWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.LYRIC_WIDGET);
        boolean hasMiniWidget = WidgetUtils.isWidgetAdded(getApplicationContext(), WidgetTypes.MINI_WIDGET);
        // Each added widget contributes its code, and the trailing comma is trimmed below. For
        // example, player and mini widgets give "1,3". With no widgets the string is empty and the
        // first value is "0".
        StringBuilder builder = new StringBuilder();
        if (hasPlayerWidget) {
            builder.append("1,");
        }
        if (hasLyricWidget) {
            builder.append("2,");
        }
        if (hasMiniWidget) {
            builder.append("3,");
        }
        // 去掉末尾的逗号
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        TraceReporter.onEvent(new SimpleTraceTask(TraceIds.WIDGET_STATE)
                .setSvar1(!hasPlayerWidget && !hasLyricWidget && !hasMiniWidget ? "0" : "1").setSvar2(builder.toString()));
        prepareHost();
    }

    public void onEventMainThread(TaskTriggerEvent event) {
        // Only a non-null event marked as triggered reports the task.
        if (event != null && event.triggered) {
            ETaskManager.getInstance().reportTask(1014, 0, null);
        }
    }

    public void onEventMainThread(ShowDialogEvent event) {
        // A null event is ignored, so no loading dialog is shown.
        if (event != null) {
            showLoadingDialog(event.titleRes, event.messageRes, event.cancelListener);
        }
    }

    public void onEventMainThread(ShareFinishEvent event) {
        // The share result is applied only while a task is pending. Both the pending task and a
        // live, non-finishing activity are checked again after the 1 second delay, because either
        // may be gone by then.
        if (ETaskManager.getInstance().getPendingTask() != null) { //积分任务中 分享
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PendingTask task;
                    if (ETaskManager.getInstance().getPendingTask() != null && getActivity() != null && !getActivity().isFinishing()) {
                        task = ETaskManager.getInstance().getPendingTask();
                        task.extra = event.result;
                        ETaskManager.getInstance().finishTask(getActivity(), task.taskId, task.progress, task.extra);
                        // Clearing the pending task after finishing it stops a second share event
                        // from finishing the same task again.
                        ETaskManager.getInstance().setPendingTask((PendingTask) null);
                    }
                }
            }, 1000L);
        }
    }

    public void onEventBackgroundThread(NormalFlexWebPayFinishEvent event) {
        // Only a status of "1", in any letter case, refreshes user info. This handler runs on a
        // background thread.
        if ("1".equalsIgnoreCase(event.status)) {
            if (KGLog.DEBUG)
                KGLog.fileLog("pkw-log", "NormalFlexWebPayFinishEvent event:" + event.status);
            UserInfoRefresher.refresh(false);
        }
    }

    /**
     * Returns the flag set in onAdditionalContentPrepared, not the activity's resumed state.
     */
    public boolean isFront() {
        return isRestored;
    }

    @Override
    protected void onAdditionalContentPrepared() {
        super.onAdditionalContentPrepared();

        // After this point isFront reports true.
        isRestored = true;

        // Kuqun info is synced only when the user is in a room and the bar is not already showing
        // it.
        if (KuqunManager.getInstance().isInRoom() && !barController.isKuqunShowing()) {
            syncKuqunInfo();
        }

        // Play state is pushed only when the playback service is initialized and has a path, a
        // positive audio id, or is playing. A fresh service with nothing loaded is left alone.
        if (PlaybackServiceUtil.isInitialized() && (PlaybackServiceUtil.getPath() != null
                || PlaybackServiceUtil.getAudioId() > 0L || PlaybackServiceUtil.isPlaying())) {
            barController.refreshPlayState();
            PlaybackIpcProxy.notifyStateChanged();
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));
        }
        panelController.refresh();
        panelController.updateLayout();

        additionalUiController.refreshViews();

        if (PlaybackServiceUtil.isFavoriteSyncEnabled())
            additionalUiController.refreshFavorite();
    }
    private rx.Subscription rxSubscription;
    private GuideAppRecommendUtil guideRecommendUtil;
    private com.zaltatro.common.msgcenter.entity.MsgListener msgEntity;
    public com.zaltatro.android.child.task.ChildTaskHelper.TaskListener childTaskListener;
    private Dialog feesDialog;
    private com.zaltatro.android.mymusic.localmusic.helper.LocalMusicHelper localMusicHelper;
    KuqunCallbackHelper kuqunCallbackHelper;
    private FmPlayStateListener fmPlayStateListener;
    private com.zaltatro.android.app.additionalui.bar.PlayingBarManager playingBarManager;
    private final int msgWhatR;
    private final int msgWhatC;
    private final int msgWhatD;
    public String launchSource;
    private boolean guideShown;

    @Override
    protected void onBootServiceReady() {
        FamilyPushManager.getInstance().register();

        msgEntity = new MessageCallbackStub(this);
        com.zaltatro.common.msgcenter.MsgCenter.addListener("TAG_ALL", msgEntity);

        if (playingBarManager != null) {
            rebindKuqunPlayCallback();
            playingBarManager.getPresenter().load("");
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
                    if (playingBarManager != null) {
                        if (!DisplayUtils.isPlayingBarDisabled()) {
                            playingBarManager.showBar();
                        }
                        refreshKuqunStatus();
                    }
                }
            });
        }

        boolean isPlayingBarVisible = (this.playingBarManager != null && this.playingBarManager.isBarVisible());
        PlaybackServiceUtil.registKuqunPlayCallback(this.kuqunCallbackHelper.create(getBaseContext(), this.handler, isPlayingBarVisible));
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
                            if (playingBarManager != null) {
                                playingBarManager.onFmInit();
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

    @Override
    protected void onStartReady() {
        super.onStartReady();
        if(playingBarManager!=null) {
            playingBarManager.getStatusPanel().update();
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
        ((AudioBookFeeDialog) feesDialog).loadImage(mPicUrl, true);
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


    private final int requestCode;
    private final int messageWhat;
    private final int delayMillis;
    private final int retryDelayMillis;
    private final int nextMessageWhat;


    public ChildTaskManager.Listener listener;

    private PlayRateListener extraController;

    private MarketGuideDialog bannerHelper;

    private ParentalLimitDialog parentalDialog;

    private YoungModeManager youngModeHelper;

    /**
     * 账户管理相关
     */
    private AccountHelper accountHelper;

    /**
     * 展示行车模式引导
     */
    private boolean showDriveModePromo() {
        if (SettingsManager.getInstance().hasShownDriveModeGuide()) {
            return false;
        }
        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        AbsFrameworkFragment fragment = getCurrentFragment();

        if (!(fragment instanceof MainFragmentContainer)) {
            return false;
        }

        int currentTab = ((MainFragmentContainer) fragment).getCurrentTab();
        // only shown on tab 4 or tab 0
        if (currentTab != 4 && currentTab != 0) {
            return false;
        } else {

            com.bumptech.glide.Glide.with(KGCommonApplication.getContext())
                    .load("http://img.vendor.example/commendpic/20190409/20190409150716522142.png")
                    .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable gifDrawable,
                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                    if (!DriveModeGuideState.getInstance().canShow()) {
                        return;
                    }
                    AbsFrameworkFragment fragmentT = getCurrentFragment();
                    if (fragmentT instanceof MainFragmentContainer) {
                        int currentTabT = ((MainFragmentContainer) fragmentT).getCurrentTab();
                        if (currentTabT != 4 && currentTabT != 0) {
                            return;
                        }
                    }
                    DriveModeGuideDialog promoView = new DriveModeGuideDialog(getActivity());
                    promoView.setImage(gifDrawable);
                    promoView.setOnViewClickListener(new View.OnClickListener() {
                        public void handleClick(View v) {
                            if (v.getId() == R.id.fhq) {
                                EnvironmentHelper.setDriveModeEntered(true);
                                getDelegate().showDriveMode(true);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            try {
                                DataCollector.getInstance().trackClick(v);
                            } catch (Throwable ignored) {
                            }
                            handleClick(v);
                        }
                    });
                    promoView.showDialog();
                    StatisticsReporter.report(EasyTraceEvents.DRIVE_MODE_GUIDE_SHOW);
                }
            });

            return true;
        }
    }

    /**
     * 青少年模式的影响
     */
    public void onEventMainThread(YoungModeSwitchEvent eventEntity) {
        if (!eventEntity.enabled) {
            YoungModeManager.resetAndRestart();
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.YOUNG_MODE_SWITCH)
                    .addParam("svar1", YoungModeManager.isYoungModeOn() ? "" : ""));
        }

        CashTaskHintHelper.dismissHint();
        EventBus.getDefault().post(new YoungModeStateEvent(!YoungModeManager.isYoungModeOn()));

        refreshTaskFloatView();

        if (!YoungModeManager.isYoungModeOn()) {
            if (EnvironmentHelper.isServiceConnected()) {
                PlaybackServiceUtil.restorePlayback();
            }
            if (getCurrentFragment() instanceof MainFragmentContainer) {
                getDelegate().updateYoungModeTabs(false);
            }
        } else {
            handler.sendEmptyMessage(93);
            EventBus.getDefault().post(new UserLoginEvent(0, 0, 0));

            if (getCurrentFragment() instanceof MainFragmentContainer) {
                getDelegate().goHome(true, false);
            }
        }

        if (additionalUi2 != null) {
            additionalUi2.refresh();
        }
    }

    /**
     * 青少年模式的影响 时间限制的dialog显示
     */
    private void showParentalDialog(int useTime) {
        if (YoungModeManager.getLimitStatus() > 0) {

            if (parentalDialog != null && parentalDialog.isShowing()) {
                return;
            }
            YoungModePrefs.getInstance().resetUsageTime();
            parentalDialog = new ParentalLimitDialog(getActivity(), new ParentalLimitDialog.Callback() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(getActivity(), ParentalPatternStateActivity.class));
                }
            });

            parentalDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    SettingsManager.getInstance().setParentalDialogShowTime(System.currentTimeMillis());
                    SettingsManager.getInstance().setParentalLimitConfig(
                            ConfigManager.getInstance().getConfigValue(ConfigKey2.PARENTAL_LIMIT_CONFIG));
                }
            });

            parentalDialog.setCanceledOnTouchOutside(false);
            if (!YoungModeManager.isPendingReset()) {

                parentalDialog.setShowType(3);
                if (useTime == DialogShowType.SHOW_DIRECTLY) {
                    parentalDialog.showDialog();
                } else {
                    DialogQueue.getInstance().enqueue(parentalDialog);
                }

                YoungModeManager.setPendingReset(true);
            }
        }
    }

    public void onEventMainThread(MarketGuideEvent event) {
        if (MarketHelper.isMarketGuideEnabled()) {
            showMarketRateDialog(this);
        }
    }

    /**
     * 各大应用商场的提醒
     */
    private void showMarketRateDialog(final Activity activity) {
        if ((bannerHelper != null && bannerHelper.isShowing())
                || MarketGuidePrefs.getInstance().isShownCurrentVersion()) {
            return;
        }
        bannerHelper = new MarketGuideDialog(getActivity(), new MarketGuideDialog.DialogListener() {

            @Override
            public void onRateClick() {
                {
                    String channelAndFirstInstallTime = DeviceInfoHelper.getChannelName(activity);
                    String lastInstallTime = DisplayUtils.getLastUpdateVersion(activity);

                    if (KGLog.isDebug) {
                        KGLog.debug("xfeng", "MarketDialog 首次安装的版本号:" + channelAndFirstInstallTime);
                    }
                    if (KGLog.isDebug) {
                        KGLog.debug("xfeng", "MarketDialog 上次次安装的版本号:" + lastInstallTime);
                    }

                    String mketName = null;
                    String[] installTimes = channelAndFirstInstallTime.split("\\|");

                    if ((installTimes != null && installTimes.length > 0 && installTimes[0] != null)) {
                        channelAndFirstInstallTime = installTimes[0];
                    } else {
                        channelAndFirstInstallTime = null;
                    }

                    //取上一次升级使用的商场
                    if (!TextUtils.isEmpty(lastInstallTime) && Integer.parseInt(lastInstallTime) > 0) {
                        String mketNameByVersion = MarketHelper.getMarketPackageName(Integer
                                .parseInt(lastInstallTime));
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "MarketDialog 上一次更新的市场包名:" + mketNameByVersion);
                        }
                        if (!TextUtils.equals(mketNameByVersion, "other")) {

                            boolean isInstalled = DisplayUtils.isAppInstalled(mketNameByVersion);
                            if (isInstalled) {
                                if (KGLog.isDebug) {
                                    KGLog.debug("xfeng", "MarketDialog 上一次更新的市场是否安装: yes");
                                }
                                mketName = mketNameByVersion;
                            } else {
                                lastInstallTime = null;
                            }
                        } else {
                            lastInstallTime = null;
                        }
                    } else {
                        lastInstallTime = null;
                    }

                    if (mketName == null && (!TextUtils.isEmpty(channelAndFirstInstallTime))
                            && Integer.parseInt(channelAndFirstInstallTime) > 0) {
                        String mketNameByVersion = MarketHelper
                                .getMarketPackageName(Integer.parseInt(channelAndFirstInstallTime));
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "" + mketNameByVersion);
                        }
                        if (!TextUtils.equals(mketNameByVersion, "other")) {

                            boolean isInstalled = DisplayUtils.isAppInstalled(mketNameByVersion);
                            if (isInstalled) {
                                if (KGLog.isDebug) {
                                    KGLog.debug("xfeng", "MarketDialog 首次安装的市场是否安装: yes");
                                }
                                mketName = mketNameByVersion;
                            } else {
                                channelAndFirstInstallTime = lastInstallTime;
                            }
                        } else {
                            channelAndFirstInstallTime = lastInstallTime;
                        }
                    } else {
                        channelAndFirstInstallTime = lastInstallTime;
                    }

                    if (mketName != null) {
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "跳转的应用市场包名: " + mketName);
                        }
                        String apkName = activity.getPackageName();
                        MarketHelper.openMarketWithPackage(activity, apkName, mketName);
                        StatisticsReporter.report(new EasyTraceTask2(KGApplication.getContext(), EasyTraceEvents.MARKET_DIALOG_RATE).setSvar1(channelAndFirstInstallTime + ""));
                    } else {
                        if (KGLog.isDebug) {
                            KGLog.debug("xfeng", "使用系统方法跳转应用市场");
                        }
                        String apkName = activity.getPackageName();
                        MarketHelper.openMarketDetail(activity, apkName);
                        StatisticsReporter.report(new EasyTraceTask2(KGApplication.getContext(), EasyTraceEvents.MARKET_DIALOG_RATE).setSvar1(""));
                    }
                }

                markMarketPromptDone();
            }

            @Override
            public void onLaterClick() {
                MarketHelper.openFeedback(activity);
                markMarketPromptDone();
                StatisticsReporter.report(EasyTraceEvents.MARKET_DIALOG_FEEDBACK);
            }

            @Override
            public void onNeverClick() {
                markMarketPromptDone();
            }

        });

        bannerHelper.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                StatisticsReporter.report(EasyTraceEvents.MARKET_DIALOG_SHOW);
            }
        });
        bannerHelper.show();
    }

    private void markMarketPromptDone() {
        MarketGuidePrefs.getInstance().setShownCurrentVersion(true);
        if (extraController != null) {
            PlayStateListenerManager.getInstance().removeListener(extraController);
        }
        MarketGuidePrefs.getInstance().setShownTime(System.currentTimeMillis());
    }

    private boolean showViperCarBrandDialog() {
        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        if (!EqFlagHelper.isFlagSet(4096)) {
            return false;
        }
        ViewPagerFrameworkDelegate delegate = getDelegate();
        if (delegate == null || delegate.findFragment(EQSettingFragment.class) == null) {

            final CarEffectDialog carDialog = new CarEffectDialog(activityContext, R.style.jo);
            carDialog.setCanceledOnTouchOutside(true);
            carDialog.setContentView(R.layout.ll);

            SpannableString spss = new SpannableString("识别到你已连接汽车蓝牙，推荐你使用汽车专属音效");
            spss.setSpan(new ForegroundColorSpan(getResources().getColor(com.zaltatro.common.R.color.dark_blue)), 7, 11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvTitle = (TextView) carDialog.findViewById(R.id.dyo);
            tvTitle.setText(spss);

            final String[] svar = {""};
            carDialog.findViewById(R.id.axt).setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            });
            carDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EqFlagHelper.clearFlag(4096);
                    StatisticsReporter.report(new EasyTraceTask2(EqTraceEvents.CAR_BRAND_DIALOG_DISMISS).setSvar1(svar[0]));
                }
            });

            ViperCarEntity.Brand brand1 = new ViperCarEntity.Brand("", "", 21, 20);
            ViperCarEntity.Brand brand2 = new ViperCarEntity.Brand("", "", 87, 3);
            ViperCarEntity.Brand brand3 = new ViperCarEntity.Brand("", "", 3, 24);
            ViperCarEntity.Brand brand4 = new ViperCarEntity.Brand("", "", 9, 22);

            final View.OnClickListener onClickListener = new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                    ViperCarEntity.Brand brand = null;
                    switch (v.getId()) {
                        case R.id.ffx:
                            brand = brand1;
                            break;
                        case R.id.ffy:
                            brand = brand2;
                            break;
                        case R.id.ffz:
                            brand = brand3;
                            break;
                        case R.id.fg0:
                            brand = brand4;
                            break;
                        default:
                            break;
                    }
                    if (brand != null) {

                        ViperCarEntity.CarInfo carConfig = ViperCarEntity.getCurrentCar();
                        CarEffectNavigator.open(getCurrentFragment(), brand, carConfig != null ? carConfig.getCarId() : 0, false,
                                PlayerConfig.getInstance().getCarEffectConfig());
                    } else {
                        CarEffectNavigator.open(getCurrentFragment());
                    }
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            };
            ImageView imgeView1 = (ImageView) carDialog.findViewById(R.id.ffx);
            ImageView imgeView2 = (ImageView) carDialog.findViewById(R.id.ffy);
            ImageView imgeView3 = (ImageView) carDialog.findViewById(R.id.ffz);
            ImageView imgeView4 = (ImageView) carDialog.findViewById(R.id.fg0);

            com.bumptech.glide.Glide.with(getActivity()).load(brand1.getLogoUrl()).into(imgeView1);
            com.bumptech.glide.Glide.with(getActivity()).load(brand2.getLogoUrl()).into(imgeView2);
            com.bumptech.glide.Glide.with(getActivity()).load(brand3.getLogoUrl()).into(imgeView3);
            com.bumptech.glide.Glide.with(getActivity()).load(brand4.getLogoUrl()).into(imgeView4);
            imgeView1.setOnClickListener(onClickListener);
            imgeView2.setOnClickListener(onClickListener);
            imgeView3.setOnClickListener(onClickListener);
            imgeView4.setOnClickListener(onClickListener);

            carDialog.findViewById(R.id.ffl).setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    svar[0] = "";
                    carDialog.dismiss();
                    CarEffectNavigator.open(getCurrentFragment());
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            });

            Window window = carDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtil.dip2px(getBaseContext(), 265.0F);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            StatisticsReporter.report(EqTraceEvents.CAR_BRAND_DIALOG_SHOW);
            carDialog.show();

        } else {
            return false;
        }
        return true;
    }


    @Override
    public com.zaltatro.android.app.additionalui.playingbar2.NavigationDimens getNavigationDimens() {
        return additionalUi2;
    }

    /** A car's bluetooth connected: its sound effect is offered first, else the car lyric. */
    private void showCarModeDialog() {
        if (!showViperCarBrandDialog()) {
            showCarLyricDialog();
        }
    }

    /** The car dialogs wait while the main screen is not in front. */
    private boolean isCarDialogBlocked() {
        return isFinishing() || !isWindowFocused;
    }

    /** A bluetooth audio device that is not a car: no car state, its name kept for the player. */
    private void onNonCarBluetoothConnected(String deviceName) {
        CarBluetoothState.getInstance().setConnected(false);
        EnvironmentHelper.setBluetoothDeviceName(deviceName);
    }

    /** The start's trace names where the app was started from: the launch source, else the intent's. */
    private StartupTraceTask attachSource(StartupTraceTask task) {
        if (TextUtils.isEmpty(launchSource)) {
            task.setSvar1(getIntent().getStringExtra("source"));
        }
        return task;
    }

    /** Off wifi, the carrier's free-flow state is read (message 54, without a report). */
    private void checkWifiFlow() {
        if (!DisplayUtil.isWifi(getApplicationContext())) {
            uiHandler.removeMessages(54);
            uiHandler.obtainMessage(54, Integer.valueOf(0)).sendToTarget();
        }
    }

    /** Once the network is ready, the device and network state that a user feedback carries is logged. */
    private void printUserFeedback() {
        KGLog.d(TAG, "user feedback: device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT
                + " wifi=" + DisplayUtil.isWifi(getApplicationContext()));
        deviceHelper.setLoaded(true);
    }

    private void onFeatureActivated() {
        KGLog.d(TAG, "device feature active");
    }

    /** The lyric switch that a lyric load report carries: the desktop lyric is on. */
    private boolean isLyricSwitchEnabled() {
        return GlobalSettingPrefs.getInstance().isDesktopLyricOn();
    }

    /** Singing needs a microphone. */
    private boolean isKtvAvailable() {
        return getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE);
    }

    /** A skin update is out: the prompt offers it once it is ready. */
    private void handleSkinAutoUpdate() {
        if (!isFinishing() && SkinUpdateHelper.getInstance().isUpdateReady()) {
            showSkinUpdatePrompt();
        }
    }

    /** A program (song) that needs paying: its fee is read from the broadcast and the fee prompt shows. */
    private void showFeeProgramDialog(String entityJson) {
        if (TextUtils.isEmpty(entityJson)
                || com.zaltatro.framework.musicfees.entity.FeeInfo.getParser().fromJson(entityJson) == null) {
            return;
        }
        com.zaltatro.framework.musicfees.dialog.FeeDialogHelper.show(this);
    }

    /** A singer picture's download measures, from the player service, are reported. */
    private void updateAvatar(AvatarDownloadApm.AvatarApm apm) {
        AvatarApmReporter.getInstance().report(apm);
    }

    private boolean showCarLyricDialog() {
        if (SettingsManager.getInstance().hasShownCarLyricDialog()) {
            return false;
        }
        if (PlayerConfig.getInstance().isCarLyricOn()) {
            return false;
        }

        if (EnvironmentHelper.isCarMode()) {
            return true;
        }
        PopConfirmDialog carLyricDialog = new PopConfirmDialog(activityContext);
        carLyricDialog.setTitleVisible(false);
        carLyricDialog.setMessage("您已连接上车载蓝牙设备，请问是否打开车载歌词。");
        carLyricDialog.setOnDialogClickListener(new DialogClickListener() {

                                                    @Override
                                                    public void onPositiveClick() {
                                                        Intent intent = new Intent(activityContext, MoreFragment.class);
                                                        intent.putExtra("scroll_to_preference_key", "CAR_LYRIC");
                                                        intent.putExtra("show_tips_preference_key",
                                                                "CAR_LYRIC");
                                                        activityContext.startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {

                                                    }

                                                    @Override
                                                    public void onOptionClick(DialogOption option) {

                                                    }

                                                }
        );
        carLyricDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                                @Override
                                                public void onDismiss(DialogInterface dialog) {

                                                    SettingsManager.getInstance().setCarLyricDialogShown(true);
                                                }
                                            }
        );
        carLyricDialog.showDialog();
        return true;
    }

	private long timeMillis;
	private PlaybackStateListener playbackStateListener;
	private ChildModeController childModeController;
	String floatLabelCopy;
	private SkinManager skinManager;
	private AdditionalUi additionalUiAdditionalUi;
	private Subscription resultSubscription;
	private final int maxRetryCount;
	private final int messageType;
	private NotificationHelper notificationHelper = NotificationHelper.getInstance();
	private Map<BluetoothDevice, Long> deviceConnectTimes;
	private PlaybackEventReceiver playbackEventReceiver;
	private boolean childModeActive;

	/**
	 * 启动专辑或歌手广告
	 */
	private void openAlbumOrSingerAd(final MusicPackageAdInfo item) {
		// Content type 1 opens album details and 2 opens singer details; any other value opens
		// nothing.
		switch (item.getContentType()) {
			case 1://专辑
				Bundle bundle = new Bundle();
				bundle.putInt("albumid", item.getAlbumId());
				bundle.putString("singer", item.getSingerName());
				bundle.putString("mTitle", item.getAlbumTitle());
				bundle.putString("mTitleClass", item.getAlbumTitle());
				bundle.putInt("singerid", item.getSingerId());
				// The identifier is added only when present, so a missing one leaves the key
				// absent rather than null.
				if (item.getIdentifier() != null)
					bundle.putString("key_identifier", item.getIdentifier());
				ActivityLauncher.startFragment(AlbumDetailFragment.class, bundle);
				break;
			case 2://歌手
				Bundle singerBundle = new Bundle();
				singerBundle.putString("singer_search", item.getSingerName());
				singerBundle.putInt("singer_id_search", item.getSingerId());
				if (item.getIdentifier() != null)
					singerBundle.putString("key_identifier", item.getIdentifier());
				ActivityLauncher.startFragment(SingerDetailFragment.class, singerBundle, true);
				break;
			default:
				break;
		}
	}

	/**
	 * 启动广告页面
	 */
	private void openWebAd(final MusicPackageAdInfo item) {
		// Sized for two entries; it grows to three when an identifier is present.
		Bundle data = new Bundle(2);
		data.putString("web_url", item.getWebUrl());
		data.putString("web_title", item.getWebTitle());
		if (item.getIdentifier() != null)
			data.putString("key_identifier", item.getIdentifier());
		ActivityLauncher.startFragment(KGImmersionWebFragment.class, data, true);
	}

	/**
	 * 广告跳转
	 */
	private void handleAdvertiseClick(final MusicPackageAdInfo item) {
		// With no ad target nothing is launched, even if an ad URL is set.
		if (item.getAdTarget() != null)
			AdUrlParser.launch(item.getAdUrl(), item.getAdTarget(), getDelegate().getCurrentFragment(), this);
	}

	/**
	 * 广告的分发
	 */
	private void dispatchAdClick(final MusicPackageAdInfo item) {
		// A null item is ignored. Jump type 1 opens a web page, 2 opens an album or singer, 3 goes
		// through the ad URL parser; other values are dropped.
		if (item == null)
			return;
		switch (item.getJumpType()) {
			case 1:
				openWebAd(item);
				break;
			case 2:
				openAlbumOrSingerAd(item);
				break;
			case 3:
				handleAdvertiseClick(item);
				break;
		}
	}

	/**
	 * 刷新播放控制条
	 */
	private void refreshPlayerStatus() {
		// In child mode the whole refresh is skipped, so the player keeps whatever enabled state
		// it had.
		if (KGChildUtil.isKGChild()) {
			return;
		}
		// Enabling happens at once on the calling thread, while the state update runs
		// asynchronously. A null additionalUi2 counts as no mini player shown.
		getPlayer().setEnabled(true);
		//刷新播放状态
		LogUtils.runAsync(new Runnable() {
			@Override
			public void run() {
				getPlayer().updateState(additionalUi2 == null ? false : additionalUi2.isMiniPlayerShown());
			}
		});

	}

	/**
	 * Returns true only for statuses 1 and 2, which post message 20 or 21. Status 0 posts 35 and
	 * returns false. Any other status returns false and turns the skin push preference off.
	 */
	private boolean handleSkinPushStatus(int status) {
		boolean flag = true;
		switch (status) {
			case 0:
				//查询初始化状态
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.INIT");
				handler.sendEmptyMessage(35);
				flag = false;
				break;
			case 1:
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.TIP_STATUS_REACTIVE");
				handler.sendEmptyMessage(20);
				break;
			case 2:
				if (KGLog.debugEnabled) KGLog.info("HotSkinPushManager", "Constants.TIP_STATUS_DEAD_LINE");
				handler.sendEmptyMessage(21);
				break;
			default:
				flag = false;
				PrefsUtil.setBoolean(PrefKeys.KEY_SKIN_PUSH, false);
				break;
		}
		return flag;
	}

	@Override
	public void onStateChanged(boolean show, boolean refresh) {
		super.onStateChanged(show, refresh);
		// Lyrics are refreshed only when both flags are false and the lyric view is visible.
		if (!show && !refresh) {
			if (additionalUi2 != null && additionalUi2.isLyricVisible()) {
				if (KGLog.debugEnabled)
					KGLog.debug("jsmith log 刷新歌词");
				LyricRefreshHandle.getInstance().refresh();
			}
		}
		// Whenever refresh is false, a hidden display state is posted. The playbar event follows
		// 200 ms later, but only while normal or FM playback is playing and uiHandler exists.
		if (!refresh) {
			EventBus.getDefault().post(new PlayerDisplayStateEvent(false));
			if (PlaybackServiceUtil.isPlaying() || KGFmPlaybackServiceUtil.isKGFmPlaying()) {
				if (null != uiHandler) {
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(new PlaybarEvent(306, null));
						}
					}, 200);
				}
			}
		}
	}

	@Override
	protected void doOnResume() {
		super.doOnResume();
		DataPreloader.prefetch();
		FileProtocol.getInstance().flush();
	}

	@Override
	protected void onResumeBooting() {
		super.onResumeBooting();
	}

	@Override
	protected void onResumeReady() {
		super.onResumeReady();
		if (handler != null && YoungModeManager.isYoungModeOn()) {
			// Removing before sending leaves a single message 93 queued, even across repeated
			// resumes.
			handler.removeMessages(93);
			handler.sendEmptyMessage(93);
		}
		if (KugouWebCallBackUtil.getCallBack() != null) {
			KugouWebCallBackUtil.getCallBack().onActivityResume();
		}
		// Swipe is always enabled when the playback service is initialized and the FM player is in
		// use. Otherwise it follows whether the playing bar is shown, and a null additionalUi2
		// disables it.
		if (!PlaybackServiceUtil.isInitialized() || !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
			if (additionalUi2 == null || !additionalUi2.isPlayingBarShown()) {
				setSwipeEnabled(false);
			} else {
				setSwipeEnabled(true);
			}
		} else {
			setSwipeEnabled(true);
		}
		// Queues the KPI report to the worker thread on each resume and creates that worker on
		// first use.
		getInstructionHandler().sendEmptyInstruction(5);
		if (!isFragmentShowing() && AudioHelper.isSupported() && DisplayUtils.getScreenOrientation(volumeLevel) != DisplayUtils.getScreenLayout(volumeLevel))
			AudioHelper.apply(volumeLevel, false, true);

		LyricRefreshHandle.getInstance().reset();

		BroadcastHelper.sendBroadcast(new Intent("action_update_unicom_view").setPackage(KGCommonApplication.getAppPackageName()));


		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().resume();
		}

		DiscoveryHelper.getInstance().refresh();

		PlaybackServiceUtil.setKeepAlive(false);

		AudioBookStarter.attach(this);

		YoungModeManager.checkAndResetNewDay();
		// The task float item is re-added only when a source is pending; the float view is
		// refreshed either way.
		if (!TextUtils.isEmpty(pendingSource)) {
			Log.d("jdoeccccc", "setupFloat: 5=" + floatLabelCopy);
			addTaskItem(floatRecId, floatLabelCopy);
		}
		refreshTaskFloatView();
		if (ETaskManager.getInstance().taskView != null) {
			// The mode must be set before the branch, because the branch reads it to choose
			// between ratio and absolute progress. Each path writes back the value it just read.
			ETaskManager.getInstance().taskView.childMode = childModeActive;
			if (ETaskManager.getInstance().taskView.childMode) {
				ETaskManager.getInstance().setProgressRatio(ETaskManager.getInstance().getProgressRatio());
			} else {
				ETaskManager.getInstance().setProgress(ETaskManager.getInstance().getProgress());
			}
			ETaskManager.getInstance().taskView.refresh();
		}
		// Parental lock enforcement runs last, after all other resume work.
		YoungModeManager.enforceParentalLock(MediaActivity.this);

	}

	/**
	 * Created on first use. onDestroy checks the field directly, so it never creates a worker just
	 * to clear it.
	 */
	private InstructionHandler getInstructionHandler() {
		if (null == instructionHandler) {
			instructionHandler = new InstructionHandler("PlayerServiceHandler");
		}
		return instructionHandler;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Services are bound once the window is attached, not during creation.
		bindServices();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (KugouWebCallBackUtil.getCallBack() != null) {
			KugouWebCallBackUtil.getCallBack().onActivityPause();
		}
		DataCollector.getInstance().onActivityPause(this);
		Log.d("jdoe", "MediaActivity onPause: ");
		// The idle task runner is stopped only on phones, and only when the playing bar is not
		// ready and no refresh is pending.
		if (!PlayingBarViewFactory.getInstance().isReady() && !shouldRefresh) {
			if (!DisplayUtils.isTablet()) {
				idleTaskRunner.stop();
			}
		}

		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().pause();
		}

		// Both FM steps are skipped while the app is exiting. The queue position stored is one
		// less than the current one, so 5 is stored as 4.
		if (additionalUi2 != null && additionalUi2.isPlayingBarShown() && !isAppExiting()) {
			AppSettings.getInstance().setFmBarPaused(true);
		}
		if (additionalUi2 != null && additionalUi2.isPlayingBarShown() && !isAppExiting())
			FmQueue.setQueuePosition(KGFmPlaybackServiceUtil.getKGFmQueuePosition() - 1);
		// The first-start flag is cleared on the first pause after a fresh start.
		if (AppSettings.getInstance().isFirstStart())
			AppSettings.getInstance().setFirstStart(false);
		EventBus.getDefault().post(new PlaybarEvent(304, null));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (KGLog.isDebug()) {
			KGLog.trace(TAG, "onSaveInstanceState-->onSaveInstanceState,");
		}
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onRestoreInstanceState, which rebuilds UserData
		// from them.
		outState.putLong("userid", EnvironmentHelper.getUserId());
		outState.putString("username", EnvironmentHelper.getUserName());
		outState.putString("nickname", EnvironmentHelper.getNickname());
		outState.putString("userimageurl", EnvironmentHelper.getUserImageUrl());
		outState.putInt("m_is_old", EnvironmentHelper.getOldFlag());
		outState.putBoolean("isSendStatist", UnicomBusiness.sendStatistics);
		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (KGLog.isDebug()) {
			KGLog.trace(TAG, "onRestoreInstanceState-->savedInstanceState=," + savedInstanceState);
		}
		super.onRestoreInstanceState(savedInstanceState);
		// Absent keys yield Bundle defaults, which are 0 for numbers, null for strings and false
		// for the flag.
		long userId = savedInstanceState.getLong("userid");
		String username = savedInstanceState.getString("username");
		String nickname = savedInstanceState.getString("nickname");
		String userimageurl = savedInstanceState.getString("userimageurl");
		int old = savedInstanceState.getInt("m_is_old");
		UserData user = UserData.getInstance();
		user.setUserid(userId);
		user.setNickname(nickname);
		user.setUserName(username);
		user.setUserImageUrl(userimageurl);
		user.setOldFlag(old);
		UnicomBusiness.sendStatistics = savedInstanceState.getBoolean("isSendStatist");
		// UserData is published only after every field has been set.
		EnvironmentHelper.setUserData(user);
		if (additionalUi2 != null) {
			additionalUi2.getStateHelper().restoreState(savedInstanceState);
		}
	}

	@Override
	public void finish() {
		// Playback and FM callbacks are detached here, before super.finish, so they stop as soon
		// as finishing starts rather than at destroy.
		PlaybackServiceUtil.unregistKuqunPlayCallback(kuqunCallbackHelper.createKuqunCallback(getBaseContext(), handler, additionalUi2 != null && additionalUi2.isMiniPlayerShown()));
		KGFmPlaybackServiceUtil.removeKGKGFmPlayStateListener(fmPlayStateListener);

		if (KGLog.debugEnabled)
			KGLog.trace("Exit001", "MediaActivity.finish end");
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The base class is destroyed first, and everything below is released after it.
		super.onDestroy();
		TaskManager.getInstance().release();

		MyMusicHelper.reset();
		MyMusicHelper.clear();

		DiscoveryHelper.getInstance().release();

		VoiceHelper.getInstance().release();
		reportAudioOutputStop();
		KGSystemUtil.setMediaActivityAlive(false);

		DownloadManagerFragment.resetOneKeyStart();
		if (null != skinManager) {
			skinManager.release();
		}

		if (null != playerController) {
			playerController.release();
			// Cleared so that later code sees the controller as gone.
			playerController = null;
		}

		if (sleepCountdownDialog != null && sleepCountdownDialog.isShowing())
			sleepCountdownDialog.dismiss();

		StateCache.getInstance().release();

		EventBus.getDefault().unregister(this);

		FxArtistOnlineMsgHelper.release();


		KtvManager.stop();
		KtvManager.getInstance(this).release();


		YoungModeManager.getInstance().releaseObservers();
		if (childModeManager != null) {
			childModeManager.release();
		}

		//取消消息接收监听
		MsgCenterManager.unregisterListener("TAG_ALL", msgEntity);
		//取消播放器回调
		ServiceLocator.unregister("@2:@manual:PlaybackManager", pendingRunnable2);

		connectivityReceiver.unregister();

		playbackEventReceiver.unregisterActions();

		notificationHelper.release();

		MyMusicCache.clear();

		AudioBookDownloadManager.release();

		LyricRefreshHandle.getInstance().release();
		CloudMusicUtil.getInstance().release();
		// A failure releasing the download engine is logged, and teardown continues.
		try {
			DownloadEngine.getInstance().release();
		} catch (Exception e) {
			KGLog.error(e);
		}
		// Unregistering the guide receiver may throw. That failure is ignored so the remaining
		// releases still run.
		try {
			guideRecommendUtil.unregisterReceiver();
		} catch (Exception e) {

		}
		// A null token removes every queued callback and message, so nothing posted earlier runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		if (instructionHandler != null) {
			instructionHandler.removeCallbacksAndInstructions(null);
		}
		ModuleManager.unload();
		if (KGLog.debugEnabled) KGLog.info("test", "media onDestroy--->");
		PreferenceCache.getInstance().release();
		PreferenceHelper.flush();
		if (additionalUiAdditionalUi != null) {
			additionalUiAdditionalUi.release();
		}

		//停止媒体库扫描
		MediaScanner.getInstance().stop();

		//播放模式
		PlayerConfig.playMode = "Normal";

		LyricManager.getInstance().release();
		LyricManager.getInstance().clear();

		LyricV2Manager.release();

		AudioIdentifyManager.release();

		CommonUtils.release();

		// 释放播放队列
		PlayQueueManager.getInstance(this).release();
		getDelegate().destroy();

		MvPlayer.getInstance().release();

		//搜索管理器释放
		SearchManager.release();

		//释放邀请管理器
		InviteManager.getInstance().release();

		//清空所有dialog
		FxDialogManager.getInstance().dismissAll();

		//release eq
		EqManager.release();

		//释放VIP同步管理器
		FeesSyncManager.getInstance().release();

		//释放Fees缓存管理器
		FeesCacheManager.getInstance().release();

		//释放播放管理
		MusicV3Manager.getInstance().release();

		//launch图逻辑
		ForeSplashManager.release();

		DialogManager.release();

		AppStartupHelper.release();

		UnicomBusiness.release();

		ShortVideoManager.release();
		// The config-change flag is cleared so the next launch does not see it as set.
		AppSettings.getInstance().setBoolean("configChange", false);

		if (resultSubscription != null) {
			resultSubscription.unsubscribe();
		}
		if (eventSubscription != null) {
			eventSubscription.unsubscribe();
		}
		if (subscription != null) {
			subscription.unsubscribe();
		}
		if (userAccountHelper != null) {
			userAccountHelper.release();
		}
		if (accountHelper != null) {
			accountHelper.release();
		}

		SingerMainManager.release();

		if (cpmManager != null) {
			cpmManager.release();
		}

		//释放临时feesDialog
		MusicFeesUtils.dismissDialog(feesDialog);

		UserAccountUtils.release();
		PlayerHelper.getInstance().release();

		if (x5GuideHelper != null) {
			x5GuideHelper.release();
		}

		FanxingMainManager.release();

		if (localMusicHelper != null) {
			localMusicHelper.release();
		}

		ClipboardCmdManager.getInstance().release();
		if (playbackStateListener != null) {
			PlaybackServiceHelper.getInstance().unregisterListener(playbackStateListener);
		}
		AppInitHelper.release();
		AppInitHelper.clear();
		if (childModeController != null) {
			childModeController.release();
		}
	}


	/**
	 * Runs on the main thread through the EventBus naming convention. The dialog is shown only
	 * when isProgressAllowed returns false.
	 */
	public void onEventMainThread(PlayerEvents.ShowProgressEvent e) {
		if (!PlayerEvents.isProgressAllowed()) {
			showProgressDialog();
		}
	}

	/**
	 * The dialog is dismissed before the event data is handled.
	 */
	public void onEventMainThread(PlayerEvents.HideProgressEvent e) {
		dismissProgressDialog();
		PlayerEvents.handleProgress(getActivity(), e.getData());
	}
    private SharedHelper sharedHelper;
    private PopDialog vipSkinDialog;
    private Bundle pendingConcertBundle;
    private AdditionalUiManager additionalUiManager;
    private PlayingBarController playingBarController;
    private final int presetValue;
    private final int presetMode;
    private final int presetType;
    private MediaHandler mediaHandler;
    DenpantDialog denpantDialog;
    private boolean statusFlag;

    public void onEventMainThread(WebUrlEvent webUrlEvent) {
        if (webUrlEvent != null && !TextUtils.isEmpty(webUrlEvent.getUrl())) {
            String url = NavigationUtils.formatWebUrl(webUrlEvent.getUrl());
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            getFragmentHost().startFragment(KGFelxoWebFragment.class, bundle);
        }
    }

    public void onEventMainThread(WebUrlEvent.PcQrCodeScanEvent scanEvent) {
        CrossPlatformTrace.traceScan("扫酷狗PC长链二维码");
    }

    public void onEventMainThread(PlayingBarEvent playingBarEvent) {
        if (playingBarEvent != null) {
            boolean handled = false;
            if (this.playingBarController != null && (this.playingBarController.isPageResume() || !playingBarEvent.needPageResume())) {
                handled = playingBarEvent.needPageResume();
                this.playingBarController.update(playingBarEvent.getState());
            }
            if (!handled && this.additionalUiManager != null && this.additionalUiManager.playingBar != null && (this.additionalUiManager.playingBar.isPageResume() || !playingBarEvent.needPageResume())) {
                this.additionalUiManager.playingBar.update(playingBarEvent.getState());
            }
        }
    }

    public void onEventMainThread(SkinRestoreEvent skinRestoreEvent) {
        if (KGLog.isEnabled()) {
            KGLog.d("SkinEngine", "恢复自定义皮肤收到eventbus:" + skinRestoreEvent.isVipSkinUnavailable());
        }
        if (skinRestoreEvent.isVipSkinUnavailable()) {
            if ((!EnvironmentHelper.isLoggedIn() || !EnvironmentHelper.isVip()) && !EnvironmentHelper.hasSkinPrivilege()) {
                if (this.vipSkinDialog == null || !this.vipSkinDialog.isShowing()) {
                    this.vipSkinDialog = new PopDialog(this);
                    this.vipSkinDialog.setMessage("会员皮肤无法继续使用，请检查是否已退出登录或会员已过期。");
                    this.vipSkinDialog.setTitleVisible(false);
                    this.vipSkinDialog.setCanceledOnTouchOutside(false);
                    this.vipSkinDialog.setPositiveHint("看看别的皮肤");
                    this.vipSkinDialog.setNegativeHint("");
                    this.vipSkinDialog.setDismissOnClickView(false);
                    this.vipSkinDialog.setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            MediaActivity.this.vipSkinDialog.setPositiveClicked(true);
                            MediaActivity.this.vipSkinDialog.dismiss();
                            EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_CLICK));
                            NavigationUtils.startSkinFragment(MediaActivity.this.getFragmentHost());
                        }

                        @Override
                        public void onNegativeClick() {
                            MediaActivity.this.vipSkinDialog.dismiss();
                        }

                        @Override
                        public void onOptionClick(DialogOption option) {
                        }
                    });
                    this.vipSkinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Dismissed without choosing another skin
                            if (!MediaActivity.this.vipSkinDialog.isPositiveClicked()) {
                                EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_CLOSE));
                            }
                        }
                    });
                    this.vipSkinDialog.show();
                    EasyTraceSender.send(new EasyTraceTask2(EasyTraceEvents.VIP_SKIN_DIALOG_SHOW));
                }
            }
        } else if (this.vipSkinDialog != null && this.vipSkinDialog.isShowing()) {
            this.vipSkinDialog.dismiss();
        }
    }

    public void onEventMainThread(MainFragmentEvent mainFragmentEvent) {
        if (mainFragmentEvent.getType() == 0) {
            if (KGLog.DEBUG) {
                KGLog.i("", "MainFragmentEvent-->");
            }
            getFragmentHost().startFragment(SearchMainFragment.class, null, true);
            EasyTraceTask2 easyTraceTask2 = new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.SEARCH_FROM_MAIN);
            easyTraceTask2.setFo("");
            BackgroundServiceUtil.trace(easyTraceTask2);
        } else if (mainFragmentEvent.getType() == 2) {
            isClassAvailable(mainFragmentEvent.getData());
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.MAIN_FRAGMENT_ACTION));
        } else if (mainFragmentEvent.getType() == 1 && mainFragmentEvent.shouldNotify()) {
            getDelegate().notifyMainFragmentShown(true);
        }
    }

    private void showNavigationMoreWindow(View view) {
        if (this.navigationMoreWindow == null) {
            this.navigationMoreWindow = new NavigationMoreWindow(getActivity(), com.zaltatro.common.R.layout.kg_navigation_more_layout, new TitleQuickActionWindow.TitleMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case com.zaltatro.android.child.R.id.bfm:
                            if (!EnvironmentHelper.isLoggedIn()) {
                                KGSystemUtil.startLoginFragment(MediaActivity.this, true, "");
                                return;
                            }
                            MediaActivity.this.getFragmentHost().startFragment(AddFriendFragment.class, null, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.ADD_FRIEND));
                            break;
                        case com.zaltatro.android.child.R.id.bfn: {
                            if (!NetworkChecker.isAvailable()) {
                                NetworkChecker.showUnavailableTip(1009);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("from_source", "");
                            NavigationMoreUtils.startAudioIdentify(MediaActivity.this.getFragmentHost(), bundle);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.AUDIO_IDENTIFY));
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.AUDIO_IDENTIFY_ENTRY).setFo(""));
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceEvents.AUDIO_IDENTIFY_MODE).setSvar1(AudioIdentifyConfig.isEnabled() ? "" : ""));
                            break;
                        }
                        case com.zaltatro.android.child.R.id.bgl: {
                            if (!EnvironmentHelper.isLoggedIn()) {
                                NavigationUtils.startLoginFragment(MediaActivity.this, "");
                                return;
                            }
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("fromFo", "右上角加好友二维码");
                            MediaActivity.this.getFragmentHost().startFragment(UserQRCodeFragment.class, bundle2, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.MY_QR_CODE).setIvar1(String.valueOf(3)));
                            break;
                        }
                        case com.zaltatro.android.child.R.id.bhp:
                            MediaActivity.this.getFragmentHost().startFragment(QRCodeScanFragment.class, null, true);
                            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceKeys.SCAN_QR_CODE));
                            CrossPlatformTrace.traceEntry("");
                            ScanHistoryManager.getInstance().refresh();
                            break;
                        default:
                            break;
                    }
                    MediaActivity.this.navigationMoreWindow.dismiss();
                }

            });
        }
        Menu menu = DisplayUtils.createMenu(KGApplication.getContext());
        menu.clear();
        menu.add(0, com.zaltatro.android.child.R.id.bfn, 0, com.zaltatro.common.R.string.kg_navigation_audio_indentify_string).setIcon(com.zaltatro.common.R.drawable.kg_navigation_music_indentify);
        menu.add(0, com.zaltatro.android.child.R.id.bhp, 0, com.zaltatro.common.R.string.kg_navigation_scan_qr_code_string).setIcon(com.zaltatro.android.child.R.drawable.c5p);
        menu.add(0, com.zaltatro.android.child.R.id.bfm, 0, com.zaltatro.common.R.string.kg_navigation_add_friend_string).setIcon(com.zaltatro.android.child.R.drawable.c5g);
        menu.add(0, com.zaltatro.android.child.R.id.bgl, 0, com.zaltatro.common.R.string.kg_navigation_my_qr_code_string).setIcon(com.zaltatro.android.child.R.drawable.c5m);
        this.navigationMoreWindow.clearAllActionItems();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            this.navigationMoreWindow.addActionItem(new ActionItem(menu.getItem(i)));
        }
        this.navigationMoreWindow.showAlignRight(view);
    }

    public void onEventMainThread(KanLiveEntryEvent kanLiveEntryEvent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag_new_instance", true);
        bundle.putString("source", kanLiveEntryEvent.getSource());
        getFragmentHost().startFragmentFromRecent(KanLiveFragmentOut.class, bundle, true);
    }

    public void onEventMainThread(DenpantDataEvent denpantDataEvent) {
        if (denpantDataEvent != null) {
            DenpantManager.getInstance().handle(denpantDataEvent.getData());
        }
    }

    public void onEventMainThread(UnsafeAccountEvent unsafeAccountEvent) {
        if (AccountSafety.isUnsafe()) {
            if (UnsafeAccountEvent.TYPE_VERIFY == unsafeAccountEvent.type) {
                getUserAccountHelper().startSafetyVerify(getActivity(), true);
                return;
            }
            Intent intent = new Intent(getActivity(), SetOrBindPhoneActivity.class);
            intent.putExtra("is_jump_once", true);
            intent.putExtra("is_from", "is_from_unsafe_account");
            getActivity().startActivity(intent);
        }
    }

    public void onEventMainThread(DenpantShowEvent denpantShowEvent) {
        if (!DenpantHelper.isEnabled()) {
            return;
        }
        if (this.denpantDialog == null || !this.denpantDialog.isShowing()) {
            this.denpantDialog = new DenpantDialog(getActivity());
            this.denpantDialog.show();
        }
    }

    public void onEventMainThread(DenpantDismissEvent denpantDismissEvent) {
        if (this.denpantDialog != null && this.denpantDialog.isShowing()) {
            this.denpantDialog.dismiss();
        }
    }

    public void onEventMainThread(ConcertJumpEvent concertJumpEvent) {
        Bundle bundle = (Bundle) concertJumpEvent.data;
        MainFragmentContainer mainFragmentContainer = getFragmentHost().getMainFragmentContainer();
        if (getFragmentHost() instanceof MainFragmentContainer) {
            if (concertJumpEvent.type == 1) {
                getFragmentHost().getMainFragmentContainer().selectTab(2);
                bundle.putInt("key_from_type", 2);
                bundle.putString("extra_key_from", "通知中心推送消息/演出详情页");
                getFragmentHost().getMainFragmentContainer().startFragment(ConcertsDetailsFragment.class, bundle, true);
            } else if (concertJumpEvent.type == 2) {
                bundle.putInt("key_from_type", 2);
                getFragmentHost().getMainFragmentContainer().selectTab(2);
                getFragmentHost().getMainFragmentContainer().startFragment(ConcertListFragment.class, bundle, true);
            }
        } else {
            // Keep the bundle until the main fragment is shown
            mainFragmentContainer.showMainFragment(false);
            getFragmentHost().getMainFragmentContainer().selectTab(2);
            this.pendingConcertBundle = bundle;
        }
    }

    public void onEventMainThread(VipPageCloseEvent vipPageCloseEvent) {
        if (vipPageCloseEvent.getType() == 1) {
            VipPageCloseHandler.getInstance().onPageClose(vipPageCloseEvent);
        }
    }

    public void onEventMainThread(ConcertJumpResumeEvent concertJumpResumeEvent) {
        if (this.pendingConcertBundle != null) {
            switch (this.pendingConcertBundle.getInt("key_jump_from_msg_type")) {
                case 1:
                    this.pendingConcertBundle.putInt("key_from_type", 2);
                    this.pendingConcertBundle.putString("extra_key_from", "通知中心推送消息/演出详情页");
                    getFragmentHost().getMainFragmentContainer().startFragment(ConcertsDetailsFragment.class, this.pendingConcertBundle, true);
                    break;
                case 2:
                    this.pendingConcertBundle.putInt("key_from_type", 2);
                    getFragmentHost().getMainFragmentContainer().startFragment(ConcertListFragment.class, this.pendingConcertBundle, true);
                    break;
            }
            this.pendingConcertBundle = null;
        }
    }

    public void onEventMainThread(AccountCheckEvent accountCheckEvent) {
        if (AccountCheckEvent.ACTION_CHECK.equals(accountCheckEvent.action)) {
            UserAccountChecker.getInstance().check(activityContext, this.mediaHandler);
        }
    }

    public void onEventMainThread(UnicomStateEntity unicomStateEntity) {
        if (KGLog.DEBUG) {
            KGLog.d("TrafficMonthlyUtil", "onEventMainThread");
        }
        if (803 == unicomStateEntity.code && EnvironmentHelper.isChinaNetTrafficOn()) {
            EnvironmentHelper.setChinaNetTrafficOn(false);
            ToastUtils.show(getActivity(), false, getActivity().getResources().getString(com.zaltatro.common.R.string.kg_china_net_invalid_tips));
        }
    }

    public void onEventMainThread(NetworkStateEvent networkStateEvent) {
        sendNetworkStateMessage(networkStateEvent.getState());
    }

    private void sendNetworkStateMessage(int state) {
        this.mediaHandler.removeMessages(33);
        this.mediaHandler.obtainMessage(33, state, 0).sendToTarget();
    }

    public void onEventMainThread(AccountMessageEvent accountMessageEvent) {
        if (KGLog.DEBUG) {
            KGLog.w("", accountMessageEvent.getMessage());
        }
        if ("msg_realtimepush_fail".equals(accountMessageEvent.getMessage())) {
            KGSystemUtil.showLoginTipsDialog(activityContext);
        } else if ("msg_get_kgmusicsprivilege_fail".equals(accountMessageEvent.getMessage())) {
            KGSystemUtil.showLoginTipsDialog(activityContext);
        }
    }

    private void traceIntentUri(String action, Uri uri) {
        long currentTimeMillis = System.currentTimeMillis();
        String scheme;
        if ("android.intent.action.VIEW".equals(action) && uri != null && !TextUtils.isEmpty(scheme = uri.getScheme())
                && scheme.startsWith("kugouchild")) {
            CommentStarUtils.onLaunchFromUri(uri.toString(), false);
        } else {
            CommentStarUtils.onLaunchNormal(true);
        }
        if (KGLog.DEBUG) {
            KGLog.i("log.test", "Trace time = " + (System.currentTimeMillis() - currentTimeMillis));
        }
    }
    private final int msgCenterUnreadWhat;
    private final int playerRequestCode;
    private final int cpmNoticeWhat;
    private final int pushOpenWhat;
    private final int exitWhat;
    private int currentTabIndex;
    /** Runs once, as the next song becomes ready (a link's action that waits for the player). */
    private FavSongSchemeHelper.PlayReadyCallback playReadyCallback;

    public void setPlayReadyCallback(FavSongSchemeHelper.PlayReadyCallback callback) {
        playReadyCallback = callback;
    }

    public AbsFrameworkFragment getCurrentPage() {
        return getCurrentFragment();
    }

    public AbsFrameworkFragment getFragmentContainer() {
        return getFragmentHost();
    }

    private void processIntentExtras2(boolean newIntent) {
        if (DebugLog.enabled)
            DebugLog.debug("burone6", "processIntentExtras() call");
        Intent i = getIntent();

        if (!newIntent && i != null && !TextUtils.isEmpty(i.getDataString())) {
            ClipboardCommandManager.getInstance().setEnabled(false);
        }

        if (i != null) {
            if (DebugLog.enabled) {
                String data = i.getData() == null ? "" : i.getData()
                        .toString();
                DebugLog.debug("yyt_intent", "action:" + i.getAction() + " data:" + data);
            }

            if (IntentInterceptor.shouldIntercept()) {
                return;
            }

            String action = i.getAction();
            if ("com.zaltatro.android.child.action.push.open".equals(action)) {
                String content = "";
                if (i.getExtras() != null) {
                    content = i.getExtras().getString("params");
                }
                JSONObject json = null;
                MsgEntity entity = null;
                try {
                    json = new JSONObject(content);
                    entity = MsgEntity.buildFromJson(json, json.optInt("uid"), false);
                } catch (Exception e) {
                    entity = null;
                }
                handleMessageEntity(entity, "", true);
                return;
            }
            // 进入某个直播间
            String roomId = IntentUtils.getStringExtra(i, "KEY_ROOMID");
            if(i.getBooleanExtra("toPersonFm",false)){
                PersonalFmLauncher.open(getCurrentFragment(),"ShortCut",true);
            }else if(i.getBooleanExtra("toAudioBookNav", false)){
                AudiobookNavigator.open((DelegateFragment) null);
            }else if(i.getBooleanExtra("toViceDiary", false)){
                if (getCurrentFragment() instanceof ChildVoiceDiaryFragment)return;
                if (getCurrentFragment() instanceof ChildVoiceRecordFragment)return;
                if (getCurrentFragment() instanceof ChildVoicePublishFragment)return;
                if(!EnvironmentHelper.isLogin()){
                    NavigationUtils.startLoginFragment(this,"其他");
                    ChildManager.getInstance().targetClass =  ChildVoiceDiaryFragment.class;
                }else if(ChildManager.getInstance().babyInfo!=null){
                    ActivityLauncher.startFragment(ChildVoiceDiaryFragment.class, null);
                }else {
                    ListenSlideFragment.handleChildInfoEdit(this, ChildVoiceDiaryFragment.class.getName(), null);
                }
            }else if (!TextUtils.isEmpty(roomId)) {
                i.putExtra("KEY_ROOMID", "");
                setIntent(i);
                AbsFrameworkFragment af = getCurrentFragment();
                if (af instanceof MainFragmentContainer) {
                    MainFragmentContainer frame = (MainFragmentContainer) af;
                    frame.switchTab(2);
                }
                FxRoomUtil.enterPcRoom(context, roomId, Source.OTHER);
            } else if (IntentUtils.getBooleanExtra(i, "toGameCenter", false)) {
                GameCenterModule.open(this, IntentUtils.getStringExtra(i, "jumpData"), false, 1);
            } else if (IntentUtils.getBooleanExtra(i, "toAudioIdentify", false)) {
                String fromSource = i.getStringExtra("from_source");
                Bundle bundle = new Bundle();
                bundle.putString("from_source", fromSource);
                bundle.putBoolean("is_start_identify", i.getBooleanExtra("is_start_identify", false));
                replaceFragment(null, NewAudioIdentifyFragment.class, bundle, false, false, true);
            } else if (IntentUtils.getBooleanExtra(i, "toH5Area", false)) {
                Bundle bundle = new Bundle();
                String title = IntentUtils.getStringExtra(i, "toH5AreaTitle");
                String url = IntentUtils.getStringExtra(i, "toH5AreaURL");
                if (ActivityLauncher.getTopFragment() instanceof KGImmersionWebFragment) {

                    String currentTitle = ((KGImmersionWebFragment) ActivityLauncher.getTopFragment()).getTitleDelegate().getTitle();
                    String currentUrl = ((KGImmersionWebFragment) ActivityLauncher.getTopFragment()).getCurrentUrl();


                    if (url != null && url.equals(currentUrl)
                            || title != null && title.equals(currentTitle)) {
                        //url相同，title相同，说明Fragment无变化，保持不变
                    } else {
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("url", url);
                            jObject.put("title", url);
                            jObject.put("hasBar", 1);
                            ((KGImmersionWebFragment) (ActivityLauncher.getTopFragment())).openUrlByInner(jObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (ActivityLauncher.getTopFragment() instanceof KGFelxoWebFragment) {

                    String currentTitle = ((KGFelxoWebFragment) ActivityLauncher.getTopFragment()).getTitleDelegate().getTitle();
                    String currentUrl = (((KGFelxoWebFragment) ActivityLauncher.getTopFragment()).getCurrentUrl());

                    if (url != null && url.equals(currentUrl)
                            || title != null && title.equals(currentTitle)) {
                    } else {
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("url", url);
                            jObject.put("title", url);
                            jObject.put("hasBar", 1);
                            ((KGFelxoWebFragment) (ActivityLauncher.getTopFragment())).openUrlByInner(jObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    bundle.putString("web_url", IntentUtils.getStringExtra(i, "toH5AreaURL"));
                    bundle.putString("web_title", IntentUtils.getStringExtra(i, "toH5AreaTitle"));
                    ActivityLauncher.startFragment(KGImmersionWebFragment.class, bundle);
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.CLICK_H5_AREA).setIvar1(IntentUtils.getStringExtra(i, "toH5AreaTitle")));
            }

            traceIntentUri(i.getAction(), i.getData());
            if (i.getData() != null && i.getData().isHierarchical()) {
                FavSongSchemeHelper.favoriteCurrentSong(this, i.getData(), false);
            }

            if ("com.zaltatro.android.show_playpage".equals(action)) {
                startPlayerFromIntent(i);
            } else if ("com.zaltatro.android.action.search_from_xf".equals(action)) {
                startVoiceSearch(i);
            } else if ("com.zaltatro.android.action.invoke_for_shiqu_app".equals(action)) { //从第三方App中启动本App
                ThirdAppInvokeHandler.handle(i, this, newIntent);

            }else if ("com.zaltatro.android.action.invoke_for_subapp".equals(action)) { //从子应用启动时打开我的云歌单
                scheduleHandlerMessage();
                replaceFragment(null, MyCloudPlayListFragment.class, null, false, false, false);

            } else if ("com.zaltatro.android.action.callup_for_scheme".equals(action)) {
                String callUpData = IntentUtils.getStringExtra(i, "data");
                NavigationUtils.openByH5(this, callUpData, newIntent);
            } else if ("com.zaltatro.android.action.invoke_for_message_push".equals(action)) {
                int pushType = IntentUtils.getIntExtra(i, "ctype", Integer.MIN_VALUE);
                Bundle pushargs = IntentUtils.getBundleExtra(i, "pushargs");
                if (pushargs != null) {
                    if (pushType == 2) {
                        pushargs.putString("key_identifier", "/推荐");
                        replaceFragment(null, AlbumDetailFragment.class, pushargs, false, false, false);
                    } else if (pushType == 1) {
                        pushargs.putString("key_identifier", "/推荐");
                        replaceFragment(null, MyCloudMusicListFragment.class, pushargs, false, false, false);
                    }
                }
                int id = com.zaltatro.common.utils.IdUtil.parseInt(AppSettings.getInstance().getPushId());
                PushStatisticsTask ap = new PushStatisticsTask(getActivity(), "open", id);
                StatisticsManager.send(ap);
            }
            //点击推送消息
            else if ("com.zaltatro.android.child.action.mi_message_push".equals(action)) {
                MsgEntity msg = (MsgEntity) IntentUtils.getObjectExtra(i, "msg");
                if (msg != null) {
                    if (TextUtils.equals(msg.tag, "fxfollow")) {
                        //大伙关注开播推送 
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());
                    } else if (TextUtils.equals(msg.tag, "fxdailytasklucky")) {
                        //每日好运榜推送 
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());
                    }
                    //其他（短视频）内容
                    else if (TextUtils.equals(msg.tag, "fxvideo")) {
                        LiveListLauncher.openVideoFromPush(DisplayUtils.getMiPushSource(), this, msg);
                    } else if (TextUtils.equals(msg.tag, "fxwaken")) {
                        //招呼
                        LiveListLauncher.openFromPush(msg, DisplayUtils.getMiPushSource());

                    } else if (!MsgTagUtil.isFilteredTag(msg.tag) && !MsgTagUtil.isKtvTag(msg.tag)) {
                        handleMessageEntity(msg, DisplayUtils.getMiPushSource(), true);
                    } else if (MsgTagUtil.isKtvTag(msg.tag)) {
                        KtvPushHandler.handle(this, msg);

                    }
                }

            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("customscheme://com.zaltatro.android.child/notify_detail")
                    || "com.zaltatro.android.child.push.VIEW_OPPO".equals(action)
                    && i.getExtras() != null
                    || "com.zaltatro.android.child.push.VIEW_VIVO".equals(action)
                    && i.getExtras() != null) {
                JSONObject json = null;
                MsgEntity entity = null;
                // 外部点击push消息等选择打开时进入
                String content = null;
                String source;
                if ("com.zaltatro.android.child.push.VIEW_OPPO".equals(action)) {
                    content = IntentUtils.getStringExtra(i, "data");
                    source = DisplayUtils.getOppoPushSource();
                } else if ("com.zaltatro.android.child.push.VIEW_VIVO".equals(action)) {
                    content = IntentUtils.getStringExtra(i, "data");
                    source = DisplayUtils.getVivoPushSource();
                } else {
                    content = i.getData().getQueryParameter("data");
                    source = DisplayUtils.getSchemeSource();
                }
                try {
                    json = new JSONObject(content);
                    entity = MsgEntity.buildFromJson(json,
                            json.optInt("uid"), false);
                    if (entity != null) {
                        if (FxPushHelper.isArtistOnlineTag(entity.tag)) {
                            FxArtistOnlineMsg msg = new FxArtistOnlineMsg(entity.message, entity.msgid, source);
                            UmsReporter.report("fx_push_click", msg);
                        }
                    }
                } catch (Exception e) {
                    entity = null;
                }
                if (entity == null)
                    return;
                if (TextUtils.equals(entity.tag, "fxfollow")) { //大伙关注开播推送
                    LiveListLauncher.openFromPush(entity, source);
                } else if (TextUtils.equals(entity.tag, "fxdailytasklucky")) { //每日好运榜推送 
                    LiveListLauncher.openFromPush(entity, source);
                } else if (TextUtils.equals(entity.tag, "fxvideo")) { //其他（短视频）内容
                    LiveListLauncher.openVideoFromPush(source, context, entity);
                } else if (TextUtils.equals(entity.tag, "fxwaken")) {
                    //招呼
                    LiveListLauncher.openFromPush(entity, source);
                    FxWakenHelper.onWakenClick(entity);
                } else if (!MsgTagUtil.isFilteredTag(entity.tag) && !MsgTagUtil.isKtvTag(entity.tag)) {
                    handleMessageEntity(entity, source, true);
                } else if (MsgTagUtil.isKtvTag(entity.tag)) {
                    KtvPushHandler.handle(this, entity);

                }

                FxPushHelper.onPushClick(entity);
                if (!TextUtils.equals(entity.tag, "fxfollow")) {
                    if (TextUtils.equals(entity.tag, "fxdailytasklucky")) {
                        UmsEvent.onEvent(context,
                                "fx_message_push_task_click",
                                source, entity.msgid + "",
                                FxUserInfo.getUserId(context));

                    } else if (TextUtils.equals(entity.tag, "fxvideo")) {
                        UmsEvent.onEvent(context,
                                "fx_shortvideo_push_msg_click",
                                source, entity.msgid + "",
                                FxUserInfo.getUserId(context));
                    }
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kugouchild://start.fanxing"))
                    ||
                    "android.intent.action.VIEW".equals(action)
                            && i.getData() != null
                            && (i.getData().toString().startsWith("kugouchildURL://start.fanxing"))

                    ||
                    "android.intent.action.VIEW".equals(action)
                            && i.getData() != null
                            && (i.getData().toString().startsWith("kugouchildurl://start.fanxing"))) {
                /* 外部分享链接，进入看模块 */
                try {
                    final String shareUrl = i.getData().toString();
                    if (DebugLog.enabled)
                        DebugLog.info("fx_share", "进入看模块链接: " + shareUrl);
                    AbsFrameworkFragment af = getCurrentFragment();
                    if (af instanceof MainFragmentContainer) {
                        MainFragmentContainer frame = (MainFragmentContainer) af;
                        frame.switchTab(2);
                    }

                    MediaModuleProvider.loadModule().flatMap(new Func1<IFanxingMediaModule, rx.Observable<?>>() {
                        @Override
                        public rx.Observable<?> call(IFanxingMediaModule iFanxingMediaModule) {
                            return iFanxingMediaModule.handleEnterUrl(MediaActivity.this.context, new EnterUrlParser().parse(shareUrl));
                        }
                    })
                            .flatMap(new Func1<Object, rx.Observable<IFanxingTargetWrapperManager>>() {
                                @Override
                                public rx.Observable<IFanxingTargetWrapperManager> call(Object o) {
                                    return FanxingModule.getInstanceAsynchronous();
                                }
                            })
                            .subscribe(new Action1<IFanxingTargetWrapperManager>() {

                                @Override
                                public void call(IFanxingTargetWrapperManager manager) {
                                    manager.getFanxingTargetWrapper().handleShareEntrance(MediaActivity.this.context, shareUrl);
                                }
                            }, new SimpleErrorAction1());

                    i.setData(null);
                } catch (Exception e) {

                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.weixin")) {

                String data = i.getData().toString();
                if (data.contains("cmd")) {
                    //支持分享的内嵌H5CMD跳转
                    try {
                        String temp = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                        if (temp != null) {
                            temp = temp.replace("\\", "");
                        }
                        JSONObject json = new JSONObject(temp);
                        String cmd = json.optString("cmd");

                        if ("101100".equals(cmd)) {
                            JSONObject jsonStr = json.optJSONObject("jsonStr");
                            if (jsonStr != null) {
                                String videoId = jsonStr.optString("videoId");
                                if (!TextUtils.isEmpty(videoId)) {
                                    playOpus(videoId);
                                    return;
                                }

                            }
                        } else if ("101101".equals(cmd)) {
                            JSONObject jsonStr = json.optJSONObject("jsonStr");
                            if (jsonStr != null) {
                                int opusId = jsonStr.optInt("opusId");
                                String songid = jsonStr.optString("songid");
                                String authorKgId = jsonStr.optString("authorId");
                                try {
                                    AppNavigator.openKtvOpus(opusId, Integer.parseInt(songid), Long.parseLong(authorKgId));
                                } catch (Exception e) {

                                }
                                return;
                            }
                        }
                    } catch (JSONException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (NavigationUtils.openByH5(this,
                            URLDecoder.decode(i.getData().toString(), "UTF-8"), newIntent)) {
                        return;
                    }
                    //如果是图文，公开歌单分享，才会触发，因为这里的datastring和歌曲分享的格式还是一样
                    String str = URLDecoder.decode(i.getData().toString(), "UTF-8");
                    if (str.indexOf("isbill=true") != -1) {
                        if (str.indexOf("kugouchild://start.weixin?") != -1) {

                            String body = str.replace("kugouchild://start.weixin?", "");
                            String[] rows = body.split("&");
                            int cId = Integer.MIN_VALUE;
                            int cType = Integer.MIN_VALUE;
                            int slid = Integer.MIN_VALUE;
                            int singerId = Integer.MIN_VALUE;
                            String cName = "";
                            String imgUrl = "";
                            String singer = "";
                            String description = "";
                            long suid = Integer.MIN_VALUE;
                            for (String str2 : rows) {
                                if (str2.contains("cid=")) {
                                    cId = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("ctype=")) {
                                    cType = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("cname=")) {
                                    cName = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("singer=")) {
                                    singer = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("description=")) {
                                    description = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("imgurl=")) {
                                    imgUrl = URLDecoder.decode(str2.split("=")[1]);
                                } else if (str2.contains("suid=")) {
                                    suid = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("slid=")) {
                                    slid = ArrayUtils.parseInt(str2.split("=")[1]);
                                } else if (str2.contains("singerid=")) {
                                    singerId = ArrayUtils.parseInt(str2.split("=")[1]);
                                }
                            }

                            Bundle bundle = new Bundle();
                            if (DebugLog.enabled)
                                DebugLog.info("test1", "获取的imageurl:" + imgUrl);
                            if (cType == 2) {
                                bundle = ShareBundleBuilder.buildAlbumBundle(context, cId, cName, description, imgUrl, singerId, singer);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, AlbumDetailFragment.class, bundle, false, false, false);
                            } else if (cType == 1) {
                                bundle = ShareBundleBuilder.buildPlaylistBundle(cId, cName, imgUrl, suid, slid);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, MyCloudMusicListFragment.class, bundle, false, false, false);
                            } else if (cType == Integer.MIN_VALUE) {
                                bundle = ShareBundleBuilder.buildDefaultPlaylistBundle(cName, imgUrl, suid, slid);
                                bundle.putBoolean("isauto_play", true);
                                replaceFragment(null, MyCloudMusicListFragment.class, bundle, false, false, false);
                            }


                        }
                    } else {
                        if (str.contains("=")) {
                            //微信分享的歌曲分享，进入音乐播放界面
                            String name = str.substring(str.indexOf("=") + 1, str.length());
                            String hash = name.substring(0, name.indexOf("&"));
                            String id = name.substring(name.indexOf("=") + 1, name.length());
                            id = id.substring(0, id.indexOf("&") == -1 ? id.length() : id.indexOf("&"));
                            KGSong[] song = new KGSong[1];
                            song[0] = new KGSong("微信分享歌曲");
                            song[0].setSongId(id);
                            song[0].setHash(hash);
                            song[0].setSourceType(1);
                            PlaybackServiceUtil.playAll(getApplicationContext(), song, 0, -3, Initiator.create(2097152), getMusicFeesDelegate());
                            openChildPlayerPage();
                            //听歌 播放歌曲 统计
                            ListenStatEntity e = new ListenStatEntity();
                            e.setSongId(String.valueOf(id));
                            e.setPlayType(1);
                            e.setSourceType(2);
                            e.setHash(String.valueOf(hash));
                            StatisticsManager.send(new ListenSongTask(getApplicationContext(), e));
                        }
                    }
                } catch (Exception e) {
                    DebugLog.printException(e);
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kugouchild://start.ktv")
                    || i.getData().toString().startsWith("kugouchildURL://start.ktv")
                    || i.getData().toString().startsWith("kugouchildurl://start.ktv"))) {
                try {
                    final String ktvUrl = i.getData().toString();
                    if (DebugLog.enabled)
                        DebugLog.info("KTV", "进入唱模块链接: " + ktvUrl);
                    AbsFrameworkFragment af = getCurrentFragment();
                    if (af instanceof MainFragmentContainer) {
                        MainFragmentContainer frame = (MainFragmentContainer) af;
                        frame.switchTab(3);
                    }
                    KtvTargetLoader.load("MediaActivity#processIntentExtras")
                            .subscribe(new Action1<DaoProvider>() {
                                @Override
                                public void call(DaoProvider daoProvider) {
                                    daoProvider.getKtvTarget().handleEnterUrl(ktvUrl);
                                }
                            }, new KtvErrorAction(false));

                    i.setData(null);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.h5")) {
                String dataString = i.getData().toString();
                if (DebugLog.enabled) {
                    DebugLog.debug(TAG, "dataString:" + dataString);
                }
                dataString = com.zaltatro.android.child.wxapi.WXEntryActivity.parseExtInfo(dataString);
                if (dataString == null) {
                    return;
                }
                if (i.getExtras() != null) {
                    String url = i.getExtras().getString("url");
                    if (!TextUtils.isEmpty(url) && !dataString.contains("url")) {
                        dataString = i.getExtras().getString("url");
                    }
                }
                if (!TextUtils.isEmpty(dataString) && dataString.contains("}"))
                    dataString = dataString.substring(0, dataString.indexOf("}"));
                String[] params = dataString.split(",");
                String shareUrl = "";
                boolean isH5 = false;

                for (String param : params) {
                    if (param.contains("h5")) {
                        isH5 = param.contains("0") ? true : false;
                    } else if (param.contains("url")) {
                        try {
                            if (param.contains("http")) {
                                shareUrl = param.substring(param.indexOf("http"), param.lastIndexOf("\""));
                            }
                            if (DebugLog.enabled)
                                DebugLog.debug(TAG, "url:" + shareUrl);
                        } catch (IllegalStateException e) {
                            DebugLog.printException(e);

                        }
                    }
                }

                if (!TextUtils.isEmpty(shareUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("felxo_fragment_has_menu", false);

                    bundle.putString("web_url", shareUrl);
                    if (isH5 && shareUrl.contains("path=%2F")) {
                        String path = shareUrl.substring(shareUrl.indexOf("path=%2F") + 8);
                        ChildManager.openWebPage(path, "拉起", true);
                    } else {
                        ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    }
                }

            } else if ("kugou.intent.action.SHORTCUT".equals(action)) {
                ShortcutHandler.handle(i);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && (i.getData().toString().startsWith("kmain") || i.getData().toString().startsWith("kmah5") || i.getData().toString().startsWith("kmaout"))) {
                // 桌面图标快捷方式路由(自定义host)
                RouteEntityFactory.routeByUrl(i.getData().toString()); // 路由
            } else if ("app_route_action".equals(action)) {
                // app内部路由
                String routePath = IntentUtils.getStringExtra(i, "app_route_path");
                String routeName = IntentUtils.getStringExtra(i, "app_route_name");
                String routeIcon = IntentUtils.getStringExtra(i, "app_route_icon");
                String routeDesc = IntentUtils.getStringExtra(i, "app_route_desc");
                String routeCompany = IntentUtils.getStringExtra(i, "app_route_company");
                String routeProc = IntentUtils.getStringExtra(i, "app_route_proc");
                int routeGameId = i.getIntExtra("app_route_game_id", 0);
                int routePlayers = i.getIntExtra("app_route_players", 0);
                boolean routeMuteVoice = i.getBooleanExtra("app_route_mute_voice", false);
                MiniAppShortCutEntity entity = new MiniAppShortCutEntity();
                entity.setName(routeName);
                entity.setIcon(routeIcon);
                entity.setDesc(routeDesc);
                entity.setCompany(routeCompany);
                entity.setProc(routeProc);
                entity.setRoute(routePath);
                entity.setGameId(routeGameId);
                entity.setPlayers(routePlayers);
                entity.setMuteVoice(routeMuteVoice);
                RouteEntityFactory.routeShortcut(this, entity);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://m.zaltatro.com")) {
                //评论跳转
                CommentControllerImpl.handle(this, i.getData(), newIntent);


            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://active.aidl")) {
                //通过scheme启动aidl服务
                Intent intent = new Intent();
                intent.setClass(this, KGMusicApiService.class);
                intent.putExtra("scheme", i.getData().toString());
                startService(intent);
            } else if (i.getData() != null && i.getDataString().startsWith("kugouchild://startx5.com")) {
                //加载x5
                if (PreferenceStore.getInstance().getBoolean("showx5") && X5Helper.isX5Ready()) {
                    X5WebLauncher.open(getActivity(), "",
                            i.getDataString().replace("kugouchild://startx5.com?{\"url\":\"", "").replace("\"}", ""), 0);
                } else {
                    PreferenceStore.getInstance().putBoolean("showx5", true);
                    Intent xfW5Intent = new Intent(getActivity(), X5SplashActivity.class);
                    xfW5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    xfW5Intent.putExtra("url", i.getDataString().replace("kugouchild://startx5.com?{\"url\":\"", "").replace("\"}", ""));
                    xfW5Intent.putExtra("title", "");
                    getActivity().startActivity(xfW5Intent);
                }
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.recite")) {
                //背诵比赛，拉起app后，需要发一个event去跳转
                UserLoginEvent userLoginEvent = new UserLoginEvent(3, 1);
                EventBus.getDefault().post(userLoginEvent);
            } else if ("android.intent.action.VIEW".equals(action)
                    && i.getData() != null
                    && i.getData().toString().startsWith("kugouchild://start.pk")) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "外部拉起");
                ActivityLauncher.startFragmentSingleTop(PkSongSelectFragment.class, bundle, true);
            } else if ("show_record_permission".equals(action)) {

                KGPermission.with(this)
                        .runtime()
                        .permission("android.permission.RECORD_AUDIO")
                        .onGranted(new Action<List<String>>() {

                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.show(getApplicationContext(), "已获取录音权限，请重新进行识曲");
                            }
                        })
                        .onDenied(new Action<List<String>>() {

                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.show(getApplicationContext(), "获取录音权限失败，请开启权限后尝试");
                            }
                        })
                        .start();

            } else if ("show_audio_identify_result".equals(action)) {
                // 显示本地音频识别结果
                if (i.getExtras() == null) {
                    return;
                }
                KGSong kgSong = (KGSong) i.getExtras().getParcelable("kgsong");
                if (kgSong == null) {
                    return;
                }
                if (getCurrentFragment() != null && getActivity() != null) {
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(kgSong)) {
                        if (!PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.play();
                        }
                    } else {
                        IdentifyPlayHelper.play(kgSong, getCurrentFragment().getPageKey(), getActivity());
                    }
                    openChildPlayerPage();
                }
            } else if ("show_login_view".equals(action)) {
                // 显示登录界面
                NavigationUtils.startLoginFragment(context, "其他");
            } else if ("com.zaltatro.android.music_identify_open_fragment".equals(action)) {
                // 显示识曲界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_music_identify_notification", true);
                NavigationMoreUtils.startAudioIdentify(getCurrentFragment(), bundle);
            } else if ("com.zaltatro.android.music_identify_show_main_result".equals(action)) {
                // 显示识曲发现界面
                Bundle bundle = null;
                boolean isAudioIdentifyResult = IntentUtils.getBooleanExtra(i, "is_result", false);
                if (!isAudioIdentifyResult) {
                    if (getCurrentFragment() != null && getCurrentFragment() instanceof NewAudioIdentifyFragment) {
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("from_source", "/首页/听歌识曲");
                    NavigationMoreUtils.startAudioIdentify(getCurrentFragment(), bundle);
                } else {
                    bundle = IntentUtils.getBundleExtra(i, "result_bundle");
                    if (bundle != null && getCurrentFragment() != null) {
                        getCurrentFragment().startFragmentFromRecent(AudioIdentifyResultFragment.class, bundle, true);
                    }
                }
            } else {
                final Uri dataUri = i.getData();
                if (dataUri != null
                        && dataUri.toString().length() > 0) {

                    handleViewIntent(i);
                }
            }
        }
        if (newIntent) {
            reloadQueueIfEmpty();
        }

    }
    MediaHandler helperMediaHandler;

    private final int msgWhatA;
    private final int msgWhatB;
    private final int s_showToast;
    String cachedText;


    private void playOpus(String opusId) {
        new com.zaltatro.android.app.video.base.VideoHttp.Request<>(VideoApi.getInstance().getOpusDetail(opusId)).execute(new BaseCallback<BaseResponse<OpusInfo>>() {
            @Override
            public void onSuccess(BaseResponse<OpusInfo> opusInfoBaseResponse) {
                ArrayList<OpusInfo> videos = new ArrayList<>(Arrays.asList(opusInfoBaseResponse.data));
                Bundle bundle = new Bundle();
                bundle.putInt("key.from", 53);
                bundle.putInt("key.position", 0);
                bundle.putInt("key.page.index", 0);
                VideoPlayerLauncher.launchFromList(MediaActivity.this.getActivity(), videos, 0, "分享");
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
                    path = KugouPaths.externalStorageRoot + newPath;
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
                                    // Only the first connected A2DP device is looked at, and other
                                    // device classes are ignored.
                                    if (majorClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                                        EnvironmentHelper.setBluetoothDeviceName(device.getName());
                                        ViperCommunityFragment.bluetoothDeviceName = device.getName();
                                        checkShouldShowCarBluetoothDialog(device, true);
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
            for (Map.Entry<BluetoothDevice, Long> entry : bluetoothDeviceTimes.entrySet()) {
                BluetoothDevice trackedDevice = entry.getKey();
                String devName = trackedDevice.getName();
                // A null device matches every entry, so every tracked device is reported.
                // Otherwise matching is by name, and entries with an empty name never match.
                if (device == null || (!TextUtils.isEmpty(devName) && devName.equals(device.getName()))) {
                    if (device != null) {
                        toRemove = trackedDevice;
                    }
                    long l = (System.currentTimeMillis() - entry.getValue()) / 1000;
                    String typeDesc = "";
                    BluetoothClass bluetoothClass = trackedDevice.getBluetoothClass();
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
        com.zaltatro.framework.scan.MediaScanner.getInstance().stop();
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
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
    private final int requestCodeA;

    private void showAudioDeviceConnectedDialog(boolean isBluetooth, String deviceName) {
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
        if (TextUtils.isEmpty(deviceName)) {
            // An empty device name falls back to a generic label for bluetooth devices or
            // headphones.
            deviceName = isBluetooth ? "蓝牙设备" : "耳机";
        }
        String format = String.format(this.getResources().getString(com.zaltatro.common.R.string.dialog_viper_audiodevice_connected), deviceName);
        SpannableString string = new SpannableString(format);
        // Highlights the first place the device name appears in the formatted message.
        int index = format.indexOf(deviceName);
        string.setSpan(new ForegroundColorSpan(this.getResources().getColor(com.zaltatro.common.R.color.dark_blue)), index, index + deviceName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
            if (PlaybackServiceUtil.isUsingRemotePlayer()) {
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
        subscription = BluetoothDeviceHelper.getInstance().observeDeviceName(device).observeOn(Schedulers.io()).map(new Func1() {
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
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1() {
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
                    if (EnvironmentHelper.isCarMode()) {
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
        }).subscribe();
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
                PlaybackServiceUtil.unregistKuqunPlayCallback(kuqunCallbackHelper.getKuqunPlayCallback(getBaseContext(), handler, isInKuqun));
                PlaybackServiceUtil.registKuqunPlayCallback(kuqunCallbackHelper.getKuqunPlayCallback(getBaseContext(), handler, isInKuqun));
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
	public static boolean hashCalculated = false;
	private PromptDialog promptDialog;
	private PopDialog popDialog2;
	private EditModeFooterBar floatingWidget;

	private final int INTEMPT_KEY_DOWN;
	private final int INTEMPT_KEY_UP;
	private final int primaryMsgWhat;
	private final int secondaryMsgWhat;

	private void showSkinUpdateDialog() {
		popDialog2 = new PopDialog(this);
		popDialog2.setButtonMode(2);
		popDialog2.setPositiveHint(getString(com.zaltatro.common.R.string.skin_vip_update_dialog_positive));
		popDialog2.setNegativeHint(getString(com.zaltatro.common.R.string.skin_vip_update_dialog_negative));
		popDialog2.setTitleVisible(false);
		popDialog2.setMessage(com.zaltatro.common.R.string.skin_vip_update_dialog_message);
		// Touching outside and clicking a view do not dismiss the dialog, so it stays up to show
		// update progress.
		popDialog2.setCanceledOnTouchOutside(false);
		popDialog2.setDismissOnClickView(false);
		popDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				SkinUpdateHelper.getInstance().onDialogDismiss(4);
			}
		});

		popDialog2.setOnDialogClickListener(new com.zaltatro.common.dialog8.DialogClickListener() {

			@Override
			public void onPositiveClick() {
				if ("我知道了".equals(popDialog2.getPositiveHint().toString())) {
					popDialog2.dismiss();
					return;
				}
				// 点击取消升级
				if ("取消".equals(popDialog2.getPositiveHint().toString())) {
					SkinNotifier.log("皮肤升级弹窗点击去掉升级。", "皮肤更新", true);
					SkinUpdateHelper.getInstance().cancelUpdate();
					popDialog2.dismiss();
					return;
				}

				if (SkinUpdateHelper.getInstance().isUpdateReady()) {
					SkinUpdateHelper.getInstance().startUpdate(popDialog2, popDialog2.getTitleView());
					popDialog2.dismiss();
				} else {
					SkinUpdateHelper.getInstance().onUpdateStart(4);
					popDialog2.getTitleView().setTextColor(SkinColorProvider.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
					popDialog2.setTitle("0%");
					popDialog2.setMessage("正在为你更新个性皮肤...");
					popDialog2.setPositiveHint("取消");
					popDialog2.setButtonMode(1);
					SkinUpdateHelper.getInstance().startUpdate(popDialog2, popDialog2.getTitleView());
				}
			}

			@Override
			public void onNegativeClick() {
				// 取消更新皮肤
				SkinSettings.getInstance().setSkipCurrentUpdate(true);
				popDialog2.dismiss();
			}

			@Override
			public void onOptionClick(com.zaltatro.common.dialog8.DialogOption option) {
			}
		});
	}

	private void showNoUpdateDialog() {
		noUpdateDialog = new PopDialog(this);
		noUpdateDialog.setButtonMode(2);
		noUpdateDialog.setTitle(com.zaltatro.common.R.string.skin_vip_no_update_dialog_title);
		noUpdateDialog.setPositiveHint(getString(com.zaltatro.common.R.string.skin_vip_no_update_dialog_positive));
		noUpdateDialog.setNegativeHint(getString(com.zaltatro.common.R.string.skin_vip_no_update_dialog_negative));
		noUpdateDialog.setMessage(com.zaltatro.common.R.string.skin_vip_no_update_dialog_message);
		noUpdateDialog.setOnDialogClickListener(new DialogClickListener() {

			@Override
			public void onPositiveClick() {
				NavigationUtils.openVipPage(MediaActivity.this, 0, 0);
				BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
						com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_POSITIVE));
			}

			@Override
			public void onNegativeClick() {
				BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
						com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_NEGATIVE));
			}

			@Override
			public void onOptionClick(com.zaltatro.common.dialog8.DialogOption option) {
			}
		});

	}

	public void showNoUpdatePrompt() {
		// The pending flag is cleared and the shown flag is set before showing, so the prompt is
		// not queued again.
		SettingsManager.getInstance().setSkinPromptPending(false);
		FlagUtil.setFlag(FlagKeys.SKIN_DIALOG_SHOWN, true);

		// The dialog is built once and reused on later prompts.
		if (noUpdateDialog == null) {
			showNoUpdateDialog();
		}
		BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(mContext,
				com.zaltatro.framework.statistics.easytrace.EasyTraceIds.SKIN_NO_UPDATE_DIALOG_SHOW));
		noUpdateDialog.show();
	}

	public void showSkinUpdatePrompt() {
		FlagUtil.setFlag(FlagKeys.SKIN_DIALOG_SHOWN, true);
		if (popDialog2 == null) {
			showSkinUpdateDialog();
		}
		popDialog2.show();
	}

	private void createPlaylistAndAdd(Initiator initiator, String playlistName, ArrayList<KGSong> songs) {
		// The message is sent only on the failure paths: an empty name, a duplicate name or a
		// failed insert. what 11 matches the result messages in onAddSongsResult.
		Message message = handler.obtainMessage();
		message.what = 11;
		if (TextUtils.isEmpty(playlistName)) {
			message.obj = getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_null);
			message.sendToTarget();
			return;
		}
		// Type 1 is used both for the duplicate check and for the new playlist, so names are
		// unique only within that type.
		if (KGPlayListDao.isPlaylistExists(playlistName, 1)) {
			message.obj = getString(com.zaltatro.common.R.string.tip_create_new_playlist_failure_Repeat);
			message.sendToTarget();
		} else {
			Playlist newPlaylist = new Playlist();
			newPlaylist.setName(playlistName);
			newPlaylist.setType(1);
			newPlaylist.setSource(1);
			newPlaylist.setSort(0);
			Uri uri = KGPlayListDao.insert(newPlaylist);
			if (uri != null) {
				// parseId returns a long, and the id is narrowed to int here.
				int playlistId = (int) ContentUris.parseId(uri);
				new Playlist();
				Playlist playlist = KGPlayListDao.getPlaylistById(playlistId);
				CloudMusicUtil.getInstance()
						.addToPlaylist(initiator, true, KGMusic.fromSongs(songs), playlist, false, false, null, TAG, false,
								getMusicFeesDelegate(), "其他");
			} else {
				message.obj = "本地收藏创建失败";
				message.sendToTarget();
			}
		}
	}

	private void showPromptDialog(PromptDialogUtil.PromptInfo info) {
		// Built only on the first call, so the info passed in later calls is not applied.
		if (promptDialog == null) {
			promptDialog = new PromptDialog(this, info);
		}
		// Set before show so other code sees the dialog as showing.
		PromptDialogUtil.isDialogShowing = true;
		promptDialog.show();
	}

	public void onAddSongsResult(boolean success, boolean fromCloud, String playlistName, int resultCode) {
		Message message = handler.obtainMessage();
		message.what = 11;
		if (success) {
			BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.add_local_fav_success")
					.setPackage(KGCommonApplication.getAppPackageName()));
			// A result code of 1, or any code not listed, leaves obj null, but the message is
			// still sent.
			if (resultCode == 0) {
				message.obj = "成功添加歌曲到" + playlistName;
			} else if (resultCode == 2) {
				message.obj = getResources().getString(com.zaltatro.android.child.R.string.a1c);
			} else if (resultCode != 1) {
				if (resultCode == 3) {
					message.obj = getResources().getString(com.zaltatro.common.R.string.is_off_net);
				} else if (resultCode == 4) {
					message.obj = "网络存在问题，部分歌曲收藏失败";
				}
			}
			message.sendToTarget();
		} else {
			message.obj = "添加歌曲到" + playlistName + "失败";
			message.sendToTarget();
		}
	}

	private void openPlayerFromIntent(Intent intent) {
		Bundle bundle = new Bundle();
		bundle.putAll(intent.getExtras());
		NavigationDimens bar = this.additionalUi2;
		// syncVisibility runs only when the bar exists. Without a bar the player opens with the
		// bar hidden.
		openPlayer(bar != null && bar.syncVisibility(), true, bundle);
	}

	/** The main screen's show_playpage intent opens the player with the intent's extras. */
	@Override
	public void startPlayerFromIntent(Intent intent) {
		openPlayerFromIntent(intent);
	}

	/** The player page of this app is the kids' player page; the arguments are handed on. */
	@Override
	public void showPlayerFragment(boolean firstShow, boolean animate, Bundle bundle) {
		ActivityLauncher.startFragment(ChildPlayerPageFragment.class, bundle, animate);
	}

	public void openChildPlayerPage() {
		NavigationDimens bar = this.additionalUi2;
		if (bar != null) {
			bar.syncVisibility();
		}
		FragmentNavigator.startFragment(ChildPlayerPageFragment.class, null);
	}

	public void openPlayer(boolean barVisible, boolean animate, Bundle extras) {
		EventBus.getDefault().post(new PlaybarEvent(304, null));
		EventBus.getDefault().post(new PlayerDisplayStateEvent(true));
		int[] defaultLocation = {0, 0};
		int[] location = getNavigationDimens() != null ? getNavigationDimens().getLocation() : defaultLocation;
		Bundle args = new Bundle();
		// The y of the navigation bar, or 0 when there is none. Extras are copied afterwards and
		// can override this key.
		args.putInt("start_location_key_y", location[1]);
		if (extras != null) {
			args.putAll(extras);
		}
		// isInitialized works as a one-shot: while it is set, showPlayerFragment gets false and
		// the flag is cleared, and every later call passes true.
		showPlayerFragment(!isInitialized, animate, args);
		if (isInitialized) {
			isInitialized = false;
		}
		if (animate) {
			if (barVisible) {
				setPlayingBarVisible(true);
			} else {
				setPlayingBarVisible(false);
			}
		}
		SettingPrefs.getInstance().setPlayerOpened(true);
		AdditionalPanel panel = this.additionalPanel;
		if (panel != null) {
			panel.collapse();
		}
		// Resets the lyric key to empty each time the player opens.
		LyricManager.getInstance().setLyricKey("");
	}

	public boolean isVolumeKeyHeld() {
		return isFinishingFlag;
	}

	@Override
	public void showFloatingWidget(int type) {
		if (!isFinishingFlag) {
			getFloatingWidget().setMode(type);
			getFloatingWidget().show();
			// Hides the bar while the widget is shown. hideFloatingWidget restores it only when
			// immediately is true.
			if (additionalUi2 != null) {
				additionalUi2.setBarShown(false);
			}
		}

		// isFinishingFlag records whether the floating widget is up. show and hide run only on a
		// real change, so repeated calls are harmless.
		isFinishingFlag = true;
	}

	@Override
	public void hideFloatingWidget(boolean immediately) {
		if (isFinishingFlag) {
			getFloatingWidget().hide();
		}
		isFinishingFlag = false;

		if (additionalUi2 != null)
			if (immediately)
				additionalUi2.restoreBar(true);
	}

	@Override
	public EditModeFooterBar getFloatingWidget() {
		// Created lazily and kept for the activity's lifetime.
		if (floatingWidget == null)
			floatingWidget = new EditModeFooterBar(this);
		return floatingWidget;

	}

	/** The edit bar of a list's edit mode is the floating widget. */
	@Override
	public EditModeFooterBar getEditModeBar() {
		return getFloatingWidget();
	}

	@Override
	public void showEditModeBar(int actions) {
		showFloatingWidget(actions);
	}

	/** The bottom bar comes back once a page leaves its edit mode (the edit bar hides). */
	public void restoreBottomBar(boolean withPlayingBar) {
		hideEditModeBar(withPlayingBar);
	}

	@Override
	public void hideEditModeBar(boolean withPlayingBar) {
		hideFloatingWidget(withPlayingBar);
	}

	private void handlePopupLoginMessage(MsgEntity goMsg, String msgtype) {
		if ("popup".equals(msgtype)) {
			MsgPopupLoginEntity entity = MsgPopupLoginEntity.buildFromJson(goMsg.message);
			if (entity != null && entity.msgtype == 505) {
				if (KGLog.DEBUG) {
					KGLog.d("loginlog", "MediaActivity-->doPopupLoginMsg,imei=" + NumberFormatUtils.format(DisplayUtils.getImei(KGApplication.getContext()))
							+ "nmid=" + entity.mid
							+ "nlogintime=" + EnvironmentHelper.getLoginTime()
							+ "nentiy.local_logintime=" + entity.local_logintime);
				}

				// Acts only when both the device id and the stored login time match this session,
				// so a kick-out aimed at another device or an older login is ignored.
				if (NumberFormatUtils.format(DisplayUtils.getImei(KGApplication.getContext())).equals(entity.mid)
						&& EnvironmentHelper.getLoginTime().equals(entity.local_logintime)) {
					String logintime = entity.logintime;
					// Read before clearUserInfo and reset, so the nickname passed to the login
					// screen predates the reset.
					String nickname = EnvironmentHelper.getNickname();

					UserInfoManager.getInstance().clearUserInfo();
					UserCenterUtil.reset();

					KGLog.trace("被踢下线");
					Intent intent = new Intent(mContext, KgUserLoginAndRegActivity.class);
					// NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP
					// with SINGLE_TOP reuses an existing login screen instead of stacking another.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
							Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("activity_index_key", 18);
					intent.putExtra("title_key", mContext.getString(com.zaltatro.android.child.R.string.cqq));
					intent.putExtra("go_to_cloud_key", false);
					intent.putExtra("reason_of_show_login_fragment", "popup_login");
					intent.putExtra("popup_login_nickname", nickname);
					intent.putExtra("popup_login_time", logintime);
					intent.putExtra("login_source_type", "手动登录");
					mContext.startActivity(intent);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		KGLog.i("keylog", "keyCode2:" + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				DataCollector.getInstance().onKeyPress(CollectEvent.KeyType.HomePress);
				break;
			case KeyEvent.KEYCODE_BACK:
				DataCollector.getInstance().onKeyPress(CollectEvent.KeyType.BackPress);
				break;
		}
		// While the panel is busy, every key is swallowed, including back and volume.
		if (additionalPanel != null && additionalPanel.isBusy()) {// 新播放条
			return true;
		}
		// Back first collapses an expanded panel, but only when sliding is disabled. Next it hides
		// the playing bar, and only then does the framework see the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && additionalPanel != null && additionalPanel.isExpanded() && !isSlideEnabled()) {
			additionalPanel.collapse();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && additionalUiAdditionalUi != null && additionalUiAdditionalUi.isShowing()) {// 播放条
			additionalUiAdditionalUi.hide();
			return true;
		}
		boolean handled = super.onKeyDown(keyCode, event);
		// Home is only recorded above and is never handled further. When the decoder check fails,
		// volume keys fall through to the result from super.
		if (!handled && keyCode != KeyEvent.KEYCODE_HOME) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK: {
					boolean collapsed = additionalPanel != null && additionalPanel.collapse();
					// collapse reports whether anything collapsed. Back is consumed here only when
					// no fragment is showing and sliding is disabled.
					if (!isFragmentShowing() && !isSlideEnabled() && collapsed) {
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_VOLUME_UP: {
					boolean active = isFragmentShowing() && PlayerMenuController.getItems() != null
							&& PlayerMenuController.getItems().isMenuShowing();
					BootState.getInstance().volumeKeyPressed = true;
					ForeSplashManager.getInstance().volumeKeyPressed = true;
					if (KGSystemUtil.isSupportedKugouDecoder()) {
						// 语音直播中未戴耳机时，提示戴上耳机
						ExecutorService executor = Executors.newSingleThreadExecutor();
						executor.execute(new Runnable() {

							@Override
							public void run() {
								if (PlaybackServiceUtil.getKuqunDjLiveStatus() && !DisplayUtils.isHeadsetOn(mContext)) {
									showToast("已开启语音直播，音量增加会影响语音效果，请戴上耳机");
								}
							}
						});
						executor.shutdown();
						if (active) {
							return true;
						}
						// On API 17 and later, while safe media volume is flagged, the first
						// volume-up is returned unconsumed so the system handles it, and the flag
						// is cleared so this happens only once.
						if (EnvManager.isSafeMediaVolumeEnabled()
								&& DisplayUtils.getSdkInt() >= 17) {
							EnvManager.setisSafeMediaVolumeEnabled(false);
							return false;
						}
						if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
							PlaybackServiceUtil.setDLNAVolume(24);
						} else if (getVolumnPopupWindow() != null) {
							showVolumnWindow();
							// The popup is set one step above the current volume. Volume-down sets
							// it one step below.
							getVolumnPopupWindow().setVolume(DisplayUtils.getCurrentVolume(this) + 1);
						}
						// Returning true consumes the key, so the system volume is not changed a
						// second time by the platform.
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_VOLUME_DOWN: {
					boolean active = isFragmentShowing() && PlayerMenuController.getItems() != null
							&& PlayerMenuController.getItems().isMenuShowing();
					BootState.getInstance().volumeKeyPressed = true;
					ForeSplashManager.getInstance().volumeKeyPressed = true;
					if (KGSystemUtil.isSupportedKugouDecoder()) {
						if (active) {
							return true;
						}
						if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
							PlaybackServiceUtil.setDLNAVolume(25);
						} else if (getVolumnPopupWindow() != null) {
							showVolumnWindow();
							getVolumnPopupWindow().setVolume(DisplayUtils.getCurrentVolume(this) - 1);
						}
						return true;
					}
				}
				break;
				case KeyEvent.KEYCODE_MENU:
					// Menu is consumed only when the current fragment has a menu. It then shows
					// the bottom bar when sliding is enabled, otherwise the menu.
					if (getCurrentFragment() != null && getCurrentFragment().hasMenu()) {
						if (isSlideEnabled()) {
							setBottomBarVisible(true);
						} else {
							setMenuShown(true);
						}
						return true;
					}
					break;
				case 86:
					TelephonyManager telphoneManager = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
					if (KGLog.DEBUG)
						KGLog.log("Callstate" + telphoneManager.getCallState());
					// 通话状态不为IDLE状态即都是通话中
					if (telphoneManager != null && telphoneManager.getCallState() != TelephonyManager.CALL_STATE_IDLE
							&& PlaybackServiceUtil.isPlaying()) {
						PlaybackServiceUtil.pause(39);
					}
					break;
			}
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press on menu is always consumed, so nothing else acts on it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyLongPress(keyCode, event);
		}
	}

    private final int guideDismissRequestCode;
    private final int guideActivityRequestCode;
    private final int adSkinCheckMsg;
    private final int touchDownMsg;
    private boolean isPaused;
    private boolean forbiddenDialogShowing;

    private FeedbackTipHelper feedbackTipHelper;
    private Runnable pendingRunnable;
    private MsgEntity messageEntity;
    private GuideTipPopup startGuideDialog;
    private NavigationMoreWindow moreWindow;
    private NavigationDimens.PlayingBarCallback playingBarCallback;
    private NavigationDimens.OnPlayingBarClickListener onPlayingBarClickListener;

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
                    final Message message = Message.obtain();
                    message.what = 76;
                    // Any pending 76 is removed first, so repeated checks leave only one queued.
                    handler.removeMessages(76);
                    handler.sendMessage(message);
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
        // When the boot interceptor consumes the touch, message 65 is not scheduled and the event
        // is not dispatched further.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
            PlayerAvatarEnums.AvatarMode avatarAuto = AppSettings.getInstance().getAlbumScreenAvatarDefault();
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
        if (feedbackTipHelper.isShowing()) {
            feedbackTipHelper.dismiss();
        }
        if (DisplayUtil.canShowTips((Context) getActivity())) {
            feedbackTipHelper.show();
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
        additionalUi = new AdditionalUiManager(this, this.playingBarCallback, this.onPlayingBarClickListener);
        additionalUi.attach(this, getAdditionalContainer());
        additionalUi2 = additionalUi.getPlayingBar();
        additionalUi2.setCallback(playingBarListener);
        additionalPanel = additionalUi.getPanel();
        // The names that some pieces give the same bar, panel and manager.
        barController = additionalUi2;
        panelController = additionalPanel;
        additionalUiController = additionalUi;
        queuePanelManager = new com.zaltatro.android.app.additionalui.panel.QueuePanelManager(
                new com.zaltatro.android.app.additionalui.panel.QueuePanel(this, getAdditionalContainer()));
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
    MediaActivityController controller;
    private ValidLocalMusicRecord validMusicRecord;


    @Override
    public boolean changeStatusBar() {
        // Returning false leaves the status bar unchanged by this activity.
        return false;
    }

    public void onEventMainThread(com.zaltatro.android.child.task.TaskProgressEvent event) {
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.prepare();
            // The view's child-mode flag is refreshed from the activity on every event.
            ETaskManager.getInstance().taskView.childMode = childModeActive;
            // The value is chosen when the event arrives. The 100 ms delay lets prepare take
            // effect before the progress is applied.
            final float progress = event.useRatio ? ETaskManager.getInstance().getProgressRatio() : ETaskManager.getInstance().getProgress();
            ETaskManager.getInstance().taskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ETaskManager.getInstance().taskView.setProgress(progress);
                }
            }, 100L);
        }
    }

    public void onEventBackgroundThread(com.zaltatro.android.common.event.SongCouponEvent event) {
        // Only type 1 triggers a refresh, and the refresh runs on the event bus background thread.
        if (1 == event.type) {
            if (KGLog.DEBUG) {
                KGLog.i("dev-log", "点歌券 " + "更新数据库==");
            }
            com.zaltatro.android.app.player.domain.fxavailablesongs.FxAvailableSongsManager.refresh(true);
        }
    }

    public void onEventBackgroundThread(ValidMusicEvent event) throws Throwable {
        KGLog.d("dev_valid", "valid1：" + event.getType());
        // The valid-music trace is sent at most once per day. Once today is recorded, all later
        // events are ignored until the next day.
        if (com.zaltatro.android.kuqun.DailyRecordUtil.isRecordedToday(getActivity(), "ValidLocalMusicRecord_send_time")){
            return;
        }
        if (validMusicRecord.isCloudValid() && validMusicRecord.isLocalValid()) {
            return;
        }
        // Type 1 marks the local side and stores its data, and type 2 marks the cloud side. Any
        // other type only re-checks the current flags.
        if (event.getType() == 1) {
            validMusicRecord.setLocalValid(true);
            validMusicRecord.setLocalData(event.getData());
        } else if (event.getType() == 2) {
            validMusicRecord.setCloudValid(true);
            if (KGLog.DEBUG) {
                KGLog.d("dev_valid", "play list set true");
            }
        }
        KGLog.d("dev_valid" , "valid2：" + event.getType() + " local : " + validMusicRecord.isLocalValid() + " cloud : " + validMusicRecord.isCloudValid());
        // The reset and daily record happen only once both sides have arrived, in either order.
        if (validMusicRecord.isCloudValid() && validMusicRecord.isLocalValid()) {
            KGLog.d("dev_valid" , "valid3：" + event.getType());
            validMusicRecord.reset();
            com.zaltatro.android.kuqun.DailyRecordUtil.recordToday(getActivity(),"ValidLocalMusicRecord_send_time");
            BackgroundServiceUtil.trace(new ValidLocalMusicTask(getApplicationContext(), validMusicRecord));
        }
    }

    public void onEventMainThread(PushMessageEvent event) {
        MsgEntity msgEntity = event.getMsgEntity();
        if (msgEntity == null) {
            return;
        }
        // KTV-tagged messages are handled entirely by their own handler and skip the shared jump
        // logic and reporting.
        if(MsgTagUtil.isKtvTag(msgEntity.tag)){
            com.zaltatro.ktv.android.common.notify.KtvMessageHandler.handle(this, msgEntity);
            return;
        }

        // Push events carry no svar3 and never send the direct-open trace.
        handleMessageEntity(msgEntity, "", false);
    }

    private void handleMessageEntity(final MsgEntity msgEntity, String svar3, boolean goDirect) {
        if (msgEntity == null) {
            return;
        }

        // In young mode no push message is handled, reported or traced.
        if (com.zaltatro.common.youngmode2.YoungModeManager.isYoungModeOn()) {
            return;
        }

        int jumpType = 0;
        // The task report is scheduled before the tag is examined. It fires 2000 ms later even if
        // a branch below returns early, but not in young mode, which returns first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                com.zaltatro.android.child.ChildTaskManager.getInstance().reportTask(new com.zaltatro.android.child.task.entity.ChildTaskInfo().setType(18).setId(String.valueOf(msgEntity.msgid)), true);
            }
        }, 2000);
        if (msgEntity.tag.startsWith("special") || MsgTagUtil.isSpecialTag(msgEntity.tag)) {
            MsgSystemEntity systemMsg = NotifyTextUtils.parseSystemEntity(msgEntity.message);
            if (systemMsg == null) {
                return;
            }

            jumpType = systemMsg.jumpType;

            //h5或者webview,跳转url
            if (systemMsg.jumpType == 1) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "h5").put("id1", String.valueOf(msgEntity.msgid)).put("svar1", systemMsg.title).put("svar2", systemMsg.picUrl));
                // The h5 click is reported before the URL check, so a click is counted even when
                // there is nothing to open.
                if (systemMsg.button == null || TextUtils.isEmpty(systemMsg.button.url)) {
                    return;
                }
                // This one URL also updates the kid unread-message state before the page opens.
                if(systemMsg.button.url.contains("https://activity.musicapp.example/sing/v-ce335540/index.html")){
                    KGChildUtil.needRefreshUnreadMsg = true;
                    ChildMsgUtil.saveMsgId("kid_msg", systemMsg.msgid);
                    EventBus.getDefault().post(new UnreadMsgRefreshEvent());
                }

                Bundle bundle = new Bundle();
                bundle.putString("web_url", systemMsg.button.url);
                bundle.putString("web_title", systemMsg.title);
                bundle.putString("web_bi_msg_id", "" + msgEntity.msgid);
                ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
            } else if (systemMsg.jumpType == 2 && systemMsg.button != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_index_key", 19);
                bundle.putInt("list_id", systemMsg.button.listId);
                bundle.putInt("source_type", 3);
                bundle.putLong("list_user_id", systemMsg.button.listUserId);
                // A global collection id takes precedence, and the numeric special id is sent only
                // when it is empty.
                if (!TextUtils.isEmpty(systemMsg.button.globalCollectionId)) {
                    bundle.putString("global_collection_id", systemMsg.button.globalCollectionId);
                } else {
                    bundle.putInt("specialid", systemMsg.button.specialId);
                }
                bundle.putInt("list_type", 2);
                bundle.putBoolean("from_discovery", true);
                ActivityLauncher.startFragment(SpecialDetailFragment.class, bundle);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "歌单").put("id1", String.valueOf(msgEntity.msgid)));
            } else if (systemMsg.jumpType == 3 && systemMsg.button != null) {
                int albumId = systemMsg.button.albumId;
                String singerId = !TextUtils.isEmpty(systemMsg.button.singerName) ? systemMsg.button.singerName : "";
                Bundle bundle = new Bundle();
                // An album id of -1 opens nothing and reports nothing.
                if (albumId != -1) {
                    bundle.putInt("albumid", albumId);
                    bundle.putString("singer", singerId);
                    ActivityLauncher.startFragment(AlbumDetailFragment.class, bundle);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "专辑").put("id1", String.valueOf(msgEntity.msgid)));
                }
            } else if (systemMsg.jumpType == 20) {
                com.zaltatro.android.notify.NotifyJumpHandler.handle(this, systemMsg);
            } else if (systemMsg.button != null && (systemMsg.jumpType == 18 || systemMsg.jumpType == 19)){
                //跳入到单曲和视频详情
                String hash = "";
                if(!TextUtils.isEmpty(systemMsg.button.hash)){
                    hash = systemMsg.button.hash;
                }
                String filename = "";
                if(!TextUtils.isEmpty(systemMsg.button.fileName)){
                    filename = systemMsg.button.fileName;
                }
                String singerName = "";
                if(!TextUtils.isEmpty(systemMsg.button.singerName)){
                    singerName = systemMsg.button.singerName;
                }
                Bundle bundle = new Bundle();
                // With an empty hash, jump types 18 and 19 do nothing at all.
                if(!"".equals(hash) && systemMsg.jumpType == 19 ) {
                    //单曲
                    bundle.putString("music_hash", hash);
                    bundle.putString("music_filename", filename);
                    bundle.putString("singer_name", singerName);
                    ActivityLauncher.startFragment(ChildPlayerPageFragment.class, bundle);

                    // The player page is opened first, then the song is started with the current
                    // fragment's page key.
                    ChildPlayerPageFragment.playSingleSong(this, hash, filename, singerName, getCurrentFragment().getPageKey());
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "单曲").put("id1", String.valueOf(msgEntity.msgid)));
                }
                if(!"".equals(hash) && systemMsg.jumpType == 18) {
                    //视频
                    MV mv = new MV("");
                    mv.setHash(hash);
                    mv.setFilename(filename);
                    new com.zaltatro.android.mv.MvLauncher(getCurrentFragment()).play(mv, -1);
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "视频").put("id1", String.valueOf(msgEntity.msgid)));
                }
            }else if(systemMsg.jumpType == 25) {
                NavigationUtils.openKidPage(getCurrentFragment(), true);
            } else if (systemMsg.jumpType == 0) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.PUSH_MSG_CLICK).put("type", "普通消息").put("id1", String.valueOf(msgEntity.msgid)).put("svar1", systemMsg.title).put("svar2", systemMsg.picUrl));
            } else if(systemMsg.jumpType == 21) {
                //关注回粉消息
                ChildMsgUtil.saveMsgId("kid_follow", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyFansFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            } else if(systemMsg.jumpType == 22) {
                //喜欢回粉消息
                ChildMsgUtil.saveMsgId("kid_like", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyLikeFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            } else if(systemMsg.jumpType == 23) {
                //系统消息
                ChildMsgUtil.saveMsgId("kid_system", systemMsg.msgid);
                EventBus.getDefault().post(new UnreadMsgRefreshEvent());

                if(EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg_tag", "kid_msg");
                    ActivityLauncher.showFragment(MessageSystemFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }

            } else if(systemMsg.jumpType == 24) {
                EventBus.getDefault().post(new com.zaltatro.common.event.UserLoginEvent(3));
            } else if(systemMsg.jumpType == 26) {
                //评论的消息
                if (EnvironmentHelper.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_bi_fo", "消息");
                    bundle.putLong("user_id", EnvironmentHelper.getUserId());
                    ActivityLauncher.showFragment(MyCommentedFragment.class, bundle);
                } else {
                    AppNavigator.openLogin((Context) this);
                }
            }else if(systemMsg.jumpType == 27) {
                NavigationUtils.startMainTab(getActivity(), 7, -1);
            }

        } else if (msgEntity.tag.equals("notification")) {

            // The notification's own jump type is not used here; getJumpType reads it from the raw
            // message for the trace.
            NotificationEntity sysEntity = NotifyTextUtils.parseNotification(msgEntity.message);

            sysEntity.msgId = msgEntity.msgid + "";
            jumpType = getJumpType(msgEntity);
            com.zaltatro.android.msgcenter.MsgCenterNavigator.navigate(getCurrentFragment(), sysEntity, 3);
        } else if (msgEntity.tag.startsWith("mchat:") || msgEntity.tag.startsWith("chat:") || msgEntity.tag.equals("comments")) {

            EventBus.getDefault().post(new com.zaltatro.android.msgcenter.event.MsgTabEvent(2, msgEntity.tag));

            Bundle bundle = new Bundle();
            bundle.putString("msg_tag", msgEntity.tag);
            // For "comments" the jump type stays 0, because getJumpType only reads chat and
            // notification tags.
            jumpType = getJumpType(msgEntity);
            NavigationUtils.startMsgCenter(bundle);
        }

        // Push events arrive with goDirect false, so this direct-open trace is sent only by
        // callers passing true.
        if (goDirect) {
            com.zaltatro.common.statistics.trace.entity.CommonTraceTask traceTask = new com.zaltatro.common.statistics.trace.entity.CommonTraceTask(KGCommonApplication.getContext(), com.zaltatro.common.statistics.trace.TraceEvents.PUSH_MSG_DIRECT);
            traceTask.setIvar1("" + msgEntity.msgid);
            traceTask.setIvarr2(msgEntity.tag);
            traceTask.setIvar3("" + System.currentTimeMillis());
            traceTask.setIvar4("" + msgEntity.addtime);
            traceTask.setIvar5("1");
            traceTask.setIvar6("" + msgEntity.msgtype);
            traceTask.setAbsSvar3(svar3);
            traceTask.setSvar4("" + jumpType);
            String channel = StringUtil.nullToEmpty(DisplayUtils.getManufacturer()).toLowerCase();
            // "plat_other" is set only when svar3 equals the platform name and the lowercased
            // manufacturer differs from the literal checked. A missing manufacturer counts as
            // empty, so it differs.
            if (svar3.equals(DisplayUtils.getPlatformName()) && !channel.equals("xiaomi")) {
                traceTask.setAbsSvar5("plat_other");
            }
            com.zaltatro.common.statistics.sender.TraceSender.send(traceTask);
        }

        // This is reported for every tag that reaches the end, including unmatched tags. It is not
        // reported after an early return.
        StatisticsReporter.report(StatisticsReporter.buildRecord("通知栏消息", String.valueOf(msgEntity.msgid)));
    }

    /**
     * This returns 0 for other tags, for malformed JSON, for an empty "jump", or for a missing
     * "type". The "jump" value is itself a JSON string that is parsed a second time.
     */
    private int getJumpType(MsgEntity msgEntity){
        int jumpType = 0;
        if (TextUtils.equals("notification", msgEntity.tag) || msgEntity.tag.startsWith("mchat:") || msgEntity.tag.startsWith("chat:")) {

            try {
                JSONObject entityObject = new JSONObject(msgEntity.message);
                String jumpStr = entityObject.optString("jump");
                if (!TextUtils.isEmpty(jumpStr)) {
                    JSONObject jump = new JSONObject(jumpStr);
                    jumpType = jump.getInt("type");
                }
            } catch (JSONException e) {
            }

        }
        return jumpType;
    }

    private void doNothing() {
    }

    private static class FmPlayStateListener extends com.zaltatro.common.player.listener.PlaybackCallback {

        private WeakReference<MediaActivity> activityRef;

        public FmPlayStateListener(MediaActivity activity) {
            activityRef = new WeakReference<MediaActivity>(activity);
        }

        @Override
        public void onLoading() throws RemoteException {
            // The callback holds the activity weakly, so it never keeps a finished activity alive.
            // Once the activity is collected, every state is silently ignored.
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            com.zaltatro.common.apm.ApmManager.getInstance().setStartTime(ApmDataEnum.APM_ENITER_FM_PLAY, -2L);
            sendStateMessage(activity, 13142);
        }

        @Override
        public void onPlaying() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13143);
        }

        @Override
        public void onPause() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13140);
        }

        @Override
        public void onError() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Errors are not forwarded while kuqun playback or the audio player is active. This
            // check runs only once the playback service is initialized.
            if (PlaybackServiceUtil.isInitialized()) {
                if (PlaybackServiceUtil.isKuqunPlaying() || PlaybackServiceUtil.isCurrentUseAudioPlayer()) {
                    return;
                }
            }
            sendStateMessage(activity, 13144);
        }

        @Override
        public void onBuffering(int what, int extra) throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            sendStateMessage(activity, 13145);
        }

        @Override
        public void onCompleted() throws RemoteException {
            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The same exclusion as onError applies to completion.
            if (PlaybackServiceUtil.isInitialized()) {
                if (PlaybackServiceUtil.isKuqunPlaying() || PlaybackServiceUtil.isCurrentUseAudioPlayer()) {
                    return;
                }
            }
            sendStateMessage(activity, 13141);
        }

        private void sendStateMessage(MediaActivity activity, int fmPlayStateCode) {
            if (KGLog.DEBUG) {
                KGLog.d("devlog KGFmPlayStateListener", "sendUpdateStateMsg --- fmPlayStateCode:" + fmPlayStateCode);
            }
            // Clearing the pending state message first means only the newest playback state
            // reaches the handler. If onLoading and then onPlaying fire within the 10 ms delay,
            // only 13143 is delivered and 13142 is dropped.
            activity.handler.removeMessages(-1);
            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(
                    -1, fmPlayStateCode, 0), 10);
        }
    }

    private static class MessageCallbackStub extends com.zaltatro.common.msgcenter.entity.MsgListener {

        private WeakReference<MediaActivity> activityRef;

        public MessageCallbackStub(MediaActivity activity) {
            activityRef = new WeakReference<MediaActivity>(activity);
        }

        @Override
        public int onMsgReceived(MsgEntity[] data, boolean dead, int ptoken) throws RemoteException {

            MediaActivity activity = activityRef.get();
            if (activity == null) {
                return 0;
            }
            if (null != data && data.length > 0) {
                // The cache flag is 0 when hasFlag reports 2 in ptoken, and 1 otherwise.
                // Multi-list delivery below always sends 1.
                int cacheFlag = hasFlag(2, ptoken) ? 0 : 1;

                // The same array goes out as message 64 and then message 66. Both go to one
                // handler, so 64 is always handled before 66.
                Message msg = new Message();
                msg.what = 64;
                msg.obj = data;
                msg.arg1 = cacheFlag;

                activity.uiHandler.sendMessage(msg);

                activity.uiHandler.obtainMessage(66, data).sendToTarget();
            }

            // This returns 1 even for a null or empty batch. 0 is returned only when the activity
            // is already gone.
            return 1;
        }

        @Override
        public void onGroupMsgEcho(String[] imGroupIdList) throws RemoteException {
            super.onGroupMsgEcho(imGroupIdList);

            // Every group id in the echo is marked as having new messages, with no filtering.
            for (int i = 0; i < imGroupIdList.length; i++) {
                if (KGLog.DEBUG) {
                    KGLog.i("dev_kuqun", "MediaActivity, Has echo msg in group@" + imGroupIdList[i]);
                }
                //标记此群有新消息
                com.zaltatro.common.msgcenter.group.GroupMsgMarker.getInstance().markNewMsg(imGroupIdList[i]);
            }
        }

        @Override
        public void onMultiMsgReceived(MsgMultiListEntity entityList) throws RemoteException {
            super.onMultiMsgReceived(entityList);
            MediaActivity activity = activityRef.get();
            if(activity == null){
                return;
            }
            if (null != entityList && entityList.msgLists != null && entityList.msgLists.size() > 0) {

                MsgEntity[] objs = new MsgEntity[entityList.msgLists.size()];
                for (int i = 0; i < objs.length; i++) {
                    // Only the first entity of each list is forwarded, so every list is expected
                    // to hold at least one entry.
                    objs[i] = entityList.msgLists.get(i)[0];

                    // For "kphone" lists, the first entity returned by handleKphoneMsgs replaces
                    // the raw one. If that result is null or empty, the raw first entity is kept.
                    if (objs[i].tag.equals("kphone")) {
                        MsgEntity[] entitys = NotifyTextUtils.handleKphoneMsgs(entityList.msgLists.get(i));
                        if (entitys != null && entitys.length > 0) {
                            objs[i] = entitys[0];
                        }
                    }

                    // For "gfmsys", the whole list goes out as message 69, separately from the
                    // single entity sent in the batch below.
                    if (objs[i].tag.equals("gfmsys")) {
                        MsgEntity[] msgEntities = entityList.msgLists.get(i);
                        Message.obtain(activity.uiHandler, 69, msgEntities)
                                .sendToTarget();
                    }

                }

                Message msg = new Message();
                msg.what = 64;
                msg.obj = objs;
                msg.arg1 = 1;
                activity.uiHandler.sendMessage(msg);

                activity.uiHandler.obtainMessage(66, objs).sendToTarget();
            }
        }
    }


    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Returning true consumes every trackball event, so none reach default handling.
        return true;
    }

    private class MessageHandler extends MainThreadHandler {

        private boolean enabled = true;

        public MessageHandler(Looper looper) {
            super(looper);
        }

		@Override
		public void handleMessage(Message msg) {
			long startTime = SystemClock.elapsedRealtime();
			switch (msg.what) {
				case 18: {
					Message stateMessage = Message.obtain();
					stateMessage.what = 75;
					if (MediaActivity.this.additionalUi2AdditionalUiController != null && MediaActivity.this.additionalUi2AdditionalUiController.isVisible()) {
						stateMessage.arg1 = 1;
					} else {
						stateMessage.arg1 = 0;
					}
					if (MediaActivity.this.handler != null) {
						// Drops any queued 75 first so only the newest visibility state is
						// delivered.
						MediaActivity.this.handler.removeMessages(75);
						MediaActivity.this.handler.sendMessage(stateMessage);
					}
					ConnectivityManager connectivityManager = (ConnectivityManager) MediaActivity.this
							.getSystemService("connectivity");
					if (connectivityManager != null) {
						try {
							// Types 0 and 1 are ConnectivityManager's mobile and wifi types;
							// either result may be null and is then counted as disconnected.
							NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
							NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
							NetworkUtils.updateNetworkState();
							boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
							boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
							boolean connected = mobileConnected || wifiConnected;
							com.zaltatro.common.datacollect.DataCollector.getNetworkTracker()
									.track(com.zaltatro.common.datacollect.vo.NetworkStateVo.of(connected));
							EventBus.getDefault().post(new com.zaltatro.android.cpm.CpmNetworkEvent(mobileConnected, wifiConnected));
							if (connected) {
								if (wifiConnected) {
									// The flag is cleared only on a pass where wifi is connected,
									// so mobile-only connections leave it set. The splash refresh
									// starts from the second wifi connection and never runs in
									// child mode.
									if (enabled) {
										enabled = false;
									} else if (!KGChildUtil.isKGChild()) {
										com.zaltatro.android.splash.SplashManager.preload();
									}
								}
								if (DebugLog.DEBUG) {
									DebugLog.print("NetState", "before getHasAppStartSent");
								}
								// The app-start report is sent only while EnvManager says it has
								// not been sent yet.
								if (!EnvManager.getHasAppStartSent()) {
									StatisticsManager.send(new com.zaltatro.framework.statistics.kpi.AppStartTask(MediaActivity.this, true));
									com.zaltatro.common.datacollect.launch.LaunchCollector.getInstance().onAppStart();
								}
								LaunchIntentHelper.report(MediaActivity.this.getIntent());
								com.zaltatro.framework.statistics.utils.StatisticsUtil.flushCache();
								if (EnvManager.isDayUseFailResend()) {
									StatisticsManager.send(new DayUseTask(MediaActivity.this.activityContext));
								}
								com.zaltatro.common.sync.SyncHelper.onNetworkConnected();
							} else {
								com.zaltatro.framework.service.ipc.core.download.DownloadIpcManager.getInstance()
										.setNetworkAvailable(false);
								com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.action.all_download_stop")
										.setPackage(KGCommonApplication.getAppPackageName()));
							}
						} catch (Exception e) {
							if (DebugLog.isDebugEnabled()) {
								DebugLog.error(e);
							}
						}
					} else {
						// Without a ConnectivityManager the state cannot be read, so it is treated
						// like a disconnect and all downloads are stopped.
						com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.action.all_download_stop")
								.setPackage(KGCommonApplication.getAppPackageName()));
					}
					// Checked separately from the branch above, so the lost-network dialog depends
					// only on SystemUtils' own check.
					if (!SystemUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
						com.zaltatro.android.app.dialog.confirmdialog.NetworkTipDialogManager.getInstance().onNetworkLost();
					}
					MediaActivity.this.deviceHelper.onNetworkChanged(false);
					boolean pendingResume = MediaActivity.this.hasPendingResume;
					break;
				}
				case 19:
					com.zaltatro.android.advertise.cache.AdCacheManager.getInstance().init(KGCommonApplication.getContext());
					break;
				case 33: {
					if (DebugLog.DEBUG) {
						DebugLog.debug("CheckIpEvent", "CheckIpEvent checkSource = " + msg.arg1);
					}
					com.zaltatro.common.network.check.ServerIpChecker.getInstance().check(false, msg.arg1);
				}
					break;
				case 34: {
					if (!com.zaltatro.common.business.unicom.freeflow.UnicomProxyState.isEnabled()) {
						return;
					}
					if (EnvironmentHelper.isFlowAuthDisabled() ||
							com.zaltatro.common.business.carrier.CarrierManager.getInstance().getAuthState() == 1) {
						return;
					}
					// msg.obj must be a Boolean here; a null obj fails on unboxing.
					if ((Boolean) msg.obj) {
						if (!(com.zaltatro.common.business.unicom.UnicomManager.getInstance().getStatus() == 1
								|| com.zaltatro.common.business.carrier.CarrierManager.getInstance().getAuthState() == 1)) {
							com.zaltatro.framework.setting.preferences.AppSettings.getInstance().putBoolean("getDialogAutho", true);
						}
					} else {
						handleSkinPushStatus(msg.arg1);
					}
					break;
				}
				case 68:
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().preparePlugins();
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().loadPlugins();
					net.wequick.small.k.a().n();
					net.wequick.small.k.a().o();
					com.zaltatro.android.support.plugin.PluginSupport.getInstance().finishLoading();
					break;
				case 69:
					com.zaltatro.android.kuqun.KuqunMsgDispatcher.dispatchAll((MsgEntity[]) msg.obj);
					break;
				case 22:
					if (com.zaltatro.common.business.unicom.freeflow.UnicomProxyState.isEnabled()) {
						handleSkinPushStatus(EnvironmentHelper.getNetworkType());
						break;
					}
					com.zaltatro.common.utils.FlagUtil.setFlag(com.zaltatro.common.utils.FlagKeys.UNICOM_PROXY, false);
					break;
				case 25: {
					// 下载目录位于其他存储卡时，改到该卡上的应用专属目录
					String downloadPath = CommonSettingPrefs.getInstance().getDownloadPath();
					if (Build.VERSION.SDK_INT >= 19
							&& !CommonSettingPrefs.getInstance().getStorageCheckStatus().equals("STATUS_CHECKED")) {
						ArrayList roots = com.zaltatro.android.common.utils.StorageUtils.getStorageRoots();
						// roots must hold at least one entry. A path under the first root is left
						// unchanged, and only roots from index 1 on are examined below.
						if (downloadPath.startsWith((String) roots.get(0))) {
							return;
						}
						for (int i = 1; i < roots.size(); i++) {
							// A path already inside this app's data folder on that card is kept as
							// is.
							if (downloadPath.startsWith((String) roots.get(i) + "/Android/data/com.zaltatro.android.child")) {
								return;
							}
							// Only the default path is moved; a path the user picked on another
							// card is left alone. The loop stops at the first matching root.
							if (downloadPath.startsWith((String) roots.get(i))
									&& CommonSettingPrefs.getInstance().isDefaultPathInUse()) {
								CommonSettingPrefs.getInstance().setDefaultPathInUse(false);
								CommonSettingPrefs.getInstance().setDownloadPath((String) roots.get(i)
										+ "/Android/data/com.zaltatro.android.child/kgmusic/download");
								return;
							}
						}
					}
					break;
				}
				case 36:
				case 58: {
					if(PlaybackServiceUtil.getQueueSize() == 0){
						if (DebugLog.DEBUG) {
							DebugLog.print("localmusicdelete","MediaActivity:send com.zaltatro.android.music.playbackend" );
						}
						com.zaltatro.common.broadcast.BroadcastHelper.send(new Intent("com.zaltatro.android.music.playbackend") .setPackage(KGCommonApplication.getAppPackageName()));
					}
					break;
				}
				case 38:
					com.zaltatro.framework.scan.ScanManager.getInstance().startScan();
					break;
				case 47: {
					com.zaltatro.android.app.dialog.confirmdialog.GooglePlayCommentDialog googlePlayCommentDialog = new com.zaltatro.android.app.dialog.confirmdialog.GooglePlayCommentDialog(MediaActivity.this);
					if (googlePlayCommentDialog.shouldShowPrompt()) {
						com.zaltatro.android.app.rating.protocol.RatingRequest param = new com.zaltatro.android.app.rating.protocol.RatingRequest();

						com.zaltatro.android.app.rating.protocol.RatingResponse respTemp = new com.zaltatro.android.app.rating.protocol.RatingResponse();
						com.zaltatro.common.network.HttpRequester requesterTemp = com.zaltatro.common.network.HttpRequester.getInstance();
						try {
							// If the request throws, respTemp keeps whatever state it was built
							// with, and shouldPrompt() is still consulted.
							requesterTemp.request(param, (com.zaltatro.common.network.protocol.ResponsePackage) respTemp);
						} catch (Exception e) {
							DebugLog.error(e);
						}
						if (respTemp.shouldPrompt()) {
							googlePlayCommentDialog.show();
						}
					}
					break;
				}
				case 71: {
					if (SystemUtils.isAppInstalled(MediaActivity.this, "com.zaltatro.fanxing"))
						return;
					com.zaltatro.common.utils.LivePromoHelper.PromoInfo tempValues = com.zaltatro.common.utils.LivePromoHelper.getPromoInfo();
					// An enabled promo that was not shown yet is displayed only on wifi, and any
					// showing one is dismissed otherwise. Either way the method returns, so
					// message 72 is not sent.
					if (tempValues != null && tempValues.isEnabled() && !tempValues.isShown()) {
						if (livePromoHelper == null) {
							livePromoHelper = com.zaltatro.common.utils.LivePromoHelper.create();
						}
						// 展示通用page必须wifi，否则不展示
						if (NetworkUtils.isNetworkConnected(activityContext) && NetworkUtils.isWifiConnected(activityContext)) {
							livePromoHelper.show(
									tempValues.getTitle(),
									tempValues.getContent(),
									tempValues.getImageUrl(),
									String.valueOf(tempValues.getId()),
									tempValues.getUrl(),
									tempValues.getButtonText(),
									tempValues.getType(),
									true);
						} else {
							livePromoHelper.dismiss();
						}
						return;
					}
					if (!com.zaltatro.common.utils.LivePromoHelper.shouldShow(tempValues)) {
						return;
					}
					// Hands the promo info on to message 72 through obj.
					final Message showFanxingMessage = handler.obtainMessage();
					showFanxingMessage.what = 72;
					showFanxingMessage.obj = tempValues;
					handler.sendMessage(showFanxingMessage);
					break;
				}
				case 74:
					// Runs at most once per calendar day, and only when the custom skin id equals
					// Integer.MIN_VALUE.
					if (PermissionHandler.hasStoragePermission(getApplicationContext())
							&& com.zaltatro.common.skinpro.manager.SkinManager.getInstance().getCustomSkinId() == Integer.MIN_VALUE
							&& !DateUtils.isToday(CommonSettingPrefs.getInstance().getLastSkinCheckTime())) {
						// Stays 0 when the version file content is not a number.
						int skinVersion = 0;
						try {
							skinVersion = Integer.parseInt(com.zaltatro.common.skinpro.utils.SkinFileUtils
									.readFile(com.zaltatro.common.skinpro.utils.SkinFileUtils.getVersionFilePath()));
						} catch (NumberFormatException e) {
						}
						// The check time is stored before the download starts, so a failed
						// download is not retried until the next day.
						CommonSettingPrefs.getInstance().setLastSkinCheckTime(System.currentTimeMillis());
						new com.zaltatro.android.skin.task.SkinDownloadTask(skinVersion, true, null).execute();
					}
					break;
				case 85:
					IndependentNotifier.getInstance().notifyPending();
					break;
				case 87:
					com.zaltatro.common.statistics.easytrace.TraceReporter.report(
							new com.zaltatro.framework.statistics.easytrace.task.EventTraceTask(com.zaltatro.framework.statistics.easytrace.TraceEvents.SWITCH_STATE)
									.setSvar1(CommonSettingPrefs.getInstance().isAutoSwitchOn() ? "开" : "关"));
					break;
				case 89: {
					if (DebugLog.DEBUG)
						DebugLog.debug("CacheClean", "启动时检查是否自动清除缓存");
					int clearValue = CommonPrefs.getInstance().getAutoClearCacheDays();
					// Zero, negative values and Integer.MAX_VALUE all turn automatic cleaning off.
					if (clearValue > 0 && clearValue != Integer.MAX_VALUE){
						long lastTime = CommonPrefs.getInstance().getLastAutoClearCacheTime();
						if (lastTime > 0L){
							// The 1l forces long arithmetic. For 7 days this adds 7 × 86,400,000 =
							// 604,800,000 ms. In int arithmetic, 25 days (2,160,000,000) would
							// already overflow.
							lastTime = lastTime + clearValue * 1l * 24 * 60 * 60 * 1000;
							if (lastTime < System.currentTimeMillis()){
								if (DebugLog.DEBUG)
									DebugLog.debug("CacheClean", "启动时需要执行自动清理本地缓存操作");
								com.zaltatro.android.setting.util.CacheCleaner.clearImageCache(MediaActivity.this.getActivity());
								com.zaltatro.android.setting.util.CacheCleaner.clearWebCache(MediaActivity.this.getActivity());
								com.zaltatro.android.setting.util.CacheCleaner.clearSongCache();
								com.zaltatro.android.setting.util.CacheCleaner.clearMvCache();
								com.zaltatro.android.setting.util.CacheCleaner.clearTempFiles();
								// Cleaning restarts the period, so the next cleaning is due
								// clearValue days from now.
								CommonPrefs.getInstance().setLastAutoClearCacheTime(System.currentTimeMillis());
							}else {
								if (DebugLog.DEBUG)
									DebugLog.debug("CacheClean", "启动时未到自动清理时间，不处理");
							}
						}else {
							if (DebugLog.DEBUG)
								DebugLog.debug("CacheClean", "从未清理过，记录当前时间");
							// The first run only records the time, so the first cleaning comes one
							// full period later.
							CommonPrefs.getInstance().setLastAutoClearCacheTime(System.currentTimeMillis());
						}
					}
					break;
				}
				case 91:
					// A one-time reset; the flag stops it from running again.
					if (!CommonPrefs.getInstance().isPlaylistStateReset()) {
						com.zaltatro.framework.database.PlaylistDao.resetState(EnvironmentHelper.getUserId(), 0);
						CommonPrefs.getInstance().setPlaylistStateReset(true);
					}
					break;
				case 9000: {
					com.zaltatro.android.useraccount.UserInfoHelper.loadVipData(true);
					break;
				}
				case 54: {
					// msg.obj must be a non-null Integer.
					int intValue = (Integer) msg.obj;
					com.zaltatro.common.business.unicom.freeflow.UnicomFlowChecker.check(MediaActivity.this.getApplicationContext(), true);
					if (1 == intValue) {
						com.zaltatro.freeflow.FlowInfo flowInfo = com.zaltatro.common.business.unicom.freeflow.UnicomFlowStore
								.getInstance(MediaActivity.this.activityContext).getFlowInfo();
						com.zaltatro.common.business.unicom.freeflow.UnicomFlowReporter
								.getInstance(MediaActivity.this.activityContext).report(flowInfo);
					}
					com.zaltatro.common.business.chiannet.proxy.ChinaNetProxyManager.getInstance().refresh();
					break;
				}
				case 55:
					checkWifiFlow();
					break;
				case 56:
					if (!EnvironmentHelper.isAutoDownloadDisabled()) {
						// When isOnline() is false, auto download starts only on wifi. Otherwise
						// it starts on any network.
						if (!EnvManager.isOnline()) {
							if (DebugLog.DEBUG)
								DebugLog.print("DownloadMode", "仅wifi下载");
							if (NetworkUtils.isWifiConnected(MediaActivity.this)) {
								com.zaltatro.android.download.AutoDownloadHelper.start();
							}
						} else {
							if (DebugLog.DEBUG)
								DebugLog.print("DownloadMode", "任意下载");
							com.zaltatro.android.download.AutoDownloadHelper.start();
						}
					}
					break;
				case 63: {
					CommonPrefs.getInstance().setPersonalInfoTime(0L);
					CommonPrefs.getInstance().setPersonalInfoUserId(-1L);
					CommonPrefs.getInstance().setProfileTime(0L);
					CommonPrefs.getInstance().setProfileUserId(-1L);
					CommonPrefs.getInstance().putString("user_personal_info", "");
					break;
				}
				case 64: {
					if (DebugLog.DEBUG) {
						DebugLog.debug("NewMsgTag", "收到 MediaActivity WORK_GET_NEW_MSG消息");
					}
					MsgEntity[] msgs = (MsgEntity[]) msg.obj;
					ArrayList<MsgSystemEntity> list = new ArrayList<>();
					// A null or empty batch posts neither refresh event.
					if (msgs != null && msgs.length > 0) {
						com.zaltatro.common.useraccount.entity.UserUpgradeEvent upgradeEvent = null;
						for (int i = 0; i < msgs.length; i++) {
							String tag = msgs[i].tag;
							if (!TextUtils.isEmpty(tag)) {
								// This returns at once: later messages in the batch and the two
								// events posted after the loop are skipped.
								if (TextUtils.equals("general", tag) && msgs[i].msgtype == 4) {
									DebugLog.debug("InviteTag",
											"接收到有新增悦音注册账号的消息后,主动去服务端拉取数据msg:" + msgs[i].toString());
									com.zaltatro.android.userCenter.invite.InviteFriendManager.getInstance().fetchNewFriends();
									return;
								}
								if (TextUtils.equals("comments", tag) || TextUtils.equals("star", tag)) {
									com.zaltatro.android.app.common.comment.notify.CommentNotifyManager.getInstance().refreshUnread();
								}
								if (TextUtils.equals("musichubmsg", tag)) {
									MusicZoneUtils.notifyMusicHubMsg();
								}
								if (TextUtils.equals("mcomment2", tag)) {
									MusicZoneUtils.notifyCommentMsg();
								}
								if (TextUtils.equals("musiceventnoti", tag) && msgs[i].msgtype == -11) {
									MusicZoneUtils.notifyEventMsg();
								}
								if (TextUtils.equals("musicflownotice", tag) && msgs[i].msgtype == -11) {
									MusicZoneUtils.notifyFlowMsg();
									com.zaltatro.android.musiccircle.Utils.FlowNoticeState.getInstance().setHasNew(true);
									EventBus.getDefault().post(new com.zaltatro.android.musiccircle.event.FlowNoticeEvent());
								}
								handlePopupLoginMessage(msgs[i], tag);
								com.zaltatro.android.kuqun.KuqunMsgDispatcher.beforeDispatch(msgs[i]);
								if ("special".equals(tag)) {
									MsgSystemEntity entity = com.zaltatro.android.msgcenter.notify.NotifyTextUtils.parseSystemMsg(msgs[i].message);
									if (entity != null) {
										entity.setKey("recommend");
										// Only parsed system messages of type 2 are collected. The
										// list is posted even when empty.
										if (entity.type == 2) {
											list.add(entity);
										}
									}
								} else if ("uupgrade".equals(tag) && upgradeEvent == null) {
									upgradeEvent = new com.zaltatro.common.useraccount.entity.UserUpgradeEvent(4);
									EventBus.getDefault().post(upgradeEvent);
								} else if (tag.startsWith("chat:")
										&& SystemUtils.currentTime() / 1000L - msgs[i].addtime <= 60L
										&& msgs[i].msgtype == 274
										&& msgs[i].uid != msgs[i].myuid) {
									com.zaltatro.android.app.dialog.popup.MsgPopupManager.getInstance(MediaActivity.activityRef)
											.showChatPopup(msgs[i]);
								}
								com.zaltatro.android.kuqun.KuqunMsgDispatcher.dispatch(msgs[i]);
								if ("fxeventnotify".equals(tag) && msgs[i].msgtype == -5) {
									com.zaltatro.common.fxdialog.FxDialogManager.getInstance().show(msgs[i]);
								}
								// Messages flagged oldMsg never get an ad popup.
								if (!msgs[i].oldMsg) {
									int popupSwitch = com.zaltatro.common.config.ConfigManager.getInstance()
											.getInt(com.zaltatro.android.app.config.AppConfigKeys.POPUP_MSG_SWITCH);
									if (DebugLog.DEBUG) {
										DebugLog.debug("NewMsgTag", "msgs[i].msgtype:" + msgs[i].msgtype);
									}
									if ((msgs[i].msgtype != 302 || popupSwitch != 1)
											&& msgs[i].msgtype == 1
											&& "advertisement".equals(msgs[i].tag)) {
										com.zaltatro.android.app.dialog.popup.MsgPopupManager.getInstance(MediaActivity.activityRef)
												.showAdPopup(msgs[i]);
									}
								}
							}
						}
						EventBus.getDefault().post(new com.zaltatro.common.msgcenter.core.MsgRefreshEvent(true));
						EventBus.getDefault().post(new com.zaltatro.common.event.msg.SpecialMsgEvent().setMsgs(list));
					}
					break;
				}
				case 65:
					// Removes any queued duplicates so a burst of 65 messages triggers a single
					// sync.
					removeMessages(65);
					com.zaltatro.framework.service.ipc.core.sync.SyncIpcHelper.requestSync(7, false, 0L);
					break;
				case 66: {
					MsgEntity[] msgs = (MsgEntity[]) msg.obj;
					// msg.obj and every tag must be non-null here; unlike case 64 there is no
					// guard.
					for (int i = 0; i < msgs.length; i++) {
						String tag = msgs[i].tag;
						int type = com.zaltatro.common.msgcenter.core.MsgTypeUtils.getBusinessType(msgs[i].message);
						if (tag.equals("fxfollow")
								|| tag.equals("xyffollow")
								|| tag.equals("kulivenewfollow")
								|| type == 252) {
							com.zaltatro.common.msgcenter.storage.MsgStorage.saveFollowMsg(msgs[i].msgid, type);
						}
					}
					EventBus.getDefault().post(new com.zaltatro.common.msgcenter.core.MsgRefreshEvent(true));
					break;
				}
				case 77:
					switchViperEq(msg.arg1 == 1);
					break;
				case 78:
					printUserFeedback();
					break;
				case 79: {
					try {
						String installfail = com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext()).getString(
								"installfail");
						com.zaltatro.common.relinker.LibraryRelinker.relink(KGCommonApplication.getContext(),
								com.zaltatro.common.nativelib.NativeLibrary.LIB_APKPATCHLIBRARY);
						// "false" is stored only after a reinstall is launched (see reinstallApk).
						// The first successful relink after that flips it to "true" and reports
						// once.
						if ("false".equals(installfail)) {
							com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext()).putString("installfail", "true");
							com.zaltatro.crash.CrashReporter.report(new UnsatisfiedLinkError("reInstall APK success,so is normal work!!!"));
						}
					} catch (Throwable e) {
						e.printStackTrace();
						int fileCount = 0;
						try {
							// list() yields null for a missing directory. The resulting exception
							// is caught and fileCount stays 0, which still allows the dialog.
							fileCount = new File("/data/data/com.zaltatro.android/lib")
									.list().length;
						} catch (Exception ei) {

						}
						// so 目录为空时提示用户重新安装
						if (fileCount == 0 && e.getMessage() != null) {
							com.zaltatro.common.dialog8.popdialogs.PopDialog dialog = new com.zaltatro.common.dialog8.popdialogs.PopDialog(MediaActivity.this);
							dialog.setTitleVisible(false);
							dialog.setButtonMode(0);
							dialog.setNegativeHint("重新安装");

							dialog.setMessage("检测到安装过程出现错误，部分功能可能无法正常使用，请尝试重新安装。"
									+ "如果重新安装后仍无法正常使用，请重启手机后再次尝试重新安装悦音");
							dialog.getNegativeButton().setOnClickListener(
									new View.OnClickListener() {
										public void reinstallApk(View view) {
											try {
												ApplicationInfo applicationInfo = MediaActivity.this.getApplicationInfo();
												if (applicationInfo != null) {
													if (DebugLog.isDebugEnabled()) {
														DebugLog.debug("Reinstall", "sourceDir " + applicationInfo.sourceDir);
													}
													SystemUtils.installApk(MediaActivity.this, applicationInfo.sourceDir);
													com.zaltatro.common.utils.PreferenceHelper.getInstance(KGCommonApplication.getContext())
															.putString("installfail", "false");
												}
											} catch (Exception ee) {
												ee.printStackTrace();
											}
										}

										@Override
										public void onClick(View view) {
											try {
												com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(view);
											}catch (Throwable ignored){}
											reinstallApk(view);
										}
									});
							dialog.show();
							if (DebugLog.isDebugEnabled()) {
								DebugLog.print("Reinstall", "Reinstall dialog is show");
							}
						}
					}
					// Returns instead of breaking, so the cost log is skipped for this case.
					return;
				}
				case 80:
					EventBus.getDefault().post(new com.zaltatro.android.mymusic.event.LocalMusicUpdateEvent(2, 0));
					break;
				case 81:
					com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().init(MediaActivity.this);
					break;
				case 82:
					if (com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().shouldShowGuide(MediaActivity.this)) {
						com.zaltatro.common.accessibility.AccessibilityHelper.getInstance().showGuide(MediaActivity.this);
					}
					break;
				case 83: {
					boolean versionM = SystemUtils.isAtLeastN();
					// Bytes to MB. A size of 0 is treated as not low memory.
					long memoryMb = MemoryUtils.getMemorySize() / 1024L / 1024L;
					boolean lowMemory = memoryMb > 0L
							&& memoryMb < com.zaltatro.android.setting.util.MemoryThreshold.get();
					// Message 84 is sent when isAtLeastN() is false or memory is below the
					// threshold.
					if (versionM && !lowMemory) {
						break;
					}
					MediaActivity.this.handler.sendEmptyMessage(84);
					break;
				}
				default:
					break;
			}
			// Measures only the time spent in the switch, in milliseconds of elapsedRealtime.
			if (DebugLog.DEBUG) {
				long pass = SystemClock.elapsedRealtime() - startTime;
				Log.d("HandlerCost", "MediaActivity msg what: " + msg.what + " time: " + pass);
			}

		}
    }

    public void onEventMainThread(com.zaltatro.android.app.event.MainAppEvent event) {
        //do nothing
    }

    public void onEventMainThread(com.zaltatro.framework.service.ServiceEvent event) {
        //do nothing
    }

    public void onEventMainThread(com.zaltatro.common.youngmode.v2.b.ChildModeEvent event) {
        // Every young-mode event shows the limit dialog over this activity.
        com.zaltatro.common.youngmode.v2.ParentChildManager.getInstance().showLimitDialog(MediaActivity.this, event);
    }
	private com.zaltatro.common.utils.LivePromoHelper livePromoHelper;
	private AdditionalUiController additionalUi2AdditionalUiController;
	private final int installRequestCode;
	private final int overlayRequestCode;
	private final int bluetoothRequestCode;
	private final int loginRequestCode;
	private DeviceHelper deviceHelper = new DeviceHelper();
	/**
	 * Being a non-static inner class, every instance holds a reference to its enclosing
	 * MediaActivity, so each registerActions call should be paired with unregisterActions.
	 */
	private class PlaybackEventReceiver extends BroadcastReceiver
	{
		// Registers this receiver for playback, alarm and mini-app broadcast actions.
		public void registerActions()
		{
			IntentFilter intentfilter = new IntentFilter();
			// Only the actions listed here reach this receiver; a broadcast whose action is
			// missing from this filter is never delivered to it.
			intentfilter.addAction("com.zaltatro.android.music.startbuffer");
			intentfilter.addAction("com.zaltatro.android.music.playbackcomplete");
			intentfilter.addAction("com.zaltatro.android.music.playstatechanged");
			intentfilter.addAction("com.zaltatro.android.music.metachanged");
			intentfilter.addAction("com.zaltatro.android.music.listen_part_changed");
			intentfilter.addAction("com.zaltatro.android.music.ad_mode_changed");
			intentfilter.addAction("com.zaltatro.android.music.nextsong");
			intentfilter.addAction("com.zaltatro.android.music.playbackend");
			intentfilter.addAction("com.zaltatro.android.music.avatarchanged");
			intentfilter.addAction("com.zaltatro.android.music.queuechanged");
			intentfilter.addAction("com.zaltatro.android.play_buffering");
			intentfilter.addAction("com.zaltatro.android.buffering_resume_play");
			intentfilter.addAction("com.zaltatro.android.cancel_buffering");
			intentfilter.addAction("com.zaltatro.android.reload_queue");
			intentfilter.addAction("com.zaltatro.android.action.playback_service_initialized");
			intentfilter.addAction("com.zaltatro.android.action.show_offline_dialog");
			// These alarm actions have no package prefix, so senders must use exactly these
			// strings for them to match.
			intentfilter.addAction("music_alarm_stop_action");
			intentfilter.addAction("music_alarm_click_next_after_timing");
			intentfilter.addAction("com.zaltatro.android.action.sleep.alarm.timer");
			intentfilter.addAction("com.zaltatro.android.update_child_player_alarm_stop");
			intentfilter.addAction("com.zaltatro.android.action.traffic.protection");
			intentfilter.addAction("com.zaltatro.android.turn_on_loading_radio_mode");
			intentfilter.addAction("com.zaltatro.android.turn_off_loading_radio_mode");
			intentfilter.addAction("com.zaltatro.recovery.playing.bar.album");
			intentfilter.addAction("com.zaltatro.android.update_fav_btn_state");
			intentfilter.addAction("music_alarm_refresh_progressbar");
			intentfilter.addAction("com.zaltatro.android.update_audio_list");
			intentfilter.addAction("com.zaltatro.android.music.meta.had.changed");
			intentfilter.addAction("com.zaltatro.android.music.musicservicecommand.calcu_music_hash_finish");
			intentfilter.addAction("com.zaltatro.android.action.notify_refresh_climax_point_again");
			intentfilter.addAction("com.zaltatro.android.action.network_has_ready");
			intentfilter.addAction("com.zaltatro.android.play_queue_cycle");
			intentfilter.addAction("com.zaltatro.android.intercept_cycle");
			intentfilter.addAction("com.zaltatro.android.use_coupon_failed");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_app_add_play_queue");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_app_insert_play_queue");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_music");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_music");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_music_sheet");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_music_sheet");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_album");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_album");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_collect_mv");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_uncollect_mv");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_vip_h5");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_pay_album_h5");
			intentfilter.addAction("com.zaltatro.android.action.action_mini_open_entrance");
			// Registration goes through BroadcastHelper, so the receiver has to be removed through
			// the same helper in unregisterActions.
			BroadcastHelper.registerReceiver(this, intentfilter);
			actionHandler.register();
		}

		/**
		 * Counterpart to registerActions; call it once for each registration, before the activity
		 * is gone.
		 */
		public void unregisterActions()
		{
			BroadcastHelper.unregisterReceiver(this);
			actionHandler.unregister();
		}

		// The playback, alarm and mini-app broadcasts are handled as the main screen's others.
		private final ActionReceiver actionHandler = new ActionReceiver();

		@Override
		public void onReceive(Context context, Intent intent)
		{
			actionHandler.onReceive(context, intent);
		}
	}
	// Told when a monthly data order completes: the data protection is checked again.
	private final Runnable monthlyProxyCallback = () -> MonthlyProxyManager.checkFlowProtection(MediaActivity.this);
    private ActivityMonitor activityMonitor;
    private AdController.Presenter presenter;
    private AdditionalUi2 additionalUi2AdditionalUi2;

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

    /** A centred toast; the icon is left out where the toast cannot show one. */
    private void showIconToast(Drawable icon, String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            android.widget.Toast toast = android.widget.Toast.makeText(this, text, duration);
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /** Tells how adding songs to a list went: the list they went to, or the failure's result code. */
    private void showAddFavoriteResult(boolean success, boolean showDialog, String playlistName, int result) {
        if (!showDialog) {
            return;
        }
        if (success) {
            ToastUtils.show(this, getString(com.zaltatro.common.R.string.cloud_music_added, playlistName));
        } else {
            ToastUtils.showFailure(this, getString(com.zaltatro.common.R.string.cloud_music_add_failed, result));
        }
    }

    /** Whether the app is in front of the user. */
    private boolean isInForeground() {
        return ActivityStack.getInstance().isForeground();
    }

    /**
     * Dispatches on the broadcast action. Actions before the FM-player check are always handled.
     * Actions after it are dropped while the FM player is in use. Each branch either returns or
     * reaches the end, so one broadcast runs at most one branch.
     */
    private class ActionReceiver extends BroadcastReceiver {
        private final MediaActivity hostActivity = MediaActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveMore(context, intent);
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
                                if ((additionalUi2AdditionalUi2 != null) && (additionalUi2AdditionalUi2.isFmMode())) {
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
                                    if (additionalUi2AdditionalUi2 != null) {
                                        additionalUi2AdditionalUi2.updateProgressBar(false);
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
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                // FM mode is read once and reused in both checks. In FM mode the FM channel image
                // is shown first, then the kuqun style and cover are applied on top.
                boolean isFmPlaying = additionalUi2AdditionalUi2.isFmMode();
                if ((KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) || (isFmPlaying)) {
                    RadioEntry entry = RadioManager.getCurrentRadio();
                    if (entry != null) {
                        additionalUi2AdditionalUi2.showFmChannel(entry.getImageUrl(), true, false);
                    }
                }
                if ((PlaybackServiceUtil.isKuqunPlaying()) || (isFmPlaying) || KuqunMemberChecker.isMemberMode()) {
                    additionalUi2AdditionalUi2.getCoverState().setKuqunStyle(true);
                    additionalUi2AdditionalUi2.loadCover(PlaybackServiceUtil.getKuqunUrl());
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
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                refreshChildProgress();
                MvManager.getInstance().refresh();
                PlayStatistics.report(PlaybackServiceUtil.isPlaying());

                if (additionalUi2AdditionalUi2.isFmMode()) {
                    BroadcastHelper.send(
                            new Intent("com.zaltatro.android.music.musicservicecommand.change_avatar").setPackage(KGCommonApplication.getAppPackageName()));
                    additionalPanel.refreshList();
                    additionalPanel.applySkin(SkinUtil.getSkinTheme(activityContext));
                    additionalUiAdditionalUi.refreshAvatar();
                    additionalUi2AdditionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else if (additionalUi2AdditionalUi2.isKuqunMode()) {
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
                        additionalUi2AdditionalUi2.setPlayButtonDrawable(activityContext.getResources().getDrawable(com.zaltatro.common.R.drawable.skin_kg_ic_playing_bar_play_default));
                        additionalUi2AdditionalUi2.setPlayingState(false);
                        EventBus.getDefault().post(new PlaybarEvent(304, null));
                    } else {
                        additionalUi2AdditionalUi2.refreshPlayState();
                    }
                } else {
                    additionalUi2AdditionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                }
                additionalPanel.updateView();
                additionalUi2AdditionalUi2.scheduleRefresh(1L);
                if ((additionalPanel.isQueueShown()) && (!PlaybackServiceUtil.isPlayChannelMusic())) {
                    if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                        int index = additionalPanel.findIndex(PlaybackServiceUtil.getCurrentHashvalue());
                        additionalPanel.setIndex(index);
                        additionalPanel.notifyChanged();
                    }
                }
            } else if ("com.zaltatro.android.music.playbackcomplete".equals(action)) {
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                // On first launch a completion does not refresh the play button.
                if (!isFirstLaunch) {
                    additionalUi2AdditionalUi2.refreshPlayState();
                }
            } else if ("com.zaltatro.android.music.ad_mode_changed".equals(action)) {
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.refreshAdMode();
                }
            } else if ("com.zaltatro.android.music.listen_part_changed".equals(action)) {
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.refreshListenPart();
                    if (MusicFeesHelper.needShowTip(intent)) {
                        additionalUi2AdditionalUi2.showListenPartTip();
                    }
                }
                // The ad mode is refreshed after every listen-part change, whether or not the tip
                // is shown.
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.refreshAdMode();
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                if (playReadyCallback != null) {
                    FavSongSchemeHelper.PlayReadyCallback callback = playReadyCallback;
                    playReadyCallback = null;
                    callback.onReady();
                }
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
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                additionalUi2AdditionalUi2.onMetaChanged();
                // While the cover is pending for kuqun playback, the URL is stored in the cover
                // state before loading. The state then records what was requested.
                if (((PlaybackServiceUtil.isKuqunPlaying()) || (additionalUi2AdditionalUi2.isKuqunMode()))
                        && (additionalUi2AdditionalUi2.getCoverState().isPending())) {
                    additionalUi2AdditionalUi2.getCoverState().setKuqunStyle(true);
                    String kuqunCoverUrl = PlaybackServiceUtil.getKuqunUrl();
                    additionalUi2AdditionalUi2.getCoverState().setCoverUrl(kuqunCoverUrl);
                    additionalUi2AdditionalUi2.loadCover(kuqunCoverUrl);
                }
                additionalUi2AdditionalUi2.refreshPlayState();
                String displayName = IntentUtils.getStringExtra(intent, "display");
                IntentUtils.getStringExtra(intent, "artist");
                IntentUtils.getStringExtra(intent, "track");

                if ((KuqunMemberChecker.isMemberMode())) {
                } else if (TextUtils.isEmpty(displayName)) {
                    additionalUi2AdditionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                } else {
                    additionalUi2AdditionalUi2.showDefaultTitle(false, PlaybackServiceUtil.isPlayChannelMusic());
                    additionalUi2AdditionalUi2.showDisplayName(displayName);
                }
                additionalUi2AdditionalUi2.setProgress(0);
                // The buffer bar and the shared progress holder are reset only when the holder
                // still carries a nonzero value from the previous song.
                if (PlayProgressHolder.progress != 0.0F) {
                    PlayProgressHolder.progress = 0.0F;
                    additionalUi2AdditionalUi2.setBufferProgress(0);
                }
                if ((PlaybackServiceUtil.isInitialized()) && (PlaybackServiceUtil.isNetPlay())) {
                    additionalUi2AdditionalUi2.setNetProgress(0);
                }

                if ((PlaybackServiceUtil.isInitialized()) && (!PlaybackServiceUtil.isKuqunPlaying())
                        && (!additionalUi2AdditionalUi2.isKuqunMode())) {
                    // Event 307 is posted only for an initialized player outside any kuqun
                    // playback or kuqun mode.
                    EventBus.getDefault().post(new PlaybarEvent(307, null));
                }
                // In kuqun mode the panel index is pinned to 0. Radio mode and prefetch are left
                // untouched.
                if (additionalUi2AdditionalUi2.isKuqunMode()) {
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
                if (presenter != null) {
                    presenter.refresh();
                }
            } else if ("com.zaltatro.android.music.playbackend".equals(action)) {
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                // The cover is marked pending and loading stops, unless a kuqun stream is playing
                // in kuqun mode with a cover that is not pending.
                if ((!PlaybackServiceUtil.isKuqunPlaying()) || additionalUi2AdditionalUi2.getCoverState().isPending()
                        || (!additionalUi2AdditionalUi2.isKuqunMode())) {
                    additionalUi2AdditionalUi2.getCoverState().setPending(true);
                    additionalUi2AdditionalUi2.stopLoading();
                }
            } else if ("com.zaltatro.android.music.avatarchanged".equals(action)) {
                if (additionalUiAdditionalUi == null) {
                    return;
                }
                String avatarPath = IntentUtils.getStringExtra(intent, "bar_avatar");
                if (KGLog.enabled) {
                    String hash = IntentUtils.getStringExtra(intent, "hash");
                    String curHash = PlaybackServiceUtil.getPlayingHashvalue();
                    KGLog.log(TAG,
                            "onReceive: notifyAvatarChanged hash=" + hash + " curHashvalue=" + curHash + " avatarPath="
                                    + avatarPath);
                }
                additionalUiAdditionalUi.setAvatarPath(avatarPath);
                // Download APM details are forwarded only when the broadcast carries them.
                AvatarDownloadApm.AvatarApm parcelableExtra = (AvatarDownloadApm.AvatarApm) intent.getParcelableExtra("download_apm");
                if (parcelableExtra != null) {
                    updateAvatar(parcelableExtra);
                }
            } else if ("com.zaltatro.android.music.startbuffer".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.START_BUFFER");
                }
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.startBuffering();
                }
            } else if ("com.zaltatro.android.play_buffering".equals(action)) {
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.PLAY_BUFFERING");
                }
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.updateBufferingState();
                }
            } else if ("com.zaltatro.android.buffering_resume_play".equals(action)) {
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                // FM and kuqun modes ignore the buffering-resume signal. The task system resumes
                // only for ordinary playback.
                if ((additionalUi2AdditionalUi2.isFmMode()) || (additionalUi2AdditionalUi2.isKuqunMode())) {
                    return;
                }
                if (KGLog.enabled) {
                    KGLog.info("playingBarBuffering", "KugouPlaybackService.BUFFERING_RESUME_PLAY");
                }
                additionalUi2AdditionalUi2.updateBufferingState();
                TaskSystemManager.getInstance().resume();
            } else if ("com.zaltatro.android.cancel_buffering".equals(action)) {
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.updateBufferingState();
                }
            } else if ("com.zaltatro.android.turn_on_loading_radio_mode".equals(action)) {
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.startLoading();
                }
            } else if ("com.zaltatro.android.turn_off_loading_radio_mode".equals(action)) {
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.stopLoading();
                }
            } else if ("com.zaltatro.android.music.queuechanged".equals(action)) {
                if (additionalUi2AdditionalUi2 == null) {
                    return;
                }
                additionalPanel.refreshList();
                String displayName = IntentUtils.getStringExtra(intent, "display");
                IntentUtils.getStringExtra(intent, "artist");
                IntentUtils.getStringExtra(intent, "track");
                // The title is rewritten only outside FM mode, and only in one of three cases:
                // kuqun UI without member mode, member mode without kuqun UI, or kuqun UI in
                // member mode while no kuqun stream is playing.
                if (!additionalUi2AdditionalUi2.isFmMode() && (additionalUi2AdditionalUi2.isKuqunMode() && !KuqunMemberChecker.isMemberMode()
                        || !additionalUi2AdditionalUi2.isKuqunMode() && KuqunMemberChecker.isMemberMode()
                        || !PlaybackServiceUtil.isKuqunPlaying() && additionalUi2AdditionalUi2.isKuqunMode()
                        && KuqunMemberChecker.isMemberMode())) {
                    if (TextUtils.isEmpty(displayName)) {
                        additionalUi2AdditionalUi2.showDefaultTitle(true, PlaybackServiceUtil.isPlayChannelMusic());
                    } else {
                        additionalUi2AdditionalUi2.showDefaultTitle(false, PlaybackServiceUtil.isPlayChannelMusic());
                        additionalUi2AdditionalUi2.showDisplayName(displayName);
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
                if (additionalUi2AdditionalUi2 != null) {
                    additionalUi2AdditionalUi2.updateProgressBar(false);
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
                if (!MiddlePageFragment.isForeground) {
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

        private void onReceiveMore(Context context, Intent intent) {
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

                if (playingBarManager != null) {
                    playingBarManager.onNetworkChanged();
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
                if (nowAudioId == PlaybackServiceUtil.getAudioId() && playingBarManager != null) {
                    playingBarManager.updateSongName(PlaybackServiceUtil.getDisplayName());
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
                if (musicAlarmDialog != null && musicAlarmDialog.isShowing()) {
                    musicAlarmDialog.dismiss();
                }

                musicAlarmDialog = new com.zaltatro.android.app.sleepcountdown.MusicAlarmDialog(hostActivity);
                musicAlarmDialog.setTitle(com.zaltatro.common.R.string.music_alarm_title);
                musicAlarmDialog.setPositiveHint("知道了");
                musicAlarmDialog.setupButtons();
                // The dialog is narrowed to 340 dp only while MV playback is the current fragment.
                if (getCurrentFragment() instanceof MVPlaybackFragment)
                    musicAlarmDialog.getWindow().getAttributes().width = DisplayUtils.dp2px(340.0F);
                musicAlarmDialog.show();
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
                if (playingBarManager == null) {
                    return;
                }
                if (!playingBarManager.isFmMode()) {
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

                playingBarManager.updateFmInfo(channelTitle, song);
            } else if ("android.kugou.fm.playdata.complete.init".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("devfm", "FM init OK");
                if (playingBarManager == null) {
                    return;
                }
                playingBarManager.setFmReady(true);
                // The channel id is set before reload(), so the cache reloads for the channel the
                // FM service reports now.
                FmDataCache.setChannelId(KGFmPlaybackServiceUtil.getKGFmCurrentChannelId());
                FmDataCache.reload();
                playingBarManager.showFm();
            } else if ("android.kugou.fm.playdata.complete.refresh".equals(action)) {
                if (KGLog.DEBUG)
                    KGLog.debug("devfm", "FM refresh");
                if (playingBarManager == null) {
                    return;
                }
                playingBarManager.setFmReady(true);
                if (queuePanelManager.isFmPanelShowing()) {
                    queuePanelManager.refreshFmPanel();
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
                        if (queuePanelManager != null) {
                            queuePanelManager.update();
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
                if (PlaybackServiceUtil.isKuqunPlaying() || (playingBarManager != null && playingBarManager.isKuqunBarShowing()))
                    PlaybackServiceUtil.pauseKuqun();

                com.zaltatro.common.msgcenter.notify.MsgNotifyManager.getInstance().refresh();
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.UserLogoutEvent());
                // The personal FM queue is cleared before the manager is reset.
                com.zaltatro.android.mymusic.personalfm.PersonalFmCache.getInstance().clear();
                com.zaltatro.android.app.personalfm.middlepage.MiddlePageDataManager.getInstance().reset();

                com.zaltatro.android.mymusic.cloud.CloudListSyncManager.getInstance().setSynced(false);
                com.zaltatro.android.app.common.comment.helper.CommentState.loaded = false;
                // Nickname and avatar are cleared to empty strings on logout.
                SettingsManager.getInstance().setNickname("");
                SettingsManager.getInstance().setAvatarUrl("");
                com.zaltatro.framework.musicfees.listen.ListenPrivilegeCache.clear();
                com.zaltatro.fanxing.shortvideo.ShortVideoCache.clear();
                DialogQueueManager.getInstance().onLogout();
                if (KGLog.isDebugOn()) {
                    KGLog.verbose("devyoung", "checkYoungModoCloudInfo:logout");
                }
            } else if ("action_push_logout_dialog".equals(action)) {
                com.zaltatro.framework.useraccount.PushLogoutDialog.show((Context) hostActivity);
            } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {//监听蓝牙开关
                // The adapter state defaults to 0 when missing; only turning the adapter off
                // clears the stored Bluetooth name.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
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
                                checkShouldShowCarBluetoothDialog(device, false);
                                trackBluetoothDevice(device, true);
                                break;
                            case 0:
                            case 3:
                                ViperCommunityFragment.deviceName = "";
                                trackBluetoothDevice(device, false);
                                CarBluetoothState.getInstance().setConnected(false);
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
                NavigationUtils.openVipPage(MediaActivity.this, 0, 0);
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
                if (queuePanelManager != null) {
                    queuePanelManager.update();
                }

                // The personal FM queue is also cleared on login, so no queue carries over between
                // users.
                com.zaltatro.android.mymusic.personalfm.PersonalFmCache.getInstance().clear();
                NavigationUtils.refreshMainPage(getCurrentFragment());

                com.zaltatro.android.app.common.comment.helper.CommentState.loaded = false;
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
                BackgroundExecutor.getInstance().execute(new Runnable() {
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
                            wrapper.getSource(),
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
                            .subscribe(new Action1<com.zaltatro.ktv.loader.DaoProvider>() {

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
                    if (com.zaltatro.android.app.player.cache.PlayerCachePool.isVideoMode()) {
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
                        PolicyEntity entity = PlaybackServiceUtil.getAudioPolicy(wrapper.getHashValue(), wrapper.getMixSongId(), wrapper.getAudioId(), wrapper.getSource());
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

                        PlaybackServiceUtil.loadAudioPolicy(wrapper.getHashValue(), wrapper.getMixSongId(), wrapper.getAudioId(), wrapper.getSource(), new com.zaltatro.android.app.eq.audiopolicy.AudioPolicyLoader.Callback() {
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
                BackgroundExecutor.getInstance().execute(new Runnable() {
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
    private com.zaltatro.android.app.sleepcountdown.MusicAlarmDialog musicAlarmDialog;
    private com.zaltatro.android.app.additionalui.panel.QueuePanelManager queuePanelManager;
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
    private Runnable delayedTask;
    /**
     * Held weakly so this static field does not keep a destroyed activity from being garbage
     * collected.
     */
    public static WeakReference<MediaActivity> instanceRef;
    MediaActivityDelegate delegate;
    private PlayingBarController additionalUi2PlayingBarController;
    private final int pendingMsgWhat;
    private final int delayedMsgWhat;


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
                    if (additionalUi2PlayingBarController == null)
                        return;
                    // Only arg1 == 1 means continue; any other value turns it off.
                    boolean isContinue = msg.arg1 == 1;
                    additionalUi2PlayingBarController.setContinuePlay(isContinue);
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
                    if (additionalUi2PlayingBarController == null) {
                        return;
                    }

                    // A disabled bar is re-enabled after 400 ms and its layout reset before
                    // refreshing.
                    if (!additionalUi2PlayingBarController.getBarView().isEnabled()) {
                        ViewUtil2.enableDelayed(additionalUi2PlayingBarController.getBarView(), 400);
                        additionalUi2PlayingBarController.resetLayout();
                    }

                    if (additionalUi2PlayingBarController.isBarVisible()) {
                        // The cover is reloaded only when it is stale or still a placeholder, not
                        // on every refresh.
                        if (additionalUi2PlayingBarController.getCoverView().needsReload() || additionalUi2PlayingBarController.getCoverView().isPlaceholder()) {
                            additionalUi2PlayingBarController.getCoverView().setCoverUrl(PlaybackServiceUtil.getKuqunUrl());
                            additionalUi2PlayingBarController.getCoverView().setKuqunStyle(true);
                            additionalUi2PlayingBarController.loadCover(PlaybackServiceUtil.getKuqunUrl());
                        }

                        additionalUi2PlayingBarController.refresh();
                        // The title is replaced only in kuqun mode; otherwise refresh() leaves it
                        // as is.
                        if (PlaybackServiceUtil.isKuqunMode()) {
                            additionalUi2PlayingBarController.setTitle(PlaybackServiceUtil.getDisplayName());
                        }
                        additionalPanel.onPlayBarShown();
                    }

                    break;

                case 61:
                    if (additionalUi2PlayingBarController != null)
                        additionalUi2PlayingBarController.onLocalChanged();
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
            if (additionalUi2PlayingBarController == null)
                return;
            switch (msg.arg1) {
                // Playback started: the FM-entry APM record is closed as a success.
                case 13140:
                    if (KGLog.DEBUG) {
                        KGLog.trace("playingBarBuffering", "FMPlayStateCode.STATE_ONPLAY");
                    }
                    additionalUi2PlayingBarController.hideLoading();
                    additionalUi2PlayingBarController.setPaused(false);
                    ApmTracker.getInstance().setSuccess(ApmDataEnum.APM_ENITER_FM_PLAY, true);
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "sty", "1");
                    ApmTracker.getInstance().addParam(ApmDataEnum.APM_ENITER_FM_PLAY, "state_2", "3");
                    ApmTracker.getInstance().finish(ApmDataEnum.APM_ENITER_FM_PLAY, -2L);
                    break;

                case 13142:
                    // Buffering: the spinner shows while the bar stays in playing state.
                    additionalUi2PlayingBarController.showLoading();
                    additionalUi2PlayingBarController.setPaused(false);
                    break;
                case 13143:
                    // Only the spinner is cleared; the paused state is left unchanged.
                    additionalUi2PlayingBarController.hideLoading();
                    break;
                case 13144:
                    additionalUi2PlayingBarController.hideLoading();
                    additionalUi2PlayingBarController.setPaused(true);
                    break;
                case 13141:
                    additionalUi2PlayingBarController.hideLoading();
                    additionalUi2PlayingBarController.setPaused(true);

                    break;
                case 13145:
                    additionalUi2PlayingBarController.hideLoading();
                    additionalUi2PlayingBarController.setPaused(true);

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
