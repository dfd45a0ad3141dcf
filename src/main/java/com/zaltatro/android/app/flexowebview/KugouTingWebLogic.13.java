package com.zaltatro.android.app.flexowebview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.eq.comment.data.upload.UploadResult;
import com.zaltatro.android.app.event.RefreshEvent;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackChianNetFreeInfo;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackWoFreeInfo;
import com.zaltatro.android.app.flexowebview.event.WebEvent;
import com.zaltatro.android.app.flexowebview.helper.FlexoWebHelper;
import com.zaltatro.android.app.flexowebview.loader.WebPageLoader;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.upload.FileUploader;
import com.zaltatro.android.app.flexowebview.uploadvideo.VideoUploader;
import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.app.userfeedback.FeedBackFragment;
import com.zaltatro.android.audiobook.detail.AudioBookBuyWebActivity;
import com.zaltatro.android.audiobook.detail.WebCloseHandler;
import com.zaltatro.android.child.ChildPlayerPageFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.newsongselect.NewSongSelectHistoryListFragment;
import com.zaltatro.common.account.wallet.request.BalanceRefresher;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegate;
import com.zaltatro.common.broadcast.BroadcastHelper;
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
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.useraccount.utils.Base64Utils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.webbridge.AbsWebLogic;
import com.zaltatro.common.webbridge.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.database.AccountDao;
import com.zaltatro.framework.musicfees.core.SourceRecorder;
import com.zaltatro.framework.musicfees.ui.BuyDialogEvent;
import com.zaltatro.framework.musicfees.ui.MusicBuyWebActivity;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;
import com.zaltatro.framework.netmusic.api.NetMusicProtocol;
import com.zaltatro.framework.rxlifecycle.android.FragmentEvent;
import com.zaltatro.framework.service.client.ServiceClient;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.imsi.DualSimInfo;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener,
        WebSegueListener, WebLogicListener, NetMusicProtocol.Callback {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private boolean pageFlag;
    private FlexoWebHelper flexoWebHelper;
    private ServiceClient serviceClient;
    private PlaybackCallback playbackCallback;
    private boolean playerFlag;
    private MediaMetadataRetriever metadataRetriever;
    private boolean loadFlag;
    private String cachedData;
    private long lastCallTime;
    public boolean enabled = false;
    private WebPageLoader.OnLoadUrlListener loadUrlListener = new WebPageLoader.OnLoadUrlListener() {
        @Override
        public void loadUrl(String url) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };
    private HashMap<Integer, Integer> valueMap = new HashMap<>();
    private DelegateFragment mDelegateFragment;
    private Context mContext;
    private DelegateCallback delegateCallback;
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
        String str = "";
        // Gives "" unless the host is a KGFelxoWebFragment with non-empty page text.
        if (mDelegateFragment instanceof KGFelxoWebFragment) {
            String text = ((KGFelxoWebFragment) mDelegateFragment).getPageText();
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("text", text);
                    str = jsonObject.toString();
                } catch (Exception ignore) {
                }
            }
        }
        return str;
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
        de.greenrobot.event.EventBus.getDefault().post(new WebEvent());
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
        de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent(true));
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
                }).observeOn(AndroidSchedulers.mainThread()).compose(mDelegateFragment.bindUntilEvent(FragmentEvent.STOP)).subscribe(new rx.f_2() {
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
            de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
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
                            if (fragment.webView.getWebChromeClient() instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient) {
                                AbsBaseFlexoWebFragment.FlexoWebChromeClient client = (AbsBaseFlexoWebFragment.FlexoWebChromeClient) fragment.webView.getWebChromeClient();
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
        JSONObject obj = new JSONObject();
        String result = "";
        if (bundle != null) {
            try {
                obj.put("keyName", bundle.getString("keyName"));
                obj.put("searchNumber", bundle.getInt("searchNumber"));
                result = obj.toString();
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
                    new LoginChecker().check(mContext,
                            new LoginChecker.Callback() {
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
        if (DisplayUtils.getNetworkType(mContext) > 2) {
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
            if (DisplayUtils.getNetworkType(mContext) > 2) {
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
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setPackage(com.zaltatro.common.app.KGCommonApplication.getAppPackageName());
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


}
