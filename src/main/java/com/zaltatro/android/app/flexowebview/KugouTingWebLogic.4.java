package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import com.zaltatro.android.app.common.comment.event.CommentActionEvent;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.child.event.TaskReportEvent;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.activity.AbsBaseFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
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
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.TabColorEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.NetworkErrorHandler;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.GrantAction;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.useraccount.app.login.AccountLoginHelper;
import com.zaltatro.common.utils.EncodeUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.weblogic.AbsWebLogic;
import com.zaltatro.common.weblogic.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.fanxing.util.SchemaUtils;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import de.greenrobot.event.EventBus;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KugouTingWebLogic extends AbsWebLogic
        implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener,
        NetMusicTask.Callback {

    private Context mContext;
    private Activity mActivity;
    public boolean autoOpenFlag = false;
    private BackClickHandler backHandler;
    private BroadcastReceiver receiver;
    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private PlaybackCallback player;
    private DelegateFragment mDelegateFragment;
    private boolean flagEnabled;
    private boolean flagActive;

    private AccountLoginHelper accountLoginHelper;
    private WebLogicState shareHelper;
    private KGRecordListener serviceHelper;
    private long lastCallTime;
    private String jsCallbackName;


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
                                        YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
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
                                        YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
                                    } catch (JSONException e) {
                                        error.setStep(3);
                                        YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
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
                                        YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
                                    }
                                } else {
                                    ToastUtils.show(KGCommonApplication.getContext(), "");
                                    error.setStep(5);
                                    YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
                                }
                            } else {
                                if(payInfoResponse != null && payInfoResponse.getErrcode() == 20028) {
                                    NetworkErrorHandler.handleError(KGCommonApplication.getContext());
                                }else{
                                    ToastUtils.show(KGCommonApplication.getContext(), "");
                                }
                                error.setStep(6);
                                YangYangGameManager.getInstance().report("40173",payInfoResponse,error,10001);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ApmError error = NetworkErrorConverter.toApmError(throwable);
                            error.setStep(7);
                            YangYangGameManager.getInstance().report("40173",null,error,10001);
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
            String babyInfo = ChildManager.getInstance().babyInfo;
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
            mDelegateFragment.a(new Runnable() {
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
            ChildModeManager.syncBabyInfo(mDelegateFragment.getContext(), false, true);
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
                    MineMiniAppUtils.getInstance().open(appid);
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

}
