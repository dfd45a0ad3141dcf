/*
 * Builds an LqJsSdk on a plain WebView, fetches the bridge it installs under the name
 * nativeAndroid, and calls callNative the way a page would. The answer comes back as a javascript:
 * URL loaded into the WebView, which is read once the main looper has run.
 */
package com.garsavik.aic.common.jssdk.jssdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkBuilder;
import com.garsavik.aic.common.jssdk.jssdk.proxy.LqJsSdkProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LqJsSdkTest {

    @Test
    public void aPageMessageIsAnsweredThroughTheWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        LqJsSdk sdk = LqJsSdkBuilder.Builder().buildLqJsSdk(RuntimeEnvironment.getApplication(), webView, true);
        assertTrue(sdk.validated());
        LqJsSdkProxy bridge = (LqJsSdkProxy) Shadows.shadowOf(webView).getJavascriptInterface("nativeAndroid");
        assertNotNull(bridge);
        // The arguments are the action name, a JSON body with version and data, and the request
        // id. The reply must echo that id together with an errorCode field.
        bridge.callNative("getUserInfo", "{\"version\":0,\"data\":{}}", "req-1");
        ShadowLooper.idleMainLooper();
        String answer = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:androidCallJS("));
        assertTrue(answer, answer.contains("req-1") && answer.contains("errorCode"));
    }
}
