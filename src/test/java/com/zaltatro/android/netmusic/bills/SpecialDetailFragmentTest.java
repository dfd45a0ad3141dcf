package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageOpensThePlaylistWithItsSongs() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as a card of the listen tab opens a playlist
        Bundle args = new Bundle();
        args.putString("title_key", "Songs for Little Ones");
        args.putString("playlist_name", "Songs for Little Ones");
        args.putInt("specialid", 509005494);
        args.putInt("list_id", 32);
        args.putString("global_collection_id", "collection_3_509005494_32_0");
        opener.startFragment(SpecialDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        SpecialDetailFragment page = (SpecialDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialDetailFragment.class.getName());
        for (int i = 0; i < 1500 && (page.getSongAdapter() == null || page.getSongAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.getView());
        assertEquals(3, page.getSongAdapter().getCount());
        // the header loaded too: the page holds the list (its collect button needs it) and its creator
        assertTrue(page.isDataReady());
        assertEquals("Kids Choir", page.getCreatorName());
    }
}
