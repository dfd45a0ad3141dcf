/*
 * create returns a response callback whose onResponse ignores the response itself and runs the
 * page's call. It parses the call's data, picks a handler, and reports every outcome through the
 * IJSCallback from createCallback. That callback wraps the outcome as JSON and hands it to
 * bridge.callback under the call's own event name.
 */
package com.zaltatro.android.app.miniapp.main;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.main.page.delegate.AbsPageDelegate;
import com.zaltatro.android.app.miniapp.engine.interfaces.IBridge;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.message.MiniAppMessage;
import com.zaltatro.common.messenger.Response;
import com.zaltatro.common.messenger.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A mini-app page's API call as the runtime runs it: the host API of that name (ApisManager) is
 * invoked with the call's data, else the page's own command of that name (MiniAppJsBridge), and its answer goes back to the page through the bridge's
 * callback, as {"errCode":0,"data":...} or {"errCode":n,"errMsg":...}.
 */
public class InvokeCallbacks {

    public static ResponseCallback<MiniAppMessage, MiniAppMessage> create(final String event, final String data,
            final Map<String, String> ext, final IBridge bridge) {
        return new ResponseCallback<MiniAppMessage, MiniAppMessage>() {
            @Override
            public void onResponse(Response<MiniAppMessage, MiniAppMessage> response) {
                // A fresh callback is made for each call, so each answer is tagged with its own
                // event.
                IJSCallback callback = createCallback(event, bridge);
                JSONObject param;
                try {
                    // Null or empty data counts as {}; any other text must parse as a JSON object,
                    // or the page gets errCode -2, "bad param", and no handler runs.
                    param = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
                } catch (JSONException e) {
                    callback.onFail("bad param", -2);
                    return;
                }
                IApi api = MiniAppManager.getInstance().getApiManager().getApi(event);
                // Host APIs win over a page command of the same name, because the host table is
                // asked first.
                if (api != null) {
                    api.invoke(event, param, callback);
                } else if (bridge instanceof AbsPageDelegate && ((AbsPageDelegate) bridge).getJsBridge().handleApi(event, param, callback)) {
                    // Success with empty data is sent here only when handleApi reports that it
                    // took the call.
                    callback.onSuccess(new JSONObject());
                } else {
                    // An event named "foo" that nobody takes is answered
                    // {"errCode":-1,"errMsg":"not supported: foo"}.
                    callback.onFail("not supported: " + event, -1);
                }
            }
        };
    }

    static IJSCallback createCallback(final String event, final IBridge bridge) {
        return new IJSCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer(0, null, result);
            }

            @Override
            public void onFail() {
                // A failure with no arguments becomes errCode 1 with no errMsg.
                onFail(null, 1);
            }

            @Override
            public void onFail(int errCode) {
                onFail(null, errCode);
            }

            @Override
            public void onFail(String errMsg, int errCode) {
                answer(errCode, errMsg, null);
            }

            // Success gives {"errCode":0,"data":{...}}. errMsg and data are each left out when
            // null, so onSuccess(null) sends just {"errCode":0}.
            private void answer(int errCode, String errMsg, JSONObject result) {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("errCode", errCode);
                    if (errMsg != null) {
                        answer.put("errMsg", errMsg);
                    }
                    if (result != null) {
                        answer.put("data", result);
                    }
                } catch (JSONException e) {
                    // the keys are plain
                }
                // Sent under the call's event name, so the page can match the answer to its call.
                bridge.callback(event, answer.toString());
            }
        };
    }
}
