/*
 * Exercises LocationApi's "getLocation". call() invokes it, drains the main looper so answers
 * posted there are recorded, and returns "ok", plain "fail", or "fail:" followed by the error
 * code.
 */
package com.zaltatro.android.app.miniapp.api.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationApiTest {

    private static String call(JSONObject params) {
        final StringBuilder result = new StringBuilder();
        new LocationApi(RuntimeEnvironment.getApplication()).invoke("getLocation", params, new IJSCallback() {
            public void onSuccess(JSONObject r) { result.append("ok"); }
            public void onFail() { result.append("fail"); }
            public void onFail(int code) { result.append("fail:").append(code); }
            public void onFail(String msg, int code) { result.append("fail:").append(code); }
        });
        // Runs whatever the API posted to the main looper. Without this, an asynchronous answer
        // would leave the result empty.
        shadowOf(Looper.getMainLooper()).idle();
        return result.toString();
    }

    /** Without parameters the page gets 40102; with location granted the host is asked, and it has no fix to give. */
    @Test
    public void locationNeedsParametersAndTheHostsAnswer() throws Exception {
        assertEquals("fail:40102", call(null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // With both location permissions granted, the request ends in the code-less onFail(),
        // which is why the expected string has no ":" and code.
        assertEquals("fail", call(new JSONObject("{\"altitude\":true}")));
    }
}
