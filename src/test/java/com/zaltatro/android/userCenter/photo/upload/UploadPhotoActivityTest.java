/*
 * Checks the photo upload activity from start to finish. Setup starts the album picker, and the
 * test feeds back two picked image files as the picker's result. It then polls until the activity
 * finishes. It expects an OK result whose "file_name" extra holds the uploaded names, joined by
 * commas.
 */
package com.zaltatro.android.userCenter.photo.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.image.send.allalbum.AlbumMainActivity;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StubServer;

/** The user centre's photo upload: pictures picked in the album go up to the photo bucket, and the page gets their names back. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoActivityTest {

    @Test
    public void pickedPicturesAreUploadedAndTheirNamesReturned() throws Exception {
        // The stub server has to be running before the upload starts.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two pictures are created, which the result's two comma-separated names must match.
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("picked", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // The middle byte is i, so the two files have different contents.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            }
            ImageItem item = new ImageItem();
            item.setPath(picture.getPath());
            picked.add(item);
        }

        Intent start = new Intent(app, UploadPhotoActivity.class).putExtra("mode", 3);
        UploadPhotoActivity page = Robolectric.buildActivity(UploadPhotoActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(page);
        // During setup the activity starts the album picker; the intent it records is the one
        // whose result is sent back below.
        Intent album = shadow.getNextStartedActivity();
        assertEquals(AlbumMainActivity.class.getName(), album.getComponent().getClassName());

        // The result is sent to that same intent, with the picked list under
        // "key_send_multi_images".
        shadow.receiveResult(album, 22, new Intent().putExtra("key_send_multi_images", picked));
        // The loop polls up to 200 times at 20 ms each, about four seconds, until the activity
        // finishes after the upload.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String[] names = shadow.getResultIntent().getStringExtra("file_name").split(",");
        assertEquals(2, names.length);
        // Only the first name's prefix and the last name's suffix are checked.
        assertTrue(names[0].startsWith("photo-") && names[1].endsWith(".jpg"));
    }
}
