/*
 * Checks that an Initiator survives a round trip through a Parcel with its page id, joined path,
 * source path and page URL. A second test checks that EchoEngine.getInstance returns null in this
 * test environment instead of failing.
 */
package com.zaltatro.common.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.zaltatro.common.player.kugouplayer.EchoEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitiatorTest {

    /** Where a playback started travels with it to the playback service. */
    @Test
    public void theStartingPageAndPathCrossToThePlaybackService() {
        // Each appendPath adds one segment, and the copy's getPath is expected to join the two
        // segments with a slash.
        Initiator initiator = Initiator.create(4194304L).appendPath("首页").appendPath("推荐").setSourcePath("123");
        // pageUrl is set directly as a field, and the copy must carry it as well.
        initiator.pageUrl = "http://127.0.0.1/page";

        Parcel parcel = Parcel.obtain();
        initiator.writeToParcel(parcel, 0);
        // Rewinding is needed because CREATOR has to read from the position where writeToParcel
        // began.
        parcel.setDataPosition(0);
        // createFromParcel must read the fields back in the same order that writeToParcel wrote
        // them.
        Initiator copy = Initiator.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(4194304L, copy.getPageId());
        assertEquals("首页/推荐", copy.getPath());
        assertEquals("123", copy.getSourcePath());
        assertEquals("http://127.0.0.1/page", copy.pageUrl);
    }

    /** Without the player's native library there is no echo engine, and no crash. */
    @Test
    public void noNativeLibraryGivesNoEchoEngine() {
        assertNull(EchoEngine.getInstance());
    }
}
