/*
 * Checks that AudioFileUtil.getContentType reads the content-type header of a Retrofit response
 * even when the header name is lower case. It also checks that the result is an empty string when
 * the header is absent or the response is null.
 */
package com.zaltatro.android.aiRead.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioFileUtilTest {

    @Test
    public void theContentTypeOfADownloadedVoiceIsReadWhateverItsCase() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        ResponseBody body = ResponseBody.create(MediaType.parse("audio/mpeg"), new byte[] {1});
        Response<ResponseBody> response = Response.success(body, Headers.of("content-type", "audio/mpeg", "X-A", "b"));
        assertEquals("audio/mpeg", AudioFileUtil.getContentType(response));
        // The body's own media type is still audio/mpeg here, yet the result is empty, so the
        // value comes only from the response headers.
        assertEquals("", AudioFileUtil.getContentType(Response.success(body, Headers.of("X-A", "b"))));
        assertEquals("", AudioFileUtil.getContentType(null));
    }
}
