/*
 * Shows the update tips dialog for a version-7 package and presses its positive button, then reads
 * back what that press stored. The dialog closes, the "install" store holds the target path and
 * version number 7, and the app settings hold a pop-up time no earlier than the press.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KVStore;
import com.zaltatro.framework.setting.preferences.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTipsDialogTest {

    @Test
    public void updatingRecordsThePackageToInstallAndTheDayItWasOffered() {
        Application app = RuntimeEnvironment.getApplication();
        // The common application is attached first so the stores and settings have a context.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = activity.getFilesDir() + "/update/7.apk";
        UpdateTipsDialog dialog = new UpdateTipsDialog(activity, "", "https://download.example/update/app.apk", path,
                "V7.0正式版\r\n修复问题", 1, false, "1", "auto", 7);
        dialog.show();
        // Taken just before the press: a time stored during the press, in the same milliseconds,
        // cannot be smaller.
        long before = System.currentTimeMillis();
        dialog.getPositiveBtn().performClick();

        assertFalse(dialog.isShowing());
        // The path and version are read back from the store named "install".
        assertEquals(path, KVStore.of("install").getString("path"));
        assertEquals(7, KVStore.of("install").getInt("version_number"));
        assertTrue(AppSettings.getInstance().getDialogUpdatePopDate() >= before);
    }
}
