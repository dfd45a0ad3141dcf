/*
 * Starts the in-app browser activities and supplies the shared bridge handlers they use. One
 * lazily created instance holds a landscape handler and a portrait handler; each is made on first
 * request and reused for every page opened through the shorter overloads. Each open call registers
 * its handler with LqBrowserMsgHandlerManager and puts the returned key, the URL and the host
 * allow list into an Intent. It then adds the optional request id and item data and starts the
 * activity. Cashier pages take a handler from the caller and load a URL built from a template with
 * a random letter.
 */
package com.garsavik.aic.common.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.jssdk.browser.util.LqBrowserMsgHandlerManager;
import com.garsavik.aic.common.web.activity.AppLandscapeBrowserActivity;
import com.garsavik.aic.common.web.activity.AppPortraitBrowserActivity;

import java.util.Random;

public class AppGlobalBrowserUtils {

    /**
     * Created on the first getInstance call; the two handler fields below then belong to that one
     * object and are shared by every caller.
     */
    private static AppGlobalBrowserUtils appGlobalBrowserUtils;
    private AppLandscapeJsSdkHandler appLandscapeJsSdkHandler;
    private AppPortraitJsSdkHandler appPortraitJsSdkHandler;

    private AppGlobalBrowserUtils() {
    }

    /**
     * 将所有jssdk 的handler放在单例中
     */
    public static AppGlobalBrowserUtils getInstance() {
        // Creates the instance only while the field is null, and later calls return the same
        // object.
        if (appGlobalBrowserUtils == null) {
            synchronized (AppGlobalBrowserUtils.class) {
                appGlobalBrowserUtils = new AppGlobalBrowserUtils();
            }
        }
        return appGlobalBrowserUtils;
    }


    public AppLandscapeJsSdkHandler getAppLandscapeJsSdkHandler() {
        // Kept after first creation, so every landscape page opened with the default handler talks
        // to this same object.
        if (appLandscapeJsSdkHandler == null) {
            appLandscapeJsSdkHandler = new AppLandscapeJsSdkHandler();
        }
        return appLandscapeJsSdkHandler;
    }

    public AppPortraitJsSdkHandler getAppPortraitJsSdkHandler() {
        if (appPortraitJsSdkHandler == null) {
            appPortraitJsSdkHandler = new AppPortraitJsSdkHandler();
        }
        return appPortraitJsSdkHandler;
    }


    /**
     * Passes an empty request id, which the full overload treats as absent and leaves out of the
     * Intent.
     */
    public void openLandscapeBrowserActivity(Context context, String url, ItemsBean itemsBean, int pos) {
        openLandscapeBrowserActivity(context, url, "", itemsBean, pos);
    }


    public void openLandscapeBrowserActivity(final Context context, final String url, final String webRequest, final ItemsBean itemsBean, int pos) {
        openLandscapeBrowserActivity(context, url, webRequest, getAppLandscapeJsSdkHandler(), itemsBean, pos);
    }

    public void openLandscapeCashierActivity(final Context context, AppLandscapeCashierHandler cashierHandler, int source) {
        openLandscapeCashierActivity(context, "", cashierHandler, source);
    }

    public void openPortraitBrowserActivity(final Context context, final String url, final ItemsBean itemsBean, int pos) {
        openPortraitBrowserActivity(context, url, "", itemsBean, pos);
    }


    public void openPortraitBrowserActivity(final Context context, final String url, final String webRequest, final ItemsBean itemsBean, int pos) {
        openPortraitBrowserActivity(context, url, webRequest, getAppPortraitJsSdkHandler(), itemsBean, pos);
    }

