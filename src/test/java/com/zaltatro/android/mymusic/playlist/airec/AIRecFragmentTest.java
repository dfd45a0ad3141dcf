package com.zaltatro.android.mymusic.playlist.airec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.zaltatro.android.app.RecNavigator;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The recommendation under the download list opens the AI page, which shows the songs the service picked. */
@RunWith(RobolectricTestRunner.class)
public class AIRecFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void opensAndListsTheRecommendedSongs() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();

        RecNavigator.a(opener, true);
        activity.getSupportFragmentManager().executePendingTransactions();
        AIRecFragment page = (AIRecFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AIRecFragment.class.getName());
        assertNotNull(page);
        ListView list = page.getView().findViewById(android.R.id.list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // no playlist handed in: the whole catalogue
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, page.getView().findViewById(com.zaltatro.android.child.R.id.d4p).getVisibility());
    }
}
