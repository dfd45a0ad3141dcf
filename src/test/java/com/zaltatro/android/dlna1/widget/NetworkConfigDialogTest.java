/*
 * Shows the network config dialog with a default config and a counting listener, fills the network
 * name through setText and the bzk field by hand, then clicks deh. The listener must run once,
 * getInput and getText must return what was entered, and the dialog must still be showing.
 */
package com.zaltatro.android.dlna1.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zaltatro.android.app.dialog.confirmdialog.BaseConfirmDialog;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigDialogTest {

    @Test
    public void confirmHandsOnTheTypedNetworkAndKeepsTheDialogOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] confirmed = {0};
        NetworkConfigDialog dialog = new NetworkConfigDialog(activity, new BaseConfirmDialog.Config(),
                new NetworkConfigDialog.NetworkConfigListener() {
                    @Override
                    public void onConfirm() {
                        confirmed[0]++;
                    }
                });
        dialog.show();
        // setText fills the name that getText returns below, while getInput reads the bzk field
        // typed into next.
        dialog.setText("home-wifi");
        ((EditText) dialog.findViewById(R.id.bzk)).setText("secret");

        dialog.findViewById(R.id.deh).performClick();
        assertEquals(1, confirmed[0]);
        assertEquals("secret", dialog.getInput());
        assertEquals("home-wifi", dialog.getText());
        assertTrue(dialog.isShowing());
    }
}
