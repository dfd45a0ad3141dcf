/*
 * Goes from a page in offline mode to the offline dialog and back online. With the online flag
 * off, a tap on the search page's d4j view starts OfflineActivityDialog as an activity. The test
 * builds that activity from the captured intent and taps OK, which turns online mode on, finishes
 * the dialog and shows a toast. Online mode is shared state in EnvironmentHelper, set before the
 * page is built.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zaltatro.android.audiobook.search.ProgramSearchFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineActivityDialogTest {

    /** In offline mode a page's retry opens the offline dialog; its OK turns the online mode back on. */
    @Test
    public void theOfflineDialogTurnsTheOnlineModeBackOn() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // Set before the activity and page exist, so the page starts out offline.
        EnvironmentHelper.setOnlineMode(false);
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        ProgramSearchFragment page = new ProgramSearchFragment();
        // commitNow makes the page's view exist before findViewById below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.d4j).performClick();
        // Robolectric records started intents instead of launching them; the component's class
        // name identifies the dialog.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineActivityDialog.class.getName(), opened.getComponent().getClassName());

        // The dialog activity is built from the captured intent, so it gets whatever extras the
        // page put there.
        OfflineActivityDialog dialog = Robolectric.buildActivity(OfflineActivityDialog.class, opened).setup().get();
        dialog.findViewById(com.zaltatro.common.R.id.common_dialog_btn_ok).performClick();
        assertTrue(EnvironmentHelper.isOnlineMode());
        // After OK the dialog is finishing and the toast confirms the change.
        assertTrue(dialog.isFinishing());
        assertEquals("已恢复联网模式", ShadowToast.getTextOfLatestToast());
    }
}
