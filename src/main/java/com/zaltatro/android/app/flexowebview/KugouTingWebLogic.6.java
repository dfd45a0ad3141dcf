package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import com.zaltatro.android.app.additionalui.queuepanel.queuelist.QueueListController;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.netmusic.discovery.flow.entity.FlowUserInfo;
import com.zaltatro.android.netmusic.discovery.flow.event.ArticleStatEvent;
import com.zaltatro.android.netmusic.discovery.flow.ui.DiscoveryFlowCallback;
import com.zaltatro.android.ugc.wusing.WusingHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.useraccount.app.partner.PartnerLoginHelper;
import com.zaltatro.common.useraccount.entity.WeixinUserInfo;
import com.zaltatro.common.useraccount.utils.CryptoUtil;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.webbridge.AbsWebLogic;
import com.zaltatro.common.webbridge.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener, NetMusicTask.Callback {
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    public int currentType = -1;
    public boolean autoOpenFlag = false;
    private UploadVideoHelper uploadVideoHelper;
    private QueueListController queueList;
    private boolean fromSearchBanner = false;
    private String mCurrentUrl;
    private WusingHelper mWusingHelper = null;
    private PartnerLoginHelper accountLoginHelper;
    private WebLogicState shareHelper;
    private KGRecordListener serviceHelper;
    private PlaybackCallback player;
    private boolean webCallbackInvoked;
    private FragmentMenuDelegate.MenuCallback callbackDelegate;
    private BroadcastReceiver receiver;
    private MediaMetadataRetriever metadataRetriever;
    private HashMap<Integer, Integer> convertParams = new HashMap<>();
    private boolean flagEnabled;
    private BackClickHandler backHandler;
    private DownloadHelper mDownloadHelper;
    private Context mContext;
    private Activity mActivity;
    private DelegateFragment mDelegateFragment;
    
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
                    ((KGFelxoWebFragment) KGFelxoWebFragment.class.cast(mDelegateFragment)).setAccountToken(ticket);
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
            ((KGFelxoWebFragment) KGFelxoWebFragment.class.cast(mDelegateFragment)).setAccountId(data);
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
            accountLoginHelper = new PartnerLoginHelper(mActivity, mWebCallback);
            switch (type) {
                case 1:
                    accountLoginHelper.loginByPartner();
                    break;
                case 2:
                    if (returnUserInfo == 1 || returnUserInfo == 2) {
                        if (returnUserInfo == 1) {
                            WeixinUserInfo userInfo = AppSettings.getInstance().getWeixinUserInfo();
                            if (userInfo != null) {
                                accountLoginHelper.deliverUserInfo(2, userInfo);
                                return;
                            }
                        }
                        accountLoginHelper.fetchUserInfo();
                    } else {
                        accountLoginHelper.authorize();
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
                if (shareHelper != null) {
                    shareHelper.resetStatusBar();
                }
                mWebCallback.setStatusBarDark(statusBarMode == 1);
                if (shareHelper != null) {
                    shareHelper.setStatusBarMode(statusBarMode == 1 ? (short) 1 : (short) 2);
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
                if (serviceHelper == null) {
                    serviceHelper = new KGRecordListener.Stub() {
                        
                        @Override
                        public void onRecordStart() throws RemoteException {
                            if (KGLog.DEBUG)
                                KGLog.info(TAG, "doRecordVoice: onKGRecordStart");
                            callJavascript("KgWebMobileCall.onVoiceRecord", 1, "录音开始");
                        }
                        
                        @Override
                        public void onRecordCompletion(long recordTime, String path) throws RemoteException {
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
                        public void onRecordInfo(int what, int extra) throws RemoteException {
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
                PlaybackServiceUtil.setKGRecordListener(serviceHelper);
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
    
}
