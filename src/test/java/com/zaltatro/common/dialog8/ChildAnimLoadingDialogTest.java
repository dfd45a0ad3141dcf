/*
 * Robolectric test of ChildAnimLoadingDialog shown on a bare Activity. It lets the main looper run
 * forward and reads the percent text, then marks the download finished and runs the looper again.
 * It checks the bar reads 100%, that the finish action ran once and that the dialog has closed.
 */
package com.zaltatro.common.dialog8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChildAnimLoadingDialogTest {

    /** Without progress the bar holds at 50%; a finished download shows 100%, runs the action once and closes. */
    @Test
    public void finishedDownloadShowsFullBarThenRunsActionAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the common application only when its context is not already Robolectric's
        // application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChildAnimLoadingDialog dialog = new ChildAnimLoadingDialog(activity);
        AtomicInteger runs = new AtomicInteger();
        // The method reference counts each run of the finish action.
        dialog.setFinishAction(runs::incrementAndGet);
        dialog.show();
        // Five seconds of looper time lets the animated progress reach the point where it holds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView progress = dialog.findViewById(R.id.loading_progress_tv);
        assertEquals("50%", progress.getText().toString());

        dialog.setDownloadFinished(true);
        ShadowLooper.idleMainLooper();
        assertEquals("100%", progress.getText().toString());
        // The finish action and the close come after a delay that 300 ms of looper time covers.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
        assertFalse(dialog.isShowing());
    }
}
