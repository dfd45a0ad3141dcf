package com.zaltatro.android.netmusic.bills.classfication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
public class AlbumDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageOpensTheAlbumWithItsSongs() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as the main screen opens an album
        Bundle args = new Bundle();
        args.putInt("albumid", 960001);
        args.putString("singer", "Kids Choir");
        args.putString("mTitle", "Little Stars");
        args.putString("mTitleClass", "Little Stars");
        args.putInt("singerid", 7001);
        opener.startFragment(AlbumDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        AlbumDetailFragment page = (AlbumDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AlbumDetailFragment.class.getName());
        for (int i = 0; i < 1500 && (page.getAdapter() == null || page.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.getView());
        assertEquals(3, page.getAdapter().getCount());
    }
}
