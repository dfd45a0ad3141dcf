package com.zaltatro.common.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.lifecycle.event.FragmentEvent;
import com.zaltatro.framework.lifecycle.event.LifecycleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;
import rx.subjects.PublishSubject;

/** A page's subscriptions end at the lifecycle event they are bound to (the web logic binds to STOP). */
@RunWith(RobolectricTestRunner.class)
public class AbsFrameworkFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void subscriptionsEndAtTheirEventAndNotBefore() {
        ActivityController<AbsFrameworkActivity> controller = Robolectric.buildActivity(AbsFrameworkActivity.class).setup();
        AbsFrameworkFragment page = new AbsFrameworkFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        PublishSubject<Object> source = PublishSubject.create();
        Subscription untilStop = source.compose(page.bindUntilEvent(FragmentEvent.STOP)).subscribe();
        Subscription untilDestroy = source.compose(page.bindUntilEvent(LifecycleEvent.DESTROY)).subscribe();

        controller.pause();
        assertFalse(untilStop.isUnsubscribed());
        controller.stop();
        assertTrue(untilStop.isUnsubscribed());
        assertFalse(untilDestroy.isUnsubscribed());
        controller.destroy();
        assertTrue(untilDestroy.isUnsubscribed());
    }
}
