/*
 * Writes a small file as a downloaded package and shows the install dialog twice for it. With the
 * MD5 computed from the file itself, confirming starts a view intent for a package; with a
 * different digest, confirming starts nothing and deletes the file. The matching case runs first
 * because the mismatch removes the file.
 */
package com.zaltatro.android.app.dialog.confirmdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallApkDialogTest {

    /**
     * The bytes only need a stable digest; the content is not a real package.
     */
    private static File apk(Activity activity) throws IOException {
        File file = new File(activity.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("package".getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void aDownloadedUpdateIsInstalledOnlyWhileItsDigestMatches() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = apk(activity);
        InstallApkDialog dialog = new InstallApkDialog(activity, file.getPath(), "2.0", Md5Utils.fileMd5(file), 200);
        dialog.show();
        dialog.findViewById(R.id.confirm_dialog_positive).performClick();
        // getNextStartedActivity consumes the recorded intent, so the later assertNull sees only
        // what the second dialog started.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the MIME type Android uses for installable packages.
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A fixed digest that the file's bytes do not hash to.
        InstallApkDialog damaged = new InstallApkDialog(activity, file.getPath(), "2.0", "0123456789abcdef0123456789abcdef", 200);
        damaged.show();
        damaged.findViewById(R.id.confirm_dialog_positive).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // On a mismatch the file is gone as well as the install.
        assertFalse(file.exists());
    }
}
