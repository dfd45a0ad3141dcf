/*
 * Hosts DebugFragment in a DelegateActivity with RxJava's computation scheduler replaced by a
 * TestScheduler and its IO scheduler by the immediate one, so time moves only when the test
 * advances the clock. The loading view shows first. After five seconds of virtual time, the
 * failure view shows and loading is gone. The After hook resets the hooks so that later tests get
 * the real schedulers.
 */
package com.zaltatro.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DebugFragmentTest {

    @After
    public void resetSchedulers() {
        RxJavaHooks.reset();
    }

    @Test
    public void theTestPageLoadsForFiveSecondsThenShowsItsFailureView() {
        Application app = RuntimeEnvironment.getApplication();
        // The common application is bound to the Robolectric application before any activity or
        // fragment is built.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DebugFragment page = new DebugFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View failure = page.getView().findViewById(R.id.fel);
        assertEquals(View.VISIBLE, page.getView().findViewById(com.zaltatro.common.R.id.loading).getVisibility());

        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // The main looper is idled so that anything the timer posted to the main thread runs
        // before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, failure.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(com.zaltatro.common.R.id.loading).getVisibility());
    }
}