    public void openLandscapeBrowserActivity(final Context context, final
    String url, final String webRequest, AppLandscapeJsSdkHandler appLandscapeJsSdkHandler,
                                             final ItemsBean itemsBean, int pos) {
        String[] allowJsSdkHostList = getAllowJsSdkHostList();
        // Only the key returned by the manager travels in the Intent, under
        // lq_browser_js_sdk_handler_key, and not the handler object itself.
        String appLandscapeHandlerKey = LqBrowserMsgHandlerManager.getInstance().
                putLqBrowserMsgHandler(appLandscapeJsSdkHandler);
        Intent intent = new Intent(context, AppLandscapeBrowserActivity.class);
        intent.putExtra("lq_browser_url", url);
        intent.putExtra("lq_browser_js_sdk_handler_key", appLandscapeHandlerKey);
        intent.putExtra("lq_browser_allow_list_key", allowJsSdkHostList);
        // TextUtils.isEmpty is true for both null and "", so either leaves the requestId extra
        // out.
        if (!TextUtils.isEmpty(webRequest)) {
            intent.putExtra("requestId", webRequest);
        }

        // A pos of -1 or lower leaves out both position and itemsBean; a pos of 0 or more sends
        // both.
        if (pos > -1) {
            intent.putExtra("position", pos);
            intent.putExtra("itemsBean", itemsBean);
        }

        context.startActivity(intent);
    }

    public void openLandscapeCashierActivity(final Context context, final String webRequest, AppLandscapeCashierHandler appLandscapeCashierHandler, int source) {
        String[] allowJsSdkHostList = getAllowJsSdkHostList();
        String appLandscapeHandlerKey = LqBrowserMsgHandlerManager.getInstance().
                putLqBrowserMsgHandler(appLandscapeCashierHandler);
        Intent intent = new Intent(context, AppLandscapeBrowserActivity.class);
        // nextInt(26) gives 0 to 25, and adding 97 maps that to a lowercase letter from a to z;
        // for example, 3 gives 100, which is 'd'. The letter is formatted into the cashier URL
        // template, while the allow list's cashier host is parsed from the unformatted template.
        Random random = new Random();
        char randomChar = (char) (random.nextInt(26) + 97);
        String randomUrl = String.format(Constant.LANDSCAPE_CASHIER_URL, randomChar);
        intent.putExtra("lq_browser_url", randomUrl);
        intent.putExtra("lq_browser_js_sdk_handler_key", appLandscapeHandlerKey);
        intent.putExtra("lq_browser_allow_list_key", allowJsSdkHostList);
        // Cashier pages also receive the caller's source value as an extra.
        intent.putExtra("source", source);
        if (!TextUtils.isEmpty(webRequest)) {
            intent.putExtra("requestId", webRequest);
        }
        context.startActivity(intent);
    }

    public void openPortraitBrowserActivity(final Context context, final
    String url, final String webRequest, AppPortraitJsSdkHandler appPortraitJsSdkHandler, final ItemsBean itemsBean, int pos) {
        String[] allowJsSdkHostList = getAllowJsSdkHostList();
        String appPortraitHandlerKey = LqBrowserMsgHandlerManager.getInstance().
                putLqBrowserMsgHandler(appPortraitJsSdkHandler);

        Intent intent = new Intent(context, AppPortraitBrowserActivity.class);
        intent.putExtra("lq_browser_url", url);
        intent.putExtra("lq_browser_js_sdk_handler_key", appPortraitHandlerKey);
        intent.putExtra("lq_browser_allow_list_key", allowJsSdkHostList);

        if (!TextUtils.isEmpty(webRequest)) {
            intent.putExtra("requestId", webRequest);
        }
        // Same rule as the landscape page: itemsBean and position are sent only when pos is 0 or
        // more.
        if (pos > -1) {
            intent.putExtra("position", pos);
            intent.putExtra("itemsBean", itemsBean);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a new array with three hosts on each call. Uri.getHost returns null for a constant
     * that has no host part.
     */
    public String[] getAllowJsSdkHostList() {
        String[] allowJsSdkHostList;
        // The course, report and cashier pages' hosts (BAicSdk.setHost may change them): other sites get no bridge.
        allowJsSdkHostList = new String[]{Uri.parse(Constant.WEB_AI_COURSE_URL).getHost(),
                Uri.parse(Constant.WEB_AI_COURSE_REPORT_URL).getHost(), Uri.parse(Constant.LANDSCAPE_CASHIER_URL).getHost()};
        return allowJsSdkHostList;
    }

}
