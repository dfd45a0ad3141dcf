/*
 * Runs banner, follow-state and playbill requests against the StubServer and checks the parsed
 * results. Each callback puts either the value or a failed-with-code string into an
 * AtomicReference. await polls that reference while idling the main looper so callbacks posted
 * there can run, and a failure surfaces as a ClassCastException where the test casts the result.
 */
package com.zaltatro.fanxing.kugoulive.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBannerList;
import com.zaltatro.fanxing.kugoulive.entity.KugouLivePlaybillEntity;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveProtocolTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Polls up to 200 times every 10 ms, about two seconds, and returns null on timeout, which the
     * asserts after it then fail on.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    /**
     * One result slot for both outcomes, typed Object so it can hold the parsed value or the
     * failure text.
     */
    static class Recorder<T> implements ProtocolCallback<T> {
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void success(T value) {
            result.set(value);
        }

        @Override
        public void fail(int errorCode, String errorMsg, ProtocolError error) {
            result.set("failed " + errorCode);
        }
    }

    @Test
    public void bannersAndTheFollowStateOfAnchorsComeFromTheLiveServer() throws Exception {
        Recorder<KugouLiveBannerList> banners = new Recorder<>();
        new BannerListRequest(context).requestBannerList(banners);
        KugouLiveBannerList list = (KugouLiveBannerList) await(banners.result);
        assertEquals(2, list.list.size());
        // The first banner's embedded json gives page type 1018 and room id 1001 as a string.
        assertEquals(1018, list.list.get(0).getJsonStr().getPageType());
        assertEquals("1001", list.list.get(0).getJsonStr().getParams().getRoomId());

        Recorder<Map<String, Boolean>> follow = new Recorder<>();
        // The ids go in as longs, but the result map is keyed by their string forms.
        new FollowStateRequest(context).queryFollowStatus(7, Arrays.asList(2001L, 2002L), follow);
        Map<?, ?> states = (Map<?, ?>) await(follow.result);
        assertEquals(true, states.get("2001"));
        assertEquals(false, states.get("2002"));
    }

    @Test
    public void aShortFirstPlaybillPageIsFilledUpFromTheNextPage() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        // A single-element array lets the anonymous callback set a flag this method reads.
        final boolean[] prepared = {false};
        new PlaybillLoader(context).loadPlaybill(new PlaybillLoader.PlaybillCallback<Map<String, List<KugouLivePlaybillEntity>>>() {
            @Override
            public void onPrepare() {
                prepared[0] = true;
            }

            @Override
            public void success(Map<String, List<KugouLivePlaybillEntity>> playbill) {
                result.set(playbill);
            }

            @Override
            public void fail(int errorCode, String errorMsg, ProtocolError error) {
                result.set("failed " + errorCode);
            }
        }, 1, 3);
        Map<?, ?> playbill = (Map<?, ?>) await(result);
        assertNotNull(playbill);
        // Only checks that onPrepare ran at some point, not when it ran.
        assertTrue(prepared[0]);
        // The map is keyed by day, with two entries under today and one under tomorrow for the
        // arguments 1 and 3.
        assertEquals(2, ((List<?>) playbill.get("today")).size());
        assertEquals(1, ((List<?>) playbill.get("tomorrow")).size());
    }
}
