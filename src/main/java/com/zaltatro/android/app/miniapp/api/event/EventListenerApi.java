package com.zaltatro.android.app.miniapp.api.event;

import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The page's listener of the host's events ("on"): each event is handed to it as {"event": name}. */
public class EventListenerApi implements IApi {

    private IJSCallback listener;

    @Override
    public String[] apis() {
        return new String[]{"on"};
    }

    @Override
    public void invoke(String key, JSONObject param, IJSCallback callback) {
        listener = callback;
    }

    public void callback(String event) {
        if (listener == null) {
            return;
        }
        try {
            listener.onSuccess(new JSONObject().put("event", event));
        } catch (JSONException e) {
            listener.onFail(e.getMessage(), -1);
        }
    }
}
