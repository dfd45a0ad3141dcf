package com.zaltatro.android.app.miniapp.api;

import android.content.Context;

import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;

import org.json.JSONObject;

/**
 * A host API group that works with the app's context.
 */
public abstract class BaseApi implements IApi {

    protected Context mContext;

    public BaseApi(Context context) {
        mContext = context;
    }

    /** The answer to a page's synchronous call, null when this group answers none. */
    public Object invokeSync(String key, String jsonParam) {
        return null;
    }

    protected void callbackSuccessJsonObj(JSONObject result, IJSCallback callback) {
        callback.onSuccess(result);
    }

    protected void callbackFailJsonObj(IJSCallback callback) {
        callback.onFail();
    }
}
