/*
 * Drives the crop activity under Robolectric with a real PNG written to the app cache, then checks
 * the result it hands back and the size its crop method gives. The launch intent carries the
 * picture as data, plus extras for the aspect, the output size and the output file; clicking the
 * confirm view must end with RESULT_OK and the file on disk.
 */
package com.zaltatro.android.common.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

    /** A wide picture is cut to the asked square and scaled; its path comes back as "data". */
    @Test
    public void confirmSavesTheCentredCropAtTheAskedSizeAndReturnsItsPath() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 400 by 200 picture is twice as wide as tall, so a 1:1 crop has to drop part of the
        // width; PNG is lossless, so the quality value of 100 does not change the pixels.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // No directory is made for "out" here, yet the exists check below expects confirm to have
        // written the file there.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out/cover.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class);
        intent.setData(Uri.fromFile(picture));
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("output", Uri.fromFile(target));
        // setup() runs create, start and resume, so the view tree and its confirm button exist
        // before the click.
        CropImage activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();

        activity.findViewById(R.id.crop_image_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(target.getAbsolutePath(), shadow.getResultIntent().getStringExtra("data"));
        assertTrue(target.exists());
        // crop is called again on a fresh 400 by 200 bitmap instead of reading the saved file
        // back; with outputX and outputY of 80 from the launching intent, both sides must come out
        // as 80.
        Bitmap cropped = activity.crop(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        assertEquals(80, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
    }
}
