/*
 * Checks MusicLibApi's "getSongs" while a host answer is pending. recorder() logs "ok;" on
 * success, "fail;" for the code-less failure, and the numeric code plus ";" for coded failures, so
 * the log shows the order of answers.
 */
package com.zaltatro.android.app.miniapp.api.musiclib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicLibApiTest {

    private static IJSCallback recorder(final StringBuilder log) {
        return new IJSCallback() {
            public void onSuccess(JSONObject r) { log.append("ok;"); }
            public void onFail() { log.append("fail;"); }
            public void onFail(int code) { log.append(code).append(';'); }
            public void onFail(String msg, int code) { log.append(code).append(';'); }
        };
    }

    /** A call waits for the host's answer; a second one meanwhile is refused as busy, and the answer frees the event. */
    @Test
    public void songDetailsAskTheHostOneCallAtATime() throws Exception {
        MusicLibApi api = new MusicLibApi(RuntimeEnvironment.getApplication());
        JSONObject params = new JSONObject("{\"album_audio_ids\":[11,22,33]}");
        StringBuilder log = new StringBuilder();
        // The first call stays pending and logs nothing, while the second, made meanwhile, fails
        // synchronously with 40100.
        api.invoke("getSongs", params, recorder(log));
        api.invoke("getSongs", params, recorder(log));
        assertEquals("40100;", log.toString());

        // Idling delivers the host's answer to the first call as a code-less fail. A following
        // call whose object lacks album_audio_ids is refused at once with 40102.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40100;fail;", log.toString());
        api.invoke("getSongs", new JSONObject("{}"), recorder(log));
        assertEquals("40100;fail;40102;", log.toString());
    }
}
