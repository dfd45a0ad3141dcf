/*
 * Confirms deleting the cache of an MV that has no cached file: the positive button closes the
 * dialog and a failure toast follows. The toast arrives asynchronously, so the test polls for it.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeleteMvDialogTest {

    @Test
    public void anMvWithoutACachedFileReportsTheDeleteFailedAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An MV built from a plain name has no cached file behind it.
        DeleteMvDialog dialog = new DeleteMvDialog(activity, new MV("test"));
        dialog.setContent("删除这个MV的缓存？");
        dialog.show();
        dialog.getPositiveBtn().performClick();
        // Up to 300 passes of 50 ms, about 15 seconds, idling the main looper each time so a
        // posted toast can appear; the loop ends as soon as any toast text exists.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The dialog is already closed, and the toast carries the failure text.
        assertFalse(dialog.isShowing());
        assertEquals("删除MV缓存失败", ShadowToast.getTextOfLatestToast());
    }
}
