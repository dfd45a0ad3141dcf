/*
 * Opens LqPortraitBrowserActivity through LqBrowserSdk from a host activity and builds the page
 * from the intent it started for a result. One test checks the loaded URL and follows the third
 * item of the action sheet into the message handler. The other checks that a download-complete
 * receiver is registered once the page is set up.
 */
package com.garsavik.aic.common.jssdk.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garsavik.aic.common.R;
import com.garsavik.aic.common.jssdk.browser.activity.LqPortraitBrowserActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The JS SDK's portrait browser page: opened with its handler, it loads the page and hands the action sheet's taps to that handler. */
@RunWith(RobolectricTestRunner.class)
public class LqBrowserSdkTest {

    @Test
    public void pageLoadsAndActionSheetReachesTheHandler() {
        List<String> calls = new ArrayList<>();
        // The proxy records each handler call as the method name followed by its second argument,
        // or an empty string when there is none. It returns false for boolean methods and null
        // otherwise.
        LqBrowserMsgHandler handler = (LqBrowserMsgHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LqBrowserMsgHandler.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + (args != null && args.length > 1 ? args[1] : ""));
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://course.example/lesson";
        // The array lists the allowed host. The page is started for a result, so its intent is
        // read with getNextStartedActivityForResult.
        new LqBrowserSdk().openPortraitBrowserActivity(host, url, new String[]{"course.example"}, handler);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;

        LqPortraitBrowserActivity page = Robolectric.buildActivity(LqPortraitBrowserActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.lq_browser_web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        page.findViewById(R.id.lq_browser_action_sheet_ima).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's content view holds one container of items. Child 2 is expected to pass the
        // page URL to openUrlOnSystemBrowser and close the sheet.
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt(2).performClick();
        assertTrue(calls.toString(), calls.contains("openUrlOnSystemBrowser " + url));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void systemDownloadCompletionReachesThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A null handler is passed. Setup alone must register a receiver for DownloadManager's
        // completion broadcast.
        new LqBrowserSdk().openPortraitBrowserActivity(host, "https://course.example/lesson", new String[]{"course.example"}, null);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(LqPortraitBrowserActivity.class, intent).setup();

        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }
}
