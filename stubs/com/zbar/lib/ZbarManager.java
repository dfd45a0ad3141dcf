/*
 * Stand-in for the zbar native QR decoder (com.zbar.lib), which no registry serves. Its native
 * library is never present here, so isAvailable() answers false and callers decode with ZXing; decode()
 * itself hands the same crop to ZXing's QR reader.
 */
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZbarManager {

    /** @return whether the native decoder is loaded */
    public static boolean isAvailable() {
        return false;
    }

    /** @return the text of the QR code inside the crop of the luminance data, or null */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth, int cropHeight) {
        PlanarYUVLuminanceSource source = isCrop
                ? new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false)
                : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
