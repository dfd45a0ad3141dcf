package com.zaltatro.android.app.player.shortvideo.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A song's play time maps to the slice that holds it and the offset into that slice. */
@RunWith(RobolectricTestRunner.class)
public class SliceDataDelegateTest {

    @Test
    public void findsSliceAndSeekOfPlayTime() {
        SliceListEntity list = new SliceListEntity();
        list.timelength = 30;
        list.data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SliceListEntity.DataBean slice = new SliceListEntity.DataBean();
            slice.slice_id = "s" + i;
            slice.slice_num = i;
            slice.slice_start = i * 10;
            slice.slice_end = (i + 1) * 10;
            list.data.add(slice);
        }
        SliceDataDelegate slices = new SliceDataDelegate();
        slices.setSliceData(list);

        // 15000 ms falls in the 10–20 s slice, which is row 1, at 15000 − 10000 = 5000 ms into it.
        assertArrayEquals(new long[]{1, 5000}, slices.getRowAndSeekTime(15000, "", 0));
        // 35000 ms is past the 30-second timeline, yet it is expected to land in the last row, 2.
        // The offset is taken from that row's start and is not capped: 35000 − 20000 = 15000.
        assertArrayEquals(new long[]{2, 15000}, slices.getRowAndSeekTime(35000, "", 0));
        // A slice's duration is its end minus its start: 30 − 20 = 10.
        assertEquals(10f, slices.getSliceDuration("s2"), 0.001f);
        slices.setCurIndex(2);
        assertEquals("s1", slices.getCurSliceId());
        assertNull(slices.getNextSlice());
    }
}
