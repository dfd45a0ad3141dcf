/*
 * Drives the feedback web page's JavaScript bridge the way the page would. Command 812 uploads a
 * freshly written log file for feedback 501, and command 273 starts FeedbackListFragment as an
 * activity, whose list loads two entries from the stub server. A second test opens the list when
 * the server has no feedback and waits for the empty view. Each asynchronous result is awaited by
 * polling for up to 30 s in 50 ms steps, idling the main looper where the result has to reach the
 * UI.
 */
package com.zaltatro.android.app.userfeedback.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.environment.EnvironmentHelper;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.ShellEndpoints;
import server.StubServer;

/** The feedback web page's commands: the app's logs go to the feedback service, and the user's feedback list opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListFragmentTest {

    @Test
    public void theFeedbackPageUploadsTheLogsAndOpensTheUsersFeedbackList() throws Exception {
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        // Stays null until the list screen is built, so the finally block only tears down what was
        // created.
        ActivityController<FeedbackListFragment> list = null;
        try {
            EnvironmentHelper.setUserId(20001L);
            // Creates the log directory and an app.log with one line, so the upload has a file to
            // send.
            new File(KugouPaths.logDir).mkdirs();
            try (FileWriter log = new FileWriter(new File(KugouPaths.logDir, "app.log"))) {
                log.write("started\n");
            }
            AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
            NavigationUtils.startWebFragment(from, "意见反馈", "https://h5.musicapp.example/feedback.html");
            // Runs the posted navigation so the web fragment becomes the current fragment.
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            // The object registered under "external" is the one the page's JavaScript calls; the
            // test calls superCall on it directly.
            AbsBaseFlexoWebFragment.JavaWebExternal bridge =
                    (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");

            // A baseline count for feedback 501, so the check below needs exactly one new upload
            // whatever ran before.
            int logsBefore = ShellEndpoints.feedbackLogs("501");
            bridge.superCall(812, "{\"auth_token\":\"t1\",\"fid\":501}");
            // The upload completes off the test thread; the loop ends as soon as the count
            // changes, or after 30 s.
            for (long end = System.currentTimeMillis() + 30000; ShellEndpoints.feedbackLogs("501") == logsBefore
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
            assertEquals(logsBefore + 1, ShellEndpoints.feedbackLogs("501"));

            bridge.superCall(273);
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(FeedbackListFragment.class.getName(), next.getComponent().getClassName());
            // Building the screen from the started intent keeps any extras that command 273 put in
            // it.
            list = Robolectric.buildActivity(FeedbackListFragment.class, next).setup();
            ListView rows = (ListView) list.get().findViewById(R.id.feedback_list);
            // Idling the main looper each round delivers the loaded rows to the adapter.
            for (long end = System.currentTimeMillis() + 30000; rows.getAdapter().getCount() == 0
                    && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, rows.getAdapter().getCount());
            View first = rows.getAdapter().getView(0, null, rows);
            assertEquals("播放时没有声音", ((TextView) first.findViewById(R.id.b7n)).getText().toString());
            assertEquals("2025-06-01 10:20", ((TextView) first.findViewById(R.id.b7q)).getText().toString());
            assertTrue(list.get().findViewById(R.id.feedback_list_empty).getVisibility() != View.VISIBLE);
        } finally {
            // Resets the user id and destroys both screens even when an assertion fails.
            EnvironmentHelper.setUserId(0L);
            if (list != null) {
                list.pause().stop().destroy();
            }
            AppStart.close(main);
        }
    }

    /** A user who sent no feedback gets an empty list, and the page says there is none. */
    @Test
    public void withoutFeedbackThePageSaysThereIsNone() throws Exception {
        StubServer.start();
        ActivityController<FeedbackListFragment> list = Robolectric.buildActivity(FeedbackListFragment.class).setup();
        View empty = list.get().findViewById(R.id.feedback_list_empty);
        // Waits up to 30 s for the empty view to become visible.
        for (long end = System.currentTimeMillis() + 30000; empty.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((ListView) list.get().findViewById(R.id.feedback_list)).getAdapter().getCount());
        list.pause().stop().destroy();
    }
}
