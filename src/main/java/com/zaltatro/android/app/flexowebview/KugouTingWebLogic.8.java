package com.zaltatro.android.app.flexowebview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.event.SearchLayoutEvent;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper;
import com.zaltatro.android.app.flexowebview.video.VideoRecorderActivity;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audioidentify.shortcut.ShortcutCreator;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.kuqun.KuqunUtils;
import com.zaltatro.android.ugc.wusing.WusingHelper;
import com.zaltatro.android.userCenter.UserInfosMainFragment;
import com.zaltatro.android.userCenter.invite.addfriend.AddFriendFragment;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;
import com.zaltatro.android.useraccount.UserAccountSettingActivity;
import com.zaltatro.android.useraccount.vippage.VipFelxoWebFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.useraccount.AccountUtils;
import com.zaltatro.common.useraccount.app.RetrieveByMobileVerdifyActivity;
import com.zaltatro.common.userinfo.ModifyOrSetBindEmailActivity;
import com.zaltatro.common.userinfo.ModifyPasswordActivity;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.weblogic.AbsWebLogic;
import com.zaltatro.common.weblogic.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.framework.musicfees.ui.MusicBuyWebActivity;
import com.zaltatro.framework.musicfees.ui.MusicFeeDialogEvent;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class KugouTingWebLogic extends AbsWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener, NetMusicTask.Callback {

    private final static String TAG = KugouTingWebLogic.class.getSimpleName();

    private DelegateFragment mDelegateFragment;

    private Context mContext;

    private boolean flagF;

    private boolean flagEnabled;

    private BackClickHandler backHandler;

    private PlaybackCallback player;

    private UploadVideoHelper uploadVideoHelper;
    private KGRecordListener serviceHelper;

    public boolean autoOpenFlag = false;

    private String cachedData;

    private boolean fromSearchBanner = false;

    private WusingHelper wusingHelper = null;

    private boolean pendingFlag = false;

    /**
     * 文件回调
     */
    private interface FileCallback {
        void onFile(File file);
    }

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
        } catch (JSONException e1) {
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
            JSONObject obj = new JSONObject();
            obj.put("status", status);
            result = obj.toString();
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
                    LoginChecker.LoginCallback mCallback = new LoginChecker.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            KuqunUtils.joinKuqun(mDelegateFragment, id, mDelegateFragment.getSourcePath(), 102);
                        }
                    };

                    LoginChecker checker = new LoginChecker();
                    checker.checkLogin(mContext, mCallback);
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
                    int rt = ShortcutCreator.create(context, targetUrl, iconName, resource);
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
}
