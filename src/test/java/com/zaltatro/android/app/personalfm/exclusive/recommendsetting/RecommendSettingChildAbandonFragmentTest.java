/*
 * Checks the "not recommended" singers page twice: once with no stored singers, when its empty
 * view shows, and once after a singer is added, when its list holds one item. The open helper
 * builds a fresh host activity for each page and lets the page's load finish. The first check
 * relies on the store being empty when the test starts.
 */
package com.zaltatro.android.app.personalfm.exclusive.recommendsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.data.AbandonDataModel;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "not recommended" list shows the singers the user turned away, or its empty view when there are none. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSettingChildAbandonFragmentTest {

    @Before
    public void attachApp() {
        // The common application is attached only if this test's app is not already its context,
        // so repeated setups do not attach it twice.
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    private RecommendSettingChildAbandonFragment open() throws InterruptedException {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        RecommendSettingChildAbandonFragment page = new RecommendSettingChildAbandonFragment();
        // commitNow adds the page synchronously, so its view exists before the waits.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Forty rounds of a 25 ms sleep plus a main-looper idle give the page's load about one
        // second to post its result.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void listsTheSingersTurnedAway() throws Exception {
        RecommendSettingChildAbandonFragment empty = open();
        assertEquals(View.VISIBLE, empty.getView().findViewById(com.zaltatro.common.R.id.common_empty).getVisibility());

        // A new page is opened after the singer is added, because the first page has already shown
        // its empty result.
        AbandonDataModel.addSinger("Kids Choir");
        RecommendSettingChildAbandonFragment page = open();
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
    }
}
