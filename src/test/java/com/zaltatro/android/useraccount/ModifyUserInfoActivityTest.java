/*
 * Checks that picking an item in the sex dialog on the info page updates the page's label: item 1
 * is expected to show "男".
 */
package com.zaltatro.android.useraccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The user's info page: the sex row's choice shows on the page. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoActivityTest {

    @After
    public void signOut() {
        // The signed-in state is cleared so that user 100000 does not leak into other tests.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void theChosenSexShowsOnThePage() {
        StubServer.start();
        // The info page is opened as signed-in user 100000 against the stub server.
        EnvironmentHelper.setUserId(100000L);
        EnvironmentHelper.setLoggedIn(true);
        ModifyUserInfoActivity page = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // Work queued during setup runs before the row is tapped.
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.cc7).performClick();
        // The latest dialog is taken to be the one the tap on R.id.cc7 opened, and index 1 is the
        // item whose label the assertion expects.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("男", ((TextView) page.findViewById(R.id.ccx)).getText().toString());
    }
}
