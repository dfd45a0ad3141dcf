/*
 * Checks BookAlbumRecBottomLayout on its own. hasData is false when the layout is newly built and
 * true after bindPrograms, even with an empty program list and null for the other two arguments. A
 * click on the view with id e0h must call the listener set through setAlbumBottomRecListener
 * exactly once.
 */
package com.zaltatro.android.audiobook.detail.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookAlbumRecBottomLayoutTest {

    /** The audiobook detail's recommendation strip counts as loaded once bound, and its more button reaches the page. */
    @Test
    public void moreButtonReachesThePage() {
        BookAlbumRecBottomLayout layout = new BookAlbumRecBottomLayout(RuntimeEnvironment.getApplication());
        // A single-element array lets the lambda count clicks.
        final int[] clicks = {0};
        layout.setAlbumBottomRecListener(() -> clicks[0]++);

        assertFalse(layout.hasData());
        layout.bindPrograms(null, new ArrayList<SingerProgram>(), null);
        assertTrue(layout.hasData());

        layout.findViewById(R.id.e0h).performClick();
        assertEquals(1, clicks[0]);
    }
}
