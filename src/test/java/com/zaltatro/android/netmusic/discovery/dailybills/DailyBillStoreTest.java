/*
 * Tests the daily recommendation store and its play counter through their public calls, under
 * Robolectric. The first test saves two days' lists, removing one song from the later day before
 * it is saved, and reads both back by date key. The second reads with a null key. The third gives
 * the counter one day's list and a list of hashes already played, then counts hashes against that
 * day's list.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaltatro.android.common.entity.KGSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyBillStoreTest {

    /**
     * Builds a song whose hash and track name are the same text, so a test can pick a song by hash
     * and read that text back from getTrackName.
     */
    private static KGSong song(String hash) {
        KGSong song = new KGSong("每日歌曲推荐");
        song.setHashValue(hash);
        song.setTrackName(hash);
        return song;
    }

    @Test
    public void eachDayIsKeptApartAndARemovedSongStaysRemoved() {
        // The later day's key reads as absent before any save, so the reads below can only come
        // from the saves in this test.
        assertNull(DailyBillManager.getData("20990102"));
        new DailyBillData("20990101", Arrays.asList(song("aa"), song("bb"))).save();
        DailyBillData second = new DailyBillData("20990102", Arrays.asList(song("cc"), song("dd")));
        // The removal passes "CC" while the saved song's hash is "cc", and the assertions below
        // expect "cc" to be gone, so songs are matched by hash without regard to case.
        second.removeSongs(Collections.singletonList(song("CC")));
        second.save();

        assertEquals("20990102", DailyBillManager.getLatestKey());
        DailyBillData read = DailyBillManager.getData("20990102");
        assertEquals(1, read.getSongs().size());
        assertEquals("dd", read.getSongs().get(0).getTrackName());
        // getOriginalCount stays at 2 after one of the two songs is removed, so it counts the list
        // as it was built, not what remains.
        assertEquals(2, read.getOriginalCount());
        // Saving the second day leaves the first day's two songs as they were.
        assertEquals(2, DailyBillManager.getData("20990101").getSongs().size());
    }

    @Test
    public void noKeptListReadsAsNone() {
        // getLatestKey gives null while no list is kept yet
        assertNull(DailyBillManager.getData(null));
    }

    @Test
    public void onlyTheListsSongsCountAsHeardAndTheListKeepsThem() {
        List<String> played = new ArrayList<>(Collections.singletonList("aa"));
        DailyBillPlaySongCounter counter = DailyBillPlaySongCounter.getInstance();
        counter.changeData("20990101", Arrays.asList(song("aa"), song("bb")), played, 1L);
        // "zz" is not in the day's list, so the count stays at the 1 carried in by the played
        // list. "bb" then raises it to 2, and the repeated "bb" leaves it at 2.
        counter.count("zz");
        assertEquals(1, counter.getCount());
        counter.count("bb");
        counter.count("bb");
        assertEquals(2, counter.getCount());
        // The played list handed to changeData is changed in place. Each new hash passed to count
        // is appended once: "zz" is appended though it did not count, and the repeated "bb" is
        // appended once.
        assertEquals(Arrays.asList("aa", "zz", "bb"), played);
    }
}
