/*
 * Runs ProgramSearchFragment inside a DelegateActivity against the stub server. The keyword is
 * typed into the ahr field, the d20 view is clicked, and the test polls the list's adapter until
 * results arrive. It then expects two results and expects CommentController's stored keywords to
 * be exactly the one searched for. The common application is set up first when its context differs
 * from the Robolectric application.
 */
package com.zaltatro.android.audiobook.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramSearchFragmentTest {

    /** A program search lists the albums the service finds for the keyword and keeps the keyword in the history. */
    @Test
    public void searchListsTheAlbumsFoundAndKeepsTheKeyword() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        ProgramSearchFragment page = new ProgramSearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ((EditText) page.getView().findViewById(R.id.ahr)).setText("tales");
        page.getView().findViewById(R.id.d20).performClick();
        KGRecyclerView list = (KGRecyclerView) page.getView().findViewById(android.R.id.list);
        // The adapter is taken once, before polling, so the test relies on the fragment filling
        // this same adapter instead of swapping in a new one.
        AbstractKGRecyclerAdapter<?> results = (AbstractKGRecyclerAdapter<?>) list.getAdapter();
        // Up to 500 rounds of 10 ms, each draining the main looper so the result posted back from
        // the search request reaches the adapter.
        for (int i = 0; i < 500 && results.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, results.getCount());
        // The history must hold only "tales", so nothing stored in the application's preferences
        // by an earlier search may remain.
        assertArrayEquals(new String[]{"tales"}, CommentController.getKeywords(app));
    }
}
