/*
 * Extends the data-collecting web view with a scroll and touch listener, in-view link handling and
 * cookie syncing below API 21. Every constructor runs init, which installs a
 * DataCollectWebViewClient that loads each followed link in this same view. Scroll offsets and a
 * simplified touch state go to one listener, held only through a weak reference, so callbacks stop
 * once that listener is collected. Below API 21, onAttachedToWindow creates the CookieSyncManager
 * that onResume and onPause later start and stop.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.zaltatro.common.datacollect.view.web.DataCollectWebView;
import com.zaltatro.common.datacollect.view.web.DataCollectWebViewClient;
import com.zaltatro.common.security.webview.JsInterfaceGuard;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.util.LogUtil;
import com.zaltatro.framework.musicfees.feesmgr.trace.TraceLog;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BaseWebView extends DataCollectWebView {
    /**
     * Null until setWebViewScrollListen is called; both callbacks read it afresh on each event, so
     * a replaced listener takes effect on the next event.
     */
    private WeakReference<OnWebViewOnScrollListener> mWebViewScrollListenWeakReference;

    /**
     * Receives onScrollChanged's four values unchanged, and a touch state of 2 for down, 1 for
     * move, 0 for up or cancel and -1 for anything else.
     */
    public interface OnWebViewOnScrollListener {
        void onScrolled(int i, int i2, int i3, int i4);

        void onTouchState(int i);
    }

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so this client replaces any client set before it.
     */
    private void init(Context context) {
        setWebViewClient(new DataCollectWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true tells WebView that the app handles the navigation. The URL is
                // then loaded through this view's loadUrl, after
                // JsInterfaceGuard.removeJavascriptInterface has run on the view.
                JsInterfaceGuard.removeJavascriptInterface(webView);
                webView.loadUrl(str);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }
        });
    }

    public void setWebViewScrollListen(OnWebViewOnScrollListener onWebViewOnScrollListener) {
        // This view does not keep the listener alive, so a caller that holds no other reference to
        // it loses callbacks once it is collected. Passing null wraps null and turns the callbacks
        // off.
        this.mWebViewScrollListenWeakReference = new WeakReference<>(onWebViewOnScrollListener);
    }

    @Override
    protected void onScrollChanged(int i, int i2, int i3, int i4) {
        // The superclass runs first. The listener then gets the new left and top offsets, followed
        // by the old ones.
        super.onScrollChanged(i, i2, i3, i4);
        WeakReference<OnWebViewOnScrollListener> weakReference = this.mWebViewScrollListenWeakReference;
        OnWebViewOnScrollListener onWebViewOnScrollListener = weakReference != null ? weakReference.get() : null;
        if (onWebViewOnScrollListener != null) {
            onWebViewOnScrollListener.onScrolled(i, i2, i3, i4);
        }
        if (KGLog.isDebug) {
            KGLog.d("xutaici_BaseWebView", "l=" + i + ",t=" + i2 + ",oldl=" + i3 + ",oldt=" + i4);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (KGLog.isDebug) {
            TraceLog.begin("BaseWebView");
        }
        int action = motionEvent.getAction();
        int i = -1;
        // Maps the raw getAction value: 0 (down) gives 2, 2 (move) gives 1, and 1 (up) and 3
        // (cancel) give 0. getAction keeps the pointer index bits, so secondary pointer events
        // match nothing and report -1.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    i = 1;
                } else if (action == 3) {
                    i = 0;
                }
            } else {
                i = 0;
            }
        } else {
            i = 2;
        }
        WeakReference<OnWebViewOnScrollListener> weakReference = this.mWebViewScrollListenWeakReference;
        OnWebViewOnScrollListener onWebViewOnScrollListener = weakReference != null ? weakReference.get() : null;
        if (onWebViewOnScrollListener != null) {
            // The state is reported before the event reaches the web content, and the result of
            // super is returned unchanged. The listener therefore only observes touches and never
            // consumes them.
            onWebViewOnScrollListener.onTouchState(i);
        }
        if (KGLog.isDebug) {
            TraceLog.end("BaseWebView", "");
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void loadUrl(String str, Map<String, String> map) {
        super.loadUrl(str, map);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Below API 21, cookie syncing goes through a CookieSyncManager, which must be created
        // here before onResume or onPause call getInstance.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT < 21) {
            // Needs the instance created in onAttachedToWindow, because getInstance throws
            // IllegalStateException when createInstance has not run.
            CookieSyncManager.getInstance().startSync();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    private void setCookies(String str) {
        int i = Build.VERSION.SDK_INT;
        if (!TextUtils.isEmpty(str) && (str.startsWith("http://") || str.startsWith("https://"))) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);
            String cookie = instance.getCookie(str);
            LogUtil.logInfo("BaseWebView", "hasCookies = [" + !TextUtils.isEmpty(cookie) + "]url = [" + str);
            if (i >= 21) {
                instance.setAcceptThirdPartyCookies(this, true);
                instance.removeSessionCookies(null);
                instance.removeAllCookies(null);
            } else {
                instance.removeSessionCookie();
                instance.removeExpiredCookie();
                instance.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            if (!TextUtils.isEmpty(cookie)) {
                for (String str2 : cookie.split(";")) {
                    instance.setCookie(str, str2);
                }
            }
        }
    }

    @Override
    public void loadUrl(String str) {
        // Routed through the two-argument form with null headers, so an override of
        // loadUrl(String, Map) covers both entry points.
        loadUrl(str, null);
    }
}
