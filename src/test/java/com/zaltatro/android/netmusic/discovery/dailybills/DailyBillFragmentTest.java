/*
 * Opens the daily recommended songs page through NavigationUtils on a bare activity and waits for
 * its three songs from the stub server. One test checks that the day's list is stored under
 * today's date key and that the counter starts at none of three heard. The other sets a Wi-Fi
 * connection and asks for the VIP extra songs, expecting the failure toast and the list left at
 * three.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DailyBillFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Opens the page as the recommended videos' cover does, and waits for its songs. */
    private static DailyBillFragment openPage() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // startDailyBillPage only schedules the page. Executing pending transactions lets it be
        // found at once by its class name tag.
        NavigationUtils.startDailyBillPage(opener, false);
        activity.getSupportFragmentManager().executePendingTransactions();
        DailyBillFragment page = (DailyBillFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DailyBillFragment.class.getName());
        ListView list = (ListView) page.getView().findViewById(android.R.id.list);
        // Up to 250 × 20 ms = 5 s for three songs.
        for (int i = 0; i < 250 && countOf(list) < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void theDailyPageListsTodaysRecommendedSongsAndKeepsThem() throws Exception {
        DailyBillFragment page = openPage();
        assertEquals(3, countOf((ListView) page.getView().findViewById(android.R.id.list)));
        // the day's list is kept, so the page shows it again without the server
        DailyBillData kept = DailyBillManager.getData(DailyBillManager.getDateKey(System.currentTimeMillis()));
        assertNotNull(kept);
        assertEquals("Two Tigers", kept.getSongs().get(1).getTrackName());
        // The counter shows 0 of 3 while nothing has been played.
        assertEquals("已听0/3", ((TextView) page.getView().findViewById(R.id.go9)).getText().toString());
    }

    @Test
    public void theVipExtraSongsAreRefusedToAUserWithoutVip() throws Exception {
        DailyBillFragment page = openPage();
        // on Wi-Fi, so no mobile data question comes first
        ConnectivityManager cm = (ConnectivityManager) page.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Called directly on the page rather than through a button.
        page.claimPrivilegeSongs();
        // Up to 100 × 20 ms = 2 s for any toast to appear.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("添加失败，稍后再试一试吧", ShadowToast.getTextOfLatestToast());
        // The refused songs are not added, so the list keeps its three.
        assertEquals(3, countOf((ListView) page.getView().findViewById(android.R.id.list)));
    }

    private static int countOf(ListView list) {
        // The list's adapter is a HeaderViewListAdapter wrapped around the bills SongListAdapter,
        // and unwrapping it gives the song count without header rows. A null adapter counts as 0,
        // so polling can begin before the page binds.
        return list.getAdapter() == null ? 0 : ((com.zaltatro.android.netmusic.bills.adapter.SongListAdapter)
                ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getSongCount();
    }
}
