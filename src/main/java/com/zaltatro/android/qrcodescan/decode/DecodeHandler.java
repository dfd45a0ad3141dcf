/*
 * Decodes camera preview frames on this handler's looper and reports back to the delegate's
 * handler. Each frame's luminance plane is rotated a quarter turn and then decoded, cropped to the
 * delegate's rectangle. ZbarManager does the decoding when it reports itself available; otherwise
 * a reused zxing MultiFormatReader does it. Found text goes back as a succeeded message. Otherwise
 * the unrotated frame goes to FallbackDecoder, and a failed message is sent only if that returns
 * false.
 */
package com.zaltatro.android.qrcodescan.decode;

import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zaltatro.android.qrcodescan.redpacket.FallbackDecoder;
import com.zaltatro.android.qrcodescan.scan.QRCodeScanDelegate;
import com.zaltatro.common.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zbar.lib.ZbarManager;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析二维码操作
 *
 */
final class DecodeHandler extends MainThreadHandler {

    /**
     * 扫描二维码工具类
     * */
    MultiFormatReader reader = null;

    /**
     * Held weakly so a queued frame does not keep the delegate alive; once the delegate is gone,
     * decodes return without replying.
     */
    WeakReference<QRCodeScanDelegate> delegateRef;

    FallbackDecoder fallbackDecoder;

    DecodeHandler(QRCodeScanDelegate delegate) {
        delegateRef = new WeakReference<QRCodeScanDelegate>(delegate);
        fallbackDecoder = new FallbackDecoder(delegate);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.kg_qrcode_scan_decode) {
            decode2((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.kg_qrcode_scan_quit) {
            // Stops the looper of the thread running this handler, which ends decoding.
            Looper.myLooper().quit();
        }
    }

    /**
     * 旋转 yuvdata 后, 通过 ZbarManager 或 MultiFormatReader 获取二维码信息
     *
     */
    private void decode2(byte[] yuvData, int width, int height) {
        if (delegateRef == null)
            return;
        QRCodeScanDelegate delegate = delegateRef.get();
        if (delegate == null)
            return;

        delegate.onPreview();

        // An empty frame counts as a failure at once, so the controller goes on to request the
        // next frame.
        if (yuvData == null || yuvData.length == 0) {
            if (delegate.getHandler() != null) {
                delegate.getHandler().sendEmptyMessage(R.id.kg_qrcode_scan_decode_failed);
            }
            return;
        }
            /**
             *  旋转yuvdata数据, 旋转后宽高互换
             */
            byte[] rotatedData = new byte[yuvData.length];
            // Rotates the Y plane 90 degrees clockwise: pixel (x, y) lands at row x, column
            // height-1-y of an image that is height pixels wide. With width 4 and height 2, (0,0)
            // goes to index 1 and (3,1) to index 6. Only width*height bytes are written, so any
            // bytes past the luminance plane stay zero.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = yuvData[y * width + x];
            }
        String result = null;
            // Width and height are passed swapped to match the rotated image, and the crop
            // rectangle is taken in those rotated coordinates.
            if (ZbarManager.isAvailable()) {
                result = new ZbarManager().decode(rotatedData, height, width, true,
                        delegate.getX(), delegate.getY(), delegate.getCropWidth(),
                        delegate.getCropHeight());
            } else {
                // Built once per handler. The hints restrict it to QR codes read as UTF-8, with
                // TRY_HARDER and PURE_BARCODE set.
                if (reader == null) {
                    reader = new MultiFormatReader();
                    // 这里设置可扫描的类型，仅支持二维码
                    Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
                    hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                    hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                    reader.setHints(hints);
                }
                
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, height, width,
                        delegate.getX(), delegate.getY(), delegate.getCropWidth(), delegate.getCropHeight(), false);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    // Any exception leaves result null, for example when no code is found or the
                    // crop does not fit the image.
                    result = reader.decodeWithState(bitmap).getText();
                } catch (Exception e) {
                    if (KGLog.DEBUG)
                        KGLog.printException(e);
                } finally {
                    reader.reset();
                }
            }
            if (result != null) {
                if (delegate.getHandler() != null) {
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = R.id.kg_qrcode_scan_decode_succeeded;
                    delegate.getHandler().sendMessage(msg);
                }
            } else {
                // When the fallback returns true, this method sends nothing further.
                if (!fallbackDecoder.tryDecode(yuvData, width, height)) {
                    if (delegate.getHandler() != null) {
                        delegate.getHandler().sendEmptyMessage(R.id.kg_qrcode_scan_decode_failed);
                    }
                }
            }
    }

}
