/*
 * Checks that the transfer page, started as a full Robolectric activity, switches the app-wide
 * mode manager to transfer when it opens and back to normal when the option under R.id.eap is
 * clicked.
 */
package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.mode.AppMode;
import com.zaltatro.common.mode.AppModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanAndWifiFragmentTest {

    /** The transfer page puts the app in transfer mode; an option whose page this tree lacks leaves it again. */
    @Test
    public void aTransferOptionThatCannotOpenLeavesTheTransferMode() {
        Application app = RuntimeEnvironment.getApplication();
        // The shared application context is set up only when it does not already point to this
        // test's application, so an earlier setup in the process is reused.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        ScanAndWifiFragment page = Robolectric.buildActivity(ScanAndWifiFragment.class).setup().get();
        AppModeManager modes = AppModeManager.getInstance(app);
        assertEquals(AppMode.TRANSFER, modes.getMode());

        page.findViewById(R.id.eap).performClick();
        assertEquals(AppMode.NORMAL, modes.getMode());
    }
}
