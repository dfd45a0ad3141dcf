package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.ads.feev4.fragment.FeeV4PlayVideoFragment;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.flexowebview.urlfetch.UrlFetcher;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.ReloadH5Event;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.api.ChildGameListResponse;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.recite.ChildReciteAreaFragment;
import com.zaltatro.android.child.sing.SingSearchPageFragment;
import com.zaltatro.android.child.voicediary.ChildVoiceDiaryFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.facevideo.FaceVideoHelper;
import com.zaltatro.android.msgcenter.MessageSystemFragment;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentLogic;
import com.zaltatro.android.netmusic.discovery.dailybills.HisDetailFragment;
import com.zaltatro.android.ugc.auth.ui.AuthMainActivity;
import com.zaltatro.android.ugc.wusing.WuSingHelper;
import com.zaltatro.android.useraccount.event.WebPageClosedEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgCenterUtil;
import com.zaltatro.common.network.NetTrafficManager;
import com.zaltatro.common.player.kugouplayer.Lencryption;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.privacy.PrivacyUtil;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.weblogic.BaseWebLogic;
import com.zaltatro.common.weblogic.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.netmusic.request.NetMusicRequest;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.setting.preferences.GamePrefs;
import com.zaltatro.ktv.android.common.navigation.KtvNavigator;
import com.zaltatro.ktv.entry.DaoProvider;
import com.zaltatro.ktv.entry.KtvErrorAction;
import com.zaltatro.ktv.entry.KtvTargetLoader;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酷狗听浏览器页面中H5调用Native返回Native调用H5方法的相关实现
 */
public class KugouTingWebLogic extends BaseWebLogic implements
        CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener, NetMusicRequest.Callback {
    /**
     * Tag for the class's debug logs.
     */
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private boolean flagF;
    private boolean flagG;
    private String jsCallbackName;
    private BroadcastReceiver receiver;
    private WebShareHelper shareHelper;
    private PlaybackCallback player;
    private boolean flagEnabled;
    private MediaMetadataRetriever metadataRetriever;
    private String cachedData;
    private BackClickHandler backHandler;
    private Context mContext;
    private KGRecordListener serviceHelper;
    private MeetByAccidentLogic mMusicCallback;
    public boolean autoOpenFlag = false;
    private UploadVideoHelper uploadVideoHelper;
    private boolean fromSearchBanner = false;
    private WuSingHelper mWusingHelper = null;
    private OfflinePackageDownloader mDownloadHelper2 = null;

    private String mCurrentUrl;

    public String mPageUrl;
    private FragmentMenuDelegate.MenuCallback callbackDelegate;
    private DelegateFragment mDelegateFragment;
    private Activity mActivity;
    private Gson gson;
    // 加载url回调
    private UrlFetcher.LoadUrlCallback mLoadUrlCallback = new UrlFetcher.LoadUrlCallback() {

        @Override
        public void onLoadUrl(String url) {

            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private HashMap<Integer, Integer> convertParams = new HashMap<Integer, Integer>();
    private boolean isFirstEnterDone = false;
    private boolean isFromGameCenter = false;

    /**
     * Receives a single File when a file operation completes.
     */
    private interface FileCallback {
        void onFile(File file);
    }

    /**
     * Runs the native command the H5 page asks for by its integer code and returns its result as a
     * string, usually JSON. Commands that only trigger an action, and codes with no case here,
     * return "".
     */
    @Override
    public String superCall(int paramInt) {
        if (KGLog.DEBUG) {
            KGLog.d("alder", "KugouTingWebLogic-->superCall,cmd=" + paramInt);
        }
        String instringJson = "";
        switch (paramInt) {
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
                dispatchMeetEvent(paramInt);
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
                if (mDownloadHelper2 != null) {
                    mDownloadHelper2.startDownload();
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
                if (mWusingHelper != null) {
                    instringJson = mWusingHelper.handleCommand(paramInt);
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
                        .subscribe(new rx.b.b_2<DaoProvider>() {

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
                if (mMusicCallback != null) {
                    mMusicCallback.onAction(paramInt);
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
                if (mMusicCallback != null) {
                    mMusicCallback.onAction(paramInt);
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
                        NavigationUtils.startWithBabyInfo((AbsFrameworkFragment)mDelegateFragment, ChildVoiceDiaryFragment.class.getName());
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
                    ChildManager.getInstance().targetArgs = bundle;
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
                CategoryNavigator.open(mActivity);
                break;
            }
            case 101437: {
                // Logged-out users get the child dialog, not the profile page.
                if (EnvironmentHelper.isLogin() == false) {
                    ChildModeManager.showChildDialog(true, mDelegateFragment.getContext());
                } else {
                    NavigationUtils.startBabyProfile((AbsFrameworkFragment) mDelegateFragment);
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
                if (GamePrefs.getInstance().isNoticeConfirmed(gameId)) {
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    final ChildGameListResponse.DataBean gameData = GameRepository.getInstance().getGame(gameId);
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
                            GamePrefs.getInstance().setNoticeConfirmed(gameId, true);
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

}
