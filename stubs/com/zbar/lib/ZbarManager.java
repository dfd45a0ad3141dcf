// Stand-in for the native ZBar QR decoder: its native library is not on this host, so a() says it is not loaded
// and decode hands the frame on to ZXing, the served decoder.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZbarManager {

    /** Whether the native decoder library is loaded. */
    public static boolean a() {
        return false;
    }

    public String decode(byte[] data, int width, int height, boolean crop, int x, int y, int cropWidth,
            int cropHeight) {
        try {
            PlanarYUVLuminanceSource source = crop
                    ? new PlanarYUVLuminanceSource(data, width, height, x, y, cropWidth, cropHeight, false)
                    : new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
