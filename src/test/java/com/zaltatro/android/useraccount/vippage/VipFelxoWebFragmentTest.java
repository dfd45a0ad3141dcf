/*
 * Robolectric tests that host the VIP web fragment in a DelegateActivity started with a URL extra,
 * then post a close event on the default EventBus and check whether the activity is finishing.
 * open() builds and resumes the activity, attaches the fragment to its content view at once, and
 * returns the controller so each test can drive pause and resume itself.
 */
package com.zaltatro.android.useraccount.vippage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.framework.musicfees.vip.VipPageCloseEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The VIP page loads the address its host gives and closes the host when the VIP flow asks, at once or on return. */
@RunWith(RobolectricTestRunner.class)
public class VipFelxoWebFragmentTest {

    private ActivityController<DelegateActivity> open(VipFelxoWebFragment page) {
        // The address rides on the activity's intent, not on the fragment's arguments, which stay
        // empty.
        Intent intent = new Intent().putExtra(VipFelxoWebFragment.EXTRA_URL, "http://127.0.0.1/vip/index.html");
        // setup() takes the activity through create, start and resume, so the fragment below is
        // added to a resumed host.
        ActivityController<DelegateActivity> controller = Robolectric.buildActivity(DelegateActivity.class, intent).setup();
        page.setArguments(new android.os.Bundle());
        // commitNow applies the transaction synchronously, so the fragment and its view exist when
        // open returns.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "vip").commitNow();
        return controller;
    }

    @Test
    public void loadsTheHostsAddressAndClosesOnTheCloseEvent() {
        VipFelxoWebFragment page = new VipFelxoWebFragment();
        ActivityController<DelegateActivity> controller = open(page);
        // The fragment's arguments carry no address, so this URL can only come from the host's
        // intent.
        assertEquals("http://127.0.0.1/vip/index.html", page.getCurrentUrl());
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());

        // The host is already finishing when post returns, with no looper idling in between.
        EventBus.getDefault().post(new VipPageCloseEvent());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aCloseWhileAwayWaitsForTheReturn() {
        VipFelxoWebFragment page = new VipFelxoWebFragment();
        ActivityController<DelegateActivity> controller = open(page);
        // Moves the host out of the resumed state before the close event is posted.
        controller.pause();
        EventBus.getDefault().post(new VipPageCloseEvent());
        assertFalse(controller.get().isFinishing());

        // Returning to resumed alone finishes the host; no second event is posted.
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }
}
