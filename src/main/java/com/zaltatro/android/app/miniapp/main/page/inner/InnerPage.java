/*
 * Hosts a mini-app web page for a PageHost owner. setBridge must run before onViewCreated: the
 * bridge is wrapped there in a JSInterface that the page reaches as KugouMiniApp. The listener
 * receives web messages, loading changes and page finish, and the page gets answers through
 * onBridgeCallback, which calls kgMiniApp.onCallback. When MiniAppConfig enables it, png and jpg
 * requests are answered from bitmaps loaded by Glide.
 */
package com.zaltatro.android.app.miniapp.main.page.inner;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.miniapp.MiniAppConfig;
import com.zaltatro.android.app.miniapp.engine.JSInterface;
import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;
import com.zaltatro.android.app.miniapp.main.page.PageHost;
import com.zaltatro.android.app.miniapp.main.page.PageEventListener;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

@PageId(id = 314354628)
public class InnerPage extends KGFelxoWebFragment implements  PageHost {
    /**
     * May be null; every use checks it first.
     */
    private PageEventListener pageListener;
    private IBridge bridge;
    /**
     * Made in onViewCreated from the bridge set at that moment; a later setBridge changes only the
     * bridge field.
     */
    private JSInterface jsInterface;

    @Override
    public void setPageListener(PageEventListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void setBridge(IBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onWebViewListener = createWebViewListener();

        View view = inflater.inflate(R.layout.bfp, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jsInterface = new JSInterface(bridge);
        mWebView.addJavascriptInterface(jsInterface, "KugouMiniApp");

        DisplayUtils.configWebView(mWebView, true);
    }

    @Override
    public String superCalled(int code, String param) {
        // Code 192 returns an empty string without calling the base class. Code 123 with a JSON
        // field browser equal to 6 goes to the bridge as navigateTo. Parse errors and other values
        // fall through to the base class.
        if (code == 192) {
            return "";
        } else if (code == 123) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                int browser = jsonObject.optInt("browser", 0);
                if (browser == 6) {
                    jsInterface.invokeHandler("navigateTo", param);
                    return "";
                }
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }

        return super.superCalled(code, param);
    }

    @Override
    public boolean isRefreshEnabled(boolean allViewLoaded) {
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // Web history is used for back only while online with the web view visible; otherwise the
        // base class handles back.
        if (mWebView != null && DisplayUtils.isNetworkConnected(getContext())) {
            if (mWebView.getVisibility() == View.VISIBLE) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.handleBackPress();
    }

    @Override
    protected void onWebMessage(String message) {
        if (pageListener != null) {
            pageListener.onMessage(message);
        }
    }

    @Override
    protected void onFirstLoadWebView() {
        // With no connection, a toast and the refresh bar appear. If EnvManager is offline, a
        // dialog with a no-op dismiss and the refresh bar appear. Otherwise mUrl loads starting
        // from progress 0.
        if (!DisplayUtils.isNetworkConnected(getContext())) {
            ToastUtils.showMessage(getContext(), getResources().getString(R.string.bx5));
            showRefreshBar();
        }else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getContext(), null, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            showRefreshBar();
        } else {
            setProgress(0);
            setCacheStrategy();

            loadUrl(mUrl);
        }
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();

        // The listener's loading flag turns true with the loading view and false with the refresh
        // bar.
        if (pageListener != null) {
            pageListener.onLoadingChanged(true);
        }
    }

    @Override
    protected void showRefreshBar() {
        super.showRefreshBar();

        if (pageListener != null) {
            pageListener.onLoadingChanged(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void loadMiniApp(String appId, String path) {
        MiniAppUtils.loadInWebView(mWebView, appId, path);
    }

    private AbsBaseFlexoWebFragment.OnWebViewListener createWebViewListener() {
        return new AbsBaseFlexoWebFragment.OnWebViewListener() {
            @Override
            public WebResourceResponse onInterceptRequest(WebView webView, String url) {
                // serve png/jpg requests through Glide
                if (MiniAppConfig.interceptImageRequests && !TextUtils.isEmpty(url) && (url.endsWith("png") || url.endsWith("jpg"))) {
                    return new GlideImageResponse(webView, url);
                }
                return null;
            }

            @Override
            public void onPageFinished() {
                if (pageListener != null) {
                    pageListener.onPageFinished();
                }
            }
        };
    }

    /**
     * The Glide request starts in the constructor, and getData blocks until the bitmap is ready.
     * Images with alpha are re-encoded as PNG, others as JPEG at quality 100.
     */
    @Override
    public void reload(String url) {
        // Does nothing before the web view exists; a null url reloads the current page.
        if (mWebView == null) {
            return;
        }
        if (url == null) {
            mWebView.reload();
        } else {
            loadUrl(url);
        }
    }

    /** Hands the page's script (kgMiniApp.onCallback) the answer to its call of event. */
    @Override
    public void onBridgeCallback(String event, String data) {
        if (mWebView != null) {
            // event is quoted as a JSON string, but data is inserted as it is and must already be
            // valid JavaScript; event x with data {"a":1} runs kgMiniApp.onCallback("x",{"a":1}).
            mWebView.evaluateJavascript("window.kgMiniApp&&kgMiniApp.onCallback(" + org.json.JSONObject.quote(event)
                    + "," + data + ");", null);
        }
    }

    class GlideImageResponse extends WebResourceResponse {
        /**
         * Started in the constructor; getData waits on it.
         */
        final com.bumptech.glide.request.FutureTarget<Bitmap> bitmapFuture;

        GlideImageResponse(WebView webView, String url) {
            // Built with a null stream; getData supplies the bytes.
            super("image/*", "UTF-8", null);
            this.bitmapFuture = Glide.with(webView.getContext())
                    .load(url)
                    .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        @Override
        public InputStream getData() {
            try {
                Bitmap bitmap = bitmapFuture.get();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, baos);
                return new ByteArrayInputStream(baos.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure it falls back to the base stream, which is the null passed to the
                // constructor.
                return super.getData();
            }
        }
    }
}
