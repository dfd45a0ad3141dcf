package com.zaltatro.android.qrcodescan.redpacket;

import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zaltatro.android.qrcodescan.scan.QRCodeScanDelegate;
import com.zaltatro.common.R;

/**
 * The second try on a preview frame that the scan couldn't read: the whole frame, unrotated, as the camera
 * gave it. A code found there goes to the scan as a success.
 */
public class FallbackDecoder {

    private final QRCodeScanDelegate delegate;
    private final MultiFormatReader reader = new MultiFormatReader();

    public FallbackDecoder(QRCodeScanDelegate delegate) {
        this.delegate = delegate;
    }

    /** True when the frame held a code (and the scan was told); false leaves the failure to the caller. */
    public boolean tryDecode(byte[] yuvData, int width, int height) {
        String text;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return false;
        } finally {
            reader.reset();
        }
        if (delegate.getHandler() != null) {
            Message msg = Message.obtain(delegate.getHandler(), R.id.kg_qrcode_scan_decode_succeeded, text);
            delegate.getHandler().sendMessage(msg);
        }
        return true;
    }
}
