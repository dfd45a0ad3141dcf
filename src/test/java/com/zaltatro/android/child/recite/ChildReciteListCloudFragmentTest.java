/*
 * Checks that the cloud recitation list loads and shows the signed-in child's recitations from the
 * stub server. It hosts the fragment in a bare activity under user id 9101, polls until its
 * adapter has items or its retry view appears, then expects two entries and neither the loading
 * nor the retry view showing.
 */
package com.zaltatro.android.child.recite;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildReciteListCloudFragmentTest {

    @After
    public void signOut() {
        // Putting the user id back to 0 keeps the id this test set from carrying into later tests.
        EnvironmentHelper.setUserId(0);
    }

    @Test
    public void cloudListShowsTheChildsRecitations() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(9101L); // Lily made the held readings
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ChildReciteListCloudFragment page = new ChildReciteListCloudFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Polls at most 200 times at 25 ms, about 5 s, and stops early on either outcome. Idling
        // the main looper each round lets results posted to the main thread reach the adapter and
        // views.
        for (int i = 0; i < 200 && page.adapter.getCount() == 0 && page.retryView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, page.adapter.getCount());
        assertEquals("静夜思", page.adapter.getItem(0).getSong_name());
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertEquals(View.GONE, page.retryView.getVisibility());
    }
}
