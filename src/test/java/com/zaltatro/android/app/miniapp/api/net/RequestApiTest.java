/*
 * Drives RequestApi's "request" against a local StubServer and checks how url, method, header and
 * data become a request. The reply comes back as a JSON object with statusCode, header and data.
 * Answers arrive off the test thread, so the callback feeds a blocking queue that the tests poll
 * while idling the main looper.
 */
package com.zaltatro.android.app.miniapp.api.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestApiTest {

    /**
     * Capacity 4 bounds the queue, and add() throws IllegalStateException if a fifth answer
     * arrives unpolled. The tests here expect at most three.
     */
    private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);

    /**
     * Successes enqueue the JSON object itself, and failures enqueue "fail" or "fail " plus the
     * code, so the code-less fail is distinguishable from coded ones.
     */
    private final IJSCallback callback = new IJSCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            answers.add(result);
        }

        @Override
        public void onFail() {
            answers.add("fail");
        }

        @Override
        public void onFail(int errCode) {
            answers.add("fail " + errCode);
        }

        @Override
        public void onFail(String errMsg, int errCode) {
            answers.add("fail " + errCode);
        }
    };

    @Test
    public void pageRequestIsSentAndItsJsonAnswerHandedBack() throws Exception {
        String base = StubServer.start().baseUrl();
        RequestApi api = new RequestApi(RuntimeEnvironment.getApplication());
        api.invoke("request", new JSONObject().put("url", base + "/api/package/v1/query/")
                .put("data", "{\"pId\":\"90\"}"), callback);
        // Up to 200 rounds, each idling the main looper and then waiting 50 ms, which gives about
        // 10 seconds. If nothing arrives, polled stays null and the getInt call below throws
        // NullPointerException.
        Object polled = null;
        for (int i = 0; i < 200 && polled == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            polled = answers.poll(50, TimeUnit.MILLISECONDS);
        }
        JSONObject answer = (JSONObject) polled;
        // The reply's data field holds the server's parsed JSON body, which itself has a data
        // field, hence the data.data.miniProgram path.
        assertEquals(200, answer.getInt("statusCode"));
        assertEquals("Kids Zone", answer.getJSONObject("data").getJSONObject("data")
                .getJSONObject("miniProgram").getString("name"));
        // Only checks that some reply header value mentions json, for example a Content-Type of
        // application/json.
        assertTrue(answer.getJSONObject("header").toString().contains("json"));
    }

    @Test
    public void pageFormPostSendsItsFieldsInTheBody() throws Exception {
        StubServer server = StubServer.start();
        // The handler echoes the raw request body inside a JSON answer, so the test sees exactly
        // what was sent.
        server.handle("/miniapp/form", req -> StubServer.Response.json(
                new JSONObject().put("body", req.bodyText()).toString()));
        RequestApi api = new RequestApi(RuntimeEnvironment.getApplication());
        // With a form-urlencoded Content-Type, the JSON string in data is expected in the body as
        // key=value pairs: {"pId":"90"} becomes "pId=90".
        api.invoke("request", new JSONObject().put("url", server.baseUrl() + "/miniapp/form").put("method", "POST")
                .put("header", new JSONObject().put("Content-Type", "application/x-www-form-urlencoded"))
                .put("data", "{\"pId\":\"90\"}"), callback);
        Object polled = null;
        for (int i = 0; i < 200 && polled == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            polled = answers.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("pId=90", ((JSONObject) polled).getJSONObject("data").getString("body"));
    }

    @Test
    public void badUrlsAndUnsupportedPostsFailWithoutARequest() throws Exception {
        RequestApi api = new RequestApi(RuntimeEnvironment.getApplication());
        // A file: URL, a POST with neither header nor data, and a PUT. Each is expected to end in
        // the code-less onFail within a second.
        api.invoke("request", new JSONObject().put("url", "file:///data/secret"), callback);
        api.invoke("request", new JSONObject().put("url", "http://127.0.0.1/x").put("method", "POST"), callback);
        api.invoke("request", new JSONObject().put("url", "http://127.0.0.1/x").put("method", "PUT"), callback);
        assertEquals("fail", answers.poll(1, TimeUnit.SECONDS));
        assertEquals("fail", answers.poll(1, TimeUnit.SECONDS));
        assertEquals("fail", answers.poll(1, TimeUnit.SECONDS));
    }
}
