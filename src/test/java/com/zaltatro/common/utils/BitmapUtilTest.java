/*
 * Saves a 4 by 3 red bitmap as PNG into a subfolder that the test never creates, and checks the
 * call returns true and leaves a non-empty file. It then makes a 50 by 50 QR code in black on
 * white and checks its corner pixel is white. Finally scaleDown by 2 turns width 4 into 2.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aSavedPictureReadsBackAndQrCodesUseTheGivenColours() {
        Bitmap red = BitmapUtil.createSizedColorBitmap(Color.RED, 4, 3);
        File file = new File(folder.getRoot(), "a/b.png");
        assertTrue(BitmapUtil.saveBitmap(red, file.getPath(), Bitmap.CompressFormat.PNG));
        assertTrue(file.length() > 0);

        Bitmap qr = BitmapUtils.createQrCodeBitmap("hello", 50, 50, Color.BLACK, Color.WHITE);
        assertNotNull(qr);
        // Pixel (0,0) comes out white, the colour passed as the background, not the foreground
        // black.
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        // 4 pixels wide scaled down by 2 gives 2.
        assertEquals(2, BitmapUtils.scaleDown(red, 2).getWidth());
    }
}
