package com.zaltatro.android.app.tabting.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import com.zaltatro.android.app.tabting.card.item.TabItemTitle;
import com.zaltatro.android.app.tabting.x.item.ChannelListItem;
import com.zaltatro.android.app.tabting.x.item.RankingListItem;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.netmusic.bills.rankinglist.RankingItem;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TabtingAdapterTest {
    private DelegateActivity activity;
    private TabtingAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        adapter = new TabtingAdapter(host);
    }

    /** The feed's row makes the card of its type and binds it; returns the card's inner list. */
    private AbstractKGRecyclerAdapter<?> bindRow(TabItem row, int listId) {
        adapter.setData(java.util.Collections.singletonList(row));
        KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return (AbstractKGRecyclerAdapter<?>) ((KGRecyclerView) holder.itemView.findViewById(listId)).getAdapter();
    }

    private static Channel channel(long id, String status) {
        Channel channel = new Channel();
        channel.setChannelId(id);
        channel.setStatus(status);
        return channel;
    }

    /** The radio card shows only the channels on air ("0"), four at most. */
    @Test
    public void radioCardKeepsFourChannelsOnAir() {
        ChannelListItem row = new ChannelListItem();
        row.channels = new ArrayList<>(Arrays.asList(channel(1, "0"), channel(2, "1"), channel(3, "0"),
                channel(4, "0"), channel(5, "0"), channel(6, "0")));

        List<?> shown = bindRow(row, R.id.d4i).getDatas();

        assertEquals(4, shown.size());
        assertEquals(3L, ((Channel) shown.get(1)).getChannelId());
    }

    /** The ranking card puts a second ranking of type 2 first. */
    @Test
    public void rankingCardPutsTheSecondRankingOfTypeTwoFirst() {
        RankingItem top = new RankingItem();
        top.setRankName("top");
        RankingItem fresh = new RankingItem();
        fresh.setRankName("fresh");
        fresh.setRankType(2);
        RankingListItem row = new RankingListItem();
        row.rankings = Arrays.asList(top, fresh);

        List<?> shown = bindRow(row, R.id.isr).getDatas();

        assertEquals("fresh", ((RankingItem) shown.get(0)).getRankName());
    }

    /** The "people you may know" card shows the suggested people under its header once enough of them load. */
    @Test
    public void knownPeopleCardShowsThePeopleOnceLoaded() throws Exception {
        StubServer.start();
        adapter.setData(java.util.Collections.<TabItem>singletonList(new TabItemTitle()));
        KGCommRecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        ViewGroup container = (ViewGroup) holder.itemView.findViewById(R.id.ixb);
        long end = System.currentTimeMillis() + 10000;
        while (container.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, container.getChildCount());
        assertEquals(R.id.hl4, ((ViewGroup) container.getChildAt(1)).findViewById(R.id.hl4).getId());
    }
}
