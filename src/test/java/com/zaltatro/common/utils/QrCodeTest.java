/*
 * Encodes a link into a 240 by 240 QR bitmap with BitmapUtils and decodes from a file path, both
 * under Robolectric.
 */
package com.zaltatro.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's QR card in the given colours; a picked picture that holds no code finds none. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    /**
     * Each test gets a fresh directory, so the path below names a file that does not exist.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theCardIsDrawnInItsColoursAndAMissingPictureHoldsNoCode() {
        android.graphics.Bitmap card = BitmapUtils.encodeQrCode("https://h.example/u?id=42", 240, 240, Color.BLUE, Color.WHITE);
        assertEquals(240, card.getWidth());
        // The top-left pixel has the last colour argument, white, not the blue.
        assertEquals(Color.WHITE, card.getPixel(0, 0));
        // Empty content gives null instead of a blank card.
        assertNull(BitmapUtils.encodeQrCode("", 240, 240, Color.BLUE, Color.WHITE));
        assertNull(BitmapUtils.decodeQRCode(new File(folder.getRoot(), "none.png").getPath()));
    }
}
