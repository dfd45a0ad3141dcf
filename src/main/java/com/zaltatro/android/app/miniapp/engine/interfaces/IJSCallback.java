package com.zaltatro.android.app.miniapp.engine.interfaces;

import org.json.JSONObject;

/**
 * Answers a mini-app page's API call: its result, or a failure with an optional message and code.
 */
public interface IJSCallback {

    void onSuccess(JSONObject result);

    void onFail();

    void onFail(int errCode);

    void onFail(String errMsg, int errCode);
}
