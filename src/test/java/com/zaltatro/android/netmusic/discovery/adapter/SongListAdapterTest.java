/*
 * Binds two playlist cards in a discovery SongListAdapter, one entry with special_tag 1 and one
 * with 2, and checks which icon each card shows. The second card is bound into the first card's
 * view, so the test also checks that rebinding clears the icon the earlier entry set.
 */
package com.zaltatro.android.netmusic.discovery.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A tag page's playlist card shows the VIP icon for a VIP list and the special icon for a special one. */
@RunWith(RobolectricTestRunner.class)
public class SongListAdapterTest {

    @Test
    public void aSpecialListShowsTheSpecialIcon() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        // The host gets an empty arguments bundle before it is attached.
        host.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        DiscoveryModel.DiscoveryEntry vip = new DiscoveryModel.DiscoveryEntry();
        vip.name = "Road Trip";
        vip.special_tag = 1;
        DiscoveryModel.DiscoveryEntry special = new DiscoveryModel.DiscoveryEntry();
        special.name = "Lullabies";
        special.special_tag = 2;
        // The listener does nothing; the test reads only the bound views.
        SongListAdapter adapter = new SongListAdapter(host, new SongListAdapter.SongActionListener() {
            @Override
            public void onPlayClick(View view, DiscoveryModel.DiscoveryEntry song) {
            }

            @Override
            public void onItemClick(DiscoveryModel.DiscoveryEntry song) {
            }
        });
        adapter.setData(Arrays.asList(vip, special));

        // A null convertView makes the adapter inflate a new card, with the FrameLayout as its
        // parent.
        View card = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals(View.VISIBLE, card.findViewById(com.zaltatro.android.child.R.id.ieo).getVisibility());
        // Passing the earlier card as convertView reuses it, so the ieo icon from position 0 would
        // still show unless binding resets it.
        card = adapter.getView(1, card, new FrameLayout(activity));
        assertEquals(View.VISIBLE, card.findViewById(com.zaltatro.common.R.id.commom_special_item_tag_view).getVisibility());
        assertEquals(View.GONE, card.findViewById(com.zaltatro.android.child.R.id.ieo).getVisibility());
    }
}
