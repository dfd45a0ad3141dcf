package com.zaltatro.android.app.player.shortvideo.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A song's short video ads are asked for once, then each slice gets its own ad (or none). */
@RunWith(RobolectricTestRunner.class)
public class SvAdDelegateTest {

    private static SliceVideoParam slice(long mixId, String sliceId) {
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = mixId;
        param.sliceId = sliceId;
        return param;
    }

    @Test
    public void fetchesOnceThenServesEachSlicesAd() throws Exception {
        StubServer.start();
        SvAdDelegate ads = new SvAdDelegate();

        // The first call only starts the fetch, so nothing is ready yet.
        assertNull(ads.getAd(slice(3001, "s1")));
        SvVideoADEntity.DataBean ad = null;
        // Polls every 100 ms, at most 50 times, which gives the fetch up to about five seconds
        // before the assertion fails with a null.
        for (int i = 0; i < 50 && ad == null; i++) {
            Thread.sleep(100);
            ad = ads.getAd(slice(3001, "s1"));
        }
        assertEquals("ad-3001-1", ad.getVideo_id());
        assertEquals("ad-3001-2", ads.getAd(slice(3001, "s3")).getVideo_id());
        // Slice s2 lies between s1 and s3, which both have ads, yet s2 is expected to get none.
        assertNull(ads.getAd(slice(3001, "s2")));
    }
}
