/*
 * Checks the video HTTP API under Robolectric against a stub server started before each test.
 * Setup binds the common application context to the Robolectric application so the API code has a
 * context to use. One test reads the hot song list through the singleton API. The other uses the
 * raw service to read, click and read again the red point status, then hands a failing delete
 * reply to a ResponseCallback to see which of its two methods gets it.
 */
package com.zaltatro.android.app.video.newHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.entity.SingBean;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoApiTest {

    @Before
    public void startServer() {
        // The common application is created only when its context isn't already this Robolectric
        // application, so repeated setups don't bind it again.
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    /** The kids' hot songs come from the content host through the signed client. */
    @Test
    public void hotSongsLoadFromTheKidsServer() throws Exception {
        Response<BaseResponse<SingBean>> response = VideoApi.getInstance().getHotSing().execute();
        BaseResponse<SingBean> body = response.body();
        assertTrue(body.isSuccess());
        assertEquals(3, body.data.list.size());
        assertEquals("Twinkle Little Star", body.data.list.get(0).title);
    }

    /** The weekly report's red point shows until it is clicked; a failed reply goes to showError. */
    @Test
    public void redPointClearsOnceClickedAndFailuresReachShowError() throws Exception {
        // Point type 7 reads 1 before the click and 0 after, so the stub server keeps the clicked
        // state between calls within one test.
        assertEquals(1, VideoApi.getService().getRedPointStatus(7).execute().body().data.result);
        VideoApi.getService().clickRedPoint(Collections.<String, Object>singletonMap("point_type", 7)).execute();
        assertEquals(0, VideoApi.getService().getRedPointStatus(7).execute().body().data.result);

        // The callback writes its result into an AtomicReference because the anonymous class can
        // only capture effectively final locals.
        final AtomicReference<String> error = new AtomicReference<>();
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                error.set("success");
            }

            @Override
            public void showError(int code, String msg) {
                error.set(code + " " + msg);
            }
        };
        // onResponse is passed a null call, so only the response decides the path; the stub
        // answers this delete with 404, which must reach showError as "404 no such work" and not
        // onSuccess.
        callback.onResponse(null, VideoApi.getInstance().deleteRead(1, 2).execute());
        assertEquals("404 no such work", error.get());
    }
}
