package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.crossplatform.CrossPlatformStat;
import com.zaltatro.android.app.crossplatform.Utils;
import com.zaltatro.android.app.crossplatform.bean.QRCode;
import com.zaltatro.android.app.flexowebview.appinstall.KWAppInstallReceiver;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.player.domain.cast.CastController;
import com.zaltatro.android.app.video.VideoJsonUtils;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.category.VideoCategoryAdapter;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.entity.VideoListWebEntry;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.status.FlowStatus;
import com.zaltatro.android.useraccount.verify.AccountVerifyHelper;
import com.zaltatro.android.useraccount.vippage.VipPageHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.module.dlna.DlnaQrParser;
import com.zaltatro.common.player.listener.PlaybackCallback;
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
import com.zaltatro.ktv.target.KGErrorAction;
import com.zaltatro.ktv.target.KGTargetProvider;
import com.zaltatro.ktv.target.KtvTargetLoader;

import java.io.File;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KugouTingWebLogic extends com.zaltatro.common.weblogic.AbsWebLogic implements
        CustomMultiPartEntity.ProgressListener, com.zaltatro.common.youngmode2.WebSegueListener,
        com.zaltatro.common.weblogic.WebCallHandler, com.zaltatro.framework.netmusic.core.NetMusicLoader.LoadListener {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();

    private com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListController queueListController;

    private String pendingJson;

    private BroadcastReceiver receiver;

    private boolean receiverRegistered;

    private com.zaltatro.android.app.flexowebview.component.WebComponentHelper componentHelper;

    private String currentUrl;

    private com.zaltatro.common.useraccount.app.helper.AccountHelper accountHelper;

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

    public int currentType = -1;

    public boolean hasLoaded = false;

    private boolean started = false;

    private boolean flowStarted = false;

    private com.zaltatro.android.ugc.wusing.WuSingHelper mWusingHelper = null;

    private WebDownloadTaskHelper mDownloadHelper2 = null;

    private boolean pendingRefresh = false;

    private boolean needRefresh = false;

    private Activity mActivity;

    private DelegateFragment mDelegateFragment;

    private WebMusicHelper webMusicHelper;

    private com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper uploadVideoHelper;

    private WebDownloadHelper mDownloadHelper;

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
                intent.setFlags(67108864);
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
                if (mWusingHelper != null) {
                    return mWusingHelper.handleWebCall(type, json);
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
                    SegueProtocol.request(songLeadId).b(Schedulers.io())
                            .a(AndroidSchedulers.mainThread())
                            .a(new rx.f_2() {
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
                                    KtvTargetLoader.load("").a(new Action1<KGTargetProvider>() {
                                        @Override
                                        public void call(KGTargetProvider targetProvider) {
                                            targetProvider.getKtvTarget().onKtvCreate();
                                            AppStateHelper.prepare();
                                            SegueProtocol.SegueInfo data = result.data;
                                            PlayerBase playerBase = new PlayerBase();
                                            playerBase.setPlayerId(data.opus_uid);
                                            playerBase.setNickname(username);
                                            playerBase.setHeadImg(headImg);
                                            NavigationUtils.startSegueFragment(1, 0, mDelegateFragment, data, playerBase, songLeadId);
                                        }
                                    }, new KGErrorAction());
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
                VideoCategoryBean categoryBean = VideoJsonUtils.fromJson(json, VideoCategoryBean.class);
                int categoryIndex = (999 - categoryBean.cid) % VideoCategoryAdapter.COLORS_LIGHT.length;
                String cBgColor = VideoCategoryAdapter.COLORS_LIGHT[categoryIndex];
                String cStColor = VideoCategoryAdapter.COLORS_MEDIUM[categoryIndex];

                categoryBean.bg_color = cBgColor;
                categoryBean.txt_color = cStColor;

                CategoryNavigator.openSubCategory(mActivity, categoryBean, categoryBean.source);
                return "";
            }
            case 101435: {
                VideoCategoryBean categoryBeanSingleCol = VideoJsonUtils.fromJson(json, VideoCategoryBean.class);
                CategoryNavigator.openSubCategoryFragment(mActivity, categoryBeanSingleCol, categoryBeanSingleCol.source);
                return "";
            }
            case 101436: {
                VideoListWebEntry vListWebEntry = VideoJsonUtils.fromJson(json, VideoListWebEntry.class);
                VideoPlayerLauncher.play(mActivity, vListWebEntry.lists, vListWebEntry.index, vListWebEntry.source);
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
}
