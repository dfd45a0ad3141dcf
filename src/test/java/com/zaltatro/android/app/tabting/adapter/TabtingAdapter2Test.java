package com.zaltatro.android.app.tabting.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.tabting.comment.holder.TabtingSpecialViewHolder;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.entity.DiscoveryEntry;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TabtingAdapter2Test {

    private static PlaylistTab playlist(String name, int viewType) {
        DiscoveryEntry entry = new DiscoveryEntry();
        entry.specialName = name;
        PlaylistTab tab = new PlaylistTab();
        tab.entries = Collections.singletonList(entry);
        tab.setViewType(viewType);
        return tab;
    }

    /** Tabs stay in type order and one of a type already there takes its place; a playlist tab shows as a playlist card. */
    @Test
    public void tabsKeepTypeOrderAndAPlaylistTabShowsItsPlaylist() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        TabtingAdapter2 adapter = new TabtingAdapter2(host);

        adapter.addData(playlist("late", 31));
        adapter.addData(playlist("early", 4));
        PlaylistTab replacement = playlist("again", 31);
        adapter.addData(replacement);

        assertEquals(2, adapter.getItemCount());
        assertEquals(4, ((BaseTab) adapter.getItem(0)).getViewType());
        assertSame(replacement, adapter.getItem(1));

        KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder instanceof TabtingSpecialViewHolder);
        assertEquals("early", ((TextView) holder.itemView.findViewById(R.id.ivp)).getText().toString());
    }
}
