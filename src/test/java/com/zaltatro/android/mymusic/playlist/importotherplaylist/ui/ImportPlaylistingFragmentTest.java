/*
 * Checks that ImportPlaylistingFragment, once added with a playlist name and a url, answers the
 * add-success broadcast by putting ImportPlaylistSuccFragment into the same fragment manager.
 * attachApp makes KGCommonApplication's context the Robolectric application before each test. idle
 * drains the main looper several times, so the page's setup and the handling of the broadcast both
 * run before the success page is looked up.
 */
package com.zaltatro.android.mymusic.playlist.importotherplaylist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The import page waits for the playlist's success broadcast, then gives way to the success page with the new list's id and name. */
@RunWith(RobolectricTestRunner.class)
public class ImportPlaylistingFragmentTest {

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The shared application object is built only when its context is not already this run's
        // application, so a second test in the same process reuses it.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of a 25 ms sleep followed by a main-looper drain, about half a second in
        // all, so work that reaches the main looper after a short delay still runs.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void successBroadcastOpensTheSuccessPage() throws Exception {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        ImportPlaylistingFragment page = new ImportPlaylistingFragment();
        Bundle args = new Bundle();
        args.putString("playlistname", "Road songs");
        args.putString("url", "http://127.0.0.1/list/1");
        page.setArguments(args);
        // commitNow attaches the page synchronously, so it is already in place when the looper is
        // drained and the broadcast is sent.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();

        Intent done = new Intent("com.zaltatro.android.add_net_fav_success");
        done.putExtra("playlistId", 7);
        BroadcastHelper.sendBroadcast(done);
        idle();

        // The success page is found by its class name used as tag. The assertions expect the
        // broadcast's playlistId 7 and the name "Road songs" from the import page's arguments to
        // be carried over into its arguments.
        ImportPlaylistSuccFragment succ = (ImportPlaylistSuccFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ImportPlaylistSuccFragment.class.getName());
        assertNotNull(succ);
        assertEquals(7, succ.getArguments().getInt("playlistId"));
        assertEquals("Road songs", succ.getArguments().getString("playlistname"));
    }
}
