package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.api.ApisManager;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

/**
 * Hands a host event (such as "gameRematch" from the game-over page) to the mini-app's API group
 * that answers that name; an event that no group answers is only logged.
 */
public class MiniAppEventDispatcher {

    private final ApisManager apis;

    MiniAppEventDispatcher(ApisManager apis) {
        this.apis = apis;
    }

    public void dispatchEvent(String event, JSONObject param, IJSCallback callback) {
        IApi api = apis.getApi(event);
        if (api == null) {
            KGLog.i("kg_miniapp", "no listener for event " + event);
            return;
        }
        api.invoke(event, param == null ? new JSONObject() : param, callback);
    }
}
