package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackChianNetFreeInfo;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackLoginInfo;
import com.zaltatro.android.app.flexowebview.tab.WebTabBar;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.ticket.coupon.TicketCouponHelper;
import com.zaltatro.android.child.wxapi.WXPayEntryActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.MvPlayLauncher;
import com.zaltatro.common.alipay.AlipayHelper;
import com.zaltatro.common.business.chinanet.flow.FlowInfo;
import com.zaltatro.common.business.chinanet.flow.FlowInfoLoader;
import com.zaltatro.common.business.unicom.UnicomAccount;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.util.UnicomAuth;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.client.FileServiceUtil;
import com.zaltatro.common.flexoweb.IKGFlexoWebEvent;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.thirdpay.channel.launch.ThirdPayLauncher;
import com.zaltatro.common.useraccount.app.CloudRegisterFragment;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.userinfo.entity.UserInfo;
import com.zaltatro.common.userinfo.label.UserLabelManager;
import com.zaltatro.common.utils.ApkInfoReader;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.UrlUtils;
import com.zaltatro.common.utils.UserDataStore;
import com.zaltatro.common.web.AbsWebLogic;
import com.zaltatro.common.web.WebLogicListener;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.musicfees.vip.DownloadCouponEvent;
import com.zaltatro.framework.netmusic.radio.RadioPlayManager;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTask;
import com.zaltatro.framework.statistics.kpi.PageIdHelper;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener,
      WebLogicListener, RadioPlayManager.Callback {
   private static final String TAG = KugouTingWebLogic.class.getSimpleName();
   private WebTabBar jsBridge;
   private KGRecordListener serviceHelper;
   private boolean fullScreen;
   public boolean autoOpenFlag = false;
   private boolean flagEnabled;
   private HashMap<Integer, Integer> convertParams = new HashMap<>();
   private String wxPrepayIds = "";
   private BroadcastReceiver receiver;
   private Context mContext;
   private DelegateFragment mDelegateFragment;
   private Activity mActivity;
   private BackClickHandler backHandler;
   private boolean mIsActiveFlag;
   private IKGFlexoWebEvent mIKGFlexoWebEvent;
   private boolean feeInterceptEnabled;
   private PlaybackCallback player;

   public String getUnicomType(String simno) {
      return UnicomAuth.matchesTypeOne(simno) ? "1" : (UnicomAuth.matchesTypeThree(simno) ? "3" : (UnicomAuth.matchesTypeTwo(simno) ? "2" : "0"));
   }

   public String chianNetFreeInfo() {
      FeedBackChianNetFreeInfo info = new FeedBackChianNetFreeInfo();
      FlowInfo manager = FlowInfo.getInstance();
      UnicomAccount unicomAccount = UnicomAccount.getInstance();
      FlowInfoLoader msgManager = new FlowInfoLoader();
      long uid = unicomAccount.getUserId();
      if (DisplayUtils.getNetworkType(this.mContext) > 2) {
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
      total_day = UnicomAuth.isDayCurrent(manager.getDayRecordTime(), manager.getDayCheckTime()) ? total_day - left_day : total_day;
      total_month = UnicomAuth.isMonthCurrent(manager.getMonthRecordTime(), manager.getMonthCheckTime()) ? total_month - left_month : total_month;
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
      if (this.jsBridge == null) {
         this.jsBridge = new WebTabBar(this.mDelegateFragment, this.mWebCallback);
      }

      this.jsBridge.setVisible(visible);
   }

   public void notifyWebView(int id, boolean reload) {
      if (this.jsBridge != null) {
         this.jsBridge.selectTab(id, reload);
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
         intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitleText());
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
            intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitleText());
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
         intent.putExtra("title_from_flexoweb_key", this.mDelegateFragment.getTitleDelegate().getTitleText());
      }

      this.mDelegateFragment.startActivity(intent);
      return "";
   }

   public String getUserInfo(String keyText) {
      FeedBackLoginInfo info = new FeedBackLoginInfo();
      UserInfo userinfo = EnvironmentHelper.getLoginUserInfo();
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
               MvPlayLauncher mvManager = new MvPlayLauncher(this.mDelegateFragment);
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
            String sourcePath = StatisticsBuilder.create().append(parentPath).append("").build();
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
               PlaybackServiceUtil.playNetSongs(this.mContext, this.getKGSongArray(songs), 0, -3L, this.createInitiator("82"), this.mDelegateFragment.getContext().getMusicFeesDelegate());
            }

         }
      }
   }
}
