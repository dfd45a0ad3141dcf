package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.google.gson.Gson;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListController;
import com.zaltatro.android.app.flexowebview.helper.FlexoWebHelper;
import com.zaltatro.android.app.flexowebview.loadurl.LoadUrlDispatcher;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentLogic;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.ugc.wusing.WusingHelper;
import com.zaltatro.android.ugc.wusing.WusingResponser;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.useraccount.app.RegBaseFragment;
import com.zaltatro.common.useraccount.app.helper.AccountLoginHelperImpl;
import com.zaltatro.common.useraccount.app.helper.PictureHelperImpl;
import com.zaltatro.common.useraccount.app.helper.ShareHelperImpl;
import com.zaltatro.common.useraccount.code.PayErrorCodeUtil;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.webbridge.BaseWebLogic;
import com.zaltatro.common.webbridge.ShareListener;
import com.zaltatro.common.webbridge.WebInteractionListener;
import com.zaltatro.common.webevent.WebEventHandler;
import com.zaltatro.common.webevent.impl.KGFlexoWebEventImpl;
import com.zaltatro.framework.musicfees.ui.feeintercept.FeeInterceptPaySuccessEvent;
import com.zaltatro.framework.netmusic.protocol.NetMusicProtocol;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.android.app.player.helper.MvLauncher;
import de.greenrobot.event.EventBus;
import java.util.HashMap;
import java.util.Stack;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.app.crossplatform.CrossPlatformStat;
import com.zaltatro.android.app.crossplatform.Utils;
import com.zaltatro.android.app.crossplatform.bean.QRCode;
import com.zaltatro.android.app.flexowebview.appinstall.KWAppInstallReceiver;
import com.zaltatro.android.app.player.domain.cast.CastController;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.category.VideoCategoryAdapter;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.entity.VideoListWebEntry;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.status.FlowStatus;
import com.zaltatro.android.useraccount.verify.AccountVerifyHelper;
import com.zaltatro.android.useraccount.vippage.VipPageHelper;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.module.dlna.DlnaQrParser;
import com.zaltatro.common.player.kugouplayer.Lencryption;
import com.zaltatro.common.share.ShareManager;
import com.zaltatro.common.share.ShareResult;
import com.zaltatro.common.share.ShareWeiBoMultiContent;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.state.AppStateHelper;
import com.zaltatro.dto.sing.scommon.PlayerBase;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.tasksys.TaskSysHelper;
import com.zaltatro.ktv.android.protocol.segue.SegueProtocol;
import com.zaltatro.ktv.target.KtvErrorAction;
import com.zaltatro.ktv.target.DaoProvider;
import com.zaltatro.ktv.target.KtvTargetLoader;
import java.io.File;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.flexowebview.entitiy.PositionEntity;
import com.zaltatro.android.app.video.GsonUtils2;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.yangyang.YangYangGame;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.pk.PkSongSelectFragment;
import com.zaltatro.android.child.pk.bean.PkInfoBean;
import com.zaltatro.android.child.pk.bean.UserRankBean;
import com.zaltatro.android.child.sing.SingAssignmentPageFragment;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.source.MusicSource;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.mv.favorite.FavoriteMvDao;
import com.zaltatro.android.mymusic.playlist.mv.data.RecentMvHelper;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.constant.KGIntent;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.env.EnvUtil;
import com.zaltatro.common.webbridge.WebLogicCallback;
import com.zaltatro.fanxing.pro.base.GsonProvider;
import com.zaltatro.fanxing.util.NumberUtil;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.netmusic.loader.NetMusicLoader;
import com.zaltatro.ktv.android.common.jump.KtvJumpHelper;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.WindowManager;
import com.zaltatro.android.app.common.comment.event.CommentActionEvent;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.child.event.TaskReportEvent;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.musiczone.edit.UserInfoInterestTagsEditActivity;
import com.zaltatro.android.musiczone.edit.UserSignatureEditActivity;
import com.zaltatro.android.musiczone.util.InterestTagUtils;
import com.zaltatro.android.mymusic.playlist.MineMiniAppUtils;
import com.zaltatro.android.qrcodescan.QRCodeScanFragment;
import com.zaltatro.android.qrcodescan.redpacket.RedRecognizeUtils;
import com.zaltatro.android.useraccount.ModifyUserJobActivity;
import com.zaltatro.common.apm.report.ApmReporter;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.apm.report.error.ApmErrorFactory;
import com.zaltatro.common.base.TabColorEvent;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.NetworkErrorHandler;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.GrantAction;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.useraccount.app.login.AccountLoginHelper;
import com.zaltatro.common.utils.EncodeUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.fanxing.util.SchemaUtils;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.zaltatro.android.ads.feev4.fragment.FeeV4PlayVideoFragment;
import com.zaltatro.android.app.common.comment.config.CommentConfigManager;
import com.zaltatro.android.app.common.comment.entity.CommentConfigEntity;
import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.android.app.event.CacheClearedEvent;
import com.zaltatro.android.app.event.WebStatusEvent;
import com.zaltatro.android.app.flexowebview.state.WebStateManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.mymusic.localmusic.backupRecovery.event.ResumePageEvent;
import com.zaltatro.android.netmusic.bills.singer.event.SingerFollowEvent;
import com.zaltatro.android.netmusic.bills.singer.main.event.SingerInfoEvent;
import com.zaltatro.android.netmusic.bills.singer.main.nav.SingerPageNavigator;
import com.zaltatro.android.netmusic.bills.singer.main.request.SingerRequestHelper;
import com.zaltatro.android.resumeplaylist.ui.ResumeMainAcitivity;
import com.zaltatro.android.setting.activity.ClearCachedFileActivity;
import com.zaltatro.android.share.dynamic.delegate.DynamicShareManager;
import com.zaltatro.android.share.dynamic.model.DynamicConfig;
import com.zaltatro.android.userCenter.UserCenterRefreshEvent;
import com.zaltatro.android.userCenter.event.FollowChangeEvent;
import com.zaltatro.android.userCenter.newest.SelectUserCenterBgPicActivity;
import com.zaltatro.android.userCenter.newest.entity.UserCenterBgEntity;
import com.zaltatro.android.userCenter.newest.event.UserCenterBgEvent;
import com.zaltatro.android.useraccount.vipred.VipRedHelper;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.pagestate.PageStateListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.pref.SettingPrefs;
import com.zaltatro.common.service.helper.ServiceHelper;
import com.zaltatro.common.share.model.CardShareModel;
import com.zaltatro.common.statistics.model.BiEventParams;
import com.zaltatro.common.statistics.model.task.BiEvent;
import com.zaltatro.common.userCenter.FollowStateCache;
import com.zaltatro.common.useraccount.app.callback.base.FinishCallback;
import com.zaltatro.common.useraccount.app.helper.AccountPopupHelper;
import com.zaltatro.common.useraccount.app.helper.AccountSecurityHelper;
import com.zaltatro.common.useraccount.app.helper.BindPhoneHelper;
import com.zaltatro.common.utils.AppIdConfig;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.NetworkUtil;
import com.zaltatro.common.utils.PackageUtil;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.ToastUtil;
import com.zaltatro.common.utils.UrlUtil;
import com.zaltatro.common.utils.UserUtil;
import com.zaltatro.framework.database.SingerRecordDao;
import com.zaltatro.framework.database.SingerTypeDao;
import com.zaltatro.framework.netmusic.manager.NetMusicManager;
import com.zaltatro.framework.service.client.ServiceClient;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.share.entity.ShareSong;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import android.os.RemoteException;
import com.zaltatro.android.netmusic.discovery.flow.entity.FlowUserInfo;
import com.zaltatro.android.netmusic.discovery.flow.event.ArticleStatEvent;
import com.zaltatro.android.netmusic.discovery.flow.ui.DiscoveryFlowCallback;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.useraccount.app.partner.PartnerLoginHelper;
import com.zaltatro.common.useraccount.entity.WeixinUserInfo;
import com.zaltatro.common.useraccount.utils.CryptoUtil;
import com.zaltatro.common.webbridge.WebLogicListener;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.eq.comment.entity.upload.UploadResult;
import com.zaltatro.android.app.flexowebview.event.CallbackEvent;
import com.zaltatro.android.audiobook.entity.ProgramTagsModel;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate.MenuCallback;
import com.zaltatro.android.denpant.event.PendantRefreshEvent;
import com.zaltatro.android.denpant.event.PendantUpdateEvent;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.android.msgcenter.MessageSystemFragment;
import com.zaltatro.android.useraccount.ui.AccountDelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.msgcenter.MsgCenterHelper;
import com.zaltatro.common.player.listener.AudioConvertor;
import com.zaltatro.common.player.listener.ConvertListener;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.weblogic.WebLifecycleListener;
import com.zaltatro.framework.lifecycle.event.FragmentEvent;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import rx.functions.Func1;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.provider.Settings;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.flexowebview.event.SearchLayoutEvent;
import com.zaltatro.android.app.flexowebview.video.VideoRecorderActivity;
import com.zaltatro.android.audioidentify.shortcut.ShortcutHelper;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.kuqun.KuqunUtils;
import com.zaltatro.android.userCenter.UserInfosMainFragment;
import com.zaltatro.android.userCenter.invite.addfriend.AddFriendFragment;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;
import com.zaltatro.android.useraccount.UserAccountSettingActivity;
import com.zaltatro.android.useraccount.vippage.VipFelxoWebFragment;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.useraccount.AccountUtils;
import com.zaltatro.common.useraccount.app.RetrieveByMobileVerdifyActivity;
import com.zaltatro.common.userinfo.ModifyOrSetBindEmailActivity;
import com.zaltatro.common.userinfo.ModifyPasswordActivity;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.framework.musicfees.ui.MusicBuyWebActivity;
import com.zaltatro.framework.musicfees.ui.MusicFeeDialogEvent;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import java.io.IOException;
import java.util.Collections;
import com.zaltatro.android.app.flexowebview.event.ShareForSvVisibleEvent;
import com.zaltatro.android.app.flexowebview.uploadvideo.VideoUploadHelper;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingSongListFragment;
import com.zaltatro.android.netmusic.bills.util.CountFormatter;
import com.zaltatro.android.netmusic.discovery.UgcUserInfo;
import com.zaltatro.android.netmusic.discovery.special.master.entity.MasterInfo;
import com.zaltatro.android.netmusic.discovery.video.MyVideoMainFragment;
import com.zaltatro.android.netmusic.discovery.video.UgcVideoListFragment;
import com.zaltatro.android.netmusic.mv.MVDetailFragment;
import com.zaltatro.android.userCenter.newest.UserCenterAbilityFragment;
import com.zaltatro.android.userCenter.newest.protocol.TalentInfoProtocol;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.SecureSignShareUtils;
import com.zaltatro.common.utils.PreferenceUtil;
import com.zaltatro.common.weblogic.WebCallback;
import com.zaltatro.common.weblogic.WebLogicHandler;
import com.zaltatro.framework.netmusic.channel.ChannelPlayHelper;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import com.zaltatro.framework.statistics.easytrace.task.WebStatisticsTask;
import okhttp3.ResponseBody;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import rx.Observable;
import android.content.ContentValues;
import com.zaltatro.android.app.miniapp.utils.MiniAppUrlUtils;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.FileNameParser;
import com.zaltatro.android.musiczone.location.LocationListener;
import com.zaltatro.android.musiczone.location.LocationRequest;
import com.zaltatro.android.netmusic.bills.newsongselect.NewSongSelectHistoryListFragment;
import com.zaltatro.common.location.LocationFactory;
import com.zaltatro.common.location.LocationUtil;
import com.zaltatro.common.utils.SettingsHelper;
import com.zaltatro.framework.common.entity.FileNameParts;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.database.SongUriContract;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.ReloadH5Event;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.api.ChildGameListResponse;
import com.zaltatro.android.child.recite.ChildReciteAreaFragment;
import com.zaltatro.android.child.sing.SingSearchPageFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.facevideo.FaceVideoHelper;
import com.zaltatro.android.netmusic.discovery.dailybills.HisDetailFragment;
import com.zaltatro.android.ugc.auth.ui.AuthMainActivity;
import com.zaltatro.android.ugc.wusing.WuSingHelper;
import com.zaltatro.android.useraccount.event.WebPageClosedEvent;
import com.zaltatro.common.msgcenter.MsgCenterUtil;
import com.zaltatro.common.network.NetTrafficManager;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.framework.netmusic.request.NetMusicRequest;
import com.zaltatro.framework.setting.store.GamePrefs;
import com.zaltatro.ktv.android.common.navigation.KtvNavigator;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.zaltatro.android.app.flexowebview.uploadvideo.WebViewSelectVideoActivity;
import com.zaltatro.android.ks.KsPluginLauncher;
import com.zaltatro.android.netmusic.discovery.post.PostListPostedFragment;
import com.zaltatro.android.useraccount.UserInfoHelper;
import com.zaltatro.common.base.RefreshEvent;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.compat.DeviceCompat;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.offline.OfflineFeatureNotifier;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.ExtraTask;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
import android.os.Environment;
import android.provider.MediaStore;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackChianNetFreeInfo;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackWoFreeInfo;
import com.zaltatro.android.app.flexowebview.upload.FileUploader;
import com.zaltatro.android.app.flexowebview.uploadvideo.VideoUploader;
import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.app.userfeedback.FeedBackFragment;
import com.zaltatro.android.audiobook.detail.AudioBookBuyWebActivity;
import com.zaltatro.android.audiobook.detail.WebCloseHandler;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.common.account.wallet.request.BalanceRefresher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.business.chinanet.entity.ChinaNetStatusEntity;
import com.zaltatro.common.business.kingcard.KingCardData;
import com.zaltatro.common.business.kingcard.KingCardTaskManager;
import com.zaltatro.common.business.unicom.UnicomFreeInfo;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.UnicomTaskManager;
import com.zaltatro.common.business.unicom.entity.UnicomStatusEntity;
import com.zaltatro.common.business.unicom.sim.ChinaNetHelper;
import com.zaltatro.common.business.unicom.sim.DualSimManager;
import com.zaltatro.common.business.unicom.sim.UnicomAuth;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.useraccount.utils.Base64Utils;
import com.zaltatro.framework.database.AccountDao;
import com.zaltatro.framework.musicfees.core.SourceRecorder;
import com.zaltatro.framework.musicfees.ui.BuyDialogEvent;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;
import com.zaltatro.imsi.DualSimInfo;
import android.content.res.Configuration;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackLoginInfo;
import com.zaltatro.android.app.flexowebview.tab.WebTabBar;
import com.zaltatro.android.audiobook.ticket.coupon.TicketCouponHelper;
import com.zaltatro.android.child.wxapi.WXPayEntryActivity;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.common.alipay.AlipayHelper;
import com.zaltatro.common.business.chinanet.flow.FlowInfo;
import com.zaltatro.common.business.chinanet.flow.FlowInfoLoader;
import com.zaltatro.common.business.unicom.UnicomAccount;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.flexoweb.IKGFlexoWebEvent;
import com.zaltatro.common.thirdpay.channel.launch.ThirdPayLauncher;
import com.zaltatro.common.useraccount.app.CloudRegisterFragment;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.userinfo.entity.UserInfo;
import com.zaltatro.common.userinfo.label.UserLabelManager;
import com.zaltatro.common.utils.ApkInfoReader;
import com.zaltatro.common.utils.UrlUtils;
import com.zaltatro.common.utils.UserDataStore;
import com.zaltatro.framework.musicfees.vip.DownloadCouponEvent;
import com.zaltatro.framework.netmusic.radio.RadioPlayManager;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTask;
import com.zaltatro.framework.statistics.kpi.PageIdHelper;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackLoginStatus;
import com.zaltatro.android.app.flexowebview.upload.UploadPicProtocol;
import com.zaltatro.android.child.api.BabyInfoResponse;
import com.zaltatro.android.common.model.KGMusicConstants;
import com.zaltatro.android.netmusic.discovery.video.SelectVideoFragment;
import com.zaltatro.common.flexoweb.ShareResultListener;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.useraccount.PhoneBindChecker;
import com.zaltatro.common.useraccount.utils.ResultCallback;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.PermissionConstants;
import com.zaltatro.common.web.IWebLogic;
import com.zaltatro.framework.common.entity.FileNameInfo;
import com.zaltatro.framework.musicfees.musicv3.MusicFeesTagManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicHelper;
import com.zaltatro.framework.netmusic.SearchHistoryHelper;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.path.SourcePathBuilder;
import java.net.URLDecoder;
import org.apache.http.entity.mime.content.FileBody;
import com.google.zxing.Result;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.app.flexowebview.helper.WebLogicHelper;
import com.zaltatro.android.app.player.comment.crop.FrgImageCrop;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.netmusic.radio.protocol.channel.RadioChannelLoader;
import com.zaltatro.common.StatisticsHelper;
import com.zaltatro.common.entity.ApiResult;
import com.zaltatro.common.msgcenter.helper.VipMsgHelper;
import com.zaltatro.common.setting.CommonSettingPrefs;
import com.zaltatro.common.setting.MSharedPreferenceUtils;
import com.zaltatro.common.useraccount.app.auth.AccountCallback;
import com.zaltatro.common.useraccount.app.auth.AccountHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.request.UnionVipRequest;
import com.zaltatro.common.utils.StringCodec;
import com.zaltatro.framework.netmusic.loader.RadioSongLoader;
import java.io.ByteArrayOutputStream;
import android.util.LongSparseArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltatro.android.app.flexowebview.auth.WebAuthChecker;
import com.zaltatro.android.app.flexowebview.entitiy.FocusResult;
import com.zaltatro.android.app.flexowebview.event.PayStatusEvent;
import com.zaltatro.android.app.userfeedback.FeedbackLogUploader;
import com.zaltatro.android.app.userfeedback.history.FeedbackListFragment;
import com.zaltatro.android.mymusic.helper.MusicLogic;
import com.zaltatro.android.mymusic.playlist.importotherplaylist.ui.ImportOtherPlaylistFragment;
import com.zaltatro.android.netmusic.discovery.flow.ui.FlowWebCallback;
import com.zaltatro.android.segue.SegueManager;
import com.zaltatro.android.ugc.wusing.WuSingLauncher;
import com.zaltatro.android.ugc.wusing.WuSingPublishHelper;
import com.zaltatro.android.ugc.wusing.WuSingUploadHelper;
import com.zaltatro.android.userCenter.newest.event.SongListCreatedEvent;
import com.zaltatro.common.callback.WebEventListener;
import com.zaltatro.common.useraccount.app.helper.AccountCallbackHelper;
import com.zaltatro.common.useraccount.LoginHelper;
import com.zaltatro.common.userCenter.FollowedUser;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowListProtocol;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;
import com.zaltatro.common.userCenter.protocol.UnfollowProtocol;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import rx.functions.Action0;
import android.os.Looper;
import android.os.Message;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListPanel;
import com.zaltatro.android.app.fanxing.common.exception.ServerException;
import com.zaltatro.android.app.player.comment.picker.ImagePicker;
import com.zaltatro.android.app.player.comment.upload.ImageUploader;
import com.zaltatro.android.kuqun.kuqunchat.event.TabSwitchEvent;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.netmusic.bills.rankinglist.albumrank.RankingAlbumSongFragment;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.useraccount.pay.PayErrorCode;
import com.zaltatro.common.userCenter.FollowChangedEvent;
import com.zaltatro.common.userCenter.FollowStateEvent;
import com.zaltatro.common.web.WebPageListener;
import com.zaltatro.common.youngmode2.WebSegueNotifier;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.musicfees.ui.feeintercept.FeeInterceptPayEvent;
import com.zaltatro.framework.netmusic.songdata.SongDataLoader;
import java.io.FileNotFoundException;


/**
 * 酷听Web开发Callback逻辑.
 */
public class KugouTingWebLogic extends BaseWebLogic implements
		CustomMultiPartEntity.ProgressListener, WebSegueListener, WebInteractionListener, NetMusicProtocol.Callback, com.zaltatro.common.weblogic.WebCallHandler, com.zaltatro.framework.netmusic.core.NetMusicLoader.LoadListener, WebLogicCallback, NetMusicLoader.Listener, com.zaltatro.common.weblogic.WebLogicListener, NetMusicTask.Callback, PageStateListener, NetMusicManager.NetMusicCallback, WebLogicListener, WebLifecycleListener, NetMusicHelper.NetMusicListener, WebLogicHandler, ChannelPlayHelper.Callback, com.zaltatro.common.web.WebLogicListener, NetMusicRequest.Callback, NetMusicTask.Listener, com.zaltatro.framework.netmusic.api.NetMusicProtocol.Callback, RadioPlayManager.Callback, IWebLogic, NetMusicTask.OnResultListener, com.zaltatro.common.weblogic.WebLogicCallback, RadioSongLoader.OnRadioSongDataListener, WebEventListener, com.zaltatro.common.web.WebLifecycleListener, NetMusicHelper.Callback, WebPageListener, SongDataLoader.Callback, KugouWebCallBackUtil.WebActivityCallback {
	private static Stack<String> mGoBackStack;
	private WebLogicState pageState;
	private static final String TAG = KugouTingWebLogic.class.getSimpleName();
	public static String MV_CACHE_PATH_KEY = "mv_cache_path";
	/** MV歌曲播放进度的Key */
	public static String MV_PLAY_TIME_KEY = "mv_play_time";
	private QueueListController queueList;
	private BroadcastReceiver mExtraReceiver;
	private boolean isFirstEnterDone;
	private FlexoWebHelper mFlexoWebHelper;
	private String jsCallbackName;
	private AccountLoginHelperImpl accountHelper;
	private WebLogicListener mLogicListener;
	private Gson mGson;
	private boolean fullScreen;
	private KGRecordListener recordListener;
	private PlaybackCallback player;
	/** 歌曲切换后需要继续处理 */
	private boolean waitingForMetaChange;
	private WebEventHandler mWebEventHandler;
	private boolean feeInterceptEnabled;
	private String mPhotoPath;
	private long mPicSize;
	private int mSwingAccuracy;
	private MeetByAccidentLogic meetLogic;
	private FragmentMenuDelegate.OnBackClickListener callbackDelegate;
	private MediaMetadataRetriever mMetadataRetriever;
	private boolean isLocationRequested;
	private boolean flagEnabled;
	private ShareHelperImpl shareHelper;
	private PictureHelperImpl mPictureHelper;
	private String mCallbackParam;
	private long mTimestamp;
	public int currentType = -1;
	public boolean autoOpenFlag = false;
	protected boolean isEqOpen = false;
	private boolean recorded = false;
	protected int mode = -3;
	private String mPhotoFlag = "";
	/** 是否从搜索页进入的网页. */
	private boolean fromSearchBanner = false;
	private boolean isPageReady = false;
	private WusingHelper mWusingHelper = null;
	private CommentInputPanel mCommentPanel = null;
	/** 返回时优先回到栈中记录的网址，否则关闭页面 */
	private FragmentMenuDelegate.OnBackClickListener mOnBackClickCallback = new FragmentMenuDelegate.OnBackClickListener() {
		@Override
		public void onBackClick(View view) {
			// The back stack is static, so it is shared by every instance. Each back press reloads
			// the most recently pushed url and drops it from the stack.
			Stack<String> goBackStack = KugouTingWebLogic.getGoBackStack();
			if (goBackStack != null && goBackStack.size() > 0) {
				String url = goBackStack.pop();
				mWebCallback.loadUrl(url);
				if (DebugLog.isDebug) {
					DebugLog.logDebug("navlog 分类读取网址：" + url);
				}
			} else {
				FragmentActivity activity = mDelegateFragment.getActivity();
				// Inside MediaActivity only the fragment is closed; in any other host the whole
				// activity finishes.
				if (activity instanceof MediaActivity) {
					mDelegateFragment.finish();
				} else {
					activity.finish();
				}
			}
		}
	};
	private LoadUrlDispatcher.LoadUrlCallback mLoadUrlCallback = new LoadUrlDispatcher.LoadUrlCallback() {
		@Override
		public void onLoadUrl(String url) {
			if (mWebCallback != null) {
				mWebCallback.loadUrl(url);
			}
		}
	};
	private HashMap<Integer, Integer> convertParams = new HashMap<Integer, Integer>();
	private boolean isSegueStarted = false;
	private boolean mIsActiveFlag = false;
	private String wxPrepayIds = "";
	/**
	 * 把登录、播放、支付、人脸识别等广播结果通知给网页.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.zaltatro.android.user_login_success".equals(action)) {
				// Login and register success both report state 1 and logout reports 0, all under
				// code 201.
				String loginStatus = getLoginStatus(1);
				String token = intent.getStringExtra("key_real_name_verity_token");
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
				mWebCallback
						.loadUrl("javascript:KgWebMobileCall.loginHandlerStatus(1,"
								+ toJsArgument(token) + ")");
			}else if("com.zaltatro.android.login_faild".equals(action)){
				String token = intent.getStringExtra("key_real_name_verity_token");
				int retryCount = intent.getIntExtra("key_real_name_verity_num",0);
				mWebCallback
						.loadUrl("javascript:KgWebMobileCall.loginHandlerStatus(0,"
								+ toJsArgument(token) + ")");
				// The retry count defaults to 0 when the extra is missing. At 10 or more the page
				// closes, a toast is shown, and real_name_verify_cancel is broadcast inside this
				// app only.
				if(retryCount >= 10){
					finishCurrentPage();
					ToastUtils.show(mContext, "请求次数过多，请稍后再试");
					BroadcastHelper.sendBroadcast(new Intent("real_name_verify_cancel").setPackage(KGCommonApplication.getAppPackageName()));
				}
			} else if ("com.zaltatro.android.user_logout".equals(action)) {
				String loginStatus = getLoginStatus(0);
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
			} else if ("com.zaltatro.android.net_mode_changed_action".equals(action)) {
				//网络切换
				mWebCallback.getNetStatusByWeb();
			}else if(RegBaseFragment.ACTION_REGISTER_SUCCESS.equals(action)){
				String loginStatus = getLoginStatus(1);
				mWebCallback.loadUrl("javascript:KgWebMobileCall.userStatus(201,"
						+ loginStatus + ")");
			} else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
				String status = getPlayStatusInfo();
				if(DebugLog.isDebug){
					DebugLog.logWithTag("playlog","javascript:KgWebMobileCall.playStatus("+ status + ")");
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.playStatus(" + status + ")");
			} else if ("com.zaltatro.android.action.wxpay.result".equals(action)) {
				// A missing resultCode defaults to 1. That lands in the failure branch with no
				// toast but still reports status "0".
				int resultCode = intent.getIntExtra("resultCode", 1);
				String resultPrepayIds = intent.getStringExtra("prepayId");
				if (fullScreen) {
					setImmersive(true);
					mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				// The fullscreen state is restored before this check, so even unmatched results
				// restore it. A result is only reported when its prepay id equals wxPrepayIds; an
				// empty id on either side drops it.
				if (TextUtils.isEmpty(resultPrepayIds) || TextUtils.isEmpty(wxPrepayIds) || !resultPrepayIds.equals(wxPrepayIds)) {
					return;
				}
				Log.e("paylog", resultCode + " " + resultPrepayIds);
				if (resultCode == 0) {
					if (feeInterceptEnabled) {
						EventBus.getDefault().post(new FeeInterceptPaySuccessEvent());
					}
					// Success is reported to the page 2500 ms later, on the looper of the thread
					// running onReceive. The fee-intercept event is posted at once.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							notifyPayStatus("1", "0");
						}
					}, 2500);

				} else if (resultCode == -2) {
					notifyPayStatus("2", "100010");
				} else{
					switch (resultCode) {
						case -3:
							showPayFailToast("启动微信客户端失败");
							break;
						case -4:
							showPayFailToast("请安装微信后使用");
							break;
						case -5:
							showPayFailToast("请升级微信后使用");
							break;
						case -1:
							showPayFailToast(null);
							break;
						default:
							break;
					}
					// Code -6 shows no toast and sends no status to the page. All other failure
					// codes send "0" with a mapped error code.
					if (resultCode != -6) {
						notifyPayStatus("0", PayErrorCodeUtil.getPayErrorCode(resultCode));
					}
				}
			} else if ("new_song_select_exit_fragment".equals(action)) {
				// The checks run in this order, so playing wins over buffering, and exit wins over
				// not-initialized. Status "2" is reported only when none of the others apply.
				String status;
				if (PlaybackServiceUtil.isPlaying()) {
					status = getPlayStatus("1");
				} else  if (PlaybackServiceUtil.isBuffering()) {
					status = getPlayStatus("4");
				} else  if (EnvManager.isExit()) {
					status = getPlayStatus("3");
				} else if (!PlaybackServiceUtil.isInitialized()) {
					status = getPlayStatus("5");
				} else {
					status = getPlayStatus("2");
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.historyPlayStatus(" + status + ")");
				if(DebugLog.isDebug){
					DebugLog.logDebug("navlog 回调内嵌页:" + status);
				}
			} else if ("com.zaltatro.android.music.metachanged".equals(action)) {
				// A meta change is handled only once per request. A play error clears the flag, so
				// a later meta change is ignored.
				if (waitingForMetaChange) {
					waitingForMetaChange = false;
					handleMetaChanged();
				}
			} else if ("com.zaltatro.android.music.playerror".equals(action)) {
				// 出错
				waitingForMetaChange = false;
			} else if("com.zaltatro.android.action.ksmodule.status".equals(action)){
				int status = intent.getIntExtra("KS_STATUS", -1);
				int ksType = intent.getIntExtra("KS_TYPE", -1);
				// This is built before the type check so it can be logged; branches that call the
				// page rebuild it.
				String jsonStr = buildFaceStatusJson(status);
				if(DebugLog.isDebug){
					DebugLog.logWithTag(TAG,"jsonStr="+jsonStr);
				}

				int errorcode = intent.getIntExtra("KS_ERR_CODE", -1);
				String subMsg = intent
						.getStringExtra("KS_ERR_MSG");
				String result = intent
						.getStringExtra("KS_DATA");
				String faceToken = intent.getStringExtra("KS_TOKEN");

				// Types 0 and 1 send the same status JSON to different JS callbacks. Only type 0
				// stores the status, keyed by the current user id. Type 101 sends the full result
				// instead. Any other type calls nothing on the page.
				if (ksType == 0) {
					jsonStr = buildFaceStatusJson(status);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.faceIdentificationStatus("+jsonStr+")");
					PreferenceHelper.getInstance(mContext).put(String.valueOf(EnvironmentHelper.getUserId()), status);
				} else if (ksType == 1) {
					jsonStr = buildFaceStatusJson(status);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.meetFaceIdentificationStatus("+jsonStr+")");
				} else if (ksType == 101) {
					jsonStr = buildFaceResult(status, errorcode, subMsg, result, faceToken);
					mWebCallback.loadUrl("javascript:KgWebMobileCall.megviiFaceCallback(" + jsonStr + ")");
				}
				if(DebugLog.isDebug){
					DebugLog.logWithTag(TAG,"jsonStr="+jsonStr);
				}
			} else if ("com.zaltatro.android.action.wx_card_callback_status".equals(action)) {
				int status = intent.getIntExtra("wx_card_status", 0);
				// The status defaults to 0 when the extra is absent.
				JSONObject resultObj = new JSONObject();
				try {
					resultObj.put("status", status);
				} catch (JSONException e) {
					DebugLog.logException(e);
				}
				mWebCallback.loadUrl("javascript:KgWebMobileCall.addCardToWXCardPackageStatus(" + resultObj.toString() + ")");
			}
		}
	};
	private WusingResponser responser = new WusingResponser();
	public String mPageUrl;
	private Activity mActivity;
	/** 当前网页所在主Fragment */
	private DelegateFragment mDelegateFragment;
	private Context mContext;
	/**
	 * 通用客户端回调.
	 */
	private IKGFlexoWebEvent mIKGFlexoWebEvent;
	private BackClickHandler backHandler;
	private UploadVideoHelper uploadVideoHelper;
	private WebDownloadHelper mDownloadHelper;

	public KugouTingWebLogic(final String url, final Activity activity, final ShareListener shareHellpler,
							 DelegateFragment fragment) {
		super(shareHellpler);
		this.mPageUrl = url;
		this.mActivity = activity;

		this.mDelegateFragment = fragment;
		// This keeps the application context, not the activity, for toasts, preferences and the
		// web event helper.
		mContext = fragment.getApplicationContext();

		mIKGFlexoWebEvent = new KGFlexoWebEventImpl(mContext);

		backHandler = new BackClickHandler(mWebCallback,mDelegateFragment);
		// Whether the page came from the search banner is decided only by the hosting fragment's
		// type.
		fromSearchBanner = fragment instanceof SearchMainFragment ;
		initMeetDelegate();
		//初始化评论框相关
		if(mCommentPanel == null
				&&mDelegateFragment instanceof AbsFlexoLogicFragment){
			mCommentPanel = new CommentInputPanel((AbsFlexoLogicFragment)mDelegateFragment);
		}
		uploadVideoHelper = new UploadVideoHelper(mWebCallback, mDelegateFragment);
		// The dispatcher is a singleton, so it keeps this callback for as long as it stays
		// registered. The callback skips loading while mWebCallback is null.
		LoadUrlDispatcher.getInstance().addCallback(mLoadUrlCallback);
		mDownloadHelper = new WebDownloadHelper(mWebCallback,mDelegateFragment);
	}

	public void setLogicListener(WebLogicListener listener) {
		mLogicListener = listener;
	}

	/**
	 * Only sets autoOpenFlag.
	 */
	public void setActive(boolean b) {
		autoOpenFlag = b;
	}

	/**
	 * Only sets flagEnabled.
	 */
	public void setVisible(boolean b) {
		flagEnabled = b;
	}

	/** The page's visibility, set by the hosting page. */
	public void setListener(WebLogicState listener) {
		pageState = listener;
	}

	public FragmentMenuDelegate.OnBackClickListener getBackClickCallback() {
		return callbackDelegate;
	}

	public void setBackClickCallback(FragmentMenuDelegate.OnBackClickListener b) {
		callbackDelegate = b;
	}

	private String getWebUrl() {
		// Returns null while no web callback is attached.
		return mWebCallback == null ? null : mWebCallback.getUrl();
	}

	/**
	 * Turns a value into text that can be placed directly inside a javascript: call. Null becomes
	 * the bare literal null. Text that parses as a JSON object is passed on as that object.
	 * Anything else, including JSON arrays or numbers such as "123", is sent as a quoted JS
	 * string: abc becomes "abc".
	 */
	private static String toJsArgument(String value) {
		if (value == null) {
			return "null";
		}
		try {
			return new JSONObject(value).toString();
		} catch (JSONException e) {
			return JSONObject.quote(value);
		}
	}

    private com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListController queueListController;

    private String pendingJson;

    private BroadcastReceiver receiver;

    private boolean receiverRegistered;

    private com.zaltatro.android.app.flexowebview.component.WebComponentHelper componentHelper;

    private String currentUrl;

    private com.zaltatro.common.useraccount.app.helper.AccountHelper accountHelperV2;

    private WebStateHelper stateHelper;

    private Gson gson;

    private boolean destroyed;

    private com.zaltatro.framework.service.connection.ServiceConnectionHelper serviceHelper;

    private PlaybackCallback playbackCallback;

    private boolean paused;

    private com.zaltatro.android.mymusic.callback.MyMusicWebCallback mMusicCallback;

    private com.zaltatro.android.common.delegate.FragmentMenuDelegate.MenuCallback menuCallback;

    private MediaMetadataRetriever metadataRetriever;

    private boolean loading;

    private String lastJson;

    private long lastCallTime;

    public boolean hasLoaded = false;

    private boolean started = false;

    private boolean flowStarted = false;

    private com.zaltatro.android.ugc.wusing.WuSingHelper mWusingHelperV2 = null;

    private WebDownloadTaskHelper mDownloadHelper2 = null;

    private boolean pendingRefresh = false;

    private boolean needRefresh = false;

    private WebMusicHelper webMusicHelper;

    private interface FileCallback {
        void onFile(File file);
    }

    @Override
    public String superCall(int type, String json) {
        if (KGLog.DEBUG) KGLog.d("yabin", "KugouTingWebLogic-->superCall,cmd=" + type + "tjson=" + json);

        switch (type) {
            case 102:
                callLogin(json);
                break;
            case 103:
                popRegFragment();
                break;
            case 107:
                downloadMusic(json);
                break;
            case 108:
                if (WebMusicHelper.isNewFlowEnabled()) {
                    if (mDelegateFragment instanceof KGFelxoWebFragment) {
                        prepareDownload();
                        try {
                            KGFelxoWebFragment webFragment = (KGFelxoWebFragment) mDelegateFragment;
                            mWebCallback.startDownload(mDelegateFragment.getContext(),
                                    mDelegateFragment.getSourcePath(), wrapPagePath(getPagePath(currentType)), json,
                                    mDelegateFragment.getContext().getMusicFeesDelegate());
                        } catch (Exception e) {
                            KGLog.e(e);
                            mWebCallback.startDownload(mDelegateFragment.getContext(),
                                    mDelegateFragment.getSourcePath(), wrapPagePath(getPagePath(currentType)), json,
                                    mDelegateFragment.getContext().getMusicFeesDelegate());
                        }
                    } else {
                        mWebCallback.startDownload(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(),
                                wrapPagePath(getPagePath(currentType)), json,
                                mDelegateFragment.getContext().getMusicFeesDelegate());
                    }
                } else {
                    prepareDownload();
                    WebMusicHelper.handleLegacyDownload(mWebCallback, json);
                }
                break;
            case 165:
                setPageTitle(json);
                break;
            case 166:
            case 602:
                changeTitle(json);
                break;
            case 173:
                return getSigns(json);
            case 174:
                dialogType(json);
                break;
            case 213:
                mWebCallback.handleMenuButton(json);
                break;
            case 214:
                mWebCallback.handleTitleButton(json);
                break;
            case 610:
                shareMax(json);
                break;
            case 111:
                insertMusic(json);
                break;
            case 114:
                addToPlaylist(json);
                break;
            case 115:
                shareMax(json);
                break;
            case 116:
                searchByWeb(json);
                break;
            case 117:
                playMvByWeb(json);
                break;
            case 119:
                playRadio(json);
                break;
            case 123:
                openUrl(json);
                break;
            case 124:
                return mWebCallback.getSystemInfo();
            case 125:
                return NewSystemInfoHelper.getNewSystemInfo(json);
            case 126:
                mWebCallback.openInnerTab(json);
                break;
            case 127:
                playNetMusicAndClearQueue(json);
                break;
            case 128:
                mWebCallback.isShowPlayerBar(json);
                break;
            case 131:
                openAlbumOrCanmera(json);
                break;
            case 133:
                switchShark(json);
                break;
            case 138:
                return openWoFree(json);
            case 142:
                goToPay(json);
                break;
            case 146:
                addSongToHistory(json);
                break;
            case 147:
                statistics(json);
                return isFirstEnter(json);
            case 148:
                return isFirstEnter(json);
            case 149:
                showHideFun(json);
                break;
            case 150:
                return enlargeKuqunGroupSign(json);
            case 152:
                return openChinaNetFree(json);
            case 158:
                handleCloseType(json);
                break;
            case 177:
                loadingStatus(json);
                break;
            case 180:
                checkLocationPermission(json);
                break;
            case 182:
            case 221:
                return "";
            case 186:
                KugouWebUtils.handleAsyncCall(json, mWebCallback, isVipOrMusicBuyPage());
                return "AndroidCallback";
            case 187:
                jumpToKuqunFragment(json);
                break;
            case 188:
                jumpToAccountRelateActivity(json);
                break;
            case 192:
                buildTitleMenu(json);
                break;
            case 193:
                handleCallbackType(json);
                break;
            case 194:
                openLink(json);
                break;
            case 195:
                updateTitleBar(json);
                break;
            case 198:
                startVideoRecorder();
                break;
            case 210:
                handleKgPublicStyle(json);
                return "{\"isKgPublicStyle\":\"1\"}";
            case 218:
                handleFocusQuery(json);
                break;
            case 219:
                handleFocusRequest(json);
                break;
            case 224:
                handleFocusTypeCallback(json);
                break;
            case 225:
                KugouWebUtils.handleAsyncQuery(json, mWebCallback, isVipOrMusicBuyPage());
                return "AndroidCallback";
            case 227:
                handleTaskId(json);
                break;
            case 228:
                handlePlayVoice(json);
                break;
            case 232:
                return applyTitleBarStyle(json);
            case 234:
                handleDiscoveryComment(json);
                break;
            case 236:
                handleShowState(json);
                break;
            case 237:
                invokeWebCallback(json);
                break;
            case 238:
                handleWebNotify(json);
                break;
            case 241:
                openInnerSearch(json);
                break;
            case 243:
                openCoinMore(json);
                break;
            case 245:
                return queryPageData(json);
            case 247:
                return queryPlayerData(json);
            case 248:
                return queryUserData(json);
            case 249:
                return handleFragmentRequest(mDelegateFragment, json);
            case 252:
                handleNativeAction(json);
                break;
            case 253: {
                String[] keyValue = parseKeyValue(json);
                handleKeyValue(keyValue[0], keyValue[1]);
                break;
            }
            case 254:
                notifyState(5);
                break;
            case 256:
            case 257:
                handleSubscribe(type, json);
                break;
            case 264: {
                Intent intent = new Intent(mDelegateFragment.getContext(), MediaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mDelegateFragment.startActivity(intent);
                break;
            }
            case 266:
                if (mMusicCallback != null) {
                    mMusicCallback.handleWebCall(type, json);
                } else {
                    handleMyMusicFallback(json);
                }
                break;
            case 267:
                return queryPageInfo(json);
            case 268:
                handleJumpAction(json);
                break;
            case 269:
                handleStateAction(json);
                break;
            case 270:
                handleAudioAction(json);
                break;
            case 274:
                handleDialog(json);
                break;
            case 276:
                return getPageParams(json);
            case 277:
                updateUserInfo(json);
                break;
            case 278:
                handleStatusEvent(json);
                break;
            case 281:
                handleSkinAction(json);
                break;
            case 284:
                handleShareImage(json);
                break;
            case 285:
                handleSaveImage(json);
                break;
            case 287:
                return getShareInfo(json);
            case 288:
                handleUploadImage(json);
                break;
            case 289:
                handleRecord(json);
                break;
            case 291:
                onPageShow();
                break;
            case 292:
                onPageHide();
                break;
            case 293:
                handleTitleEvent(json);
                break;
            case 294: {
                Log.d("", "" + json);
                Activity ctx = mActivity;
                AbsFrameworkActivity ctx2 = null;
                if (ctx instanceof AbsFrameworkActivity) {
                    ctx2 = (AbsFrameworkActivity) ctx;
                    ctx2.showProgressDialog(381736261, 43);
                }
                ShareWeiBoMultiContent shareContent = ShareUtils.parseContent(json);
                shareContent.sourceType = "20";
                shareContent.extra = "";
                shareContent.setExtraUrl("");
                if (ctx2 != null) {
                    ctx2.dismissProgressDialog();
                }
                AppStateHelper.prepare();
                ShareResult result = ShareManager.prepareShare(shareContent);
                if (result != null) {
                    ShareManager.share(result.getShareData(), result.getShareTarget(), "8");
                }
                return "";
            }
            case 295:
                handleScrollEvent(json);
                break;
            case 296:
                handleKtvAction(json);
                break;
            case 297:
                handleKtvResult(json);
                break;
            case 298:
                refreshPage();
                break;
            case 299:
                handleVideoAction(json);
                break;
            case 399:
                startCommentRelated(json);
                break;
            case 629:
                handlePreviewState(json);
                break;
            case 701:
                mWebCallback.showCustomSharePanel(mDelegateFragment, json);
                break;
            case 702:
                mWebCallback.getPopErrorData(mDelegateFragment, json);
                break;
            case 703:
                mWebCallback.getActivityShare(mDelegateFragment, json);
                break;
            case 704:
                categoryJumpCategoryPage(json);
                break;
            case 705:
                categoryJumpMVlistPage(json);
                break;
            case 706:
                categoryJumpRanklistPage(json);
                break;
            case 707:
                categoryPlayMV(json);
                break;
            case 708:
                categoryPlayFM(json);
                break;
            case 709:
                showHideRightTopShareBar(json);
                break;
            case 710:
                savePreReturnPage(json);
                break;
            case 711:
                swipeBackForH5(json);
                break;
            case 712:
                createShortcut(json);
                break;
            case 714:
                return queryShortcut(json);
            case 719:
                return queryAppInfo(json);
            case 720: {
                String qrcodeData = null;
                try {
                    qrcodeData = new JSONObject(json).optString("qrcodeData");
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(qrcodeData)) {
                    // a DLNA code is handed to the cast screen, otherwise try the cross-platform code
                    if (DlnaQrParser.parse(qrcodeData, true) != null) {
                        CastController.prepare();
                        if (mDelegateFragment != null) {
                            NavigationUtils.startCastFragment((AbsFrameworkFragment) mDelegateFragment);
                            Intent intent = new Intent("")
                                    .setPackage(KGCommonApplication.getAppPackageName());
                            intent.putExtra("key_kgpc_qrcode_json", qrcodeData);
                            intent.putExtra("key_kgpc_qrcode_compat", true);
                            BroadcastUtil.sendLocalBroadcast(intent, true);
                        }
                        CrossPlatformStat.report("");
                        return "";
                    }
                    if (QRCode.parse(qrcodeData) != null) {
                        if (mDelegateFragment != null) {
                            Utils.handleQrCode(mDelegateFragment.getActivity(), qrcodeData,
                                    CrossPlatformStat.getSource());
                            NavigationUtils.startCastFragment((AbsFrameworkFragment) mDelegateFragment);
                        }
                        CrossPlatformStat.report("\u626b\u624b\u673a\u6295\u5c4f\u4e8c\u7ef4\u7801");
                        return "";
                    }
                }
                return "";
            }
            case 721:
                handleCrossPlatform(json);
                break;
            case 722:
                handleWebEvent(json);
                break;
            case 725:
                handleAccountEvent(json);
                break;
            case 728:
                AccountVerifyHelper.handle(mActivity, json);
                break;
            case 730:
                if (mDownloadHelper2 != null) {
                    mDownloadHelper2.startTask(json);
                }
                break;
            case 731:
                if (mDownloadHelper2 != null) {
                    mDownloadHelper2.pauseTask(json);
                }
                break;
            case 732:
                if (mDownloadHelper2 != null) {
                    mDownloadHelper2.cancelTask(json);
                }
                break;
            case 733:
                postSwipeState(json);
                break;
            case 739:
                followSinger(json);
                break;
            case 741:
                return queryVipRed(json);
            case 743:
                openChatWithUser(json);
                break;
            case 744:
                if (mDownloadHelper2 != null) {
                    return mDownloadHelper2.queryTask(json);
                }
                break;
            case 745:
                if (mDownloadHelper2 != null) {
                    mDownloadHelper2.resumeTask(json);
                }
                break;
            case 746:
                return handleVideoSelect(json);
            case 747:
                // repeated calls within one second are ignored
                if (Math.abs(System.currentTimeMillis() - lastCallTime) > 1000L) {
                    lastCallTime = System.currentTimeMillis();
                    setUploadVideoInfo(json);
                }
                return VipPageHelper.getVipInfo(false);
            case 750:
                saveBase64Image(json);
                break;
            case 751:
            case 817:
                openPageFromJson(json);
                break;
            case 752:
                handleKuqunRefresh(json);
                break;
            case 753:
                flowStarted = true;
                FlowStatus.setActive(true);
                handleVipBuy(json);
                break;
            case 754:
                return getDeviceInfo();
            case 756:
                openFeeV4PlayVideo(json);
                break;
            case 757:
                postCallbackEvent(json);
                break;
            case 758:
                handleGiftEvent(json);
                break;
            case 759:
                openSingerQa();
                break;
            case 760:
                openPostedList();
                break;
            case 761:
                return getInsertConfig();
            case 762:
                queryCachedTaskSys(json);
                break;
            case 763:
                try {
                    JSONObject object = new JSONObject(json);
                    int taskId = object.optInt("taskId", 0);
                    String taskSource = object.optString("");
                    if (KGLog.DEBUG) KGLog.print("", "json:" + json);
                    TaskSysHelper.startTask(mWebCallback, taskId, taskSource);
                } catch (JSONException e) {
                    KGLog.e(e);
                }
                break;
            case 764:
                return TaskSysHelper.queryTask(json);
            case 765:
                return getCachedTalentInfo(json);
            case 766:
                handleTalentAction(json);
                break;
            case 767:
                return checkAppInstalled(json);
            case 768:
                KWAppInstallReceiver.getInstance().launchApp(mDelegateFragment.getActivity(), json, new Runnable() {
                    @Override
                    public void run() {
                        KWAppInstallReceiver.getInstance().onLaunchFinished(json);
                    }
                });
                break;
            case 769:
                watchPackageInstall(json);
                break;
            case 814:
                openAudiobookPage(json);
                // falls through to 770
            case 770:
                openMasterSpecial(json);
                break;
            case 771:
                openSchemaPage(json);
                break;
            case 772:
                // repeated calls within one second are ignored
                if (Math.abs(System.currentTimeMillis() - lastCallTime) > 1000L) {
                    lastCallTime = System.currentTimeMillis();
                    handleUploadVideo(json);
                }
                break;
            case 773: {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(json);
                String token = json;
                if (jsonElement.isJsonObject()) {
                    JsonObject asJsonObject = jsonElement.getAsJsonObject();
                    if (asJsonObject.has("paramJsonStr")) {
                        token = asJsonObject.get("paramJsonStr").getAsString();
                    }
                }
                BroadcastUtil.sendBroadcast(
                        new Intent("real_name_verify_success")
                                .setPackage(KGCommonApplication.getAppPackageName())
                                .putExtra("key_real_name_verity_token", token));
                break;
            }
            case 774:
                return getSkinColors();
            case 775:
                handleSkinChange(json);
                break;
            case 776:
                return mDownloadHelper.handleRequest(json);
            case 777:
                openVideoUserPage(json);
                break;
            case 778:
                mWebCallback.applyWebParam(parseWebParam(json));
                break;
            case 780:
                openArticleUserPage(json);
                break;
            case 781:
                openFromFragment((AbsFrameworkFragment) mDelegateFragment, json);
                break;
            case 782:
                openRankingAlbum(json);
                break;
            case 785:
                if (uploadVideoHelper != null) {
                    uploadVideoHelper.handleUpload(json);
                }
                return VipPageHelper.getVipInfo(false);
            case 786:
                try {
                    int auth = new JSONObject(json).optInt("auth", 0);
                    BroadcastUtil.sendBroadcast(new Intent("")
                            .setPackage(KGCommonApplication.getAppPackageName())
                            .putExtra("KS_STATUS", auth));
                } catch (JSONException e) {
                    KGLog.e(e);
                }
                break;
            case 787:
                postCommentAction(json);
                break;
            case 788:
                return getFeedbackInfo();
            case 789:
                openPlayerFontMenu();
                break;
            case 794:
                handleMvAction(json);
                break;
            case 795:
                handleLogin(json);
                break;
            case 796:
                categoryPlayMvList(json);
                break;
            case 797:
                return TaskSysHelper.queryTaskState(json);
            case 801:
                callWuSingApp(json);
                break;
            case 803:
                shareWsPage(json);
                break;
            case 804:
            case 805:
            case 806:
            case 808:
                initWuSingHelper();
                if (mWusingHelperV2 != null) {
                    return mWusingHelperV2.handleWebCall(type, json);
                }
                return "";
            case 812:
                uploadAppLog(json);
                break;
            case 816:
                shareCard(json);
                break;
            case 819:
                try {
                    JSONObject object = new JSONObject(json);
                    final String username = object.optString("username");
                    final String headImg = object.optString("headimg");
                    final int songLeadId = Integer.parseInt(object.optString("song_lead_id", ""));
                    SegueProtocol.request(songLeadId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.Observer() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Object o) {
                                    final SegueProtocol.CommonResult<SegueProtocol.SegueInfo> result = (SegueProtocol.CommonResult<SegueProtocol.SegueInfo>) o;
                                    BackgroundExecutor.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            Lencryption.loadLibs();
                                        }
                                    });
                                    KtvTargetLoader.load("").subscribe(new Action1<DaoProvider>() {
                                        @Override
                                        public void call(DaoProvider targetProvider) {
                                            targetProvider.getKtvTarget().onKtvCreate();
                                            AppStateHelper.prepare();
                                            SegueProtocol.SegueInfo data = result.data;
                                            PlayerBase playerBase = new PlayerBase();
                                            playerBase.setPlayerId(data.opus_uid);
                                            playerBase.setNickname(username);
                                            playerBase.setHeadImg(headImg);
                                            NavigationUtils.startSegueFragment(1, 0, mDelegateFragment, data, playerBase, songLeadId);
                                        }
                                    }, new KtvErrorAction());
                                }
                            });
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                return "";
            case 821:
                return getVipStatus();
            case 822:
                return handleClosePage(json);
            case 827:
                requestLocationPermission(json);
                break;
            case 892:
                try {
                    JSONObject object = new JSONObject(json);
                    String module = object.optString("module");
                    int type1 = object.optInt("type");
                    if (TextUtils.isEmpty(module)) {
                        return "";
                    }
                    if (type1 == 0) {
                        final int value = AppSettings.getInstance().getH5DataCache(module);
                        return mapToJson(new HashMap<String, Object>() {
                            {
                                put("value", value);
                            }
                        });
                    } else if (type1 == 1) {
                        AppSettings.getInstance().setH5DataCache(module, type1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            case 901: {
                openUserInfo2(json);
                String status = "";
                try {
                    status = new JSONObject().put("status", 1).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return status;
            }
            case 902:
                setVolume(json);
                break;
            case 903:
                return getV3Param();
            case 906:
            case 907:
                if (mMusicCallback != null) {
                    return mMusicCallback.handleWebCall(type, json);
                }
                break;
            case 995:
                handleSingerPrepare(json);
                // falls through to 996
            case 996:
                handleSingerAction(json);
                break;
            case 997:
                openSingerPage(json);
                break;
            case 998:
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        querySingerCallback(json);
                    }
                });
                break;
            case 999:
                requestWithParams(json);
                break;
            case 1008:
                handleBatchCallback(json);
                break;
            case 1071:
                handleKsFaceVerify(json);
                break;
            case 101402:
                updateBabyInfoStatus(json);
                break;
            case 101404:
                return queryTaskByType(json);
            case 101405:
                return getCoinInfo();
            case 101406:
                return getRevenueInfo(json);
            case 101407:
                return handleTaskAction(json);
            case 101413:
                reportTaskComplete(json);
                break;
            case 101419:
                handleOpenGame(json);
                break;
            case 101420:
                postTabColor(json);
                break;
            case 101421:
                startPayment(json);
                break;
            case 101422:
                handlePaymentResult(json);
                break;
            case 101424:
                handleOpenSingAssignment(json);
                break;
            case 101426:
                handleSingEvent(json);
                break;
            case 101428:
                handleChildEvent(json);
                break;
            case 101429:
                handleOrientation(json);
                break;
            case 101430:
                handleScreenEvent(json);
                break;
            case 101433: {
                VideoCategoryBean categoryBean = GsonUtils2.fromJson(json, VideoCategoryBean.class);
                int categoryIndex = (999 - categoryBean.cid) % VideoCategoryAdapter.COLORS_LIGHT.length;
                String cBgColor = VideoCategoryAdapter.COLORS_LIGHT[categoryIndex];
                String cStColor = VideoCategoryAdapter.COLORS_MEDIUM[categoryIndex];

                categoryBean.bg_color = cBgColor;
                categoryBean.txt_color = cStColor;

                CategoryNavigator.openSubCategory(mActivity, categoryBean, categoryBean.source);
                return "";
            }
            case 101435: {
                VideoCategoryBean categoryBeanSingleCol = GsonUtils2.fromJson(json, VideoCategoryBean.class);
                CategoryNavigator.openSubCategoryFragment(mActivity, categoryBeanSingleCol, categoryBeanSingleCol.source);
                return "";
            }
            case 101436: {
                VideoListWebEntry vListWebEntry = GsonUtils2.fromJson(json, VideoListWebEntry.class);
                VideoPlayerLauncher.launchFromList(mActivity, vListWebEntry.lists, vListWebEntry.index, vListWebEntry.source);
                return "";
            }
            case 101438:
                handleOpusAction(json);
                break;
            case 101439:
                handleJumpToMainTab(json);
                break;
            case 101440:
                handleMainTabEvent(json);
                break;
            case 101441:
                return handleDarkMode(json);
            case 101444:
                try {
                    long userid = NumberFormatUtils.parseLong(new JSONObject(json).optString("userid"), -1L);
                    CategoryNavigator.openGuestMine(mDelegateFragment.getContext(), userid, mDelegateFragment.getBIFoStr());
                } catch (JSONException e) {
                    if (KGLog.DEBUG) e.printStackTrace();
                }
                break;
            case 101445:
                return mWebCallback.getRedDotInfo();
            case 101446:
                handleOpenPkSongSelect(json);
                break;
            case 101447:
                handleOpenPkMatch(json);
                break;
            default:
                break;
        }
        return "";
    }
  private String mCurrentUrl;
  private KGRecordListener serviceHelperV3;
  private boolean statusFlag;
  private FragmentCallback mFragmentCallback;
  private UploadVideoHelper mUploadVideoHelper;
  private WebLogicHelper mLogicHelper;

  private void handleCancellationAccount(String arg) {
    if (!TextUtils.isEmpty(arg)) {

      try {
        JSONObject json = new JSONObject(arg);
        long kugouid = json.optLong("kugouid", 0);
        int status = json.optInt("status", 0);
        String fr = json.optString("fr");
        Intent intent = new KGIntent("com.zaltatro.android.cancellation_account");
        intent.putExtra("kugouid", kugouid);
        intent.putExtra("status", status);
        intent.putExtra("fr", fr);
        BroadcastHelper.sendBroadcast(intent);
      } catch (Exception e) {

      }
    }
  }

  private void handleKsFaceVerify(String arg) {
    if (!EnvUtil.isRestricted() && Build.VERSION.SDK_INT >= 18) {
      try {
        JSONObject json = new JSONObject(arg);
        String biz_token = json.optString("biz_token");
        String biz_no = json.optString("biz_no");
        String request_id = json.optString("request_id");
        if (KGLog.DEBUG) {
          KGLog.info(TAG, "parseKSJson:biz_no=" + biz_no + ",request_id=" + request_id);
        }
        com.b.a.a_2.a(biz_token, 101, "", "", this.mDelegateFragment.getActivity());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private String buildFaceResult(int status, int message, String errorMessage, String errorResult, String token) {
    JSONObject json = new JSONObject();

    try {
      json.put("status", status);
      json.put("err_code", String.valueOf(message));
      json.put("err_msg", errorMessage);
      json.put("meglive_data", errorResult);
      json.put("biz_token", token);
    } catch (JSONException e) {
      KGLog.e(e);
    }

    return json.toString();
  }

  private void handleOpenPkMatch(String jsonArrayStr) {
    try {
      JSONObject jsonObject = new JSONObject(jsonArrayStr);
      int rankId = jsonObject.optInt("rank_id", 0);
      int maxWaitTimeS = jsonObject.optInt("match_waint_time", 90);
      String userInfoJson = jsonObject.optJSONObject("userInfo").toString();
      String jsonSong = jsonObject.optJSONObject("songInfo").toString();
      SongInfoBean songBean = GsonProvider.get().fromJson(jsonSong, SongInfoBean.class);
      String audioHash = songBean.getAlbum_info().getAudio_info().getHash();
      String songName = songBean.getSong_name();
      String singerName = songBean.getAlbum_info().getBase().getAuthor_name();
      String picUrl = songBean.getCover(240);
      long id = songBean.getSong_id();
      UserRankBean userInfo = GsonProvider.get().fromJson(userInfoJson, UserRankBean.class);
      PkInfoBean kgSongInfo = new PkInfoBean();
      kgSongInfo.hash = audioHash;
      kgSongInfo.songName = songName;
      kgSongInfo.singerName = singerName;
      kgSongInfo.coverUrl = picUrl;
      kgSongInfo.songId = id;
      kgSongInfo.climaxStartTime = Long.parseLong(songBean.getAlbum_info().getClimax_info().start_time);
      kgSongInfo.climaxEndTime = Long.parseLong(songBean.getAlbum_info().getClimax_info().end_time);
      KtvJumpHelper.startPkMatch(this.mActivity, new Bundle(), rankId, maxWaitTimeS, userInfo, kgSongInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleOpenPkSongSelect(String params) {
    try {
      JSONObject jsonObject = new JSONObject(params);
      String sourceString = jsonObject.optString("page");
      Bundle bundle = new Bundle();
      bundle.putString("source", sourceString);
      ActivityLauncher.startFragmentReplace(PkSongSelectFragment.class, bundle, true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private String handleDarkMode(String params) {
    JSONObject response = new JSONObject();
    try {
      response.put("isDark", ActivityStatusUtil.isLightMode() ? 0 : 1);
      JSONObject object = new JSONObject(params);
      int type = object.optInt("type", -1);
      if (type == 1) {
        ActivityStatusUtil.setLightMode(this.mDelegateFragment.getContext(), false);
      } else if (type == 0) {
        ActivityStatusUtil.setLightMode(this.mDelegateFragment.getContext(), true);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return response.toString();
  }

  private void handleWebEvent(String params) {
    WebEvent webEvent = GsonUtils2.fromJson(params, WebEvent.class);
    String type = webEvent.type;
    int action;
    switch (type) {
      case "updateVip":
        action = 3;
        break;
      case "updateAvatar":
        action = 4;
        break;
      case "delete":
        action = 2;
        break;
      case "follow":
        action = 1;
        break;
      case "like":
        action = 0;
        break;
      default:
        action = -1;
        break;
    }

    switch (action) {
      case 0:
        EventBus.getDefault().post(new KtvOpusLikeEvent(webEvent.params.status, webEvent.params.id));
        break;
      case 1:
        EventBus.getDefault().post(new FollowEvent(Long.parseLong(webEvent.params.id), webEvent.params.status == 1));
        break;
      case 2:
        if (webEvent.params.status == 1) {
          int id = NumberUtil.parseInt(webEvent.params.id);
          int opusId = webEvent.params.opusId;
          EventBus.getDefault().post(new DynamicDeletedEvent(opusId, id));
        }
        break;
      case 3:
        this.refreshVipInfo();
        break;
      case 4:
        EnvironmentSettings.getInstance().put(179, webEvent.getPandent());
        ChildBabyEvent babyEvent = new ChildBabyEvent();
        babyEvent.refreshAvatar = true;
        EventBus.getDefault().post(babyEvent);
        break;
    }

  }

  private void handleJumpToMainTab(String jsonStr) {
    try {
      JSONObject json = new JSONObject(jsonStr);
      String tab = json.optString("tab");
      String sTab = json.optString("sTab");
      String tTab = json.optString("tTab");
      EventBus.getDefault().post(KGChildUtil.getJumpToMainTabEvent(tab, sTab, tTab));

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void handleOpusAction(String params) {
    try {
      JSONObject json = new JSONObject(params);
      int type = json.optInt("type", 1);
      int opusId = json.optInt("opusId");
      int songId = json.optInt("songid");
      long userId = json.optLong("userid");
      if (songId != 0 && userId != 0L) {
        if (type == 1) {
          AppNavigator.openKtvOpus(opusId, songId, userId);
        } else if (type == 2) {
          AppNavigator.openReadOpus(opusId, songId, userId);
        }

      } else {
        this.mDelegateFragment.showToast("参数错误");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private String mapToJson(HashMap<String, Object> webMap) {
    JSONObject json = new JSONObject();
    if (webMap != null && webMap.size() > 0) {

      try {
        Iterator iterator = webMap.entrySet().iterator();

        while (iterator.hasNext()) {
          Map.Entry entry = (Map.Entry) iterator.next();
          json.put((String) entry.getKey(), entry.getValue());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return json.toString();
  }

  private void handleRecentOrCollectData(String params) {
    try {
      JSONObject object = new JSONObject(params);
      final int type = object.optInt("type", 0);
      final JSONObject finalJson = new JSONObject();
      // Data is read from the databases off the UI thread, then handed to the page on the UI thread.
      BackgroundExecutor.getInstance().execute(new Runnable() {
        public void run() {
          if (type == 1) {
            try {
              List lastPlayLists = RecentPlayDao.query(new int[]{MusicListType.TYPE_PLAYLIST}, EnvironmentHelper.getUserId(), 10);
              JSONArray recentListArray = new JSONArray();
              Iterator recentListIterator = lastPlayLists.iterator();

              JSONObject map;
              while (recentListIterator.hasNext()) {
                MusicListType model = (MusicListType) recentListIterator.next();
                map = new JSONObject();
                map.put("activity_index_key", 19);
                map.put("title_key", model.getName());
                map.put("resource_name", model.getName());
                map.put("source_type", model.getSourceType());
                map.put("list_type", model.getListType());
                map.put("resource_icon", model.getIcon());
                map.put("list_user_id", model.getListUserId());
                map.put("specialid", model.getSpecialId());
                map.put("resource_id", model.getResourceId());
                map.put("key_music_source", MusicSource.RECENT_PLAY);
                map.put("from_discovery", true);
                map.put("global_collection_id", model.getGlobalCollectionId());
                map.put("key_custom_identifier", "最近播放/歌单");
                recentListArray.put(map);
              }

              List recentAlbums = RecentPlayDao.query(new int[]{MusicListType.TYPE_ALBUM}, EnvironmentHelper.getUserId(), 10);
              JSONArray albumArray = new JSONArray();

              JSONObject albumJson;
              for (Iterator albumIterator = recentAlbums.iterator(); albumIterator.hasNext(); albumArray.put(albumJson)) {
                MusicListType model = (MusicListType) albumIterator.next();
                albumJson = new JSONObject();
                albumJson.put("resource_id", model.getSpecialId());
                albumJson.put("singer", model.getSinger());
                albumJson.put("resource_icon", model.getIcon());
                albumJson.put("resource_name", model.getName());
                albumJson.put("mTitleClass", model.getName());
                albumJson.put(MusicSource.KEY_NAME, MusicSource.RECENT_PLAY);
              }

              List recentMvs = RecentMvHelper.load(10);
              if (recentMvs == null) {
                recentMvs = new ArrayList(0);
              }

              JSONArray mvArray = new JSONArray();

              JSONObject mvJson;
              for (Iterator mvIterator = ((List<?>) recentMvs).iterator(); mvIterator.hasNext(); mvArray.put(mvJson)) {
                MV mv = (MV) mvIterator.next();
                mvJson = new JSONObject();
                mvJson.put("mvHash", mv.getMvHash());
                mvJson.put("resource_name", mv.getMvName());
                mvJson.put("resource_icon", mv.getMvPic());
                map = new JSONObject();
                map.put("duration", mv.getDuration());
                map.put("duration_friendly", mv.getDurationFriendly());
                mvJson.put("extend", map);
              }

              finalJson.put("recentLists", recentListArray.toString());
              finalJson.put("recentAlbums", albumArray.toString());
              finalJson.put("recentMVs", mvArray.toString());
              finalJson.put("status", 1);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else if (type == 2 && EnvironmentHelper.isLogin()) {
            ArrayList collectedMvs = FavoriteMvDao.load(EnvironmentHelper.getUserId(),
                    KugouTingWebLogic.this.mDelegateFragment.getSourcePath(), 10);
            ArrayList collectedPlaylists = KGPlayListDao.getPlaylists(2, false, false, -1, 10);

            try {
              JSONArray collectedMvArray = new JSONArray();
              if (collectedMvs != null) {

                JSONObject json;
                for (Iterator mvIterator = collectedMvs.iterator(); mvIterator.hasNext(); collectedMvArray.put(json)) {
                  MV mv = (MV) mvIterator.next();
                  json = new JSONObject();
                  json.put("mvHash", mv.getMvHash());
                  json.put("resource_name", mv.getMvName());
                  json.put("resource_icon", mv.getMvPic());
                  JSONObject extend = new JSONObject();
                  extend.put("duration", mv.getDuration());
                  extend.put("duration_friendly", mv.getDurationFriendly());
                  json.put("extend", extend);
                }
              }

              JSONArray playlistArray = new JSONArray();

              JSONObject playlistJson;
              for (Iterator playlistIterator = collectedPlaylists.iterator(); playlistIterator.hasNext(); playlistArray.put(playlistJson)) {
                Playlist playlist = (Playlist) playlistIterator.next();
                playlistJson = new JSONObject();
                playlistJson.put("activity_index_key", 19);
                playlistJson.put("specialid", playlist.getSpecialId());
                playlistJson.put("source_type", 3);
                playlistJson.put("playlist_id", playlist.getListId());
                playlistJson.put("list_time", 2);
                playlistJson.put("global_collection_id", playlist.getGlobalCollectionId());
                playlistJson.put("show_new_tag", playlist.getShowNewTag());
                playlistJson.put("resource_name", playlist.getName());
                playlistJson.put("count_from_cloud", playlist.getCountFromCloud());
                String picUrl = playlist.getPicUrl(0);
                if (KGLog.DEBUG) {
                  KGLog.debug("debug_pic", "name: " + playlist.getName() + ", pic:" + picUrl);
                }

                playlistJson.put("resource_icon", TextUtils.isEmpty(picUrl)
                        ? ""
                        : playlist.getPicUrl(0).contains("soft/collection") ? playlist.getPicUrl(-1).replace("{size}", "93") : playlist.getPicUrl(-1)
                        .replace("{size}", "150"));
                playlistJson.put("listOid", playlist.getListOid());
              }

              finalJson.put("collectLists", playlistArray.toString());
              finalJson.put("collectMVs", collectedMvArray.toString());
              finalJson.put("status", 1);
            } catch (JSONException e) {
              KGLog.e(e);
            }
          }

          KugouTingWebLogic.this.mDelegateFragment.runOnUiThread(new Runnable() {
            public void run() {
              KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:KgWebMobileCall.getRecentOrCollectData(" + finalJson.toString() + ")");
            }
          });
        }
      });
    } catch (JSONException e) {
      KGLog.e(e);
    }

  }

  private void handleOrientation(String params) {
    try {
      JSONObject json = new JSONObject(params);
      int orientation = json.optInt("orientation", 0);
      if (orientation == 0) {
        return;
      }

      // Page codes: 1 -> landscape, 2 -> portrait, 3 -> full sensor; anything else stays portrait.
      byte o = 1;
      switch (orientation) {
        case 1:
          o = 0;
          break;
        case 2:
          o = 1;
          break;
        case 3:
          o = 10;
      }

      if (this.mDelegateFragment instanceof AbsBaseFlexoWebFragment) {
        WebChromeClient webChromeClient = null;
        if (Build.VERSION.SDK_INT >= 26) {
          webChromeClient = ((AbsBaseFlexoWebFragment) this.mDelegateFragment)
                  .getWebView().getWebChromeClient();
        }

        if (webChromeClient instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient) {
          ((AbsBaseFlexoWebFragment.FlexoWebChromeClient) webChromeClient).orientation = o;
        }
      }

      if (this.mActivity != null) {
        this.mActivity.setRequestedOrientation(o);
      }
    } catch (JSONException e) {
      KGLog.e(e);
    }

  }

  private void handleChildEvent(String params) {
    EventBus.getDefault().post(new EventMessage(params));
  }

  private void handleJumpToKtv(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        int type = json.optInt("type", 1);
        String singerName = json.optString("singerName");
        String songName = json.optString("songName");
        String hash = json.optString("hash");
        int song_work_id = json.optInt("workId");
        int opusId = json.optInt("id");
        int activityId = json.optInt("activityId");
        json.optLong("song_id");
        String school = json.optString("school");
        long song_id = json.optLong("mixSongid");
        String coverUrl = json.optString("coverUrl");
        boolean hasNext = json.optBoolean("hasNext");
        boolean vipAllSong = json.optInt("isPart", 2) == 0;
        int thirdActivityId = json.optInt("thirdId");
        int activityType = json.optInt("activityType");
        boolean isReturnPrevPage = json.optBoolean("isReturnPrevPage");
        int privilege = json.optInt("privilege", 0);
        int taskId = json.optInt("taskId");
        if (type != 1 && type != 2 && type != 3 && type != 4) {
          this.mDelegateFragment.showToast("参数错误");
        } else {
          KGChildUtil.SingWorkInfo singWorkInfo = KGChildUtil.getInstance().getSingWorkInfo();
          singWorkInfo.type = type;
          singWorkInfo.workId = song_work_id;
          singWorkInfo.allSong = vipAllSong;
          singWorkInfo.opusId = opusId;
          singWorkInfo.school = school;
          singWorkInfo.mixSongId = song_id;
          singWorkInfo.coverUrl = coverUrl;
          singWorkInfo.hasNext = hasNext;
          singWorkInfo.taskId = taskId;
          singWorkInfo.activityId = activityId;
          singWorkInfo.thirdId = thirdActivityId;
          singWorkInfo.activityType = activityType;
          singWorkInfo.returnPrevPage = isReturnPrevPage;
          if (type == 4) {
            KtvSongPlayer.getInstance().playSong(song_id, hash, singerName, songName, coverUrl, privilege);
          } else {
            KtvSongPlayer.getInstance().openKtv(this.mDelegateFragment.getActivity(), singerName, songName, hash, song_id,
                    "h5_open_ktv", "handleJumpToKtvModule", privilege);
          }
        }
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void handleOpenSingAssignment(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        int teacherId = json.optInt("tid");
        int workId = json.optInt("workId");
        Bundle data = new Bundle();
        data.putInt("teacherId", teacherId);
        data.putInt("workId", workId);
        ActivityLauncher.startFragment(SingAssignmentPageFragment.class, data, true);
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void handleOpenGame(String params) {
    if (checkNetWorkAvalid()) {
      try {
        JSONObject json = new JSONObject(params);
        final int gameId = json.optInt("gid");
        final String gameName = json.optString("name");
        final String h5Url = json.optString("h5");
        this.ensureGameReady(new Runnable() {
          public void run() {
            KugouTingWebLogic.this.openGame(h5Url, gameId, gameName);
          }
        }, gameId, !TextUtils.isEmpty(h5Url));
      } catch (Exception e) {
        KGLog.e(e);
      }

    }
  }

  private void openGame(String h5Url, int gameId, String gameName) {
    if (!TextUtils.isEmpty(h5Url)) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("felxo_fragment_has_playing_bar", false);
      bundle.putBoolean("felxo_fragment_has_title_menu", false);
      bundle.putBoolean("extra_response_web_playingbar", false);
      bundle.putBoolean("extra_is_hide_status_bar", true);
      bundle.putBoolean("extra_full_page_transparent", true);
      bundle.putBoolean("extra_full_page_transparent_ignore_navigation", true);
      bundle.putString("web_url", h5Url);
      bundle.putInt("h5_game_id", gameId);
      bundle.putString("h5_game_name", gameName);
      ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
      StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.OPEN_H5_GAME)
              .addParam("ivar1", String.valueOf(gameId))
              .addParam("svar1", gameName));
    } else if ((GameRepository.getInstance().isInstalled(gameId))) {
      YangYangGame yangYangGame = GameRepository.getInstance().getGame(gameId);
      if (yangYangGame != null) {
        YangYangGameManager.getInstance().startGame(this.mDelegateFragment, gameId);
      }
    } else if ((GameRepository.getInstance().isAvailable(gameId))) {
      this.launchYangyangGame(gameId);
    }

  }

  private void handleSetPositionList(String params) {
    try {
      JSONObject json = new JSONObject(params);
      JSONArray positionList = json.optJSONArray("position");
      ArrayList list = new ArrayList();

      for (int i = 0; i < positionList.length(); ++i) {
        JSONObject blocks = positionList.getJSONObject(i);
        int top = blocks.optInt("top");
        int height = blocks.optInt("height");
        list.add(new PositionEntity(top, top + height));
      }

      if (this.mDelegateFragment instanceof KGFelxoWebFragment) {
        ((KGFelxoWebFragment) this.mDelegateFragment).setTouchBlocks(list);
      }
    } catch (Exception e) {
      KGLog.e(e);
    }

  }
    private boolean flagActive;

    private AccountLoginHelper accountLoginHelper;
    private WebLogicState shareHelperV4;


    private void startPayment(String data) {
        if(YoungModeManager.isYoungModeOn()) {
            ToastUtils.show(KGCommonApplication.getContext(), "青少年模式下不可购买付费内容哦~");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            final int orderId = json.getInt("");
            int platform = 0;
            if("".equals(json.getString("platform"))) {
                platform = 1;
            }
            String channelId = json.getString("channel");
            int payType = 0;
            int payMode = json.getInt("payment");
            if(payMode == 3) {
                payType = 1;
            }else if(payMode == 1) {
                payType = 2;
            }

            try {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                KGLog.error(e);
            }

            ApmReporter.getInstance().start("40173");
            ChildApi.payH5(10001,orderId,payType,platform,channelId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PayInfoResponse>() {
                        @Override
                        public void call(PayInfoResponse payInfoResponse) {
                            ApmError error;
                            if(payInfoResponse!=null){
                                error = ApmErrorFactory.fromErrorCode(payInfoResponse.getErrcode());
                            }else {
                                error = new ApmError("","");
                            }
                            if(payInfoResponse != null && payInfoResponse.getStatus() == 1 && payInfoResponse.getData() != null) {
                                if(payInfoResponse.getData().getType() == 1) {
                                    if(TextUtils.isEmpty(payInfoResponse.getData().getAppid())
                                            || TextUtils.isEmpty(payInfoResponse.getData().getNoncestr())
                                            || TextUtils.isEmpty(payInfoResponse.getData().getPackageX())
                                            || TextUtils.isEmpty(payInfoResponse.getData().getPartnerid())
                                            || TextUtils.isEmpty(payInfoResponse.getData().getPrepayid())
                                            || TextUtils.isEmpty(payInfoResponse.getData().getSign())) {
                                        ToastUtils.show(KGCommonApplication.getContext(), "");
                                        error.setStep(1);
                                        YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("appid",payInfoResponse.getData().getAppid())
                                                .put("noncestr",payInfoResponse.getData().getNoncestr())
                                                .put("package",payInfoResponse.getData().getPackageX())
                                                .put("partnerid",payInfoResponse.getData().getPartnerid())
                                                .put("prepayid",payInfoResponse.getData().getPrepayid())
                                                .put("timestamp",payInfoResponse.getData().getTimestamp())
                                                .put("sign",payInfoResponse.getData().getSign());
                                        //支付方式（1 微信 2 支付宝)
                                        payByWeChat(jsonObject.toString(),false);
                                        error.setStep(2);
                                        YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                                    } catch (JSONException e) {
                                        error.setStep(3);
                                        YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                                        KGLog.error(e);
                                    }

                                } else if(payInfoResponse.getData().getType() == 2) {
                                    String orderStr = payInfoResponse.getData().getParam();
                                    if (!TextUtils.isEmpty(orderStr)){
                                        String productName = orderStr.substring(orderStr.indexOf("subject") + 8,orderStr.indexOf("&total_fee"));
                                        if (productName != null){
                                            String temFeeName = EncodeUtils.encode(productName);
                                            orderStr = orderStr.replace(productName,temFeeName);
                                        }
                                        PayResultCallback callback = new PayResultCallback(KugouTingWebLogic.this);
                                        payByAlipay(orderStr, false,callback);
                                        error.setStep(4);
                                        YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                                    }
                                } else {
                                    ToastUtils.show(KGCommonApplication.getContext(), "");
                                    error.setStep(5);
                                    YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                                }
                            } else {
                                if(payInfoResponse != null && payInfoResponse.getErrcode() == 20028) {
                                    NetworkErrorHandler.handleError(KGCommonApplication.getContext());
                                }else{
                                    ToastUtils.show(KGCommonApplication.getContext(), "");
                                }
                                error.setStep(6);
                                YangYangGameManager.getInstance().reportPayStatus("40173",payInfoResponse,error,10001);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ApmError error = NetworkErrorConverter.toApmError(throwable);
                            error.setStep(7);
                            YangYangGameManager.getInstance().reportPayStatus("40173",null,error,10001);
                            ToastUtils.show(KGCommonApplication.getContext(), "");
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(KGCommonApplication.getContext(), "");
        }
    }

    private void postTabColor(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String color = jsonObject.optString("color");
            int tab = jsonObject.optInt("tab");
            if(!NumberFormatUtils.isEmpty(color)){
                int colorInt = Color.parseColor(color);
                EventBus.getDefault().post(new TabColorEvent(tab,colorInt));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void postSwipeState(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean canSwipe = jsonObject.optBoolean("canSwipe");
            EventBus.getDefault().postSticky(new SwipeStateEvent(canSwipe));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openQrCodeScan(String json){
        boolean flag = false;
        Bundle bundle = null;
        try {
            if(!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                int newView = jsonObject.optInt("new_view", 0);
                if(newView == 1) {
                    flag = true;
                }
                bundle = RedRecognizeUtils.parseRecognizeParams(jsonObject);
            }
        } catch (Exception e) {
        }
        if(bundle == null){
            bundle = new Bundle();
        }

        if(flag) {
            mDelegateFragment.startFragment(QRCodeScanFragment.class,bundle);
        }else{
            mDelegateFragment.replaceFragment(QRCodeScanFragment.class,bundle);
        }
    }

    private String getBabyInfo() {
        JSONObject info = new JSONObject();
        try {
            String babyInfo = ChildManager.getInstance().babyInfo == null ? null : new Gson().toJson(ChildManager.getInstance().babyInfo);
            boolean flag = "failed".equals(babyInfo);
            if(TextUtils.isEmpty(babyInfo)) {
                babyInfo = "{\"errcode\":0,\"error\":\"\",\"status\":1}";
            }
            info.put("data",babyInfo);
            info.put("status",flag?0:1);
            if(KGLog.DEBUG){
                KGLog.debug("","baby info:" + info);
            }
            return info.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return info.toString();
        }
    }

    private void reportTaskComplete(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int taskid = jsonObject.optInt("taskid");
            int type = jsonObject.optInt("type");
            if(type == 1) {
                ETaskManager.getInstance().reportTask(taskid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new TaskReportEvent(data));
    }


    private void runCallbackOnUi(final String callbackName) {
        if(mWebCallback instanceof JsCallbackRunner) {
            final JsCallbackRunner runner = (JsCallbackRunner)mWebCallback;
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    runner.runCallback(callbackName);
                }
            });
        }
    }

    private void updateBabyInfoStatus(String data) {
        AppSettings.getInstance().setNeedUpdateBabyInfo(false);
        JSONObject info = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(data);
            info.put("status",1);
            mWebCallback.loadUrl("javascript:KgWebMobileCall.getBabyInfoStatus(" + info.toString() + ")");
            ChildModeManager.syncBabyInfo((com.zaltatro.android.common.activity.AbsBaseActivity) mDelegateFragment.getContext(), false, true);
        } catch (Exception e) {
            try {
                info.put("status", 0);
            } catch (JSONException e1) {
                mWebCallback.loadUrl("javascript:KgWebMobileCall.getBabyInfoStatus(" + info.toString() + ")");
                e1.printStackTrace();
            }
            mWebCallback.loadUrl("javascript:KgWebMobileCall.getBabyInfoStatus(" + info.toString() + ")");
            e.printStackTrace();
        }
    }

    private String requestCameraAccess() {
        KGPermission.with(mContext).runtime().permission("android.permission.CAMERA")
                .rationale(new KGCommonRational.Builder(mDelegateFragment.getActivity()).setTitleResId(com.zaltatro.android.child.R.string.nd).setContentResId(com.zaltatro.android.child.R.string.nf)
                        .setLocationResId(com.zaltatro.android.child.R.string.o0).setCancelRequestListener(new KGCommonRational.OnPermissionListener() {
                    @Override
                    public void callback() {
                        showCameraDeniedDialog();
                    }
                }).build())
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(final List<String> data) {
                        showCameraDeniedDialog();
                    }
                }).onGranted(new GrantAction<List<String>>() {
            @Override
            public void onTokenAction(String token, List<String> data) {
                notifySysAccess(1);
            }
        }).start();

        JSONObject json = new JSONObject();
        try {
            json.put("status",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private void showCameraDeniedDialog() {
        try {
            if(mActivity!=null && !mActivity.isFinishing()) {
                PermissionHandler.showCameraPermissionDialog(mContext,mContext.getString(com.zaltatro.common.R.string.permission_denied_camera_realface));
            }
        } catch (Exception e) {
            KGLog.warn(e);
        }
        notifySysAccess(0);
    }

    private void notifySysAccess(int granted) {
        JSONObject json = new JSONObject();
        try {
            json.put("status",granted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mWebCallback.loadUrl("javascript:KgWebMobileCall.haveSysAccess(" + json.toString() + ")");
    }

    private String openMiniApp(String data) {
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type");
            if(type == 1) {
                String appid = jsonObject.optString("appid");
                if(!TextUtils.isEmpty(appid)
                        && MineMiniAppUtils.getInstance().isAvailable()) {
                    MiniAppConfig.open(mDelegateFragment, appid, "");
                    flag = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("status",flag?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void openPlayerFontMenu() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_auto_show_font_menu",true);
        ActivityLauncher.start(PlayerFragment.class, bundle);
    }

    private void startVoiceRecord(final String json) {
        final Runnable runRecord = new Runnable() {
            @Override
            public void run() {
                handleRecordVoice(json);
            }
        };
        final Runnable cancelAction = new Runnable() {
            @Override
            public void run() {
                callJavascript("KgWebMobileCall.onVoiceRecord",-1,"");
            }
        };
        boolean granted = SystemUtils.requestRecordPermission((Context) mActivity,runRecord,cancelAction);
        if(granted) {
            handleRecordVoice(json);
        }
    }

    private void postCommentAction(String json) {
        if(KGLog.DEBUG){
            KGLog.debug("log.test.h5.cmd","787 : " + json);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            //发送出去
            EventBus.getDefault().post(new CommentActionEvent(jsonObject.optInt("action")));
        } catch (JSONException e) {
        }
    }

    private int parseTypeOrDefault(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optInt("type", 1);
        } catch (Exception e) {
            return 1;
        }
    }

    public static void openMiniAppFromFragment(AbsFrameworkFragment fragment,String data){
        try {
            JSONObject object = new JSONObject(data);
            String appId = object.optString("");
            JSONObject paramObject = object.optJSONObject("param");
            MiniAppConfig.open((AbsBaseFragment)fragment, appId,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUserInfo2(String data){
        if (TextUtils.isEmpty(data)){
            return;
        }
        if (KGLog.DEBUG){
            KGLog.info(TAG,"openUserInfo(" + data + ")");
        }
        try {
            JSONObject object = new JSONObject(data);

            String type = object.optString("type");// "sign", "hobby" or "profession"
            String uid = object.optString("uid");
            String dataStr = object.optString("data");

            switch (type){
            //跳转到签名页面
                case "sign":
                    openUserSignaturePage(uid,dataStr);
                    break;
            //跳转到兴趣页面
                case "hobby":
                    openUserHobbyPage(uid,dataStr);
                    break;
            //跳转到职业页面
                case "profession":
                    openUserProfessionPage(uid,dataStr);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
        }
    }

    private void openUserSignaturePage(String uid, String data) {
        if (KGLog.DEBUG){
            KGLog.info(TAG,"openUserSignaturePage uid:" + uid + ",data:" + data);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("clickType",0);
        bundle.putString("uid", uid);
        bundle.putString("data", data);
        Intent intent = new Intent(mContext, UserSignatureEditActivity.class);
        intent.putExtras(bundle);
        mDelegateFragment.startActivityForResult(intent, 4002);
    }

    private void openUserHobbyPage(String uid,String data) {
        if (KGLog.DEBUG){
            KGLog.info(TAG,"openUserHobbyPage uid:" + uid + ",data:" + data);
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putStringArrayList("tags", InterestTagUtils.parseTags(data));
        Intent intent = new Intent(mContext, UserInfoInterestTagsEditActivity.class);
        intent.putExtras(bundle);
        mDelegateFragment.startActivityForResult(intent, 4004);
    }

    private void openUserProfessionPage(String uid,String data) {
        if (KGLog.DEBUG){
            KGLog.info(TAG,"openUserProfessionPage uid:" + uid + ",data:" + data);
        }
        Intent intent = new Intent(mContext, ModifyUserJobActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("uid", uid);
        mDelegateFragment.startActivityForResult(intent, 4003);
    }

    private String getInsertConfig() {
        JSONObject info = new JSONObject();
        String insertStr = ConfigManager.getInstance().getString(AppConfigKeys.KEY_INSERT_SWITCH);
        try {
            if(TextUtils.isEmpty(insertStr)) {
                info.put("status", 0);
            } else {
                info.put("status",1);
                String[] arr = insertStr.split(",");
                if(arr.length == 3) {
                    int discoverUrl = Integer.parseInt(arr[0]);
                    int qq = Integer.parseInt(arr[1]);//qq插入
                    int kw = Integer.parseInt(arr[2]);//kw插入
                    if(discoverUrl !=0
                            || qq != 0
                            || kw != 0){    //有一个开关开启
                        JSONObject data = new JSONObject();
                        data.put("wyyisCanInsert",discoverUrl);
                        data.put("qqyyisCanInsert",qq);
                        data.put("kwisCanInsert",kw);
                        info.put("data",data);
                    }else{
                        info.put("status", 0);
                    }
                }else{
                    info.put("status", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(KGLog.DEBUG) {
            KGLog.debug("","json " + info.toString());
        }

        return info.toString();
    }

    private void handleImageExtraJson(String data) {
        try {
            JSONObject object = new JSONObject(data);
            int type = object.optInt("type");
            String url = object.optString("img_url");
            String json = object.optString("extra");
            if(KGLog.DEBUG) {
                KGLog.info(TAG, "parseKSJson:type=" + type + ",img_url=" + url + ",extra=" + json);
            }
            requestKsFaceInfo(type,url,json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openSchemaPage(String data) {
        if(Math.abs(System.currentTimeMillis() - lastCallTime) > 1000) {
            lastCallTime = System.currentTimeMillis();
        }else{// 1s内直接返回
            return;
        }
        PlaybackServiceUtil.pause(29);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String schema = jsonObject.getString("schema");
            SchemaUtils.open(mDelegateFragment.getContext(), schema);
        } catch (Exception e) {
        }
    }

    private void watchPackageInstall(String data){
        try {
            JSONObject object = new JSONObject(data);
            final String path = object.optString("path");
            jsCallbackName = object.optString("");
            if(FileHelper.exists(path)) {
                // 启动app安装
                synchronized(KugouTingWebLogic.class) {
                    if(receiver == null) {
                        receiver = new BroadcastReceiver() {// 监听广播
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
                                    if(KGLog.DEBUG) {
                                        KGLog.info("FeeInterceptWebFragment", "install complete name:" + intent.getData().getSchemeSpecificPart());
                                    }
                                    if(!TextUtils.isEmpty(jsCallbackName)) {
                                        try {
                                            mWebCallback.loadUrl("javascript:" + jsCallbackName
                                                    + "(" + (new JSONObject()).put("status", 1).put("pkgName", intent.getData().getSchemeSpecificPart()) + ")");
                                        } catch (Exception ex) {
                                            if(KGLog.DEBUG) {
                                                KGLog.error(ex);
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                        filter.addDataScheme("package");
                        BroadcastHelper.registerReceiver(receiver, filter);
                    }
                }

                SystemUtils.installApk(mActivity, path);
            }

        } catch (Exception e) {
            if(KGLog.DEBUG) {
                KGLog.error(e);
            }
        }
    }

    private void notifyMeetSingStatus(int singType,int status){
        try {
            JSONObject object = new JSONObject();
            object.put("singType",singType)
                    .put("status",status);
            mWebCallback.loadUrl("javascript: KgWebMobileCall.meetSingStatus("
                    + object.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
  private String mPendingData;
  private boolean mPageFlag;
  private String mExtraInfo;
  private AccountSecurityHelper securityHelper;
  private PageCallback pageCallback;
  private ServiceClient serviceClient;
  private BindPhoneHelper mAccountCallback;
  private AccountPopupHelper accountHelperV5;
  private WebDelegateCallback delegateCallback;
  private WebExtraHelper webExtraHelper;

  private void showToast(String tip) {
    try
    {
      JSONObject jsonObject = new JSONObject(tip);
      final String toast = jsonObject.optString("msg");
      final boolean type = jsonObject.optInt("type") == 1;

      if ((!StringUtil.isEmpty(toast)) && (this.mDelegateFragment != null))
        this.mDelegateFragment.runOnUiThread(new Runnable()
        {
          @Override
          public void run() {
            if (type)
              KugouTingWebLogic.this.mDelegateFragment.showToastLong(toast);
            else
              KugouTingWebLogic.this.mDelegateFragment.showToast(toast);
          }
        });
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void querySingerCallback(String tip) {
    try {
      JSONObject jsonObject = new JSONObject(tip);
      int singer_id = jsonObject.optInt("singer_id");
      String singerName = jsonObject.optString("singerName");
      String callback = jsonObject.optString("callback");

      if ((singer_id <= 0) || (StringUtil.isEmpty(callback))) {
        return;
      }
      int type = jsonObject.optInt("type");
      switch (type)
      {
      case 1:
        break;
      case 2:
        boolean isVipSinger = SingerTypeDao.hasType(type, UserUtil.getUserId(), singer_id);
        invokeJsCallback(callback, isVipSinger, type);
        break;
      case 3:
        boolean isVipListener = SingerRecordDao.hasRecord(UserUtil.getUserId(), singer_id, singerName);
        invokeJsCallback(callback, isVipListener, type);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void invokeJsCallback(String callback, boolean status, int type) throws JSONException {
    JSONObject response = new JSONObject();
    response.put("status", status ? 1 : 0);
    response.put("type", type);
    this.mWebCallback.loadUrl("javascript:" + callback + "(" + response.toString() + ")");
    LogUtil.debug("callback " + callback);
  }

  private void postSingerEvent(String tip) {
    try {
      JSONObject jsonObject = new JSONObject(tip);
      int singerId = jsonObject.optInt("singerid");
      long userId = jsonObject.optLong("kgid");
      int status = jsonObject.optInt("powers");
      String singerName = jsonObject.optString("singer_name");
      String img = jsonObject.optString("singer_avatar");
      SingerInfoEvent event = new SingerInfoEvent(singerId, userId, status, singerName, img);
      EventBus.getDefault().post(event);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void openSingerPage(String tip) {
    try {
      JSONObject jsonObject = new JSONObject(tip);
      long singerId = jsonObject.optLong("singerid");
      SingerPageNavigator.open(this.mDelegateFragment, singerId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void requestWithParams(String tip) {
    try {
      final JSONObject jsonObject = new JSONObject(tip);
      String url = jsonObject.optString("url");
      final String callback = jsonObject.optString("callback");
      JSONObject params = jsonObject.optJSONObject("data");
      Iterator keys = params.keys();
      Map paramsMap = new HashMap();
      while (keys.hasNext()) {
        String key = (String)keys.next();
        String value = params.getString(key);
        paramsMap.put(key, value);
        if (LogUtil.isDebug)
          LogUtil.debug(TAG, "key: " + key + ",value:" + value);
      }
      SingerRequestHelper.request(url, paramsMap, new Action1()
      {
        @Override
        public void call(Object o)
        {
          handleResult((String)o);
        }

        public void handleResult(String result) {
          if (!StringUtil.isEmpty(callback)) {
            KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:" + callback + "(" + result + ")");
          }
        }
      });
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setCopyAuth(String tip) {
    try {
      JSONObject jsonObject = new JSONObject(tip);
      int canCopy = jsonObject.optInt("auth");
      CommentConfigEntity.DataBean.CopyBean copy = CommentConfigManager.getInstance().getCopyBean();
      if (copy != null) {
        copy.setCanCopy(canCopy);
      }
      CommentConfigManager.getInstance().saveCopyConfig(new Gson().toJson(copy));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void clearLocalCache() {
    SettingPrefs.getInstance().putUserFlag(CommonEnv.getUserId(), false);
    EventBus.getDefault().post(new CacheClearedEvent());
  }

  private void openClearCacheActivity() {
    Intent intent = new Intent(this.mDelegateFragment.getActivity(), ClearCachedFileActivity.class);
    this.mDelegateFragment.startActivity(intent);
  }

  private void openResumePlaylist() {
    Intent intent = new Intent(this.mDelegateFragment.getContext(), ResumeMainAcitivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putString("fo", "帮助与反馈");
    intent.putExtras(bundle);
    this.mDelegateFragment.startActivity(intent);
    KugouWebCallBackUtil.removeCallback();
    EventBus.getDefault().post(new ResumePageEvent(this.mDelegateFragment.getSourcePath(), 0));
  }

  private void sendBiStatistics(String params) {
    if (TextUtils.isEmpty(params)) {
      return;
    }
    try
    {
      JSONObject object = new JSONObject(params);
      HashMap customParamMap = jsonToMap(object);
      Iterator iterator = customParamMap.keySet().iterator();
      String a = "";
      String r = "";
      String b = "";
      String ft = "";
      while (iterator.hasNext()) {
        String key = (String)iterator.next();
        if (key.equals("a"))
          a = (String)customParamMap.get(key);
        else if (key.equals("r"))
          r = (String)customParamMap.get(key);
        else if (key.equals("b"))
          b = (String)customParamMap.get(key);
        else if (key.equals("ft")) {
          ft = (String)customParamMap.get(key);
        }
      }
      if (customParamMap.containsKey("a"))
        customParamMap.remove("a");
      if (customParamMap.containsKey("r"))
        customParamMap.remove("r");
      if (customParamMap.containsKey("b"))
        customParamMap.remove("b");
      if (customParamMap.containsKey("ft"))
        customParamMap.remove("ft");
      LogUtil.debug(" stat ", "  " + a);
      if ((TextUtils.isEmpty(a)) || (TextUtils.isEmpty(r)) || (TextUtils.isEmpty(b)) || (TextUtils.isEmpty(ft)))
      {
        return;
      }
      BiEvent event = new BiEvent(this.mContext, new BiEventParams(Integer.parseInt(a), r, b, ft));
      if (!customParamMap.isEmpty())
        event.setCustomParamMap(customParamMap);
      Bundle args = this.mDelegateFragment.getArguments();
      if ((args != null) && (args.containsKey("web_bi_msg_id")))
        event.setSvar1(args.getString("web_bi_msg_id"));
      ServiceHelper.submit(event);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  private void followSinger(String params) {
    long userId = CommonEnv.getUserId();
    if (userId <= 0L) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(params);
      int singerId = jsonObject.optInt("singer_id");
      boolean follow = jsonObject.optInt("is_follow") == 1;
      EventBus.getDefault().post(new FollowChangeEvent(singerId, userId, follow));
      SingerFollowEvent event = new SingerFollowEvent(true);
      event.setSingerId(singerId);
      event.setFollow(follow);
      event.setNeedRefresh(false);
      EventBus.getDefault().post(event);
      FollowStateCache.save(userId, singerId, true);
      UserCenterRefreshEvent mainFragEvent = new UserCenterRefreshEvent(true);
      mainFragEvent.setFullRefresh(false);
      EventBus.getDefault().post(mainFragEvent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void shareSong(String params) {
    if (TextUtils.isEmpty(params)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(params);
      ShareSong shareSong = null;
      KGMusicWrapper kgMusic = PlaybackServiceUtil.getCurKGMusicWrapper();
      if (kgMusic != null) {
        if (kgMusic.isLocalFile())
          shareSong = ShareSong.fromKGFile(kgMusic.toKGFile(true));
        else
          shareSong = ShareSong.fromKGMusic(kgMusic.getKGMusic());
        shareSong.playPosition = PlaybackServiceUtil.getCurrentPosition();
      } else if (jsonObject.has("songInfo")) {
        JSONObject songInfo = jsonObject.getJSONObject("songInfo");
        shareSong = new ShareSong();
        shareSong.hash = songInfo.getString("hash");
        shareSong.fileName = songInfo.getString("filename");
        shareSong.duration = songInfo.getLong("duration");
        shareSong.albumId = songInfo.getString("album_id");
      }
      if ((shareSong == null) || (TextUtils.isEmpty(shareSong.hash)) || (TextUtils.isEmpty(shareSong.fileName)) || (shareSong.duration == 0L)) {
        return;
      }

      shareSong.sourceId = jsonObject.optInt("sourceId", -1);
      int dynamicId = jsonObject.optInt("dynamicId", -1);

      DynamicConfig shareDynamicManager = DynamicShareManager.getInstance().getConfig();
      if ((shareDynamicManager != null) && (shareDynamicManager.isEnabled()))
      {
        if (shareDynamicManager.indexOf(dynamicId) == -1)
        {
          dynamicId = shareDynamicManager.getItem(0).getId();
        }
        NavigationUtils.startDynamicPage(this.mDelegateFragment.getContext(), shareSong, Initiator.create("KgMobileCall_openDynamicPage".hashCode()), dynamicId);
      }
    }
    catch (Exception e)
    {
      if (LogUtil.isDebug)
        e.printStackTrace();
    }
  }

  private void openSelectBgPic(String tip)
  {
    String bgId = "";
    try {
      JSONObject jsonObject = new JSONObject(tip);
      bgId = jsonObject.optString("bgId");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (LogUtil.isDebug)
      LogUtil.info("web-log", "bgId:" + bgId);
    Bundle args = new Bundle();
    if (!TextUtils.isEmpty(bgId))
      args.putString("arg_commend_bg_id", bgId);
    args.putBoolean("arg_from_others", true);
    Intent intent = new Intent(this.mDelegateFragment.getActivity(), SelectUserCenterBgPicActivity.class);
    intent.putExtras(args);
    this.mDelegateFragment.getActivity().startActivity(intent);
  }

  private void postStatusEvent(String tip) {
    if (TextUtils.isEmpty(tip)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(tip);
      int status = jsonObject.optInt("status");
      WebStatusEvent event = new WebStatusEvent(status);
      EventBus.getDefault().post(event);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void setUserCenterBg(String tip) {
    if (TextUtils.isEmpty(tip)) {
      return;
    }
    try
    {
      JSONObject jsonObject = new JSONObject(tip);
      UserCenterBgEntity bgEntity = new UserCenterBgEntity();
      bgEntity.image = jsonObject.optString("image");
      bgEntity.singerId = jsonObject.optInt("singer_id");
      SettingPrefs.getInstance().saveUserCenterBg(bgEntity.image, bgEntity.singerId);
      EventBus.getDefault().post(new UserCenterBgEvent(bgEntity));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  private void shareCard(String params) {
    if (TextUtils.isEmpty(params)) {
      return;
    }
    if (!NetworkUtil.isNetworkAvailable(this.mActivity))
    {
      ToastUtil.showText(this.mActivity, "网络异常，请重试");
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(params);
      String cardId = jsonObject.optString("cardId");
      String cardExtMsg = jsonObject.optString("cardExtMsg");

      if ((TextUtils.isEmpty(cardId)) || (TextUtils.isEmpty(cardExtMsg)))
        return;
      CardShareModel model = new CardShareModel();
      if (!model.isSupported()) {
        ToastUtil.showText(this.mActivity, this.mActivity.getResources().getString(R.string.share_card_unsupported));
        return;
      }
      model.share(cardId, cardExtMsg);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  private void handleMiniProgram(String params) {
    try {
      JSONObject jsonObject = new JSONObject(params);
      int type = jsonObject.optInt("type");
      switch (type)
      {
      case 0:
        launchMiniProgram(jsonObject);
        break;
      case 1:
        shareMiniProgramPage(jsonObject);
      }
    }
    catch (Exception e) {
      if (LogUtil.isDebug)
        LogUtil.debug(e.getMessage());
    }
  }
  private void launchMiniProgram(JSONObject object) throws Exception {
    if (object == null) {
      return;
    }
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = object.optString("id");
    req.path = object.optString("path");
    req.miniprogramType = object.optInt("ver");
    IWXAPI api = WXAPIFactory.createWXAPI(KGCommonApplication.getContext(), AppIdConfig.getInstance().getAppId(7), false);
    api.sendReq(req);
  }
  private void shareMiniProgramPage(JSONObject jsonObject) throws Exception {
    if (jsonObject == null) {
      return;
    }
    String picUrl = jsonObject.optString("pic");
    if (TextUtils.isEmpty(picUrl)) {
      return;
    }

    Bitmap thumb = Glide.with(this.mContext).load(picUrl).asBitmap().into(-2147483648, -2147483648).get();
    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
    miniProgram.webpageUrl = jsonObject.optString("url");
    miniProgram.miniprogramType = jsonObject.optInt("ver");
    miniProgram.userName = jsonObject.optString("id");
    miniProgram.path = (jsonObject.optString("path") + "?url=" + UrlUtil.encode(miniProgram.webpageUrl));
    miniProgram.withShareTicket = ConfigManager.getInstance().getBoolean(ConfigKeys.MINI_PROGRAM_SHARE_TICKET, false);
    WXMediaMessage message = new WXMediaMessage(miniProgram);
    message.title = jsonObject.optString("title");
    message.description = jsonObject.optString("doc");
    message.thumbData = BitmapUtil.toBytes(thumb, false);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    String millisStr = "webpage" + System.currentTimeMillis();
    req.transaction = ("KUGOU" + millisStr);
    req.message = message;
    req.scene = 0;
    IWXAPI api = WXAPIFactory.createWXAPI(KGCommonApplication.getContext(), AppIdConfig.getInstance().getAppId(7), false);
    api.sendReq(req);
  }

  private void handleAccountPopup(String params) {
    try {
      JSONObject jsonObject = new JSONObject(params);
      int operateType = jsonObject.optInt("type");
      int autoClose = jsonObject.optInt("isClose");

      this.accountHelperV5 = new AccountPopupHelper(this.mActivity, this.mWebCallback, new FinishCallback()
      {
        @Override
        public void onFinished()
        {
          KugouTingWebLogic.this.finishCurrentPage();
        }
      }
      , autoClose);
      switch (operateType)
      {
      case 1:
        this.accountHelperV5.open();
        break;
      case 2:
        this.accountHelperV5.close();
        break;
      case 3:
        this.accountHelperV5.refresh();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  private void handleBindPhoneAction(String tips) {
    try {
      JSONObject jsonObject = new JSONObject(tips);
      final int operateType = jsonObject.optInt("type");
      String id = jsonObject.optString("userid", "");
      String phone = jsonObject.optString("phone", "");
      int autoClose = jsonObject.optInt("isClose");

      this.mAccountCallback = new BindPhoneHelper(this.mActivity, this.mWebCallback, this.flagEnabled, new FinishCallback()
      {
        @Override
        public void onFinished()
        {
          KugouTingWebLogic.this.finishCurrentPage();
        }
      }
      , autoClose);
      if (TextUtils.isEmpty(id)) {
        ToastUtil.show(KGCommonApplication.getContext(), "参数异常");
        return;
      }
      switch (operateType) {
      case 1:
        if (TextUtils.isEmpty(phone))
        {
          ToastUtil.show(KGCommonApplication.getContext(), "参数异常");
          return;
        }
        this.mAccountCallback.bind(phone, id);
        break;
      case 2:
        this.mAccountCallback.verify(id);
        break;
      case 3:
        this.mAccountCallback.unbind(id);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  private void handleUploadVideo(String params)
  {
    if (this.uploadVideoHelper != null)
      this.uploadVideoHelper.upload(params);
  }

  private void setUploadVideoInfo(String params)
  {
    if (this.uploadVideoHelper != null)
      this.uploadVideoHelper.setInfo(params);
  }

  private String getUploadVideoInfo()
  {
    if (this.uploadVideoHelper != null)
      return this.uploadVideoHelper.getInfo();
    return "";
  }

  private String getVipPageStatus()
  {
    if (this.uploadVideoHelper != null)
      this.uploadVideoHelper.stop();
    return VipPageHelper.getStatus(false);
  }

  private String queryVipRed(String tip)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(tip);
      int type = jsonObject.optInt("type");
      if (type == 1)
      {
        VipRedHelper.query(new VipRedHelper.Callback()
        {
          @Override
          public void onResult(boolean hasRed)
          {
            JSONObject response = new JSONObject();
            try
            {
              response.put("status", hasRed ? "1" : "0");
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }

            KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:KgWebMobileCall.vipRed(" + response.toString() + ")");
          }
        });
      }
      else if (type == 2)
        VipRedHelper.clear();
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return "";
  }

  private void openFeeV4PlayVideo(String params)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(params);
      String videoUrl = jsonObject.optString("taskId");
      FeeV4PlayVideoFragment.start(this.mDelegateFragment, videoUrl);
    } catch (Exception e) {
      LogUtil.error(e);
    }
  }

  private String checkAppInstalled(String params) {
    WebStateManager.getInstance().setEnabled(false);
    String result = "";
    try {
      JSONObject jsonObject = new JSONObject(params);
      String pkgName = jsonObject.optString("pkgName");
      JSONObject response = new JSONObject();
      boolean isInstalled = PackageUtil.isInstalled(this.mDelegateFragment.getActivity(), pkgName);
      if (isInstalled)
        response.put("status", 1);
      else {
        response.put("status", 0);
      }
      result = response.toString();
      if (LogUtil.isDebug)
        LogUtil.info("FeeInterceptWebFragment", "checkInstall:" + result);
    }
    catch (Exception e) {
      if (LogUtil.isDebug)
        LogUtil.error(e);
    }
    return result;
  }

  private static interface FileReadyCallback
  {
    public abstract void onFileReady(File file);
  }
    private PartnerLoginHelper accountLoginHelperV6;
    private boolean webCallbackInvoked;
    private FragmentMenuDelegate.MenuCallback callbackDelegateV6;
    private DownloadHelper mDownloadHelperV6;
    
    /**
     * 用配置的密钥处理 data 字段
     */
    private String encryptData(String src) {
        String data = null;
        try {
            JSONObject jsonObject = new JSONObject(src);
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        JSONObject destObj = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            try {
                destObj.put("status", "0");
                destObj.put("data", "");
            } catch (JSONException e) {
                KGLog.logException(e);
            }
        } else {
            try {
                String dataStr = CryptoUtil.crypt(data, ConfigManager.getInstance().getConfig(ConfigKey2.dataCryptKey));
                destObj.put("data", dataStr);
                destObj.put("status", "1");
            } catch (JSONException e2) {
                KGLog.logException(e2);
            }
        }
        return destObj.toString();
    }
    
    private void dispatchCallbackType(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            final int type = jsonObject.optInt("type");
            if (mWebCallback instanceof JsCallbackRunner) {
                final JsCallbackRunner callback = (JsCallbackRunner) mWebCallback;
                
                mDelegateFragment.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        callback.applyType(type == 1);
                    }
                });
                
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void closeWebPage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int close = jsonObject.optInt("close");
            String ticket = jsonObject.optString("ticket");
            if (close != 1) {
                if (mDelegateFragment instanceof KGFelxoWebFragment) {
                    KGFelxoWebFragment.class.cast(mDelegateFragment).setAccountToken(ticket);
                }
            }
            
            mDelegateFragment.finish();
            if (mDelegateFragment.getDelegate() == null) {
                mDelegateFragment.getActivity().finish();
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleErrorResponse(String data) {
        if (mDelegateFragment instanceof KGFelxoWebFragment) {
            KGFelxoWebFragment.class.cast(mDelegateFragment).setAccountId(data);
        }
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int status = jsonObject.optInt("status");
                int errorcode = jsonObject.optInt("error_code");
                String errorMsg = jsonObject.optString("error_msg");
                int closeWebview = jsonObject.optInt("close_webview", 0);
                if (closeWebview == 1) {
                    ToastUtils.show(mContext, errorMsg);
                    mDelegateFragment.finish();
                    if (mDelegateFragment.getDelegate() == null) {
                        mDelegateFragment.getActivity().finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void handleLogin(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("partner");
            int returnUserInfo = jsonObject.optInt("returnUserInfo");
            PartnerLoginHelper.returnUserInfoType = returnUserInfo;
            accountLoginHelperV6 = new PartnerLoginHelper(mActivity, mWebCallback);
            switch (type) {
                case 1:
                    accountLoginHelperV6.loginByPartner();
                    break;
                case 2:
                    if (returnUserInfo == 1 || returnUserInfo == 2) {
                        if (returnUserInfo == 1) {
                            WeixinUserInfo userInfo = AppSettings.getInstance().getWeixinUserInfo();
                            if (userInfo != null) {
                                accountLoginHelperV6.deliverUserInfo(2, userInfo);
                                return;
                            }
                        }
                        accountLoginHelperV6.fetchUserInfo();
                    } else {
                        accountLoginHelperV6.authorize();
                    }
                    break;
            
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void openSpecialPreview(String data) {
        if (KGLog.DEBUG)
            KGLog.debug("alex", "openSpecialPreview: " + data);
        if (TextUtils.isEmpty(data)) {
        }
    }
    
    private void handleCallbackType(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", -1);
            if (mWebCallback instanceof JsCallbackRunner) {
                final JsCallbackRunner callback = (JsCallbackRunner) mWebCallback;
                final int finalType = type;
                mDelegateFragment.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        callback.applyCallbackType(finalType);
                    }
                });
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleKgPublicStyle(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int ispublic = jsonObject.optInt("isKgPublicStyle", -1);
            if (mWebCallback instanceof DiscoveryFlowCallback) {
                final DiscoveryFlowCallback callback = (DiscoveryFlowCallback) mWebCallback;
                final int finalType = ispublic;
                mDelegateFragment.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        callback.setKgPublicStyle(finalType);
                    }
                });
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleDiscoveryComment(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            
            int artId = jsonObject.optInt("artId", -1);
            int commentNum = jsonObject.optInt("commentNum", -1);
            int readNum = jsonObject.optInt("readNum", -1);
            int likeNum = jsonObject.optInt("likeNum", -1);
            int shareNum = jsonObject.optInt("shareNum", -1);
            int isLike = jsonObject.optInt("isLike", -1);
            long uId = jsonObject.optLong("uId", -1L);
            
            if (artId >= 0 && (isLike >= 0 || commentNum >= 0 || readNum >= 0 || likeNum >= 0 || shareNum >= 0)) {
                ArticleStatEvent event = new ArticleStatEvent(artId);
                event.commentNum = commentNum;
                event.readNum = readNum;
                event.likeNum = likeNum;
                event.shareNum = shareNum;
                event.isLike = isLike;
                event.userId = uId;
                EventBus.getDefault().post(event);
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleShowState(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            final int state = jsonObject.optInt("isShow", -1);
            if (state == 1 || state == 2) {
                if (mWebCallback instanceof DiscoveryFlowCallback) {
                    final DiscoveryFlowCallback callback = (DiscoveryFlowCallback) mWebCallback;
                    mDelegateFragment.runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            callback.setShowState(state);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleUserInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            long userId = jsonObject.optLong("userId", -1L);
            if (userId <= 0)
                return;
            final FlowUserInfo userInfo = new FlowUserInfo(userId);
            int isAuthen = jsonObject.optInt("isAuthen", -1);
            userInfo.isAuthen = (isAuthen == 1);
            userInfo.userName = jsonObject.optString("userName", "");
            userInfo.otherInfo = jsonObject.optString("otherInfo", "");
            userInfo.headPic = jsonObject.optString("headPic", "");
            if (mWebCallback instanceof DiscoveryFlowCallback) {
                final DiscoveryFlowCallback callback = (DiscoveryFlowCallback) mWebCallback;
                mDelegateFragment.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        callback.setUserInfo(userInfo);
                    }
                });
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void invokeWebCallback(String data) {
        mWebCallback.handleWebAction(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), createInitiator(getPagePath(currentType)), data, mDelegateFragment.getContext().getMusicFeesDelegate());
        webCallbackInvoked = true;
    }
    
    private String resumePageAt(final DelegateFragment fragment, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int resumeIndex = jsonObject.optInt("resumeIndex", 0);
            int showAnim = jsonObject.optInt("anim", 0);
            boolean anim = showAnim == 1;
            WebPageStack.getInstance().resumePage(fragment, resumeIndex, anim);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        return "";
    }
    
    private String reloadPageAt(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int resumeIndex = jsonObject.optInt("reloadIndex", 0);
            WebPageStack.getInstance().reloadPage(resumeIndex);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        return "";
    }
    
    private String popPages(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int resumeIndex = jsonObject.optInt("count", 0);
            WebPageStack.getInstance().popPages(resumeIndex);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        return "";
    }
    
    private String openWebActivity(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String url = jsonObject.optString("url");
            int showAnim = jsonObject.optInt("anim", 1);
            boolean anim = showAnim == 1;
            Intent intent = new Intent(mDelegateFragment.getContext(), KGFlexoWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            
            bundle.putBoolean("extra_full_page_transparent", true);
            bundle.putBoolean("canSwipe", anim);// 可以滑动
            
            intent.putExtras(bundle);
            mDelegateFragment.startActivity(intent);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        return "";
    }
    
    private String applyTitleBarStyle(String data) {
        String rtn = "";
        try {
            //        isHideTitleBar: 1/0 为1时隐藏原生标题栏，不传的话默认就是显示原生标题栏；
            //        isShowArrow : 是否显示返回上一页的箭头键
            //        backgroundColor : 自定义标题栏的背景色，传入一个十六进制的RGB颜色值
            //        backgroundOpacity : 自定义标题栏的背景透明度 ， 0～100
            //        fontColor : 自定义标题栏的文字颜色，传入一个十六进制的RGB颜色值
            //        fontOpacity : 自定义标题栏的文字透明度 ， 0～100
            //        backBtnColor : 自定义标题栏的返回按钮颜色，传入一个十六进制的RGB颜色值
            //        backBtnOpacity : 自定义标题栏的返回按钮透明度 ， 0～100
            //        statusBarMode : 1/2
            JSONObject jsonObject = new JSONObject(data);
            boolean isFullPage = jsonObject.optInt("isFullScreen", 0) == 1 && Build.VERSION.SDK_INT >= 19;
            if (isFullPage) {
                mWebCallback.enterFullPage();
            } else {
                mWebCallback.exitFullPage();
            }
            if (jsonObject.has("isHideTitleBar")) {
                boolean isHideTitleBar = jsonObject.optInt("isHideTitleBar", 0) == 1;
                boolean isShowArrow = jsonObject.optInt("isShowArrow", 0) == 1;
                mWebCallback.applyBarStyle(isHideTitleBar, isShowArrow);
            }
            if (jsonObject.has("backgroundColor")) {
                String backgroundColorStr = jsonObject.optString("backgroundColor");
                int backgroundOpactity = jsonObject.optInt("backgroundOpacity", 100);
                int barBackground = (int) (backgroundOpactity * 255.0f / 100);
                int backgroundColor = Integer.valueOf(backgroundColorStr, 16).intValue() & 0x00FFFFFF;
                backgroundColor |= barBackground << 24;
                mWebCallback.setCustomBarColor(backgroundColor);
            }
            if (jsonObject.has("fontColor")) {
                String fontColorStr = jsonObject.optString("fontColor");
                int fontOpacity = jsonObject.optInt("fontOpacity", 100);
                int fontBackground = (int) (fontOpacity * 255.0f / 100);
                int fontColor = Integer.valueOf(fontColorStr, 16).intValue() & 0x00FFFFFF;
                fontColor |= fontBackground << 24;
                mWebCallback.setTitleTextColor(fontColor);
            }
            if (jsonObject.has("backBtnColor")) {
                String backBtnColorStr = jsonObject.optString("backBtnColor");
                int backBtnOpacity = jsonObject.optInt("backBtnOpacity", 100);
                int backBtn = (int) (backBtnOpacity * 255.0f / 100);
                int backgroundColor = Integer.valueOf(backBtnColorStr, 16).intValue() & 0x00FFFFFF;
                backgroundColor |= backBtn << 24;
                mWebCallback.setTitleIconColor(backgroundColor);
            }
            if (jsonObject.has("statusBarMode")) {
                int statusBarMode = jsonObject.optInt("statusBarMode");
                if (shareHelperV4 != null) {
                    shareHelperV4.resetStatusBar();
                }
                mWebCallback.setStatusBarDark(statusBarMode == 1);
                if (shareHelperV4 != null) {
                    shareHelperV4.setStatusBarMode(statusBarMode == 1 ? (short) 1 : (short) 2);
                }
            }
            if (mDelegateFragment != null && mDelegateFragment.getTitleDelegate() != null && jsonObject.has("resetTitleBg")) {
                if (jsonObject.optInt("resetTitleBg", 0) == 1) {
                    mDelegateFragment.runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            mDelegateFragment.getTitleDelegate().resetTitleBg();
                        }
                    });
                    
                }
            }
        
            JSONObject job = new JSONObject();
            job.put("status", 1);
            rtn = job.toString();
        } catch (Exception e) {
        
        }
        return rtn;
    }
    
    private void callJavascript(String method, int status, String operation) {
        try {
            if (KGLog.DEBUG)
                KGLog.debug(KugouTingWebLogic.TAG, "javascript:" + method + "(" + new JSONObject().put("status", status).put("operation", operation).toString() + ")");
            
            mWebCallback.loadUrl("javascript:" + method + "(" + new JSONObject().put("status", status).put("operation", operation).toString() + ")");
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handleRecordVoice(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", -1);
            String recordFormat = jsonObject.optString("format", ".amr");
            int withAcc = 0;
            if (jsonObject.has("withAcc"))
                withAcc = jsonObject.optInt("withAcc", 0);
            if (KGLog.DEBUG)
                KGLog.info(TAG, "doRecordVoice: type: " + type + ", recordFormat: " + recordFormat + ",withAcc:" + withAcc);
            if (type == 0) {
                PlaybackServiceUtil.stopKGRecord();
            } else if (type == 1) {
                pauseOtherPlayback();
                if (serviceHelperV3 == null) {
                    serviceHelperV3 = new KGRecordListener.Stub() {
                        
                        @Override
                        public void onRecordStart() throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doRecordVoice: onKGRecordStart");
                            callJavascript("KgWebMobileCall.onVoiceRecord", 1, "录音开始");
                        }
                        
                        @Override
                        public void onRecordSaved(long recordTime, String path) throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doRecordVoice: onKGRecordCompletion: recordMs: " + recordTime + ", recordPath: " + path);
                            callJavascript("KgWebMobileCall.onVoiceRecord", 2, "录音完成");
                        }
                        
                        @Override
                        public void onRecordError(int what, int extra) throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.error(TAG, "doRecordVoice: onKGRecordError: what: " + what + ", extra: " + extra);
                            callJavascript("KgWebMobileCall.onVoiceRecord", -1, "录音出错: what: " + what + ", extra: " + extra);
                        }
                        
                        @Override
                        public void onRecordProgress(int what, int extra) throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doRecordVoice: onKGRecordInfo: what: " + what + ", extra: " + extra);
                        }
                    };
                }
                
                if (recordFormat.equals(".m4a")) {
                    KugouPaths.setVoiceFileSuffix(".m4a");
                } else if (recordFormat.equals(".mkv")) {
                    KugouPaths.setVoiceFileSuffix(".mkv");
                } else {
                    KugouPaths.setVoiceFileSuffix(".amr");
                }
                PlaybackServiceUtil.setKGRecordListener(serviceHelperV3);
                if (withAcc == 1) {
                    if (KGLog.DEBUG)
                        KGLog.info(TAG, "filepath:" + mCurrentUrl);
                    if (FileHelper.isFileExist(mCurrentUrl)) {
                        if (KGLog.DEBUG)
                            KGLog.info(TAG, "filepath is exist");
                        PlaybackServiceUtil.startKGRecordWithAccompany(mCurrentUrl, KugouPaths.voiceFilePath, 60000L);
                    } else {
                        ToastUtils.showMessage(mDelegateFragment.getActivity(), "伴奏未下载完成");
                        PlaybackServiceUtil.startKGRecord(KugouPaths.voiceFilePath, 60000L);
                    }
                    return;
                }
                
                PlaybackServiceUtil.startKGRecord(KugouPaths.voiceFilePath, 60000L);
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void handlePlayVoice(String data) {
        String effectPlayURL = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type", -1);
            String url = jsonObject.optString("url", "");
            boolean isExist = new File(KugouPaths.voiceFilePath).exists();
            if (!TextUtils.isEmpty(url)) {
                effectPlayURL = url;
            } else if (isExist) {
                effectPlayURL = KugouPaths.voiceFilePath;
            }

            if (KGLog.DEBUG)
                KGLog.info(TAG, "doPlayVoice: type: " + type + ", effectPlayURL: " + effectPlayURL + ", url: " + url + ", localpath: " + KugouPaths.voiceFilePath);
            if (type == 0) {
                PlaybackServiceUtil.stopKGSecondPlayer();
            } else if (type == 1) {
                if (TextUtils.isEmpty(effectPlayURL)) {
                    callJavascript("KgWebMobileCall.onVoicePlay", -1, "播放出错,无url或无本地文件,url: " + url + ",请检查localpath: " + KugouPaths.voiceFilePath);
                    return;
                }
                pauseOtherPlayback();
                if (player == null) {
                    player = new PlaybackCallback() {
                        
                        @Override
                        public void onPrepared() throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doPlayVoice: onPrepared");
                            callJavascript("KgWebMobileCall.onVoicePlay", 1, "播放开始");
                            Integer param = convertParams.get(0);
                            int accompanyVolume = param == null ? 0 : param;
                            PlaybackServiceUtil.setTrackVolume(accompanyVolume, 0);
                            param = convertParams.get(1);
                            int voiceVolume = param == null ? 0 : param;
                            PlaybackServiceUtil.setTrackVolume(voiceVolume, 1);
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "accompanyVolume:" + accompanyVolume + ",voiceVolume:" + voiceVolume);
                        }
                        
                        @Override
                        public void onCompletion() throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doPlayVoice: onCompletion");
                            callJavascript("KgWebMobileCall.onVoicePlay", 2, "播放完成");
                        }
                        
                        @Override
                        public void onError(int what, int extra) throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doPlayVoice: onError: what: " + what + ", extra: " + extra);
                            callJavascript("KgWebMobileCall.onVoicePlay", -1, "播放出错: what: " + what + ", extra: " + extra);
                        }
                        
                        @Override
                        public void onPause() throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doPlayVoice: onPause");
                            callJavascript("KgWebMobileCall.onVoicePlay", 3, "播放停止");
                        }
                    };
                }
                PlaybackServiceUtil.setKGSecondPlayerListener(player);
                PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(effectPlayURL);
                PlaybackServiceUtil.startKGSecondPlayer();
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void setVolume(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int volumeLevel = jsonObject.optInt("volumeLevel", -5);
            if (volumeLevel < -5)
                volumeLevel = -5;
            else if (volumeLevel > 5)
                volumeLevel = 5;
            String trackIndex = jsonObject.optString("trackIndex", "accompany");
            int key = 0;
            if ("accompany".equals(trackIndex))
                key = 0;
            else if ("voice".equals(trackIndex))
                key = 1;
            convertParams.put(key, volumeLevel);
            PlaybackServiceUtil.setTrackVolume(volumeLevel, key);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
    }
    
    private void pauseOtherPlayback() {
        if (PlaybackServiceUtil.isPlaying() || PlaybackServiceUtil.isBuffering()) {
            PlaybackServiceUtil.pause(30);
        }
        if (KGFmPlaybackServiceUtil.isKGFmPlaying() || KGFmPlaybackServiceUtil.isKGFmBuffering()) {
            KGFmPlaybackServiceUtil.pauseKGFm();
        }
    }
    private boolean pendingFlag;
    private boolean serviceFlag;
    private MeetByAccidentLogic mMusicCallbackV7;
    private MenuCallback menuCallbackV7;
    private boolean readyFlag;
    private MenuCallbackImpl menuCallbackImpl;

    private void uploadVoiceFile() {
        if (!new File(KugouPaths.voiceFilePath).exists()) {
            callbackJs("KgWebMobileCall.uploadVoice", "0", "无文件");
            return;
        }
        mDelegateFragment.enableRxLifeDelegate();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                convertMkvThenCallback(KugouPaths.voiceFilePath, new FileReadyCallback() {
                    @Override
                    public void onFileReady(File file) {
                        rx.Observable.just(file)
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<File, UploadResult>() {
                                    @Override
                                    public UploadResult call(File file) {
                                        return uploadFile(file);
                                    }

                                    public UploadResult uploadFile(File file) {
                                        UploadResult result;
                                        try {
                                            result = new FileUploader().upload(file, "sound");
                                        } catch (Exception e2) {
                                            DebugLog.printException(e2);
                                            result = null;
                                        }
                                        return result;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mDelegateFragment.bindUntilEvent(FragmentEvent.STOP))
                                .subscribe(new rx.Observer() {
                                    @Override
                                    public void onCompleted() {
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onCompletion");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onError: " + DisplayUtils.getStackTrace(e));
                                        callbackJs("KgWebMobileCall.uploadVoice", "0", "");
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        UploadResult uploadResult = (UploadResult) o;
                                        if (DebugLog.isDebug)
                                            DebugLog.trace(TAG, "upLoadVoice: onNext: "
                                                    + (uploadResult.isSuccess() ? "1" : "0") + ", filename: " + uploadResult.fileName);
                                        callbackJs("KgWebMobileCall.uploadVoice", uploadResult.isSuccess() ? "1" : "0", uploadResult.fileName);
                                    }
                                });
                    }
                });
            }
        });

    }

    // .mkv recordings are converted to .m4a first; other files are handed on as they are
    private void convertMkvThenCallback(final String sourcePath, final FileReadyCallback callback) {
        if (DebugLog.isDebug)
            DebugLog.trace(TAG, "checkConvert sourcePath:" + sourcePath);

        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }

        if (sourcePath.endsWith(".mkv")) {
            final String destPath = sourcePath.substring(0, sourcePath.length() - 4) + ".m4a";
            if (DebugLog.isDebug)
                DebugLog.trace(TAG, "checkConvert destPath:" + destPath);

            AudioConvertor.addListener(new ConvertListener.Stub() {
                @Override
                public void onStart() throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.debug(TAG, "convertToAlaw start-----------");
                    Integer userId = convertParams.get(0);
                    if (null == userId) {
                        userId = 0;
                    }
                    AudioConvertor.setFirstParam(userId);

                    Integer dictionaryType = convertParams.get(1);
                    if (null == dictionaryType) {
                        dictionaryType = 0;
                    }
                    AudioConvertor.setSecondParam(dictionaryType);
                }

                @Override
                public void onCompleted() throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.debug(TAG, "convertToAlaw completed-----------");
                    AudioConvertor.removeListener(this);
                    if (null != callback) {
                        callback.onFileReady(new File(destPath));
                    }
                }

                @Override
                public void onError(int error_type, int extra) throws RemoteException {
                    if (DebugLog.isDebug)
                        DebugLog.error(TAG, "convertToAlaw onError what = " + error_type + ", extra = " + extra);
                    AudioConvertor.removeListener(this);
                    callbackJs("KgWebMobileCall.uploadVoice", "0", "");
                }
            });
            AudioConvertor.convert(sourcePath, destPath);
        } else if (null != callback) {
            callback.onFileReady(new File(sourcePath));
        }
    }

    @Override
    public void notifyMeetStatus(boolean notify) {
        if (mWebCallback != null) {
            notifyMeetSingStatus(notify ? 1 : 2, 1);
        }
    }

    private void openInnerSearch(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String key = jsonObject.getString("keyword");
                NavigationUtils.startSearch(mDelegateFragment, "站内H5", key, "", "", "", "");
            } catch (JSONException e) {
                DebugLog.printException(e);
            }
        }
    }

    private void openCoinMore(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                double coin = jsonObject.optDouble("coin", 0);
                NavigationMoreUtils.startCoinPage(mDelegateFragment.getContext(), coin);
            } catch (JSONException e) {
                DebugLog.printException(e);
            }
        }
    }

    /**
     * 更新挂件
     */
    private void updatePendant(String text) {
        if (TextUtils.isEmpty(text) || !EnvironmentHelper.isLogin()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(text);
            String denpant_url = object.optString("url");
            String denpant_dynamic = object.optString("dynamic");
            int denpant_pendant_id = object.optInt("pendant_id");
            String denpant_pendant_name = object.optString("pendant_name");
            AvatorPendantModel avatorPendantModel = new AvatorPendantModel();
            AvatorPendantModel.DenpantData denpantData = new AvatorPendantModel.DenpantData();
            denpantData.setUrl(denpant_url);
            denpantData.setDynamic(denpant_dynamic);
            denpantData.setPendant_id(denpant_pendant_id);
            denpantData.setPendant_name(denpant_pendant_name);
            avatorPendantModel.setData(denpantData);
            avatorPendantModel.setStatus(1);
            avatorPendantModel.setUser_id(EnvironmentHelper.getUserId());
            PendantUpdateEvent event = new PendantUpdateEvent(avatorPendantModel);
            event.setJson(text);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void openProgramTag(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            ProgramTagsModel.DataBean.TagsBean dataBean = new Gson().fromJson(json, ProgramTagsModel.DataBean.TagsBean.class);
            if (dataBean != null) {
                AudiobookNavigator.openTag(mDelegateFragment, dataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.printException(e);
        }
    }

    private String addAudioBookFromJson(String json) {
        int status = 0;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int album_id = object.getInt("id");
                String album_name = object.optString("name");
                String source = object.optString("source", null);
                AudiobookNavigator.addAlbum(mDelegateFragment, album_id, album_name, source);
                status = 1;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.printException(e);
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", String.valueOf(status));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    private String postPendantEvent(String callback) {
        EventBus.getDefault().post(new PendantRefreshEvent(mDelegateFragment));
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private String setAccountNotClose(String json) {
        boolean isNotClose = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isNotClose = jsonObject.optInt("isNotClose", 0) == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mDelegateFragment instanceof AccountDelegateFragment) {
            ((AccountDelegateFragment) mDelegateFragment).setNotClose(isNotClose);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void initMeetDelegate() {
        if (mMusicCallbackV7 == null && mDelegateFragment instanceof AbsFlexoLogicFragment) {
            mMusicCallbackV7 = new MeetByAccidentLogic((AbsFlexoLogicFragment)mDelegateFragment);
        }
    }

    private void handleMeetByAccident(int what, String json) {
        if (DebugLog.isDebug)
            DebugLog.trace("MeetByAccident", "handleMeetByAccident");
        initMeetDelegate();
        if (mMusicCallbackV7 != null) {
            mMusicCallbackV7.refreshState();
            mMusicCallbackV7.handleJsCall(what, json);
        }
    }

    private void dispatchMeetEvent(int state) {
        if (mMusicCallbackV7 != null) {
            mMusicCallbackV7.onAction(state);
        }
    }

    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (mMusicCallbackV7 == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11 ||
                    requestCode == 12 ||
                    requestCode == 13) {
                mMusicCallbackV7.handleActivityResult(requestCode, resultCode, data);
                return true;
            }
        } else if (resultCode == 22 ||
                resultCode == 21) {
            if (requestCode == 17) {
                mMusicCallbackV7.handleActivityResult(requestCode, resultCode, data);
                return true;
            }
        }
        return false;
    }

    private String handleMusicPackageUpdate(String json) {
        int isUpdate = 0, type = 0;
        try {
            JSONObject object = new JSONObject(json);
            isUpdate = object.optInt("isUpdate", 0);
            type = object.optInt("type", 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (isUpdate == 1) {
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.music_package_state_change").setPackage(KGCommonApplication.getAppPackageName()));
            if (type == 2) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MusicFeesUtils.refreshUserInfo(mContext);
                    }
                });
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "1");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return object.toString();
    }

    private void openSingerQa() {
        Bundle bundle = new Bundle();
        bundle.putString("msg_tag", "singer_qa");
        bundle.putString("msg_title", "歌手问答");
        mDelegateFragment.startFragment(MessageSystemFragment.class, bundle);
    }

    private void callbackSingerQaCount(final String json) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jObj = new JSONObject(json);
                    String callback = jObj.getString("callback");
                    int unreadCount = MsgCenterHelper.getUnreadCount("singer_qa");
                    JSONObject object = new JSONObject();
                    object.put("count", unreadCount);
                    mWebCallback.loadUrl("javascript:" + callback + "(" + object.toString() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void postCallbackEvent(String json) {
        try {
            JSONObject jObj = new JSONObject(json);
            String callback = jObj.optString("callback");
            if (UrlUtil.isEmpty(callback)) return;
            EventBus.getDefault().post(new CallbackEvent(callback));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void updateTitleRedDot(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            final boolean isRed = jsonObject.optInt("is_red", 0) == 1;
            final String redDotText = jsonObject.optString("red_text", "");
            final String callback = jsonObject.optString("callback");
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDelegateFragment.getTitleDelegate().setMenuRedDot(isRed, redDotText);
                    TextView textView = mDelegateFragment.getTitleDelegate().getRedDotTextView();
                    if (textView != null && !UrlUtil.isEmpty(callback)) {
                        textView.setTag(callback);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void buildTitleMenu(String json) {
        final TitleMenuBuilder builder = new TitleMenuBuilder();
        final List<TitleMenuBuilder.MenuItem> menuItems = new ArrayList<>();
        final TitleMenuBuilder.TitleMenu menu = builder.build(mDelegateFragment, mWebCallback, menuItems);
        String colorStr = null;

        JSONArray buttonList = null;
        try {
            JSONObject jObj = new JSONObject(json);
            buttonList = jObj.optJSONArray("list");
            for (int i = 0; i < buttonList.length(); i++) {
                final JSONObject itemJson = buttonList.getJSONObject(i);
                int type = itemJson.optInt("type");
                String title = itemJson.optString("title");
                int titleSize = itemJson.optInt("title_size", 0);
                colorStr = itemJson.optString("color");
                TitleMenuBuilder.MenuItem item = null;
                if (type == 6) {
                    String icon = itemJson.optString("icon");
                    if (UrlUtil.isEmpty(icon)) {
                        item = new TitleMenuBuilder.MenuItem(7, com.zaltatro.common.R.drawable.ic_title_menu_report_default, title, titleSize);
                    } else {
                        int index = icon.indexOf(";base64,");
                        if (index >= 0) {
                            icon = icon.substring(index + 8, icon.length());
                        }
                        byte[] bitmapArray = Base64Utils.decode(icon);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        item = new TitleMenuBuilder.MenuItem(7, title, bitmap, titleSize);
                        String callbackName = itemJson.optString("callbackName");
                        item.setCallbackName(callbackName);
                    }
                    menu.setItemClickListener(i, new TitleMenuBuilder.ItemClickListener() {
                        @Override
                        public boolean onItemClick(int type, int position) {
                            mWebCallback.loadUrl("javascript:" + itemJson.optString("callbackName"));
                            return true;
                        }
                    });
                } else {
                    item = getMenuItem(type, title);
                }
                if (item != null) {
                    boolean isRed = itemJson.optInt("is_red", 0) == 1;
                    String redText = itemJson.optString("red_text", "");
                    item.setRedDot(isRed, redText);
                    item.index = i;
                    menuItems.add(item);
                }
            }
        } catch (Exception e) {
            DebugLog.printException(e);
        }

        final String titleColor = colorStr;
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mDelegateFragment.getTitleDelegate().clearMenu();
                    mDelegateFragment.getTitleDelegate().setTextMenuVisible(false);
                    mDelegateFragment.getTitleDelegate().setMenuVisible(false);
                    if (menuItems.size() > 0) {
                        if (menuItems.size() == 1 && !autoOpenFlag) {
                            final TitleMenuBuilder.MenuItem single = menuItems.get(0);
                            if (single != null) {
                                mDelegateFragment.getTitleDelegate().setTextMenuVisible(true);
                                if (KGChildUtil.isKGChild()) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setBackground(mDelegateFragment.getResources().getDrawable(com.zaltatro.android.child.R.drawable.title_text_menu_bg_child));
                                }

                                if (!TextUtils.isEmpty(titleColor)) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setTextColor(Color.parseColor("#" + titleColor));
                                }
                                if (single.icon != null) {
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setVisibility(View.VISIBLE);
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setImageBitmap(single.icon);
                                    mDelegateFragment.getTitleDelegate().getIconMenuView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                DataCollector.getInstance().collectClick(v);
                                            } catch (Throwable ignored) {
                                            }
                                            mWebCallback.loadUrl("javascript:" + single.callbackName);
                                        }
                                    });
                                    if (UrlUtil.isEmpty(single.subTitle)) {
                                        mDelegateFragment.getTitleDelegate().getTextMenuView().setVisibility(View.GONE);
                                    }
                                }
                                if (!UrlUtil.isEmpty(single.subTitle)) {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setText(single.subTitle);
                                } else {
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setText(single.title);
                                }

                                if (single.titleSize > 0) {
                                    TextView tv = mDelegateFragment.getTitleDelegate().getTextMenuView();
                                    if (tv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tv.getLayoutParams();
                                        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 18);
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                        tv.setLayoutParams(layoutParams);
                                    }
                                    mDelegateFragment.getTitleDelegate().getTextMenuView().setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(mContext, (single.titleSize / 2)));
                                }
                                mDelegateFragment.getTitleDelegate().getTextMenuView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            DataCollector.getInstance().collectClick(v);
                                        } catch (Throwable ignored) {
                                        }
                                        menu.triggerItem(single);
                                    }
                                });
                            }
                        } else {
                            mDelegateFragment.getTitleDelegate().setMenu(menu);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.printException(e);
                }
            }
        });
    }

    private boolean flagF;

    private WusingHelper wusingHelper = null;

    /**
     * 选择菜单项
     */
    @Override
    public WebMenu.MenuItem getMenuItem(int position, String url) {
        switch (position) {
            case 3:
                return new WebMenu.MenuItem(1, com.zaltatro.common.R.string.web_menu_out_open_url,
                        com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser, url);
            case 1:
                return new WebMenu.MenuItem(4, com.zaltatro.common.R.string.web_menu_share,
                        com.zaltatro.common.R.drawable.svg_kg_common_ic_share, url);
            case 2:
                return new WebMenu.MenuItem(0, com.zaltatro.common.R.string.web_menu_refresh,
                        com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist, url);
            case 4:
                return new WebMenu.MenuItem(2, com.zaltatro.common.R.string.web_menu_copy_url,
                        com.zaltatro.common.R.drawable.svg_kg_common_ic_copy_link, url);
            case 5:
                return new WebMenu.MenuItem(3, com.zaltatro.common.R.string.web_menu_history,
                        com.zaltatro.android.child.R.drawable.de2, url);
        }
        return null;
    }

    /**
     * 启动录制视频的activity
     */
    private void startVideoRecorder() {
        Intent intent = new Intent();
        intent.setClass(mContext, VideoRecorderActivity.class);

        File savePath = new File(KugouPaths.kugouHaoImageDir);
        try {
            if (!savePath.exists()) {
                FileHelper.createDirectory(KugouPaths.kugouHaoImageDir);
            }
            savePath = new File(KugouPaths.kugouHaoImageDir, "temp.mp4");
            savePath.createNewFile();
        } catch (IOException e1) {
            KGLog.e(e1);
        }
        intent.putExtra("KEY_SAVE_PATH", savePath.getPath());
        intent.putExtra("KEY_MAX_DURATION", 5000);
        intent.putExtra("KEY_CAMERA_POSTION", 1);

        mDelegateFragment.getActivity().startActivityForResult(intent, 4);
    }

    /* 根据status设置标题栏状态，并处理返回点击 */
    private void updateTitleBar(String data) {
        try {
            JSONObject rr = new JSONObject(data);
            final String status = rr.optString("status");
            mDelegateFragment.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mDelegateFragment.getTitleDelegate().setTitleStatus("1".equals(status));

                    mDelegateFragment.getTitleDelegate().setOnBackClickListener(
                            new TitleDelegate.OnBackClickListener() {
                                @Override
                                public void onBackClick(View v) {
                                    mDelegateFragment.finish();
                                }
                            });

                }
            });

        } catch (JSONException e1) {
            if (KGLog.isDebug)
                KGLog.e(e1);
        }
    }

    // 打开linkUrl
    private void openLink(String data) {
        try {
            JSONObject rr = new JSONObject(data);
            String linkUrl = rr.optString("linkUrl");
            DisplayUtils.openUrl(mContext, linkUrl);
        } catch (JSONException e1) {
            if (KGLog.isDebug)
                KGLog.e(e1);
        }

    }

    // 跳转评论页
    public void startCommentRelated(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            NavigationUtils.startCommentRelated(mDelegateFragment, jsonObject,
                    "\u7ad9\u5185H5");
        } catch (JSONException e) {
        }
    }

    /**
     * 是否是会员付费相关页面
     */
    private boolean isVipOrMusicBuyPage() {
        return mDelegateFragment instanceof VipFelxoWebFragment
                || (mDelegateFragment != null && mDelegateFragment.getActivity() instanceof MusicBuyWebActivity);
    }

    /**
     * 根据type的值跳到不同的页面
     */
    private void jumpToAccountRelateActivity(String data) {
        int type = -1;
        try {
            type = (new JSONObject(data)).optInt("type", -1);
        } catch (JSONException e) {
            KGLog.e(e);
        }

        // 数据校验
        if (type == -1) {
            return;
        }

        if (type == 1) {// 1 ：直接跳转到绑定手机号页面
            Intent intent = new Intent(mDelegateFragment.getContext(), SetOrBindPhoneActivity.class);
            intent.putExtra("is_jump_once", true);
            intent.putExtra("show_bind_mobile_intro", false);
            mDelegateFragment.getActivity().startActivity(intent);

        } else if (type == 2) {// 2 ：跳转到重置密码页
            Intent intent = new Intent(mContext, ModifyPasswordActivity.class);
            mDelegateFragment.getActivity().startActivity(intent);

        } else if (type == 3) {// 3 ：跳转到设置邮箱页：
            Intent intent = new Intent(mContext, ModifyOrSetBindEmailActivity.class);
            intent.putExtra("is_jump_once", true);
            mDelegateFragment.getActivity().startActivity(intent);
        } else if (type == 4) {// 4 ：跳转到登录页：
            AccountUtils.openLoginPage(mDelegateFragment.getActivity(), null);

        } else if (type == 5) {// 5 ：跳转到申诉页
            if (!checkNetWorkAvalid()) {
                return;
            }
            KugouWebUtils.startAppealWebActivity(mDelegateFragment.getActivity(),
                    mContext.getResources().getString(com.zaltatro.android.child.R.string.fr),
                    RetrieveByMobileVerdifyActivity.APPEAL_URL);

        } else if (type == 6) {// 6： 跳转到编辑资料页

            DelegateFragment df = mDelegateFragment;
            Bundle bundle = new Bundle();
            bundle.putInt(UserInfosMainFragment.EXTRA_TYPE, 1);
            ActivityLauncher.startFragment(UserInfosMainFragment.class, bundle, false, false, true);
        } else if (type == 7) {// 7 ：跳转到个人信息页
            if (!checkNetWorkAvalid())
                return;
            Intent intent = new Intent();
            intent.setClass(mContext, ModifyUserInfoActivity.class);
            mDelegateFragment.getActivity().startActivity(intent);
        } else if (type == 8) {// 8：跳转到账号安全设置页
            if (!checkNetWorkAvalid())
                return;

            Intent intent = new Intent();
            intent.setClass(mContext, UserAccountSettingActivity.class);
            mDelegateFragment.getActivity().startActivity(intent);

        } else if (type == 10) {// 10：添加朋友页：
            ActivityLauncher.startFragment(AddFriendFragment.class, null, false, false, true);
        }

    }

    /**
     * 检查网络是否正常
     *
     * @return 正常为true 不正常false
     */
    private boolean checkNetWorkAvalid() {
        if (!DisplayUtils.isNetworkAvailable(mDelegateFragment.getActivity())) {
            mDelegateFragment.showToast(com.zaltatro.android.child.R.string.bx5);
            return false;
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
            return false;
        }

        return true;
    }

    private String checkOnlineStatus() {
        if (!DisplayUtils.isNetworkAvailable(mDelegateFragment.getActivity())) {
            mDelegateFragment.showToast(com.zaltatro.android.child.R.string.bx5);
            return buildStatusJson(0);
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
            return buildStatusJson(0);
        } else {
            KuqunUtils.enterKuqun("/H5");
            return buildStatusJson(1);
        }
    }

    private String buildStatusJson(int status) {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("status", status);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 跳转到酷群页面或加入页面
     */
    private void jumpToKuqunFragment(String data) {
        if (TextUtils.isEmpty(data)) return;
        if (!DisplayUtils.isNetworkAvailable(mDelegateFragment.getActivity())) {
            mDelegateFragment.showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            int type = jsonObject.optInt("type");
            //2 跳转到指定id的酷群
            if (type == 1) {
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
                    return;
                }
                KuqunUtils.openKuqunPage(mDelegateFragment, 2, "/H5");
            } else if (type == 2) {
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(mDelegateFragment.getActivity(), 3);
                    return;
                }
                final int id = jsonObject.optInt("id");
                if (id > 0) {
                    LoginHelper.LoginCallback mCallback = new LoginHelper.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            KuqunUtils.joinKuqun(mDelegateFragment, id, mDelegateFragment.getSourcePath(), 102);
                        }
                    };

                    LoginHelper checker = new LoginHelper();
                    checker.login(mContext, mCallback);
                }
            } else if (type == 3) {
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
                    return;
                }
                KuqunUtils.openKuqunPage(mDelegateFragment, 1, "/H5");
            }

        } catch (JSONException e1) {
            KGLog.e(e1);
        }
    }

    /**
     * 控制加载框的显示（1）与关闭（2）
     */
    public void loadingStatus(String data) {
        try {
            JSONObject json = new JSONObject(data);
            final int status = json.optInt("status");
            final String desc = json.optString("desc");
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (status == 1) {//开启
                        if (mDelegateFragment.getCurrentFragment() instanceof MainFragmentContainer || mDelegateFragment.isOnStackTop()) { //仅在主容器或顶层fragment显示proDialog
                            if (TextUtils.isEmpty(desc)) {
                                mDelegateFragment.showProgressDialog(true, true);
                            } else {
                                mDelegateFragment.showProgressDialogWithText(true, desc);
                            }
                        }
                    } else if (status == 2) {//关闭
                        KGChildUtil.canShowSearchLayout = true;
                        EventBus.getDefault().post(new SearchLayoutEvent());
                        mDelegateFragment.dismissProgressDialog();

                    }
                }
            });

        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    /**
     * 按参数发送对应样式的弹窗事件
     */
    public void dialogType(String json) {
        try {
            JSONObject data = new JSONObject(json);
            String dialogTitle = data.optString("dialogTitle");
            String dialogDesc = data.optString("dialogDesc");
            String dialogBtnText = data.optString("dialogBtnText");
            int id = data.optInt("id");
            EventBus.getDefault().post(new MusicFeeDialogEvent(id, dialogTitle, dialogDesc, dialogBtnText));
        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    /**
     * 修改导航栏标题
     */
    public void changeTitle(String data) {
        try {
            JSONObject json = new JSONObject(data);
            final String title = json.optString("title");

            if (!TextUtils.isEmpty(title)) {

                mDelegateFragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDelegateFragment.getTitleDelegate().setTitle((CharSequence) title);

                    }
                });

            }
        } catch (JSONException e) {
            KGLog.e(e);
        }

    }

    public String getSigns(String json) {

        if (KGLog.isDebug)
            KGLog.debug("jsbridge", json);
        String result = "";
        try {

            JSONObject object = new JSONObject(json);
            int type = object.optInt("type");

            String appId = ConfigManager.getInstance().getString(AppConfigKeys.SIGN_APP_ID);
            appId = TextUtils.isEmpty(appId) ? "YOUR_APP_ID" : appId;
            String appKey = ConfigManager.getInstance().getString(AppConfigKeys.SIGN_APP_KEY);
            String clientVer = String.valueOf(DisplayUtils.getVersionCode(mContext));
            String mid = DisplayUtils.getMid(mContext);
            String clientTime = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = "";
            if (type == 2) {
                sign = Md5Utils.md5(appId + appKey + clientVer + clientTime);
            } else if (type == 1) {
                List<String> list = new ArrayList<String>();
                list.add("appid");
                list.add("clientver");
                list.add("mid");
                list.add("clienttime");

                Iterator iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (!key.equals("type")) {
                        list.add(key);
                    }

                }

                Collections.sort(list);
                final StringBuilder sb = new StringBuilder();
                Iterator it = list.iterator();

                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = "";
                    if (key.equals("appid")) {
                        value = appId;
                    } else if (key.equals("clientver")) {
                        value = clientVer;
                    } else if (key.equals("mid")) {
                        value = mid;
                    } else if (key.equals("clienttime")) {
                        value = clientTime;
                    } else {
                        value = object.optString(key);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(key).append("=").append(value).append("&");
                    }
                }

                if (sb.charAt(sb.length() - 1) == '&') {
                    sb.deleteCharAt(sb.length() - 1);
                }

                if (KGLog.isDebug) {
                    KGLog.debug("jsbridge", "type 1: " + sb);
                }
                sign = Md5Utils.md5(sb.toString() + appKey);
            } else if (type == 3) {
                List<String> list = new ArrayList<String>();
                JSONObject data = object.optJSONObject("data");
                Iterator iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    list.add(key);

                }

                Collections.sort(list);
                final StringBuilder sb = new StringBuilder();
                Iterator it = list.iterator();

                while (it.hasNext()) {
                    String key = (String) it.next();

                    String value = data.optString(key);

                    if (!TextUtils.isEmpty(value)) {
                        sb.append(key).append("=").append(value).append("&");
                    }
                }

                if (sb.charAt(sb.length() - 1) == '&') {
                    sb.deleteCharAt(sb.length() - 1);
                }

                if (KGLog.isDebug) {
                    KGLog.debug("jsbridge", "type 1: " + sb);
                }
                sign = Md5Utils.md5(sb.toString() + appKey);
            }

            JSONObject object2 = new JSONObject();

            object2.put("sign", sign);
            object2.put("appid", appId);
            object2.put("clientver", clientVer);
            object2.put("mid", mid);
            object2.put("clienttime", clientTime);

            result = object2.toString();
        } catch (Exception e) {
            KGLog.e(e);
        }
        if (KGLog.isDebug) {
            KGLog.debug("jsbridge", "resultStr: " + result);
        }
        return result;

    }

    /*
     * 发送H5页面右滑返回的设置：不可滑动为0，有banner为1，否则为2
     **/
    private void swipeBackForH5(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int hasBanner = jsonObject.optInt("hasBanner");
            double height = jsonObject.optDouble("height", 0.0D);
            boolean canSwipe = jsonObject.optBoolean("canSwipe");
            int barHeight;
            if (canSwipe)
                barHeight = hasBanner == 1 ? 1 : 2;
            else {
                barHeight = 0;
            }
            EventBus.getDefault().postSticky(new SwipeBackEvent(barHeight, height));
        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    /**
     * 创建桌面快捷方式
     */
    private void createShortcut(String data) {
        try {
            JSONObject rr = new JSONObject(data);
            final String targetUrl = rr.optString("iconTargetH5PageUrl");
            final String iconName = rr.optString("iconName");
            final String iconSrc = rr.optString("iconImgSrc");
            Glide.with(mDelegateFragment).
                    load(iconSrc).
                    asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                    mDelegateFragment.showTextToast((mDelegateFragment.getContext().getString(com.zaltatro.common.R.string.h5_area_shortcut_fail)));
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (resource == null || resource.isRecycled()) return true;

                    final Context context = mDelegateFragment.getContext();
                    int rt = ShortcutHelper.requestShortcut(context, new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)).setPackage(context.getPackageName()), iconName, resource);
                    if (rt == 1)
                        mDelegateFragment.showTextToast(context.getString(com.zaltatro.common.R.string.audio_identifying_shortcut_exit));
                    else if (rt == 2) {
                        // 尝试弹框提示用户批准创建快捷方式权限
                        if (DisplayUtils.needShortcutPermissionTip()) {
                            PopDialog dialog = new PopDialog(context);
                            dialog.setMessage("\u5df2\u5c1d\u8bd5\u521b\u5efa\u5feb\u6377\u65b9\u5f0f\uff0c\u5982\u5728\u684c\u9762\u672a\u627e\u5230\uff0c\u8bf7\u5f00\u542f\u521b\u5efa\u5feb\u6377\u65b9\u5f0f\u6743\u9650");
                            dialog.setTitleVisible(false);
                            dialog.setPositiveHint(context.getResources().getString(com.zaltatro.android.child.R.string.v7));
                            dialog.setNegativeHint(context.getResources().getString(com.zaltatro.android.child.R.string.v4));
                            dialog.setOnDialogClickListener(new DialogClickListener() {
                                @Override
                                public void onOptionClick(DialogOption dialogOption) {

                                }

                                @Override
                                public void onPositiveClick() {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                            dialog.show();
                        } else
                            mDelegateFragment.showTextToast((mDelegateFragment.getString(com.zaltatro.common.R.string.h5_area_shortcut_suc)));

                        //创建成功 统计一下
                        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.H5_SHORTCUT_CREATED).setIvar1(iconName));
                    } else if (rt == 0) {
                        mDelegateFragment.showTextToast(mDelegateFragment.getString(com.zaltatro.common.R.string.h5_area_shortcut_fail));
                    }
                    return true;
                }

            }).into(Integer.MIN_VALUE, Integer.MIN_VALUE);

        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    private String handleSetting(String data) {
        try {
            JSONObject rr = new JSONObject(data);
            JSONObject jObject = rr.getJSONObject("data");
            if (jObject == null) return "";

            int action = rr.optInt("action");
            String name = Md5Utils.encodeKey(jObject.optString("name"));
            if (action == 1) {
                AppSettings.getInstance().setIntByKey(name, jObject.optInt("isCancel"));
            } else if (action == 2) {
                return buildSettingStatus(name);
            }
        } catch (JSONException e) {
            KGLog.e(e);
        }

        return "";
    }

    private String buildSettingStatus(String name) {
        try {

            JSONObject rr = new JSONObject();
            rr.put("status", 1);

            JSONObject jObject = new JSONObject();
            jObject.put("type", AppSettings.getInstance().getIntByKey(name));

            rr.put("data", jObject);

            return rr.toString();
        } catch (Exception e) {
            KGLog.e(e);
        }
        return "";
    }
    /**
     * Holds the back listener that was active before a type 3 setup replaced it. It is null for
     * all other types.
     */
    private FragmentMenuDelegate.OnBackClickListener callbackDelegateV9;
    private VideoUploadHelper uploadVideoHelperV9;


    /**
     * Handles the page's back-navigation setup. isSave defaults to 1, so a missing flag still
     * records linkUrl on the go-back stack, but only when linkUrl is non-empty. type selects the
     * back mode: 2 also sets a message, and 3 also sets a callback name. backHandler always
     * becomes the back listener, including on malformed JSON, where mode 1 is used.
     */
    public void savePreReturnPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int isSave = jsonObject.optInt("isSave", 1); //0:不记录 1:记录 默认记录
            String linkUrl = jsonObject.optString("linkUrl"); //要记录的url
            String title = jsonObject.optString("title");
            int type = jsonObject.optInt("type", 0);
            if (isSave == 1 && !NumberFormatUtils.isEmpty(linkUrl)) {
                getGoBackStack().push(linkUrl);
                if (KGLog.isDebug) {
                    KGLog.info("dev log 分类加入网址：" + linkUrl);
                }
            }
            if (!TextUtils.isEmpty(title)) {
                mDelegateFragment.getTitleDelegate().setTitle(title);
            }
            if (type == 2) {
                backHandler.setMessage(jsonObject.optString("msg"));
            }

            if (type == 3) {
                backHandler.setCallbackName(jsonObject.optString("cb"));
                callbackDelegateV9 = mDelegateFragment.getTitleDelegate().getBackClickListener();
            } else {
                callbackDelegateV9 = null;
            }
            backHandler.setMode(type);
            mDelegateFragment.getTitleDelegate().setBackClickListener(backHandler);
        } catch (JSONException e) {
            backHandler.setMode(1);
            mDelegateFragment.getTitleDelegate().setBackClickListener(backHandler);
        }
    }

    /**
     * Returns immediately: a cached entry is returned as is. On a cache miss the fetch starts and
     * "" comes back at once, so the page gets the data later through
     * KgWebMobileCall.getSkillDataStatus, not as this return value. A missing userid is read as 0.
     * Any exception also yields "".
     */
    public String getCachedTalentInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long userid = jsonObject.optLong("userid");
            if (UserCenterAbilityFragment.talentInfoCache != null && UserCenterAbilityFragment.talentInfoCache.containsKey(userid)) {
                return UserCenterAbilityFragment.talentInfoCache.get(userid);
            }
            fetchTalentInfo(userid);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Does nothing without network or a logged-in user, so in those cases the page never receives
     * the getSkillDataStatus callback.
     */
    private void fetchTalentInfo(final long userId) {
        if (!DisplayUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext()))
            return;

        if (!EnvironmentHelper.isLoggedIn())
            return;

        mDelegateFragment.enableRxLifeDelegate();
        // The request runs on the io scheduler. The result is handed to the main thread, because
        // loadUrl on the web view has to run there.
        Observable.just(userId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long uid) {
                        try {
                            retrofit2.Response<ResponseBody> talentInfoResult = TalentInfoProtocol.createCall(uid)
                                    .execute();
                            String resStr = new String(talentInfoResult.body().bytes());
                            JSONObject talentJson = new JSONObject(resStr);
                            // Only status 1 produces a payload. Any other status, or any
                            // exception, maps to "", and the subscriber then sends nothing to the
                            // page.
                            if (talentJson.getInt("status") == 1) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", 1);
                                // The whole response text is embedded as a string value, so the
                                // page receives it as nested JSON text rather than as an object.
                                jsonObject.put("json", resStr);
                                jsonObject.put("canJumpSoundEffect", true);
                                KGLog.debug("qa-talent-info", "getUserTalentInfo onSuccess talentInfoJson = " + jsonObject.toString());
                                return jsonObject.toString();
                            }
                        } catch (Exception e) {

                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String jsonObject) {
                        if (!TextUtils.isEmpty(jsonObject)) {
                            mWebCallback.loadUrl("javascript:KgWebMobileCall.getSkillDataStatus(" + jsonObject + ")");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored, the page keeps its current state
                    }
                });
    }

    public void openAudiobookAlbum(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int audiobookId = jsonObject.optInt("id");
            String audiobookName = jsonObject.optString("name", "");
            AudiobookNavigator.openAlbum(this.mDelegateFragment, audiobookName,audiobookId);
        } catch (Exception e) {
        }
    }

    public void openAudiobookPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int audiobookId = jsonObject.optInt("id");
            String audiobookName = jsonObject.optString("name", "");
            AudiobookNavigator.openPage(this.mDelegateFragment,audiobookName,audiobookId);
        } catch (Exception e) {

        }
    }

    public void openMasterSpecial(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long masterId = jsonObject.optLong("userid");
            int collectTotal = jsonObject.optInt("collect_total");
            String masterName = jsonObject.optString("username", "");
            String iconUrl = jsonObject.optString("photo", "");
            String authTitle = jsonObject.optString("auth_info", "");
            MasterInfo masterEntity = new MasterInfo();
            masterEntity.setPhotoUrl(iconUrl);
            masterEntity.setUserId(masterId);
            masterEntity.setUserName(masterName);
            masterEntity.setAuthInfo(authTitle);
            // Produces the collected count text, formatted by CountFormatter and followed by "收藏".
            masterEntity.setCollectInfo(CountFormatter.format(collectTotal) + "收藏");
            NavigationUtils.startMasterSpecialFragment(this.mDelegateFragment, masterEntity);
        } catch (Exception ex) {

        }
    }

    public void openVideoUserPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            UgcUserInfo userEntity = new UgcUserInfo();
            userEntity.userId = jsonObject.optInt("uid");
            userEntity.fansCount = jsonObject.optInt("fans_total");
            userEntity.playCount = jsonObject.optInt("play_total");
            userEntity.photoUrl = jsonObject.optString("photo");
            userEntity.userName = jsonObject.optString("username");
            userEntity.authInfo = jsonObject.optString("auth_info");
            Bundle bundle = new Bundle();
            // Opening one's own uid goes to the personal video page with the logged-in id. Any
            // other uid opens the public list with the parsed user as bean. A missing uid is read
            // as 0.
            if (userEntity.userId == EnvironmentHelper.getUserId()) {
                bundle.putLong("userid", EnvironmentHelper.getUserId());
                bundle.putInt("dynamic_entry_dynamic_type", 0);
                this.mDelegateFragment.startFragment(MyVideoMainFragment.class, bundle);
            } else {
                bundle.putLong("userid", userEntity.userId);
                bundle.putSerializable("bean", userEntity);
                this.mDelegateFragment.startFragment(UgcVideoListFragment.class, bundle);
            }

        } catch (Exception exception) {

        }
    }

    public void openArticleUserPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            UgcUserInfo userEntity = new UgcUserInfo();
            userEntity.userId = jsonObject.optInt("userid");
            userEntity.fansCount = jsonObject.optInt("fans_total");
            // Article pages report read_total, which is stored in the playCount field. isArticle
            // switches the same list page to articles.
            userEntity.playCount = jsonObject.optInt("read_total");
            userEntity.photoUrl = jsonObject.optString("photo");
            userEntity.userName = jsonObject.optString("username");
            userEntity.authInfo = jsonObject.optString("auth_info");
            Bundle bundle = new Bundle();
            bundle.putLong("userid", userEntity.userId);
            bundle.putBoolean("isArticle", true);
            bundle.putSerializable("bean", userEntity);
            this.mDelegateFragment.startFragment(UgcVideoListFragment.class, bundle);
        } catch (Exception exception) {

        }
    }

    /**
     * If reading a color throws, whatever was added so far is returned, down to "{}".
     */
    public String getSkinColors() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("st", this.skinColorToRgba(SkinColorType.SECONDARY_TEXT));
            jsonObject.put("ht", this.skinColorToRgba(SkinColorType.HEADLINE_TEXT));
        } catch (Exception ex) {

        }

        return jsonObject.toString();
    }

    private String skinColorToRgba(SkinColorType type) {
        int color = SkinManager2.getInstance().getColor(type);
        final int alpha = Color.alpha(color);
        // Alpha is written as the raw 0–255 channel value. For example, opaque white gives
        // "rgba(255,255,255,255)".
        final String rgba = "rgba(" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + "," + alpha + ")";
        return rgba;
    }

    /**
     * Fragments already cleared from their weak reference are skipped, and title is present only
     * when a title delegate exists. Any failure returns "" rather than "[]".
     */
    public String getFragmentStack() {
        String stack = "";
        try {
            JSONArray stackArray = new JSONArray();
            for (WeakReference<AbsBaseFlexoWebFragment> fragment : WebPageStack.getInstance().getFragments()) {
                AbsBaseFlexoWebFragment delegateFragment = fragment.get();
                if (delegateFragment != null) {
                    JSONObject item = new JSONObject();
                    item.put("fragmentHash", delegateFragment.getContainerId());
                    item.put("url", delegateFragment.getCurrentUrl());
                    if (delegateFragment.getTitleDelegate() != null)
                        item.put("title", delegateFragment.getTitleDelegate().getTitle());

                    stackArray.put(item);
                }
            }

            stack = stackArray.toString();
        } catch (Exception ex) {
            KGLog.printException(ex);
            stack = "";
        }
        return stack;
    }

    /**
     * Always reports status 1 with the given url to the page's returnStatus handler.
     */
    public static void sendReturnStatus(WebCallback callback, String url) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", 1);
            object.put("url", url);

            callback.loadUrl("javascript:KgWebMobileCall.returnStatus(" + object.toString() + ")");
            if (KGLog.isDebug)
                KGLog.debug(TAG,"javascript:KgWebMobileCall.returnStatus(" + object.toString() + ")");


        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }


    public void showHideRightTopShareBar(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int isShow = jsonObject.optInt("isShow", 0); //0:隐藏 1:显示
            // shareInfo is required: if it is missing, getJSONObject throws and nothing is
            // written, even when isShow is 0.
            JSONObject shareInfo = jsonObject.getJSONObject("shareInfo");
            String linkUrl = shareInfo.optString("linkUrl"); //分享对象的url
            String picUrl = shareInfo.optString("picUrl"); //分享对象图片url
            String content = shareInfo.optString("content"); //分享对象内容
            String title = shareInfo.optString("title"); //分享对象标题
            StringBuilder params = new StringBuilder();
            // The fields are joined as title,content,picUrl,linkUrl. For example, "T","C","P","L"
            // becomes "T,C,P,L". Commas inside a field are written unchanged.
            params.append(title).append(",").append(content).append(",").append(picUrl).append(",").append(linkUrl);
            if (isShow == 1) {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", params.toString());
            } else {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", "");
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void setShareForSvVisible(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isShow = jsonObject.optBoolean("isShow");
            // shareData is required even for hiding. Without it no preference is written and no
            // event is posted.
            JSONObject shareData = jsonObject.getJSONObject("shareData");
            if (isShow) {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", shareData.toString());
            } else {
                PreferenceUtil.putString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share_for_sv", "");
            }
            // Posted after the preference is written, so a subscriber that reads the preference
            // sees the new value.
            EventBus.getDefault().post(new ShareForSvVisibleEvent(isShow));
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayFM(String json) {
        if (TextUtils.isEmpty(json))
            return;
        // The statistics path falls back to "" when no fragment is attached.
        String fs = "";
        DelegateFragment delegate = this.mDelegateFragment;
        if (delegate != null) {
            fs = delegate.getSourcePath();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int fmId = jsonObject.optInt("fmId"); //电台id
            int fmType = jsonObject.optInt("fmType");
            String sourcePath = StatisticsBuilder.newBuilder().append(fs).append("电台").build();
            // Toggles the same channel: playing is paused, paused is resumed. Any other channel,
            // or nothing playing, starts fmId from scratch. A missing fmId is read as 0.
            if (PlaybackServiceUtil.isPlayChannelMusic() && PlaybackServiceUtil.isPlaying() && PlaybackServiceUtil.getChannelId() == fmId) {
                PlaybackServiceUtil.pause(31);
            } else if (PlaybackServiceUtil.isPlayChannelMusic() && PlaybackServiceUtil.isPaused() && PlaybackServiceUtil.getChannelId() == fmId) {
                PlaybackServiceUtil.play();
            } else {
                ChannelPlayHelper fmStartHelper = new ChannelPlayHelper(mDelegateFragment, this, sourcePath);
                fmStartHelper.playChannel(null, fmId, fmType, 5);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayMV(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String hash = jsonObject.optString("mvHash");
            String title = jsonObject.optString("mvFilename");
            String singer = jsonObject.optString("mvSinger");
            String imgUrl = jsonObject.optString("mvImgUrl");
            String mvSpecialId = jsonObject.optString("mv_special_id"); //mv 专辑id
            String source = jsonObject.optString("source");
            String mvDuration = jsonObject.optString("mvDuration");
            String defPath = "/首页/动画/" + source;
            // The top-level MV is added first, so it sits at index 0, which is the position
            // playback starts from. Entries in "list" follow in array order.
            ArrayList<MV> list = new ArrayList<MV>();
            MV mv = new MV("");
            mv.setHash(hash);
            mv.setName(title);
            mv.setImgUrl(imgUrl);
            mv.setSinger(singer);
            mv.setSpecialId(mvSpecialId);
            mv.setDuration(mvDuration);
            list.add(mv);
            JSONArray array = jsonObject.optJSONArray("list");
            if (array != null) {
                int count = array.length();
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        MV item = new MV("");
                        JSONObject jsonItem = array.optJSONObject(i);

                        String hash_item = jsonItem.optString("mvHash");
                        String title_item = jsonItem.optString("mvFilename");
                        String singer_item = jsonItem.optString("mvSinger");
                        String akid_item = jsonItem.optString("mv_special_id"); //mv 专辑id
                        String img_item = jsonItem.optString("mvImgUrl");
                        String dur_item = jsonItem.optString("mvDuration");
                        item.setHash(hash_item);
                        item.setName(title_item);
                        item.setSinger(singer_item);
                        item.setSpecialId(akid_item);
                        item.setImgUrl(img_item);
                        item.setDuration(dur_item);
                        list.add(item);
                    }
                }
            }
            new MvPlayHelper(mDelegateFragment).playMvList(list, defPath, 0, defPath, 0);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryPlayMvList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int index = jsonObject.optInt("index");
            JSONArray array = jsonObject.optJSONArray("mvList");
            // A missing or empty mvList does nothing. index defaults to 0 and picks the starting
            // entry of the built queue.
            if (array != null && array.length() > 0) {
                ArrayList<MV> list = new ArrayList<MV>();
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.optJSONObject(i);
                    MV mv = new MV(mDelegateFragment.getSourcePath());
                    mv.setName(item.optString("name"));
                    mv.setSinger(item.optString("singer"));
                    mv.setHash(item.optString("mv_hash"));
                    mv.setImgUrl(item.optString("pic"));
                    mv.setHistoryHeat(item.optInt("history_heat"));
                    mv.setId(item.optInt("id"));
                    mv.setDescription(item.optString("description"));
                    mv.setPublishDate(item.optString("publish"));
                    list.add(mv);
                }
                String source = mDelegateFragment.getIdentifier();
                // The identifier "未知来源" is passed on as an empty source.
                if (!TextUtils.isEmpty(source) && source.equals("未知来源")) {
                    source = "";
                }
                new MvPlayHelper().playMvQueue(MvPlayHelper.buildQueue(list, index), mDelegateFragment.getSourcePath(), 0, source, 2);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpRanklistPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int rankId = jsonObject.optInt("rankId"); //排行榜id
            int rankType = jsonObject.optInt("rankType"); //排行榜type
            String rankName = jsonObject.optString("rankName"); //排行榜名称
            String rankBannerImg = jsonObject.optString("rankBannerImg");
            String rankImage = jsonObject.optString("rankImage");
            String rankDesc = jsonObject.optString("rankDesc"); //排行榜简介

            Bundle bundle = new Bundle();
            bundle.putString("rank_name", rankName);
            bundle.putInt("rank_id", rankId);
            bundle.putInt("rank_type", rankType);
            bundle.putString("rank_description_intro", rankDesc);
            bundle.putString("list_image_url", rankBannerImg);
            bundle.putString("detail_image_url", rankImage);
            // The identifier goes into the hosting fragment's own arguments, not into the bundle
            // of the page being opened.
            mDelegateFragment.getArguments().putString("key_custom_identifier", "排行榜");
            mDelegateFragment.startFragment(RankingSongListFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpMVlistPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int mvListId = jsonObject.optInt("mvListId"); //MV歌单id
            String mvListTitle = jsonObject.optString("mvListTitle"); //MV歌单标题

            Bundle bundle = new Bundle();
            bundle.putInt("vid", mvListId);
            bundle.putString("title", mvListTitle);
            bundle.putInt("mv_page_entry_key", 1);
            // As in the ranking jump, the identifier is set on the hosting fragment before the new
            // page starts.
            mDelegateFragment.getArguments().putString("key_custom_identifier", "MV歌单");
            mDelegateFragment.startFragment(MVDetailFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void categoryJumpCategoryPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing tag ids are read as 0 and passed on as such.
            int tagId = jsonObject.optInt("tagId");
            int songTagId = jsonObject.optInt("songTagId");
            int specialTagId = jsonObject.optInt("specialTagId");
            int albumTagId = jsonObject.optInt("albumTagId");
            String bannerUrl = jsonObject.optString("bannerUrl");
            String tagName = jsonObject.optString("tagName"); //tag名称
            String source = jsonObject.optString("source");
            Bundle bundle = new Bundle();
            bundle.putString("title_key", tagName);
            bundle.putInt("current_tag_id", tagId);
            bundle.putString("current_banner_url", bannerUrl);
            bundle.putInt("current_song_tag", songTagId);
            bundle.putInt("current_special_tag", specialTagId);
            bundle.putInt("current_album_tag", albumTagId);
            bundle.putString("module_source", source);
            mDelegateFragment.startFragment(TagDetailFragment.class, bundle);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    // Signs the group request parameters and returns them together with the signature
    private String enlargeKuqunGroupSign(String json) {
        String returnJson = "";

        try {
            if (KGLog.isDebug)
                KGLog.debug("kq", "return json:" + json);

            JSONObject jsonObj = new JSONObject(json);
            String groupId = jsonObj.optString("groupid");
            String callBack = jsonObj.optString("callback");
            String format = jsonObj.optString("format");
            String memberId = jsonObj.optString("memberid");
            Hashtable<String, Object> hashtable = new Hashtable<>();

            // groupid and memberid are added only when non-empty, both here and in the returned
            // object, so the page receives exactly the keys that were signed.
            if (!TextUtils.isEmpty(groupId)) {
                hashtable.put("groupid", groupId);
            }

            hashtable.put("callback", callBack);
            hashtable.put("format", format);

            if (!TextUtils.isEmpty(memberId)) {
                hashtable.put("memberid", memberId);
            }

            long millis = System.currentTimeMillis();
            // The timestamp is in whole seconds. For example, 12345678 ms becomes "12345". The
            // same string is signed and returned, so both must stay identical.
            String timeStamp = Long.valueOf(millis / 1000).toString();

            hashtable.put("_t", timeStamp);
            // optString gives "" for absent keys and never null, which matters because Hashtable
            // throws on null values. callback and format are therefore always signed, even when
            // empty.
            String sign = SecureSignShareUtils.getSign("SIGN_KEY_PLACEHOLDER", hashtable, null);
            JSONObject returnObj = new JSONObject();
            returnObj.put("sign", sign);
            returnObj.put("_t", timeStamp);

            if (!TextUtils.isEmpty(groupId)) {
                returnObj.put("groupid", groupId);
            }

            returnObj.put("callback", callBack);
            returnObj.put("format", format);

            if (!TextUtils.isEmpty(memberId)) {
                returnObj.put("memberid", memberId);
            }

            returnObj.put("version", 2);
            // An empty signature gives status 0 and error "sign is null". Otherwise status is 1
            // and error is "". On a JSON failure the method returns "".
            int status = TextUtils.isEmpty(sign) ? 0 : 1;
            returnObj.put("status", status);
            String error = TextUtils.isEmpty(sign) ? "sign is null" : "";

            returnObj.put("error", error);
            returnJson = returnObj.toString();

            if (KGLog.isDebug)
                KGLog.debug("kq", "return str:" + returnJson);

        } catch (JSONException e) {
            KGLog.printException(e);
        }

        return returnJson;
    }

    public String isFirstEnter(String json) {
        String res = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("url");
            // The preference key is the page url itself. The first call for a url returns 1 and
            // then stores 0, so every later call for that url returns 0.
            int isFirstEnterH5 = PreferenceUtil.getInt(mContext, url, 1);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("isFirst", isFirstEnterH5);
            jsonObject1.put("statusBarHeight", DisplayUtils.getStatusBarHeight(mContext));
            // Both heights are in pixels, so the page can lay out under the native bars.
            jsonObject1.put("titleBarHeight", (int) mContext.getResources().getDimension(R.dimen.title_bar_height));
            PreferenceUtil.putInt(mContext, url, 0);
            res = jsonObject1.toString();
            if (KGLog.isDebug) {
                KGLog.info("dev log: " + res);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        return res;
    }

    public void statistics(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            WebStatisticsTask task;
            int id = jsonObject.optInt("id", 0);
            String name = jsonObject.optString("name");
            String category = jsonObject.optString("category");
            String source = jsonObject.optString("source", "");
            String dest = jsonObject.optString("dest", "");
            // Id 450 also counts up a stored counter, once per call, before the event is traced.
            if (id == 450) {
                int select_new_song = PreferenceUtil.getInt(mDelegateFragment.getContext(), "kugou_high_listen_select_new_song", 0);
                select_new_song++;
                PreferenceUtil.putInt(mDelegateFragment.getContext(), "kugou_high_listen_select_new_song", select_new_song);
            }
            // A non-empty source selects the constructor that records it. dest defaults to "".
            if (NumberFormatUtils.isEmpty(source))
                task = new WebStatisticsTask(this.mContext, id, name, category);
            else
                task = new WebStatisticsTask(this.mContext, id, name, category, source);
            task.setDest(dest);
            BackgroundServiceUtil.trace(task);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    public void addSongToHistory(String songData) {
        try {
            JSONObject jsonObject = new JSONObject(songData);
            KGSong kgSong;
            String postion = mDelegateFragment != null?mDelegateFragment.getPreviousSourcePath():"";

            String statParam = StatisticsBuilder.getInstance()
                .append(postion).build();
            kgSong = new KGSong(statParam);
            FileNameParts fileNameParts = FileNameParser
                .parse(NumberFormatUtils.filterSongName(jsonObject.optString("name")));
            kgSong.setSource(1);
            kgSong.setSid(jsonObject.optLong("sid"));
            kgSong.setDisplayName(fileNameParts.getDisplayName());
            String hash = jsonObject.optString("hash");
            if (hash != null) {
                kgSong.setHashValue(hash.toLowerCase());
                kgSong.setHashType(300);
            }
            kgSong.setSize(jsonObject.optInt("size"));
            kgSong.setExtName(jsonObject.optString("ext"));
            kgSong.setDuration(jsonObject.optInt("time"));
            kgSong.setBitrate(jsonObject.optInt("bitrate"));
            kgSong.setSourceTag("10");
            kgSong.setTrack(jsonObject.optInt("trac"));
            // optString returns an empty string for a missing key, so these toLowerCase calls
            // never see null. An absent hash becomes "".
            kgSong.setM4aHash(jsonObject.optString("m4ahash").toLowerCase());
            kgSong.setM4aSize(jsonObject.optInt("m4asize"));
            kgSong.setHash320(jsonObject.optString("320hash").toLowerCase());
            kgSong.setSize320(jsonObject.optInt("320size"));
            kgSong.setSqHash(jsonObject.optString("hash_ape").toLowerCase());
            kgSong.setSqSize(jsonObject.optInt("filesize_ape"));
            kgSong.setMvHash(jsonObject.optString("mvhash").toLowerCase());
            kgSong.setVip(jsonObject.optInt("vip"));

            kgSong.setFailProcess(jsonObject.optInt("fail_process"));
            kgSong.setPayType(jsonObject.optInt("pay_type"));
            kgSong.setType(jsonObject.optString("type"));
            kgSong.setAlbumAudioId(jsonObject.optLong("album_audio_id", 0));
            kgSong.setPrivilege(jsonObject.optInt("privilege"));

            // A missing old_cpy becomes -1, which keeps it apart from an explicit 0.
            kgSong.setOldCpy(jsonObject.optInt("old_cpy", -1));

            kgSong.setDisplayLevel(DisplayUtils.getDisplayLevel());
            MusicFeeInflater.inflate(jsonObject, kgSong);
            // getInt throws if any of the three keys is missing or not a number. So setPrivileges
            // runs only when all three are present, and otherwise the values set above stay.
            try {
                kgSong.setPrivileges(jsonObject.getInt("privilege"), jsonObject.getInt("320privilege"), jsonObject.getInt("sqprivilege"));
                KGLog.logWithTag("kwalker", "privilege:" + jsonObject.getInt("privilege") + "320privilege:" + jsonObject.getInt("320privilege") + "sqprivilege:" + jsonObject.getInt("sqprivilege"));
            } catch (Exception e) {
            }
            kgSong.setCoverUrl(jsonObject.optString("pic"));

            //查找高潮挑歌历史歌单，没有则新建
            Playlist playlist = null;
            // The history playlist is found by type -1 plus this exact name. The name must stay
            // equal to the one set when the list is created below, or a new list is made on every
            // call.
            List<Playlist> playlists = KGPlayListDao.getPlaylistsByType(-1);
            if (playlists != null && playlists.size() > 0) {
                for (Playlist i : playlists) {
                    if (i.getName().equals("高潮挑歌历史log")) {
                        playlist = i;
                        break;
                    }
                }
            }
            if (playlist == null) {
                playlist = new Playlist();
                playlist.setName("高潮挑歌历史log");
                playlist.setMark("NewSongSelectHistoryFake");
                playlist.setType(-1);
                KGPlayListDao.addPlaylist(playlist, false);
            }
            // A song already in the list is not added again; only its addtime is refreshed.
            boolean inServer = PlaylistSongDao.countSongs(playlist.getId(), kgSong.getHashValue(), kgSong.getAudioId()) > 0;
            if (!inServer) {
                List localList = new ArrayList<>();
                localList.add(kgSong.toMusic());
                CloudMusicUtil.getInstance().addSongsToPlaylist(createInitiator(null), false, localList,
                        playlist, false, false, null, NewSongSelectHistoryListFragment.class
                                .getName(), false, mDelegateFragment.getContext().getMusicFeesDelegate(), "其他");
            } else {
                ContentValues values = new ContentValues();
                values.put("addtime", System.currentTimeMillis());
                KGMusic music = KGMusicDao.findMusic(kgSong.getHashValue(), kgSong.getAudioId());
                long song_id = 0;
                if (music != null) {
                    song_id = music.getSongId();
                } else {
                    // If no song row matches the hash and audio id, the id is taken from the
                    // playlist entry instead.
                    song_id = PlaylistSongDao.findSong(playlist.getId(), kgSong.getHashValue(), kgSong.getAudioId()).getMusic().getSongId();
                }
                int size = KGCommonApplication.getContext().getContentResolver().update(SongUriContract.CONTENT_URI, values, "songid = ?", new String[] { String.valueOf(song_id) });
                if (KGLog.isDebug) {
                    KGLog.log("rtm log 挑歌历史更新歌曲数据addtime:" + size);
                }
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        SettingsHelper.putInt(mContext, "high_listen_fav", 1);
    }

    public void showHideFun(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            int history = jsonObject.optInt("history", 0);
            int refresh = jsonObject.optInt("refresh", 1);
            int browser = jsonObject.optInt("browser", 1);
            int copy = jsonObject.optInt("link", 1);
            // Packs the four flags into one binary number, history first: history=0, link=1,
            // browser=1, refresh=1 gives "0111" = 7. This digit order must match the masks in
            // showTitleMenu (refresh 1, browser 2, link 4, history 8). A digit above 1 makes
            // parseInt throw, and then nothing is stored.
            int show = Integer.parseInt("" + history + copy + browser + refresh, 2);
            // With all four flags off the whole title bar is hidden, but the menu is still rebuilt
            // below.
            if (show == 0) {
                mDelegateFragment.getTitleDelegate().setTitleVisible(false);
            }
            String key = "kg_immersion_web_fragment_show_hide_fun";
            // Only the presence of a history key decides which settings key is written.
            // showTitleMenu reads back that same key.
            if (jsonObject.has("history")) {
                SettingsHelper.putInt(mDelegateFragment.getActivity(), "kg_immersion_web_fragment_show_hide_fun", show);
            } else {
                SettingsHelper.putInt(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_fun", show);
                key = "kg_felxo_web_fragment_show_hide_fun";
            }
            showTitleMenu(key);
        } catch (Exception e) {
            KGLog.logException(e);
        }
    }

    protected void showTitleMenu(String key) {
        List<MenuBuilder.MenuItem> menuItems = new ArrayList<>();
        // The default 7 turns on refresh, outside browser and copy link, with history off, for
        // pages that never sent flags.
        int menuFun = SettingsHelper.getInt(mDelegateFragment.getActivity(), key, 7);
        boolean refresh = ((menuFun & 1) == 1);
        boolean outBrowser = ((menuFun & 2) == 2);
        boolean copyLink = ((menuFun & 4) == 4);
        boolean history = ((menuFun & 8) == 8);
        // Share does not depend on the flag bits. It appears only when a non-empty string was
        // stored under this separate key.
        boolean customShare =
            !NumberFormatUtils.isEmpty(SettingsHelper.getString(mDelegateFragment.getActivity(), "kg_felxo_web_fragment_show_hide_share", ""));
        if (refresh) {
            menuItems
                .add(new MenuBuilder.MenuItem(0,
                                              com.zaltatro.common.R.string.web_menu_refresh,
                                              com.zaltatro.common.R.drawable.svg_kg_common_menu_ic_refresh_playlist));
        }
        if (outBrowser) {
            menuItems.add(new MenuBuilder.MenuItem(1,
                                                   com.zaltatro.common.R.string.web_menu_out_open_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }

        if (copyLink) {
            menuItems.add(new MenuBuilder.MenuItem(2,
                                                   com.zaltatro.common.R.string.web_menu_copy_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_copy_link));
        }
        if (history) {
            menuItems.add(new MenuBuilder.MenuItem(3,
                                                   com.zaltatro.common.R.string.web_menu_history,
                                                   com.zaltatro.android.child.R.drawable.de2));
        }
        if (customShare) {
            menuItems.add(new MenuBuilder.MenuItem(4,
                                                   com.zaltatro.common.R.string.web_menu_share,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_share));
        }
        // The URL-input item appears only in test builds on this one channel.
        if (EnvironmentHelper.isTestBuild() && "salestester".equalsIgnoreCase(EnvironmentHelper.getChannel())) {
            menuItems.add(new MenuBuilder.MenuItem(5,
                                                   com.zaltatro.common.R.string.web_menu_input_url,
                                                   com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_bowser));
        }
        mDelegateFragment.getTitleDelegate().setMenuCallback(new MenuBuilder().build(mDelegateFragment, mWebCallback, menuItems));
    }

    private void requestLocation() {
        //判断权限
        checkLocationPermission("");
    }

    private void checkLocationPermission(final String args) {
        if (LocationUtil.hasLocationPermission(mDelegateFragment.getApplicationContext())) {
            getLocationInfo(args);
            return;
        } else {
            // requestLocation passes "", which fails to parse. is_req then stays 0, so the page
            // gets a failure result without a permission prompt.
            int is_req = 0;
            try {
                JSONObject jsonObject = new JSONObject(args);
                is_req = jsonObject.optInt("is_request_permissions", 0) == 1 ? 1 : 0;
            } catch (Exception e) {
                KGLog.logException(e);
            }

            // Only is_request_permissions == 1 brings up the prompt. Any other value reports
            // status 0 straight away.
            if (is_req == 0) {
                //开关关闭
                sendLocationToJs();
                return;
            }

            LocationUtil.requestLocationPermission(mDelegateFragment.getContext(), new Action<List<String>>() {
              public void onAction(List<String> data) {
                  getLocationInfo(args);
              }
            }, new Action<List<String>>() {
                public void onAction(List<String> data) {
                    sendLocationToJs();
                }
            }, "KugouTingWebLogic");
        }
    }

    public void getLocationInfo(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            String address = jsonObject.optString("address");
            // A non-empty address ends the call here: no lookup runs and nothing is sent back to
            // the page.
            if (!TextUtils.isEmpty(address)) {
                return;
            }
            startLocationLookup();
        } catch (Exception e) {
            KGLog.logException(e);
            // Args that cannot be parsed still start a lookup.
            startLocationLookup();
        }
    }

    private void startLocationLookup() {
        // Permission is checked again because getLocationInfo is public and is also reached from
        // the permission callback.
        if (!LocationUtil.hasLocationPermission(mDelegateFragment.getApplicationContext())) {
            //没有权限，直接返回并返回失败
            sendLocationToJs();
            return;
        }

        LocationRequest locationRequest = new LocationRequest();
        LocationListener.Stub locationListener = new LocationListener.Stub() {


        };
        locationRequest.setCallback(locationListener);
        locationRequest.start(LocationFactory.create("KugouTingWebLogic"));
    }

    private void sendLocationToJs() {
        // null is passed, so this always sends the failure result.
        String url = "javascript:KgWebMobileCall.location(" + getLocationJsonStr(null) + ")";
        mWebCallback.loadUrl(url);
    }

    private String getLocationJsonStr(LocationListener.LocationResult result) {
        // If building the JSON fails this stays "", and the page function is then called with no
        // argument.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // With no result, status is 0 and every other field is the number 0, the text fields
            // included.
            jsonObject.put("status", result == null?0:1);
            jsonObject.put("latitude", result == null?0:result.latitude);
            jsonObject.put("longitude",result == null?0:result.longitude);
            jsonObject.put("address",result == null?0:result.address);
            jsonObject.put("city",result == null?0:result.city);
            jsonObject.put("province",result == null?0:result.province);
            jsonObject.put("district",result == null?0:result.district);
            jsonObject.put("cityCode",result == null?0:result.cityCode);
            jsonObject.put("country",result == null?0:result.country);

            json = jsonObject.toString();
        } catch (Exception e) {
            KGLog.logException(e);
        }
        return json;
    }

    private void openUrl(String args){
        try{
            JSONObject jsonObject = new JSONObject(args);
            int browser = jsonObject.optInt("browser", 0);
            String secUrl = jsonObject.optString("url");
            int rep = jsonObject.optInt("replace");
            // A URL handled by a mini app stops here. replace == 1 is passed on as a flag.
            if (MiniAppUrlUtils.shouldHandleByMiniApp(mDelegateFragment, secUrl, rep == 1)){
                return;
            }
            // browser picks how the URL is opened. A missing value (0), 6, and any unknown value
            // all open it inside the app.
            if(browser == 1){
                mWebCallback.openUrlByOuter(args);
            }
            else if(browser == 2){
                mWebCallback.openWebPage(args);
            }
            else if (browser == 3) {
                mWebCallback.openMusicPage(args);
            } else if (browser == 4) {
                mWebCallback.openNativePage(args);
            } else if (browser == 5) {
                mWebCallback.openMiniApp(args);
            } else if(browser == 6){
                openInnerUrl(args);
            } else{
                openInnerUrl(args);
            }
        }catch(Exception e){
            KGLog.logException(e);
        }
    }

    /**
     * 来自搜索 banner 时附带 fromsearchbanner 参数，再在应用内打开
     */
    private void openInnerUrl(String args) {
        // The fromsearchbanner flag is added only when true. If args fail to parse, they are
        // passed on unchanged.
        if (fromSearchBanner) {
            try {
                JSONObject jsonObject = new JSONObject(args);
                jsonObject.put("fromsearchbanner", fromSearchBanner);
                args = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWebCallback.openUrlByInner(args);
    }
    private boolean flagG;
    private WebShareHelper shareHelperV11;
    private OfflinePackageDownloader mDownloadHelper2V11 = null;
    // 加载url回调
    private LoadUrlDispatcher.LoadUrlCallback mLoadUrlCallbackV11 = new LoadUrlDispatcher.LoadUrlCallback() {

        @Override
        public void onLoadUrl(String url) {

            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private boolean isFromGameCenter = false;

    /**
     * Runs the native command the H5 page asks for by its integer code and returns its result as a
     * string, usually JSON. Commands that only trigger an action, and codes with no case here,
     * return "".
     */
    @Override
    public String superCall(int cmd) {
        if (KGLog.DEBUG) {
            KGLog.d("alder", "KugouTingWebLogic-->superCall,cmd=" + cmd);
        }
        String instringJson = "";
        switch (cmd) {
            case 101:
                instringJson = getUserInfo(mPageUrl);
                break;
            case 102:
                callLogin(null);
                break;
            case 103:
                popRegFragment();
                break;
            case 118:
                captureVideoFrame();
                break;
            // Most value-returning cases pass mWebCallback's string through unchanged.
            case 122: {
                instringJson = mWebCallback.getKugouInfo();
                break;
            }
            case 124:
                instringJson = mWebCallback.getSystemInfo();
                break;
            case 129:
                instringJson = mWebCallback.getAccelerometerInfo();
                break;
            case 130:
                instringJson = mWebCallback.getGyroscopInfo();
                break;
            case 137:
                // 获取卡类型
                instringJson = this.woFreeInfo();
                break;
            case 139:
                // 获取用户钱包的余额
                instringJson = this.getWalletBalanceInfo();
                break;
            case 144:
                refreshVipInfo();
                break;
            case 145:
                openHistory();
            case 151:
                // 获取用户电信信息(电信钱包)
                instringJson = this.chianNetFreeInfo();
                break;
            case 157:
                instringJson = getSearchKey();
                break;
            case 158:
                finishFeedbackFragment();
                break;
            case 165:
                onBuyFinished(null);
                break;
            case 172: {// 启动人脸采集界面
                Intent intent = new Intent(mDelegateFragment.getContext(),
                        AuthMainActivity.class);
                mDelegateFragment.startActivity(intent);
                break;
            }
            case 176: // 关闭对话框方法
                closeDialog();
                break;
            case 180:// 请求定位
                requestLocation();
            case 196:
                postRefreshEvent();
                break;
            case 189: // 获取广告行为接口
                instringJson = getAdActionInfo();
                break;
            case 191:
                instringJson = mWebCallback.getOverseas();
                break;
            case 199:
                uploadRecord();
                break;
            case 211:
                notifyPageCallback();
                break;
            case 229:
                uploadVoiceFile();
                break;
            case 231:
                instringJson = getStatusBarInfo();
                break;
            case 240:
                // 返回设备的双卡信息
                instringJson = getDualSimInfo();
                break;
            case 250:
                instringJson = getFragmentStack();
                break;
            case 254:
                openGallery(5);
                break;
            case 259: {
                instringJson = getPageInitData();
                break;
            }
            case 260:
                instringJson = getAudioBookBuyUrl();
                break;
            case 261:
                postWebEvent();
                break;
            case 262:
                instringJson = getEmptyValue();
                break;
            case 264: // 再次进入MediaActivity界面
                Intent intentAfg = new Intent(mDelegateFragment.getContext(),
                        MediaActivity.class);
                // CLEAR_TOP brings an existing MediaActivity to the front and removes the
                // activities above it instead of stacking a new copy.
                intentAfg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mDelegateFragment.startActivity(intentAfg);
                break;
            case 266:
                dispatchMeetEvent(cmd);
                break;
            case 267:
                // Returns a fixed message rather than JSON, so the page has to handle a plain
                // string for this code.
                instringJson = "wrong params（参数错误）";
                break;
            case 272:
                // Inside MediaActivity only this fragment is closed so the host activity stays;
                // any other host activity is finished as a whole.
                if (mDelegateFragment.getActivity() instanceof  MediaActivity) {
                    mDelegateFragment.finish();
                } else {
                    mDelegateFragment.getActivity().finish();
                }
                // Posted after the close is started, whichever way the page was closed.
                EventBus.getDefault().post(new WebPageClosedEvent());
                break;
            case 273://跳转到User模块的"意见反馈"列表
                openFeedbackList();
                break;
            case 281:
                openQrCodeScan("");
                break;
            case 287:
                instringJson = getNativeValue("");
                break;
            case 291:
                openClearCacheActivity();
                break;
            case 292:
                openResumePlaylist();
                break;
            case 717:
                instringJson = getFragmentText();
                break;
            case 729:
                instringJson = getInfoText();
                break;
            case 735: // 开始H5离线包下载
                if (mDownloadHelper2V11 != null) {
                    mDownloadHelper2V11.startDownload();
                }
                break;
            case 740:
                instringJson = getShoppingAppsInfo();
                break;
            case 742: {// 拉起合成人脸视频的SDK
                FaceVideoHelper.setEnabled(true);
                requestKsFaceInfo(0, "", "");
                break;
            }
            case 748: {
                instringJson = getUploadVideoInfo();
                break;
            }
            case 749:
                instringJson = getVipPageStatus();
                break;
            case 756:
                FeeV4PlayVideoFragment.start(mDelegateFragment);
                break;
            case 759:
                openSingerQa();
                break;
            case 760:
                openPostedList();
            case 788:
                instringJson = getFeedbackInfo();
                break;
            case 761:
                instringJson = getInsertConfig();
                break;
            case 779:
                instringJson = checkOnlineStatus();
                break;
            case 798: // 安卓调用该接口，刷新首页推荐列表
                EventBus.getDefault().post(new ReloadH5Event());
                break;
            case 800:
            case 809:
            case 810: {
                // The helper is created lazily on the first of these three codes; if it is still
                // null afterwards the result stays "".
                initWuSingHelper();
                if (mWusingHelperV2 != null) {
                    instringJson = mWusingHelperV2.handleCommand(cmd);
                }
                break;
            }
            case 802:
                instringJson = getLocalSongList();
                break;
            case 807:
                instringJson = getUserToken();
                break;
            case 815:
                instringJson = getSuccessStatus();
                break;
            case 818:
                requestVideoUpload();

                break;
            case 819: // 进入K歌
                // The library load runs on a background executor and is not awaited, so it
                // proceeds alongside the KTV target load below.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Lencryption.loadLibs();
                    }
                });
                KtvTargetLoader.load("KtvEnterInitUtil.java#enterKtvInit")
                        .subscribe(new Action1<DaoProvider>() {

                            @Override
                            public void call(DaoProvider daoProvider) {
                                // The KTV target is created before its main page is opened, with
                                // page_source 1 marking this entry point.
                                daoProvider.getKtvTarget().onKtvCreate();
                                Bundle bundle = new Bundle();
                                bundle.putInt("page_source", 1);
                                KtvNavigator.openKtvMain(mActivity, bundle);
                            }

                        }, new KtvErrorAction());

                break;
            case 820:// 返回流量是否受限
                instringJson = String
                        .valueOf(NetTrafficManager.getInstance().isTrafficLimited());
                break;
            case 824:
                refreshUserInfo();
                break;
            // Always answers {"status":1}, even when mMusicCallback is null and no action ran.
            case 900: {
                if (mMusicCallbackV7 != null) {
                    mMusicCallbackV7.onAction(cmd);
                }
                try {
                    instringJson = new JSONObject().put(
                            "status", 1)
                            .toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 904:
                if (mMusicCallbackV7 != null) {
                    mMusicCallbackV7.onAction(cmd);
                }
                break;
            // Always answers {"isSupport":1}; nothing is checked.
            case 1070: // 判断是否支持大壳的新手引导
                try {
                    instringJson = new JSONObject().put(
                            "isSupport", 1)
                            .toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 101401: {// 获取宝宝信息

                instringJson = getBabyInfo();
                break;
            }
            case 101403: {// 拉起语音日记页
                // When logged out, the login page is opened and the diary page is only recorded on
                // ChildManager as the destination instead of being opened.
                if (EnvironmentHelper.isLogin() == false) {
                    KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), "其他", true);
                    ChildManager.getInstance().targetClass = ChildVoiceDiaryFragment.class;
                } else {
                    // Without baby info the page is reached through startWithBabyInfo rather than
                    // opened directly.
                    if (ChildManager.getInstance().babyInfo != null) {
                        ActivityLauncher.startFragment(ChildVoiceDiaryFragment.class, null);
                    } else {
                        ListenSlideFragment.handleChildInfoEdit(mDelegateFragment.getContext(), ChildVoiceDiaryFragment.class.getName(), null);
                    }
                }

                break;
            }
            case 101405: {//获取奶币数量
                instringJson = getCoinInfo();
                break;
            }
            case 101408: {//发送启动app的信号到h5任务中心
                sendTaskListStatus();
                break;
            }

            case 101409: {//获安卓端的保存的邀请码信息
                instringJson = getInviteCodeInfo();
                break;
            }

            case 101410: {
                instringJson = getBooleanSettingStatus();
                break;
            }

            case 101411: {//从剪贴板获取邀请码
                instringJson = getInviteCodeFromClipboard();
                break;
            }

            case 101414: {//拉起日账单记录页
                openDailyBillHistory();
                break;
            }
            case 101415: {//获取app当前处于哪一个tab标签页
                instringJson = getTabIndex();
                break;
            }

            case 101416: {//跳转到应用通知权限设置页面
                openNotificationSettings();
                break;
            }

            case 101417: {//检测网络连接是否正常
                instringJson = getNetworkStatus();
                break;
            }

            case 101418: {//拉起听听背功页
                ActivityLauncher.startFragment(ChildReciteAreaFragment.class, null);
                break;
            }
            case 101419: {//拉起洋洋游戏页
                // Launched with 10000, the id that 1001 is also mapped to.
                launchYangyangGame(10000);
                break;
            }
            case 101423: {
                YangYangGameManager.getInstance().refreshGameList(mDelegateFragment);
                break;
            }
            case 101425: {//开启听听搜索页
                ActivityLauncher.startFragment(SingSearchPageFragment.class, null, true);
                break;
            }
            case 101427: {
                NavigationUtils.startRechargePage(mDelegateFragment);
                break;
            }

            case 101428: {
                handleChildEvent("");
                break;
            }

            case 101431: {//开启儿童消息中心
                // When logged out, the message page and its "kid_msg" tag are recorded on
                // ChildManager instead of being opened; logged in, it opens with the same tag.
                if (EnvironmentHelper.isLogin() == false) {
                    KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), "其他", true);
                    ChildManager.getInstance().targetClass = MessageSystemFragment.class;
                    Bundle bundle = new Bundle();
                    bundle.putString("msg_tag", "kid_msg");
                    ChildManager.getInstance().args = bundle;
                } else {
                    openKidMsgFragment();
                }

                break;
            }

            case 101432: {//获取儿童消息中心的状态
                instringJson = getKidMsgStatus();
                break;
            }

            case 101434: {
                CategoryNavigator.openPoetParent(mActivity);
                break;
            }
            case 101437: {
                // Logged-out users get the child dialog, not the profile page.
                if (EnvironmentHelper.isLogin() == false) {
                    ChildModeManager.showChildDialog(true, mDelegateFragment.getContext());
                } else {
                    NavigationUtils.startBabyInfoFragment((AbsFrameworkFragment) mDelegateFragment);
                }

                break;
            }

            case 101442://" 获取个性化推荐状态 "
                JSONObject jsonObj = new JSONObject();
                // 1 when personal recommendation is on, otherwise 0.
                try {
                    jsonObj.put("status", PlayerConfig.getInstance().isPersonalRecommendOn() ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (KGLog.DEBUG) {
                    KGLog.print("return recommendState:"
                            + jsonObj.toString());
                }
                instringJson = jsonObj.toString();
                break;
            case 101443://"获取青少年模式状态"
                instringJson = getYoungModeState();
                break;
            case 101445://开启系统消息页面
                instringJson = mWebCallback.openSystemMessagePage();
                break;
        }

        return instringJson;
    }

    /**
     * Returns {"status":1} when young mode is on, otherwise {"status":0}.
     */
    private String getYoungModeState() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("status", YoungModeManager.isYoungModeOn() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (KGLog.DEBUG) {
            KGLog.log("YoungMode", "return young mode state:"
                    + jsonObj.toString());
        }
        return jsonObj.toString();
    }

    private void openKidMsgFragment() {
        // The "kid_msg" tag matches the one stored for the logged-out path in superCall.
        Bundle bundle = new Bundle();
        bundle.putString("msg_tag", "kid_msg");
        ActivityLauncher.launchFragment(MessageSystemFragment.class,bundle);
    }

    /**
     * status is 1 when the unread count is 0 or more and 0 when it is negative; for example a
     * count of -1 gives {"num":-1,"status":0}. Returns "" if building the JSON fails.
     */
    private String getKidMsgStatus() {
        String instringJson = "";
        try {
            int num = MsgCenterUtil.getUnreadCount("kid_msg");
            JSONObject json = new JSONObject();
            json.put("num", num);
            json.put("status", num > -1 ? 1 : 0);
            instringJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return instringJson;
    }

    /**
     * 拉起洋洋游戏
     */
    private void launchYangyangGame(int gameId) {
        // 游戏id 1001 与 10000 等同
        if (gameId == 1001) {
            gameId = 10000;
        }
        // Final copy so the anonymous Runnable can capture the resolved id.
        final int resolvedId = gameId;
        ensureGameReady(new Runnable() {
            @Override
            public void run() {
                YangYangGameManager.getInstance().startGame(mDelegateFragment, resolvedId);

            }
        }, gameId, false);
    }

    /**
     * Loads the game list, then runs callback once the game may start. A failed load or a missing
     * game shows a toast, unless dontCareIfFailed is true, in which case callback runs anyway. A
     * provider notice dialog is shown until the user confirms it once for this gameId.
     */
    private void ensureGameReady(Runnable callback, int gameId, boolean dontCareIfFailed) {
        GameRepository.getInstance().loadGameList(new GameRepository.GameListCallback() {
            @Override
            public void onResult(boolean isSuccessful) {
                if (!isSuccessful) {
                    if (dontCareIfFailed) {
                        callback.run();
                    } else {
                        ToastUtils.show(KGCommonApplication.getContext(), "初始化游戏列表失败");
                    }
                    return;
                }
                // Confirmation is stored per gameId, so each game asks at most until its notice is
                // acknowledged.
                if (GamePrefs.getInstance().isGameAnnounceShown(gameId)) {
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    final ChildGameListResponse.DataBean gameData = GameRepository.getInstance().getGameInfo(gameId);
                    if (gameData == null) {
                        if (dontCareIfFailed && callback != null) {
                            callback.run();
                        } else {
                            ToastUtils.show(KGCommonApplication.getContext(), "获取游戏失败");
                        }
                        return;
                    }
                    // With no company name there is nothing to disclose; callback runs without
                    // showing the dialog and without recording confirmation, so this check repeats
                    // on every launch.
                    if (TextUtils.isEmpty(gameData.getCompanyFullName())) {
                        if (callback != null) {
                            callback.run();
                        }
                        return;
                    }

                    ChildCommonDialog dialog = new ChildCommonDialog(mDelegateFragment.getContext());
                    dialog.setSingleButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirmation is saved before callback runs, and only from this
                            // button, so dismissing the dialog any other way leaves the game
                            // unstarted and the notice pending.
                            GamePrefs.getInstance().setGameAnnounceShown(gameId, true);
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                    TextView text = dialog.getMessageView();
                    text.setTextColor(mDelegateFragment.getResources().getColor(com.zaltatro.android.child.R.color.cj));
                    text.setPadding(0, DisplayUtils.dip2px(10f), 0, 0);

                    StringBuilder builder = new StringBuilder();
                    builder.append("以下服务由").append(gameData.getCompanyFullName()).append("提供");
                    if (!TextUtils.isEmpty(gameData.getGameVersion())) {
                        builder.append("，").append("应用版本号为").append(gameData.getGameVersion());
                    }

                    // count is the number of links that will be listed and index each link's
                    // position, both passed to getIndexPrefix. For example, with only the privacy
                    // and website URLs present, count is 2 and they get index 1 and 2.
                    int count = 0;
                    boolean hasPrivacy = !TextUtils.isEmpty(gameData.getPrivacyAgreementUrl());
                    boolean hasPermission = !TextUtils.isEmpty(gameData.getPermissionDescriptionUrl());
                    boolean hasWeb = !TextUtils.isEmpty(gameData.getCompanyWebSite());
                    if (hasPrivacy) {
                        count++;
                    }
                    if (hasPermission) {
                        count++;
                    }
                    if (hasWeb) {
                        count++;
                    }


                    if (count > 0) {
                        int index = 0;
                        // The message is HTML: <br> breaks lines and each <a href> becomes a link
                        // through buildClickableText.
                        builder.append("<br><br>");
                        builder.append("您可以点击");
                        if (hasPrivacy) {
                            index++;
                            builder.append(NumberFormatUtils.getIndexPrefix(count, index));
                            builder.append("<a href=");
                            builder.append(gameData.getPrivacyAgreementUrl());
                            builder.append(">隐私协议</a>");
                        }
                        if (hasPermission) {
                            index++;
                            builder.append(NumberFormatUtils.getIndexPrefix(count, index));
                            builder.append("<a href=");
                            builder.append(gameData.getPermissionDescriptionUrl());
                            builder.append(">权限访问情况</a>");
                        }
                        if (hasWeb) {
                            index++;
                            builder.append(NumberFormatUtils.getIndexPrefix(count, index));
                            builder.append("<a href=");
                            builder.append(gameData.getCompanyWebSite());
                            builder.append(">官网链接</a>");
                        }
                        builder.append("查看具体内容");
                    }
                    CharSequence container = PrivacyUtil.buildClickableText(mDelegateFragment.getContext(),
                            builder.toString(), true, mDelegateFragment.getResources().getColor(com.zaltatro.android.child.R.color.skin_headline_text));
                    text.setText(container);
                    // Transparent highlight keeps a tapped link from leaving a colored background.
                    text.setHighlightColor(Color.TRANSPARENT);
                    // Without LinkMovementMethod the links in the TextView would not react to
                    // taps.
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                    text.setVisibility(View.VISIBLE);
                    dialog.show();
                }
            }
        });

    }

    /**
     * 检测当前网络是否连接，返回json {"status":1/0}
     */
    private String getNetworkStatus() {
        // Returns {"status":1} when a network is available, {"status":0} when not, and "" if
        // building the JSON fails.
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext()) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jo.toString();
    }

    private void openNotificationSettings() {
        // The settings screen and its extras depend on the API level; each branch uses the form
        // that level accepts.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // From API 26 the app is named through android.provider.extra.APP_PACKAGE.
            intent.putExtra("android.provider.extra.APP_PACKAGE", mDelegateFragment.getActivity().getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // API 21 to 25 name the app with app_package and app_uid instead.
            intent.putExtra("app_package", mDelegateFragment.getActivity().getPackageName());
            intent.putExtra("app_uid", mDelegateFragment.getActivity().getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == 19){
            // android 4.4
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + mDelegateFragment.getActivity().getPackageName()));
        } else {
            // 其他版本打开应用详情页
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mDelegateFragment.getActivity().getPackageName(), null));
        }

        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mDelegateFragment.startActivity(intent);
    }

    /**
     * 获取app当前处于底部tab的哪一个索引
     */
    private String getTabIndex() {
        // The stored tab value is sent plus one; a stored 0 reaches the page as {"tab":1}. Returns
        // "" if building the JSON fails.
        JSONObject jo = new JSONObject();
        int index = AppSettings.getInstance().getChildMainpageTab();
        try {
            jo.put("tab", index+1);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jo.toString();
    }

    /**
     * 跳转到日账单记录页，未登录时先登录，登录后再跳转
     */
    private void openDailyBillHistory() {


        // When logged out, the login page opens and the bill page is opened from the Runnable
        // carried by GameLoginEvent.
        if (EnvironmentHelper.isLogin() == false) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), "其他", true);
            // Set before posting and cleared on first use, so the Runnable opens the page at most
            // once; if it runs while still logged out it does nothing and leaves the flag set.
            isFirstEnterDone = true;
            EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                @Override
                public void run() {
                    if (EnvironmentHelper.isLogin() && isFirstEnterDone) {
                        isFirstEnterDone = false;
                        // Falls back to ActivityLauncher when no fragment is attached.
                        if (mDelegateFragment != null) {
                            mDelegateFragment.startFragment(HisDetailFragment.class, null);
                        } else {
                            ActivityLauncher.startFragment(HisDetailFragment.class, null);
                        }
                    }
                }
            }));
        } else {
            if (mDelegateFragment != null) {
                mDelegateFragment.startFragment(HisDetailFragment.class, null);
            } else {
                ActivityLauncher.startFragment(HisDetailFragment.class, null);
            }
        }
    }

    /**
     * 从剪贴板获取邀请码
     */
    private String getInviteCodeFromClipboard() {
        // Both prefix and suffix have to come from the task global config; without either one no
        // code is extracted and "" is returned.
        if (TaskGlobalVarManager.getInstance().getTaskGlobal() == null) {
            return "";
        }
        String prefix = TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_prefix;
        String suffix = TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_suffix;
        if (TextUtils.isEmpty(suffix) || TextUtils.isEmpty(prefix)) {
            return "";
        }
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read through ClipboardMonitor both for the empty check and for the text
        // itself.
        if (clipboardManager != null && !TextUtils.isEmpty(ClipboardMonitor.getText(clipboardManager))) {
            String text =  ClipboardMonitor.getText(clipboardManager).toString().trim();
            if (text.contains(prefix)) {
                // The code is taken from the end of prefix's length up to the last occurrence of
                // suffix. For example, with prefix "AB", suffix "YZ" and text "AB123YZ", pre_index
                // is 2, suffix_index is 5 and the code is "123".
                int pre_index = prefix.length();
                // lastIndexOf keeps an occurrence of suffix inside the code from cutting it short.
                int suffix_index = text.lastIndexOf(suffix);
                // suffix_index > pre_index means the code cannot be empty or overlap the prefix.
                if (pre_index > -1 && suffix_index > -1
                        && suffix_index > pre_index && text.length() > suffix_index) {
                    String code = text.substring(pre_index, suffix_index);
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("code", code);
                        jo.put("status", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "";
                    }
                    return jo.toString();
                }
            }
        }
        // Every mismatch, including an empty or missing clipboard, ends here with "".
        return "";
    }

    /**
     * 获取移动端日历签到提醒的闹钟状态
     */
    private String getBooleanSettingStatus() {
        // status is 1 when a check-in alarm time above 0 is stored, and 0 for 0 or a negative
        // value. Returns "" if building the JSON fails.
        String jsonStr = "";
        JSONObject jo = new JSONObject();
        long alarmPlayTime = AppSettings.getInstance().getCheckInCalendarAlarmTime();
        try {
            jo.put("status", alarmPlayTime > 0 ? 1 : 0);
            jsonStr = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    private KGRecordListener mRecordListener;
    private PlaybackCallback mPlaybackCallback;
    private boolean mPageLoaded;
    private boolean mPageVisible;
    // H5的回调
    private LoadUrlDispatcher.LoadUrlCallback mLoadUrlCallbackV12 = new LoadUrlDispatcher.LoadUrlCallback() {
        @Override
        public void onLoadUrl(String url) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };


    /**
     * Always answers through KgWebMobileCall.getTaskListStatus, never by a return value. The
     * cached state list is reused only if it was fetched on the current calendar day; otherwise a
     * fresh request is made.
     */
    private void sendTaskListStatus() {
        if(gson == null) {
            gson = new Gson();
        }

        if (TaskGlobalVarManager.getInstance().getTaskStateList() != null && DateUtils2.isSameDay(TaskGlobalVarManager.getInstance().getTaskStateReqTime(), System.currentTimeMillis())) {
            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", "getTaskStateList result:" + gson.toJson(TaskGlobalVarManager.getInstance().getTaskStateList()));
            }
            JSONObject json = new JSONObject();
            try {
                json.put("status", 1);
                // "list" is a JSON string produced by Gson, not a nested array, so the page has to
                // parse it a second time.
                json.put("list", gson.toJson(TaskGlobalVarManager.getInstance().getTaskStateList()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");
        } else {
            TaskController.getInstance().getTaskStateList(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity result) {
                    if(result != null && result.status == 1) {
                        if(result instanceof TaskStateListResult) {
                            TaskStateListResult taskResult = (TaskStateListResult) result;
                            if(gson == null) {
                                gson = new Gson();
                            }
                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "getTaskStateList result:" + gson.toJson(taskResult.list));
                            }
                            JSONObject json = new JSONObject();
                            try {
                                json.put("status", 1);
                                json.put("list", gson.toJson(taskResult.list));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");

                            return;
                        }
                    }

                    // Reached for a null result, a non-1 status or an unexpected result type; the
                    // page always gets a reply, with status 0.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");
                }
            });
        }
    }

    /**
     * Returns "" when the global task config is not loaded yet; otherwise returns the invite
     * prefix, suffix and outside share link as one JSON object.
     */
    private String getInviteCodeInfo() {
        String result = "";

        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("invite_code_prefix", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_prefix);
                json.put("invite_code_suffix", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_suffix);
                json.put("invite_url_outside", ETaskManager.getInstance().getShareLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = json.toString();
        }

        return result;
    }

    /**
     * Types 1, 3 and 6 are answered in the returned string. Types 2, 4 and 5 return at once,
     * before the request finishes, with whatever json1 holds then, usually "{}". The real answer
     * is pushed later to getCoinListStatus, getCashListStatus or getHistoryStatus. An unknown type
     * returns "{}", and unparsable input returns "".
     */
    private String queryTaskByType(String json) {
        String result = "";
        try {
            JSONObject args = new JSONObject(json);
            int type = args.optInt("type");

            // Final because the async listeners below fill this same object after the method has
            // returned.
            final JSONObject json1 = new JSONObject();
            if (gson == null) {
                gson = new Gson();
            }
            switch (type) {
                case 1:
                    if (TaskGlobalVarManager.getInstance().getProfileTaskList() != null) {
                        json1.put("status", 1);
                        for(TaskInfo taskInfo : TaskGlobalVarManager.getInstance().getProfileTaskList()) {
                            // Gson by default refuses to serialize NaN, so a NaN award_cycle is
                            // set to 0 first. This changes the cached TaskInfo objects in place.
                            if(Double.isNaN(taskInfo.award_cycle)) {
                                taskInfo.award_cycle = 0;
                            }
                        }
                        json1.put("array", gson.toJson(TaskGlobalVarManager.getInstance().getProfileTaskList()));
                    } else {
                        json1.put("status", 0);
                    }
                    break;
                case 2:
                    TaskController.getInstance().getUserBillsList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskUserBillsResult) {
                                TaskUserBillsResult taskResult = (TaskUserBillsResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskUserBillsResult result:" + json1.toString());
                            }

                            mLoadUrlCallbackV12.onLoadUrl("javascript:KgWebMobileCall.getCoinListStatus(" + json1.toString() + ")");
                        }
                    });

                    break;
                case 3:
                    // The withdraw levels come from the raw JSON of the global config, so they are
                    // passed on as a string. Status is 1 only when the field is present and
                    // non-empty; every other path ends with status 0.
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        JSONObject obj = new JSONObject(TaskGlobalVarManager.getInstance().getTaskGlobal().json);
                        String levels = obj.optString("withdraw_levels");
                        if(!TextUtils.isEmpty(levels)) {
                            json1.put("status", 1);
                            json1.put("array", levels);
                            break;
                        } else {
                            json1.put("status", 0);
                        }
                    }
                    json1.put("status", 0);
                    break;
                case 4:
                    TaskController.getInstance().getWithdrawHistoryList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskWithdrawHistoryResult) {
                                TaskWithdrawHistoryResult taskResult = (TaskWithdrawHistoryResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskWithdrawHistoryResult result:" + json1.toString());
                            }

                            mLoadUrlCallbackV12.onLoadUrl("javascript:KgWebMobileCall.getCashListStatus(" + json1.toString() + ")");
                        }
                    });

                    break;
                case 5:
                    TaskController.getInstance().getTaskHistoryList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskHistoryListResult) {
                                TaskHistoryListResult taskResult = (TaskHistoryListResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskHistoryListResult result:" + json1.toString());
                            }

                            mLoadUrlCallbackV12.onLoadUrl("javascript:KgWebMobileCall.getHistoryStatus(" + json1.toString() + ")");
                        }
                    });
                    break;
                case 6:
                    if (TaskGlobalVarManager.getInstance().getExtraTask() != null) {
                        json1.put("status", 1);
                        // The whole extra-task list is sent unfiltered.
                        List<ExtraTask.ListBean> fullList = TaskGlobalVarManager.getInstance().getExtraTask().getList();
                        json1.put("array", gson.toJson(fullList));
                    } else {
                        json1.put("status", 0);
                    }
                    break;
            }

            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", type + " result:" + json1.toString());
            }

            result = json1.toString();
        } catch (JSONException e) {
            if (DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Always returns ""; the coin data reaches the page only through getCoinStatus. If the global
     * task config is null, no request is made and the page gets no reply at all.
     */
    private String getCoinInfo() {
        String result = "";

        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
            final JSONObject json = new JSONObject();
            TaskController.getInstance().getTaskUserInfo(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity result) {
                    try {
                        // Any non-zero status is accepted here, unlike the other task calls, which
                        // require status == 1.
                        if(result != null && result.status != 0) {
                            if(result instanceof TaskUserInfoResult) {
                                TaskUserInfoResult taskResult = (TaskUserInfoResult) result;
                                json.put("status", 1);
                                // Both counters are clamped to 0..9990000 before display, e.g.
                                // 12345678 becomes 9990000 and -5 becomes 0.
                                int coin = taskResult.balance_coins;
                                if(coin < 0) {
                                    coin = 0;
                                } else if(coin > 9990000) {
                                    coin = 9990000;
                                }
                                json.put("coin", coin);

                                coin = taskResult.total_coins;
                                if(coin < 0) {
                                    coin = 0;
                                } else if(coin > 9990000) {
                                    coin = 9990000;
                                }
                                json.put("sumCoin", coin);
                                // rate is the coin-to-RMB rate from the global config, passed
                                // through unchanged.
                                json.put("rate", TaskGlobalVarManager.getInstance().getTaskGlobal().coin_rmb_rate);
                            } else {
                                json.put("status", 0);
                            }
                        } else {
                            json.put("status", 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (DebugLog.isDebug) {
                        DebugLog.log("yyt-task", "getCoin result:" + json.toString());
                    }

                    mLoadUrlCallbackV12.onLoadUrl("javascript:KgWebMobileCall.getCoinStatus(" + json.toString() + ")");
                }
            });
        }

        return result;
    }


    /**
     * Type 1 returns the revenue rule text and type 2 the withdraw remark, both with status 1, or
     * status 0 when the global config is missing. Other types return "{}", and unparsable input
     * returns "".
     */
    private String getRevenueInfo(String json) {
        String result = "";
        try {
            JSONObject args = new JSONObject(json);
            int type = args.optInt("type");

            final JSONObject json1 = new JSONObject();
            switch (type) {
                case 1:
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        json1.put("status", 1);
                        json1.put("info", TaskGlobalVarManager.getInstance().getTaskGlobal().revenue_rule);
                    } else {
                        json1.put("status", 0);
                    }
                    break;

                case 2:
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        json1.put("status", 1);
                        json1.put("info", TaskGlobalVarManager.getInstance().getTaskGlobal().withdraw_remark);
                    } else {
                        json1.put("status", 0);
                    }
                    break;
            }

            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", "result:" + json1.toString());
            }

            result = json1.toString();
        } catch (JSONException e) {
            if (DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }

        return result;
    }

    /**
     * When logged out, opens login and registers a replay of this same action for after a
     * successful login, then returns "" at once. When logged in, a non-empty url opens a game
     * page, and otherwise taskId selects a native action.
     */
    private String handleTaskAction(String json) {
        if(!EnvironmentHelper.isLogin()) {
            //先跳转登录
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), "其他", true);
            isLocationRequested = true;

            // The runnable runs only if login succeeded and the request is still pending. The flag
            // is cleared after the replay, so a second login event does nothing.
            EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                @Override
                public void run() {
                    if (EnvironmentHelper.isLogin() && isLocationRequested) {
                        handleTaskAction(json);
                        isLocationRequested = false;
                    }
                }
            }));
            return "";
        } else {
            String result = "";
            try {
                JSONObject args = new JSONObject(json);
                int taskId = args.optInt("taskId");
                String url = args.optString("url");
                String name = args.optString("name");
                // A non-empty url wins over every taskId case below: taskId is then used only as
                // the game id and for statistics.
                if(!TextUtils.isEmpty(url) && EnvironmentHelper.isLogin()) {
                    // With no network the page gets "" and nothing opens.
                    if(!checkNetWorkAvalid()) {
                        return "";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("felxo_fragment_has_playing_bar", false);
                    bundle.putBoolean("felxo_fragment_has_title_menu", false);
                    bundle.putBoolean("extra_response_web_playingbar", false);
                    // Opens a full-screen, transparent page with no playing bar, title menu or
                    // status bar.
                    bundle.putBoolean("extra_is_hide_status_bar", true);

                    bundle.putString("web_url", url);
                    bundle.putInt("h5_game_id", taskId);
                    bundle.putString("h5_game_name", name);
                    bundle.putBoolean("extra_full_page_transparent", true);
                    bundle.putBoolean("extra_full_page_transparent_ignore_navigation", true);
                    ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    // Records the H5 game entry, with taskId as ivar1 and name as svar1.
                    TypedTraceRecord visitRecord = new TypedTraceRecord(StatEventRegistry.H5_GAME_ENTER);
                    visitRecord.addParam("ivar1", String.valueOf(taskId)).addParam("svar1", name);
                    StatisticsReporter.report(visitRecord);
                    return "";
                }
                // Only some cases set status, so several valid actions return "{}".
                JSONObject json1 = new JSONObject();
                switch (taskId) {
                    case 1:
                        String ops = args.optString("ops");
                        // The ops values are matched literally against the page's button texts;
                        // any other text does nothing.
                        if("去提醒".equals(ops)) {
                            ETaskManager.getInstance().checkCalendarPermission(mDelegateFragment);
                        } else if("去签到".equals(ops)) {
                            ETaskManager.getInstance().submitTaskOnce(1);
                        }
                        break;

                    case 2:
                        ETaskManager.getInstance().submitTaskOnce(2);

                        break;
                    case 3:
                    case 6:
                    case 8:
                        doTaskJump(null);
                        json1.put("status", 1);
                        break;

                    case 5:

                        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("web_url", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_url);
                            ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle2);
                            json1.put("status", 1);
                        } else {
                            json1.put("status", 0);
                        }
                        break;
                    case 9:
                        // The progress dialog is dismissed only in the notifier's callback, so
                        // that callback must always fire.
                        if(NetworkUtils.isNetworkAvailable(mContext)) {
                            mDelegateFragment.showProgressDialog();
                            OfflineFeatureNotifier.getInstance().notifyOffline(mDelegateFragment.getContext(), new OfflineFeatureNotifier.Callback() {
                                @Override
                                public void onResult(String toast) {
                                    mDelegateFragment.dismissProgressDialog();
                                    FxToastHelper.show(KGCommonApplication.getContext(), toast);
                                }
                            });
                        } else {
                            ToastUtils.show(mContext, "网络连接错误, 请检查您的网络设置");
                        }
                        break;
                    case 4:
                    case 7:
                    case 11:
                        // Sticky, so a login listener that registers later still receives it. It
                        // is followed by a non-sticky refresh.
                        EventBus.getDefault().postSticky(new UserLoginEvent(1, 1));
                        EventBus.getDefault().post(new RefreshEvent(true));
                        json1.put("status", 1);
                        break;
                    case 18:
                        doTaskJump();
                        break;
                    case 1014:
                        EventBus.getDefault().postSticky(new UserLoginEvent(3, 0, 1));
                        break;
                    case 1003:
                        EventBus.getDefault().postSticky(new UserLoginEvent(3, 1));
                        break;
                    case 1010:
                        EventBus.getDefault().postSticky(new UserLoginEvent(1, 2));
                        break;
                    default:
                        // Ids not handled above are looked up as games: hasGame first, then
                        // findGame. An id that matches neither does nothing.
                        if (GameRepository.getInstance().hasGame(taskId)) {
                            launchYangyangGame(taskId);
                        }
                        else if (GameRepository.getInstance().findGame(taskId) != null) {
                            YangYangGameManager.getInstance().startGame(mDelegateFragment, taskId);
                        }
                        break;
                }

                if (DebugLog.isDebug) {
                    DebugLog.log("yyt-task", "result:" + json1.toString());
                }
                result = json1.toString();

            } catch (JSONException e) {
                if(DebugLog.isDebug) {
                    DebugLog.log("zzm-log", "error:" + e.toString());
                }
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Does nothing when logged out. The refresh runs off the UI thread with an empty list
     * argument.
     */
    private void refreshUserInfo() {
        if(!EnvironmentHelper.isLogin()) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserInfoHelper.refreshVipMusicInfo(true, new ArrayList());
            }
        });

    }


    /**
     * isReShow == 1 asks TaskSysHelper for cached data. The result goes to the page function named
     * by "cb". Unparsable input is only logged, and the page gets no reply.
     */
    public void queryCachedTaskSys(String json) {
        final String callback;
        boolean useCache;
        try {
            JSONObject args = new JSONObject(json);
            callback = args.optString("cb");
            useCache = args.optInt("isReShow") == 1;
            if(DebugLog.isDebug) {
                DebugLog.log("zzm-log", "cb:" + callback + " isUseCache:" + true);
            }

            TaskSysHelper.queryTaskSys(mWebCallback, callback, useCache);
        } catch (JSONException e) {
            if(DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }
    }

    private String getV3Param() {
        return getParamByVersion("v3");
    }


    /**
     * 1:支持 0:不支持
     */
    private String getStatusInfoJson() {
        int status = DeviceCompat.isUnsupportedDevice() ? 0 : 1;

        if (Build.VERSION.SDK_INT < 18) {
            status = 0;
        }

        return buildStatusJsonByFlag(status);
    }

    private void requestKsFaceInfo(final int ksType, final String faceData, final String authToken) {
        // Same gate as getStatusInfoJson. Here it returns silently, with no broadcast to the
        // waiting module.
        if (DeviceCompat.isUnsupportedDevice() || Build.VERSION.SDK_INT < 18) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The token request is a blocking network call, so it runs on the background
                // executor. The result is then handled on the UI thread.
                final com.zaltatro.android.ks.entity.KsTokenResult tokenInfo = new com.zaltatro.android.ks.protocol.KsTokenProtocol().request(ksType, faceData, authToken);
                handleKsResult(tokenInfo, ksType, faceData, authToken);
            }
        });
    }

    /**
     * Launches the KS plugin only when status is 1 and a token is present. Every other outcome
     * sends a ksmodule status broadcast limited to this app's package.
     */
    private void handleKsResult(final com.zaltatro.android.ks.entity.KsTokenResult bean, final int ksType, final String faceData, final String authToken) {
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.status == 1 && !TextUtils.isEmpty(bean.token)) {
                    if(DebugLog.isDebug){
                    	DebugLog.log("KS", "requestKSFaceInfo");
                    }
                    KsPluginLauncher.launch(mDelegateFragment.getActivity(), "插件正在下载中...", 0, bean.token, ksType, faceData, authToken);
                } else if (bean.code == 34198) {
                    int status = 0;
                    if (ksType == 0) {
                        status = 0;
                    } else {
                        status = 3;
                    }
                    BroadcastHelper.send(new Intent("com.zaltatro.android.action.ksmodule.status").setPackage(KGCommonApplication.getAppPackageName()).putExtra("KS_STATUS", status).putExtra("KS_TYPE", ksType));
                } else {
                    if(DebugLog.isDebug){
                    	DebugLog.logError("KS请求token失败", "status:" + bean.status + ",token:" + bean.token);
                    }
                    ToastUtils.showError(mDelegateFragment.getActivity(), "网络请求异常");
                    int status = 0;
                    if (ksType == 0) {
                        status = 0;
                    } else {
                        status = 2;
                    }
                    BroadcastHelper.send(new Intent("com.zaltatro.android.action.ksmodule.status").setPackage(KGCommonApplication.getAppPackageName()).putExtra("KS_STATUS", status).putExtra("KS_TYPE", ksType));
                }
            }
        });

    }

    /**
     * Time of the last accepted video-select call, used to ignore repeats within 1 second.
     */
    private long mLastVideoSelectTime;
    private String mVideoSelectCallback;
    /**
     * Set once per instance, so the video data from the fragment arguments is posted at most once.
     */
    private boolean mVideoDataPosted;


    /**
     * 上传短视频
     */
    private String handleVideoSelect(String json) {
        // Reset first, so a failed parse never leaves the previous call's callback name in place.
        mVideoSelectCallback = "";
        String url = "";
        int type = 0;
        try {
            JSONObject args = new JSONObject(json);
            mVideoSelectCallback = args.optString("cb");
            url = args.optString("url");
            type = args.optInt("type");
        } catch (Exception e) {
            // 参数解析失败时按默认类型处理
        }
        // Calls within 1000 ms of the last accepted one are dropped, except type 2, which is
        // guarded by mVideoDataPosted instead. abs() keeps the check working if the clock moves
        // backwards.
        if (type != 2 && Math.abs(System.currentTimeMillis() - mLastVideoSelectTime) < 1000) {
            return "";
        }
        // Updated before the type checks, so even a call rejected below, such as an empty url,
        // starts a new 1-second window.
        mLastVideoSelectTime = System.currentTimeMillis();
        if (type == 1) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            Intent intent = new Intent();
            intent.putExtra("jump_new_page", true);
            intent.putExtra("jump_new_page_url", url);
            intent.setClass(mDelegateFragment.getContext(), WebViewSelectVideoActivity.class);
            mDelegateFragment.getActivity().startActivity(intent);
        } else if (type == 2) {
            if (mVideoDataPosted) {
                return "";
            }
            mVideoDataPosted = true;
            Bundle bd = mDelegateFragment.getArguments();
            // Expects the opening fragment to have been given "data_video" in its arguments.
            String jsonData = bd.getString("data_video");
            postVideoData(jsonData);
        } else {
            if (TextUtils.isEmpty(mVideoSelectCallback)) {
                return "";
            }
            Intent intent = new Intent();
            intent.setClass(mDelegateFragment.getContext(), WebViewSelectVideoActivity.class);
            // Request code 9 identifies the picker result when it comes back to the activity.
            mDelegateFragment.getActivity().startActivityForResult(intent, 9);
        }
        return "";
    }

    /**
     * 我发布过的
     */
    private void openPostedList() {
        mDelegateFragment.startFragment(PostListPostedFragment.class, null);
    }
    private boolean pageFlag;
    private FlexoWebHelper flexoWebHelper;
    private boolean playerFlag;
    private boolean loadFlag;
    public boolean enabled = false;
    private LoadUrlDispatcher.LoadUrlCallback loadUrlListener = new LoadUrlDispatcher.LoadUrlCallback() {
        @Override
        public void onLoadUrl(String url) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private HashMap<Integer, Integer> valueMap = new HashMap<>();
    private DelegateCallback delegateCallbackV13;
    private VideoUploader videoUploader;

    /**
     * 获取反馈信息
     */
    private String getFeedbackInfo() {
        // The params are parsed and then re-serialised, so text that is not valid JSON yields "".
        String info = "";
        try {
            JSONObject baseObject = new JSONObject(FeedBackFragment.getFeedbackParams());
            info = baseObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "getFeedbackInfo: " + info);
        }
        return info;
    }

    private String getSuccessStatus() {
        String result = "";
        try {
            JSONObject baseObject = new JSONObject();
            baseObject.put("status", 1);
            result = baseObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The player is opened on the activity's UI thread. With empty json it animates (default 1)
     * and shares nothing. With json that lacks "animated", optInt gives 0, so there is no
     * animation. Example: {"isShareToFriend":1} gives animated 0 and goto_share_song true.
     */
    private void openChildPlayer(final String json) {
        mDelegateFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean goToShare = false;
                Bundle bundle = new Bundle();
                int animated = 1;
                int goShareInt = 0;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        animated = jsonObject.optInt("animated");
                        goShareInt = jsonObject.optInt("isShareToFriend", 0);
                        goToShare = goShareInt == 1;
                        bundle.putBoolean("goto_share_song", goToShare);
                        // Any value other than 1 counts as no animation.
                        animated = animated == 1 ? 1 : 0;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Only share requests are refused while an ad plays; a plain open still goes
                // through.
                if (goShareInt == 1 && PlaybackServiceUtil.isPlayingAd()) {
                    mDelegateFragment.showToast("广告时间，暂不支持本次操作");
                    return;
                }


                ViewPagerFrameworkDelegate delegate = mDelegateFragment.getDelegate();
                if (null != delegate) {
                    delegate.showPlayerFragment(animated == 1, bundle);
                } else if (null != mDelegateFragment.getActivity()) {
                    mDelegateFragment.getActivity().finish();
                    ActivityLauncher.startFragment(ChildPlayerPageFragment.class, bundle, animated == 1 ? true : false);
                }
            }
        });

    }

    /**
     * 获取info数据
     */
    private String getInfoText() {
        return buildInfoText();
    }

    private String getFragmentText() {
        String result = "";
        // Gives "" unless the host is a KGFelxoWebFragment with non-empty page text.
        if (mDelegateFragment instanceof KGFelxoWebFragment) {
            String text = ((KGFelxoWebFragment) mDelegateFragment).getPageText();
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("text", text);
                    result = jsonObject.toString();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }

    private String getPageInitData() {
        // Gives "" when there are no arguments or the key is absent; a key stored as null still
        // returns null.
        if (mDelegateFragment.getArguments() != null && mDelegateFragment.getArguments().containsKey("page_init_data")) {
            return mDelegateFragment.getArguments().getString("page_init_data");
        }
        return "";
    }

    /**
     * 获取手机中是否安装购物app
     */
    private String getShoppingAppsInfo() {
        // All four keys default to 0, and only the first installed app in the order tmall, taobao,
        // jd, pdd is set to 1. With taobao and jd both installed the result is
        // {"tmall":0,"taobao":1,"jd":0,"pdd":0}.
        JSONObject json = new JSONObject();
        try {
            json.put("tmall", 0);
            json.put("taobao", 0);
            json.put("jd", 0);
            json.put("pdd", 0);

            if (DisplayUtils.isAppInstalled("com.tmall.wireless")) {
                json.put("tmall", 1);
            } else if (DisplayUtils.isAppInstalled("com.taobao.taobao")) {
                json.put("taobao", 1);
            } else if (DisplayUtils.isAppInstalled("com.jingdong.app.mall")) {
                json.put("jd", 1);
            } else if (DisplayUtils.isAppInstalled("com.xunmeng.pinduoduo")) {
                json.put("pdd", 1);
            }
        } catch (JSONException e) {
            KGLog.logException(e);
        }

        return json.toString();
    }

    /**
     * 发送web消息
     */
    private void postWebEvent() {
        de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.android.app.flexowebview.event.WebEvent());
    }

    /**
     * 通知页面回调
     */
    private void notifyPageCallback() {
        // Only JsCallbackRunner callbacks are run, and they are posted to the UI thread.
        if (mWebCallback instanceof JsCallbackRunner) {
            final JsCallbackRunner jsCallback = (JsCallbackRunner) mWebCallback;
            mDelegateFragment.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jsCallback.runCallback();
                }
            });
        }
    }

    /**
     * 获取状态栏高度信息
     */
    private String getStatusBarInfo() {
        String info = "";
        try {
            JSONObject baseObject = new JSONObject();
            baseObject.put("status", 1);
            int statusBarHeight = 0;
            int titleBarHeight = 0;
            // Below API 19 both heights stay 0, and so do their dp values.
            if (Build.VERSION.SDK_INT >= 19) {
                statusBarHeight = DisplayUtils.getStatusBarHeight(com.zaltatro.common.app.KGCommonApplication.getContext());
                titleBarHeight = mContext.getResources().getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.nw);
            }
            baseObject.put("statusBarHeight", statusBarHeight);
            baseObject.put("titleBarHeight", titleBarHeight);
            baseObject.put("dpStatusBarHeight", DisplayUtils.px2dip(com.zaltatro.common.app.KGCommonApplication.getContext(), (float) statusBarHeight));
            baseObject.put("dpTitleBarHeight", DisplayUtils.px2dip(com.zaltatro.common.app.KGCommonApplication.getContext(), (float) titleBarHeight));
            baseObject.put("dp", com.zaltatro.common.app.KGCommonApplication.getContext().getResources().getDisplayMetrics().density);
            info = baseObject.toString();
        } catch (Exception e) {

        }
        // Any failure returns "" rather than partial JSON, since info is assigned only at the end.
        return info;
    }

    private void postRefreshEvent() {
        de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.android.app.event.RefreshEvent(true));
    }

    private void uploadRecord() {
        mDelegateFragment.enableRxLifeDelegate();
        // The fixed temp.mp4 is uploaded on the io scheduler and the result is delivered on the
        // main thread. bindUntilEvent(STOP) ends the subscription when the fragment stops, so in
        // that case the page receives no kgUploadREC call.
        Observable.just(new File(KugouPaths.RECORD_TEMP_DIR, "temp.mp4")).subscribeOn(Schedulers.io())
                .map(new Func1<File, UploadResult>() {
                    @Override
                    public UploadResult call(File file) {
                        return uploadFile(file);
                    }

                    public UploadResult uploadFile(File file) {
                        try {
                            FileUploader uploadHelper = new FileUploader();
                            return uploadHelper.upload(file, "mobileprotected");
                        } catch (Exception e) {
                            KGLog.logException(e);
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(mDelegateFragment.bindUntilEvent(com.zaltatro.framework.rxlifecycle.android.FragmentEvent.STOP)).subscribe(new rx.Observer() {
            @Override
            public void onNext(Object o) {
                handleResult((UploadResult) o);
            }

            @Override
            public void onError(Throwable e) {
                // Any error in the chain reports status "0" with an empty url.
                callbackJs("KgWebMobileCall.kgUploadREC", "0", "");
            }

            @Override
            public void onCompleted() {

            }

            public void handleResult(UploadResult result) {
                callbackJs("KgWebMobileCall.kgUploadREC", result.isSuccess() ? "1" : "0", result.url);
            }
        });
    }

    /**
     * The status goes out as the string "1" or "0", not a number. With org.json, putting a null
     * url removes the key, so a null url leaves "url" out of the payload.
     */
    private void callbackJs(String tag, String status, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("url", url);
        } catch (JSONException e) {
            KGLog.logException(e);
        }

        // Assumes mWebCallback is set, unlike loadUrlListener, which checks for null first.
        mWebCallback.loadUrl("javascript:" + tag + "(" + jsonObject.toString() + ")");

    }

    /**
     * 关闭购买vip弹框
     */
    public void closeDialog() {
        de.greenrobot.event.EventBus.getDefault().post(new BuyDialogEvent(100, "", "", ""));
    }

    /**
     * 从flexo购买乐币完毕
     */
    public void onBuyFinished(String nativeParams) {
        // Buy-web hosts are told directly. Any other host gets the purchase broadcast and a
        // RefreshEvent instead.
        android.support.v4.app.FragmentActivity activity = mDelegateFragment.getActivity();
        if (activity != null && activity instanceof MusicBuyWebActivity) {
            ((MusicBuyWebActivity) activity).onBuySuccess();
        } else if (activity != null && activity instanceof AudioBookBuyWebActivity) {
            ((AudioBookBuyWebActivity) activity).onBuySuccess();
        } else {
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.buy_music_success").setPackage(com.zaltatro.common.app.KGCommonApplication.getAppPackageName()));
            de.greenrobot.event.EventBus.getDefault().post(new com.zaltatro.android.app.event.RefreshEvent());
        }
        if (activity != null) {
            // The source tag is set before finish so it is recorded against this purchase.
            if (activity instanceof SourceRecorder) {
                SourceRecorder recorder = (SourceRecorder) activity;
                recorder.setSource("from-h5-cmd->165");
            }
            activity.finish();
        }

        // Empty params end here, after the activity has already been finished.
        if (TextUtils.isEmpty(nativeParams)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(nativeParams);
            int type = object.optInt("type", 0);
            if (KGLog.DEBUG) {
                KGLog.log("zzm-log", "json:" + nativeParams + "type:" + type);
            }
            if (type == 1) {
                // Only type 1 posts the close event, keyed by the hash code of the hosting
                // activity.
                de.greenrobot.event.EventBus.getDefault().post(new VipPageCloseEvent(4, mDelegateFragment.getActivity().hashCode()));
            }
        } catch (JSONException e) {
            KGLog.logException(e);

        }
    }

    private void finishFeedbackFragment() {
        if (mDelegateFragment != null && mDelegateFragment.isAlive()) {
            mDelegateFragment.getActivity().finish();
        }
    }

    private void finishCurrentPage() {
        if (mDelegateFragment == null) return;
        // Inside MediaActivity only the fragment is closed, without animation; any other host
        // activity is finished.
        if (mDelegateFragment.getActivity() instanceof MediaActivity) {
            mDelegateFragment.finishWithoutAnimation();
        } else {
            mDelegateFragment.getActivity().finish();
        }
    }

    /**
     * 关闭type时 需要处理一些逻辑
     */
    private void handleCloseType(String arg) {
        // Empty or unparsable JSON leaves type 0 and isError 0, which falls through to
        // finishFeedbackFragment.
        int type = 0;
        int isError = 0;
        try {
            JSONObject object = new JSONObject(arg);
            type = object.optInt("type");
            isError = object.optInt("isError", 0);
        } catch (JSONException e) {
        }

        // The host is told about the close before any page is finished.
        if (mDelegateFragment instanceof WebCloseHandler) {
            ((WebCloseHandler) mDelegateFragment).onWebClose(type, isError);
        }

        if (mDelegateFragment instanceof KGFelxoWebFragment) {
            final KGFelxoWebFragment fragment = (KGFelxoWebFragment) mDelegateFragment;
            // Leaves video full screen on API 26 and later. Because the work is posted, it may run
            // after the finish calls below.
            mDelegateFragment.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 全屏播放视频时先退出全屏
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        try {
                            if (fragment.mWebView.getWebChromeClient() instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient) {
                                AbsBaseFlexoWebFragment.FlexoWebChromeClient client = (AbsBaseFlexoWebFragment.FlexoWebChromeClient) fragment.mWebView.getWebChromeClient();
                                if (client != null && client.isFullScreen()) {
                                    client.onHideCustomView();
                                }
                            }
                        } catch (Exception e) {
                            KGLog.logException(e);
                        }

                    }

                }
            });
        }

        // Type 2 finishes the page. Type 5 also posts a VipPageCloseEvent. Type 1 always pops the
        // fragment without animation. Any other type finishes the activity only while the fragment
        // is alive.
        if (2 == type) {
            finishCurrentPage();
        } else if (5 == type) {
            finishCurrentPage();
            de.greenrobot.event.EventBus.getDefault().post(new VipPageCloseEvent(1, -1, true));
        } else if (1 == type) {
            mDelegateFragment.finishWithoutAnimation();
        } else {
            finishFeedbackFragment();
        }
    }

    /**
     * Null arguments give "". A missing keyName is dropped by put(null), and a missing
     * searchNumber reads as 0, giving {"searchNumber":0}.
     */
    private String getSearchKey() {
        Bundle bundle = mDelegateFragment.getArguments();
        JSONObject json = new JSONObject();
        String result = "";
        if (bundle != null) {
            try {
                json.put("keyName", bundle.getString("keyName"));
                json.put("searchNumber", bundle.getInt("searchNumber"));
                result = json.toString();
            } catch (JSONException e) {
                KGLog.logException(e);
            }
        }
        return result;
    }

    private void openHistory() {
        // The flag is cleared in this page's own arguments before the history page is opened.
        mDelegateFragment.getArguments().putBoolean("key_identifier_append_title", false);
        mDelegateFragment.startFragment(NewSongSelectHistoryListFragment.class, null);
    }

    private String getWalletBalanceInfo() {
        try {
            boolean isLogin = EnvironmentHelper.isLogin();
            JSONObject json = new JSONObject();

            // Logged out gives status -1 and coin 0. The coin is read right after the refresh is
            // started.
            if (isLogin) {
                new BalanceRefresher().refresh(mContext);
            }

            json.put("status", isLogin ? 1 : -1);
            json.put("coin", isLogin ? EnvironmentHelper.getCoin() : 0);
            json.put("error", "");

            return json.toString();
        } catch (Exception e) {
            KGLog.logException(e);
        }

        return "";
    }


    /**
     * A missing or non-positive user_id does nothing. The login prompt appears only when nobody is
     * logged in and no saved account exists; otherwise the chat opens directly.
     */
    private void openChatWithUser(String json) {
        try {
            JSONObject object = new JSONObject(json);
            final long userId = object.optLong("user_id", 0);
            final String userPic = object.optString("user_pic", "");
            if (userId > 0) {
                if (!EnvironmentHelper.isLogin() && AccountDao.getCount(-1) <= 0) {
                    new LoginHelper().login(mContext,
                            new LoginHelper.LoginCallback() {
                                @Override
                                public void onLoggedIn() {
                                    openChat(userId, userPic);
                                }
                            });

                } else {
                    openChat(userId, userPic);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openChat(long userId, String userPic) {
        ChatDependInfo chatinfo = new ChatDependInfo(null, userPic, userId, 14);

        Bundle data = new Bundle();
        data.putSerializable("chat_depend_info", chatinfo);
        mDelegateFragment.startFragment(ChatFragment.class, data);
    }

    /**
     * 刷新并返回免流信息
     */
    public String woFreeInfo() {
        FeedBackWoFreeInfo woFreeInfo = new FeedBackWoFreeInfo();
        String imsi = UnicomFreeInfo.getInstance().getCurrentImsi();
        // When the SIM's IMSI differs from the saved one, the token is cleared and the new IMSI
        // stored, so the token of another SIM is not reported. A missing saved IMSI skips this.
        if (!TextUtils.isEmpty(UnicomFreeInfo.getInstance().getSavedImsi()) && !imsi.equals(UnicomFreeInfo.getInstance().getSavedImsi())) {
            UnicomFreeInfo.getInstance().setToken("");
            UnicomFreeInfo.getInstance().setImsi(imsi);
        }

        UnicomFreeInfo woFreeData = UnicomFreeInfo.getInstance();
        UnicomTaskManager masterTask = UnicomTaskManager.getInstance();
        long maxDelay = masterTask.getMaxDelay();
        // On network types above 2 the refresh is delayed by maxDelay and happens only when
        // UnicomHelper is enabled; otherwise it refreshes at once.
        if (DisplayUtils.getNetworkTypeCode(mContext) > 2) {
            if (UnicomHelper.isEnabled()) {
                masterTask.refreshWithDelay(maxDelay, woFreeData);
            }
        } else {
            masterTask.refresh(woFreeData);
        }

        woFreeData.setMaxDelay(maxDelay);
        long dayK = woFreeData.getDayUsage();
        long monthK = woFreeData.getMonthUsage();
        woFreeInfo.phoneNum = UnicomFreeInfo.getInstance().getPhoneNum();
        woFreeInfo.simno = imsi;
        woFreeInfo.token = UnicomFreeInfo.getInstance().getToken();
        woFreeInfo.status = UnicomFreeInfo.getInstance().getStatus();
        woFreeInfo.day = dayK;
        woFreeInfo.month = monthK;

        woFreeInfo.unitry3days = ConfigManager.getInstance().getValue(AppConfigKeys.UNICOM_TRY_3_DAYS);
        woFreeInfo.oldunitry3days = ConfigManager.getInstance().getValue(AppConfigKeys.OLD_UNICOM_TRY_3_DAYS);

        // The king-card fields a to e are filled only when king card is enabled; otherwise they
        // keep their defaults.
        if (EnvironmentHelper.isKingCardEnabled()) {
            KingCardData freeData = KingCardData.getInstance();
            KingCardTaskManager runData = new KingCardTaskManager();
            if (DisplayUtils.getNetworkTypeCode(mContext) > 2) {
                runData.refreshWithDelay(maxDelay, freeData);
            } else {
                runData.refresh(freeData);
            }
            freeData.setMaxDelay(maxDelay);
            woFreeInfo.c = freeData.getStatus();
            woFreeInfo.d = freeData.getDayUsage();

            woFreeInfo.a = freeData.getPhoneNum();
            woFreeInfo.b = freeData.getToken();
            woFreeInfo.e = freeData.getMonthUsage();
        }

        String resultString = woFreeInfo.toJSONString();
        if (KGLog.DEBUG) {
            KGLog.log("zzm-imsi", "resultString:" + resultString);
        }
        if (KGLog.DEBUG) {
            KGLog.log("kingcard_log", "h5：" + resultString);
        }
        return resultString;
    }

    /*
     * 冀联免流，打开H5回调方法
     */
    public String openWoFree(String jsonString) {
        if (KGLog.DEBUG) {
            KGLog.log("kingcard_log", "收到回调jsonString:" + jsonString);
        }
        if (KGLog.DEBUG) {
            KGLog.debug("hch-unicom-dialog", "收到回调jsonString:" + jsonString);
        }
        FeedBackWoFreeInfo woFreeInfo = FeedBackWoFreeInfo.fromJsonString(jsonString);
        //刷新token
        UnicomFreeInfo.getInstance().setToken(woFreeInfo.token);
        UnicomStatusEntity json = new UnicomStatusEntity();
        json.setCode("000000");
        json.setStatus(woFreeInfo.status);
        json.setPhone(woFreeInfo.phoneNum);

        // King-card phone and token are saved only for status 8.
        if (woFreeInfo.status == 8) {
            json.setKingCardPhone(woFreeInfo.a);
            json.setKingCardToken(woFreeInfo.b);
        }

        UnicomHelper.saveStatus(UnicomFreeInfo.getInstance().getCurrentImsi(), json);


        //首次开通才收集
        if (!TextUtils.isEmpty(woFreeInfo.from) && ("from_dialog".equals(woFreeInfo.from))) {
            if (woFreeInfo.status == 1) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.UNICOM_OPEN_FROM_DIALOG));
            }
        }
        return null;
    }

    /**
     * Unlike openWoFree, the status is saved under the simno sent by the page, not the current
     * IMSI. Always returns null.
     */
    public String openChinaNetFree(String jsonString) {
        FeedBackChianNetFreeInfo woFreeInfo = FeedBackChianNetFreeInfo.fromJsonString(jsonString);
        ChinaNetStatusEntity json = new ChinaNetStatusEntity();
        json.setCode("1");
        json.setStatus(woFreeInfo.status);
        json.setPhone(woFreeInfo.phoneNum);

        ChinaNetHelper.saveStatus(woFreeInfo.simno, json, true);

        return null;
    }

    public String getDualSimInfo() {
        JSONObject json = new JSONObject();
        try {
            DualSimInfo entity = DualSimManager.getInstance(com.zaltatro.android.app.KGApplication.getContext()).getDualSimInfo();
            json.put("imsi0", getUnicomType(entity.getImsi0()));
            json.put("imsi1", getUnicomType(entity.getImsi1()));
            json.put("curActive", getUnicomType(UnicomAuth.getActiveImsi(entity)));
            if (KGLog.DEBUG) {
                KGLog.log("zzm-log", "getDualSimInfo:imsi" + entity.toString());
            }
        } catch (Exception ignored) {
        }

        return json.toString();
    }


    /**
     * 保存base64位图片
     */
    private void saveBase64Image(String base64String) {

        String callBack = null;
        boolean result = false;

        try {
            JSONObject object = new JSONObject(base64String);
            String imageData = object.optString("imageData");
            callBack = object.optString("callback");

            // Strips a data-URL header so only the payload is decoded. For
            // "data:image/png;base64,AAAA", pos is 14, start is 14 + 8 = 22, leaving "AAAA". A
            // string without the header is decoded whole.
            int pos = imageData.indexOf(";base64,");
            if (pos >= 0) {
                int start = pos + ";base64,".length();
                imageData = imageData.substring(start, imageData.length());
            }


            byte[] imgData = Base64Utils.decode(imageData);
            String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath()
                    + "/kugou/web_" + System.currentTimeMillis() + ".jpg";
            boolean written = FileHelper.writeBytes(imgData, targetPath);
            File file = new File(targetPath);
            // The image is registered with MediaStore and the scanner only when the bytes were
            // written and the file exists; otherwise result stays false.
            if (written && file.exists()) {
                MediaStore.Images.Media.insertImage(com.zaltatro.android.app.KGApplication.getContext().getContentResolver(),
                        file.getPath(), file.getName(), "");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                com.zaltatro.android.app.KGApplication.getContext().sendBroadcast(intent);
                result = true;
            }


        } catch (Exception e) {
            // Bad JSON, bad base64 or a storage failure all report status 0. If the JSON itself
            // failed to parse, callBack is still null and no reply is sent.
            result = false;
            KGLog.logException(e);
        }


        // The reply is always {"status":1} or {"status":0}.
        JSONObject object = new JSONObject();
        try {
            object.put("status", result ? 1 : 0);
        } catch (JSONException e) {
            KGLog.logException(e);
        }
        callJavascript(callBack, object.toString());


    }


    private void callJavascript(String callBack, String info) {

        // A missing or malformed callback name drops the result without calling anything.
        // optString returns "" for an absent key, and "" never matches.
        if (!isFunctionName(callBack)) {
            return;
        }
        mWebCallback.loadUrl("javascript:" + callBack + "(" + info + ")");

    }

    /**
     * The callback name is pasted straight into a javascript: URL, so only a dotted identifier
     * path is accepted. "KgWeb.onSaved" passes; "alert(1)", "a b" and "" fail, as does null.
     */
    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }
   private WebTabBar jsBridgeV14;

   public String getUnicomType(String simno) {
      return com.zaltatro.common.business.unicom.util.UnicomAuth.matchesTypeOne(simno) ? "1" : (com.zaltatro.common.business.unicom.util.UnicomAuth.matchesTypeThree(simno) ? "3" : (com.zaltatro.common.business.unicom.util.UnicomAuth.matchesTypeTwo(simno) ? "2" : "0"));
   }

   public String chianNetFreeInfo() {
      FeedBackChianNetFreeInfo info = new FeedBackChianNetFreeInfo();
      FlowInfo manager = FlowInfo.getInstance();
      UnicomAccount unicomAccount = UnicomAccount.getInstance();
      FlowInfoLoader msgManager = new FlowInfoLoader();
      long uid = unicomAccount.getUserId();
      if (DisplayUtils.getNetworkTypeCode(this.mContext) > 2) {
         if (UnicomHelper.isEnabled()) {
            msgManager.loadForUser(uid, manager);
         }
      } else {
         msgManager.load(manager);
      }

      manager.update(uid);
      long total_day = manager.getDayTotal();
      long total_month = manager.getMonthTotal();
      long left_day = manager.getDayLeft();
      long left_month = manager.getMonthLeft();
      total_day = com.zaltatro.common.business.unicom.util.UnicomAuth.isDayCurrent(manager.getDayRecordTime(), manager.getDayCheckTime()) ? total_day - left_day : total_day;
      total_month = com.zaltatro.common.business.unicom.util.UnicomAuth.isMonthCurrent(manager.getMonthRecordTime(), manager.getMonthCheckTime()) ? total_month - left_month : total_month;
      manager.update(uid);
      info.phoneNum = manager.getPhoneNum();
      info.simno = manager.getSimNo();
      info.status = manager.getStatus();
      info.day = total_day;
      info.month = total_month;
      return info.toJSONString();
   }

   public void goToPay(String data) {
      if (!TextUtils.isEmpty(data)) {
         Log.d("", data);

         try {
            JSONObject obj = new JSONObject(data);
            String type = obj.optString("type", "");
            String key = obj.optString("key", "");
            int isupdatevipinfo = obj.optInt("updateVipInfo", 0);
            int isupdatevipinfo2 = obj.optInt("updateVipInfo2", 0);
            int autopay = obj.optInt("autopay", 0);
            if (isupdatevipinfo == 1) {
               this.feeInterceptEnabled = true;
            }

            if (isupdatevipinfo2 == 1) {
               this.mIsActiveFlag = true;
            }

            boolean isautopay = autopay == 1;
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(key)) {
               if (type.equals("1")) {
                  this.payByAlipay(key, isautopay, new KugouTingWebLogic.PayResultCallback(this));
               } else if (type.equals("2")) {
                  ThirdPayLauncher.launch(this.mDelegateFragment.getActivity(), null, null, key, "");
               } else if (type.equals("3")) {
                  this.payByWeChat(key, isautopay);
               }
            }
         } catch (Exception e) {
            if (KGLog.DEBUG) {
               e.printStackTrace();
            }

            ExceptionReporter.getInstance().report(11568640, e);
         }

      }
   }

   protected void payByAlipay(String result, boolean isautopay, final PayResultCallback callback) {
      String url = "";
      final boolean isAlipy = ApkInfoReader.isInstalled(this.mDelegateFragment.getActivity(), "com.eg.android.AlipayGphone");
      if (isautopay) {
         if (isAlipy) {
            String appid = "";

            try {
               JSONObject object = new JSONObject(result);
               appid = object.getString("appid");
               url = object.getString("url");
            } catch (Exception e) {
               KGLog.printException(e);
            }

            if (!TextUtils.isEmpty(url)) {
               Uri uri = Uri.parse("alipays://platformapi/startapp?appId=" + appid + "&url=" + UrlUtils.encode(url));
               Intent intent = (new Intent("android.intent.action.VIEW", uri)).setPackage("com.eg.android.AlipayGphone");
               this.mDelegateFragment.getActivity().startActivity(intent);
            }
         } else {
            this.mDelegateFragment.runOnUiThread(new Runnable() {
               public void run() {
                  PopDialog dialog = new PopDialog(KugouTingWebLogic.this.mDelegateFragment.getActivity());
                  dialog.setTitleVisible(false);
                  dialog.setButtonMode(0);
                  dialog.setNegativeHint("");
                  dialog.setMessage("你暂未安装支付宝客户端，无法使用支付宝支付");
                  dialog.show();
               }
            });
         }
      } else {
         this.mDelegateFragment.runOnUiThread(new Runnable() {
            public void run() {
               if (isAlipy) {
                  Configuration cfg = KugouTingWebLogic.this.mDelegateFragment.getActivity().getResources().getConfiguration();
                  KugouTingWebLogic.this.fullScreen = cfg.orientation == 2;
                  KugouTingWebLogic.this.mActivity.getWindow().clearFlags(1024);
                  KugouTingWebLogic.this.mActivity.setRequestedOrientation(1);
                  (new AlipayHelper()).pay(KugouTingWebLogic.this.mDelegateFragment.getActivity(), callback, 1, result);
               } else {
                  KugouTingWebLogic.this.mDelegateFragment.runOnUiThread(new Runnable() {
                     public void run() {
                        PopDialog dialog = new PopDialog(KugouTingWebLogic.this.mDelegateFragment.getActivity());
                        dialog.setTitleVisible(false);
                        dialog.setButtonMode(0);
                        dialog.setNegativeHint("");
                        dialog.setMessage("你暂未安装支付宝客户端，无法使用支付宝支付");
                        dialog.show();
                     }
                  });
               }

            }
         });
      }

   }

   public void payByWeChat(final String result, boolean isautopay) {
      if (!ApkInfoReader.isInstalled(this.mDelegateFragment.getActivity(), "com.tencent.mm")) {
         this.mDelegateFragment.showToastMessage("请安装微信后使用");
      } else {
         try {
            Configuration cfg = this.mDelegateFragment.getActivity().getResources().getConfiguration();
            this.fullScreen = cfg.orientation == 2;
            this.mActivity.getWindow().clearFlags(1024);
            this.mActivity.setRequestedOrientation(1);
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (isautopay) {
            if (ApkInfoReader.isInstalled(this.mDelegateFragment.getActivity(), "com.tencent.mm")) {
               Intent intent = new Intent(this.mDelegateFragment.getActivity(), WXPayEntryActivity.class);
               intent.putExtra("pay_app_type", "player2");
               intent.putExtra("pay_req_json_str", result);
               intent.putExtra("pay_auto", result);
               this.mDelegateFragment.getActivity().startActivity(intent);
            } else {
               this.mDelegateFragment.runOnUiThread(new Runnable() {
                  public void run() {
                     KugouTingWebLogic.this.mDelegateFragment.showToastMessage("请安装微信后使用");
                  }
               });
            }
         } else {
            Handler mhand = new Handler();
            mhand.postDelayed(new Runnable() {
               public void run() {
                  Intent intent = new Intent(KugouTingWebLogic.this.mDelegateFragment.getActivity(), WXPayEntryActivity.class);
                  intent.putExtra("pay_app_type", "player2");
                  intent.putExtra("pay_req_json_str", result);
                  KugouTingWebLogic.this.mDelegateFragment.getActivity().startActivity(intent);

                  try {
                     JSONObject jResp = new JSONObject(result);
                     if (jResp.has("prepayid")) {
                        KugouTingWebLogic.this.wxPrepayIds = jResp.optString("prepayid", "");
                     }
                  } catch (JSONException e) {
                     KGLog.printException(e);
                  }

               }
            }, 300L);
         }
      }

   }

   public void toggleWebView(boolean visible) {
      if (this.jsBridgeV14 == null) {
         this.jsBridgeV14 = new WebTabBar(this.mDelegateFragment, this.mWebCallback);
      }

      this.jsBridgeV14.setVisible(visible);
   }

   public void notifyWebView(int id, boolean reload) {
      if (this.jsBridgeV14 != null) {
         this.jsBridgeV14.selectTab(id, reload);
      }

   }

   private void openPageFromJson(String json) {
      try {
         JSONObject jsonObj = new JSONObject(json);
         final int type = jsonObj.optInt("type");
         final int tab = jsonObj.optInt("tab", -1);
         final boolean reload = jsonObj.optInt("load_url", -1) == 1;
         this.mDelegateFragment.runOnUiThread(new Runnable() {
            public void run() {
               KugouTingWebLogic.this.toggleWebView(type == 1);
               if (type == 1 && tab >= 0) {
                  KugouTingWebLogic.this.notifyWebView(tab, reload);
               }

            }
         });
      } catch (Exception e) {
         KGLog.printException(e);
      }

   }

   public void popRegFragment() {
      if (!DisplayUtils.isNetworkAvailable(this.mContext)) {
         this.mDelegateFragment.showToast(com.zaltatro.android.child.R.string.bx5);
      } else if (!EnvManager.isOnline()) {
         DisplayUtils.showOfflineTip(this.mContext);
      } else {
         if (KGLog.DEBUG) {
            KGLog.logDebug("", "");
         }

         this.mIKGFlexoWebEvent.onRegister(this.mDelegateFragment.getTitleDelegate().getTitleText());
         Intent intent = new Intent(this.mContext, CloudRegisterFragment.class);
         intent.putExtra("activity_index_key", 18);
         intent.putExtra("from_flexoweb_key", true);
         intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitle());
         intent.putExtra("title_key", this.mContext.getString(com.zaltatro.common.R.string.user_register));
         this.mDelegateFragment.startActivity(intent);
      }

   }

   public String callLogin(String jsonStr) {
      if (KGLog.DEBUG) {
         KGLog.logDebug("", "");
      }

      this.mIKGFlexoWebEvent.onLogin(this.mDelegateFragment.getTitleDelegate().getTitleText());
      Intent intent;
      if (!TextUtils.isEmpty(jsonStr)) {
         try {
            JSONObject object = new JSONObject(jsonStr);
            String type = object.getString("loginType");
            intent = new Intent(this.mContext, KgUserLoginAndRegActivity.class);
            intent.putExtra("login_source_type", "");
            intent.putExtra("activity_index_key", 18);
            intent.putExtra("title_key", this.mContext.getString(com.zaltatro.android.child.R.string.cqq));
            intent.putExtra("from_flexoweb_key", true);
            intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitle());
            if ("qq".equals(type)) {
               intent.putExtra("quick_login_from_web_type", "qq");
            } else if ("sina".equals(type)) {
               intent.putExtra("quick_login_from_web_type", "sina");
            } else if ("weixin".equals(type)) {
               intent.putExtra("quick_login_from_web_type", "weixin");
            }
         } catch (JSONException e) {
            KGLog.printException(e);
            return "";
         }
      } else {
         intent = new Intent(this.mContext, KgUserLoginAndRegActivity.class);
         intent.putExtra("extra_return", false);
         intent.putExtra("activity_index_key", 18);
         intent.putExtra("title_key", this.mContext.getString(com.zaltatro.android.child.R.string.cqq));
         intent.putExtra("login_source_type", "");
         intent.putExtra("from_flexoweb_key", true);
         intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitle());
      }

      this.mDelegateFragment.startActivity(intent);
      return "";
   }

   public String getUserInfo(String keyText) {
      FeedBackLoginInfo info = new FeedBackLoginInfo();
      UserInfo userinfo = EnvironmentHelper.getLoginInfo();
      if (userinfo.userId != 0L) {
         info.setStatus(1);
         info.setUserId(userinfo.userId);
         info.setUserName(EnvironmentHelper.getUserName());
         info.setNickName(EnvironmentHelper.getNickName());
         info.setKey(this.encryptToken(keyText, userinfo.token));
         info.setMail(EnvironmentHelper.getMail());
         info.setPhone(EnvironmentHelper.getPhone());
         info.setPhoto(UserDataStore.getInstance().getUserPhoto());
         info.setIsVIP(EnvironmentHelper.isVip() ? 1 : 0);
         info.setWechat(UserDataStore.getInstance().getWechatName());
         info.setUserLabel(UserLabelManager.getInstance().getLabel());
      } else {
         info.setStatus(0);
         info.setUserId(0L);
         info.setUserName("");
         info.setNickName("");
         info.setKey("");
         info.setMail("");
         info.setPhone("");
         info.setPhoto("");
         info.setIsVIP(0);
         info.setWechat("");
         info.setUserLabel("");
      }

      JSONObject object = new JSONObject();

      try {
         object.put("status", info.getStatus());
         object.put("", info.getUserId());
         object.put("nickName", info.getNickName());
         object.put("userName", info.getUserName());
         object.put("token", info.getKey());
         object.put("photo", info.getPhoto());
         object.put("mail", info.getMail());
         object.put("isVIP", info.getIsVIP());
         object.put("phone", info.getPhone());
         object.put("wechat", info.getWechat());
         object.put("userLabel", info.getUserLabel());
         object.put("appid", DisplayUtils.getAppId());
         int musictype = EnvironmentHelper.getMusicType();
         if (musictype == 0) {
            musictype = SettingsManager.getInstance().getMusicType();
         }

         if (musictype > 0 && musictype < 5) {
            object.put("downloads", EnvironmentHelper.getDownloadCount() > 0 ? EnvironmentHelper.getDownloadCount() : SettingsManager.getInstance().getDownloadCount());
            object.put("package", 1);
            object.put("musicType", musictype);
         } else {
            object.put("downloads", EnvironmentHelper.getDownloadCount());
            object.put("package", 0);
         }

         object.put("coupon_batch_number", TicketCouponHelper.getBatchNumber());
         object.put("download_coupon_batch_number", MusicFeeInflater.getDownloadCouponBatch());
      } catch (JSONException e) {
         KGLog.printException(e);
      }

      return object.toString();
   }

   public void playMvByWeb(String data) {
      if (!TextUtils.isEmpty(data)) {
         try {
            ArrayList mvs = new ArrayList<>(0);
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = new JSONArray(json.getString("info"));
            int jsonLen = jsonArray.length();
            if (jsonLen > 0) {
               for(int i = 0; i < jsonLen; ++i) {
                  JSONObject jsonsong = jsonArray.getJSONObject(i);
                  MV mv = new MV("" + this.getIdentifier());
                  mv.setMvName(jsonsong.getString("filename"));
                  mv.setSingerName(jsonsong.getString("singername"));
                  mv.setMvHash(jsonsong.getString("hash"));
                  mv.setExtraInfo(jsonsong.getString(""));
                  mvs.add(mv);
               }
            }

            if (mvs.size() > 0) {
               MvPlayHelper mvManager = new MvPlayHelper(this.mDelegateFragment);
               String id = this.getIdentifier();
               if (!TextUtils.isEmpty(id) && id.equals("")) {
                  id = "";
               }

               mvManager.playMvList(mvs, "" + this.getIdentifier(), 0, id, -1);
            }
         } catch (Exception e) {
         }
      }

   }

   public void playRadio(String data) {
      if (!TextUtils.isEmpty(data)) {
         String parentPath = "";
         if (this.mDelegateFragment != null) {
            parentPath = this.mDelegateFragment.getSourcePath();
         }

         try {
            JSONObject jObj = new JSONObject(data);
            int radioId = jObj.getInt("");
            int type = jObj.getInt("fmType");
            String sourcePath = com.zaltatro.framework.statistics.source.StatisticsBuilder.create().append(parentPath).append("").build();
            RadioPlayManager manager = new RadioPlayManager(this.mDelegateFragment, this, sourcePath);
            manager.play(null, radioId, type, 5);
         } catch (Exception e) {
         }

      }
   }

   public void downloadMusic(String data) {
      if (!TextUtils.isEmpty(data)) {
         List<KGMusic> songs = this.parseKGSongs(data, true);
         boolean showSelectDlg = true;
         boolean useDownloadCoupon = false;

         try {
            JSONObject json = new JSONObject(data);
            if (json.has("showSelectDlg")) {
               showSelectDlg = json.optBoolean("showSelectDlg", true);
            }

            if (json.has("useDownloadCoupon")) {
               useDownloadCoupon = json.optBoolean("useDownloadCoupon", false);
            }
         } catch (Exception e) {
            KGLog.printException(e);
         }

         if (songs == null) {
            return;
         }

         for (KGMusic m : songs) {
            m.setDownloadSource(2730);
         }

         String path = IpcPathHelper.resolvePath("/kugou/down_c/default/");
         DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
         downloadTraceModel.setDownloadType(songs.size() == 1 ? DownloadTask.DownloadType.Single : DownloadTask.DownloadType.Mutil);
         downloadTraceModel.setSourceName("");
         downloadTraceModel.setSourceTag("");
         downloadTraceModel.setSongCount(songs.size());
         int pagePath = -1;
         if (this.mDelegateFragment != null) {
            pagePath = PageIdHelper.getPageId(this.mDelegateFragment.getPagePath());
         }

         if (pagePath > 0) {
            downloadTraceModel.setPageId(pagePath);
         }

         if (songs.size() > 0) {
            downloadTraceModel.setSongSource(songs.get(0).getSongSource());
         }

         if (songs.size() > 0 && this.mDelegateFragment != null) {
            if (useDownloadCoupon) {
               if (KGLog.DEBUG) {
                  KGLog.logInfo("zzm-log-download", "isUseDownloadCoupon");
               }

               if (songs.size() == 1 && songs.get(0) != null && !TextUtils.isEmpty(songs.get(0).getFeeHash())) {
                  EventBus.getDefault().post(new DownloadCouponEvent(this.getKGSongArray(songs)[0], downloadTraceModel, (short)1));
               }
            } else if (showSelectDlg) {
               this.mDelegateFragment.downloadMusicWithSelector(this.getKGSongArray(songs), path, downloadTraceModel, songs.size() > 1);
            } else {
               KGFile kgUrlFile = songs.get(0).getKGFile(AudioQuality.QUALITY_LOW);
               FileHolder holder = new FileHolder();
               holder.setHolderName(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderName());
               holder.setHolderType(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderType());
               FileServiceUtil.registerListener(FileHolderType.FILE_HOLDER_TYPE_MUSIC_EXT.getHolderType(), new KugouTingWebLogic.DownloadListener(), true);
               KGDownloadJob kgDownloadJob = FileServiceUtil.download(kgUrlFile, holder, true);
               if (KGLog.DEBUG) {
                  KGLog.logInfo(TAG, "job:" + kgDownloadJob);
               }
            }
         }

      }
   }

   private String getPagePath(int position) {
      if (this.mDelegateFragment != null) {
         String pagePath = this.mDelegateFragment.getPagePath();
         return position >= 0 ? pagePath + "," + position : pagePath;
      } else {
         return "82";
      }
   }

   public void playNetMusicAndClearQueue(String data) {
      if (!TextUtils.isEmpty(data)) {
         List<KGMusic> songs = this.inflateKGSong(data);
         if (songs != null && songs.size() > 0) {
            if (PlaybackServiceUtil.comparePlaySongAndInputSong(songs.get(0))) {
               if (PlaybackServiceUtil.isPlaying()) {
                  PlaybackServiceUtil.pause(32);
               } else {
                  PlaybackServiceUtil.play();
               }
            } else {
               PlaybackServiceUtil.playMusicArray(this.mContext, this.getKGSongArray(songs), 0, -3L, this.createInitiator("82"), this.mDelegateFragment.getContext().getMusicFeesDelegate());
            }

         }
      }
   }
    private ShareResultListener mShareResultListener;
    private FragmentMenuDelegate.BackClickHandler callbackDelegateV15;
    private boolean mHasInit = false;
    private WebBackHandler backHandlerV15;

    /**
     * Queues the parsed songs into the play queue with initiator "82". Empty input or a list that
     * fails to parse does nothing.
     */
    public void insertMusic(String songsInfo) {
        if (TextUtils.isEmpty(songsInfo)) {
            return;
        }
        List<KGMusic> list = inflateKGSong(songsInfo);
        if (list != null && list.size() > 0) {
            PlaybackServiceUtil.insertPlay(mContext, getKGSongArray(list), false, this.createInitiator("82"), this.mDelegateFragment.getContext().getMusicFeesDelegate());
        }
    }

    public void addToPlaylist(String songsInfo) {
        if (TextUtils.isEmpty(songsInfo)) {
            return;
        }
        List<KGMusic> list = inflateKGSong(songsInfo);
        if (list != null && list.size() > 0) {
            CloudMusicHelper.getInstance().addToPlaylist(this.mDelegateFragment.getContext(), this.createInitiator(null), list, -2L, null, "");
        }
    }

    /**
     * Parses songs as non-video, so the play source id is always set to 2006.
     */
    private List<KGMusic> inflateKGSong(String songsInfo) {
        return parseKGSongs(songsInfo, false);
    }

    /**
     * Returns null for empty input, for malformed JSON, for a missing "info" field, and also for
     * an empty "info" array. Any error inside the song loop drops the whole list, except errors
     * from setPrivileges, which only that song absorbs. The play source id and currentType are set
     * before any song is read, so they change even when the result is null.
     */
    private List<KGMusic> parseKGSongs(String songsInfo, boolean isVideo) {
        String currentSourcePath;
        if (TextUtils.isEmpty(songsInfo)) {
            return null;
        }
        if (this.mDelegateFragment != null) {
            currentSourcePath = this.mDelegateFragment.getSourcePath();
        } else {
            currentSourcePath = "";
        }
        try {
            JSONObject parentJsonObject = new JSONObject(songsInfo);
            JSONArray jsonArray = new JSONArray(parentJsonObject.getString("info"));
            List<KGMusic> kgSongList = new ArrayList<>();
            int songSize = jsonArray.length();
            String topicName = "";
            String isFromH5PageUrl = parentJsonObject.optString("isFromH5PageUrl");
            String sendKPISource = parentJsonObject.optString("sendKPISource");
            int videoId = parentJsonObject.optInt("sourceId", -1);
            // A video source id is used only when isVideo is true and "sourceId" is present; -1 is
            // the "absent" marker.
            if (isVideo && videoId != -1) {
                EnvironmentHelper.setSourceId(videoId);
            } else {
                EnvironmentHelper.setSourceId(2006);
            }
            // Must run before the loop, because the listId and playlistSourceId rules below branch
            // on currentType.
            parseCurrentType(sendKPISource);
            if (TextUtils.isEmpty(isFromH5PageUrl)) {
                topicName = "";
            } else {
                // The topic is the last non-empty segment of the page path
                String[] subUrls = isFromH5PageUrl.split("/");
                // split drops trailing empty strings but keeps inner and leading ones. For
                // "/x/专辑详情/" the array is ["", "x", "专辑详情"] and the topic is "专辑详情", which the
                // next check turns into "专辑". For "///" the array is empty and the topic stays "".
                if (subUrls != null && subUrls.length > 0) {
                    int segmentIndex = subUrls.length - 1;
                    while (true) {
                        if (segmentIndex < 0) {
                            break;
                        } else if (!TextUtils.isEmpty(subUrls[segmentIndex])) {
                            topicName = subUrls[segmentIndex];
                            break;
                        } else {
                            segmentIndex--;
                        }
                    }
                }
                // Topic names are collapsed to one of three category labels. Only the first match
                // counts, in this order.
                if (topicName.contains("歌单")) {
                    topicName = "歌单";
                } else if (topicName.contains("专辑")) {
                    topicName = "专辑";
                } else if (topicName.contains("排行榜")) {
                    topicName = "排行榜";
                }
                currentSourcePath = SourcePathBuilder.create().append(currentSourcePath).append(topicName).build();
            }
            int specialid = parentJsonObject.optInt("specialId");
            String globalCollectionId = parentJsonObject.optString("global_collection_id");
            // Only playlist and album topics carry a list name; for any other topic the songs get
            // a null list name.
            String topicNameNow = "歌单".equals(topicName) || "专辑".equals(topicName) ? parentJsonObject.optString("listName") : null;
            // An empty "info" array skips this block and falls through to return null, not an
            // empty list.
            if (songSize > 0) {
                int songIndex = 0;
                while (songIndex < songSize) {
                    JSONObject songinfo = jsonArray.getJSONObject(songIndex);
                    KGMusic song = new KGMusic();
                    song.setSourceType(Integer.parseInt(parseSourceType(sendKPISource)));
                    String fileNames = "";
                    if (songinfo.has("filename")) {
                        // A missing "filename" parses as an empty name, so the song and singer
                        // names come from FileNameParser's handling of "".
                        fileNames = NumberFormatUtils.unescape(songinfo.getString("filename"));
                    }
                    FileNameInfo parseFileName = FileNameParser.parse(fileNames);
                    song.setSongName(parseFileName.getSongName());
                    song.setSingerName(parseFileName.getSingerName());
                    if (songinfo.has("filesize")) {
                        song.setSize(songinfo.getLong("filesize"));
                    }
                    if (songinfo.has("hash")) {
                        song.setHashValue(songinfo.getString("hash"));
                    }
                    song.setFromType(300);
                    if (songinfo.has("bitrate")) {
                        song.setBitrate(songinfo.getInt("bitrate"));
                    }
                    if (songinfo.has("duration")) {
                        // The page sends duration in seconds; it is stored in milliseconds. For
                        // example, 215 becomes 215000.
                        song.setDuration(songinfo.getLong("duration") * 1000L);
                    }
                    if (songinfo.has("mvhash")) {
                        song.setMvHash(songinfo.getString("mvhash"));
                    }
                    // optInt yields 0 when the field is absent, so missing sizes become 0. The 320
                    // size uses getInt, which throws and drops the whole list if the value is not
                    // numeric.
                    song.setM4aSize((long) songinfo.optInt("m4afilesize"));
                    if (songinfo.has("320hash")) {
                        song.setHqHash(songinfo.getString("320hash"));
                    }
                    if (songinfo.has("320filesize")) {
                        song.setHqSize((long) songinfo.getInt("320filesize"));
                    }
                    if (songinfo.has("sqhash")) {
                        song.setSqHash(songinfo.getString("sqhash"));
                    }
                    song.setSqSize((long) songinfo.optInt("sqfilesize"));
                    song.setFeeType(songinfo.optInt("feetype"));
                    song.setAlbumId(songinfo.optString("album_id"));
                    song.setAlbumSource(parentJsonObject.optInt("album_source"));
                    song.setDownloadCouponId(songinfo.optString("download_coupon_id"));
                    song.setAudition(songinfo.optInt("audition"));
                    if (songinfo.has("mixId")) {
                        song.setMixId(songinfo.optLong("mixId"));
                    }
                    // listId is copied only for album lists (type 24).
                    if (this.currentType == 24) {
                        song.setListId((long) parentJsonObject.optInt("listId"));
                    }
                    song.setSongType(16);
                    song.setSourcePath(currentSourcePath);
                    song.setSpecialId(specialid);
                    song.setGlobalCollectionId(globalCollectionId);
                    switch (this.currentType) {
                        case 2:
                            song.setListName(topicNameNow);
                            song.playlistSourceId = 1013;
                            break;
                        case 24:
                            song.setListName(topicNameNow);
                            song.playlistSourceId = 1017;
                            break;
                    }
                    // A page that omits sendKPISource but sends type 1 is treated as a playlist.
                    // This overrides whatever the switch above set.
                    if (TextUtils.isEmpty(sendKPISource) && 1 == parentJsonObject.optInt("type")) {
                        song.setListName(topicNameNow);
                        song.playlistSourceId = 1013;
                    }
                    try {
                        song.setPrivileges(songinfo.optInt("privilege"), songinfo.optInt("320privilege"), songinfo.optInt("sqprivilege"));
                        if (DebugLog.DEBUG) {
                            DebugLog.log("inflateKGSong", "privilege:" + song.getPrivilege());
                        }
                    } catch (Exception e) {
                        if (DebugLog.DEBUG) {
                            DebugLog.d("inflateKGSong", Log.getStackTraceString(e));
                        }
                    }
                    com.zaltatro.framework.musicfees.utils.MusicFeesUtils.parseFeeInfo(songinfo, song);
                    kgSongList.add(song);
                    songIndex++;
                }
                return kgSongList;
            }
        } catch (Exception e2) {
            DebugLog.printException(e2);
        }
        return null;
    }

    /**
     * Maps the page's source name to a source-type code. Empty, "single" and any unknown value all
     * give "3".
     */
    public String parseSourceType(String sourceType) {
        if (TextUtils.isEmpty(sourceType)) {
            return "3";
        }
        if ("single".equals(sourceType)) {
            return "3";
        }
        if ("album".equals(sourceType)) {
            return "4";
        }
        if ("special".equals(sourceType)) {
            return "1";
        }
        if ("rankList".equals(sourceType)) {
            return "5";
        }
        return "3";
    }

    /**
     * An empty or "single" value resets to -1, and the known names map to 24, 2 and 23. Any other
     * non-empty value leaves currentType as it was from the previous call.
     */
    public void parseCurrentType(String sourceFrom) {
        if (TextUtils.isEmpty(sourceFrom)) {
            this.currentType = -1;
        }
        if ("single".equals(sourceFrom)) {
            this.currentType = -1;
        } else if ("album".equals(sourceFrom)) {
            this.currentType = 24;
        } else if ("special".equals(sourceFrom)) {
            this.currentType = 2;
        } else if ("rankList".equals(sourceFrom)) {
            this.currentType = 23;
        }
    }

    /**
     * For null or empty input, returns the shared KGMusicConstants.EMPTY_ARRAY rather than a new
     * array.
     */
    public KGMusic[] getKGSongArray(List<KGMusic> songList) {
        if (songList == null || songList.size() <= 0) {
            return KGMusicConstants.EMPTY_ARRAY;
        }
        KGMusic[] songArray = new KGMusic[songList.size()];
        for (int i = 0; i < songList.size(); i++) {
            songArray[i] = songList.get(i);
        }
        return songArray;
    }

    /**
     * Needs a "keywords" field. The value is URL-decoded, so "%20" and "+" become spaces. It is
     * then saved to search history before the search page opens. Any parse failure is silently
     * ignored.
     */
    public void searchByWeb(String searchInfo) {
        if (TextUtils.isEmpty(searchInfo)) {
            return;
        }
        try {
            String keyword2 = new JSONObject(searchInfo).getString("keywords");
            String keyword3 = URLDecoder.decode(keyword2);
            SearchHistoryHelper.saveKeyword(KugouPaths.SEARCH_HISTORY_PATH, keyword3);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword3);
            this.mDelegateFragment.startFragment(SearchMainFragment.class, bundle, false);
        } catch (Exception e) {
        }
    }

    public void shareMax(String shareInfo) {
        // The listener is created once and reused for every later share. It reports "1" or "0" to
        // the page's shareScreenshot callback, and only while mWebCallback is set.
        if (this.mShareResultListener == null) {
            this.mShareResultListener = new ShareResultListener() {
                @Override
                public void onShareResult(boolean isSucceed) {
                    if (KugouTingWebLogic.this.mWebCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("status", isSucceed ? "1" : "0");
                        } catch (JSONException e) {
                            DebugLog.printException(e);
                        }
                        KugouTingWebLogic.this.mWebCallback.loadUrl("javascript:KgWebMobileCall.shareScreenshot(" + jsonObject.toString() + ")");
                    }
                }
            };
        }
        ShareUtils.shareScreenshot(this.mDelegateFragment.getActivity(), this.mWebCallback, this.mDelegateFragment.getContext(), this.createInitiator(null), shareInfo, this.mDelegateFragment.getTitleDelegate().getTitle(), mIKGFlexoWebEvent, this.mDelegateFragment.findViewById(com.zaltatro.android.child.R.id.cmi), this.mShareResultListener);
    }

    /**
     * Flag 0 means logout and 1 means login. Any other flag leaves the type as
     * FeedBackLoginStatus's default. school_name falls back to the child's name when no school is
     * set, and is "" when there is no child info. Returns "" if building the JSON fails.
     */
    public String getLoginStatus(int flag) {
        FeedBackLoginStatus model = new FeedBackLoginStatus();
        switch (flag) {
            case 0:
                model.setType("logout");
                break;
            case 1:
                model.setType("login");
                break;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("type", model.getType());
            BabyInfoResponse.BabyInfo babyInfo = ChildManager.getInstance().babyInfo;
            if (babyInfo == null) {
                object.put("school_name", "");
            } else if (!TextUtils.isEmpty(babyInfo.getSchoolName())) {
                object.put("school_name", babyInfo.getSchoolName());
            } else {
                object.put("school_name", babyInfo.getName());
            }
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private void callUploadStatus(String json) {
        this.mWebCallback.loadUrl("javascript:KgWebMobileCall.uploadStatus(" + json + ")");
    }

    /**
     * The returned JSON always echoes the current mPhotoFlag, so the page can tell which picker
     * request a status belongs to. Returns "" if building the JSON fails.
     */
    private String getUploadPicStatus(String type, String infoType, String process, String localUrl, String imgUrl, String msg) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", type);
            object.put("type", infoType);
            object.put("process", process);
            object.put("localURL", localUrl);
            object.put("imgURL", imgUrl);
            object.put("msg", msg);
            object.put("flag", this.mPhotoFlag);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    /**
     * Three gates: a user who is not logged in goes to login. A bind state of 1 counts as already
     * bound and skips the network check. Otherwise the phone binding is checked, and a positive
     * result is cached as 1 so later calls skip the check.
     */
    public void requestVideoUpload() {
        if (!EnvironmentHelper.isLogin()) {
            NavigationUtils.startLoginFragment(this.mDelegateFragment, "其他");
        } else if (EnvironmentHelper.getBindPhoneState() == 1) {
            startVideoSelect();
        } else {
            PhoneBindChecker.check(this.mDelegateFragment.getContext(), false, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean bindMobile) {
                    if (bindMobile.booleanValue()) {
                        KugouTingWebLogic.this.startVideoSelect();
                        EnvironmentHelper.setBindPhoneState(1);
                        return;
                    }
                    PopDialog mDialog = new PopDialog(KugouTingWebLogic.this.mDelegateFragment.getContext());
                    mDialog.setMessage("上传视频请先绑定手机");
                    mDialog.setTitleVisible(false);
                    mDialog.setButtonMode(2);
                    mDialog.setOnDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // The dialog confirms, but the bind screen opens only when binding is
                            // allowed; otherwise the click does nothing.
                            if (com.zaltatro.common.userinfo.UserInfoHelper.canBindPhone()) {
                                SetOrBindPhoneActivity.start(KugouTingWebLogic.this.mDelegateFragment.getContext(), true, "is_from_third_login");
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onOptionClick(DialogOption dialogOption) {
                        }
                    });
                    mDialog.show();
                }
            });
        }
    }

    private void startVideoSelect() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromUgcMv", true);
        this.mDelegateFragment.startFragment(SelectVideoFragment.class, bundle);
        com.zaltatro.common.statistics.report.StatisticsReporter.report(new EasyTraceTask2(this.mDelegateFragment.getContext(), EasyTraceEvents.UGC_VIDEO_UPLOAD).setSvar1("H5"));
    }

    /**
     * Does nothing when the device has no camera or the activity is null or finishing. Only
     * missing external storage shows a message.
     */
    public void openCanmera() {
        if (!DisplayUtils.hasExternalStorage()) {
            ToastUtils.show(this.mContext, com.zaltatro.android.child.R.string.bx1);
        } else if (this.mContext.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            Activity activity = this.mActivity;
            if (activity != null && !activity.isFinishing()) {
                PermissionHandler.requestPermission(this.mActivity, "android.permission.CAMERA", com.zaltatro.android.child.R.string.nd, com.zaltatro.android.child.R.string.ne, this.mActivity.getString(com.zaltatro.android.child.R.string.akf), new Runnable() {
                    @Override
                    public void run() {
                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                        // Every capture writes to the same fixed file name, so a new photo
                        // overwrites the previous one. The result comes back under request code 2.
                        KugouTingWebLogic.this.mPhotoPath = KugouPaths.IMAGE_CACHE_DIR + "web_upload_image.jpg";
                        getImageByCamera.putExtra("output", Uri.fromFile(new KGFile2(KugouTingWebLogic.this.mPhotoPath)));
                        KugouTingWebLogic.this.mDelegateFragment.startActivityForResult(getImageByCamera, 2);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showFailure(KugouTingWebLogic.this.mContext, KugouTingWebLogic.this.mContext.getString(com.zaltatro.android.child.R.string.akf));
                    }
                });
            }
        }
    }

    /**
     * "type" is sent as a string: "2" opens the gallery and every other number opens the camera. A
     * non-numeric type throws and is only logged. "flag" is stored before either path opens, so
     * later upload statuses carry it.
     */
    public void openAlbumOrCanmera(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.has("type")) {
                    int type = Integer.parseInt(jsonObject.getString("type"));
                    if (jsonObject.has("flag")) {
                        this.mPhotoFlag = jsonObject.getString("flag");
                    }
                    if (type == 2) {
                        openGallery(1);
                    } else {
                        openCanmera();
                    }
                }
            } catch (Exception e) {
                Log.e("web", "openAlbumOrCanmera  " + e.getMessage());
            }
        }
    }

    /**
     * The chosen image comes back under the caller's requestCode; openAlbumOrCanmera uses 1.
     */
    public void openGallery(final int requestCode) {
        KGPermission.with(this.mActivity).runtime().permission(PermissionConstants.STORAGE).rationale(KGCommonRational.newInstance(this.mActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "dfffb1d1-ce82-11eb-ab0b-acde48001122")).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                KugouTingWebLogic.this.mDelegateFragment.startActivityForResult(intent, requestCode);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.show(KGCommonApplication.getContext(), "需要授予存储权限，用于从您的相册中选择照片");
            }
        }).start();
    }

    /**
     * Status codes sent to the page: "4" means preparing with progress 0, "0" means failed, and
     * "5" means done with progress 100 plus the image URL. An empty path does nothing and reports
     * no status to the page.
     */
    private void upLoadPic(final String localPath) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this.mContext);
        // No network only shows a message; the upload is still attempted and will report failure
        // through the usual path.
        if (!isNetworkAvailable) {
            ToastUtils.show(this.mContext, com.zaltatro.android.child.R.string.bx5);
        }
        if (!TextUtils.isEmpty(localPath)) {
            String uploadPush2 = getUploadPicStatus("4", "1", String.valueOf(0), localPath, "", "准备上传");
            this.mWebCallback.loadUrl("javascript:KgWebMobileCall.uploadStatus(" + uploadPush2 + ")");
            // Built once up front so that every failure branch, including the background one,
            // sends the same status.
            final String uploadClose = getUploadPicStatus("0", "1", String.valueOf(0), "", "", "上传失败");
            // The type check runs before the existence check, so a missing file that has an image
            // name is reported without the "not a picture" toast.
            if (!isPic(localPath)) {
                ToastUtils.show(this.mContext, com.zaltatro.common.R.string.web_not_pic);
                callUploadStatus(uploadClose);
                return;
            }
            final File imageFile = new KGFile2(localPath);
            if (!imageFile.exists()) {
                Log.i("web", uploadClose);
                callUploadStatus(uploadClose);
                return;
            }
            final CustomMultiPartEntity reqEntity = new CustomMultiPartEntity(this);
            reqEntity.addPart("file", new FileBody(imageFile));
            // Stores the size of the whole multipart body, not the raw file size.
            this.mPicSize = reqEntity.getContentLength();
            // The upload runs off the calling thread, and both its success and failure statuses
            // are sent from that background thread.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    UploadPicProtocol.PicUploadResult mPicUploadResult = new UploadPicProtocol().uploadPic(localPath, KugouTingWebLogic.this.mContext, reqEntity);
                    if (mPicUploadResult == null || !mPicUploadResult.isUploadSuceed()) {
                        Log.i("web", uploadClose);
                        KugouTingWebLogic.this.callUploadStatus(uploadClose);
                        return;
                    }
                    String uploadOK = KugouTingWebLogic.this.getUploadPicStatus("5", "1", String.valueOf(100), localPath, mPicUploadResult.getImageUrl(), "上传完成");
                    Log.i("web", uploadOK);
                    KugouTingWebLogic.this.callUploadStatus(uploadOK);
                }
            });
        }
    }

    /**
     * The suffix check is case-sensitive, so "photo.JPG" is rejected.
     */
    private boolean isPic(String path) {
        if (!TextUtils.isEmpty(path) && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".bmp") || path.endsWith(".jpeg") || path.endsWith(".gif"))) {
            return true;
        }
        return false;
    }

    private String getShareStatus(String status, String plat) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", status);
            object.put("plat", plat);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    public String getPayStatus(String status, String errorCode) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", status);
            object.put("errorCode", errorCode);
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    public String getPlayStatus(String state) {
        JSONObject object = new JSONObject();
        String result = "";
        try {
            object.put("status", state);
            object.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }

    /**
     * albumId is sent as "" when there is none, and radioID is 0 unless a channel is playing.
     * start_ms and end_ms appear only when a trial-play offset exists and trial play is enabled.
     */
    public String getPlayInfo(String info) {
        String result = "";
        JSONObject object = new JSONObject();
        try {
            object.put("status", info);
            object.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            object.put("mixsongId", PlaybackServiceUtil.getCurrentMixId());
            String albumId = PlaybackServiceUtil.getCurrentAlbumId() == 0 ? null : String.valueOf(PlaybackServiceUtil.getCurrentAlbumId());
            object.put("albumId", albumId == null ? "" : albumId);
            if (PlaybackServiceUtil.isPlayChannelMusic()) {
                object.put("radioID", PlaybackServiceUtil.getChannelId());
            } else {
                object.put("radioID", 0);
            }
            if (PlaybackServiceUtil.hasHashOffset() && com.zaltatro.framework.musicfees.utils.MusicFeesUtils.isTrialPlayEnabled()) {
                HashOffset offset = PlaybackServiceUtil.getHashOffset();
                if (offset != null) {
                    object.put("start_ms", offset.getStartMs());
                    object.put("end_ms", offset.getEndMs());
                }
            }
            object.put("tag", MusicFeesTagManager.getInstance().getTag());
            result = object.toString();
        } catch (JSONException e) {
            DebugLog.printException(e);
        }
        return result;
    }// eq模式
    // ///////////// eq ///////////////////

    private WebLogicHelper webLogicHelper;
    private WebPageListener pageListener;
    private boolean stopped;
    private boolean handled = false;
    private LoadUrlDispatcher.LoadUrlCallback urlLoadListener = new LoadUrlDispatcher.LoadUrlCallback() {
        @Override
        public void onLoadUrl(String url) {
            // URLs are dropped while no web callback is attached.
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private boolean checked = false;
    private FragmentDelegateCallback delegateCallbackV16;

    /**
     * Does nothing without a fragment, and falls back to the generic pay_fail text when errMsg is
     * empty.
     */
    protected void showPayFailToast(String errMsg) {
        if (mDelegateFragment == null)
            return;
        mDelegateFragment.showToast(TextUtils.isEmpty(errMsg)
                ? mDelegateFragment.getString(com.zaltatro.common.R.string.pay_fail) : errMsg);
    }

    // ///////////////pay///////////////////////////////

    // 播放信息

    /**
     * 获取播放器的播放信息
     *
     * @return {"status":状态, "hash":歌曲hash}
     */
    public String getPlayStatusJson() {
        String playStatus;
        // Order matters: playing wins over buffering, and exit is checked before initialization.
        // Codes: 1 playing, 4 buffering, 3 exited, 5 not initialized, 2 otherwise.
        if (PlaybackServiceUtil.isPlaying()) {
            // 播放
            playStatus = "1";
        } else if (PlaybackServiceUtil.isBuffering()) {
            // 缓冲
            playStatus = "4";
        } else if (EnvManager.isExit()) {
            playStatus = "3";
        } else if (!PlaybackServiceUtil.isInitialized()) {
            // 没有初始化(停止状态)
            playStatus = "5";
        } else {
            playStatus = "2";
        }
        JSONObject json = new JSONObject();
        // Stays "" if building the JSON fails, so callers may receive an empty string.
        String outputValue = "";
        try {
            json.put("status", playStatus);
            json.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            outputValue = json.toString();
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return outputValue;
    }

    // 获取vip状态

    public String getVipStatus(String value) {
        JSONObject params = new JSONObject();
        String actualReturn = "";
        try {
            params.put("status", value);
            actualReturn = params.toString();
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return actualReturn;
    }

    /**
     * 摇一摇功能(屏蔽歌曲的摇一摇)
     *
     * @param args
     */
    public void switchShark(String args) {
        // {type: 0//0 关闭摇一摇
        // 1 开启摇一摇}
        if (!TextUtils.isEmpty(args)) {
            try {
                JSONObject object = new JSONObject(args);
                int type = object.optInt("type");
                if (type == 1) {
                    // mSwingAccuracy is only read from settings when shaking is switched off. A
                    // type 1 request is therefore ignored until an earlier type 0 request has
                    // recorded a positive accuracy.
                    if (mSwingAccuracy > 0)
                        PlaybackServiceUtil.registerSensorEvent();
                } else {
                    mSwingAccuracy = CommonSettingPrefs.getInstance().getSwingAccuracy();
                    if (mSwingAccuracy > 0) {
                        PlaybackServiceUtil.unRegisterSensorEvent();
                    }
                }
            } catch (JSONException e) {
                KGLog.logError(e);
            }

        }
    }

    /**
     * 设置eq开-关
     */
    private void recoverEQ() {
        // With EQ off, settings are reset to defaults and every special effect is disabled.
        if (isEqOpen) {
            recoverEQEffect();
        } else {
            setCommonEffect();
            closeSpecialEffect();
        }
    }

    private void recoverEQEffect() {
        int[] currentEQValue;
        int[] currentBVValue;
        // Mode -2 is clear voice, -1 is dynamic bass and 0 is the Wyf effect. Any other value,
        // including the initial -3, applies the custom EQ and bass/virtualizer/balance values
        // stored in EqManager.
        switch (mode) {
            case -2:
                setCommonEffect();
                openClearVoice();
                break;
            case -1:
                setCommonEffect();
                openDymaicBass();
                break;
            case 0:
                setCommonEffect();
                openWyfeffec();
                break;
            default:
                currentEQValue = EqManager.getEqValues();
                currentBVValue = EqManager.getBvValues();
                // Special effects are turned off before the custom EQ is applied. getBvValues must
                // return at least three values: bass, virtualizer and balance.
                closeSpecialEffect();
                PlaybackServiceUtil.setEQ(currentEQValue);
                saveQVValue(currentBVValue[0], currentBVValue[1], currentBVValue[2]);
                printEQValue(currentEQValue);
                printBVValue(currentBVValue);
                break;
        }
    }

    private void printEQValue(int[] currentEQValue) {
        // Output keeps a trailing comma; for example, {3,5} logs "3,5,".
        String sEQ = "";
        int size = currentEQValue.length;
        for (int i = 0; i < size; i++) {
            sEQ += currentEQValue[i] + ",";
        }
        if (KGLog.DEBUG) {
            KGLog.d("eq_debug", "currentEQValue值:" + sEQ);
        }
    }

    private void printBVValue(int[] currentBVValue) {
        String sEQ = "";
        int size = currentBVValue.length;
        for (int i = 0; i < size; i++) {
            sEQ += currentBVValue[i] + ",";
        }
        if (KGLog.DEBUG) {
            KGLog.d("eq_debug", "currentBVValue值:" + sEQ);
        }
    }

    private void closeSpecialEffect() {
        EqManager.disableSpecialEffect();
    }

    /**
     * Defaults: bass boost 0, virtualizer 0, volume balance 50, plus the default EQ preset.
     */
    private void setCommonEffect() {
        // 首先把bv的值和eq设置为默认值
        int bv = 0;
        int qv = 0;
        int dv = 50;
        saveQVValue(bv, qv, dv);
        PlaybackServiceUtil.setEQ(EqManager.DEFAULT_EQ_PRESET);
    }

    /**
     * Applies each value to the playback service and then persists it through mContext, so
     * mContext must be set first.
     */
    private void saveQVValue(int bv, int qv, int dv) {
        PlaybackServiceUtil.setBassBoost(bv);
        PlaybackServiceUtil.setVirtualizer(qv);
        PlaybackServiceUtil.setVolumeBalance(dv);
        EqManager.saveBassBoost(mContext, bv);
        EqManager.saveVirtualizer(mContext, qv);
        EqManager.saveVolumeBalance(mContext, dv);
    }

    private void openClearVoice() {
        // The mode is set unless EQ is already open and clear voice is already active. This avoids
        // reapplying the same mode.
        if (!isEqOpen || !PlaybackServiceUtil.isClearVoice()) {
            EqManager.setEffectMode(-2);
        }
    }

    private void openDymaicBass() {
        if (!isEqOpen || !PlaybackServiceUtil.isDymaicBass()) {
            EqManager.setEffectMode(-1);
        }
    }

    /**
     * The Wyf effect is switched on only with a wired headset or A2DP output, and only when it is
     * not turned off in settings. Otherwise it is explicitly disabled.
     */
    private void openWyfeffec() {
        EqManager.setEffectMode(0);
        if (KGLog.DEBUG) {
            KGLog.i("eq_debug", "isEarplugMode():" + isEarplugMode());
        }
        if (isEarplugMode()) {
            if (!CommonSettingPrefs.getInstance().isWyfEffectOff()) {
                PlaybackServiceUtil.setWYFEffectEnable(true);
            }
        } else {
            PlaybackServiceUtil.setWYFEffectEnable(false);
        }
    }

    /**
     * 当前是否是耳机模式
     *
     * @return
     */
    private boolean isEarplugMode() {
        // 判断是否为插入耳机或者蓝牙
        android.media.AudioManager mAudioManager = (android.media.AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.isWiredHeadsetOn() || mAudioManager.isBluetoothA2dpOn();
    }

    /**
     * Puts the status as a JSON number; getStatus puts it as a string.
     */
    private String getIdentificationStatus(int status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            if (KGLog.DEBUG) {
                KGLog.i(TAG, "getIdentificationStatus: status=" + status);
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return params.toString();
    }

    private String getStatus(String status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            if (KGLog.DEBUG) {
                KGLog.i(TAG, "getStatus: status=" + status);
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return params.toString();
    }

    private String getPlayStatusInfo() {
        String pageStatus;
        if (PlaybackServiceUtil.isPlaying()) {
            pageStatus = getPlayInfo("1");
        } else if (PlaybackServiceUtil.isBuffering()) {
            // 缓冲
            pageStatus = getPlayInfo("4");
        } else if (EnvManager.isExit()) {
            pageStatus = getPlayInfo("3");
        } else if (!PlaybackServiceUtil.isInitialized()) {
            // 没有初始化(停止状态)
            pageStatus = getPlayInfo("5");
        } else {
            pageStatus = getPlayInfo("2");
        }
        return pageStatus;
    }


    /**
     * 跳转到制作歌词页面
     */
    private void openLyricMakePage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_player", false);
        bundle.putString("page_path", "求歌词榜");
        // The path extra is a single space, not an empty string.
        bundle.putString("path", " ");
        bundle.putInt("enter_lyric_make_page", 2);
        NavigationUtils.openPage(bundle);
    }
    private AccountCallback mAccountCallbackV16;
    private AccountHelper accountHelperV16;
    private com.zaltatro.common.useraccount.app.auth.AccountLoginHelper accountLoginHelperV16;

    public void registerReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        mIntentFilter.addAction("com.zaltatro.android.user_login_success");
        mIntentFilter.addAction("com.zaltatro.android.login_faild");
        mIntentFilter.addAction("com.zaltatro.android.user_logout");
        mIntentFilter.addAction("com.zaltatro.android.net_mode_changed_action");
        mIntentFilter.addAction(RegBaseFragment.LOGIN_ACTION);
        mIntentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        mIntentFilter.addAction("com.zaltatro.android.music.metachanged");
        mIntentFilter.addAction("com.zaltatro.android.music.playerror");
        mIntentFilter.addAction("com.zaltatro.android.action.wxpay.result");
        mIntentFilter.addAction("new_song_select_exit_fragment");
        mIntentFilter.addAction("com.zaltatro.android.action.ksmodule.status");
        mIntentFilter.addAction("com.zaltatro.android.action.wx_card_callback_status");

        // Registers the inherited mReceiver. The global receiver field is released separately in
        // unregisterReceiver.
        BroadcastHelper.register(mReceiver, mIntentFilter);
    }

    public void unregisterReceiver() {
        BroadcastHelper.unregister(mReceiver);

        // receiver is guarded by the class lock and set to null, so a second unregister call does
        // nothing.
        synchronized (KugouTingWebLogic.class) {
            if (receiver != null) {
                BroadcastHelper.unregisterGlobal(receiver);
                receiver = null;
            }
        }
    }

    @Override
    public void transferred(double num) {
        // Clamps num into [0, mPicSize] before taking a percentage. For example, 512 of 2048 gives
        // 25. If mPicSize is 0, num is clamped to 0, and 0/0.0 is NaN, which the int cast turns
        // into 0.
        if (num < 0)
            num = 0;
        if (num > mPicSize)
            num = mPicSize;

        String uploadStatus = getUploadPicStatus("1", "1", String
                .valueOf((int) (num / mPicSize * 100)),
                mPhotoPath, "", "上传中");
        Log.i("web", uploadStatus);
        callUploadStatus(uploadStatus);
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] songs, int categoryId, int channelId, Channel channel) {
        // With no channel supplied, one is built from the ids. Its cover comes from the first item
        // of a channel load and is left unset if that load fails or is empty.
        if (channel == null) {
            channel = new Channel();
            channel.setCategoryId(categoryId);
            channel.setChannelId(channelId);
            RadioChannelLoader loader = new RadioChannelLoader(mContext);
            RadioChannelLoader.RadioChannelResult result = loader.load(categoryId, channelId);
            if (result != null && result.isSuccess()) {
                if (result.items.size() > 0) {
                    channel.setCoverUrl(result.items.get(0).coverUrl);
                }
            }
        }

        // The channel is handed to playback before its songs, which play from index 0 with the
        // same initiator.
        Initiator mInitiator = createInitiator(getPagePath(5));
        PlaybackServiceUtil.playChannel(channel, mInitiator);
        PlaybackServiceUtil.playSongs(mContext, songs, 0, categoryId, -4L, mInitiator,
                mDelegateFragment.getContext().getMusicFeesDelegate());
    }

    private void refreshVipInfo() {
        // Logged in means userId is positive. Otherwise the page is told status "0" at once.
        boolean isLogin = EnvironmentHelper.getUserId() > 0L;
        if (isLogin) {

            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ApiResult<UserData> result = UnionVipRequest.fetchAndSaveVip();
                    // A missing body or a failed request reports "0". This callback runs on the
                    // executor's thread.
                    if ((result.getData() == null) || (!result.isSuccess())) {
                        //刷新vip信息出错
                        String value = getVipStatus("0");
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
                        return;
                    }

                    //设置信息
                    UserData data = result.getData();
                    // User data is cached and written to preferences before the refresh event and
                    // before the page is told "1". Readers reached by either one therefore see the
                    // new values.
                    EnvironmentHelper.setUserData(data);
                    MSharedPreferenceUtils.shared().put("user_music_type", data.getMusicType());
                    MSharedPreferenceUtils.shared().put("localviptype", data.getVipType());
                    MSharedPreferenceUtils.shared().put("KEY_IS_CHILD_VIP", data.getChildIsVip());
                    MSharedPreferenceUtils.shared().put("year_vom_type", data.getYearVipType());
                    MSharedPreferenceUtils.shared().putLong("user_vip_end_time", data.getVipEndTime());
                    MSharedPreferenceUtils.shared().putLong("child_vip_end_time", data.getChildVipEndTime());
                    MSharedPreferenceUtils.shared().putLong("user_music_end_time", data.getMusicEndTime());
                    MSharedPreferenceUtils.shared().putLong("user_music_reset_time", data.getMusicResetTime());

                    //刷新用户中心
                    EventBus.getDefault().post(new UserCenterRefreshEvent());
                    //刷新消息红点
                    VipMsgHelper.updateVipMsg(data.getVipType(), data.getMusicType(), false);

                    String value = getVipStatus("1");
                    mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
                }
            });
        } else {
            String value = getVipStatus("0");
            mWebCallback.loadUrl("javascript:KgWebMobileCall.getVipStatus(" + value + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (KGLog.DEBUG) {
            KGLog.d("activity_result", "onActivityResult" + requestCode + " " + resultCode);
        }
        if (data != null) {
            // Payment results are read only for request 10. success maps to ("1","0"), fail to
            // ("0","0") and cancel to ("2","100011"). Any other value is ignored.
            if (data.hasExtra("pay_result") && requestCode == 10) {
                String strResult = data.getExtras().getString("pay_result");
                if (strResult.equalsIgnoreCase("success"))
                    notifyPayStatus("1", "0");
                else if (strResult.equalsIgnoreCase("fail"))
                    notifyPayStatus("0", "0");
                else if (strResult.equalsIgnoreCase("cancel"))
                    notifyPayStatus("2", "100011");
            }
        }

        // A result counts as success when it is RESULT_OK, when resultCode is 21, or when request
        // 17 returns 22. Every other result takes the failure branch.
        if (resultCode != Activity.RESULT_OK && !(requestCode == 17 && resultCode == 22) && resultCode != 21) {
            if (requestCode == 3) {
                // With no data the share type falls back to "06".
                String mType = data != null ? data.getStringExtra("type") : "06";
                String value = getShareStatus("0", mType);
                mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
            } else if (requestCode == 1) {
                String value = getUploadPicStatus("0", "1", String
                        .valueOf(0), "", "", "用户没选择图片");
                callUploadStatus(value);
            } else if (requestCode == 2) {
                String value = getUploadPicStatus("0", "1", String
                        .valueOf(0), "", "", "用户取消拍照");
                callUploadStatus(value);
            } else if (requestCode == 4) {
                notifyRecordStatus(0, "");
            } else if (requestCode == 9) {
                // A null list makes sendCachedList report status 0.
                sendCachedList(null);
            }
        } else {
            // A result consumed by dispatchActivityResult returns here, so it never reaches the
            // account helpers at the end of this method. The early returns below skip them in the
            // same way.
            if (dispatchActivityResult(requestCode, resultCode, data)) return;
            if (requestCode == 3) {
                String mType = data != null ? data.getStringExtra("type") : "06";
                String value = getShareStatus("1", mType);
                mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
            } else if (requestCode == 1) {

                if (data == null) {
                    return;
                }
                Uri selectedImageUri = data.getData();
                mPhotoPath = KugouWebUtils.getPath(mContext, selectedImageUri);
                upLoadPic(mPhotoPath);
            } else if (requestCode == 5) {
                if (data == null) {
                    return;
                }
                //zxing 二维码扫描结果
                Uri selectedImageUri = data.getData();
                mPhotoPath = KugouWebUtils.getPath(mContext, selectedImageUri);
                //解析图片中的二维码信息
                Result zxingResult = decodeQrCode(mPhotoPath);
                if (zxingResult != null) {
                    openImportPlaylist("0", zxingResult.getText());
                } else {
                    mDelegateFragment.showToast("二维码识别失败");
                }
            } else if (requestCode == 2) {
                // Request 2 carries no data. It uses the photo path stored in mPhotoPath before
                // the camera was launched.
                if (mPhotoPath == null) {
                    return;
                }
                upLoadPic(mPhotoPath);
            } else if (requestCode == 4) {
                if (data == null) {
                    notifyRecordStatus(0, "");
                    return;
                }
                ByteArrayOutputStream imgStream = null;
                try {
                    imgStream = new ByteArrayOutputStream();
                    Bitmap bitmap = getVideoFrame(data);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imgStream);
                } catch (Exception e) {
                    KGLog.logError(e);
                    notifyRecordStatus(0, "");
                }
                // The video frame is compressed as JPEG at quality 50 and sent to the page as a
                // base64 data URI.
                String image = Base64Utils.encode(imgStream.toByteArray());

                if (NumberFormatUtils.isBlank(image)) {
                    notifyRecordStatus(0, "");
                    return;
                }
                image = "data:image/jpg;base64," + image;
                notifyRecordStatus(1, image);
            } else if (requestCode == 6) {
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    // The cropped image comes back under request code 8, which handleImageResult
                    // processes.
                    FrgImageCrop.run(mDelegateFragment,
                            selectedImageUri,
                            8, 532, 556);
                }
            } else if (requestCode == 7) {
                // Request 7 crops the file left at cropTempPath, but only if it exists.
                if (FileHelper.isFileExists(FrgImageCrop.cropTempPath)) {
                    FrgImageCrop.run(mDelegateFragment,
                            Uri.fromFile(new KGFile2(FrgImageCrop.cropTempPath)),
                            8, 532, 556);
                }
            } else if (requestCode == 8) {
                if (data != null) {
                    handleImageResult(data);
                }
            } else if (requestCode == 9) {
                sendCachedList(data.getStringExtra("data_video"));
            } else if (requestCode == 4002) {
                if (data != null) {
                    // Requests 4002 and 4004 read "data" as a CharSequence, while 4003 reads it as
                    // a String. Only type 0 (signature) is forwarded for 4002.
                    String modifyData = (String) data.getCharSequenceExtra("data");
                    int type = data.getIntExtra("type", 0);
                    switch (type) {
                        case 0: //签名
                            try {
                                JSONObject object = new JSONObject();
                                object.put("type", "sign").put("status", 1).put("data", modifyData);

                                String json = object.toString();
                                if (KGLog.DEBUG) {
                                    KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                                }
                                // If the JSON cannot be built, nothing is sent to the page.
                                mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                            } catch (JSONException e) {
                            }
                            break;
                    }
                }
            } else if (requestCode == 4004) {
                if (data != null) {
                    String modifyData = (String) data.getCharSequenceExtra("data");
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "hobby").put("status", 1).put("data", modifyData);

                        String json = object.toString();
                        if (KGLog.DEBUG) {
                            KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                        }
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                    } catch (JSONException e) {
                    }
                }
            } else if (requestCode == 4003) {
                if (data != null) {
                    String modifyData = data.getStringExtra("data");
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "profession").put("status", 1).put("data", modifyData);

                        String json = object.toString();
                        if (KGLog.DEBUG) {
                            KGLog.d(TAG, "returnEditMeetUserInfo json: " + json);
                        }
                        mWebCallback.loadUrl("javascript:KgWebMobileCall.returnEditMeetUserInfo(" + json + ")");
                    } catch (JSONException e) {
                    }
                }
            }
        }

        // Every result that reaches this point goes to all three account handlers, whatever its
        // request code.
        if (mAccountCallbackV16 != null) {
            mAccountCallbackV16.handleActivityResult(requestCode, resultCode, data);
        }

        if (accountHelperV16 != null) {
            accountHelperV16.handleActivityResult(requestCode, resultCode, data);
        }

        if (accountLoginHelperV16 != null) {
            accountLoginHelperV16.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        //微博分享回调
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Error code 0 means shared, 1 means cancelled and 2 means failed, all reported
                // with share type "04". Any other code leaves value null, so the page receives
                // shareStatus(null).
                if (intent.hasExtra("_weibo_resp_errcode")) {
                    int errCode = bundle.getInt("_weibo_resp_errcode");
                    String value = null;

                    // The temporary sharing directory is removed on every Weibo response, whatever
                    // the outcome.
                    DisplayUtils.deleteDir(new File(Environment.getExternalStorageDirectory(), "kugou/.sharing/"));

                    switch (errCode) {
                        case 0:
                            ToastUtils.showLong(mContext, com.zaltatro.android.child.R.string.cbq);
                            value = getShareStatus("1", "04");
                            StatisticsHelper.trackEvent("分享成功", "微博");
                            break;
                        case 1:
                            ToastUtils.show(mContext, "取消分享");
                            value = getShareStatus("0", "04");
                            StatisticsHelper.trackEvent("取消分享", "微博");
                            break;
                        case 2:
                            ToastUtils.show(mContext, com.zaltatro.android.child.R.string.cay);
                            value = getShareStatus("0", "04");
                            StatisticsHelper.trackEvent("分享失败", "微博");
                            break;
                    }

                    mWebCallback.loadUrl("javascript:KgWebMobileCall.shareStatus(" + value + ")");
                }
            }
        }
    }

    private void notifyRecordStatus(int status, String url) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            // The url key is omitted when url is blank.
            if (!NumberFormatUtils.isBlank(url))
                params.put("url", url);
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        // The page is notified first. Only a failure (status 0) then deletes the leftover
        // temp.mp4.
        mWebCallback.loadUrl("javascript:KgWebMobileCall.kgREC(" + params.toString() + ")");

        if (status == 0) {
            //删除未使用的录制的文件
            File file = new File(KugouPaths.kugouHaoImageDir, "temp.mp4");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void sendCachedList(String data) {
        // Nothing is sent unless the video pick command named a callback.
        if (TextUtils.isEmpty(mVideoSelectCallback)) return;
        JSONObject params = new JSONObject();
        try {
            // Null or empty data reports status 0 with no list. If data is not a valid JSON array,
            // the error is logged and status 1 is still sent, without a list.
            if (TextUtils.isEmpty(data)) {
                params.put("status", 0);
            } else {
                params.put("status", 1);
                params.put("list", new JSONArray(data));
            }
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        // The params JSON is encoded twice and the "#" marker only once. They are passed as two
        // single-quoted arguments to the JS function named by mVideoSelectCallback.
        String marker = "#";
        String endStr = StringCodec.encode(marker);
        String startStr = StringCodec.encode(StringCodec.encode(params.toString()));
        String load = "javascript:" + mVideoSelectCallback + "('" + startStr + "','" + endStr + "')";
        mWebCallback.loadUrl(load);
    }
    private String mPendingParams;
    private MusicLogic mMusicCallbackV17;
    private MenuCallback mMenuCallback;
    private boolean mEnabled;
    private LoginHelper accountLoginHelperV17;
    private AccountCallbackHelper mAccountCallbackV17;
    private WuSingPublishHelper mWusingHelperV17 = null;
    private CommentInputPanel mDownloadHelper2V17 = null;
    /**
     * Forwards dispatcher scripts to the page while mWebCallback is set. OnDestory removes it from
     * ScriptDispatcher.
     */
    private LoadUrlDispatcher.LoadUrlCallback mLoadUrlCallbackV17 = new LoadUrlDispatcher.LoadUrlCallback() {
        @Override
        public void onLoadUrl(String script) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(script);
            }
        }
    };
    private WuSingUploadHelper responserV17 = new WuSingUploadHelper();
    private MenuCallbackImpl mDefaultMenuCallback;

    // 取视频时长一半处的帧
    private Bitmap getVideoFrame(Intent data) {
        Bitmap bitmap = null;
        // Any failure returns null rather than throwing. This covers a missing RETURN_SAVE_PATH
        // extra, an unreadable file, or a duration that does not parse.
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(data.getStringExtra("RETURN_SAVE_PATH"));
            bitmap = retriever.getFrameAtTime(Long.valueOf(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).longValue() / 2);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void OnCreate() {
        registerReceiver();
        KugouWebCallBackUtil.setCallback(this);
    }

    /**
     * 初始化wusing发布助手
     */
    private void initWuSingHelper() {
        // Created lazily, and only for a KGFelxoWebFragment host. Otherwise it stays null, and
        // onFinish and OnDestory skip it.
        if (mWusingHelperV17 == null && mDelegateFragment instanceof KGFelxoWebFragment) {
            mWusingHelperV17 = new WuSingPublishHelper((KGFelxoWebFragment) mDelegateFragment);
            mWusingHelperV17.init();
        }
    }

    /**
     * 打开意见反馈列表
     */
    private void openFeedbackList() {
        mDelegateFragment.getActivity().startActivity(
                new Intent(mDelegateFragment.getActivity(), FeedbackListFragment.class));
    }

    /**
     * 上传日志给后台
     *
     * @param params
     */
    private void uploadAppLog(String params) {
        int fid = 0;
        String authToken = null;
        try {
            // Params that are not JSON leave authToken null and fid 0. The auth check still
            // decides whether anything is uploaded.
            JSONObject object = new JSONObject(params);
            authToken = object.optString("auth_token");
            fid = object.optInt("fid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean check = WebAuthChecker.check(getWebUrl(), authToken);
        if (check) {
            if (KGLog.isDebug) {
                KGLog.debug(TAG, "uploadAppLog-Auth succ, fid: " + fid);
            }
            // Copied to a final local because the Runnable captures it. The upload runs on the
            // background executor, not on the caller's thread.
            final int finalFid = fid;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FeedbackLogUploader.upload(String.valueOf(finalFid), true, 7);
                }
            });
        } else {
            if (KGLog.isDebug) {
                KGLog.debug(TAG, "uploadAppLog-Auth fail");
            }
        }
    }

    @Override
    public void onFinish() {
        if (mWusingHelperV17 != null) {
            mWusingHelperV17.finish();
        }
    }

    @Override
    public void OnDestory() {
        // Each of the next steps only undoes state this page set: the segue flag, sensor events
        // when mSwingAccuracy is positive, and EQ when recorded is set.
        if (isSegueStarted) {
            SegueManager.setStarted(false);
        }
        unregisterReceiver();
        if (mSwingAccuracy > 0) {
            PlaybackServiceUtil.registerSensorEvent();
        }
        if (recorded) {
            recoverEQ();
        }
        KugouWebCallBackUtil.removeCallback();
        if (serviceHelperV3 != null) {
            // The field is cleared before stopping the recorder and detaching its listener, so
            // this block runs only once even if OnDestory is called again.
            serviceHelperV3 = null;
            PlaybackServiceUtil.stopKGRecord();
            PlaybackServiceUtil.setKGRecordListener(null);
        }
        if (player != null) {
            player = null;
            PlaybackServiceUtil.stopKGSecondPlayer();
            PlaybackServiceUtil.setKGSecondPlayerListener(null);
        }
        if (mMusicCallbackV17 != null) {
            mMusicCallbackV17.release();
            mMusicCallbackV17 = null;
        }
        if (mWusingHelperV17 != null) {
            mWusingHelperV17.release();
        }

        if (mAccountCallbackV17 != null) {
            mAccountCallbackV17.release();
        }
        if (accountHelperV2 != null) {
            accountHelperV2.release();
        }
        if (accountLoginHelperV17 != null) {
            accountLoginHelperV17.release();
        }
        if (mDownloadHelper2V17 != null) {
            mDownloadHelper2V17.release();
        }
        if (uploadVideoHelper != null) {
            uploadVideoHelper.release();
        }
        if (mDownloadHelper != null) {
            mDownloadHelper.release();
        }
        // After this, the dispatcher no longer pushes scripts into this page.
        LoadUrlDispatcher.getInstance().removeCallback(mLoadUrlCallback);
        if (shareHelperV4 != null) {
            shareHelperV4.release();
        }
    }

    @Override
    public void onActivityResume() {
        // Resume reports status 1 and type 1, and pause reports 0 and 0. The page receives, for
        // example, backBroundEvent({"status":1,"type":1}).
        notifyAppState(1, 1);
    }

    @Override
    public void onActivityPause() {
        notifyAppState(0, 0);
    }

    public void notifyAppState(int status, int type) {
        JSONObject object = new JSONObject();
        String json;
        try {
            object.put("status", status);
            object.put("type", type);
            json = object.toString();
        } catch (JSONException e) {
            KGLog.printException(e);
            // If building the JSON fails, the script is still sent, with an empty argument list.
            json = "";
        }
        mWebCallback.loadUrl("javascript:KgWebMobileCall.backBroundEvent(" + json + ")");

    }

    /**
     * Static and created lazily, so every instance shares one stack that lives as long as the
     * class.
     */
    public static Stack<String> getGoBackStack() {
        if (mGoBackStack == null) {
            mGoBackStack = new Stack<>();
        }
        return mGoBackStack;
    }

    /**
     * 支付接口
     *
     * @param type
     * @param params
     */
    public void notifyPayStatus(String type, String params) {
        String payStatus = getPayStatus(type, params);
        mWebCallback.loadUrl("javascript:KgWebMobileCall.payStatus(" + payStatus + ")");
        // The script always goes to the page. The EventBus event is posted only while
        // mIsActiveFlag is set.
        if (mIsActiveFlag) {
            EventBus.getDefault().post(new PayStatusEvent(type));
        }
        if (KGLog.isDebug) {
            KGLog.info("alice_vip2", payStatus);
        }
    }

    public void callWuSingApp(String params) {
        WuSingLauncher.launch(mDelegateFragment, mContext, params);
    }

    /**
     * 获取本地歌曲列表
     *
     * @return
     */
    public String getLocalSongList() {
        return responserV17.getLocalSongsJson();
    }

    /**
     * h5页分享
     *
     * @param jsonStr
     */
    public void shareWsPage(String jsonStr) {
        responserV17.share(mContext, createInitiator(null), jsonStr);
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getUserToken() {
        return responserV17.getTokenJson();
    }

    /**
     * 通知歌单创建结果
     *
     * @param params
     */
    public void notifySongListCreated(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String mySongListId = object.optString("songListId");
            //创建歌单是否成功
            boolean isSuc = object.optBoolean("isSuc");
            //歌单名
            String songListName = object.optString("songListName");
            String songListCover = object.optString("songListCover");
            int songCount = object.optInt("songListCount");
            // songListId must be a decimal int string. parseInt throws NumberFormatException,
            // which the JSONException catch does not cover.
            EventBus.getDefault().post(new SongListCreatedEvent(Integer.parseInt(mySongListId), isSuc, songListName, songListCover, songCount));
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }


    public String getAudioBookBuyUrl() {
        // Empty string when the host activity is not an AudioBookBuyWebActivity.
        if (mDelegateFragment.getActivity() instanceof AudioBookBuyWebActivity) {
            return ((AudioBookBuyWebActivity) mDelegateFragment.getActivity()).getBuyUrl();
        }
        return "";
    }


    /**
     * 获取当前登录用户关注过的用户id列表
     *
     * @return
     */
    private LongSparseArray getFollowedUserIds() {
        LongSparseArray array = new LongSparseArray();
        // Makes the network request on the calling thread, so callers run it off the main thread,
        // as queryFollowedUsers does. Each followed id maps to 1.
        for (FollowedUser user : new FollowListProtocol().request(0).getUsers()) {
            array.put(user.getUserId(), 1);
        }
        return array;
    }

    /**
     * 取消关注单个用户
     *
     * @param userId
     */
    private void cancelFollowUser(long userId, final int source) {
        // Without network this returns silently and no result is sent to the page. When logged
        // out, it opens login instead.
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return;
        }

        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return;
        }
        mDelegateFragment.enableRxLifeDelegate();
        // The first subscribeOn (io) decides where just() and map run, so the unfollow request
        // stays off the main thread. The later subscribeOn(mainThread) is the one doOnSubscribe
        // runs under, so the progress dialog is shown on the UI thread. Keep both calls in this
        // order.
        Observable.just(userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateFragment.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, FocusResult>() {
                    @Override
                    public FocusResult call(Long aLong) {
                        UnfollowProtocol api = new UnfollowProtocol();
                        RelationResult relation = api.request(source, aLong);
                        LongSparseArray array = new LongSparseArray();
                        // On success, value 0 means the user is no longer followed. On failure, 1
                        // keeps the followed state. Status 1 means the request succeeded.
                        if (relation != null && relation.isSuccess()) {
                            array.put(aLong.intValue(), 0);
                            return new FocusResult(1, array);
                        } else {
                            array.put(aLong.intValue(), 1);
                            return new FocusResult(0, array);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        // Runs on the main thread. The dialog is dismissed after the page has been
                        // notified.
                        if (result.getStatus() == 1) {
                            mDelegateFragment.showSuccessedToast("取消关注成功");
                        } else {
                            mDelegateFragment.showFailToast("取消关注失败");
                        }
                        notifyFocusStatus(result);
                        mDelegateFragment.dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the chain reports status 0 with no data to the page.
                        mDelegateFragment.dismissProgressDialog();
                        mDelegateFragment.showFailToast("取消关注失败");
                        notifyFocusFailed();
                    }

                });
    }

    /**
     * 关注单个用户
     *
     * @param userId
     * @return
     */
    public boolean followUser(long userId) {
        return followUser(userId, 0);
    }

    /**
     * 关注单个用户
     *
     * @param userId
     * @param source 关注用户的来源
     * @return
     */
    public boolean followUser(long userId, final int source) {
        // Returns true once the request is started, not when the follow succeeds. Returns false
        // without network, or when logged out, in which case the login page is opened. The real
        // outcome reaches the page later through notifyFocusStatus.
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return false;
        }

        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return false;
        }
        mDelegateFragment.enableRxLifeDelegate();
        // Same scheduling as in cancelFollowUser. map and the follow request run on io, the
        // progress dialog is shown through the main-thread subscribeOn, and the subscriber runs on
        // the main thread.
        Observable.just(userId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDelegateFragment.showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, FocusResult>() {
                    @Override
                    public FocusResult call(Long aLong) {
                        FollowProtocol api = new FollowProtocol();
                        RelationResult relation = api.request(source, aLong);
                        LongSparseArray array = new LongSparseArray();
                        // Mirrors cancelFollowUser: value 1 means followed after success, and 0
                        // means still not followed on failure.
                        if (relation != null && relation.isSuccess()) {
                            array.put(aLong.intValue(), 1);
                            return new FocusResult(1, array);
                        } else {
                            array.put(aLong.intValue(), 0);
                            return new FocusResult(0, array);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        if (result.getStatus() == 1) {
                            mDelegateFragment.showSuccessedToast("关注成功");
                        } else {
                            mDelegateFragment.showFailToast("关注失败");
                        }
                        notifyFocusStatus(result);
                        mDelegateFragment.dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mDelegateFragment.dismissProgressDialog();
                        mDelegateFragment.showFailToast("关注失败");
                        notifyFocusFailed();
                    }

                });
        return true;
    }

    /**
     * 关注失败
     */
    private void notifyFocusFailed() {
        notifyFocusStatus(new FocusResult(0, null));
    }

    private void notifyFocusStatus(final FocusResult result) {
        // Only a status of 1 reaches the native flow UI, and it is posted to the UI thread. The
        // page is told either way below.
        if (result.getStatus() == 1 && mWebCallback instanceof FlowWebCallback) {
            final FlowWebCallback flowUi = (FlowWebCallback) mWebCallback;
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flowUi.onFocusStatusChanged(result.getData());
                }
            });
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", result.getStatus());
            JSONArray array = new JSONArray();
            if (result.getData() != null) {
                int size = result.getData().size();
                for (int i = 0; i < size; i++) {
                    JSONObject follow = new JSONObject();
                    // Each entry becomes its own object keyed by user id, with the value as a
                    // string. For example, {123→1} with status 1 gives
                    // {"status":1,"data":[{"123":"1"}]}. Null data, as from notifyFocusFailed,
                    // gives an empty array.
                    follow.put(String.valueOf(result.getData().keyAt(i)), String.valueOf(result.getData().valueAt(i)));
                    array.put(follow);
                }
            }
            object.put("data", array);
        } catch (JSONException e) {
            KGLog.printException(e);
        }
        if (KGLog.isDebug) {
            KGLog.debug("bob", object.toString());
        }
        mWebCallback.loadUrl("javascript:KgWebMobileCall.focusFriendStatus(" + object.toString() + ")");
    }

    /**
     * 处理关注请求
     *
     * @param param
     */
    private void handleFocusRequest(String param) {
        if (!SystemUtils.isNetworkAvailable(mDelegateFragment.getApplicationContext())) {
            return;
        }
        if (!EnvironmentHelper.isLoggedIn()) {
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), mDelegateFragment.getSourcePath(), "关注");
            return;
        }
        try {
            JSONObject object = new JSONObject(param);
            // type and focusuid are required. A missing one throws JSONException, which is only
            // logged. focusuid is read as an int, and source defaults to 0.
            int type = object.getInt("type");
            object.optLong("uid");
            int toUserId = object.getInt("focusuid");
            int source = object.optInt("source", 0);
            // Type 1 follows and 0 unfollows. Any other value does nothing.
            if (type == 1) {
                //关注
                followUser(toUserId, source);
            } else if (type == 0) {
                cancelFollowUser(toUserId, source);
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    /**
     * 处理关注查询请求
     *
     * @param param
     */
    private void handleFocusQuery(String param) {
        try {
            JSONObject object = new JSONObject(param);
            object.optInt("uid");
            queryFollowedUsers();
        } catch (JSONException e) {
            KGLog.printException(e);
            // Params that do not parse still answer the page, with status 0.
            notifyFocusFailed();
        }
    }

    private void queryFollowedUsers() {
        mDelegateFragment.enableRxLifeDelegate();
        // The list is fetched on io and delivered on the main thread. Any error answers the page
        // with status 0.
        Observable.just(0).subscribeOn(Schedulers.io())
                .map(new Func1<Integer, FocusResult>() {
                    @Override
                    public FocusResult call(Integer page) {
                        LongSparseArray array = getFollowedUserIds();
                        return new FocusResult(1, array);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusResult>() {
                    @Override
                    public void call(FocusResult result) {
                        notifyFocusStatus(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        notifyFocusFailed();
                    }

                });
    }

    /**
     * 处理关注类型回调
     *
     * @param param
     */
    private void handleFocusTypeCallback(String param) {
        try {
            JSONObject object = new JSONObject(param);
            final int type = object.optInt("type");
            // Only types 1 and 2 reach the flow UI. Other values are dropped.
            if ((type == 1 || type == 2) && mWebCallback instanceof FlowWebCallback) {
                final FlowWebCallback flowUi = (FlowWebCallback) mWebCallback;
                mDelegateFragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flowUi.onFocusTypeChanged(type);
                    }
                });
            }
        } catch (JSONException e) {
            KGLog.printException(e);
        }
    }

    /**
     * 通知web关注结果
     *
     * @param userId
     * @param isSuccess
     */
    public void notifyFollowResult(long userId, boolean isSuccess) {
        LongSparseArray array = new LongSparseArray();
        if (isSuccess) {
            array.put(userId, 1);
        } else {
            array.put(userId, 0);
        }
        // Status is 1 even when isSuccess is false, so FlowWebCallback is still notified. The
        // outcome is carried per user: 1 for followed and 0 for not.
        notifyFocusStatus(new FocusResult(1, array));
    }

    private Result decodeQrCode(String path) {
        // Returns null for an empty path, an image that cannot be decoded, or when no QR code can
        // be read from it.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");//设置二维码内容的编码

        Bitmap scanBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null. Only the
        // bounds written into options are wanted here, and scanBitmap is replaced by the second
        // decode.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小

        // The first pass only filled options.outHeight. The sample size aims for a height of
        // roughly 200 px. For example, 1000 px tall gives 5, which BitmapFactory rounds down to a
        // power of two, 4, decoding about 250 px. An image under 200 px gives 0, which is clamped
        // to 1 below.
        int sampleSize = (int) (options.outHeight / (float) 200);

        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);

        if (scanBitmap == null) {
            return null;
        }

        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // One ARGB int per pixel, the layout RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        //新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        //将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();//初始化解析对象
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);//开始解析
        } catch (NotFoundException e) {
            KGLog.printException(e);
        } catch (ChecksumException e) {
            KGLog.printException(e);
        } catch (FormatException e) {
            KGLog.printException(e);
        }
        return result;
    }


    private String[] parseUrlAndType(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String url = object.optString("url");
            int type = object.optInt("type");
            if (TextUtils.isEmpty(url)) {
                // Returns {type, url}. When the input is not JSON or has no url, type is "0" and
                // the raw input is passed through in place of the url.
                return new String[]{String.valueOf(0), result};
            }
            return new String[]{String.valueOf(type), extractUrl(url)};
        } catch (JSONException e) {
            KGLog.printException(e);
            return new String[]{String.valueOf(0), result};
        }

    }


    public static String extractUrl(String text) {
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
        Matcher matcher = Pattern.compile(
                regex, Pattern.CASE_INSENSITIVE).matcher(text);
        matcher.find();
        return matcher.group();
    }

    /**
     * 打开导入歌单页面
     */
    private void openImportPlaylist(String type, String url) {
        Bundle bundle = new Bundle();
        if (KGLog.isDebug) {
            KGLog.debug("carol_url", " url : " + url);
        }
        bundle.putString("url", url);
        bundle.putString("type", type);
        int typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_qqmusic;
        // Only "1" and "2" change the label. "3" and any other value keep the default. The label
        // only feeds the trace; the bundle carries the raw type. type must be non-null.
        if (type.equals("1")) {
            typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_wangyi;
        } else if (
                type.equals("2")
        ) {
            typeStr = com.zaltatro.common.R.string.kg_import_playlist_type_kuwo;
        } else if (type.equals("3")) {
            // 3 沿用默认类型
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(
                EasyTraceIds.IMPORT_OTHER_PLAYLIST).setSvar1(mContext.getString(typeStr)));
        mDelegateFragment.startFragment(ImportOtherPlaylistFragment.class, bundle);
    }
    
    private QueueListPanel queueListV18;
    private BroadcastReceiver broadcastReceiver;
    private boolean isPrepared;
    private boolean isPaused;
    public boolean isActive = false;


    /** -----------------------------web-native交互开始---------------------------------- */


    private String getIdentifier() {
        return "";
    }

    private String getEmptyValue() {
        return "";
    }

    private Initiator createInitiator(String fo) {
        Initiator initiator = Initiator.create(mDelegateFragment.getPageKey()).addFo(fo);
        if (mWebCallback != null) {
            String url = mWebCallback.getCurrentUrl();
            // 去掉链接中的参数部分
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                String[] urlSp = url.split("\\?");
                if (urlSp.length > 1) {
                    url = urlSp[0];
                }
            }
            initiator.pageUrl = url;
        }
        return initiator;
    }


    public void captureVideoFrame() {
        // Reading, decoding and encoding the frame run on the background executor, not the
        // caller's thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream os = null;
                try {
                    String path = mDelegateFragment.getArguments().getString(MV_CACHE_PATH_KEY);
                    // Every failure, including any exception, answers the page with status 0 and
                    // an empty image.
                    if (UrlUtil.isEmpty(path)) {
                        notifyMvImageCallback(0, "");
                        return;
                    }
                    int time = mDelegateFragment.getArguments().getInt(MV_PLAY_TIME_KEY, 0);
                    // One retriever is created lazily and reused. setDataSource points it at the
                    // current path on each call.
                    if (metadataRetriever == null) {
                        metadataRetriever = new MediaMetadataRetriever();
                    }
                    metadataRetriever.setDataSource(path);
                    // getFrameAtTime takes microseconds, so the stored play time is multiplied by
                    // 1000: 1500 becomes 1,500,000.
                    Bitmap bitmap = metadataRetriever.getFrameAtTime(time * 1000);
                    if (bitmap == null) {
                        notifyMvImageCallback(0, "");
                        return;
                    } else {
                        os = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                        String strBase64 = Base64Utils.encode(os.toByteArray());
                        if(UrlUtil.isEmpty(strBase64)){
                            notifyMvImageCallback(0, "");
                            return;
                        }
                        // The data URI prefix lets the page use the string directly as an image
                        // source. It has to match the JPEG format passed to compress.
                        strBase64 = "data:image/jpeg;base64,"+strBase64;
                        notifyMvImageCallback(1, strBase64);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyMvImageCallback(0, "");
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The page receives {"status":1 or 0,"img":...} through onMVImageCallback. Only JSONException
     * is caught here.
     */
    public void notifyMvImageCallback(int status, String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("img", result);
            mWebCallback.loadUrl("javascript:KgWebMobileCall.onMVImageCallback(" + jsonObject.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openImagePicker(String method) {

        if (TextUtils.isEmpty(method)) {
            return;
        }

        if (KGLog.DEBUG)
            KGLog.debug("log.test", "callForImagePicker(" + method + ")");
        // Malformed JSON is ignored and no picker opens.
        try {
            JSONObject jo = new JSONObject(method);
            // A missing type reads as 0 and shows the chooser. Camera calls always pass 7 and
            // gallery calls 6, including inside the chooser.
            int type = jo.optInt("type");
            switch (type) {
                case 1:
                    ImagePicker.takePhoto(mDelegateFragment, 7, ImagePicker.photoPath);
                    break;
                case 2:
                    ImagePicker.pickFromGallery(mDelegateFragment, 6, "image/*");
                    break;
                default:
                    ImagePicker.showPickDialog("获取图片", mDelegateFragment, 6, "image/*",
                            7, ImagePicker.photoPath);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    public void openRankingAlbum(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Bundle albumBundle = new Bundle();
            String image_url = jsonObject.optString("image_url");
            String title = jsonObject.optString("title");
            String intro = jsonObject.optString("intro");
            albumBundle.putString("list_image_url", image_url);
            albumBundle.putString("rank_name", title);
            albumBundle.putString("rank_description_intro", intro);
            mDelegateFragment.startFragment(RankingAlbumSongFragment.class, albumBundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void handleImageResult(Intent intent) {
        String scheme = intent.getAction();
        Bitmap bitmap = null;
        // Results whose action is "inline-data" carry the image as an encoded string in the "data"
        // extra. Any other action is parsed as the image uri itself.
        if (!TextUtils.isEmpty(scheme) && "inline-data".equals(scheme)) {
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                bitmap = BitmapUtil.decodeString(data);
            }
        } else {
            try {
                Uri imageUri = Uri.parse(scheme);
                // 从文件系统获取到相机拍摄照片
                bitmap = MediaStore.Images.Media.getBitmap(mDelegateFragment.getActivity().getContentResolver(),
                        imageUri);
            } catch (FileNotFoundException e) {
                if (KGLog.DEBUG) {
                    KGLog.error(e.getMessage());
                }
            } catch (IOException e) {
                if (KGLog.DEBUG) {
                    KGLog.error(e.getMessage());
                }
            }
        }

        // The image is decoded before these checks. With no network or when offline, only a tip is
        // shown and nothing is uploaded.
        if (!DisplayUtils.checkNetwork(mDelegateFragment.getActivity())) {
            ToastUtils.showResource(KGApplication.getContext(), R.string.bx5);
            return;
        }

        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineTip(mDelegateFragment.getActivity());
            return;
        }
        if (bitmap != null) {
            Observable.just(bitmap)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1() { // 将bitmap转为链接
                        @Override
                        public String call(Object o) {
                            Bitmap bitmap1 = (Bitmap) o;
                            // The page gets {"status":1,"url":...} on success, or {"status":0},
                            // with "err" added only for a ServerException.
                            Map<String, Object> authMap = new HashMap<>();
                            String path = null;
                            try {
                                ImageUploader uploader = new ImageUploader();
                                path = uploader.upload(bitmap1);
                                authMap.put("status", 1);
                                authMap.put("url", path);
                            } catch (Exception e) {
                                authMap.put("status", 0);
                                if (e instanceof ServerException) {
                                    authMap.put("err", e.getMessage());
                                }
                            }
                            return new Gson().toJson(authMap);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object obj) {
                            String authJson = (String) obj;
                            // The result is dropped if the web callback is gone by the time the
                            // upload finishes.
                            if (mWebCallback != null) {
                                mWebCallback.loadUrl("javascript:KgWebMobileCall.returnAuthMeet(" + authJson + ")");
                            }
                        }
                    });

        } else {
            // Reached when neither the inline data nor the uri gave a bitmap.
            ToastUtils.showText(KGApplication.getContext(), "获取图片失败，请稍后重试");
        }

    }


    /**
     * 处理关注状态变化
     */
    public void handleFollowStatus(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // The id is narrowed to int for the events, so ids above 2147483647 do not keep their
            // value. A missing id reads as 0.
            long user_id = json.optLong("user_id");
            boolean friend = json.optBoolean("followed");
            boolean isFriend = json.optBoolean("is_friend");
            // is_friend is checked first, so a mutual follow is reported as 3 even when followed
            // is also true. Missing fields read as false and fall to the unfollowed branch.
            if (isFriend) {// 互相关注状态control: 3
                EventBus.getDefault()
                        .post(new FollowStateEvent(0, (int) user_id, 3));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 1, 3));
            } else if (friend) { // 已关注状态control: 1
                EventBus.getDefault()
                        .post(new FollowStateEvent(0, (int) user_id, 1));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 1, 1));
            } else { // 未关注状态control: 0
                EventBus.getDefault().post(
                        new FollowStateEvent(0, (int) user_id, 0));
                EventBus.getDefault().post(new FollowChangedEvent((int) user_id, 2, 0));
            }
        } catch (JSONException e) {

        }
    }

    public void openCloudPlaylist(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userId = jsonObject.optString("userid");
            String listId = jsonObject.optString("listid");
            int source = jsonObject.optInt("source");
            String listName = jsonObject.optString("listName");
            int isPlay = jsonObject.optInt("isplay");

            Bundle bundle = new Bundle();
            bundle.putInt("activity_index_key", 19);
            // Treated as a cloud playlist only when a user is logged in (id > 0).
            boolean is_cloud_playlist = EnvironmentHelper.getUserId() > 0;
            bundle.putBoolean("is_cloud_playlist",
                    is_cloud_playlist);
            bundle.putString("title_key", listName);
            // 用户歌单相关-----------------------------------
            bundle.putInt("cloudListId", Integer.parseInt(listId));
            bundle.putLong("cloudUserId", EnvironmentHelper.getUserId());
            bundle.putString("playlist_name", listName);
            bundle.putBoolean("from_web", true);
            bundle.putInt("source_type", 0);
            // source 0 marks a self-built list; any other value marks a collected one.
            String from = source == 0 ? "我的tab/自建歌单" : "我的tab/收藏歌单";
            bundle.putBoolean("from_discovery", false);
            bundle.putString("key_custom_identifier", from);

            bundle.putString("list_user_pix_path",
                    com.zaltatro.common.settings.SettingsManager.getInstance().getUserAvatarPath());
            bundle.putLong("list_user_id",
                    EnvironmentHelper.getUserId() == 0 ? -1 : EnvironmentHelper.getUserId());
            bundle.putString("list_user_name", EnvironmentHelper.getUserName());
            mDelegateFragment.startFragment(MyCloudMusicListFragment.class, bundle);
            // optString gives "" for a missing name, so this comparison never sees null.
            if (listName.equals("我喜欢")) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(
                        KGCommonApplication.getContext(),
                        EasyTraceIds.MY_FAVORITE_LIST_CLICK).setSvar2(String.valueOf(1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleKuqunRefresh(final String result) {
        // 处理是否需要刷新房间标签
        try {
            JSONObject jsonObject = new JSONObject(result);
            int refresh = jsonObject.optInt("needRefresh");
            // Only needRefresh == 1 posts the event. A missing field or any other value does
            // nothing.
            if (refresh == 1) {
                TabSwitchEvent tabSwitchEvent = new TabSwitchEvent();
                EventBus.getDefault().post(tabSwitchEvent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /** -----------------------------web-native交互结束---------------------------------- */

    @Override
    public void onShow() {
        if (mMusicCallbackV7 != null) {
            mMusicCallbackV7.onShow();
        }
    }

    @Override
    public void onHide() {
        if (mMusicCallbackV7 != null) {
            mMusicCallbackV7.onHide();
        }
        WebSegueNotifier.setListener2(this);
    }

    /**
     * 将json格式的字符串转成java的map
     */
    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        // Each value is stored as the text from getString, so numbers and nested objects become
        // strings.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> it = jsonObject.keys();
        String value = "";
        while (it.hasNext()) {
            String key = it.next();
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }


    private void showQueuePanel() {
        if (queueListV18 == null) {
            ensureQueueList();
        }

        queueListV18.show();

    }

    private void ensureQueueList() {
        // The panel is created lazily, and only when the fragment is a KGFelxoWebFragment.
        if (queueListV18 == null && mDelegateFragment instanceof KGFelxoWebFragment) {
            queueListV18 = new QueueListPanel((KGFelxoWebFragment) mDelegateFragment);
        }
    }

    private static class PayResultCallback extends MainThreadHandler {

        private KugouTingWebLogic logic;

        public PayResultCallback(KugouTingWebLogic c) {
            super(Looper.getMainLooper());
            logic = new WeakReference<>(c).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (logic == null) {
                return;
            }
            // In full-screen mode the immersive flags, FLAG_FULLSCREEN and landscape orientation
            // are applied again on every message, whatever its what value.
            if (logic.fullScreen) {
                logic.setImmersive(true);
                logic.mActivity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                logic.mActivity
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Only what == 1 is handled, and its obj must be the result String.
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    Log.d("paydebug", "strRet = " + str);
                    // The code is read from one character past "resultStatus=" up to "};memo=", so
                    // "resultStatus={9000};memo=..." gives "9000". If either marker is missing,
                    // indexOf returns -1 and substring throws.
                    str = str.substring(str.indexOf("resultStatus=") + 14,
                            str.indexOf("};memo="));
                    // 9000 is the only code counted as success. When fee interception is on,
                    // FeeInterceptPayEvent is posted before the page gets status "1".
                    if (str.equals("9000")) {
                        if (logic.feeInterceptEnabled) {
                            EventBus.getDefault().post(
                                    new FeeInterceptPayEvent());
                        }
                        logic.notifyPayStatus("1", "0");
                    } else { // 其它状态处理可拿到相应code
                        // Any other code must be numeric or parseInt throws. 6001 is reported as
                        // status "2" with code "100009". All other codes go through
                        // PayErrorCode.fromAlipayCode with status "0".
                        int payCode = Integer.parseInt(str);
                        if (payCode == 6001) {
                            logic.notifyPayStatus("2", "100009");
                        } else {
                            logic.notifyPayStatus("0", PayErrorCode.fromAlipayCode(payCode) + "");
                        }
                    }
                    break;

                default:
                    break;
            }
        }


    }

    public void setImmersive(final boolean full) {
        // 沉浸式设置
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    private FragmentMenuDelegate.BackClickListener callbackDelegateV18;
    /**
     * Decides what the back button does for the web page, based on the mode set through setMode.
     */
    public static class BackClickHandler implements FragmentMenuDelegate.BackClickListener {
        private int mode = 0;
        private com.zaltatro.common.web.ShareListener webView;
        private DelegateFragment fragment;
        private PopDialog dialog;
        private String callbackName;

        public void setMessage(String message) {
            this.message = message;
        }

        private String message = "";

        public void setCallbackName(String callbackName) {
            this.callbackName = callbackName;
        }

        public BackClickHandler(com.zaltatro.common.web.ShareListener webView, DelegateFragment fragment) {
            this.webView = webView;
            this.fragment = fragment;
        }

        /**
         * Modes 0, 1 and 3 are stored as given. 2 picks a confirm-dialog mode from the current
         * one: 0 or 1001 become 1001, and anything else (1, 3, 1002) becomes 1002. Any other value
         * leaves the mode unchanged.
         */
        public void setMode(final int customMode) {
            switch (customMode) {
                case 1:
                case 3:
                case 0:
                    this.mode = customMode;
                    break;
                case 2:
                    // 根据当前模式决定弹窗后的返回方式
                    switch (this.mode) {
                        case 0:
                        case 1001:
                            this.mode = 1001;
                            break;
                        case 1:
                            this.mode = 1002;
                            break;
                        case 1002:
                            this.mode = 1002;
                            break;
                        default:
                            this.mode = 1002;
                    }
                    break;
            }

        }

        /**
         * 监听back键事件
         * @param v
         */
        @Override
        public void onBackClick(View v) {
            // 0 walks the saved url stack, 1 uses the web view history and then closes, 3 calls
            // the page's callback, and 1001/1002 ask first. An unknown mode does nothing on back.
            switch (this.mode) {
                case 0:
                    this.goBackInWebView();
                    break;
                case 1:
                    this.goBackIfPossible();
                    break;
                case 3:
                    this.runCallback();
                    break;
                case 1002:
                case 1001:
                    this.showConfirmDialog();
                    break;
            }
        }

        private void runCallback() {
            // With no callback name set, back in mode 3 does nothing.
            if (!TextUtils.isEmpty(this.callbackName)) {
                this.webView.loadUrl("javascript:" + this.callbackName
                        + "()");
            }
        }

        private void showConfirmDialog() {
            // The dialog is built once and reused. Message and listener are set again on every
            // show, so the latest message is shown.
            if (dialog == null) {
                this.dialog = new PopDialog(this.fragment.getContext());
            }

            this.dialog.setMessage(this.message);
            this.dialog.setTitleVisible(false);
            this.dialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    // The mode is read when the button is clicked, not when the dialog opens, so a
                    // setMode call while it is showing changes what confirm does.
                    switch (mode) {
                        case 1001:
                            dialog.dismiss();
                            goBackInWebView();
                            break;
                        case 1002:
                            dialog.dismiss();
                            goBackIfPossible();
                            break;
                    }
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onOptionClick(DialogOption option) {

                }
            });
            this.dialog.show();
        }

        private void goBackIfPossible() {
            if (!webView.tryGoBack()) {
                finishActivity();
            }
        }

        /**
         * 有保存的上一个url时重新加载它，否则关闭页面
         */
        private void goBackInWebView() {
            // A null or empty stack closes the page. Each back press pops and reloads one saved
            // url, so repeated presses step back through them in reverse order.
            Stack<String> stack = KugouTingWebLogic.getGoBackStack();
            if (stack != null && stack.size() > 0) {
                String url = stack.pop();
                KugouTingWebLogic.openMiniAppFromFragment(this.fragment, url);
                this.webView.loadUrl(url);
                if (KGLog.DEBUG) {
                    KGLog.info("dev log 分类读取网址：" + url);
                }
            } else {
                finishActivity();
            }
        }

        private void finishActivity() {
            FragmentActivity activity = this.fragment.getActivity();
            // Inside MediaActivity only this fragment is finished and the host activity stays.
            // Anywhere else the whole activity closes.
            if (activity instanceof MediaActivity) {
                this.fragment.finish();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void onGetSongData(KGSong[] songs, long currentPos, int duration) {

    }

    @Override
    public void onGetSongDataComplete(KGSong[] songs) {

    }

    public class DownloadListener extends DownloadListener2.DownloadListenerStub {
        @Override
        public void onProgressChanged(long id, KGDownloadingInfo info)
                throws RemoteException {
            if (KGLog.DEBUG) {
                KGLog.verbose(TAG,
                        "onProgressChanged:" + id + ",info:" + info.toString());
            }
        }

        @Override
        public void onStateChanged(long id, KGDownloadingInfo info, int error)
                throws RemoteException {
            if (KGLog.DEBUG) {
                KGLog.verbose(
                        TAG,
                        "onStateChanged:" + id + ",info:"
                                + info.toString() + ",error:" + error);
            }

            if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "正在下载");
                }
            } else if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_SUCCEEDED) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "下载成功");
                }
                String path = info.getFilePath();
                // On success mCurrentUrl takes the downloaded path only if the file exists;
                // otherwise it is cleared to "". The other states are only logged.
                if (FileHelper.isFileExist(path)) {
                    mCurrentUrl = path;
                } else {
                    mCurrentUrl = "";
                }
            } else if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED) {
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "下载失败");
                }
            }
        }

    }

	/**
	 * Young mode was switched: reload the page so that it shows the mode now in force.
	 */
	@Override
	public void onWebSegueChanged(boolean isYoungModeOn) {
		String url = getWebUrl();
		if (mWebCallback != null && !TextUtils.isEmpty(url)) {
			mWebCallback.loadUrl(url);
		}
	}

    // ---- The JS commands' own handlers (superCall's dispatch) ----

    /** Events the page subscribed to (256) or dropped (257), with the page function each one calls. */
    private final Map<String, String> mSubscribedEvents = new HashMap<String, String>();

    private static JSONObject parseArgs(String json) {
        try {
            return TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Calls the page function named by the command's "callback" (or "cb") with the result. */
    private void answerPage(String json, JSONObject result) {
        JSONObject args = parseArgs(json);
        String callback = args.optString("callback", args.optString("cb"));
        if (!TextUtils.isEmpty(callback) && mWebCallback != null) {
            mWebCallback.loadUrl("javascript:" + callback + "(" + result.toString() + ")");
        }
    }

    /** The answer to a command that this app cannot carry out: status 0 with the reason. */
    private static JSONObject errorResult(String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 0);
            result.put("msg", msg);
        } catch (JSONException ignore) {
        }
        return result;
    }

    private void answerUnsupported(String json, String what) {
        answerPage(json, errorResult(what + " is not available"));
    }

    private void prepareDownload() {
        if (mDownloadHelper == null) {
            mDownloadHelper = new WebDownloadHelper(mWebCallback, mDelegateFragment);
        }
        mDownloadHelper2 = mDownloadHelper;
    }

    private String wrapPagePath(String pagePath) {
        String title = mDelegateFragment.getTitleDelegate() == null ? null
                : String.valueOf(mDelegateFragment.getTitleDelegate().getTitle());
        if (TextUtils.isEmpty(pagePath)) {
            return TextUtils.isEmpty(title) ? "H5" : title;
        }
        return TextUtils.isEmpty(title) ? pagePath : pagePath + "/" + title;
    }

    private void setPageTitle(String json) {
        final String title = parseArgs(json).optString("title");
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDelegateFragment.getTitleDelegate() != null) {
                    mDelegateFragment.getTitleDelegate().setTitle(title);
                }
            }
        });
    }

    private void handleTaskId(String json) {
        int taskId = parseArgs(json).optInt("taskId");
        if (taskId > 0) {
            ETaskManager.getInstance().submitTaskOnce(taskId);
        }
    }

    /** Hands an event the page raised to the functions subscribed to it. */
    private void handleWebNotify(String json) {
        JSONObject args = parseArgs(json);
        String callback = mSubscribedEvents.get(args.optString("event"));
        if (!TextUtils.isEmpty(callback) && mWebCallback != null) {
            JSONObject data = args.optJSONObject("data");
            mWebCallback.loadUrl("javascript:" + callback + "(" + (data == null ? "{}" : data.toString()) + ")");
        }
    }

    private void handleSubscribe(int type, String json) {
        JSONObject args = parseArgs(json);
        String event = args.optString("event");
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (type == 256) {
            mSubscribedEvents.put(event, args.optString("callback"));
        } else {
            mSubscribedEvents.remove(event);
        }
    }

    private void notifySubscribers(String event) {
        JSONObject notice = new JSONObject();
        try {
            notice.put("event", event);
        } catch (JSONException ignore) {
        }
        handleWebNotify(notice.toString());
    }

    private String queryPageData(String json) {
        return getPageInitData();
    }

    private String queryPageInfo(String json) {
        JSONObject result = new JSONObject();
        try {
            result.put("url", mWebCallback.getCurrentUrl());
            result.put("title", mDelegateFragment.getTitleDelegate() == null ? ""
                    : String.valueOf(mDelegateFragment.getTitleDelegate().getTitle()));
            result.put("visible", pageState == null || pageState.isVisible() ? 1 : 0);
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    private String queryPlayerData(String json) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 1);
            result.put("isPlaying", PlaybackServiceUtil.isPlaying() ? 1 : 0);
            result.put("hash", PlaybackServiceUtil.getCurrentHashvalue());
            result.put("songName", PlaybackServiceUtil.getTrackName());
            result.put("singerName", PlaybackServiceUtil.getArtistName());
            result.put("mixSongId", PlaybackServiceUtil.getCurrentMixId());
            result.put("position", PlaybackServiceUtil.getCurrentPosition());
            result.put("duration", PlaybackServiceUtil.getDuration());
        } catch (JSONException ignore) {
        }
        answerPage(json, result);
        return result.toString();
    }

    private String queryUserData(String json) {
        JSONObject result = new JSONObject();
        try {
            result.put("isLogin", com.zaltatro.common.environment.CommonEnvManager.isLogin() ? 1 : 0);
            result.put("userid", com.zaltatro.common.environment.CommonEnvManager.getUserId());
            result.put("isVip", com.zaltatro.common.environment.CommonEnvManager.isVip() ? 1 : 0);
        } catch (JSONException ignore) {
        }
        answerPage(json, result);
        return result.toString();
    }

    /** Gives the page one of its fragment's arguments by "key". */
    private String handleFragmentRequest(DelegateFragment fragment, String json) {
        Bundle arguments = fragment == null ? null : fragment.getArguments();
        String key = parseArgs(json).optString("key");
        if (arguments == null || TextUtils.isEmpty(key) || arguments.get(key) == null) {
            return "";
        }
        return String.valueOf(arguments.get(key));
    }

    private void handleNativeAction(String json) {
        mWebCallback.openNativePage(json);
    }

    private String[] parseKeyValue(String json) {
        JSONObject args = parseArgs(json);
        return new String[]{args.optString("key"), args.optString("value")};
    }

    /** Keeps a value the page stores for later visits (read back by getNativeValue). */
    private void handleKeyValue(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mContext.getSharedPreferences("web_key_value", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private String getNativeValue(String key) {
        Map<String, ?> values = mContext.getSharedPreferences("web_key_value", Context.MODE_PRIVATE).getAll();
        if (!TextUtils.isEmpty(key)) {
            Object value = values.get(key);
            return value == null ? "" : value.toString();
        }
        return new JSONObject(values).toString();
    }

    private void notifyState(int state) {
        notifySubscribers("state" + state);
    }

    private void handleMyMusicFallback(String json) {
        answerUnsupported(json, "my music");
    }

    private void handleJumpAction(String json) {
        if (!TextUtils.isEmpty(parseArgs(json).optString("url"))) {
            mWebCallback.openWebPage(json);
        } else {
            mWebCallback.openNativePage(json);
        }
    }

    private void handleStateAction(String json) {
        notifyState(parseArgs(json).optInt("state"));
    }

    private void handleAudioAction(String json) {
        String action = parseArgs(json).optString("action");
        if ("pause".equals(action)) {
            PlaybackServiceUtil.pause();
        } else if ("next".equals(action)) {
            PlaybackServiceUtil.playNext();
        } else if ("prev".equals(action)) {
            PlaybackServiceUtil.playPrev(0);
        } else if ("seek".equals(action)) {
            PlaybackServiceUtil.seek(parseArgs(json).optInt("position"));
        }
        queryPlayerData(json);
    }

    private void handleDialog(final String json) {
        final JSONObject args = parseArgs(json);
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", 1);
                            result.put("button", which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                        } catch (JSONException ignore) {
                        }
                        answerPage(json, result);
                    }
                };
                new android.app.AlertDialog.Builder(mDelegateFragment.getActivity())
                        .setTitle(args.optString("title"))
                        .setMessage(args.optString("content"))
                        .setPositiveButton(args.optString("ok", "确定"), listener)
                        .setNegativeButton(args.optString("cancel", "取消"), listener)
                        .show();
            }
        });
    }

    /** The current page address's query parameters as JSON. */
    private String getPageParams(String json) {
        JSONObject result = new JSONObject();
        String url = mWebCallback.getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            android.net.Uri uri = android.net.Uri.parse(url);
            try {
                for (String name : uri.getQueryParameterNames()) {
                    result.put(name, uri.getQueryParameter(name));
                }
            } catch (RuntimeException | JSONException ignore) {
            }
        }
        return result.toString();
    }

    private void updateUserInfo(String json) {
        EventBus.getDefault().post(new EventMessage(json));
    }

    private void handleStatusEvent(String json) {
        mWebCallback.setStatusBarDark(parseArgs(json).optInt("isDark") == 1);
    }

    private void handleSkinAction(String json) {
        answerPage(json, parseArgs(getSkinColors()));
    }

    private void handleSkinChange(String json) {
        handleSkinAction(json);
    }

    private void handleShareImage(String json) {
        mWebCallback.showCustomSharePanel(mDelegateFragment, json);
    }

    /** Saves a base64 image the page gives into the app's pictures folder. */
    private void handleSaveImage(String json) {
        JSONObject result = new JSONObject();
        try {
            String data = parseArgs(json).optString("data");
            int index = data.indexOf(";base64,");
            if (index >= 0) {
                data = data.substring(index + 8);
            }
            byte[] bytes = Base64Utils.decode(data);
            File dir = mContext.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
            File file = new File(dir == null ? mContext.getFilesDir() : dir, "web_" + System.currentTimeMillis() + ".png");
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            result.put("status", 1);
            result.put("path", file.getAbsolutePath());
        } catch (Exception e) {
            result = errorResult(String.valueOf(e.getMessage()));
        }
        answerPage(json, result);
    }

    private String getShareInfo(String json) {
        JSONObject result = new JSONObject();
        try {
            result.put("url", mWebCallback.getCurrentUrl());
            result.put("title", mDelegateFragment.getTitleDelegate() == null ? ""
                    : String.valueOf(mDelegateFragment.getTitleDelegate().getTitle()));
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    private void handleUploadImage(String json) {
        openAlbumOrCanmera(json);
    }

    private void handleRecord(String json) {
        answerUnsupported(json, "recording");
    }

    private void onPageShow() {
        if (pageState != null) {
            pageState.onVisible();
        }
        notifySubscribers("pageShow");
    }

    private void onPageHide() {
        if (pageState != null) {
            pageState.onInvisible();
        }
        notifySubscribers("pageHide");
    }

    private void handleTitleEvent(String json) {
        changeTitle(json);
    }

    private void handleScrollEvent(String json) {
        final int top = parseArgs(json).optInt("top");
        if (mDelegateFragment instanceof AbsBaseFlexoWebFragment) {
            mDelegateFragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((AbsBaseFlexoWebFragment) mDelegateFragment).getWebView().scrollTo(0, top);
                }
            });
        }
    }

    private void handleKtvAction(String json) {
        handleJumpToKtv(json);
    }

    private void handleKtvResult(String json) {
        answerUnsupported(json, "karaoke result");
    }

    private void refreshPage() {
        String url = mWebCallback.getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            mWebCallback.loadUrl(url);
        }
    }

    private void handleVideoAction(String json) {
        JSONObject args = parseArgs(json);
        String hash = args.optString("mvHash", args.optString("hash"));
        if (!TextUtils.isEmpty(hash) && mDelegateFragment instanceof AbsFrameworkFragment) {
            MvLauncher.openMvByHash(hash, (AbsFrameworkFragment) mDelegateFragment, "H5", args.optString("title"));
        } else {
            answerUnsupported(json, "video");
        }
    }

    private void handleMvAction(String json) {
        playMvByWeb(json);
    }

    private void handlePreviewState(String json) {
        notifyState(parseArgs(json).optInt("status"));
    }

    private String queryShortcut(String json) {
        return errorResult("shortcut query").toString();
    }

    private String queryAppInfo(String json) {
        JSONObject result = new JSONObject();
        try {
            android.content.pm.PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            result.put("packageName", mContext.getPackageName());
            result.put("versionName", info.versionName);
            result.put("versionCode", info.versionCode);
        } catch (Exception e) {
            return errorResult("app info").toString();
        }
        return result.toString();
    }

    private void handleCrossPlatform(String json) {
        answerUnsupported(json, "cross platform");
    }

    private void handleAccountEvent(String json) {
        EventBus.getDefault().post(new EventMessage(json));
    }

    private void handleVipBuy(String json) {
        goToPay(json);
    }

    private String getDeviceInfo() {
        JSONObject result = new JSONObject();
        try {
            result.put("brand", Build.BRAND);
            result.put("model", Build.MODEL);
            result.put("sdk", Build.VERSION.SDK_INT);
            result.put("release", Build.VERSION.RELEASE);
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    private void handleGiftEvent(String json) {
        EventBus.getDefault().post(new EventMessage(json));
    }

    private void handleTalentAction(String json) {
        answerUnsupported(json, "talent");
    }

    private String parseWebParam(String json) {
        return parseArgs(json).optString("param", json);
    }

    private void openFromFragment(AbsFrameworkFragment fragment, String json) {
        mWebCallback.openWebPage(json);
    }

    private String handleClosePage(String json) {
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDelegateFragment.finish();
            }
        });
        return "";
    }

    private void requestLocationPermission(String json) {
        checkLocationPermission(json);
    }

    /** Singing over the page needs the player quiet. */
    private void handleSingerPrepare(String json) {
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }
    }

    private void handleSingerAction(String json) {
        openSingerPage(json);
    }

    /** Runs a list of commands ({"list":[{"cmd":..,"json":..}]}) and gives the page their answers. */
    private void handleBatchCallback(String json) {
        JSONArray list = parseArgs(json).optJSONArray("list");
        JSONArray answers = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                String answer = superCall(item.optInt("cmd"), item.optString("json"));
                answers.put(answer == null ? "" : answer);
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", 1);
            result.put("data", answers);
        } catch (JSONException ignore) {
        }
        answerPage(json, result);
    }

    private void handlePaymentResult(String json) {
        EventBus.getDefault().post(new EventMessage(json));
    }

    private void handleSingEvent(String json) {
        EventBus.getDefault().post(new EventMessage(json));
    }

    private void handleScreenEvent(String json) {
        final boolean keepOn = parseArgs(json).optInt("keepOn") == 1;
        final Activity activity = mDelegateFragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keepOn) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    private void handleMainTabEvent(String json) {
        handleJumpToMainTab(json);
    }

    private String getAdActionInfo() {
        return errorResult("ad").toString();
    }

    private void doTaskJump() {
        doTaskJump(null);
    }

    private void doTaskJump(String url) {
        Intent intent = new Intent(mDelegateFragment.getContext(), com.zaltatro.task.sdk.activity.TaskCenterActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        mDelegateFragment.startActivity(intent);
    }

    private String getParamByVersion(String version) {
        JSONObject result = parseArgs(getDeviceInfo());
        try {
            result.put("version", version);
            result.put("userid", com.zaltatro.common.environment.CommonEnvManager.getUserId());
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    private String buildStatusJsonByFlag(int flag) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", flag);
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    private void postVideoData(String json) {
        if (!TextUtils.isEmpty(mVideoSelectCallback) && mWebCallback != null) {
            mWebCallback.loadUrl("javascript:" + mVideoSelectCallback + "(" + (json == null ? "{}" : json) + ")");
        }
    }

    private String buildInfoText() {
        JSONObject result = parseArgs(getDeviceInfo());
        try {
            result.put("isLogin", com.zaltatro.common.environment.CommonEnvManager.isLogin() ? 1 : 0);
            result.put("userid", com.zaltatro.common.environment.CommonEnvManager.getUserId());
        } catch (JSONException ignore) {
        }
        return result.toString();
    }

    /** The face check's status as the page reads it: {"status": status}. */
    private String buildFaceStatusJson(int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
        } catch (JSONException e) {
            KGLog.logError(e);
        }
        return object.toString();
    }

    /** The user's token sealed with the page's key: the MD5 of key and token, which the page's server checks. */
    private String encryptToken(String keyText, String token) {
        return new Md5Utils().getMd5(String.valueOf(keyText) + String.valueOf(token), "UTF-8");
    }

    /** The song asked for has started: the page hears the player's state. */
    private void handleMetaChanged() {
        mWebCallback.loadUrl("javascript:KgWebMobileCall.playStatus(" + getPlayStatusInfo() + ")");
    }

    /** The user's VIP state for the page (command 821). */
    public String getVipStatus() {
        return getVipStatus(EnvironmentHelper.isVip() ? "1" : "0");
    }

    /** A page went back to an address from the back stack: the page hears which. */
    public static void onGoBack(com.zaltatro.common.share.ShareListener page, String url) {
        page.loadUrl("javascript:KgWebMobileCall.onGoBack(" + JSONObject.quote(url) + ")");
    }
}
