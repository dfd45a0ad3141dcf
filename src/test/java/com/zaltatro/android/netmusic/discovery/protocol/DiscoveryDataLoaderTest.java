/*
 * Loads discovery data for a tag id from the stub server and checks the shape of the result. The
 * child tags of tag 100 become the tabs of a single category, and each tab keeps the id of the tag
 * it came from. Tag 101 loads successfully but yields no category.
 */
package com.zaltatro.android.netmusic.discovery.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.netmusic.discovery.DiscoveryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryDataLoaderTest {

    @Test
    public void aTagsChildTagsArriveAsItsTabs() {
        StubServer.start();
        DiscoveryData data = new DiscoveryDataLoader(RuntimeEnvironment.application).load(100);
        // A status of 1 marks a successful load; the second test expects it even when the category
        // list comes back empty.
        assertEquals(1, data.status);
        assertEquals(1, data.categories.size());
        assertEquals(2, data.categories.get(0).items.size());
        DiscoveryData.DiscoveryCategory.CategoryItem first = data.categories.get(0).items.get(0);
        assertEquals("Bedtime", first.getTitle());
        // The parentId of each tab is the tag id that was passed to load.
        assertEquals(100, first.parentId);
        assertEquals(1, first.songTag);
    }

    @Test
    public void aTagWithoutChildrenGivesNoCategory() {
        StubServer.start();
        DiscoveryData data = new DiscoveryDataLoader(RuntimeEnvironment.application).load(101);
        assertEquals(1, data.status);
        assertTrue(data.categories.isEmpty());
    }
}
