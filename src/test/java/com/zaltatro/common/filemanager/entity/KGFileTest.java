/*
 * Checks KGFile's Parcel round trip and HugeFileInfo.isValid on lists of slices built by the slice
 * helper. The round trip writes a file carrying two slices into a Parcel, rewinds it and reads it
 * back through CREATOR. The validity test feeds slices with a gap, slices short of the stated
 * size, and no slices at all.
 */
package com.zaltatro.common.filemanager.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zaltatro.common.filemanager.downloadengine.HugeFileInfo;
import com.zaltatro.common.filemanager.downloadengine.HugeFileSliceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KGFileTest {

    /**
     * Each slice's hash and single url come from its number, so slices differ in substance only by
     * no, offset and size.
     */
    private static HugeFileSliceInfo slice(int no, long offset, long size) {
        HugeFileSliceInfo slice = new HugeFileSliceInfo();
        slice.setNo(no);
        slice.setOffset(offset);
        slice.setSize(size);
        slice.setHash("h" + no);
        slice.setUrls(new String[]{"http://127.0.0.1/part" + no});
        return slice;
    }

    /** A file handed to the playback service arrives whole, its parts included. */
    @Test
    public void aFileCrossesTheProcessesWhole() {
        KGFile file = new KGFile();
        file.setFileId(7);
        file.setHash("abc");
        file.setFilePath("/sdcard/a.mp3");
        file.setQualityType(2);
        file.setHugeFile(true);
        file.setDownloadUrls(new String[]{"http://127.0.0.1/a"});
        HugeFileInfo info = new HugeFileInfo();
        info.setFileSize(30);
        // Slice 1 covers 0 to 10 and slice 2 covers 10 to 30; they meet end to end and sum to 30,
        // the file size.
        info.setSlices(Arrays.asList(slice(1, 0, 10), slice(2, 10, 20)));
        file.setHugeFileInfo(info);

        Parcel parcel = Parcel.obtain();
        file.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote; without it,
        // reading would begin at the end of the data.
        parcel.setDataPosition(0);
        KGFile copy = KGFile.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy has been read out of it.
        parcel.recycle();

        assertEquals(7, copy.getFileId());
        assertEquals("abc", copy.getHashValue());
        assertEquals("/sdcard/a.mp3", copy.getFilePath());
        assertEquals(2, copy.getQualityType());
        assertTrue(copy.isHugeFile());
        assertEquals("http://127.0.0.1/a", copy.getDownloadUrls()[0]);
        // Still valid after the trip, so both slices' offsets and sizes came across intact.
        assertTrue(copy.getHugeFileInfo().isValid());
        assertEquals(2, copy.getHugeFileInfo().getSlices().size());
    }

    @Test
    public void partsWithAGapOrNotAddingUpAreInvalid() {
        HugeFileInfo gap = new HugeFileInfo();
        // Slice 1 ends at 10 but slice 2 starts at 11, leaving one byte uncovered.
        gap.setSlices(Arrays.asList(slice(1, 0, 10), slice(2, 11, 20)));
        assertFalse(gap.isValid());

        HugeFileInfo shortOfSize = new HugeFileInfo();
        // The slices cover 0 to 30 without a gap, but the size says 40, which is 10 short.
        shortOfSize.setFileSize(40);
        shortOfSize.setSlices(Arrays.asList(slice(1, 0, 10), slice(2, 10, 20)));
        assertFalse(shortOfSize.isValid());

        // A fresh info with no slices and no size set is invalid too.
        assertFalse(new HugeFileInfo().isValid());
    }
}
