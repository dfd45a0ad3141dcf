/*
 * Checks that AudiobookNavigator.openTag, called from a DelegateFragment hosted in a
 * DelegateActivity, adds a CategorySecondSubFragment whose adapter fills with that tag's albums
 * from the stub server. The tag is parsed by Gson from JSON with id 11 and name Stories. The page
 * is looked up by its class name used as the fragment tag, and the test polls until its adapter
 * holds items.
 */
package com.zaltatro.android.audiobook.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.entity.ProgramTagsModel;
import com.zaltatro.android.audiobook.nav.AudiobookNavigator;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategorySecondSubFragmentTest {

    /** A tag opened from the audiobook pages' navigator lists that tag's albums from the service. */
    @Test
    public void openTagListsTheTagsAlbums() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The common application object is built only when its context is not the current
        // Robolectric application, so a matching context from an earlier setup is reused.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        AudiobookNavigator.openTag(host, new Gson().fromJson("{\"tag_id\":11,\"tag_name\":\"Stories\"}",
                ProgramTagsModel.DataBean.TagsBean.class));
        CategorySecondSubFragment page = null;
        // Up to 500 rounds of 10 ms; the fragment is looked up again each round because it may be
        // added only after the looper runs, and the loop ends once the page exists and its adapter
        // is not empty.
        for (int i = 0; i < 500 && (page == null || page.adapter.getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            page = (CategorySecondSubFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(CategorySecondSubFragment.class.getName());
        }

        // Tag 11 yields three albums, the first named Animal Tales.
        assertEquals(3, page.adapter.getCount());
        assertEquals("Animal Tales", page.adapter.getItem(0).getAlbum_name());
    }
}
