package com.zaltatro.android.app.player.shortvideo.videodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDataCellTest {

    @Test
    public void anAdCopyTakesTheCellsPlaceButShowsTheAd() {
        VideoSliceIdsV6Entity.DataBean video = new VideoSliceIdsV6Entity.DataBean();
        video.setVideo_id("v1");
        video.setType(1);
        VideoDataCell cell = new VideoDataCell();
        cell.setSliceId("AbC");
        cell.setLineNumber(3);
        cell.setVideoData(video);

        // The ad passed in here is an empty DataBean; after the copy, the original cell must still
        // report v1.
        VideoDataCell adCell = VideoCellUtil.copyWithAd(cell, new SvVideoADEntity.DataBean());
        assertEquals("abc3", VideoCellUtil.keyOf(cell));
        assertEquals(cell, adCell);
        assertEquals(cell.hashCode(), adCell.hashCode());
        assertEquals("v1", cell.getVideo_id());
        assertEquals(null, adCell.getVideo_id());
        assertEquals(0, adCell.getType());

        // A null ad still yields a copy, and it has the same line number as the original until
        // setLineNumber changes it.
        VideoDataCell otherLine = VideoCellUtil.copyWithAd(cell, null);
        otherLine.setLineNumber(4);
        assertNotEquals(cell, otherLine);
    }
}
