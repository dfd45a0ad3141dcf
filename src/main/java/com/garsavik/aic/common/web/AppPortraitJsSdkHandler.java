/*
 * Bridge handler for portrait browser pages that forwards the permission, recording, voice and
 * level calls to the hosting AppPortraitBrowserActivity. Each override first runs the base method,
 * which performs checkEnv and sends ERROR if the WebView or its context is missing. It then casts
 * the WebView's context to that activity and passes on the request id, the arguments and the
 * callback, so the activity sends the reply.
 */
package com.garsavik.aic.common.web;

import android.webkit.WebView;

import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.web.activity.AppPortraitBrowserActivity;

public class AppPortraitJsSdkHandler extends AppBaseJsSdkHandler {
    public AppPortraitJsSdkHandler() {
        super();
    }

    @Override
    public void checkPermission(WebView webView, String webRequest, String permission, LqJsSdkCallback callback) {
        super.checkPermission(webView, webRequest, permission, callback);
        // The WebView must be hosted directly in an AppPortraitBrowserActivity; any other context
        // fails this cast with ClassCastException, and the same holds in each override below.
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        appLandscapeBrowserActivity.permissionReq(webRequest, permission, callback);
    }

    @Override
    public void startRecord(WebView webView, String webRequest, RecordDto recordDto, LqJsSdkCallback callback) {
        super.startRecord(webView, webRequest, recordDto, callback);
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        // The RecordDto and callback are passed on unchanged, and the activity answers this
        // request id.
        appLandscapeBrowserActivity.startRecord(webRequest, recordDto, callback);
    }

    @Override
    public void stopRecord(WebView webView, String webRequest, LqJsSdkCallback callback) {
        super.stopRecord(webView, webRequest, callback);
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        appLandscapeBrowserActivity.stopRecord(webRequest, callback);
    }

    @Override
    public void playVoice(WebView webView, String webRequest, String localId, LqJsSdkCallback callback) {
        super.playVoice(webView, webRequest, localId, callback);
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        // localId is handed over as the page sent it, and this handler does not check it.
        appLandscapeBrowserActivity.playVoice(webRequest, localId, callback);
    }

    @Override
    public void stopVoice(WebView webView, String webRequest, String localId, LqJsSdkCallback callback) {
        super.stopVoice(webView, webRequest, localId, callback);
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        appLandscapeBrowserActivity.stopVoice(webRequest, localId, callback);
    }

    @Override
    public void nextLevel(WebView webView, String webRequest, LevelDto levelDto, LqJsSdkCallback callback) {
        super.nextLevel(webView, webRequest, levelDto, callback);
        AppPortraitBrowserActivity appLandscapeBrowserActivity = (AppPortraitBrowserActivity) webView.getContext();
        appLandscapeBrowserActivity.nextLevel(webRequest, levelDto, callback);
    }


}
