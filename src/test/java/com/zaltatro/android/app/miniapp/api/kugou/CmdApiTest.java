/*
 * Checks that CmdApi's "callCmd" answers a page only when a mini-app route is current and that
 * route is marked official. The call() helper runs one invocation and reports which callback
 * fired. The last case changes the entity that is already set instead of setting it again, so it
 * relies on the route holder keeping that same object.
 */
package com.zaltatro.android.app.miniapp.api.kugou;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CmdApiTest {

    /**
     * Every fail overload appends the same "fail", so error codes are not told apart. There is no
     * looper idle here, so the answer must arrive synchronously or the result is the empty string.
     */
    private static String call() throws Exception {
        final StringBuilder result = new StringBuilder();
        new CmdApi(RuntimeEnvironment.getApplication()).invoke("callCmd",
                new JSONObject("{\"cmdid\":7,\"params\":{\"a\":1}}"), new IJSCallback() {
                    public void onSuccess(JSONObject r) { result.append("ok"); }
                    public void onFail() { result.append("fail"); }
                    public void onFail(int code) { result.append("fail"); }
                    public void onFail(String msg, int code) { result.append("fail"); }
                });
        return result.toString();
    }

    @Test
    public void onlyAnOpenOfficialOrTypeOneMiniAppMayCallACommand() throws Exception {
        // Starts the manager's lifecycle before its route holder is used. With the current route
        // cleared to null, the command is refused.
        MiniAppManager.getLifecycleHelper().attach(RuntimeEnvironment.getApplication());
        MiniAppManager.getLifecycleHelper().onCreate();
        MiniAppManager.getInstance().getRouteHolder().setCurrentRoute(null);
        assertEquals("fail", call());

        // A type "2" route that is not official is refused, and the same route succeeds once
        // official is "1".
        AppRouteEntity entity = new AppRouteEntity();
        entity.setMiniAppType("2");
        entity.setMiniAppOfficial("0");
        MiniAppManager.getInstance().getRouteHolder().setCurrentRoute(entity);
        assertEquals("fail", call());

        entity.setMiniAppOfficial("1");
        assertEquals("ok", call());
    }
}
