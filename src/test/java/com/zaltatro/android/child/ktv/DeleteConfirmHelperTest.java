/*
 * Opens DeleteConfirmHelper's confirm dialog twice for the same work and confirms each time
 * against StubServer, counting OnDeletedListener calls. The first confirm deletes the work and
 * reports it. The second is refused and does not call the listener, so the count ends at 1.
 */
package com.zaltatro.android.child.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeleteConfirmHelperTest {

    @Before
    public void startServer() {
        Application app = RuntimeEnvironment.getApplication();
        // Attaches a KGCommonApplication only when its static context is not already Robolectric's
        // application.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    /** A confirmed delete removes the work once; deleting it again is refused and not reported. */
    @Test
    public void confirmedDeleteRemovesTheWorkOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicInteger deleted = new AtomicInteger();
        DeleteConfirmHelper.OnDeletedListener listener = new DeleteConfirmHelper.OnDeletedListener() {
            @Override
            public void onDeleted() {
                deleted.incrementAndGet();
            }
        };
        // Each pass waits up to 100 × 20 ms for the count to rise above the pass number. On the
        // second pass it never rises, so that wait runs its full two seconds before the assertion.
        for (int attempt = 0; attempt < 2; attempt++) {
            DeleteConfirmHelper.show(activity, 7021, 102, 0, listener); // a PK player's work: the recommended (teachers') works stay whole for later tests
            // The delete request starts from this click on the dialog's positive button, not from
            // show() alone.
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
            for (int i = 0; i < 100 && deleted.get() == attempt; i++) {
                Thread.sleep(20);
                // The sleep gives the asynchronous request time to finish, and idling the main
                // looper delivers its result to the listener.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(1, deleted.get());
    }
}
