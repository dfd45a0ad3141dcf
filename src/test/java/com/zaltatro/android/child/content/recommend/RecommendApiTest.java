/*
 * Calls the recommended-works and hot-song APIs against StubServer. The recommended works come
 * through a call executed synchronously. The hot songs come through an RxJava observable blocked
 * on its first item. Page 1 of each has three entries, and page 2 of the read recommendations is
 * empty.
 */
package com.zaltatro.android.child.content.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.hot.HotSongApi;
import com.zaltatro.android.child.content.hot.HotSongBean;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendApiTest {

    @Before
    public void startServer() {
        Application app = RuntimeEnvironment.getApplication();
        // Attaches a KGCommonApplication to Robolectric's application only when its static context
        // is not already that application, so repeated @Before runs do not attach it twice.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    /** The recommended works load page by page; a page past the end is empty. */
    @Test
    public void recommendedWorksLoadByPage() throws Exception {
        // execute() runs the request on the test thread, so body() is ready without idling a
        // looper.
        BaseResponse<SingContentBean> first = RecommendApi.fetchRecommendSongs(1).execute().body();
        assertTrue(first.isSuccess());
        assertEquals(3, first.data.getList().size());
        assertEquals("Twinkle Little Star", first.data.getList().get(0).getSong_info().getSong_name());
        // Page 2 of the read recommendations lies past the end of the stub's data; it comes back
        // as a successful response whose list is empty.
        assertTrue(RecommendApi.fetchReadRecommendSongs(2).execute().body().data.getList().isEmpty());
    }

    /** The hot songs come with how often each was sung. */
    @Test
    public void hotSongsLoadWithTheirCounts() {
        // toBlocking().first() waits for the first emitted response on the test thread, so the
        // assertions see it directly.
        BaseResponse<HotSongBean> hot = HotSongApi.fetchHotSongs(1).toBlocking().first();
        assertEquals(3, hot.data.getList().size());
        assertEquals(1280, hot.data.getList().get(0).getHot_info().getSing_num());
    }
}
