/*
 * Checks the user-centre page when it is created by class name, the way the router does it. Given
 * a guest id and a source, the page reports that id and source and treats itself as another user's
 * page. It keeps polling until the section that holds R.id.inb becomes visible, and then reads the
 * first video's title. Opened with no arguments, it falls back to the signed-in user and treats
 * itself as that user's own page. Each call to the helper builds a new host activity, so the two
 * pages do not share a fragment manager.
 */
package com.zaltatro.android.userCenter.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The user centre page the router opens: another user's page for the id it is given, with their videos; the user's own without one. */
@RunWith(RobolectricTestRunner.class)
public class NewestUserCenterMainFragmentTest {

    @After
    public void signOut() {
        // The signed-in id is reset to 0 so that user 5 does not stay set for other tests.
        EnvironmentHelper.setUserId(0);
    }

    /**
     * The helper attaches the common application once, sets up a fresh host activity, creates the
     * fragment by its class name with the given arguments (null is allowed) and commits it at
     * once, so the returned page already has its view.
     */
    private NewestUserCenterMainFragment open(Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        com.zaltatro.android.common.delegate.DelegateActivity host = Robolectric.buildActivity(com.zaltatro.android.common.delegate.DelegateActivity.class).setup().get();
        NewestUserCenterMainFragment page = (NewestUserCenterMainFragment) android.support.v4.app.Fragment
                .instantiate(app, "com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment", args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        return page;
    }

    @Test
    public void anotherUsersPageWithTheirVideosAndTheUsersOwn() throws Exception {
        StubServer.start();
        // User 5 is signed in and differs from the guest id 42, which is why the first page
        // reports that it is not the host.
        EnvironmentHelper.setUserId(5L);
        Bundle args = new Bundle();
        args.putLong("guest_user_id", 42L);
        // The source value is passed straight through and is read back unchanged by getSource().
        args.putInt("source", 3);
        NewestUserCenterMainFragment other = open(args);
        assertEquals(42L, other.getUserId());
        assertEquals(3, other.getSource());
        assertFalse(other.isHost());
        View hobbies = other.getView().findViewById(R.id.ina);
        assertNotNull(hobbies);
        View videoSection = other.getView().findViewById(R.id.inb);
        // The loop polls up to 250 times at 20 ms each, about five seconds, until the section's
        // parent is visible, running queued main-looper work each time.
        for (int i = 0; i < 250 && ((View) videoSection.getParent()).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, ((View) videoSection.getParent()).getVisibility());
        // The first child of R.id.ine carries the video title in R.id.ing, and "Our song" is the
        // title expected once the videos load.
        assertEquals("Our song", ((TextView) ((ViewGroup) other.getView().findViewById(R.id.ine)).getChildAt(0)
                .findViewById(R.id.ing)).getText().toString());

        // Without arguments there is no guest id, so the page takes the signed-in user's id, 5.
        NewestUserCenterMainFragment own = open(null);
        assertEquals(5L, own.getUserId());
        assertTrue(own.isHost());
    }
}
