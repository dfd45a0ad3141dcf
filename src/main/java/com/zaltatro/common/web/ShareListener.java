package com.zaltatro.common.web;

import android.content.Context;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.weblogic.WebCallback;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

/**
 * The page that hosts a web logic (the web fragment): the web logic asks it, by the H5 page's
 * commands, for the page's url and device facts, to open other pages and to restyle its bars.
 */
public interface ShareListener extends WebCallback {

    String getUrl();

    String getCurrentUrl();

    String getKugouInfo();

    String getSystemInfo();

    String getOverseas();

    String getNetStatusByWeb();

    String getAccelerometerInfo();

    String getGyroscopInfo();

    String getRedDotInfo();

    String openSystemMessagePage();

    void openInnerTab(String json);

    void openUrlByInner(String json);

    void openUrlByOuter(String json);

    void openWebPage(String json);

    void openMusicPage(String json);

    void openNativePage(String json);

    void openMiniApp(String json);

    void isShowPlayerBar(String json);

    void handleMenuButton(String json);

    void handleTitleButton(String json);

    void applyBarStyle(boolean hide, boolean showBack);

    void setCustomBarColor(int color);

    void setTitleTextColor(int color);

    void setTitleIconColor(int color);

    void setStatusBarDark(boolean isDark);

    void enterFullPage();

    void exitFullPage();

    void showCustomSharePanel(DelegateFragment fragment, String json);

    void getPopErrorData(DelegateFragment fragment, String json);

    void getActivityShare(DelegateFragment fragment, String json);

    void startDownload(Context context, String sourcePath, String pagePath, String json,
                       MusicFeesDelegate feesDelegate);

    void handleWebAction(Context context, String sourcePath, Initiator initiator, String data,
                         MusicFeesDelegate feesDelegate);

    void openUrlWithActivity(String url);

    void openUrlWithContext(String url);

    void openLinkWithActivity(String url);

    void openLinkWithContext(String url);

    String getClipboardContent();

    void handleEncryptTag(String encryptTag);

    void playFxPlayList(String fxPlayListInfo);

    void onFxSystemTaskActionThumb(DelegateFragment fragment, String json);

    void obtainKugouSystemTaskLocation(DelegateFragment fragment, String json);

    void obtainKugouSystemTaskLogSegment(DelegateFragment fragment, String json);

    /** Loads the page again with the query its command gives. */
    void applyWebParam(String param);

    /** Back in the page's own history: false when it has none. */
    boolean tryGoBack();
}
