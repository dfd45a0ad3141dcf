/*
 * Builds one name-to-group table at construction from the music, share and event groups, with each
 * group filed under every name its apis() returns. getApi is a plain lookup in that table.
 * getCallback stands apart from the table: it answers calls the host makes for the page and only
 * logs them.
 */
package com.zaltatro.android.app.miniapp.api;

import com.zaltatro.android.app.miniapp.api.event.EventListenerApi;
import com.zaltatro.android.app.miniapp.api.media.MusicApi;
import com.zaltatro.android.app.miniapp.api.share.ShareApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IApi;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The host API groups that a mini-app's pages reach by name (IApi.apis()). */
public class ApisManager {

    /**
     * Keyed by API name, so a group that lists several names appears once per name.
     */
    private final Map<String, IApi> apis = new HashMap<>();

    public ApisManager() {
        for (IApi api : new IApi[]{new MusicApi(), new ShareApi(), new EventListenerApi()}) {
            for (String name : api.apis()) {
                // On a duplicate name the group put last replaces the earlier one and answers that
                // name.
                apis.put(name, api);
            }
        }
    }

    public IApi getApi(String name) {
        // Null for a name no group lists; InvokeCallbacks then tries the page's own commands.
        return apis.get(name);
    }

    /** The answer to a call that the host makes for the page itself (its menu): only logged. */
    public static IJSCallback getCallback() {
        return new IJSCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                KGLog.print("kg_miniapp", "host call done: " + result);
            }

            @Override
            public void onFail() {
                // A failure with no arguments is logged as code 1 with no message, as in
                // InvokeCallbacks.
                onFail(null, 1);
            }

            @Override
            public void onFail(int errCode) {
                onFail(null, errCode);
            }

            @Override
            public void onFail(String errMsg, int errCode) {
                KGLog.print("kg_miniapp", "host call failed: " + errCode + " " + errMsg);
            }
        };
    }
}
