/*
 * Drives WebDownloadHelper with the same JSON strings a page would send. A start request for task
 * t1 points at a stub-served text file, and queryTask is polled until the state reaches
 * STATE_FINISHED. The file at the reported path must then hold the served bytes. A later cancel
 * request must answer with state -1 and remove that file.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/** A web page's download task fetches its file into the app's folder; a canceled task is gone with its file. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadHelperTest {

    /**
     * Both tests start the same task id t1, which waitForEnd's query and the cancel request also
     * name.
     */
    private static final String START = "{\"type\":\"start\",\"id\":\"t1\",\"url\":\"http://web.example/g2c/song.txt\"}";

    private WebDownloadHelper helper() {
        // Each call registers the handler that serves the fixed text the first test reads back.
        StubServer.start().handle("/g2c/song.txt", req -> new StubServer.Response(200, "text/plain",
                "la la la".getBytes(StandardCharsets.UTF_8)));
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // The fragment is committed before the helper is built, so the helper receives a page
        // already attached to a set-up activity; its first argument is null.
        return new WebDownloadHelper(null, page);
    }

    private JSONObject waitForEnd(WebDownloadHelper helper) throws Exception {
        // Polls at most 100 times with 50 ms sleeps, about five seconds, because the test learns
        // the outcome only by querying. Any state at or above STATE_FINISHED ends the wait, so the
        // caller still checks which end state was reached.
        for (int i = 0; i < 100; i++) {
            JSONObject state = new JSONObject(helper.queryTask("{\"id\":\"t1\"}"));
            if (state.optInt("state") >= WebDownloadHelper.STATE_FINISHED) {
                return state;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the download did not end");
    }

    @Test
    public void startFetchesTheFileAndReportsItsPath() throws Exception {
        WebDownloadHelper helper = helper();
        helper.handleRequest(START);
        JSONObject state = waitForEnd(helper);
        assertEquals(WebDownloadHelper.STATE_FINISHED, state.getInt("state"));
        assertEquals("la la la", new String(Files.readAllBytes(new File(state.getString("path")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aCanceledTaskIsForgottenWithItsFile() throws Exception {
        WebDownloadHelper helper = helper();
        helper.handleRequest(START);
        String path = waitForEnd(helper).getString("path");
        // handleRequest's reply to a cancel is the task's state as JSON, which is why it is parsed
        // here.
        JSONObject state = new JSONObject(helper.handleRequest("{\"type\":\"cancel\",\"id\":\"t1\"}"));
        assertEquals(-1, state.getInt("state"));
        assertFalse(new File(path).exists());
    }
}
