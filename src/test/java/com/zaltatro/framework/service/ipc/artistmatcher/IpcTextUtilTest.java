/*
 * Checks IpcTextUtil's splitting: a display name into singer and song at its first " - ", and a
 * range into its two ends at the dash.
 */
package com.zaltatro.framework.service.ipc.artistmatcher;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class IpcTextUtilTest {

    @Test
    public void displayNamesSplitIntoSingerAndSongAndANameWithoutSingerHasNone() {
        assertArrayEquals(new String[] {"Singer A", "Song - Live"}, IpcTextUtil.splitDisplayName("Singer A - Song - Live"));
        // With no separator, the name is trimmed and becomes the song, and the singer is the
        // unknown-singer text 未知歌手. Null gives that singer and an empty song.
        assertArrayEquals(new String[] {"未知歌手", "Lullaby"}, IpcTextUtil.splitDisplayName(" Lullaby "));
        assertArrayEquals(new String[] {"未知歌手", ""}, IpcTextUtil.splitDisplayName(null));
    }

    @Test
    public void rangesSplitAtTheDash() {
        assertArrayEquals(new String[] {"10", "20"}, IpcTextUtil.splitText("10-20"));
        // A value with no dash is used for both ends, so "5" gives 5 to 5.
        assertArrayEquals(new String[] {"5", "5"}, IpcTextUtil.splitText("5"));
    }
}
