/*
 * Receives WeChat's reply intents through the SDK. onCreate and onNewIntent pass each intent to
 * handleIntent, which calls onReq or onResp. The result callback is a static slot set before
 * sharing and cleared on the first response, so each callback hears at most one result.
 */
package com.zaltatro.android.child.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatro.common.utils.AppKeyManager;

import java.net.URLDecoder;

/**
 * WeChat's callback page for shares: it hands the result code (0 done, -2 cancelled, -4 refused)
 * to the callback that the sharing page set, once, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface ErrCallback {
        void onResult(int errCode);
    }

    public interface ErrCodeCallback extends ErrCallback {
    }

    /**
     * Static, so it outlives the sharing page; setting a new callback replaces one still waiting.
     */
    private static ErrCallback errCallback;

    private IWXAPI api;

    public static void setErrCallback(ErrCallback callback) {
        errCallback = callback;
    }

    /** The extra info of a "kugouchild://start.h5?..." link: its decoded query, null when it has none. */
    public static String parseExtInfo(String data) {
        int start = data == null ? -1 : data.indexOf('?');
        // No '?' or nothing after it gives null: "a?b" yields "b", while "a?" and "" yield null.
        if (start < 0 || start == data.length() - 1) {
            return null;
        }
        try {
            return URLDecoder.decode(data.substring(start + 1), "UTF-8");
        } catch (Exception e) {
            // A malformed escape such as a stray '%' makes URLDecoder throw, which gives null.
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppKeyManager.getInstance().getKey(7), true);
        // An intent the SDK cannot handle closes the page at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Read and cleared before the call, so a later reply cannot reach the same callback again.
        ErrCallback callback = errCallback;
        errCallback = null;
        if (callback != null) {
            callback.onResult(resp.errCode);
        }
        finish();
    }
}
