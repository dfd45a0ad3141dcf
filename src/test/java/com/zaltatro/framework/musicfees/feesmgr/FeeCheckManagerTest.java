/*
 * Seeds the shared FeesCache singleton with one hash, wraps two songs into list rows, and runs the
 * request built by FeeCheckManager synchronously. It then reads back the count it returns and each
 * song's pay type.
 */
package com.zaltatro.framework.musicfees.feesmgr;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The recent list's fee check: a kept answer of a bought-only song marks it; no answer leaves a song as it was. */
@RunWith(RobolectricTestRunner.class)
public class FeeCheckManagerTest {

    /**
     * Builds a list row around a KGMusic that carries only a hash, the field the cached answer is
     * matched on in this test.
     */
    private static KGFileForUI row(String hash) {
        KGMusic music = new KGMusic();
        music.setHash(hash);
        KGFileForUI row = new KGFileForUI(null);
        row.setMusic(music);
        return row;
    }

    @Test
    public void keptAnswerMarksTheFeeSongOnly() {
        // load is called before put so that the seeded answer is placed in the loaded cache.
        FeesCache.getInstance().load();
        FeesCache.getInstance().put("paid", MusicFeeUtils.FEE_ALBUM_BUY);
        KGFileForUI paid = row("paid");
        KGFileForUI unknown = row("unknown");
        // execute(false) returns how many rows turned out to be fee songs. Here that is 1, for
        // "paid", which takes FEE_ALBUM_BUY; "unknown" has no cached answer and keeps FEE_FREE.
        int fees = FeeCheckManager.getInstance().buildRequest(Arrays.asList(paid, unknown)).execute(false);
        assertEquals(1, fees);
        assertEquals(MusicFeeUtils.FEE_ALBUM_BUY, paid.getKgMusic().getPayType());
        assertEquals(MusicFeeUtils.FEE_FREE, unknown.getKgMusic().getPayType());
    }
}
