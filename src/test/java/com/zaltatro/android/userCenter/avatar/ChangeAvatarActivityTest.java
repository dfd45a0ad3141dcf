/*
 * Launches ChangeAvatarActivity with an explicit intent naming
 * AvatarDialog.CHANGE_AVATAR_ACTIVITY, and the source and mode extras choose the path. One test
 * checks that mode 2 starts an activity for result once and that a recreate does not start
 * another. The other signs in, delivers a cropped JPEG through onActivityResult, and waits for the
 * activity to finish and the stored avatar URL to change. The @After method clears the user id,
 * the login flag and the avatar URL that the second test leaves set.
 */
package com.zaltatro.android.userCenter.avatar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the cropped picture and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.saveAvatarUrl("");
    }

    /** The gallery choice opens the gallery once: a rotation while it is open does not open another. */
    @Test
    public void aRotationDoesNotOpenTheGalleryAgain() {
        Intent open = new Intent().setClassName("com.zaltatro.android.child", AvatarDialog.CHANGE_AVATAR_ACTIVITY)
                .putExtra("source", 0).putExtra("mode", 2);
        ActivityController<ChangeAvatarActivity> page = Robolectric.buildActivity(ChangeAvatarActivity.class, open).setup();
        // After setup, mode 2 has started an activity for result. The recreated instance's own
        // queue must then be empty, so the new instance does not open the gallery again.
        assertNotNull(shadowOf(page.get()).getNextStartedActivityForResult());
        page.recreate();
        assertNull(shadowOf(page.get()).getNextStartedActivityForResult());
    }

    /** The avatar dialog's album choice: the cropped picture goes up as the user's avatar, whose new address the account keeps. */
    @Test
    public void theCroppedPictureBecomesTheAvatar() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        File cropped = new File(folder.getRoot(), "crop.jpg");
        // An 80×80 red bitmap written as JPEG at quality 90 gives a small, real image file to
        // upload.
        Bitmap picture = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent open = new Intent().setClassName("com.zaltatro.android.child", AvatarDialog.CHANGE_AVATAR_ACTIVITY)
                .putExtra("source", 0).putExtra("mode", 0);
        ActivityController<ChangeAvatarActivity> page = Robolectric.buildActivity(ChangeAvatarActivity.class, open).setup();

        // The cropped file's path travels in the "data" extra of an intent whose action is
        // "inline-data".
        Intent crop = new Intent("inline-data").putExtra("data", cropped.getPath());
        // The result is delivered directly, with request code 13 and RESULT_OK, and no cropper is
        // ever launched.
        page.get().onActivityResult(13, Activity.RESULT_OK, crop);
        // This waits at most 1500 × 20 ms = 30 s and stops as soon as the activity is finishing.
        for (int i = 0; i < 1500 && !page.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.get().isFinishing());
        // The saved avatar URL must contain the /v1/avatar?id= path, which shows that the address
        // from the upload replaced the empty one.
        assertTrue(EnvironmentHelper.getAvatarUrl().toString().contains("/v1/avatar?id="));
    }
}
