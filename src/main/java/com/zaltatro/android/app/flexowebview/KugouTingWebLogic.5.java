package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltatro.android.ads.feev4.fragment.FeeV4PlayVideoFragment;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.config.CommentConfigManager;
import com.zaltatro.android.app.common.comment.entity.CommentConfigEntity;
import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.android.app.event.CacheClearedEvent;
import com.zaltatro.android.app.event.WebStatusEvent;
import com.zaltatro.android.app.flexowebview.bridge.JsBridge;
import com.zaltatro.android.app.flexowebview.state.WebStateManager;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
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
import com.zaltatro.android.useraccount.vippage.VipPageHelper;
import com.zaltatro.android.useraccount.vipred.VipRedHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.pagestate.PageStateListener;
import com.zaltatro.common.player.listener.PlaybackCallback;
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
import com.zaltatro.common.weblogic.WebLogicBase;
import com.zaltatro.common.weblogic.WebLogicListener;
import com.zaltatro.framework.database.SingerRecordDao;
import com.zaltatro.framework.database.SingerTypeDao;
import com.zaltatro.framework.netmusic.manager.NetMusicManager;
import com.zaltatro.framework.service.client.ServiceClient;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.entity.ShareSong;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

/**
 * Handles calls made from web pages through the JavaScript bridge, covering
 * account, singer, sharing and upload actions.
 */
public class KugouTingWebLogic extends WebLogicBase
  implements CustomMultiPartEntity.ProgressListener, PageStateListener, WebLogicListener, NetMusicManager.NetMusicCallback
{
  private static final String TAG = KugouTingWebLogic.class.getSimpleName();
  private String mPendingData;
  private BroadcastReceiver mReceiver;
  private boolean mPageFlag;
  private JsBridge jsBridge;
  private String mExtraInfo;
  private AccountSecurityHelper securityHelper;
  private PageCallback pageCallback;
  private ServiceClient serviceClient;
  private PlaybackCallback player;
  private boolean flagEnabled;
  private BindPhoneHelper mAccountCallback;
  private AccountPopupHelper accountHelper;
  private long lastCallTime;
  public boolean autoOpenFlag = false;
  private Activity mActivity;
  private DelegateFragment mDelegateFragment;
  private Context mContext;
  private WebDelegateCallback delegateCallback;
  private UploadVideoHelper uploadVideoHelper;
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
    intent.setFlags(67108864);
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
        if (kgMusic.isKGFile())
          shareSong = ShareSong.fromKGFile(kgMusic.getKGFile(true));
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

    Bitmap thumb = (Bitmap)Glide.with(this.mContext).load(picUrl).asBitmap().into(-2147483648, -2147483648).get();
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

      this.accountHelper = new AccountPopupHelper(this.mActivity, this.mWebCallback, new FinishCallback()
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
        this.accountHelper.open();
        break;
      case 2:
        this.accountHelper.close();
        break;
      case 3:
        this.accountHelper.refresh();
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

  private static interface FileCallback
  {
    public abstract void onFileReady(File paramFile);
  }

}
