/*
 * Writes a JSON record file into the trashcan directory and checks which song entries
 * ExclusiveSongLoader returns for a start time of 80.
 */
package com.zaltatro.android.app.personalfm.fmsongs;

import static org.junit.Assert.assertEquals;

import com.zaltatro.common.constant.KugouPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveSongLoaderTest {

    /** Personal FM's exclusive signal: the song records from the start on, newest first; other kinds skipped. */
    @Test
    public void keepsSongRecordsSinceTheStartNewestFirst() throws Exception {
        File dir = new File(KugouPaths.getTrashcanDir());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "anchor"))) {
            // Of the four records, C has time 50, which is under 80, and the album is not a song,
            // so only B (300) and A (100) remain, newest first.
            out.write(("[{\"type\":\"song\",\"hash\":\"A\",\"time\":100},{\"type\":\"song\",\"hash\":\"B\",\"time\":300},"
                    + "{\"type\":\"album\",\"time\":400},{\"type\":\"song\",\"hash\":\"C\",\"time\":50}]").getBytes("UTF-8"));
        }

        // The result is copied into a list so it can be read by index.
        List<FmSongEntry> entries = new ArrayList<>(new ExclusiveSongLoader(80).loadEntries());

        assertEquals(2, entries.size());
        assertEquals("B", entries.get(0).hash);
        assertEquals("A", entries.get(1).hash);
        assertEquals(FmSongEntry.TYPE_AUDIO_EXCLUSIVE, entries.get(0).type);
    }
}
