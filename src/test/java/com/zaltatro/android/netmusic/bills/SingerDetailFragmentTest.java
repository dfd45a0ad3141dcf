package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailIndexFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailSongFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingerDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageOpensTheSingerWithItsTabsOnTheSongs() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as a page (the listen tab's recommendations) opens a singer
        Bundle args = new Bundle();
        args.putString("title_key", "Kids Choir");
        args.putLong("singer_id", 7001);
        opener.startFragment(SingerDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        SingerDetailFragment page = (SingerDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SingerDetailFragment.class.getName());
        for (int i = 0; i < 250 && (page.getSwipeDelegate() == null || page.getSwipeDelegate().getPageCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Kids Choir", page.getTitleDelegate().getTitle());
        assertEquals(View.VISIBLE, page.getSwipeDelegate().getSwipeTabView().getVisibility());
        assertTrue(page.getSwipeDelegate().getPages().getPages().get(0) instanceof SingerDetailIndexFragment);
        assertTrue(page.getSwipeDelegate().getPageAdapter().getItem(page.getSwipeDelegate().getCurrentItem()) instanceof SingerDetailSongFragment);
    }
}
