/*
 * A Robolectric test that opens a tag's page from a hand-built tag row and checks that a song
 * tapped there starts playing. Before each test the server, the common application, the playback
 * manager and the remote connector are set up in that order. After it, the playback side is
 * stopped and the static recent-history list is emptied. The test binds one CategoryItem into a
 * TagAdapter, clicks the row, waits for the TagDetailFragment's song tab to fill, taps the first
 * song and compares the playing song's name with the row's.
 */
package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zaltatro.android.app.tabting.adapter.TagAdapter;
import com.zaltatro.android.app.tabting.tab.BottomTagTab;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.android.netmusic.discovery.special.master.recent.RecentHistoryStore;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.ipc.core.RemoteConnector;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** A tag's page, opened from a tag of the listen tab: a song tapped in its songs tab plays. */
@RunWith(RobolectricTestRunner.class)
public class TagDetailContentFragmentTest {

    @Before
    public void startSupportSide() {
        StubServer.start();
        // A KGCommonApplication is built around the Robolectric application and its onCreate is
        // run directly, with the arguments passed as given.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        PlaybackManager.getInstance().init();
        // The playback manager is initialised and registered under the given key before either
        // connector start.
        ServiceLocator.register("@2:@manual:PlaybackManager", PlaybackManager.getInstance());
        RemoteConnector.getInstance().start(1);
        RemoteConnector.getInstance().start(0);
    }

    @After
    public void stopSides() throws Exception {
        // Stops the playback manager and the connector started in setup.
        PlaybackManager.getInstance().stop();
        RemoteConnector.getInstance().stop();
        // RecentHistoryStore keeps its items in the static ITEMS field, which outlives the test
        // object; reflection opens it so the list can be emptied and no entry reaches the next
        // test, and the cast needs the field to hold a List.
        Field items = RecentHistoryStore.class.getDeclaredField("ITEMS");
        items.setAccessible(true);
        ((List<?>) items.get(null)).clear();
    }

    @Test
    public void aSongTappedOnATagsPagePlays() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        // The host gets an empty argument Bundle, so getArguments on it returns a Bundle, not
        // null.
        host.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // One category item with the given ids and name, the only entry of the tab's tag items.
        CategoryItem lullabies = new CategoryItem();
        lullabies.id = 155;
        lullabies.pid = 153;
        lullabies.name = "Lullabies";
        lullabies.songTag = 155;
        BottomTagTab tab = new BottomTagTab();
        tab.tag = new DiscoveryData();
        tab.tagItems = Arrays.asList(lullabies);
        TagAdapter tags = new TagAdapter(host, "/tags");
        tags.setData(tab);
        // A raw Adapter reference lets the test call onCreateViewHolder and onBindViewHolder
        // without naming the adapter's holder type.
        android.support.v7.widget.RecyclerView.Adapter rows = tags;
        // A fresh FrameLayout serves as parent and 0 as the view type; binding position 0 fills
        // the row.
        android.support.v7.widget.RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), 0);
        rows.onBindViewHolder(holder, 0);
        // Clicking the bound row opens the tag's page, and executePendingTransactions then runs
        // the queued transaction.
        holder.itemView.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        TagDetailContentFragment songs = null;
        // Waits up to 1500 rounds of 20 ms until the song tab exists and its list has more entries
        // than header and footer views, that is at least one song row.
        for (int i = 0; i < 1500 && (songs == null || songs.getListDelegate().getListView() == null
                || songs.getListDelegate().getListView().getAdapter() == null
                || songs.getListDelegate().getListView().getAdapter().getCount()
                <= songs.getListDelegate().getListView().getHeaderViewsCount() + songs.getListDelegate().getListView().getFooterViewsCount()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // Each round looks up the TagDetailFragment with its class name as the tag and keeps
            // the last TagDetailContentFragment among its children.
            for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag(TagDetailFragment.class.getName())
                    .getChildFragmentManager().getFragments()) {
                if (f instanceof TagDetailContentFragment) {
                    songs = (TagDetailContentFragment) f;
                }
            }
        }
        assertNotNull(songs);
        ListView list = songs.getListDelegate().getListView();
        // ListView positions include headers, so the header count is the first song's position;
        // the adapter's own item id is passed with it.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        // Up to 100 rounds of 20 ms until the playback queue is not empty.
        for (int i = 0; i < 100 && PlaybackServiceUtil.getQueueSize() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(PlaybackServiceUtil.getCurKGSong());
        // The tapped row's item, cast to KGSong, must have the same song name as the current song.
        assertEquals(((com.zaltatro.android.common.entity.KGSong) list.getAdapter().getItem(row)).getSongName(),
                PlaybackServiceUtil.getCurKGSong().getSongName());
    }
}
