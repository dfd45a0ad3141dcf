/*
 * Checks LoginDialog's once-only prompt and its confirm button. shouldShow is true before the
 * first show and false after it, and the positive button calls the login listener and closes the
 * dialog. The shown state is read through a static method, so it outlives the dialog instance.
 */
package com.zaltatro.android.app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    @Before
    public void setUp() {
        // The common application is attached before anything reads its context.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFavouriteLoginPromptShowsOnceAndHandsItsLoginToTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LoginDialog.shouldShow());
        final boolean[] login = new boolean[1];
        LoginDialog dialog = new LoginDialog(activity);
        dialog.setOnLoginListener(new LoginDialog.OnLoginListener() {
            @Override
            public void onLogin() {
                login[0] = true;
            }
        });
        dialog.show();
        // Showing the dialog flips the static check, so a later prompt would not be offered.
        assertFalse(LoginDialog.shouldShow());

        // The positive button calls onLogin and dismisses the dialog.
        dialog.findViewById(R.id.confirm_dialog_positive).performClick();
        assertTrue(login[0]);
        assertFalse(dialog.isShowing());
    }
}
