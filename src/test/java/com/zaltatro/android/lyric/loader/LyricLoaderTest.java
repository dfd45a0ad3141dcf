/*
 * Runs LyricLoader.loadLyric three times against the stub server with a callback that records what
 * it is told. Each load is awaited by awaitOne, which sleeps and idles the main looper until the
 * callback has reported, and then requires exactly one report. The song with a hash and the same
 * song without one must both yield the same two lines. An unknown song with a hash must report
 * empty.
 */
package com.zaltatro.android.lyric.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.lyric.error.LyricError;
import com.zaltatro.framework.lyric.info.LyricInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The recognised song's lyric (the listen-and-identify result page's loader): searched, fetched and read. */
@RunWith(RobolectricTestRunner.class)
public class LyricLoaderTest {

    @Test
    public void searchesFetchesAndReadsTheSongsLyricOrTellsNoneFound() throws Exception {
        StubServer.start();
        final List<Object> told = new ArrayList<>();
        // onLoaded records the result, onFailed the error and onEmpty the marker empty;
        // onLoadSuccess records nothing, so a call to it alone would not end the wait.
        LyricLoader.Callback callback = new LyricLoader.Callback() {
            public void onLoaded(LyricResult result, LyricInfo info) {
                told.add(result);
            }

            public void onFailed(Exception e, LyricError error) {
                told.add(error);
            }

            public void onLoadSuccess(LyricResult result, LyricInfo info) {
            }

            public void onEmpty(LyricError error) {
                told.add("empty");
            }
        };
        new LyricLoader().loadLyric("Kids Choir", "Little Star", "ABC", null, 0, 0, null, true, callback);
        awaitOne(told);
        assertArrayEquals(new String[]{"twinkle twinkle", "little star"}, ((LyricResult) told.get(0)).lyricData.getLines());

        told.clear();
        // Without a hash the same two lines must still come back, so the lookup must work without
        // one.
        new LyricLoader().loadLyric("Kids Choir", "Little Star", null, null, 0, 0, null, true, callback); // no hash, no song
        awaitOne(told);
        assertArrayEquals(new String[]{"twinkle twinkle", "little star"}, ((LyricResult) told.get(0)).lyricData.getLines());

        told.clear();
        new LyricLoader().loadLyric("Nobody", "No Song", "DEF", null, 0, 0, null, true, callback);
        awaitOne(told);
        assertEquals("empty", told.get(0));
    }

    /**
     * Polls up to 250 times with a 20 ms sleep (about 5 s), idling the main looper each pass so
     * callbacks posted to it run.
     */
    private static void awaitOne(List<Object> told) throws InterruptedException {
        for (int i = 0; i < 250 && told.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, told.size());
    }
}
