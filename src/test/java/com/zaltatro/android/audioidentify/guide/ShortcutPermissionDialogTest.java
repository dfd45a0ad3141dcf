/*
 * Checks that ShortcutPermissionDialog.openShortcutSettings, called on a bare Robolectric
 * Activity, starts PermissionActivity.
 */
package com.zaltatro.android.audioidentify.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.common.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPermissionDialogTest {

    /** On a phone with no launcher of its own, the shortcut setting opens through the permission page. */
    @Test
    public void shortcutSettingsOpenThePermissionPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShortcutPermissionDialog.openShortcutSettings(activity);

        // Robolectric records the launch instead of performing it; getNextStartedActivity returns
        // the recorded intent, whose component names the started class.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
    }
}
