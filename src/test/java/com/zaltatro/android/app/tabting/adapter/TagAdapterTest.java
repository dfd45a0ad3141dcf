/*
 * Tests TagAdapter's click handling with two tags bound in turn into one reused holder inside a
 * DelegateFragment. The type 0 tag opens TagDetailFragment and is recorded in RecentHistoryStore.
 * The type 1 tag opens SpecialTagFragment with its pid. Each click writes an identifier built from
 * the adapter's "/tags" prefix into the host's arguments. The @After clears RecentHistoryStore's
 * static ITEMS list by reflection so the recorded tag does not reach other tests.
 */
package com.zaltatro.android.app.tabting.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.zaltatro.android.app.tabting.tab.BottomTagTab;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.TagDetailFragment;
import com.zaltatro.android.netmusic.bills.tag.SpecialTagFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagAdapterTest {

    /**
     * Builds a CategoryItem from its id, pid, type and name, the fields the adapter and the group
     * lookup read.
     */
    private static CategoryItem tag(int id, int pid, int type, String name) {
        CategoryItem item = new CategoryItem();
        item.id = id;
        item.pid = pid;
        item.type = type;
        item.name = name;
        return item;
    }

    /** The recent tags live as long as the app: other pages' tests start with none. */
    @After
    public void forgetRecentTags() throws Exception {
        // ITEMS is a static field, so it is read with a null receiver.
        Field items = RecentHistoryStore.class.getDeclaredField("ITEMS");
        items.setAccessible(true);
        ((List<?>) items.get(null)).clear();
    }

    @Test
    public void aTagOpensItsPageUnderItsGroupAndBecomesRecent() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        // The click writes into the host's arguments, which the test reads back, so the host needs
        // a Bundle from the start.
        host.setArguments(new Bundle());
        // commitNow attaches the host at once, before the adapter is given it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        CategoryItem songs = tag(7, 70, 0, "Lullabies");
        CategoryItem playlists = tag(8, 80, 1, "Road Trip");
        DiscoveryData data = new DiscoveryData();
        DiscoveryData.DiscoveryCategory bedtime = new DiscoveryData.DiscoveryCategory();
        bedtime.name = "Bedtime";
        // The group's item does not share the tag's id (9 against 7) but has the same pid 70 and
        // name, and the click below still files the tag under Bedtime.
        bedtime.items.add(tag(9, 70, 0, "Lullabies"));
        data.categories.add(bedtime);
        BottomTagTab tab = new BottomTagTab();
        tab.tag = data;
        // Two tag items, so the adapter reports an item count of 2.
        tab.tagItems = Arrays.asList(songs, playlists);

        TagAdapter adapter = new TagAdapter(host, "/tags");
        adapter.setData(tab);
        assertEquals(2, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        TagAdapter.TagViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The click only queues the fragment transaction; executing it lets the page be found by
        // tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The identifier is "/tags" + "/" + "Bedtime", the name of the group holding the tag.
        assertEquals("/tags/Bedtime", host.getArguments().getString("key_custom_identifier"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TagDetailFragment.class.getName()));
        // The tapped tag becomes the first recent item.
        assertEquals("Lullabies", RecentHistoryStore.getRecentItems().get(0).getTitle());

        // The same holder is rebound to position 1, so the click must act on the newly bound tag
        // and not the first one.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        SpecialTagFragment page = (SpecialTagFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialTagFragment.class.getName());
        // The pid 80 comes from the second tag, whose type is 1.
        assertEquals(80, page.getArguments().getInt("pid"));
        // No category holds "Road Trip", and the identifier uses the tag's own name.
        assertEquals("/tags/Road Trip", host.getArguments().getString("key_custom_identifier"));
    }
}
