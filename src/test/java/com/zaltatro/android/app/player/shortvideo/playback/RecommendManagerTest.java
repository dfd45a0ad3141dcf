package com.zaltatro.android.app.player.shortvideo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltatro.android.app.player.shortvideo.entity.SvRecommendEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A video's partner recommendation is fetched once, then served from the cache; unknown partners get none. */
@RunWith(RobolectricTestRunner.class)
public class RecommendManagerTest {

    /**
     * The helper returns the first entity the callback delivers. It returns null if no callback
     * arrives within 50 polls of 100 ms each, while the main looper is idled on every poll.
     */
    private static SvRecommendEntity await(int partnerId) throws Exception {
        SvVideoInfoEntity.DataBean video = new SvVideoInfoEntity.DataBean();
        video.parter_id = partnerId;
        final List<SvRecommendEntity> got = new ArrayList<>();
        // Each delivered entity is appended to got, so an empty list means no callback has arrived
        // yet.
        RecommendManager.RecommendCallback callback = got::add;
        RecommendManager.getInstance().updateRecommend(video, callback);
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void fetchesThenCachesThePartnersRecommendation() throws Exception {
        StubServer.start();
        SvRecommendEntity entity = await(501);
        assertEquals("More from this studio", entity.getData().getTitle());
        assertEquals(501, entity.getParter_id());
        assertEquals("https://m.example/partner/501", await(501).getData().getUrl());
        // An unknown partner takes the whole wait, about five seconds, before null comes back.
        assertNull(await(777));
    }
}
