package com.zaltatro.android.app.marketguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.userfeedback.FeedbackHelpActivity;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.toast.ToastUtil;

public class MarketHelper {

    /**
     * 打开第三方应用市场
     *
     */
    public static void openMarketDetail(Context context, String packageName) {
        try {
            Uri uri =Uri.parse("market://details?id="+packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no app can handle the market URI; the user is told, and the
            // configured download URL is opened in its place.
            ToastUtil.makeText(context, "您手机没有安装应用市场，正在为你跳转到浏览器下载", Toast.LENGTH_SHORT)
                    .show();
            Uri uri = Uri.parse(ConfigManager.getInstance().getConfig(AppConfigKeys.APP_DOWNLOAD_URL));
            Intent fallback = new Intent(Intent.ACTION_VIEW, uri);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(fallback);
            e.printStackTrace();
        }
    }

    /**
     * markerName, when not empty, limits the intent to one store app's package. An empty
     * packageName returns without doing anything.
     */
    public static void openMarketWithPackage(Context context, String packageName, String markerName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(markerName)) {
                intent.setPackage(markerName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            if (KGLog.isDebug) {
                KGLog.info("alex", "启动第三方应用市场失败");
            }
            MarketHelper.openMarketDetail(context, packageName);
            e.printStackTrace();
        }
    }

    /**
     * Opens the feedback screen with a fixed title and URL, and with the menu, title menu and
     * playing bar all turned off through extras.
     */
    public static void openFeedback(Activity activity){
        Bundle data = new Bundle();
        Intent intent = new Intent(activity, FeedbackHelpActivity.class);
        data.putString("web_title", "意见反馈");
        data.putString("web_url", "https://h5.feedback.example/apps/newAppFeedback/FeedbackOthers/dist/index.html#/form-submit/?ctype=0&title=建议&plat=1141");
        data.putBoolean("felxo_fragment_has_menu", false);
        data.putBoolean("felxo_fragment_has_title_menu", false);
        data.putBoolean("felxo_fragment_has_playing_bar", false);
        intent.putExtras(data);
        activity.startActivity(intent);
    }


   /**
    * The mode comes from the config: null or empty gives false, 0 gives false, 2 gives true only
    * when logged out, 3 gives true only when logged in, and any other number such as 1 gives true.
    * For example, mode 2 while logged in makes the second clause false.
    */
   public static boolean isMarketGuideEnabled(){
       String config = ConfigManager.getInstance().getConfig(AppConfigKeys.MARKET_GUIDE_MODE);
       if (KGLog.isDebug) {
           KGLog.info("alex", "获取评分引导配置文件" + config);
       }
       if (KGLog.isDebug) {
           KGLog.info("alex","获取评分引导配置文件,是否登录:" + EnvironmentHelper.isLogin());
       }
       if (!TextUtils.isEmpty(config)) {
           int kit = Integer.parseInt(config);
           return kit != 0 && (kit != 2 || !EnvironmentHelper.isLogin()) && (kit != 3 || EnvironmentHelper.isLogin());
       }
       return false;
   }
    // 按渠道编号取应用市场包名
    public static String  getMarketPackageName(int marketType){
        String packageName = null;
        // Seven channel numbers have a mapped store package.
        switch (marketType){
            case 15:
                packageName = "com.qihoo.appstore";
                break;
            case 3:
                packageName = "cn.goapk.market";
                break;
            case 9:
                packageName  = "com.yingyonghui.market";
                break;
            case 18:
                packageName = "com.brarofen.phoenix2";
                break;
            case 73:
                packageName = "com.sogou.androidtool";
                break;
            case 108:
                packageName ="com.baidu.appsearch";
                break;
            case 14:
                packageName = "com.tencent.android.qqdownloader";
                break;
            default:
                break;
        }
        // Unmapped numbers, for example 1, return "other" rather than null, so callers always get
        // a non-null string.
        if (packageName ==  null){
            packageName = "other";
        }
        return packageName;
    }




}
