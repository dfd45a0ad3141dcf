/*
 * Round-trips a repetitive text through DataZipUtil.zip and unZip, requiring the packed form to be
 * shorter and the unpacked form equal to the input. It also checks that unZip gives null instead
 * of throwing for bytes that are not a zlib stream.
 */
package com.jcraft.jzlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class DataZipUtilTest {

    @Test
    public void zipThenUnzipGivesTheDataBack() {
        byte[] data = "a statistics record, a statistics record, a statistics record".getBytes(StandardCharsets.UTF_8);
        byte[] zipped = DataZipUtil.zip(data, 9);
        assertTrue(zipped.length < data.length);
        assertArrayEquals(data, DataZipUtil.unZip(zipped));
    }

    @Test
    public void unZipOfDataThatIsNoZlibStreamGivesNull() {
        assertNull(DataZipUtil.unZip("plain text".getBytes(StandardCharsets.UTF_8)));
    }
}
