/*
 * Runs a program search in the radio search fragment against the stub server. The test first makes
 * sure the common application's context is the Robolectric application, then mounts the fragment
 * and waits for the input to take focus. It types a keyword, taps the search button and waits for
 * a list inside the results view to fill. It expects the results view to be visible and the list
 * to hold two rows. findList finds that list by walking the view tree.
 */
package com.zaltatro.android.netmusic.radio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioSearchMainFragmentTest {

    /** A radio search shows the result tabs and lists the programs that the service finds for the keyword. */
    @Test
    public void searchListsTheProgramsFound() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The common application is set up only when its context is not already this application,
        // so a test that runs after one that set it skips this step.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        RadioSearchMainFragment page = new RadioSearchMainFragment();
        // An empty bundle is set so the fragment has an arguments object, though it holds no
        // values.
        page.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EditText input = (EditText) page.getView().findViewById(R.id.ahr);
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper until
        // the input has focus. The test goes on whether or not focus arrives.
        for (int i = 0; i < 500 && !input.hasFocus(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        input.setText("tales");
        // The search is started by clicking the search button, not by the keyboard's action.
        page.getView().findViewById(R.id.d20).performClick();
        View results = page.getView().findViewById(R.id.d2b);
        ListView list = null;
        // The list is looked up again on every pass, since it may appear only once results arrive.
        // The loop ends when a list exists and has rows, or after about five seconds.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list = findList(results);
        }

        assertEquals(View.VISIBLE, results.getVisibility());
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Returns the first ListView found depth first, checking a view before its children and the
     * children in order, or null when the tree contains no ListView.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
