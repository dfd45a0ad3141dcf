package com.zaltatro.android.app.player.shortvideo.settings;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** A slice's page of short videos: its lines' videos with their details; an offline one gives way to a floor video. */
@RunWith(RobolectricTestRunner.class)
public class SliceDataManagerTest {

    private final SliceDataManager manager = SliceDataManager.getInstance();

    @Before
    public void setUp() {
        // The common application is created and attached to the Robolectric context before any
        // other setup, so that the code under test can reach it.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        // The manager is a singleton, so state from a previous test is cleared before it is
        // restarted and refilled.
        manager.resetData();
        manager.start(1);
        SliceListEntity slices = new SliceListEntity();
        slices.timelength = 90;
        slices.data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SliceListEntity.DataBean slice = new SliceListEntity.DataBean();
            slice.slice_id = "slice-" + (i + 1);
            slice.slice_num = i + 1;
            slice.slice_start = i * 30;
            slice.slice_end = (i + 1) * 30;
            slices.data.add(slice);
        }
        manager.updateSlices(slices);
    }

    /**
     * Builds the request for slice number num. Its id "slice-" + num, its mix id 3001, its play id
     * 1 and its 30-second duration match the slices loaded in setUp.
     */
    private static SliceVideoParam slice(int num) {
        SliceVideoParam param = new SliceVideoParam();
        param.mixId = 3001;
        param.playId = 1;
        param.sourceKey = "3001";
        param.sliceId = "slice-" + num;
        param.sliceNum = num;
        param.duration = 30;
        return param;
    }

    private static List<String> ids(SvVideoInfoEntity entity) {
        List<String> ids = new ArrayList<>();
        for (SvVideoInfoEntity.DataBean bean : entity.data) {
            ids.add(bean.video_id);
        }
        return ids;
    }

    @Test
    public void aSlicesPageHoldsItsLinesVideos() {
        SvVideoInfoEntity page = manager.getSvVideoInfo(false, slice(1));
        assertEquals(1, page.status);
        // Slice 1's page holds three videos, one per line. The middle entry, mv-a, comes from
        // line-b, and its line number is 1.
        assertEquals(java.util.Arrays.asList("sv-1", "mv-a", "sv-4"), ids(page));
        assertEquals("line-b", page.data.get(1).rowID);
        assertEquals(1, page.data.get(1).getLineNumber());
        assertEquals(9001L, page.data.get(0).userid);
        // The slice count is the three slices given to updateSlices.
        assertEquals(3, manager.getSliceCount());
    }

    @Test
    public void anOfflineVideoGivesWayToAFloorVideo() {
        SvVideoInfoEntity page = manager.getSvVideoInfo(false, slice(3));
        // Slice 3's first line holds a video that is offline, so floor video fv-1 takes its place.
        // The other two lines keep their own videos, mv-c and sv-6.
        assertEquals(java.util.Arrays.asList("fv-1", "mv-c", "sv-6"), ids(page));
    }
}
