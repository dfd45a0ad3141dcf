/*
 * Opens UgcSingerSelectFragment in a DelegateActivity with one singer already given. The test adds
 * one singer through search and one through UgcSingerClassificationFragment, then checks the
 * joined names that the save click posts on EventBus. The helpers carry the shared steps: open
 * launches a page through ActivityLauncher and finds it by its class name used as the tag, waitFor
 * polls a list until its adapter holds an exact count, and tap clicks a row and lets the main
 * looper run. StubServer is started once for the whole class, before any test.
 */
package com.zaltatro.android.ugc.selectsinger;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.base.ActivityLauncher;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The upload page's singer picker: a searched singer and one picked from the list join the given one, and save hands all three back. */
@RunWith(RobolectricTestRunner.class)
public class UgcSingerSelectTest {

    /**
     * Subscriber for SingerSelectEvent that keeps only the last event's singerName. The field
     * stays null until a save is posted while it is registered.
     */
    public static class Saved {
        String singers;

        public void onEvent(SingerSelectEvent event) {
            singers = event.singerName;
        }
    }

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Pending transactions are run and the looper is idled before the lookup, because
     * findFragmentByTag finds nothing until the transaction has run. The result is null if the
     * page was not added under its class name.
     */
    private static Fragment open(DelegateActivity host, Class<?> page, Bundle args) {
        ActivityLauncher.startFragment(page, args);
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return host.getSupportFragmentManager().findFragmentByTag(page.getName());
    }

    private static void waitFor(ListView list, int count) throws InterruptedException {
        // This polls at most 200 rounds of 20 ms. The adapter may be null at first, and the assert
        // after the loop fails if the count falls short or goes past the expected value.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() < count); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    private static void tap(ListView list, int position) {
        // The row is built through getView so that performItemClick has a view to pass, and the
        // position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchedAndPickedSingersAreSavedWithTheGivenOne() throws Exception {
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("singer", "儿歌精选");
        View page = open(host, UgcSingerSelectFragment.class, args).getView();

        page.findViewById(R.id.btn_search_singer).performClick();
        ((TextView) page.findViewById(R.id.dcf)).setText("独唱");
        ListView results = page.findViewById(R.id.e3q);
        waitFor(results, 2);
        tap(results, 1);
        // The expected count of 2 is the given singer plus the tapped search result.
        assertEquals("已添加歌手（ 2 ）", ((TextView) page.findViewById(R.id.e3m)).getText().toString());

        page.findViewById(R.id.e3h).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        View picker = host.getSupportFragmentManager().findFragmentByTag(UgcSingerClassificationFragment.class.getName()).getView();
        ListView singers = picker.findViewById(R.id.ugc_singer_list);
        waitFor(singers, 5);
        // Tapping row 4 and then row 2 leaves only one checked row, so this list holds one pick at
        // a time.
        tap(singers, 4);
        tap(singers, 2);
        assertEquals(1, singers.getCheckedItemCount());
        picker.findViewById(R.id.ugc_singer_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // The subscriber is registered only around the save click. The finally block unregisters
        // it, so a failed assert does not leave it on the default bus for later tests.
        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        try {
            page.findViewById(R.id.e3c).performClick();
            // The given singer comes first in the saved string, and the names are joined by '、'.
            assertEquals("儿歌精选、童声独唱、月亮姐姐", saved.singers);
        } finally {
            EventBus.getDefault().unregister(saved);
        }
    }
}
