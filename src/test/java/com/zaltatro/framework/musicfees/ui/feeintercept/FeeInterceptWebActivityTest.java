/*
 * Launches FeeInterceptWebActivity with a URL extra and looks up the fragment it adds under
 * "FEE_INTERCEPT_WEB_FRAGMENT_TAG". It checks that the fragment took that address and ran its
 * first start, then that a back key press finishes the activity.
 */
package com.zaltatro.framework.musicfees.ui.feeintercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.zaltatro.android.useraccount.vippage.VipFelxoWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchase entry page hosts its web page on the address of its intent, and the back key closes it. */
@RunWith(RobolectricTestRunner.class)
public class FeeInterceptWebActivityTest {

    @Test
    public void hostsThePurchasePageAndClosesOnBack() {
        // The URL is passed under VipFelxoWebFragment.EXTRA_URL and is expected back unchanged
        // from the fragment's getCurrentUrl.
        Intent intent = new Intent().putExtra(VipFelxoWebFragment.EXTRA_URL, "http://127.0.0.1/pay/entry.html");
        FeeInterceptWebActivity activity = Robolectric.buildActivity(FeeInterceptWebActivity.class, intent).setup().get();
        // The lookup is by tag, and the cast assumes the fragment under that tag is a
        // FeeInterceptWebFragment.
        FeeInterceptWebFragment page = (FeeInterceptWebFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("FEE_INTERCEPT_WEB_FRAGMENT_TAG");
        assertEquals("http://127.0.0.1/pay/entry.html", page.getCurrentUrl());
        assertTrue(page.isFragmentFirstStartInvoked());

        // onKeyDown is called directly with a back key-down event rather than dispatched through
        // the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
