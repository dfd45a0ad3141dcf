/*
 * Each test builds an SvFloorsVideoDelegate against the stub server, with a predicate that marks
 * video ids as held, and a SliceVideoParam that gives a mix id and a slice length. It then checks
 * which video ids getSvFloorsVideo returns, and in what order.
 */
package com.zaltatro.android.app.player.shortvideo.floors;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.videodata.VideoDataCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.LinkedList;

import server.StubServer;

/** Videos for a slice's length are paged in from the server, skipping ids held elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SvFloorsVideoDelegateTest {

    @Test
    public void pagesInVideosOfTheSlicesLengthSkippingHeldIds() {
        StubServer.start();
        // Only "fv-2" counts as held. Asking for three videos yields fv-1, fv-3 and fv-4, so the
        // held id is passed over and the next video fills its place.
        SvFloorsVideoDelegate delegate = new SvFloorsVideoDelegate(id -> id.equals("fv-2"));
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = 3001;
        param.duration = 29.6f;

        // The set passed here is empty, so in this test the predicate alone decides what is
        // skipped.
        LinkedList<VideoDataCell> cells = delegate.getSvFloorsVideo(3, new HashSet<String>(), param);
        assertEquals(3, cells.size());
        assertEquals("fv-1", cells.get(0).getVideo_id());
        assertEquals("fv-3", cells.get(1).getVideo_id());
        assertEquals("fv-4", cells.get(2).getVideo_id());
    }

    /** With the song's slices of 30 and 15 seconds, a slice of 14.6 seconds gets the 15-second videos. */
    @Test
    public void aShortSliceGetsTheNearestLengthThatFitsIt() {
        StubServer.start();
        SvFloorsVideoDelegate delegate = new SvFloorsVideoDelegate(id -> false);
        SliceListEntity slices = new SliceListEntity();
        slices.data = new java.util.ArrayList<>();
        // The two slices run 0–30 s and 30–45 s, so the song's slice lengths are 30 and 15
        // seconds.
        for (float[] times : new float[][]{{0, 30}, {30, 45}}) {
            SliceListEntity.DataBean slice = new SliceListEntity.DataBean();
            slice.slice_start = times[0];
            slice.slice_end = times[1];
            slices.data.add(slice);
        }
        delegate.setSliceIds(slices);
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = 3001;
        // At 14.6 s, the 30-second length is too long and 15 is the nearest length that fits, so
        // the first video returned is fv-5.
        param.duration = 14.6f;

        LinkedList<VideoDataCell> cells = delegate.getSvFloorsVideo(1, new HashSet<String>(), param);
        assertEquals("fv-5", cells.get(0).getVideo_id());
    }

    /** Cleared after the last page (the slices reset), the videos page in again from the first page. */
    @Test
    public void pagesInAgainAfterTheCacheIsCleared() {
        StubServer.start();
        SvFloorsVideoDelegate delegate = new SvFloorsVideoDelegate(id -> false);
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = 3001;
        param.duration = 29.6f;
        // Four videos are asked for here, which pages through to the last page before the cache is
        // cleared.
        assertEquals(4, delegate.getSvFloorsVideo(4, new HashSet<String>(), param).size());

        // After clearCache, paging starts over, so a request for one video returns fv-1 again.
        delegate.clearCache();
        LinkedList<VideoDataCell> cells = delegate.getSvFloorsVideo(1, new HashSet<String>(), param);
        assertEquals(1, cells.size());
        assertEquals("fv-1", cells.get(0).getVideo_id());
    }
}
