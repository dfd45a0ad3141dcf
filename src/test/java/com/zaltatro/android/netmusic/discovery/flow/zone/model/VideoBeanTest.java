/*
 * Writes a VideoBean into an Android Parcel and reads it back as its BaseFlowBean parent type. The
 * test checks that the concrete class, id, content type, like state and upload status all survive,
 * then checks how getDurationText formats a length in seconds.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoBeanTest {

    @Test
    public void aVideoHandedToTheNextPageKeepsItsKindItsCountsAndItsLength() {
        VideoBean video = new VideoBean();
        video.id = 42;
        video.contentType = 10;
        video.likeCount = 7;
        video.liked = true;
        video.duration = 3725;
        video.uploadStatus = 4;
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(video, 0);
        // The read must start from position 0, because writing leaves the position after the
        // written data.
        parcel.setDataPosition(0);
        BaseFlowBean back = parcel.readParcelable(VideoBean.class.getClassLoader());
        parcel.recycle();

        assertTrue(back instanceof VideoBean);
        VideoBean copy = (VideoBean) back;
        assertEquals(42, copy.id);
        assertEquals(10, copy.contentType);
        assertEquals(7, copy.likeCount);
        assertTrue(copy.liked);
        assertEquals(4, copy.uploadStatus);
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, so the hours are shown and the minutes
        // and seconds are padded to two digits each.
        assertEquals("1:02:05", copy.getDurationText());
        video.duration = 65;
        // 65 seconds has no whole hour, so only the minutes and the padded seconds are shown.
        assertEquals("1:05", video.getDurationText());
    }
}
