/*
 * Mounts the discovery main fragment in a host activity, waits for its list to load from the stub
 * server, and checks the rows in order. They are a featured card, the featured tags four to a row,
 * then a category card. The test then clicks one tag and checks that the recent history store puts
 * it first. It also checks that resuming the page shows that tag in the first slot.
 */
package com.zaltatro.android.netmusic.discovery.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryMainFragmentTest {

    /**
     * The stub server is started once for the whole class, before any fragment is created.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Reads the title in one slot of a list row. A row has up to four slots, each with its own
     * view id, and every slot holds its title under the same inner id. The slot argument is a
     * 0-based index into that array, so a value above 3 throws.
     */
    private static String slotTitle(ListView list, int row, int slot) {
        // A fresh view is built with no recycled view, so it shows the adapter's current data.
        View view = list.getAdapter().getView(row, null, list);
        int[] slots = {R.id.awm, R.id.awn, R.id.awo, R.id.awp};
        return ((TextView) view.findViewById(slots[slot]).findViewById(R.id.dsi)).getText().toString();
    }

    @Test
    public void theCategoriesShowAsCardsAndRowsAndAnOpenedTagComesFirstAsRecent() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DiscoveryMainFragment page = new DiscoveryMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getView();
        // Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper so the
        // load's result can be delivered. It stops as soon as the list has any row and does not
        // fail on its own when time runs out.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the featured card, its seven tags in rows of four, then the first category's card
        assertEquals(4, list.getAdapter().getCount());
        // Row 1 is the first row of tags, and slot 0 is its first tag.
        assertEquals("Story Time", slotTitle(list, 1, 0));
        // Row 2, slot 2 is the seventh tag: four tags in row 1, then the third tag in row 2.
        assertEquals("Holidays", slotTitle(list, 2, 2));
        View card = list.getAdapter().getView(3, null, list);
        assertEquals("Bedtime", ((TextView) card.findViewById(R.id.awm).findViewById(R.id.dsi)).getText().toString());

        View row = list.getAdapter().getView(2, null, list);
        // Clicking the clickable view inside the second slot opens that tag, and the recent
        // history records it.
        row.findViewById(R.id.awn).findViewById(R.id.ih_).performClick();
        assertEquals("Dance", RecentHistoryStore.getRecentItems().get(0).getTitle());
        // onResume is called directly so the page redraws with the new history; the opened tag now
        // sits in row 1's first slot, where "Story Time" was before.
        page.onResume();
        assertEquals("Dance", slotTitle(list, 1, 0));
    }
}
